/*
 * Container fragment that keeps a stack of child fragments in R.id.fragment_container, replacing
 * the shown child on each addFragment. Back presses pop entries but never the first one.
 */
package com.drarevo.eshot.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.drarevo.eshot.R;

public class BackStackFragment
        extends BaseFragment
{
    public void addFragment(Fragment fragment, boolean isBackStack)
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Both branches push a back stack entry; with isBackStack false the entry is named by
        // fragment.toString().
        if (isBackStack)
        {
            ft.addToBackStack(null);
        }
        else
        {
            ft.addToBackStack(fragment.toString());
        }
        ft.replace(R.id.fragment_container, fragment, fragment.getClass().toString());
        ft.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    public boolean popFragment()
    {
        if (getChildFragmentManager().getBackStackEntryCount() > 1)
        {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void clearChildFragments()
    {
        // popBackStack is queued, so the count in the condition does not shrink during the loop;
        // count minus one pops are queued, leaving the first entry.
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount() - 1; i++)
        {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean handleBackPressed()
    {
        return popFragment();
    }
}
