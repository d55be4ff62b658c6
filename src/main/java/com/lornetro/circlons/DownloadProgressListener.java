/*
 * Feeds download progress into the custom view of the activity's dialog, which
 * WallpaperLoadingListener builds and shows while setting the activity's loaded flag. Each
 * callback reveals the size texts and bar, sets the bar percentage and the kilobyte texts, colors
 * the texts for the theme, and hides the spinner once bytes arrive.
 */
package com.lornetro.circlons;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Updates the download dialog with percent and size while the activity's loaded flag is true.
 */
final class DownloadProgressListener implements ImageLoadingProgressListener {

    final WallpaperFullActivity activity;

    DownloadProgressListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int loaded, int total) {
        // After load finishes, loaded is false and later callbacks are ignored.
        if (activity.loaded == true) {
            View v = activity.dialog.getCustomView();
            TextView loaded_size = (TextView) v.findViewById(R.id.current);
            TextView total_size = (TextView) v.findViewById(R.id.total);
            TextView slash = (TextView) v.findViewById(R.id.slash);
            ProgressBar single = (ProgressBar) v.findViewById(R.id.progressHorizontal);

            loaded_size.setVisibility(View.VISIBLE);
            total_size.setVisibility(View.VISIBLE);
            slash.setVisibility(View.VISIBLE);
            single.setVisibility(View.VISIBLE);

            // Float math avoids truncating before rounding: 350000 of 1400000 bytes gives 25, and
            // 1 of 3 gives 33.
            int prog = Math.round(100.0f * loaded / total);
            single.setProgress(prog);

            // Theme type 0 takes the dark text color; any other value takes the light one.
            if (activity.getResources().getInteger(R.integer.themetype) == 0) {
                loaded_size.setTextColor(activity.getResources().getColor(R.color.textdark));
                total_size.setTextColor(activity.getResources().getColor(R.color.textdark));
            } else {
                loaded_size.setTextColor(activity.getResources().getColor(R.color.textlight));
                total_size.setTextColor(activity.getResources().getColor(R.color.textlight));
            }

            // Divides by 1000, not 1024, and truncates, so 1499 bytes shows as 1 KB.
            int load = loaded / 1000;
            int totalS = total / 1000;

            String s_loaded = Integer.toString(load);
            String s_total = Integer.toString(totalS);

            loaded_size.setText(s_loaded + " KB");
            total_size.setText(s_total + " KB");

            ProgressBar spinner = (ProgressBar) v.findViewById(R.id.wall_progressSpinner);
            // The counts are bytes, so the spinner hides as soon as more than five bytes are
            // reported, and this listener never shows it again.
            if (loaded > 5) {
                spinner.setVisibility(View.INVISIBLE);
            }
        }

    }
}
