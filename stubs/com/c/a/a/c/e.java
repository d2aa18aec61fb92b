/*
 * Stands in for Simple Facebook's OnProfileListener (sromku/android-simple-facebook 2.x), which no
 * registry serves, under the names the app calls (com.c.a.a.c.e).
 */
package com.c.a.a.c;

import com.c.a.a.b.n;

public abstract class e {

    /** onComplete. */
    public void a(n profile) {
    }

    /** onFail. */
    public void a(String reason) {
    }

    /** onException. */
    public void a(Throwable throwable) {
    }
}
