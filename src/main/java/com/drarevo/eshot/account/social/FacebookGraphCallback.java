/*
 * Receives the Facebook profile fetched after login and hands it to a token prompt, which later
 * passes the profile and the device token to the profile screen. A failure and an exception both
 * end in the same alert and go no further.
 */
package com.drarevo.eshot.account.social;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.MessagePresenter;

class FacebookGraphCallback extends OnProfileListener {

    final ProfileFragment fragment;

    FacebookGraphCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Profile response) {
        // The prompt is not stored; its result returns through FacebookTokenPrompt.onTokenReady.
        new FacebookTokenPrompt(this, fragment.getActivity(), response);
    }

    @Override
    public void onFail(String s) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void onException(Throwable throwable) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }
}
