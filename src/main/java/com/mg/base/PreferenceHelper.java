/*
 * Wraps the default SharedPreferences of the application context. Reads pass straight through,
 * returning the caller's default for a missing key, and each put saves one value with apply.
 * getInstance and of build a new wrapper per call over the application context. The helper
 * therefore keeps no state of its own and holds no activity.
 */
package com.mg.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Set;

/**
 * The app's default shared preferences (the file the settings screens write), read and written
 * one value at a time.
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** A light view of the context's default preferences (the framework caches the file). */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public static PreferenceHelper of(Context context) {
        return getInstance(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // new value. Each put is its own edit, so several puts are not saved atomically together.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
