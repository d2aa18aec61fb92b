/*
 * Handles a tap on a MajorCategoriesFragment grid cell: the tapped category's title opens a
 * PlacesFragment for that category on the parent BackStackFragment's back stack.
 */
package com.drarevo.eshot.major.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MajorCategoriesFragment fragment;

    CategoryItemClickListener(MajorCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position indexes fragment.categories, which setupGrid handed to the adapter, so the
     * title matches the cell that was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(
                PlacesFragment.forCategory(fragment.categories.get(position).title), 
                true);
    }
}
