/*
 * Tests the wallpaper side: loading the manifest into UtilCat, the grid and its column setting,
 * the full view and its apply button, the retry screen, and the Muzei ArtSource. A local
 * HttpServer answers on the port of config_wallpaper_manifest_url_xxhdpi with files from a local
 * folder, so loading goes over real HTTP on another thread. waitFor polls while idling the main
 * looper. setUp clears UtilCat so each test starts with nothing loaded, and tearDown stops the
 * server so the port is free again.
 */
package com.pririrex.flightlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.pririrex.flightlite.core.wallpaper.ManifestParser;
import com.pririrex.flightlite.core.wallpaper.NodeCategory;
import com.pririrex.flightlite.core.wallpaper.RetryFragment;
import com.pririrex.flightlite.core.wallpaper.UtilCat;
import com.pririrex.flightlite.fragment.WallpaperFrag;
import com.pririrex.flightlite.fragment.WallpaperFullFrag;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;
import com.pririrex.flightlite.muzei.ArtSource;
import com.pririrex.flightlite.util.PrefHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The wallpaper manifest, grid, columns, full view, retry and Muzei source,
 * with stubs/wallpapers served on the port that config_wallpaper_manifest_url_xxhdpi names.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // UtilCat is static, so without this reset the previous test's categories would carry over
        // and change which screen the Wallpapers row opens.
        UtilCat.setValue(null);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Tests that never call serve leave server null; stop(0) closes at once without
            // waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Serves stubs/wallpapers, with manifest.json replaced when a manifest is given. */
    private void serve(final String manifest) throws Exception {
        String url = activity.getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        // Binds loopback on the port taken from the configured URL; if that port is busy, create
        // throws and the test fails.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", android.net.Uri.parse(url).getPort()), 0);
        server.createContext("/", exchange -> {
            // The path minus its leading slash names a file in the folder; a missing file makes
            // readAllBytes throw before any 200 response is sent.
            String name = exchange.getRequestURI().getPath().substring(1);
            // A given manifest string replaces only manifest.json, encoded as UTF-8, while images
            // still come from files; serve(null) serves every file from disk.
            byte[] body = manifest != null && name.equals("manifest.json") ? manifest.getBytes("UTF-8")
                    : Files.readAllBytes(new File("stubs/wallpapers", name).toPath());
            // Passing body.length sends a fixed-length response; closing the body stream in the
            // try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fails with "timed out" after 10 seconds. Each round idles the main looper so posted
        // callbacks run, then sleeps 20 ms to let the loading thread progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void loadManifest() throws Exception {
        serve(null);
        // UtilCat turning non-null is the only sign of a finished load that the tests wait on.
        ThemeApp.initializeWalls();
        waitFor(() -> UtilCat.getValue() != null);
    }

    private Fragment openDrawerItem(int position) {
        ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void manifestLoadsEveryCategoryAndWallpaperInOrder() throws Exception {
        loadManifest();
        ArrayList<NodeCategory> categories = UtilCat.getValue();
        // These values come from the served manifest.json: two categories in order, Flight with
        // three wallpapers, and URLs pointing at the local server.
        assertEquals(2, categories.size());
        assertEquals("Flight", categories.get(0).name);
        assertEquals("Extras", categories.get(1).name);
        assertEquals(3, categories.get(0).wallpaperList.size());
        assertEquals("Forest", categories.get(0).wallpaperList.get(2).name);
        assertEquals("Guest", categories.get(0).wallpaperList.get(2).author);
        assertEquals("http://127.0.0.1:8642/forest.png", categories.get(0).wallpaperList.get(2).url);
        assertEquals("http://127.0.0.1:8642/forest_thumb.png", categories.get(0).wallpaperList.get(2).thumbUrl);
        assertEquals("Sand", categories.get(1).wallpaperList.get(1).name);
    }

    @Test
    public void manifestWithoutTheExpectedFieldsLeavesTheWallpapersNotLoaded() throws Exception {
        // ManifestParser returns null both when a category lacks wallpapers and when the root
        // lacks categories. A served manifest with a wallpaper that has only a name likewise
        // leaves UtilCat null, and Wallpapers then opens RetryFragment.
        assertNull(new ManifestParser().getResults(new JSONObject("{\"categories\":[{\"name\":\"x\"}]}")));
        assertNull(new ManifestParser().getResults(new JSONObject("{\"walls\":[]}")));

        serve("{\"categories\":[{\"name\":\"x\",\"wallpapers\":[{\"name\":\"y\"}]}]}");
        ThemeApp.initializeWalls();
        // A failed load sets nothing to wait on, so a fixed half-second sleep gives it time to
        // finish before checking that UtilCat is still null.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UtilCat.getValue());
        assertTrue(openDrawerItem(1) instanceof RetryFragment);
    }

    @Test
    public void wallpapersShowTheFirstCategoryInTheGrid() throws Exception {
        loadManifest();
        // With the manifest loaded and no saved column count, row 1 shows the first category's
        // three wallpapers in two columns.
        assertTrue(openDrawerItem(1) instanceof WallpaperFrag);
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        // getView(0, null, grid) builds the first cell afresh, so its labels are read without
        // waiting for the grid's layout.
        assertEquals("Sky", ((android.widget.TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.wall_name)).getText().toString());
        assertEquals("Flight Lite", ((android.widget.TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.wall_author)).getText().toString());
    }

    @Test
    public void columnsDialogSavesTheChoiceAndRebuildsTheGrid() throws Exception {
        loadManifest();
        // Saving 3 columns makes the dialog preselect index 2, so index i stands for i+1 columns.
        // Picking index 0 therefore saves 1 column and rebuilds the grid with one.
        PrefHelper.setConfigColumns(activity, 3);
        openDrawerItem(1);
        RoboMenu menu = new RoboMenu(activity);
        // The fragment's menu is inflated into a RoboMenu, and the columns item goes through
        // onMenuItemSelected as an options-panel pick.
        activity.getSupportFragmentManager().findFragmentByTag(WallpaperFrag.FRAG_TAG).onCreateOptionsMenu(menu, activity.getMenuInflater());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_item_columns));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getSelectedIndex());
        dialog.setSelectedIndex(0);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, PrefHelper.getConfigColumns(activity));
        assertEquals(1, ((GridView) activity.findViewById(R.id.gridview)).getNumColumns());
    }

    @Test
    public void applyingAWallpaperSavesItsFileAndSetsIt() throws Exception {
        loadManifest();
        openDrawerItem(1);
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Cell 1 is Sunset; its image loads from the local server, so the test waits for a
        // drawable before tapping apply.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        final WallpaperFullFrag full = (WallpaperFullFrag) activity.getSupportFragmentManager().findFragmentByTag("wallpaperfull");
        final android.widget.ImageView image = (android.widget.ImageView) full.getView().findViewById(R.id.wallpaper_image);
        waitFor(() -> image.getDrawable() != null);

        full.getView().findViewById(R.id.wallpaper_apply).performClick();

        // Apply saves the file under Themes/FlightLite/Wallpapers by wallpaper name and sets it as
        // the system wallpaper. The directory size then equals that one file's length, and
        // trimDirectory brings it back to 0.
        File saved = new File(Environment.getExternalStorageDirectory(), "Themes/FlightLite/Wallpapers/Sunset.png");
        assertTrue(saved.isFile());
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(WallpaperManager.getInstance(app).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
        assertEquals(saved.length(), ThemeApp.getDirectorySize());
        ThemeApp.trimDirectory();
        assertEquals(0, ThemeApp.getDirectorySize());
    }

    @Test
    public void retryShowsItselfAgainUntilTheManifestHasLoaded() throws Exception {
        // With no server and nothing loaded, row 1 opens RetryFragment. A retry that still fails
        // shows a new RetryFragment instance within five looper seconds; after serve(null), the
        // next retry loads the manifest and WallpaperFrag takes its place.
        Fragment retry = openDrawerItem(1);
        assertTrue(retry instanceof RetryFragment);
        retry.getView().findViewById(R.id.button_retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Fragment again = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(again instanceof RetryFragment);
        assertNotEquals(retry, again);

        serve(null);
        again.getView().findViewById(R.id.button_retry).performClick();
        waitFor(() -> UtilCat.getValue() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WallpaperFrag);
    }

    @Test
    public void retryWaitingWhileTheScreenStopsOrRotatesReplacesOnlyTheShownRetry() throws Exception {
        // The controller lets the test pause, stop, restart and recreate the activity while a
        // retry is pending. A retry that fails while the activity is stopped still shows a new
        // RetryFragment once it resumes, and after recreate the new activity shows RetryFragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Fragment retry = openDrawerItem(1);
        retry.getView().findViewById(R.id.button_retry).performClick();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.start().resume();
        Fragment again = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(again instanceof RetryFragment);
        assertNotEquals(retry, again);

        again.getView().findViewById(R.id.button_retry).performClick();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RetryFragment);
    }

    /** Hands the intent to the source, as the running service's worker does, one command after another. */
    private static Artwork handle(ArtSource source, Intent intent) throws Exception {
        // onHandleIntent and getCurrentArtwork are not public on MuzeiArtSource, so they are
        // reached by reflection; calling them in turn on the test thread handles commands one
        // after another.
        Method onHandleIntent = MuzeiArtSource.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(source, intent);
        Method current = MuzeiArtSource.class.getDeclaredMethod("getCurrentArtwork");
        current.setAccessible(true);
        return (Artwork) current.invoke(source);
    }

    @Test
    public void nextArtworkCommandPublishesAnotherWallpaperOfTheManifest() throws Exception {
        // Starting the activity already asked to start ArtSource; that recorded service intent is
        // reused as the command once it is shown to name ArtSource.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ArtSource.class.getName(), command.getComponent().getClassName());
        loadManifest();

        ArtSource source = Robolectric.buildService(ArtSource.class, command).create().get();
        Artwork first = handle(source, command);
        // Two commands in a row must publish different tokens. The second token must be a manifest
        // wallpaper URL whose name, author and URL match the artwork's title, byline and image
        // URI.
        Artwork second = handle(source, command);
        assertNotNull(first);
        assertNotEquals(first.getToken(), second.getToken());
        boolean found = false;
        for (NodeCategory category : UtilCat.getValue()) {
            for (com.pririrex.flightlite.core.wallpaper.NodeWallpaper wall : category.wallpaperList) {
                // found is overwritten on each URL match, so the last matching wallpaper decides
                // the result.
                if (wall.url.equals(second.getToken())) {
                    found = wall.name.equals(second.getTitle()) && wall.author.equals(second.getByline())
                            && wall.url.equals(second.getImageUri().toString());
                }
            }
        }
        assertTrue(found);
    }

    @Test
    public void artSourceAsksForARetryWhileNothingIsLoaded() throws Exception {
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // With nothing loaded, the source publishes no artwork and records one retry under
        // retry_attempt in its muzeiartsource_ArtSource preferences.
        assertNull(handle(Robolectric.buildService(ArtSource.class, command).create().get(), command));
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("muzeiartsource_ArtSource", 0).getInt("retry_attempt", 0));
    }
}
