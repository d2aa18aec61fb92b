package com.drarevo.eshot.activities;

import android.view.View;

import com.drarevo.eshot.R;

/**
 * Mirror of BusSectionClickListener: toggles the two setup sections from the bus stop section's
 * header.
 */
class BusStopSectionClickListener
        implements View.OnClickListener
{
    final SetupActivity activity;

    BusStopSectionClickListener(SetupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only section2's visibility is read. Both sections are set either way, so the pair ends
        // with exactly one visible.
        if (activity.query.id(R.id.section2).getView().getVisibility() == View.VISIBLE)
        {
            activity.query.id(R.id.section2).gone();
            activity.query.id(R.id.section1).visible();
            // Focus moves to the bus section's search field once that section is shown.
            activity.query.id(R.id.edt_search_s1).getEditText().requestFocus();
        }
        else
        {
            // Focus is left where it was on this path.
            activity.query.id(R.id.section1).gone();
            activity.query.id(R.id.section2).visible();
        }
    }
}
