/*
 * Stands in for ASNE's TwitterPerson (gorbin/ASNE, com.github.gorbin.asne.twitter), which no
 * registry serves.
 */
package com.github.gorbin.asne.twitter;

import com.github.gorbin.asne.core.persons.SocialPerson;

/**
 * A Twitter profile: the base person fields plus account details and counts, all printed by
 * toString.
 */
public class TwitterPerson extends SocialPerson {

    public String createdDate;
    public String description;
    public int favoritesCount;
    public int followersCount;
    public int friendsCount;
    public String lang;
    public String location;
    public String screenName;

    @Override
    public String toString() {
        return "TwitterPerson{id='" + id + "', name='" + name + "', avatarURL='" + avatarURL + "', profileURL='"
                + profileURL + "', email='" + email + "', createdDate='" + createdDate + "', description='"
                + description + "', favoritesCount=" + favoritesCount + ", followersCount=" + followersCount
                + ", friendsCount=" + friendsCount + ", lang='" + lang + "', location='" + location
                + "', screenName='" + screenName + "'}";
    }
}
