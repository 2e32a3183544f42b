/*
 * Shows one NodeWallpaper, passed in the arguments under "wallpaper_fragment_data", by loading its
 * url through the shared image loader at the size stored in CurrentPixels. The loaded bitmap is
 * kept in mBitmap. The apply button's onClick needs that bitmap: it writes it as a PNG named after
 * the wallpaper into a folder on external storage built from three string resources, then sets it
 * as the device wallpaper.
 */
package com.pririrex.flightlite.fragment;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.core.wallpaper.CurrentPixels;
import com.pririrex.flightlite.core.wallpaper.NodeWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one wallpaper at screen size; Apply saves it to the wallpaper folder and sets it.
 */
public class WallpaperFullFrag extends Fragment implements View.OnClickListener {
	public static final String FRAG_TAG = "wallpaperfull";

	private NodeWallpaper mWall;
	/**
	 * Null until onLoadingComplete runs; taps made before the download finishes are ignored by
	 * onClick.
	 */
	private Bitmap mBitmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mWall = (NodeWallpaper) getArguments().getSerializable("wallpaper_fragment_data");
		final ImageView image = (ImageView) view.findViewById(R.id.wallpaper_image);
		view.findViewById(R.id.wallpaper_apply).setOnClickListener(this);

		// Asks the loader to decode toward the screen dimensions that MainActivity recorded.
		ImageSize size = new ImageSize(CurrentPixels.getWidth(), CurrentPixels.getHeight());
		ThemeApp.getImageLoader().loadImage(mWall.url, size, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mBitmap = loadedImage;
				image.setImageBitmap(loadedImage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Nothing to apply until the image has loaded.
		if (mBitmap == null)
			return;
		File dir = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.main_external_storage_folder) + "/" + getString(R.string.theme_external_storage_folder) + "/" + getString(R.string.wallpaper_external_storage_folder));
		// mkdirs creates each missing level; if it cannot, the FileOutputStream below fails with
		// an IOException that the catch logs.
		dir.mkdirs();
		try {
			// The file name is the wallpaper name plus ".png"; a file of the same name is
			// overwritten.
			FileOutputStream out = new FileOutputStream(new File(dir, mWall.name + ".png"));
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Runs only after the file is written; an IOException while saving skips both
			// setBitmap and the analytics event.
			WallpaperManager.getInstance(getActivity()).setBitmap(mBitmap);
			ThemeApp.sendGoogleAnalyticsEvent_UiAction_ApplyWallpaper(mWall.name);
		} catch (IOException e) {
			Log.e(FRAG_TAG, "apply", e);
		}
	}
}
