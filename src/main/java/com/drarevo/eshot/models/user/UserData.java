/*
 * Wraps one private SharedPreferences file, MnggsAppESHOT, in getters and setters for a user's
 * profile, account ids, notification choices and app flags. Each instance opens the file and takes
 * one Editor at construction; every setter puts a single key and commits it synchronously, so the
 * value is on disk when the call returns. Getters fall back to fixed defaults, two taken from
 * string resources, and logout empties the whole file.
 */
package com.drarevo.eshot.models.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drarevo.eshot.R;
import com.drarevo.eshot.models.MGuestUser;

/**
 * This can be used for getting and the setting data.
 */
@SuppressLint("CommitPrefEdits")
public class UserData {
    /**
     * Needed only to read the R.string.guest and R.string.user defaults in getFirstname and
     * getLastname.
     */
    private Context context;

    private SharedPreferences mSharedPrefs;
    /**
     * Shared by every setter and by logout; each of them commits before returning, so no edit
     * waits for a later call.
     */
    private SharedPreferences.Editor mPrefsEditor;

    @SuppressLint("CommitPrefEdits")
    public UserData(Context context) {
        this.context = context;
        mSharedPrefs = this.context.getSharedPreferences("MnggsAppESHOT", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();
    }

    @SuppressLint("CommitPrefEdits")
    public UserData(Context context, MGuestUser user) {
        this.context = context;
        mSharedPrefs = this.context.getSharedPreferences("MnggsAppESHOT", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();
        // Copies eight fields, committing after each; a null from user is a null put, which
        // removes the key, so its getter then returns the default. Keys not copied, such as adres
        // or phone, keep what the file already held.
        setFirstname(user.getFirstname());
        setLastname(user.getLastname());
        setEmail(user.getEmail());
        setFacebookId(user.getFacebook_id());
        setGoogleId(user.getGoogle_id());
        setTwitterId(user.getTwitter_id());
        setState(user.getState());
        setUserId(user.getUser_id());
    }


    public String getAdres() {
        return mSharedPrefs.getString("adres", "");
    }


    public String getBirthdate() {
        return mSharedPrefs.getString("birthdate", "");
    }


    public String getEmail() {
        return mSharedPrefs.getString("e_mail", "");
    }


    /**
     * Treats the stored strings "null", "0" and a single space as unset and returns an empty
     * string; any other text, even two spaces, comes back unchanged.
     */
    public String getFBUsername() {
        String username = mSharedPrefs.getString("fbusername", "");
        if (username != null) {
            if (username.equals("null") || username.equals("0") || username.equals(" "))
                return "";
        } else {
            username = "";
        }
        return username;
    }

    public String getFacebookId() {
        return mSharedPrefs.getString("facebook_id", "");
    }

    /**
     * Returns "open" until setFavNotify stores something else; stored values are not checked
     * against any fixed set.
     */
    public String getFavNotify() {
        return mSharedPrefs.getString("fav_notify", "open");
    }

    /**
     * Falls back to the R.string.guest text when the key is absent, including after logout or a
     * null setFirstname.
     */
    public String getFirstname() {
        return mSharedPrefs.getString("firstname", context.getString(R.string.guest));
    }

    /**
     * Same normalisation as getFBUsername, applied to the gpusername key.
     */
    public String getGPUsername() {
        String username = mSharedPrefs.getString("gpusername", "");
        if (username != null) {
            if (username.equals("null") || username.equals("0") || username.equals(" "))
                return "";
        } else
            username = "";
        return username;

    }


    public String getGender() {
        return mSharedPrefs.getString("gender", "");
    }

    public String getGeneralNotify() {
        return mSharedPrefs.getString("general_notify", "open");
    }

    public String getGoogleId() {
        return mSharedPrefs.getString("google_id", "");
    }

    /**
     * Uses the R.string.user text as its default, mirroring getFirstname.
     */
    public String getLastname() {
        return mSharedPrefs.getString("lastname", context.getString(R.string.user));
    }

    public String getOpenPage() {
        return mSharedPrefs.getString("openpage", "0");
    }

    public String getPhone() {
        return mSharedPrefs.getString("phone", "");
    }

    public String getState() {
        return mSharedPrefs.getString("user_state", "");
    }

    /**
     * Same normalisation as getFBUsername, applied to the twusername key.
     */
    public String getTWUsername() {
        String username = mSharedPrefs.getString("twusername", "");
        if (username != null) {
            if (username.equals("null") || username.equals("0") || username.equals(" "))
                return "";
        } else
            username = "";
        return username;
    }

    public String getTwitterId() {
        return mSharedPrefs.getString("twitter_id", "");
    }

    public String getUserId() {
        return mSharedPrefs.getString("user_id", "");
    }

    public String get_device_token() {
        return mSharedPrefs.getString("device_token", "");
    }

    public boolean isHintViewed() {
        return mSharedPrefs.getBoolean("hint_feed", false);
    }

    /**
     * Defaults to true, so a fresh file, or one emptied by logout, reports first setup until
     * set_is_first_setup(false) is committed.
     */
    public boolean is_first_setup() {
        return mSharedPrefs.getBoolean("is_first_setup", true);
    }

    /**
     * clear drops every key, not only the profile, so device_token, notification choices and both
     * flags also return to their defaults.
     */
    public void logout() {
        mPrefsEditor.clear()
                .commit();
    }

    public void setAdres(String address) {
        // A null address is stored as an empty string, so the key stays present instead of being
        // removed.
        if (address == null)
            address = "";

        mPrefsEditor.putString("adres", address);
        mPrefsEditor.commit();
    }

    public void setBirthdate(String birthdate) {
        // Keeps the first ten characters: a 19-character value is cut to characters 0 to 9, and
        // anything shorter than ten becomes empty. A null skips both branches and its null put
        // removes the key.
        if (birthdate != null) {
            if (birthdate.length() >= 10)
                birthdate = birthdate.substring(0, 10);
            else
                birthdate = "";
        }

        mPrefsEditor.putString("birthdate", birthdate);
        mPrefsEditor.commit();
    }


    public void setEmail(String email) {
        mPrefsEditor.putString("e_mail", email);
        mPrefsEditor.commit();
    }

    public void setFBUsername(String username) {
        mPrefsEditor.putString("fbusername", username);
        mPrefsEditor.commit();
    }

    public void setFacebookId(String facebookId) {
        mPrefsEditor.putString("facebook_id", facebookId);
        mPrefsEditor.commit();
    }

    public void setFavNotify(String favNotify) {
        mPrefsEditor.putString("fav_notify", favNotify);
        mPrefsEditor.commit();
    }

    public void setFirstname(String firstname) {
        mPrefsEditor.putString("firstname", firstname);
        mPrefsEditor.commit();
    }

    public void setGPUsername(String username) {
        mPrefsEditor.putString("gpusername", username);
        mPrefsEditor.commit();
    }

    public void setGender(String gender) {
        mPrefsEditor.putString("gender", gender);
        mPrefsEditor.commit();
    }

    public void setGeneralNotify(String generalNotify) {
        mPrefsEditor.putString("general_notify", generalNotify);
        mPrefsEditor.commit();
    }

    public void setGoogleId(String googleId) {
        mPrefsEditor.putString("google_id", googleId);
        mPrefsEditor.commit();
    }

    public void setHintViewed(boolean viewed) {
        mPrefsEditor.putBoolean("hint_feed", viewed);
        mPrefsEditor.commit();
    }

    public void setLastname(String lastname) {
        mPrefsEditor.putString("lastname", lastname);
        mPrefsEditor.commit();
    }

    public void setOpenPage(String openPage) {
        mPrefsEditor.putString("openpage", openPage);
        mPrefsEditor.commit();
    }

    public void setPhone(String phone) {
        mPrefsEditor.putString("phone", phone);
        mPrefsEditor.commit();
    }

    public void setState(String state) {
        mPrefsEditor.putString("user_state", state);
        mPrefsEditor.commit();
    }

    public void setTWUsername(String username) {
        mPrefsEditor.putString("twusername", username);
        mPrefsEditor.commit();
    }

    public void setTwitterId(String twitterId) {
        mPrefsEditor.putString("twitter_id", twitterId);
        mPrefsEditor.commit();
    }

    public void setUserId(String userId) {
        mPrefsEditor.putString("user_id", userId);
        mPrefsEditor.commit();
    }

    public void set_device_token(String deviceToken) {
        mPrefsEditor.putString("device_token", deviceToken);
        mPrefsEditor.commit();
    }

    /**
     * firstSetup is unboxed for putBoolean, so passing null throws a NullPointerException before
     * anything is written.
     */
    public void set_is_first_setup(Boolean firstSetup) {
        mPrefsEditor.putBoolean("is_first_setup", firstSetup);
        mPrefsEditor.commit();
    }
}
