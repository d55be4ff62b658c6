/*
 * Shared SQLite helper for a full-text (FTS3) table that maps icon display names to drawable
 * resource ids. Creating the table, on first open or after a version change, starts an
 * IconIndexTask that fills it in the background. findByIconId returns a cursor already moved to
 * its first matching row.
 */
package com.lornetro.circlons.icons.core;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornetro.circlons.ThemeApp;

@SuppressWarnings("HardCodedStringLiteral")
public final class IconDatabase extends SQLiteOpenHelper {

    public static final String FTS_VIRTUAL_TABLE = "circlons";
    private static final String DATABASE_NAME = "gseth_icons";
    private static IconDatabase instance;

    /**
     * Raising this version makes onUpgrade drop and rebuild the table.
     */
    private static final int DATABASE_VERSION = 57;

    public static IconDatabase getInstance(Context context) {
        if (instance == null) {
            // Built with the application context so the long-lived instance does not hold on to an
            // Activity.
            instance = new IconDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private IconDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE +
                " USING fts3(" +
                SearchManager.SUGGEST_COLUMN_TEXT_1 + ", " +
                SearchManager.SUGGEST_COLUMN_ICON_1 +
                ");");

        new IconIndexTask(this, ThemeApp.getAppContext(), db).execute();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: the table is dropped, recreated and re-indexed from resources.
        db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
        onCreate(db);
    }

    public Cursor findByIconId(int iconId) {
        String query = "SELECT docid as _id," + SearchManager.SUGGEST_COLUMN_TEXT_1 + ", " + SearchManager.SUGGEST_COLUMN_ICON_1 + " from " + FTS_VIRTUAL_TABLE + " where " + SearchManager.SUGGEST_COLUMN_ICON_1 + " MATCH '" + iconId + "';";
        Cursor cur = getWritableDatabase().rawQuery(query, null);
        if (cur != null) {
            try {
                // On no match the cursor is still returned, positioned past its empty result set,
                // so callers must cope with a missing row.
                cur.moveToFirst();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return cur;
    }
}
