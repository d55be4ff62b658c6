/*
 * Background task that fills the icon search table from two parallel string arrays: drawable names
 * and the display names at the same index. Each name is resolved to a drawable id in this package,
 * and names without a drawable are skipped. Each icon found is inserted in its own transaction.
 */
package com.lornetro.circlons.icons.core;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.lornetro.circlons.R;
import com.lornetro.circlons.util.AppUtils;

/**
 * AsyncTask class used to index the icons on a background task.
 */
final class IconIndexTask extends AsyncTask<String, String, String> {

    Context context;
    SQLiteDatabase db;
    final IconDatabase owner;

    public IconIndexTask(IconDatabase owner, Context context, SQLiteDatabase db) {
        this.owner = owner;
        this.context = context;
        this.db = db;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final String doInBackground(String... aString) {

        String[] iconNames = context.getResources().getStringArray(R.array.icon_pack);
        // Must have at least as many entries as icon_pack, because it is read with the same index.
        String[] properICONName = context.getResources().getStringArray(R.array.icon_pack_names);
        for (int i = 0; i < iconNames.length; i++) {
            String drawableName = "drawable/" + iconNames[i];
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so such entries add no row.
            if (resId != 0) {
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();

                    values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, properICONName[i]);
                    values.put(SearchManager.SUGGEST_COLUMN_ICON_1, resId);
                    db.insertOrThrow(IconDatabase.FTS_VIRTUAL_TABLE, null, values);
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (AppUtils.isAnalyticsEnabled(context))
                        Crashlytics.logException(ex);
                } finally {
                    db.endTransaction();
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
