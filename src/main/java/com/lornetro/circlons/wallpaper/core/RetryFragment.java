package com.lornetro.circlons.wallpaper.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lornetro.circlons.MainActivity;
import com.lornetro.circlons.ThemeApp;

/**
 * Shown by the set-wallpaper request when no wallpaper manifest has arrived yet. Its button carries
 * the request on: once the manifest is there (fetched again first when it is not), the request is
 * handled again, which opens the list, or this page again when the fetch failed.
 */
public final class RetryFragment extends Fragment implements View.OnClickListener, Runnable {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        Button retry = new Button(getActivity());
        retry.setText("Retry");
        retry.setOnClickListener(this);
        layout.addView(retry, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onClick(View v) {
        if (WallpaperCache.wallpapers == null) {
            ThemeApp.fetchWallpaperManifest(this);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        // The user may have left the page while the manifest was being fetched.
        if (isAdded()) {
            ((MainActivity) getActivity()).handleIntent(new Intent(Intent.ACTION_SET_WALLPAPER));
        }
    }
}
