/*
 * Stands in for ASNE's SocialNetworkManager and its OnInitializationCompleteListener (gorbin/ASNE,
 * com.github.gorbin.asne.core), which no registry serves: a support fragment holding the social
 * networks. Once the fragment is created, the listener's onSocialNetworkManagerInitialized() is
 * called.
 */
package com.github.gorbin.asne.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworkManager extends Fragment {

    private final List<SocialNetwork> networks = new ArrayList<>();
    private OnInitializationCompleteListener initializationListener;
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        if (initializationListener != null) {
            initializationListener.onSocialNetworkManagerInitialized();
        }
    }

    /** The network with this id. */
    public SocialNetwork getSocialNetwork(int id) {
        for (SocialNetwork network : networks) {
            if (network.getID() == id) {
                return network;
            }
        }
        throw new IllegalArgumentException("Social network with id = " + id + " not found");
    }

    public List<SocialNetwork> getInitializedSocialNetworks() {
        return networks;
    }

    public void addSocialNetwork(SocialNetwork network) {
        networks.add(network);
    }

    /** Called at once when the manager is already created. */
    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        initializationListener = listener;
        if (initialized) {
            listener.onSocialNetworkManagerInitialized();
        }
    }

    public interface OnInitializationCompleteListener {

        void onSocialNetworkManagerInitialized();
    }
}
