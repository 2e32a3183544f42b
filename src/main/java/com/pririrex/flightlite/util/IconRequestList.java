/*
 * Reads the component attribute of every item in R.xml.appfilter into a set, then keeps the
 * entries of IconLoad.getCurrentActivities that are not in it and stores them in mRequestList. It
 * reads IconLoad's list, which CurrentActivities fills, so that list should be set first. A parse
 * error is logged, and the items read before it still count.
 */
package com.pririrex.flightlite.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.core.icon.IconLoad;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The installed launcher activities that res/xml/appfilter.xml has no icon for; null until set.
 */
public class IconRequestList {

	public static final String TAG = "IconRequestList";
	public static ArrayList<String> mRequestList;

	public static void setIconRequestList(Context context) {
		Log.i(TAG, "setIconRequestList");
		HashSet<String> themed = new HashSet<>();
		XmlResourceParser parser = context.getResources().getXml(R.xml.appfilter);
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					themed.add(parser.getAttributeValue(null, "component"));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "appfilter", e);
		} finally {
			parser.close();
		}

		ArrayList<String> requests = new ArrayList<>();
		for (String activity : IconLoad.getCurrentActivities()) {
			if (!themed.contains(activity)) {
				requests.add(activity);
			}
		}
		// Assigned only once complete, so the field holds either null or a finished list.
		mRequestList = requests;
	}
}
