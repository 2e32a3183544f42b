package com.pririrex.flightlite.core.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.fragment.WallpaperFrag;

import java.util.ArrayList;

//Retry loading Fragment, used by theme wallpapers and other stuff
public class RetryFragment extends Fragment implements View.OnClickListener {

	public static final String FRAG_TAG = "retry";
	private static final String KEY_MESSAGE = "";
	ProgressBar progressBar;

	public RetryFragment() { } // Required empty public constructor

	/**
	 * A null message adds no arguments, so the layout's own retry text stays.
	 */
	public static RetryFragment getFragmentWithMessage(String msg) {
		// Generating new intance of the Retry Fragment
		RetryFragment fragment = new RetryFragment();
		if(msg != null) {
			Bundle args = new Bundle();
			args.putString(KEY_MESSAGE, msg);
			fragment.setArguments(args);
		}

		return fragment;
	}

	public static RetryFragment getFragmentWithMessage() {
		return getFragmentWithMessage(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_wallpaper_retry, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = super.getArguments();

		TextView tv = (TextView) view.findViewById(R.id.text_retry);
		Button bt = (Button) view.findViewById(R.id.button_retry);
		progressBar = (ProgressBar) view.findViewById(R.id.progressSpinner);
		bt.setOnClickListener(this);

		// The text is replaced only when arguments exist and carry a message.
		if(args != null)
			if(args.get(KEY_MESSAGE) != null)
				tv.setText(args.getString(KEY_MESSAGE));
	}

	@Override
	public void onClick(View v) {
		// The spinner is shown first so the user sees progress during the wait below.
		progressBar.setVisibility(View.VISIBLE); // Indicates something is loading (ProgressSpinner).
		//Check if it has data
		if(UtilCat.getValue() != null) {
			final Fragment walls = new WallpaperFrag();
			Bundle args = new Bundle();
			final ArrayList<NodeCategory> mDataCat = UtilCat.getValue();
			args.putSerializable(WallpaperFrag.BUNDLE_TAG, mDataCat.get(0).wallpaperList);
			walls.setArguments(args);
			getFragmentManager().beginTransaction().replace(R.id.content_frame, walls, "wallpaper").commit();
		}else{
			// No data yet: start loading, then check again after 5000 ms, also while the screen is stopped.
			ThemeApp.initializeWalls();
			//Add a delay here so the data can load
			final Handler handler = new Handler();

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Left or rotated away: this fragment no longer holds the screen.
					if(!isAdded()) {
						return;
					}
					final Fragment walls = new WallpaperFrag();
					Bundle args = new Bundle();
					final ArrayList<NodeCategory> mDataCat = UtilCat.getValue();
					//Check if it has data
					if(UtilCat.getValue() == null) {
						getFragmentManager().beginTransaction().replace(R.id.content_frame, new RetryFragment(), RetryFragment.FRAG_TAG).commitAllowingStateLoss();
					}else{
						args.putSerializable(WallpaperFrag.BUNDLE_TAG, mDataCat.get(0).wallpaperList);
						walls.setArguments(args);
						getFragmentManager().beginTransaction().replace(R.id.content_frame, walls, "wallpaper").commitAllowingStateLoss();
					}
				}
			}, 5000);
		}
	}
}
