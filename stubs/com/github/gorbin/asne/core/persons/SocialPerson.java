/*
 * Stands in for ASNE's SocialPerson (gorbin/ASNE, com.github.gorbin.asne.core.persons), which no
 * registry serves, with the field names the app uses: a = id, b = name, c = avatarURL,
 * d = profileURL, e = email.
 */
package com.github.gorbin.asne.core.persons;

public class SocialPerson {

    /** id. */
    public String a;
    /** name. */
    public String b;
    /** avatarURL. */
    public String c;
    /** profileURL. */
    public String d;
    /** email. */
    public String e;

    @Override
    public String toString() {
        return "SocialPerson{id='" + a + "', name='" + b + "', avatarURL='" + c + "', profileURL='" + d
                + "', email='" + e + "'}";
    }
}
