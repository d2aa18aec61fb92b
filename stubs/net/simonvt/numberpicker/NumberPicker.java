/*
 * Stands in for the NumberPicker backport (SimonVT/android-numberpicker, net.simonvt.numberpicker),
 * which no registry serves as a jar: the framework's android.widget.NumberPicker does the work.
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Needs API 11, because it extends the framework picker; the backport does not.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
