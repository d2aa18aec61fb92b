/*
 * Send-button handler that submits the feedback form only when FeedbackFragment.validateForm
 * accepts every field.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackSubmitListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.validateForm())
            fragment.submitFeedback();
    }
}
