package com.pririrex.flightlite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings, kept in the default shared preferences.
 */
public class PrefHelper {

	private static final String KEY_LICENSE = "config_license";
	private static final String KEY_COLUMNS = "config_columns";

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The stored licence flag; false until it is set.
	 */
	public static Boolean getConfigLicense(Context context) {
		return getPrefs(context).getBoolean(KEY_LICENSE, false);
	}

	/**
	 * Wallpaper grid columns, 2 until the user picks another count.
	 */
	public static int getConfigColumns(Context context) {
		return getPrefs(context).getInt(KEY_COLUMNS, 2);
	}

	public static void setConfigColumns(Context context, int columns) {
		getPrefs(context).edit().putInt(KEY_COLUMNS, columns).apply();
	}
}
