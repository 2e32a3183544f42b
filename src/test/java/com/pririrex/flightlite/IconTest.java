/*
 * Robolectric tests for the icon side of the app: loading the icon arrays and the request list,
 * prefix search in IconDatabase, the content of IconDialog, and ThemeApp's storage size and delete
 * helpers. Each test drives the real classes, so the expected drawables, names and counts follow
 * from the app's resource arrays and the files the tests write.
 */
package com.pririrex.flightlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.BaseColumns;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pririrex.flightlite.core.icon.IconDatabase;
import com.pririrex.flightlite.core.icon.IconLoad;
import com.pririrex.flightlite.dialog.IconDialog;
import com.pririrex.flightlite.util.IconRequestList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Icon lists, icon search, the icon dialog and the storage helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class IconTest {

    /**
     * Robolectric's application, used for the package manager shadow, the database, the activity's
     * context and the cache folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers an activity with a MAIN/LAUNCHER filter in the shadow package manager, so a query
     * for the launcher intent, as CurrentActivities issues it, returns it.
     */
    private void addLauncherActivity(String packageName, String className) {
        ComponentName component = new ComponentName(packageName, className);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
        filter.addCategory("android.intent.category.LAUNCHER");
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void iconListsHoldTheArraysDrawablesAndRequestsNameUnthemedActivities() throws Exception {
        addLauncherActivity("com.android.chrome", "com.google.android.apps.chrome.Main");
        addLauncherActivity("com.example.notes", "com.example.notes.Main");
        IconLoad.loadIconCategories(app);
        // Blocks on aTaskIcons for up to ten seconds, so the icon lists and the request list are
        // filled before anything is asserted.
        IconLoad.aTaskIcons.get(10, TimeUnit.SECONDS);

        // Each list holds drawable ids in array order; weather appears in both New and Misc, so an
        // icon may belong to several categories.
        assertEquals(Arrays.asList(R.drawable.camera, R.drawable.weather), IconLoad.getIconsNew());
        assertEquals(Arrays.asList(R.drawable.calculator, R.drawable.camera, R.drawable.calendar), IconLoad.getIconsApps());
        assertEquals(Arrays.asList(R.drawable.chess, R.drawable.solitaire), IconLoad.getIconsGames());
        assertEquals(Arrays.asList(R.drawable.chrome, R.drawable.gmail), IconLoad.getIconsGoogle());
        assertEquals(Arrays.asList(R.drawable.settings, R.drawable.phone), IconLoad.getIconsSystem());
        assertEquals(Arrays.asList(R.drawable.weather, R.drawable.flashlight), IconLoad.getIconsMisc());
        assertEquals(Arrays.asList(R.drawable.phone, R.drawable.messages), IconLoad.getDocks());

        assertTrue(IconLoad.getCurrentActivities().contains("ComponentInfo{com.android.chrome/com.google.android.apps.chrome.Main}"));
        assertTrue(IconLoad.getCurrentActivities().contains("ComponentInfo{com.example.notes/com.example.notes.Main}"));
        // Chrome's component has an appfilter item and the notes one has none, so only notes
        // becomes a request.
        assertTrue(IconRequestList.mRequestList.contains("ComponentInfo{com.example.notes/com.example.notes.Main}"));
        assertFalse(IconRequestList.mRequestList.contains("ComponentInfo{com.android.chrome/com.google.android.apps.chrome.Main}"));
    }

    @Test
    public void searchFindsIconsByPrefixAndReturnsNullWithoutAMatch() {
        IconDatabase database = new IconDatabase(app);
        String[] columns = {BaseColumns._ID, IconDatabase.KEY_WORD, IconDatabase.KEY_ICON,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA};
        // A prefix query; "cam" matches camera alone. The cursor is read without moveToFirst, so
        // getWordMatches returns it already on its first row.
        Cursor cursor = database.getWordMatches("cam", columns);
        assertEquals(1, cursor.getCount());
        assertEquals("camera", cursor.getString(1));
        assertEquals(R.drawable.camera, cursor.getInt(2));
        // The intent data carries the rowid, as _id does.
        String rowId = cursor.getString(0);
        assertEquals(rowId, cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        cursor.close();

        // Both calendar and calculator begin with "cal", which gives two rows.
        Cursor calendarAndCalculator = database.getWordMatches("cal", columns);
        assertEquals(2, calendarAndCalculator.getCount());
        calendarAndCalculator.close();
        // No match yields null rather than an empty cursor, so callers must check for null before
        // reading.
        assertNull(database.getWordMatches("zebra", columns));

        // Looks the row up again by the rowid from the search and expects the same camera entry.
        Cursor word = database.getWord(rowId, columns);
        assertEquals("camera", word.getString(1));
        word.close();
    }

    @Test
    public void iconDialogShowsTheIconAndItsName() {
        // setupActivity takes MainActivity through create, start and resume, so its fragment
        // manager can show the dialog.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        new IconDialog(R.drawable.chess, "chess").show(activity.getSupportFragmentManager(), "icon");
        // Idling the main looper lets the dialog fragment's transaction commit, so the dialog
        // exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("chess", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());
        // getCreatedFromResId shows that the ImageView was set from the chess resource itself.
        assertEquals(R.drawable.chess, shadowOf(((android.widget.ImageView) dialog.getCustomView().findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals("Close", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    /**
     * Writes a file of the given number of zero bytes, creating the folder first, and returns it
     * so the test can measure or delete it.
     */
    private static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void storageHelpersCountTopLevelFilesAndDeleteTheFolders() throws Exception {
        File theme = new File(Environment.getExternalStorageDirectory(), "Themes/FlightLite");
        File walls = new File(theme, "Wallpapers");
        write(walls, "a.png", 10);
        File nested = new File(walls, "nested");
        write(nested, "b.png", 1000);
        write(new File(theme, "IconRequest"), "c.zip", 20);
        // 10 + 20 = 30 bytes for the two top-level files, plus nested.length(), the length File
        // reports for the nested folder itself; the 1000 bytes inside it are not counted.
        assertEquals(30 + nested.length(), ThemeApp.getDirectorySize());

        // Removes the Wallpapers and IconRequest folders with their nested content, after which
        // the measured size is 0.
        ThemeApp.trimDirectory();
        assertFalse(walls.exists());
        assertFalse(new File(theme, "IconRequest").exists());
        assertEquals(0, ThemeApp.getDirectorySize());

        write(app.getCacheDir(), "d.tmp", 7);
        write(new File(theme, "Cache"), "e.tmp", 5);
        // 7 bytes in the app cache plus 5 in the theme's Cache folder give 12.
        assertEquals(12, ThemeApp.getCacheSize());
        ThemeApp.trimCache(app);
        assertFalse(new File(theme, "Cache").exists());
        assertFalse(new File(app.getCacheDir(), "d.tmp").exists());

        File plain = write(theme, "plain.txt", 1);
        // deleteDir also accepts a plain file and returns true once it is gone.
        assertTrue(ThemeApp.deleteDir(plain));
        assertFalse(plain.exists());
    }
}
