package com.drarevo.eshot.models;

import com.google.gson.Gson;

/**
 * Google+ profile handed from the sign-in screen to the profile screen; its text form is its JSON,
 * which is what the server receives as "meta".
 */
public class GooglePlusUser {
    public String id;
    public String name;
    public String email;

    public GooglePlusUser(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    @Override
    public String toString() {
        // Gson serialises by field name and leaves null fields out, so renaming id, name or email
        // changes the meta JSON.
        return new Gson().toJson(this);
    }
}
