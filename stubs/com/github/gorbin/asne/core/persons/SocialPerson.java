/*
 * Stands in for ASNE's SocialPerson (gorbin/ASNE, com.github.gorbin.asne.core.persons), which no
 * registry serves.
 */
package com.github.gorbin.asne.core.persons;

public class SocialPerson {

    public String id;
    public String name;
    public String avatarURL;
    public String profileURL;
    public String email;

    @Override
    public String toString() {
        return "SocialPerson{id='" + id + "', name='" + name + "', avatarURL='" + avatarURL + "', profileURL='"
                + profileURL + "', email='" + email + "'}";
    }
}
