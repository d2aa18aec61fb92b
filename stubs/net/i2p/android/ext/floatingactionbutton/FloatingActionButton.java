/*
 * Stands in for I2P's FloatingActionButton (net.i2p.android.ext.floatingactionbutton, a fork of
 * futuresimple/android-floating-action-button), which no registry serves: a plain clickable image
 * button usable from layouts.
 */
package net.i2p.android.ext.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
