/*
 * Stands in for Google Play services' SignInButton (com.google.android.gms.common), which no
 * registry serves in the 7.x form the app uses: a plain button usable from layouts.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class SignInButton extends Button {

    public SignInButton(Context context) {
        super(context);
        defaultText();
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultText();
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultText();
    }

    private void defaultText() {
        if (getText().length() == 0) {
            setText("Sign in");
        }
    }
}
