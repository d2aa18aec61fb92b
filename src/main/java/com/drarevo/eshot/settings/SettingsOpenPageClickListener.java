/*
 * Opens the start page picker by pushing a new OpenPageFragment onto the settings fragment's
 * parent, which must be a BackStackFragment for the cast to succeed.
 */
package com.drarevo.eshot.settings;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class SettingsOpenPageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    SettingsOpenPageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new OpenPageFragment(), true);
    }
}
