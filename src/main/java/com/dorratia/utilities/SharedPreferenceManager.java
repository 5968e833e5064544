/*
 * Typed put and get helpers over one private SharedPreferences file named 'cid_prefs'. Every put
 * commits synchronously and returns whether the write succeeded. Every get returns a fixed default
 * ('', 0 or false) for a missing key, so an absent key looks the same as a stored default.
 */
package com.dorratia.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final String PREFS = "cid_prefs";
    Context context;
    SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        this.context = context;
        // Every instance opens the same named file, so values written through one instance can be
        // read through any other.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
