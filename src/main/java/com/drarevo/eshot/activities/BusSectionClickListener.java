package com.drarevo.eshot.activities;

import android.view.View;

import com.drarevo.eshot.R;

/**
 * Toggles between the two setup sections from the bus section's header, so exactly one of section1
 * (buses) and section2 (bus stops) is left visible after each click.
 */
class BusSectionClickListener
        implements View.OnClickListener
{
    final SetupActivity activity;

    BusSectionClickListener(SetupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only section1's visibility is read. Both sections are set on every click, so a state
        // where both are visible or both hidden is also corrected.
        if (activity.query.id(R.id.section1).getView().getVisibility() == View.VISIBLE)
        {
            activity.query.id(R.id.section1).gone();
            activity.query.id(R.id.section2).visible();
            // Focus moves to the bus stop section's search field so typing goes to the section just
            // shown.
            activity.query.id(R.id.edt_search_s2).getEditText().requestFocus();
        }
        else
        {
            // No focus request on this path.
            activity.query.id(R.id.section1).visible();
            activity.query.id(R.id.section2).gone();
        }
    }
}
