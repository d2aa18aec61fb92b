/*
 * Forwards clicks on the right label to onRightClick, the same hook the right icon uses.
 */
package com.drarevo.eshot.helpers;

import android.view.View;

class RightLabelClickListener implements View.OnClickListener {

    final CustomActionBar owner;

    RightLabelClickListener(CustomActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRightClick(v);
    }

}
