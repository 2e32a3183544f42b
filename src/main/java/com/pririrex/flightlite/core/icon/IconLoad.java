/*
 * Static holder for the icon categories. loadIconCategories starts an AsyncTaskIcons, which later
 * calls the setters from its worker thread, and screens read the lists back through the getters.
 * Each getter returns null until its setter has run, and returns the very list that was stored,
 * not a copy. The current-activity list is held and returned the same way.
 */
package com.pririrex.flightlite.core.icon;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class IconLoad {

    /**
     * The most recently started task; each call to loadIconCategories replaces it.
     */
    public static AsyncTaskIcons aTaskIcons;
    private static ArrayList<String> currentActivities;
    private static ArrayList<Integer> mThumbsApps;
    private static ArrayList<Integer> mThumbsDocks;
    private static ArrayList<Integer> mThumbsGames;
    private static ArrayList<Integer> mThumbsGoogle;
    private static ArrayList<Integer> mThumbsMisc;
    private static ArrayList<Integer> mThumbsNew;
    private static ArrayList<Integer> mThumbsSystem;
    private static final String TAG = "IconLoad";

    /**
     * Starts a new task on every call and returns at once, so the lists are not yet filled when
     * this method returns.
     */
    public static void loadIconCategories(Context context) {
        Log.i(TAG,"loadIconCategories");
        aTaskIcons = new AsyncTaskIcons();
        aTaskIcons.updateActivity(context);
        aTaskIcons.execute();
    };

    public static void setIconsNew (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsNew");
        mThumbsNew = icons;
    };

    public static void setIconsApps (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsApps");
        mThumbsApps = icons;
    };

    public static void setIconsGames (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsGames");
        mThumbsGames = icons;
    };

    public static void setIconsGoogle (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsGoogle");
        mThumbsGoogle = icons;
    };

    public static void setIconsSystem (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsSystem");
        mThumbsSystem = icons;
    };

    public static void setIconsMisc (ArrayList<Integer> icons) {
        Log.i(TAG,"setIconsMisc");
        mThumbsMisc = icons;
    };

    public static void setDocks (ArrayList<Integer> icons) {
        Log.i(TAG,"setDocks");
        mThumbsDocks = icons;
    };

    public static ArrayList<Integer> getIconsNew () {
        Log.i(TAG,"getIconsNew");
        return mThumbsNew;

    };

    public static ArrayList<Integer> getIconsApps () {
        Log.i(TAG,"getIconsApps");
        return mThumbsApps;

    };

    public static ArrayList<Integer> getIconsGames () {
        Log.i(TAG,"getIconsGames");
        return mThumbsGames;

    };

    public static ArrayList<Integer> getIconsGoogle () {
        Log.i(TAG,"getIconsGoogle");
        return mThumbsGoogle;

    };

    public static ArrayList<Integer> getIconsSystem () {
        Log.i(TAG,"getIconsSystem");
        return mThumbsSystem;

    };

    public static ArrayList<Integer> getIconsMisc () {
        Log.i(TAG,"getIconsMisc");
        return mThumbsMisc;

    };

    public static ArrayList<Integer> getDocks () {
        Log.i(TAG,"getDocks");
        return mThumbsDocks;

    };

    /**
     * Stores the given list as is; getCurrentActivities hands back the same object.
     */
    public static void setCurrentActivities (ArrayList<String> activities) {
        Log.i(TAG,"setCurrentActivities");
        currentActivities = activities;
    };

    public static ArrayList<String> getCurrentActivities () {
        Log.i(TAG,"getIconsMisc");
        return currentActivities;

    };


}
