/*
 * Facebook login listener for the profile screen: a successful login chains straight into a
 * profile request using the fragment's field list and graph callback. Failures and exceptions show
 * a generic Facebook alert, a declined permission shows its own alert, and the thinking callback
 * does nothing.
 */
package com.drarevo.eshot.account.social;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.MessagePresenter;

class FacebookLoginCallback implements OnLoginListener {

    final ProfileFragment fragment;

    FacebookLoginCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin() {
        // Reads the fragment's session and request callback, so facebookSession and
        // facebookRequestCallback must be set before login completes.
        fragment.facebookSession.getProfile(fragment.buildFacebookFields(), fragment.facebookRequestCallback);
    }

    @Override
    public void onThinking() {

    }

    @Override
    public void onFail(String s) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void onNotAcceptingPermissions(Permission.Type permission) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_permission_not_accepted), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void onException(Throwable throwable) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }
}
