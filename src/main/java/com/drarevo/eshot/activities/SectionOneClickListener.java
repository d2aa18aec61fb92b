package com.drarevo.eshot.activities;

import android.view.View;

import com.drarevo.eshot.R;

/**
 * Toggles between the two setup sections, so exactly one of section1 and section2 is left visible
 * after each click.
 */
class SectionOneClickListener
        implements View.OnClickListener
{
    final SetupActivity activity;

    SectionOneClickListener(SetupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.query.id(R.id.section1).getView().getVisibility() == View.VISIBLE)
        {
            activity.query.id(R.id.section1).gone();
            activity.query.id(R.id.section2).visible();
            // Focus moves to the second section's search field so typing goes to the section just
            // shown.
            activity.query.id(R.id.edt_search_s2).getEditText().requestFocus();
        }
        else
        {
            activity.query.id(R.id.section1).visible();
            activity.query.id(R.id.section2).gone();
        }
    }
}
