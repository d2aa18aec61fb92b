/*
 * Forwards clicks on the right icon to the owning action bar's onRightClick, passing the clicked
 * view.
 */
package com.drarevo.eshot.helpers;

import android.view.View;

class RightIconClickListener implements View.OnClickListener {

    final CustomActionBar owner;

    RightIconClickListener(CustomActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRightClick(v);
    }

}
