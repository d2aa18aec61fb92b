package com.drarevo.eshot.account.social;

import com.c.a.a.b_2;
import com.c.a.a.c.c;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.MessagePresenter;

class FacebookLoginCallback implements c {

    final ProfileFragment fragment;

    FacebookLoginCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // On a successful login this requests the fields built by buildFacebookFields. The result
        // arrives in facebookRequestCallback.
        fragment.facebookSession.a(fragment.buildFacebookFields(), fragment.facebookRequestCallback);
    }

    /**
     * Left empty, so this callback shows nothing to the user.
     */
    @Override
    public void b() {

    }

    /**
     * The failure text is ignored. The user only sees the generic Facebook failure alert.
     */
    @Override
    public void a(String s) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    /**
     * The permission argument is not inspected. Any refused permission shows the same alert.
     */
    @Override
    public void a(b_2 permission) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_permission_not_accepted), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void a(Throwable throwable) {
        new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.alert_facebook_fail), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }
}
