/*
 * Shows the wallpaper list passed in the fragment arguments as a grid, and opens a full-view
 * fragment for whichever item is tapped. The layout is inflated in onCreateView, and
 * onActivityCreated then reads the list, fills the grid and sets the column count from PrefHelper.
 * The Columns menu item opens a dialog that saves a new count. It then detaches and re-attaches
 * this fragment so the grid is built again with that count. The grid positions index straight into
 * mDataWalls because the adapter is built from the same list.
 */
package com.pririrex.flightlite.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.core.wallpaper.NodeWallpaper;
import com.pririrex.flightlite.fragment.adapters.WallListAdapter;
import com.pririrex.flightlite.util.ApplyTheme;
import com.pririrex.flightlite.util.PrefHelper;

import java.util.ArrayList;

/**
 * A class that shows the wallpapers in a grid and opens the selected one
 */
public class WallpaperFrag extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Used as the log tag, the analytics screen name and the tag the column reload looks up, so
	 * this fragment must be added under this tag for that reload to find it.
	 */
	public static final String FRAG_TAG = "wallpaper";
	/**
	 * The argument key of the wallpaper list that onActivityCreated reads.
	 */
	public static final String BUNDLE_TAG = "WallpaperFrag_data";

	public String url;

	/**
	 * Filled from the arguments in onActivityCreated; onItemClick reads it by grid position, so it
	 * must stay the list handed to the adapter.
	 */
	private ArrayList<NodeWallpaper> mDataWalls;

	// Required empty public constructor
	public WallpaperFrag() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wall_list, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This fragment adds items to the options menu
		setHasOptionsMenu(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retain state if the screen size changed
		setRetainInstance(true);

		// Get Pass Data
		mDataWalls = (ArrayList<NodeWallpaper>) super.getArguments().getSerializable(BUNDLE_TAG);

		// The grid is found through the activity rather than the returned view, which works
		// because the inflated layout is already attached by this point.
		GridView gridview = (GridView) getActivity().findViewById(R.id.gridview);
		WallListAdapter adapter = new WallListAdapter(getActivity(), mDataWalls);
		// The stored count is 1, 2 or 3, as written by the column dialog.
		gridview.setNumColumns(PrefHelper.getConfigColumns(getActivity()));
		gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridview.setSmoothScrollbarEnabled(true);
		// A transparent selector removes the default pressed highlight, so only the shake
		// animation marks a tap.
		gridview.setSelector(android.R.color.transparent); 
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);

		// On load, animate the wallpaper thumbnails
		YoYo.with(Techniques.SlideInUp).duration(1000).playOn(gridview);
	}

	@Override
	public void onStart() {
		Log.i(FRAG_TAG, "onStart");
		super.onStart();
		// Google Analytics
		ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Log.i(FRAG_TAG, "onCreateOptionsMenu");
		// Set Menu
		getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);

		// Set Action Items
		menu.findItem(R.id.menu_item_columns).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i(FRAG_TAG, "onOptionsItemSelected");
		// User menu selection
		if (item.getTitle().equals("Columns")) {
			// Get theme
			int theme = ApplyTheme.getTheme(getActivity());
			// A theme value of 0 gives the light dialog; any other value gives the dark one.
			Theme current;
			if (theme == 0)
				current = Theme.LIGHT;
			else
				current = Theme.DARK;

			// Get column count
			int currentColumn = 0;
			// Maps the stored column count to the dialog's preselected index: 1 gives 0, 2 gives
			// 1, and any other value, such as 3, gives 2.
			if (PrefHelper.getConfigColumns(getActivity()) == 1)
				currentColumn = 0;
			else if (PrefHelper.getConfigColumns(getActivity()) == 2)
				currentColumn = 1;
			else
				currentColumn = 2;

			// Create Material Dialog
			MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title("Columns")
					.items(getResources().getStringArray(R.array.column_options))
					.content("How many Columns would you like to view wallpapers")
					.itemsCallbackSingleChoice(currentColumn,
							new MaterialDialog.ListCallbackSingleChoice() {

								@Override
								public boolean onSelection(MaterialDialog dialog, View view, int which,
										CharSequence text) {
									// Save user selected columns
									switch (which) {
									// Reverse of the mapping above: index 0 saves 1 column, 1
									// saves 2, and any other index saves 3.
									case 0:
										PrefHelper.setConfigColumns(getActivity(), 1);
										break;
									case 1:
										PrefHelper.setConfigColumns(getActivity(), 2);
										break;
									default:
										PrefHelper.setConfigColumns(getActivity(), 3);
										break;
									}

									// Reload the wallpaper
									Fragment currentFragment = getFragmentManager()
											.findFragmentByTag(FRAG_TAG);
									// Detaching and attaching in one transaction tears down and
									// rebuilds this fragment's view, so the grid is set up again
									// and reads the newly saved column count.
									FragmentTransaction fragTransaction = getFragmentManager()
											.beginTransaction();
									fragTransaction.detach(currentFragment);
									fragTransaction.attach(currentFragment);
									fragTransaction.commit();

									// Close Alert dialog
									dialog.dismiss();
									return true;
								}
							}).positiveText("Choose")
					.positiveColor(getResources().getColor(R.color.theme)).theme(current).build();

			dialog.show();
		} else
			return super.onOptionsItemSelected(item);

		// Only an item titled exactly "Columns" reaches this point, and true marks the menu event
		// as handled; every other item goes to the superclass.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// On click, shake the view that was selected
		YoYo.with(Techniques.Shake).duration(1500).playOn(view);

		// Load the wallpaper GUI
		Fragment walls = new WallpaperFullFrag();

		// Pass in data
		Bundle bundle = new Bundle();
		// Only the single wallpaper at the tapped position is passed on, not the whole list.
		bundle.putSerializable("wallpaper_fragment_data", mDataWalls.get(position));
		walls.setArguments(bundle);

		// Now set the fragment
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// The full view replaces the grid in content_frame, and the back-stack entry lets the back
		// button return to the grid.
		fragmentTransaction.replace(R.id.content_frame, walls, "wallpaperfull").addToBackStack(null)
				.commit();
	}
}
