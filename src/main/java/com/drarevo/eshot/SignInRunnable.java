/*
 * Wraps a GooglePlusLogin so a Handler can call its startSignIn later, as its onCreate does after
 * 100 ms.
 */
package com.drarevo.eshot;

class SignInRunnable implements Runnable{
    final GooglePlusLogin login;

    SignInRunnable(GooglePlusLogin login){
        this.login = login;
    }

    @Override
    public void run() {       
        login.startSignIn();
    }
}
