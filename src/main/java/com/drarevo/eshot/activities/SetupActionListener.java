/*
 * Drives the setup screen's action bar. When the activity's updateNextButton returns true, the
 * right button first moves from the bus section to the bus stop section and then submits favorites
 * through postFavBuses. When it returns false, the button leaves setup for MainActivity instead.
 * The left button does nothing.
 */
package com.drarevo.eshot.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.CustomActionBar;

class SetupActionListener
        extends CustomActionBar
{
    final SetupActivity activity;

    SetupActionListener(SetupActivity activity, Context context, ActionBar actionBar)
    {
        super(context, actionBar);
        this.activity = activity;
    }

    @Override public void onRightClick(View v)
    {
        if (activity.updateNextButton()
                )
        {
            // With the bus section showing, a press only moves on to bus stops; a press from the
            // bus stop section posts.
            if (activity.query.id(R.id.section1).getView().getVisibility() == View.VISIBLE)
            {
                activity.query.id(R.id.section1).gone();
                activity.query.id(R.id.section2).visible();
                activity.query.id(R.id.edt_search_s2).getEditText().requestFocus();
            }
            else
            {
                activity.postFavBuses();
            }
        }
        else
        {
            activity.finish();
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override public void onLeftClick(View v)
    {
    }
}
