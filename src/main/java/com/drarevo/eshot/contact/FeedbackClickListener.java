/*
 * Sends the feedback form only when validateForm passes; on failure validateForm has already shown
 * its message.
 */
package com.drarevo.eshot.contact;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackFragment feedbackFragment;

    FeedbackClickListener(FeedbackFragment fragment) {
        feedbackFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (feedbackFragment.validateForm()) {
            feedbackFragment.submitFeedback();
        }
    }
}
