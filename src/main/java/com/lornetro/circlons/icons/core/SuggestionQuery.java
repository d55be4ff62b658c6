package com.lornetro.circlons.icons.core;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import com.lornetro.circlons.ThemeApp;

import java.util.HashMap;

/**
 * Provides the raw query to get search suggestions from a
 * {@link IconDatabase} based on a search text.
 */
public final class SuggestionQuery {

    /**
     * Maps requested column names to SQL; the _ID and intent or shortcut id columns are all the
     * FTS rowid.
     */
    private static final HashMap<String, String> projectionMap; // Contains a projection map for the rows

    static {
        // creates a projection map that returns suggestions for the
        // search dialog and the search activity
        projectionMap = new HashMap<>();
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_ICON_1);
        projectionMap.put(BaseColumns._ID, "rowid AS " + BaseColumns._ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " + SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, "rowid AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
    }

    public IconDatabase database;

    /**
     * Creating an instance makes sure the database singleton exists; the static queries read
     * through ThemeApp.iconPackManager.
     */
    public SuggestionQuery(Context context) {
        database = IconDatabase.getInstance(context);
    }

    /**
     * Searches the dictionary for the entry with the given row id
     */
    public static Cursor queryByRowId(String rowId, String[] columns) {
        String selection = "rowid = ?";
        String[] selectionArgs = new String[]{rowId};
        return query(selection, selectionArgs, columns);
    }

    /**
     * Searches the dictionary for an entry matching the query
     */
    public static Cursor queryByPrefix(String query, String[] columns) {
        String selection = SearchManager.SUGGEST_COLUMN_TEXT_1 + " MATCH ?";
        // The trailing "*" turns the text into an FTS prefix match; for example "cam" matches
        // "camera".
        String[] selectionArgs = new String[]{query + "*"};
        return query(selection, selectionArgs, columns);
    }

    /**
     * Will execute the query in the sqlite directly
     */
    private static Cursor query(String selection, String[] selectionArgs, String[] columns) {
        /* The SQLiteBuilder provides a map for all possible columns requested to
         * actual columns in the database, creating a simple translation between the
         * columns requested from a projection and the columns in the database */
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(IconDatabase.FTS_VIRTUAL_TABLE);
        builder.setProjectionMap(projectionMap);

        // Any column requested that is not in the projection map makes the query throw.
        Cursor cursor = builder.query(ThemeApp.iconPackManager.getReadableDatabase(),
                columns, selection, selectionArgs, null, null, null);

        // Callers get null both when the query fails and when there are no rows; a cursor that is
        // returned is already on its first row.
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }
}
