/*
 * Stands in for Simple Facebook's Profile (sromku/android-simple-facebook 2.x), which no registry
 * serves, under the names the app calls (com.c.a.a.b.n): a() = getId, b() = getName,
 * c() = getFirstName, d() = getLastName, e() = getGender, f() = getBirthday (MM/dd/yyyy),
 * g() = getEmail, h() = getLocation. A field Facebook did not give is null.
 */
package com.c.a.a.b;

import org.json.JSONException;
import org.json.JSONObject;

public class n {

    private final String id;
    private final String name;
    private final String firstName;
    private final String lastName;
    private final String gender;
    private final String birthday;
    private final String email;
    private final String locationName;

    public n(String id, String name, String firstName, String lastName, String gender, String birthday,
            String email, String locationName) {
        this.id = id;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.email = email;
        this.locationName = locationName;
    }

    public String a() {
        return id;
    }

    public String b() {
        return name;
    }

    public String c() {
        return firstName;
    }

    public String d() {
        return lastName;
    }

    public String e() {
        return gender;
    }

    public String f() {
        return birthday;
    }

    public String g() {
        return email;
    }

    public Location h() {
        return locationName == null ? null : new Location(locationName);
    }

    /** The profile as Graph API JSON. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("name", name).put("first_name", firstName).put("last_name", lastName)
                    .put("gender", gender).put("birthday", birthday).put("email", email);
            if (locationName != null) {
                json.put("location", new JSONObject().put("name", locationName));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
