/*
 * Stands in for Simple Facebook's Location entity (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.entities.Location), which no registry serves. The app never names this type
 * (it calls n.h().a()), so it keeps its readable name; a() = getName.
 */
package com.c.a.a.b;

public class Location {

    private final String name;

    public Location(String name) {
        this.name = name;
    }

    /** getName: the place's name. */
    public String a() {
        return name;
    }
}
