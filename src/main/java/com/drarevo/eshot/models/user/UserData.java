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
     * Kept so getFirstname and getLastname can read their default text from resources.
     */
    private Context context;

    private SharedPreferences mSharedPrefs;
    private SharedPreferences.Editor mPrefsEditor;

    /**
     * Every setter shares one editor and commits synchronously, so each call writes to disk on the
     * calling thread.
     */
    @SuppressLint("CommitPrefEdits")
    public UserData(Context context) {
        this.context = context;
        mSharedPrefs = this.context.getSharedPreferences("MnggsAppESHOT", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();
    }

    /**
     * Each setter below commits on its own, so copying the user costs eight separate disk writes.
     */
    @SuppressLint("CommitPrefEdits")
    public UserData(Context context, MGuestUser user) {
        this.context = context;
        mSharedPrefs = this.context.getSharedPreferences("MnggsAppESHOT", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();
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
     * The stored values "null", "0" and a single space all read back as an empty string.
     */
    public String getFBUsername() {
        String str = mSharedPrefs.getString("fbusername", "");
        if (str != null) {
            if (str.equals("null") || str.equals("0") || str.equals(" "))
                return "";
        } else {
            str = "";
        }
        return str;
    }

    public String getFacebookId() {
        return mSharedPrefs.getString("facebook_id", "");
    }

    /**
     * Defaults to "open" when nothing has been stored.
     */
    public String getFavNotify() {
        return mSharedPrefs.getString("fav_notify", "open");
    }

    /**
     * When no name is stored, a guest name from resources is returned instead.
     */
    public String getFirstname() {
        return mSharedPrefs.getString("firstname", context.getString(R.string.guest));
    }

    /**
     * Treats "null", "0" and a single space the same as no username.
     */
    public String getGPUsername() {
        String str = mSharedPrefs.getString("gpusername", "");
        if (str != null) {
            if (str.equals("null") || str.equals("0") || str.equals(" "))
                return "";
        } else
            str = "";
        return str;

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

    public String getLastname() {
        // Falls back to a resource string when no last name is stored.
        return mSharedPrefs.getString("lastname", context.getString(R.string.user));
    }

    /**
     * Defaults to "0" as a string, not a number.
     */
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
     * Same filtering as the other username getters: "null", "0" and " " become empty.
     */
    public String getTWUsername() {
        String str = mSharedPrefs.getString("twusername", "");
        if (str != null) {
            if (str.equals("null") || str.equals("0") || str.equals(" "))
                return "";
        } else
            str = "";
        return str;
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
     * Reads true until set_is_first_setup stores a value.
     */
    public boolean is_first_setup() {
        return mSharedPrefs.getBoolean("is_first_setup", true);
    }

    /**
     * Clears every key in this preferences file, including the device token and first-setup flag,
     * not just user fields.
     */
    public void logout() {
        mPrefsEditor.clear()
                .commit();
    }

    public void setAdres(String str) {
        // A null address is stored as an empty string.
        if (str == null)
            str = "";

        mPrefsEditor.putString("adres", str);
        mPrefsEditor.commit();
    }

    /**
     * Keeps only the first ten characters; for example "1990-05-12T00:00" becomes "1990-05-12".
     * Shorter text is stored as empty, and null is stored unchanged.
     */
    public void setBirthdate(String str) {
        if (str != null) {
            if (str.length() >= 10)
                str = str.substring(0, 10);
            else
                str = "";
        }

        mPrefsEditor.putString("birthdate", str);
        mPrefsEditor.commit();
    }


    public void setEmail(String str) {
        mPrefsEditor.putString("e_mail", str);
        mPrefsEditor.commit();
    }

    public void setFBUsername(String str) {
        mPrefsEditor.putString("fbusername", str);
        mPrefsEditor.commit();
    }

    public void setFacebookId(String str) {
        mPrefsEditor.putString("facebook_id", str);
        mPrefsEditor.commit();
    }

    public void setFavNotify(String str) {
        mPrefsEditor.putString("fav_notify", str);
        mPrefsEditor.commit();
    }

    public void setFirstname(String str) {
        mPrefsEditor.putString("firstname", str);
        mPrefsEditor.commit();
    }

    public void setGPUsername(String str) {
        mPrefsEditor.putString("gpusername", str);
        mPrefsEditor.commit();
    }

    public void setGender(String str) {
        mPrefsEditor.putString("gender", str);
        mPrefsEditor.commit();
    }

    public void setGeneralNotify(String str) {
        mPrefsEditor.putString("general_notify", str);
        mPrefsEditor.commit();
    }

    public void setGoogleId(String str) {
        mPrefsEditor.putString("google_id", str);
        mPrefsEditor.commit();
    }

    public void setHintViewed(boolean viewed) {
        mPrefsEditor.putBoolean("hint_feed", viewed);
        mPrefsEditor.commit();
    }

    public void setLastname(String str) {
        mPrefsEditor.putString("lastname", str);
        mPrefsEditor.commit();
    }

    public void setOpenPage(String str) {
        mPrefsEditor.putString("openpage", str);
        mPrefsEditor.commit();
    }

    public void setPhone(String str) {
        mPrefsEditor.putString("phone", str);
        mPrefsEditor.commit();
    }

    public void setState(String str) {
        mPrefsEditor.putString("user_state", str);
        mPrefsEditor.commit();
    }

    public void setTWUsername(String str) {
        mPrefsEditor.putString("twusername", str);
        mPrefsEditor.commit();
    }

    public void setTwitterId(String str) {
        mPrefsEditor.putString("twitter_id", str);
        mPrefsEditor.commit();
    }

    public void setUserId(String str) {
        mPrefsEditor.putString("user_id", str);
        mPrefsEditor.commit();
    }

    public void set_device_token(String str) {
        mPrefsEditor.putString("device_token", str);
        mPrefsEditor.commit();
    }

    /**
     * Auto-unboxing means a null argument throws before anything is written.
     */
    public void set_is_first_setup(Boolean bol) {
        mPrefsEditor.putBoolean("is_first_setup", bol);
        mPrefsEditor.commit();
    }
}
