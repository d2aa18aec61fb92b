/*
 * Forwards clicks on the left label to onLeftClick, the same hook the left icon uses.
 */
package com.drarevo.eshot.helpers;

import android.view.View;

class LeftLabelClickListener implements View.OnClickListener {

    final CustomActionBar owner;

    LeftLabelClickListener(CustomActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLeftClick(v);
    }

}
