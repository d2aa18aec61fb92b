/*
 * Stands in for Simple Facebook's OnLoginListener (sromku/android-simple-facebook 2.x), which no
 * registry serves, under the names the app calls (com.c.a.a.c.c).
 */
package com.c.a.a.c;

import com.c.a.a.b_2;

public interface c {

    /** onLogin. */
    void a();

    /** onThinking. */
    void b();

    /** onFail. */
    void a(String reason);

    /** onNotAcceptingPermissions. */
    void a(b_2 type);

    /** onException. */
    void a(Throwable throwable);
}
