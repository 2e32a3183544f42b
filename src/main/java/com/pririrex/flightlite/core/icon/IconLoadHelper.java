package com.pririrex.flightlite.core.icon;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pririrex.flightlite.R;

import java.util.LinkedHashSet;

/**
 * Opens the icon search database. On creation it fills the FTS table "icon" with one row per icon
 * name of the icon_pack arrays that has a drawable: the name as KEY_WORD, the drawable id as
 * KEY_ICON.
 */
public class IconLoadHelper extends SQLiteOpenHelper {

    private static final String TAG = "IconLoadHelper";
    private static final String DATABASE_NAME = "icons.db";
    private static final int DATABASE_VERSION = 1;
    private static final String FTS_VIRTUAL_TABLE = "icon";
    private static IconLoadHelper mInstance;
    private final Context mContext;

    private IconLoadHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * One helper per process, built on the application context.
     */
    public static synchronized IconLoadHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IconLoadHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate");
        db.execSQL("CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE + " USING fts3 ("
                + IconDatabase.KEY_WORD + ", " + IconDatabase.KEY_ICON + ")");

        Resources resources = mContext.getResources();
        int[] arrays = {R.array.icon_pack_new, R.array.icon_pack_apps, R.array.icon_pack_games,
                R.array.icon_pack_google, R.array.icon_pack_system, R.array.icon_pack_misc};
        // A name listed in several arrays gets one row.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (int array : arrays) {
            for (String name : resources.getStringArray(array)) {
                names.add(name);
            }
        }
        for (String name : names) {
            int icon = resources.getIdentifier("drawable/" + name, null, mContext.getPackageName());
            if (icon != 0) {
                ContentValues values = new ContentValues();
                values.put(IconDatabase.KEY_WORD, name);
                values.put(IconDatabase.KEY_ICON, icon);
                db.insert(FTS_VIRTUAL_TABLE, null, values);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
        onCreate(db);
    }
}
