package com.drarevo.eshot.account.social;

import com.c.a.a.c.d;

/**
 * Every callback here is a no-op, so no event is reported to the user.
 */
class EmptyCallback implements d {

    final ProfileFragment fragment;

    EmptyCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(String s) {

    }

    @Override
    public void a(Throwable throwable) {

    }
}
