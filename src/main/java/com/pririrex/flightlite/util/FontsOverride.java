/*
 * Loads a font from the assets and writes it through reflection into the named static Typeface
 * field, so code that reads that field afterwards gets the asset font. A field that is missing or
 * cannot be set is only logged.
 */
package com.pririrex.flightlite.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (DEFAULT, SERIF, ...) with a font from the assets.
 */
public class FontsOverride {

	private static final String TAG = "FontsOverride";

	public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
		final Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		try {
			final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			staticField.setAccessible(true);
			staticField.set(null, font);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			Log.i(TAG, "cannot replace " + staticTypefaceFieldName, e);
		}
	}
}
