/*
 * Stands in for ASNE's SocialNetworkManager (gorbin/ASNE, com.github.gorbin.asne.core), which no
 * registry serves, under the names the app calls (com.github.gorbin.asne.core.e): a support fragment
 * holding the social networks; a(int) = getSocialNetwork, a() = getInitializedSocialNetworks,
 * a(b_2) = addSocialNetwork, a(f) = setOnInitializationCompleteListener. Once the fragment is
 * created, the listener's a() (onSocialNetworkManagerInitialized) is called.
 */
package com.github.gorbin.asne.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class e extends Fragment {

    private final List<b_2> networks = new ArrayList<>();
    private f initializationListener;
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        if (initializationListener != null) {
            initializationListener.a();
        }
    }

    /** getSocialNetwork: the network with this id. */
    public b_2 a(int id) {
        for (b_2 network : networks) {
            if (network.w() == id) {
                return network;
            }
        }
        throw new IllegalArgumentException("Social network with id = " + id + " not found");
    }

    /** getInitializedSocialNetworks. */
    public List<b_2> a() {
        return networks;
    }

    /** addSocialNetwork. */
    public void a(b_2 network) {
        networks.add(network);
    }

    /** setOnInitializationCompleteListener; called at once when the manager is already created. */
    public void a(f listener) {
        initializationListener = listener;
        if (initialized) {
            listener.a();
        }
    }
}
