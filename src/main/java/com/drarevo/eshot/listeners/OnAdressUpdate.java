/*
 * Bundles a String requestCode, an int resultCode and an Android Intent into one object with
 * public, mutable fields.
 */
package com.drarevo.eshot.listeners;

import android.content.Intent;

public class OnAdressUpdate {
    public Intent data;
    public int resultCode;
    public String requestCode;

    /**
     * Stores each argument as given; the Intent is kept by reference, not copied.
     */
    public OnAdressUpdate(String requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
