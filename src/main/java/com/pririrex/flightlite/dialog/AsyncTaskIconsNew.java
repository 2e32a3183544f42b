/*
 * On a background thread, turns the names in a string-array resource into drawable resource ids,
 * then fills the GridView through an IconsAdapterNew. updateActivity must be called before
 * execute, since both later steps use that activity.
 */
package com.pririrex.flightlite.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.GridView;

import com.pririrex.flightlite.R;

import java.util.ArrayList;

public class AsyncTaskIconsNew extends AsyncTask<Void, Integer, ArrayList<Integer>> {

	private final String TAG = "AsyncTaskIconsNew";
	private GridView mGridView;
	private Activity mContext;
	public ArrayList<Integer> mThumbs;
	
	public AsyncTaskIconsNew(GridView gview) {
		mGridView = gview;
	}
	
	public void updateActivity(Activity c) {
	    this.mContext = c;
	}
	
	@Override
	protected void onPreExecute() {    
		
	}
	
	@Override
	protected ArrayList<Integer> doInBackground(Void... params) {
		Log.i(TAG, "doInBackground");
		mThumbs = new ArrayList<Integer>();
		String[] icons = mContext.getResources().getStringArray(R.array.icon_pack_new);
		// Names are resolved as drawable/<name>; getIdentifier returns 0 when none exists, so
		// those names are skipped and the list can be shorter than the array.
		for (String icon : icons) {
			String uri = "drawable/" + icon;
			int resourceId = mContext.getResources()
					.getIdentifier(uri, null, mContext.getPackageName());
			if (resourceId != 0) {
				mThumbs.add(resourceId);
			}
		}
		return mThumbs;
	}
	
	@Override
    protected void onProgressUpdate(Integer... progress) {
    }
 
	@Override
	protected void onPostExecute(ArrayList<Integer> icons) {
		Log.i(TAG, "onPostExecute");
		mGridView.setAdapter(new IconsAdapterNew(mContext, icons));
    }
}
