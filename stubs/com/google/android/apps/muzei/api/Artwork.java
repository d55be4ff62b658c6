package com.google.android.apps.muzei.api;

import android.net.Uri;

/** Stand-in for a Muzei artwork (the host's API, not served): a title and an image URI. */
public class Artwork {
    private String title;
    private Uri imageUri;

    public String getTitle() {
        return title;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public static class Builder {
        private final Artwork artwork = new Artwork();

        public Builder title(String title) {
            artwork.title = title;
            return this;
        }

        public Builder imageUri(Uri imageUri) {
            artwork.imageUri = imageUri;
            return this;
        }

        public Artwork build() {
            return artwork;
        }
    }
}
