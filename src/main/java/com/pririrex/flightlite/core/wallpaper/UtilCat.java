/*
 * Static holder for the category list shared across the process; getValue returns null until
 * setValue runs, and each set is logged.
 */
package com.pririrex.flightlite.core.wallpaper;

import android.util.Log;

import java.util.ArrayList;

public class UtilCat {

	public static final String TAG = "UtilCat";
	public static ArrayList<NodeCategory> mDataCat;

	public static ArrayList<NodeCategory> getValue() {
		return mDataCat;
	}

	public static void setValue(ArrayList<NodeCategory> newValue) {
		Log.i(TAG, "setValue");
		mDataCat = newValue;
	}
}
