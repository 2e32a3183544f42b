/*
 * Muzei source that picks a random wallpaper across all categories held in UtilCat and publishes
 * it, with the wallpaper url as both image and token. If nothing is loaded yet, it asks ThemeApp
 * to start loading and throws RetryException so that Muzei tries again later. Next artwork is the
 * only user command.
 */
package com.pririrex.flightlite.muzei;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.core.wallpaper.NodeCategory;
import com.pririrex.flightlite.core.wallpaper.NodeWallpaper;
import com.pririrex.flightlite.core.wallpaper.UtilCat;

import java.util.ArrayList;
import java.util.Random;

/**
 * Muzei art source: publishes a random wallpaper of the loaded manifest.
 */
public class ArtSource extends RemoteMuzeiArtSource {

	private static final String TAG = "ArtSource";
	private final Random mRandom = new Random();

	public ArtSource() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setUserCommands(BUILTIN_COMMAND_ID_NEXT_ARTWORK);
	}

	@Override
	protected void onTryUpdate(int reason) throws RetryException {
		Log.i(TAG, "onTryUpdate");
		ArrayList<NodeCategory> categories = UtilCat.getValue();
		if (categories == null) {
			// Nothing loaded yet: start loading and let Muzei try again later.
			ThemeApp.initializeWalls();
			throw new RetryException();
		}

		ArrayList<NodeWallpaper> walls = new ArrayList<>();
		for (NodeCategory category : categories) {
			walls.addAll(category.wallpaperList);
		}
		String currentToken = getCurrentArtwork() != null ? getCurrentArtwork().getToken() : null;
		NodeWallpaper wall;
		// Draws again while the pick's url equals the current token. For example, with 3
		// wallpapers and the current one at index 1, drawing 1 repeats the loop. With a single
		// wallpaper the loop stops at once; with none, nextInt(0) throws IllegalArgumentException.
		do {
			wall = walls.get(mRandom.nextInt(walls.size()));
		} while (walls.size() > 1 && wall.url.equals(currentToken));

		// The token is the url, which is what the loop above compares against.
		publishArtwork(new Artwork.Builder()
				.title(wall.name)
				.byline(wall.author)
				.imageUri(Uri.parse(wall.url))
				.token(wall.url)
				.build());
	}
}
