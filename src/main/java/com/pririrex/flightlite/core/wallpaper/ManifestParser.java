/*
 * Turns the wallpaper manifest JSON into NodeCategory objects, each holding its NodeWallpaper
 * list, keeping manifest order. Any JSONException, from a missing key or a value of the wrong
 * type, is logged and makes the whole result null rather than a partial list.
 */
package com.pririrex.flightlite.core.wallpaper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest:
 * {"categories":[{"name":"…","wallpapers":[{"name":"…","author":"…","url":"…","thumbUrl":"…"}]}]}
 */
public class ManifestParser {

	static final String TAG = "ManifestParser";

	/**
	 * Every category with its wallpapers, in manifest order; null when a field is missing.
	 */
	public ArrayList<NodeCategory> getResults(JSONObject manifest) {
		// Each get call throws on an absent key, so a single wallpaper without thumbUrl discards
		// every category. An empty categories array yields an empty list, not null.
		try {
			ArrayList<NodeCategory> categories = new ArrayList<>();
			JSONArray jsonCategories = manifest.getJSONArray("categories");
			for (int i = 0; i < jsonCategories.length(); i++) {
				JSONObject jsonCategory = jsonCategories.getJSONObject(i);
				NodeCategory category = new NodeCategory();
				category.name = jsonCategory.getString("name");
				category.wallpaperList = new ArrayList<>();
				JSONArray jsonWalls = jsonCategory.getJSONArray("wallpapers");
				for (int j = 0; j < jsonWalls.length(); j++) {
					JSONObject jsonWall = jsonWalls.getJSONObject(j);
					NodeWallpaper wall = new NodeWallpaper();
					wall.name = jsonWall.getString("name");
					wall.author = jsonWall.getString("author");
					wall.url = jsonWall.getString("url");
					wall.thumbUrl = jsonWall.getString("thumbUrl");
					category.wallpaperList.add(wall);
				}
				categories.add(category);
			}
			return categories;
		} catch (JSONException e) {
			Log.e(TAG, "getResults", e);
			return null;
		}
	}
}
