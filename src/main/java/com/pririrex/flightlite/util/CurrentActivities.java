package com.pririrex.flightlite.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.pririrex.flightlite.core.icon.IconLoad;

import java.util.ArrayList;

/**
 * Lists the launcher activities installed on the device as "ComponentInfo{package/class}" and
 * hands them to IconLoad.
 */
public class CurrentActivities {

	private static final String TAG = "CurrentActivities";

	public static void setCurrentActivities(Context context) {
		Log.i(TAG, "setCurrentActivities");
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList<String> activities = new ArrayList<>();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcherIntent, 0)) {
			// ComponentName.toString gives "ComponentInfo{package/class}", the appfilter format.
			activities.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).toString());
		}
		IconLoad.setCurrentActivities(activities);
	}
}
