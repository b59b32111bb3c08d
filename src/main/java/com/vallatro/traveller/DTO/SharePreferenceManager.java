/*
 * Stores one object as a JSON string under a single preferences key and reads it back into a class
 * the caller gives. The presence of that key is what counts as being logged in.
 */
package com.vallatro.traveller.DTO;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps the logged-in user's data as Gson JSON in the app's SharedPreferences. */
public class SharePreferenceManager<T> {

    private static final String PREFS_NAME = "traveller_prefs";
    private static final String KEY_LOGIN_DATA = "user_login_data";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharePreferenceManager(Context context) {
        // Keeps the application context, so holding this manager does not hold an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveUserLoginData(T data) {
        preferences.edit().putString(KEY_LOGIN_DATA, gson.toJson(data)).apply();
    }

    public T getUserLoginData(Class<T> cls) {
        String json = preferences.getString(KEY_LOGIN_DATA, null);
        // Returns null when nothing has been saved; the class passed in must match the type that
        // was saved.
        return json == null ? null : gson.fromJson(json, cls);
    }

    public boolean isUserLogin() {
        return preferences.contains(KEY_LOGIN_DATA);
    }

    public void clearUserLoginData() {
        preferences.edit().remove(KEY_LOGIN_DATA).apply();
    }
}
