/*
 * Sets up process-wide services when the app starts and exposes them through static members: crash
 * reporting, font overrides, analytics with a user opt-out, a wallpaper manifest download, the
 * icon database, the image loader and the icon category load. onCreate stores the application
 * context in a static field early, because the manifest request, the icon database, the storage
 * paths and the size and trim helpers all read it. The analytics tracker is also static and is set
 * only in onCreate, so the send helpers need onCreate to have run. The storage helpers build paths
 * under external storage from string resources joined with slashes, then measure or delete what is
 * there.
 */
package com.pririrex.flightlite;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.pririrex.flightlite.core.icon.IconLoad;
import com.pririrex.flightlite.core.icon.IconLoadHelper;
import com.pririrex.flightlite.core.wallpaper.ManifestParser;
import com.pririrex.flightlite.core.wallpaper.NodeCategory;
import com.pririrex.flightlite.core.wallpaper.UtilCat;
import com.pririrex.flightlite.muzei.ArtSource;
import com.pririrex.flightlite.util.FontsOverride;
import com.pririrex.flightlite.util.PrefHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ThemeApp extends Application {

    private static final String TAG = "ThemeApp";
    /**
     * Set once in initializeGoogleAnalytics and read by every send helper; it stays null until
     * onCreate reaches that step.
     */
    private static Tracker mGoogleAnalyticsTracker;
    private static GoogleAnalytics mGoogleAnalytics;
    /**
     * The image library's process-wide singleton; initImageLoader configures it once, and
     * trimCache clears its caches only if it has been configured.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private static final String TRACKING_PREF_KEY = "trackingPreference";
    /**
     * Application context captured in onCreate. initializeWalls, getIconDatabase,
     * getDirectorySize, trimDirectory and getCacheSize all dereference it, so none of them may run
     * before onCreate.
     */
    private static Context context;
    /**
     * Resolved in onCreate before initImageLoader reads it as the folder for the unlimited disk
     * cache.
     */
    private File cacheDir;
    private SharedPreferences.OnSharedPreferenceChangeListener spChanged;

    public static GoogleAnalytics getGoogleAnalytics() {
        return ThemeApp.mGoogleAnalytics;
    }

    public static Tracker getGoogleAnalyticsTracker() {
        return ThemeApp.mGoogleAnalyticsTracker;
    }

    /**
     * Sends an event hit with the fixed category ui_action. The two wrappers below fix the action
     * and pass the label through: a button press labelled x is sent as ui_action / button_press /
     * x.
     */
    public static void sendGoogleAnalyticsEvent_UiAction(String action, String label) {
        getGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory("ui_action")
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public static void sendGoogleAnalyticsEvent_UiAction_ButtonPress(String label) {
        sendGoogleAnalyticsEvent_UiAction("button_press", label);
    }

    public static void sendGoogleAnalyticsEvent_UiAction_ApplyWallpaper(String label) {
        sendGoogleAnalyticsEvent_UiAction("apply_wallpaper", label);
    }

    /**
     * Sets the screen name through the raw &cd parameter on this hit's builder, so it applies to
     * this hit only and is not stored on the tracker.
     */
    public static void sendGoogleAnalyticsEvent_ScreenView(String screenName) {
        getGoogleAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder()
                .set("&cd", screenName)
                .build());
    }

    @Override
    public void onCreate() {
        Log.i(TAG,"onCreate");
        super.onCreate();

        final Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(false)
                .build();
        Fabric.with(fabric);

        context = getApplicationContext();

        // Joins the main, theme and cache folder string resources with slashes into one relative
        // path for the image loader's disk cache.
        cacheDir = StorageUtils.getOwnCacheDirectory(context, context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.cache_external_storage_folder));

        overrideFonts();

        initializeGoogleAnalytics();

        // Only starts the download; the wallpaper categories are filled in later from its
        // callback, not before onCreate returns.
        initializeWalls();

        // License flag read from the app's preferences; when it is false, the icon database is
        // opened below.
        Boolean licensed = PrefHelper.getConfigLicense(context);

        // Sends the Muzei HANDLE_COMMAND action with the next-artwork command to ArtSource on every
        // process start.
        Intent artSourceIntent = new Intent(this, ArtSource.class);
        artSourceIntent.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        artSourceIntent.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", ArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK);
        startService(artSourceIntent);

        if (!licensed) {
            // Only the opening matters here. The returned handle is discarded, and later callers
            // fetch it again through getIconDatabase.
            getIconDatabase();
        }

        initImageLoader();

        // Runs AsyncTaskIcons in the background to fill IconLoad's category lists; until it has
        // finished, those lists read as null.
        IconLoad.loadIconCategories(context);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Fetches the wallpaper manifest as JSON with an asynchronous HTTP client, parses it into
     * categories and stores them through UtilCat.setValue. Retries and failures are ignored, so a
     * failed request leaves the stored categories as they were.
     */
    public static void initializeWalls() {
        final String url = context.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Runs once the response arrives; the parsed list replaces whatever UtilCat held
                // before.
                ArrayList<NodeCategory> data = new ManifestParser().getResults(response);
                UtilCat.setValue(data);
            }

            @Override
            public void onRetry(int retryNo) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }


        });
    }

    /**
     * The isInited guard makes only the first call configure the loader; later calls leave its
     * configuration in place. The defaults reset the view before each load, cache in memory and on
     * disk, decode at ARGB_8888, and show the wallpaper placeholder when the URI is empty or
     * loading fails.
     */
    public void initImageLoader() {
        if (!imageLoader.isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image)
                    .showImageOnFail(R.drawable.app_ic_wallpaper_item_image)
                    .build();
            // Three worker threads at two below normal priority, served in request order. Disk
            // files go in cacheDir, named by the hash code of the URI, with no size limit.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .diskCache(new UnlimitedDiscCache(cacheDir))
                    .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            imageLoader.init(config);
        }
    }

    /**
     * Each call asks IconLoadHelper's shared instance for a readable database; IconDatabase's
     * queries get their database this way.
     */
    public static SQLiteDatabase getIconDatabase() {
        return IconLoadHelper.getInstance(context).getReadableDatabase();
    }

    /**
     * Creates the analytics instance and tracker, turns on automatic activity tracking, and
     * dispatches queued hits every 30 seconds. With dry run off, hits are actually sent.
     */
    private void initializeGoogleAnalytics() {
        Log.i(TAG,"initializeGoogleAnalytics");
        ThemeApp.mGoogleAnalytics = GoogleAnalytics.getInstance(this);
        ThemeApp.mGoogleAnalytics.setDryRun(false);
        ThemeApp.mGoogleAnalytics.setLocalDispatchPeriod(30);

        ThemeApp.mGoogleAnalyticsTracker = ThemeApp.mGoogleAnalytics.newTracker("UA-XXXXXXXX-X");
        ThemeApp.mGoogleAnalyticsTracker.enableAutoActivityTracking(true);

        SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Opt-out defaults to false, so tracking is on until the preference is set. The listener
        // below keeps opt-out in step with later changes to the same key. It is kept in a field,
        // as preferences hold their listeners only weakly.
        ThemeApp.mGoogleAnalytics.setAppOptOut(userPrefs.getBoolean(TRACKING_PREF_KEY, false));
        spChanged = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {

                if (TRACKING_PREF_KEY.equals(key)) {
                    ThemeApp.mGoogleAnalytics.setAppOptOut(sharedPrefs.getBoolean(key, false));
                }
            }
        };
        userPrefs.registerOnSharedPreferenceChangeListener(spChanged);
    }

    /**
     * Returns null before onCreate has run.
     */
    public static Context getAppContext() {
        return ThemeApp.context;
    }


    /**
     * Swaps the typeface behind five named platform fonts through FontsOverride. DEFAULT_BOLD gets
     * the regular weight, while the other four get the light one.
     */
    public void overrideFonts() {
        Log.i(TAG,"overrideFonts");

        FontsOverride.setDefaultFont(this, "DEFAULT", "Roboto-Light.ttf");
        FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Roboto-Light.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Roboto-Light.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "Roboto-Light.ttf");
    }


    /**
     * Sums the byte lengths of the top-level entries in the wallpaper and icon-request folders; it
     * does not walk into subfolders. A missing folder lists as null and adds 0. For example, two
     * 1,000-byte wallpapers and one 500-byte icon file give 2,500.
     */
    public static long getDirectorySize() {

        File dir_walls = new File(
                Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.wallpaper_external_storage_folder));

        File dir_icons = new File(
                Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.iconrequest_external_storage_folder));

        long size_walls = 0L;
        long size_icons = 0L;
        File[] files_walls = dir_walls.listFiles();
        if (files_walls != null) {
            for (File f : files_walls) {
                size_walls += f.length();
            }
        }

        File[] files_icons = dir_icons.listFiles();
        if (files_icons != null) {
            for (File f : files_icons) {
                size_icons += f.length();
            }
        }


        return size_walls + size_icons;

    }

    /**
     * Removes the wallpaper and icon-request folders themselves, each only if it exists as a
     * directory. Exceptions are reported to Crashlytics instead of thrown, so an exception on the
     * first folder skips the second.
     */
    public static void trimDirectory() {

        try {
            File dir_walls = new File(
                    Environment.getExternalStorageDirectory(),
                    context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.wallpaper_external_storage_folder));
            if(dir_walls.isDirectory()) {
                deleteDir(dir_walls);
            }


            File dir_icons = new File(
                    Environment.getExternalStorageDirectory(),
                    context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.iconrequest_external_storage_folder));
            if(dir_icons.isDirectory()) {
                deleteDir(dir_icons);
            }

        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * Deletes the internal cache folder and the external cache folder, then clears the image
     * loader's memory and disk caches if it is configured. Deletion exceptions are logged to
     * Crashlytics and do not stop the image loader step.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }

            File dir_cache = new File(
                    Environment.getExternalStorageDirectory(),
                    context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.cache_external_storage_folder));
            if(dir_cache.isDirectory()) {
                deleteDir(dir_cache);
            }

        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }


        if (ImageLoader.getInstance().isInited()) {
            Log.i(TAG,"ImageLoader.getInstance().isInited()");
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }

    }

    /**
     * Adds the top-level file lengths of the internal cache folder to those of the external folder
     * built from the same resources as cacheDir.
     */
    public static long getCacheSize() {
        long size = 0;

        for (File f : context.getCacheDir().listFiles()) {
            size += f.length();
        }

        File dir_cache = new File(
                Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.cache_external_storage_folder));

        long size_cache = 0L;
        File[] files_cache = dir_cache.listFiles();
        if (files_cache != null) {
            for (File f : files_cache) {
                size_cache += f.length();
            }
        }

        return size + size_cache;

    }

    /**
     * Deletes depth-first, because a directory must be empty before it can go: for a/b/c.jpg,
     * c.jpg is deleted first, then b, then a. The first failing child returns false and leaves the
     * rest in place. For a plain file, only the final delete runs.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
