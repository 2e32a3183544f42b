package com.pririrex.flightlite.core.icon;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.util.Log;

import com.pririrex.flightlite.ThemeApp;

import java.util.HashMap;

/**
 * Search over the FTS table "icon", using the search-suggestion column names so results can feed
 * the search UI directly.
 */
public class IconDatabase {

    //The columns included in the icon table
    public static final String KEY_WORD = SearchManager.SUGGEST_COLUMN_TEXT_1;
    public static final String KEY_ICON = SearchManager.SUGGEST_COLUMN_ICON_1;
    private static final String TAG = "IconDatabase";

    /**
     * The builder only accepts requested columns that are keys in this map, and rewrites each key
     * to its mapped expression.
     */
    private static final HashMap<String, String> mColumnMap = buildColumnMap();
    private static final String FTS_VIRTUAL_TABLE = "icon";
    public IconLoadHelper mDbHelper;

    /**
     * Builds a map for all columns that may be requested, which will be given to the
     * SQLiteQueryBuilder. This is a good way to define aliases for column names, but must include
     * all columns, even if the value is the key. This allows the ContentProvider to request
     * columns w/o the need to know real column names and create the alias itself.
     */
    private static HashMap<String, String> buildColumnMap() {
        Log.i(TAG,"buildColumnMap");

        HashMap<String, String> columnMap = new HashMap<>();
        columnMap.put(KEY_WORD, KEY_WORD);
        columnMap.put(KEY_ICON, KEY_ICON);
        // Several suggestion columns are aliases of rowid, so _id and the intent ids carry the row
        // number.
        columnMap.put(BaseColumns._ID, "rowid AS " +
                BaseColumns._ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA);
        return columnMap;
    }

    public IconDatabase(Context context) {
        Log.i(TAG, "IconDatabase");

        mDbHelper = IconLoadHelper.getInstance(context);
    }

    /**
     * Returns a Cursor positioned at the word specified by rowId
     *
     * @param rowId      rowId of word to retrieve
     * @param columns    The columns to include, if null then all are included
     * @return Cursor positioned to matching word, or null if not found.
     */
    public Cursor getWord(String rowId, String[] columns) {
        Log.i(TAG, "getWord");
        Log.i(TAG, rowId);

        String selection = "rowid = ?";
        // rowId is bound as an argument, not pasted into the SQL.
        String[] selectionArgs = new String[] {rowId};

        return query(selection, selectionArgs, columns);

        /* This builds a query that looks like:
         *     SELECT <columns> FROM <table> WHERE rowid = <rowId>
         */
    }

    /**
     * Returns a Cursor over all words that match the given query
     *
     * @param query The string to search for
     * @param columns       The columns to include, if null then all are included
     * @return Cursor over all words that match, or null if none found.
     */
    public Cursor getWordMatches(String query, String[] columns) {
        Log.i(TAG, "getWordMatches");
        Log.i(TAG, query);

        String selection = KEY_WORD + " MATCH ?";
        // The trailing "*" makes this a prefix match. For example, "cam" also matches "camera".
        String[] selectionArgs = new String[] {query+"*"};

        return query(selection, selectionArgs, columns);

        /* This builds a query that looks like:
         *     SELECT <columns> FROM <table> WHERE <KEY_WORD> MATCH 'query*'
         * which is a full-text search for the query text (plus a wildcard) inside the word column.
         *
         * - "rowid" is the unique id for all rows but we need this value for the "_id" column in
         *    order for the Adapters to work, so the columns need to make "_id" an alias for "rowid"
         * - "rowid" also needs to be used by the SUGGEST_COLUMN_INTENT_DATA alias in order
         *   for suggestions to carry the proper intent data.
         */
    }

    /**
     * Performs a database query.
     * @param selection The selection clause
     * @param selectionArgs Selection arguments for "?" components in the selection
     * @param columns The columns to return
     * @return A Cursor over all rows matching the query, or null if none found
     */
    private Cursor query(String selection, String[] selectionArgs, String[] columns) {
        Log.i(TAG, "query");
        Log.i(TAG,selection);

        /* The SQLiteBuilder provides a map for all possible columns requested to
         * actual columns in the database, creating a simple column alias mechanism
         * by which the ContentProvider does not need to know the real column names
         */
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(FTS_VIRTUAL_TABLE);
        builder.setProjectionMap(mColumnMap);

        Cursor cursor;
        cursor = builder.query(ThemeApp.getIconDatabase(),
                    columns, selection, selectionArgs, null, null, null);

        Log.i(TAG, selection);

        // An empty result returns null rather than an empty cursor, and that cursor is closed
        // here. A non-null cursor is positioned on its first row, and the caller must close it.
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }
}
