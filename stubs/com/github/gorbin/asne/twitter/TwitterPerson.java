/*
 * Stands in for ASNE's TwitterPerson (gorbin/ASNE, com.github.gorbin.asne.twitter), which no
 * registry serves, with the field names the app uses: f = createdDate, g = description,
 * h = favoritesCount, i = followersCount, j = friendsCount, k = lang, l = location, m = screenName.
 */
package com.github.gorbin.asne.twitter;

import com.github.gorbin.asne.core.persons.SocialPerson;

public class TwitterPerson extends SocialPerson {

    /** createdDate. */
    public String f;
    /** description. */
    public String g;
    /** favoritesCount. */
    public int h;
    /** followersCount. */
    public int i;
    /** friendsCount. */
    public int j;
    /** lang. */
    public String k;
    /** location. */
    public String l;
    /** screenName. */
    public String m;

    @Override
    public String toString() {
        return "TwitterPerson{id='" + a + "', name='" + b + "', avatarURL='" + c + "', profileURL='" + d
                + "', email='" + e + "', createdDate='" + f + "', description='" + g + "', favoritesCount=" + h
                + ", followersCount=" + i + ", friendsCount=" + j + ", lang='" + k + "', location='" + l
                + "', screenName='" + m + "'}";
    }
}
