/*
 * Opens a new SearchFragment when the favorites search box is clicked, pushing it on the favorites
 * fragment's parent, which must be a BackStackFragment.
 */
package com.drarevo.eshot.favorites2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.search.SearchFragment;

class SearchBoxClickListener implements View.OnClickListener {
    final FavoritesFragment fragment;

    SearchBoxClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(new SearchFragment(), true);
    }

}
