/*
 * Content provider for icon search that routes query URIs to SuggestionQuery's static lookups over
 * the icon table. Its matcher recognises the whole table, a single row id, search-suggestion
 * queries and suggestion-shortcut refreshes. Table and suggestion queries prefix-match the
 * lowercased first selection argument, while row and shortcut queries look up the last path
 * segment as a row id. Inserts, updates and deletes are refused.
 */
package com.lornetro.circlons.icons.core;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Handles searching and suggesting  via the {@link SuggestionQuery} class
 */
public class SearchProvider extends SearchRecentSuggestionsProvider {
    public static String providerName = "SearchProvider";
    public static String authority = "com.lornetro.circlons.icons.core.SearchProvider";
    /**
     * Points at the whole-table path, which the matcher maps to DATABASE.
     */
    public static final Uri contentUri = Uri.parse("content://" + authority + "/circlons");
    public String tag = providerName;

    /**
     * Created in onCreate, which obtains the shared IconDatabase; the lookups used by query are
     * static.
     */
    private SuggestionQuery suggestions;

    // UriMatcher stuff
    private static final int DATABASE = 0;
    private static final int WORD_ID = 1;
    private static final int SEARCH_WORDS = 2;
    private static final int GET_WORD = 3;
    /**
     * Match codes are compared with these constants in query and getType; an unmatched Uri yields
     * UriMatcher.NO_MATCH and falls to the default branch.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * defines the matching for the provider
     *
     * @return matcher for the provider
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // to handle a query for the full database table
        matcher.addURI(authority, "circlons", DATABASE);
        // to get defintions...
        matcher.addURI(authority, "circlons/#", WORD_ID);
        // to get suggestions...
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_WORDS);
        // Both the bare suggestion path and one with a trailing segment map to SEARCH_WORDS; the
        // search text is read from selectionArgs, not from the path.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_WORDS);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, GET_WORD);
        // For the shortcut paths, the trailing segment is the row id that GET_WORD looks up.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", GET_WORD);
        return matcher;
    }

    public SearchProvider() {
        // Registers this authority with the recent-suggestions superclass in query-recording mode.
        setupSuggestions(authority, DATABASE_MODE_QUERIES);
    }

    // Android onCreate() because Android made
    // you extend their onCreate() so that's how we roll
    @Override
    public boolean onCreate() {
        // pass in whatever the heck implements Context
        suggestions = new SuggestionQuery(getContext());
        // Returning true reports the provider as successfully loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        switch (uriMatcher.match(uri)) {
            case DATABASE:
                // selectionArgs[0] carries the search text, so a call without it fails
                // immediately.
                if (selectionArgs == null) {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                // Text such as "Cam" is lowercased and becomes the FTS pattern "cam*", matching
                // names with a word starting with "cam".
                return SuggestionQuery.queryByPrefix(selectionArgs[0].toLowerCase(), new String[]{
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_ICON_1,
                });
            case WORD_ID:
                // as annoying as this is, gotta include the projections...
                return SuggestionQuery.queryByRowId(uri.getLastPathSegment(), new String[]{
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_ICON_1,
                });
            case SEARCH_WORDS:
                if (selectionArgs == null) {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                // Suggestion rows also carry the row id as intent data id, which the search
                // framework appends to the intent data when a suggestion is picked.
                return SuggestionQuery.queryByPrefix(selectionArgs[0].toLowerCase(), new String[]{
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_ICON_1,
                        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                });
            case GET_WORD:
                // Shortcut refresh returns the matching row with its id also exposed as the
                // shortcut id.
                return SuggestionQuery.queryByRowId(uri.getLastPathSegment(), new String[]{
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_ICON_1,
                        SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                });
            default:
                // Any other path is rejected.
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case SEARCH_WORDS:
                return SearchManager.SUGGEST_MIME_TYPE;
            case DATABASE:
                return "vnd.android.cursor.dir/vnd.example.android.searchabledict";
            case WORD_ID:
                return "vnd.android.cursor.item/vnd.example.android.searchabledict";
            case GET_WORD:
                return "vnd.android.cursor.item/vnd.android.search.suggest";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * @throws UnsupportedOperationException this is read-only access
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * @throws UnsupportedOperationException this is read-only access
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * @throws UnsupportedOperationException this is read-only access
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
