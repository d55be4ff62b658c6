package com.google.android.apps.muzei.api;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the Muzei host's art source API (Muzei is the host app, not served): the command
 * "next artwork" (1001) asks the source for an update, which runs on the service's worker thread,
 * and what the source publishes is kept where the host reads it, this service's own preferences.
 */
public abstract class MuzeiArtSource extends IntentService {
    public static final String ACTION_HANDLE_COMMAND = "com.google.android.apps.muzei.api.action.HANDLE_COMMAND";
    public static final String EXTRA_COMMAND_ID = "com.google.android.apps.muzei.api.extra.COMMAND_ID";
    public static final int BUILTIN_COMMAND_ID_NEXT_ARTWORK = 1001;
    public static final int UPDATE_REASON_USER_NEXT = 2;

    private final String name;

    protected MuzeiArtSource(String name) {
        super(name);
        this.name = name;
    }

    protected abstract void onUpdate(int reason);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_HANDLE_COMMAND.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_COMMAND_ID, 0) == BUILTIN_COMMAND_ID_NEXT_ARTWORK) {
            onUpdate(UPDATE_REASON_USER_NEXT);
        }
    }

    protected final void publishArtwork(Artwork artwork) {
        host().edit().putString("title", artwork.getTitle())
                .putString("imageUri", artwork.getImageUri().toString()).apply();
    }

    protected final Artwork getCurrentArtwork() {
        SharedPreferences host = host();
        if (!host.contains("imageUri")) {
            return null;
        }
        return new Artwork.Builder().title(host.getString("title", null))
                .imageUri(Uri.parse(host.getString("imageUri", null))).build();
    }

    private SharedPreferences host() {
        return getSharedPreferences("muzei_" + name, MODE_PRIVATE);
    }
}
