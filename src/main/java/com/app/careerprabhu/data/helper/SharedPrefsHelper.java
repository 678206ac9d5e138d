/*
 * Keeps every value in one private SharedPreferences file, opened once in the constructor. Each
 * put overload writes a single string, int or boolean, and deleteSavedData or removeAllData drops
 * one key or all keys, each through its own editor with apply. A value can be read back at once
 * with get, though it reaches the disk later.
 */
package com.app.careerprabhu.data.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. Values are read back with the type of the default given.
 */
public class SharedPrefsHelper {

    public static final String PREF_NAME = "carauction_prefs";

    private final SharedPreferences mSharedPreferences;

    public SharedPrefsHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // The runtime class of the default picks the getter: get("state_id", 0) takes the Integer
        // branch. A null or any other default falls through to getString, so a Long default fails
        // at the String cast.
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mSharedPreferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mSharedPreferences.getInt(key, (Integer) defaultValue));
        }
        return (T) mSharedPreferences.getString(key, (String) defaultValue);
    }

    public void deleteSavedData(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    public void removeAllData() {
        mSharedPreferences.edit().clear().apply();
    }
}
