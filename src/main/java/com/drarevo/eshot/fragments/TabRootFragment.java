/*
 * Root of one tab: a BackStackFragment whose first child is chosen by the tab_fragment argument
 * and added once. Index 0 adds FavoritesFragment, 1 the smartcard FavoritesFragment, 2
 * NearbyFragment and 3 MoreFragment, and the type argument is handed on to the favorites fragments
 * when it matches them. Later screens are pushed on top through addFragment, and back presses pop
 * them down to this first child.
 */
package com.drarevo.eshot.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.favorites2.FavoritesFragment;
import com.drarevo.eshot.fragments2.MoreFragment;
import com.drarevo.eshot.map.NearbyFragment;

import java.lang.reflect.Field;

public class TabRootFragment
        extends BackStackFragment
{
    /**
     * Defaults to 0 when there are no arguments or no tab_fragment key, which shows
     * FavoritesFragment.
     */
    private int tabIndex;
    private boolean tabLoaded;

    private void showTabContent()
    {
        switch (tabIndex)
        {
            case 0:
                FavoritesFragment favoritesFragment = new FavoritesFragment();
                // Arguments are passed on only when type is bus or busstop, e.g. a type of kk
                // leaves this fragment without arguments.
                if ((getArguments() != null) && (getArguments().containsKey("type")) &&
                        ((getArguments().getString("type").equals("bus")) ||
                        getArguments().getString("type").equals("busstop")))
                {
                    favoritesFragment.setArguments(getArguments());
                }
                addFragment(favoritesFragment, false);
                break;
            case 1:
                com.drarevo.eshot.smartcard.FavoritesFragment smartCardFavoritesFragment =
                        new com.drarevo.eshot.smartcard.FavoritesFragment();
                if ((getArguments() != null) && (getArguments().containsKey("type")) &&
                    (getArguments().getString("type").equals("kk")))
                {
                    smartCardFavoritesFragment.setArguments(getArguments());
                }
                addFragment(smartCardFavoritesFragment, false);
                break;
            case 2:
                addFragment(new NearbyFragment(), false);
                break;
            case 3:
                addFragment(new MoreFragment(), false);
                break;
            // An index outside 0 to 3 adds nothing, leaving the container empty.
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // tabLoaded stops the content from being added again when this fragment instance is
        // attached again, or when the system recreates it with its content restored.
        if (!tabLoaded)
        {
            tabLoaded = true;
            showTabContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tabLoaded = savedInstanceState != null;

        if (getArguments() != null)
        {
            this.tabIndex = getArguments().getInt("tab_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.fragment_root, null);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clears the private child fragment manager via reflection
        try
        {
            // The field is looked up on the support Fragment class itself, since getDeclaredField
            // does not search superclasses; if it is missing or inaccessible, detaching throws a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
