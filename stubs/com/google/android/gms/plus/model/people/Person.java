/*
 * Stands in for Google Play services' Person (com.google.android.gms.plus.model.people, 7.x), which
 * no registry serves: a Google+ profile.
 */
package com.google.android.gms.plus.model.people;

public interface Person {

    String getId();

    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}
