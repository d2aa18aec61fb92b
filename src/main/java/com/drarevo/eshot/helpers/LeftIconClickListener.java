/*
 * Forwards clicks on the left icon to the owning action bar's onLeftClick, passing the clicked
 * view.
 */
package com.drarevo.eshot.helpers;

import android.view.View;

class LeftIconClickListener implements View.OnClickListener {

    final CustomActionBar owner;

    LeftIconClickListener(CustomActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLeftClick(v);
    }

}
