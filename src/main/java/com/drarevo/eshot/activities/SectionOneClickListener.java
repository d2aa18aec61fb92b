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
        if (activity.query.a(R.id.section1).b().getVisibility() == View.VISIBLE)
        {
            activity.query.a(R.id.section1).c();
            activity.query.a(R.id.section2).e();
            // Focus moves to the second section's search field so typing goes to the section just
            // shown.
            activity.query.a(R.id.edt_search_s2).g().requestFocus();
        }
        else
        {
            activity.query.a(R.id.section1).e();
            activity.query.a(R.id.section2).c();
        }
    }
}
