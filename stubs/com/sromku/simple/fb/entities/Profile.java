/*
 * Stands in for Simple Facebook's Profile with its Properties and their Builder
 * (sromku/android-simple-facebook 2.x, com.sromku.simple.fb.entities), which no registry serves:
 * getBirthday() gives MM/dd/yyyy, and a field Facebook did not give is null. Properties are the
 * profile fields asked for.
 */
package com.sromku.simple.fb.entities;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds profile fields as strings fixed at construction, each possibly null; toString renders them
 * as JSON, leaving location out when absent, and Properties only records the requested field names
 * in insertion order.
 */
public class Profile {

    private final String id;
    private final String name;
    private final String firstName;
    private final String lastName;
    private final String gender;
    private final String birthday;
    private final String email;
    private final String locationName;

    public Profile(String id, String name, String firstName, String lastName, String gender, String birthday,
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

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public Location getLocation() {
        // The Location here carries only the name, and each call returns a new object.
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

    public static class Properties {

        private final Set<String> fields;

        Properties(Set<String> fields) {
            this.fields = Collections.unmodifiableSet(new LinkedHashSet<>(fields));
        }

        public static class Builder {

            private final Set<String> fields = new LinkedHashSet<>();

            public Builder add(String field) {
                fields.add(field);
                return this;
            }

            public Properties build() {
                return new Properties(fields);
            }
        }
    }
}
