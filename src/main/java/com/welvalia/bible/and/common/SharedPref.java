/*
 * Typed wrappers around the default SharedPreferences of the director's current activity. Each
 * call looks the preferences up again, so the director must have an activity before any read or
 * write. Writes use apply(), which changes the in-memory values at once and saves them to disk in
 * the background.
 */
package com.welvalia.bible.and.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

/**
 * The app's settings, kept in the default SharedPreferences of the director's activity.
 */
public class SharedPref {
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
	}

	public static String getStringValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static int getIntValue(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putValue(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void putValue(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public static void putValue(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}
}
