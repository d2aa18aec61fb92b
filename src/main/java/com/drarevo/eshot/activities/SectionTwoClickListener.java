package com.drarevo.eshot.activities;

import android.view.View;

import com.drarevo.eshot.R;

/**
 * Mirror of the section one listener: toggles the two setup sections from the second section's
 * header.
 */
class SectionTwoClickListener
        implements View.OnClickListener
{
    final SetupActivity activity;

    SectionTwoClickListener(SetupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.query.a(R.id.section2).b().getVisibility() == View.VISIBLE)
        {
            activity.query.a(R.id.section2).c();
            activity.query.a(R.id.section1).e();
            // Focus moves to the first section's search field once that section is shown.
            activity.query.a(R.id.edt_search_s1).g().requestFocus();
        }
        else
        {
            activity.query.a(R.id.section1).c();
            activity.query.a(R.id.section2).e();
        }
    }
}
