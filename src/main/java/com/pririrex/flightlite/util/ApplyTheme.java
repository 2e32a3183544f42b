package com.pririrex.flightlite.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The stored theme index: 0 is the light theme, any other value a dark one.
 */
public class ApplyTheme {

	public static final String KEY_THEME = "config_theme";

	public static int getTheme(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_THEME, 0);
	}
}
