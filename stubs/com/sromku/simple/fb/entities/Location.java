/*
 * Stands in for Simple Facebook's Location entity (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.entities.Location), which no registry serves: the place a profile gives.
 */
package com.sromku.simple.fb.entities;

public class Location {

    private final String name;

    public Location(String name) {
        this.name = name;
    }

    /** The place's name. */
    public String getName() {
        return name;
    }
}
