package com.drarevo.eshot.account.social;

import com.c.a.a.b.n;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.MessagePresenter;

/**
 * Handles the graph response. On success it fetches a push token before handing the response on to
 * the fragment.
 */
class FacebookGraphCallback extends com.c.a.a.c.e {

    final ProfileFragment fragment;

    FacebookGraphCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(n response) {
        // The prompt does its work from its constructor, so the new instance is not kept.
        new FacebookTokenPrompt(this, fragment.getActivity(), response);
    }

    @Override
    public void a(String s) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void a(Throwable throwable) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }
}
