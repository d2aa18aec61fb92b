/*
 * Holds a user profile behind getters and setters, keeping address and birthdate as JSON elements
 * and every other field as a string or ESSettings. Getters and setters for the plain fields just
 * read and write them. The two JSON fields turn into strings on read and are wrapped into JSON
 * trees on write, so a value that is not a JSON primitive reads back as an empty string.
 */
package com.drarevo.eshot.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevo.eshot.models.user.ESSettings;

public class MGuestUser {
    private String user_id;
    private String firstname;
    private String lastname;
    private String email;
    private String password;
    private String phonenumber;
    /**
     * Any JSON value can sit here, a string, a number, an object or JSON null; the getter decides
     * how it reads back.
     */
    private JsonElement address;
    private JsonElement birthdate;
    private String gender;
    private String state;
    private String facebook_name;
    private String facebook_id;
    private String twitter_name;
    private String twitter_id;
    private String google_name;
    private String google_id;
    private ESSettings settings;

    /**
     * A primitive such as the string "Main St" or the number 5 comes back through getAsString as
     * "Main St" or "5"; an object, an array or JSON null gives "". If the field was never set it
     * is null and the call throws NullPointerException.
     */
    public String getAddress() {
        return (address.isJsonPrimitive()) ? address.getAsString():"";
    }

    /**
     * Follows the same rule as getAddress: a primitive returns its string form, and an object, an
     * array or JSON null returns "". A field never set throws NullPointerException.
     */
    public String getBirthdate() {
        return (birthdate.isJsonPrimitive()) ? birthdate.getAsString():"";
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getFacebook_name() {
        return facebook_name;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public String getGoogle_name() {
        return google_name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public ESSettings getSettings() {
        return settings;
    }

    public String getState() {
        return state;
    }

    public String getTwitter_id() {
        return twitter_id;
    }

    public String getTwitter_name() {
        return twitter_name;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * A new Gson turns the string into a JSON string primitive, so getAddress returns it
     * unchanged; a null argument becomes JSON null, which getAddress reads back as "".
     */
    public void setAddress(String address) {
        this.address = new Gson().toJsonTree(address);
    }

    /**
     * Wraps the value the same way as setAddress; a null argument becomes JSON null, so
     * getBirthdate returns "".
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = new Gson().toJsonTree(birthdate);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setFacebook_name(String facebook_name) {
        this.facebook_name = facebook_name;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public void setGoogle_name(String google_name) {
        this.google_name = google_name;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setSettings(ESSettings settings) {
        this.settings = settings;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTwitter_id(String twitter_id) {
        this.twitter_id = twitter_id;
    }

    public void setTwitter_name(String twitter_name) {
        this.twitter_name = twitter_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
