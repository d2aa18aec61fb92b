/*
 * Stands in for Simple Facebook's OnLogoutListener (sromku/android-simple-facebook 2.x), which no
 * registry serves, under the names the app calls (com.c.a.a.c.d).
 */
package com.c.a.a.c;

public interface d {

    /** onLogout. */
    void a();

    /** onThinking. */
    void b();

    /** onFail. */
    void a(String reason);

    /** onException. */
    void a(Throwable throwable);
}
