/*
 * Holds a width and height in static fields shared across the process; the setters log an info
 * message before storing each new value.
 */
package com.pririrex.flightlite.core.wallpaper;

import android.util.Log;

public class CurrentPixels {
	static final String TAG = "CurrentPixels";
	
	 public static int height;
	 public static int width;
	 
	public static int getHeight() {
		return height;
	}
	
	public static void setHeight(final int newValue) {
		Log.i(TAG, "setValue");
		height = newValue;
	}
	
	public static int getWidth() {
		return width;
	}
	
	public static void setWidth(final int newValue) {
		Log.i(TAG, "setValue");
		width = newValue;
	}
}
