package com.lornetro.circlons.wallpaper.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lornetro.circlons.ThemeApp;

/**
 * Shown when no wallpaper manifest has arrived yet; its button fetches the manifest again.
 */
public final class RetryFragment extends Fragment implements View.OnClickListener {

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
        ThemeApp.fetchWallpaperManifest();
    }
}
