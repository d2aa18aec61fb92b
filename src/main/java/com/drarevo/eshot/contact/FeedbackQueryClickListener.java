/*
 * Posts the lookup only when validateInput passes; on failure validateInput has already shown its
 * message.
 */
package com.drarevo.eshot.contact;

import android.view.View;

class FeedbackQueryClickListener implements View.OnClickListener {
    final FeedbackQueryFragment queryFragment;

    FeedbackQueryClickListener(FeedbackQueryFragment fragment) {
        this.queryFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (queryFragment.validateInput()) {
            queryFragment.submitCheck();
        }
    }
}
