/*
 * Opens the Google+ address from a string resource with a view intent; when no app handles the
 * URI, a short toast is shown and nothing crashes.
 */
package com.lornetro.circlons.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lornetro.circlons.R;

/**
 * Opens the Google+ link of the contact page; a toast when nothing can open it.
 */
final class GplusClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    GplusClickListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public final void onClick(View v) {
        // The link is resolved on each tap, which needs the fragment attached.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(fragment.getString(R.string.contact_gplus)));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "Cannot find an app to open the link", Toast.LENGTH_SHORT).show();
        }
    }
}
