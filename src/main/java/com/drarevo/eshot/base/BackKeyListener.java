/*
 * Forwards back key presses to a BaseFragment; the key counts as consumed only on ACTION_DOWN of
 * KEYCODE_BACK when handleBackPressed returns true.
 */
package com.drarevo.eshot.base;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener
        implements View.OnKeyListener
{
    final BaseFragment fragment;

    BackKeyListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Back key pressed (ACTION_DOWN, KEYCODE_BACK)
        return (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && (this.fragment.handleBackPressed());
    }
}
