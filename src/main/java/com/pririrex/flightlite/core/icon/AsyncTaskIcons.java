/*
 * Background task that turns the icon names in the app's string-array resources into drawable
 * resource IDs and hands each category's list to IconLoad. updateActivity must supply a context
 * before execute, since doInBackground reads resources through it. Every category goes through the
 * same lookup, and names with no matching drawable are dropped. After the seven lists, it also
 * fills the current-activity and icon-request lists. The returned result and the pre, progress and
 * post hooks carry no data.
 */
package com.pririrex.flightlite.core.icon;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.util.CurrentActivities;
import com.pririrex.flightlite.util.IconRequestList;

import java.util.ArrayList;

public class AsyncTaskIcons extends AsyncTask<Void, Integer, ArrayList<Integer>> {

    final String TAG = "AsyncTaskIcons";
    private Context mContext;
    /**
     * Filled during doInBackground; each list is the same object that is handed to IconLoad.
     */
    public ArrayList<Integer> mThumbsNew;
    public ArrayList<Integer> mThumbsApps;
    public ArrayList<Integer> mThumbsGames;
    public ArrayList<Integer> mThumbsGoogle;
    public ArrayList<Integer> mThumbsSystem;
    public ArrayList<Integer> mThumbsMisc;
    public ArrayList<Integer> mThumbsDocks;

    /**
     * Sets the context used for every resource lookup; IconLoad passes the application context.
     */
    public void updateActivity(Context c) {
        Log.i(TAG,"updateActivity");
        mContext = c;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ArrayList<Integer> doInBackground(Void... unused) {
        Log.i(TAG,"doInBackground");

        Resources resources;
        resources = mContext.getResources();

        mThumbsNew = new ArrayList<>();

        String[] extras_new = resources.getStringArray(R.array.icon_pack_new);

        for (String extra : extras_new) {
            String uri = "drawable/" + extra;
            // getIdentifier returns 0 when no drawable has that name. For example, "drawable/foo"
            // with no foo drawable is skipped, so a list can be shorter than its array while
            // keeping the array's order.
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsNew.add(imageResource);
            }
        }
        // Each list is published as soon as it is built, so IconLoad can return earlier categories
        // while later ones are still loading.
        IconLoad.setIconsNew(mThumbsNew);

        mThumbsApps = new ArrayList<>();
        String[] extras_apps = resources.getStringArray(R.array.icon_pack_apps);

        for (String extra : extras_apps) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsApps.add(imageResource);
            }
        }
        IconLoad.setIconsApps(mThumbsApps);

        mThumbsGames = new ArrayList<>();
        String[] extras_games = resources.getStringArray(R.array.icon_pack_games);

        for (String extra : extras_games) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsGames.add(imageResource);
            }
        }
        IconLoad.setIconsGames(mThumbsGames);

        mThumbsSystem = new ArrayList<>();
        String[] extras_system = resources.getStringArray(R.array.icon_pack_system);

        for (String extra : extras_system) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsSystem.add(imageResource);
            }
        }
        IconLoad.setIconsSystem(mThumbsSystem);

        mThumbsGoogle = new ArrayList<>();
        String[] extras_google = resources.getStringArray(R.array.icon_pack_google);

        for (String extra : extras_google) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsGoogle.add(imageResource);
            }
        }
        IconLoad.setIconsGoogle(mThumbsGoogle);

        mThumbsMisc = new ArrayList<>();
        String[] extras_misc = resources.getStringArray(R.array.icon_pack_misc);

        for (String extra : extras_misc) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsMisc.add(imageResource);
            }
        }
        IconLoad.setIconsMisc(mThumbsMisc);

        mThumbsDocks = new ArrayList<>();
        // Docks come from their own array but go through the same lookup and filtering.
        String[] extras_docks = resources.getStringArray(R.array.dock_pack);

        for (String extra : extras_docks) {
            String uri = "drawable/" + extra;
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbsDocks.add(imageResource);
            }
        }
        IconLoad.setDocks(mThumbsDocks);

        // Runs on the worker thread, after all seven icon lists have been handed to IconLoad.
        CurrentActivities.setCurrentActivities(mContext);

        IconRequestList.setIconRequestList(mContext);

        // Nothing is returned; readers take the lists from IconLoad instead.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(ArrayList<Integer> icons) {
        Log.i(TAG,"onPostExecute");

    }
}
