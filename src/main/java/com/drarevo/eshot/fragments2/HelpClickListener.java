/*
 * Starts the Hint activity instead of adding a fragment, so the help screen opens outside the More
 * tab's BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.Hint;

class HelpClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    HelpClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), Hint.class));
    }
}
