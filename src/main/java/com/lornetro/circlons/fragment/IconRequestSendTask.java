/*
 * Builds an icon request from the fragment's app list. In the background it empties and recreates
 * the files folder, writes one PNG per app and an appfilter.xml that maps each component to a
 * drawable name, then zips that folder into the request folder under the device name and OS
 * release. The host shows its dialog before the work and receives the request text after it. The
 * list is copied before the loop, so changes to fragment.icons during the run do not disturb it.
 */
package com.lornetro.circlons.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.lornetro.circlons.R;
import com.lornetro.circlons.fragment.wallpaper.IconRequestItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds the icon request for the apps still listed: each app's icon as a PNG and their appfilter
 * entries in the files folder, zipped into the request folder as DEVICE-RELEASE.zip; the request
 * text then goes to the host, which mails it.
 */
final class IconRequestSendTask extends AsyncTask<Void, Void, StringBuilder> {
    final IconRequestFragment fragment;

    IconRequestSendTask(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.host.showRequestDialog();
    }

    @Override
    protected StringBuilder doInBackground(Void... params) {
        File filesDir = new File(IconRequestFragment.filesDirPath);
        // Clearing first keeps files from an earlier request out of the new zip.
        IconRequestFragment.deleteRecursive(filesDir);
        filesDir.mkdirs();
        StringBuilder request = new StringBuilder("These apps are missing in "
                + fragment.getString(R.string.app_name) + ":\n\n");
        StringBuilder appfilter = new StringBuilder("<resources>\n");
        for (IconRequestItem app : new ArrayList<>(fragment.icons)) {
            // Lower-cased, with each run of other characters turned into one underscore: "My App
            // 2!" gives "my_app_2_". Titles that reduce to the same name share one PNG, and the
            // later write replaces the earlier one.
            String drawable = app.title.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
            String component = app.packageName + "/" + app.activityName;
            appfilter.append("    <item component=\"ComponentInfo{").append(component)
                    .append("}\" drawable=\"").append(drawable).append("\"/>\n");
            request.append(app.title).append('\n').append(component).append("\n\n");
            try {
                writeIcon(app.icon, new File(filesDir, drawable + ".png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        appfilter.append("</resources>\n");
        try {
            OutputStream out = new FileOutputStream(new File(filesDir, "appfilter.xml"));
            try {
                out.write(appfilter.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.zipDirectory(IconRequestFragment.filesDirPath, IconRequestFragment.iconRequestDirPath
                + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        return request;
    }

    private static void writeIcon(Drawable icon, File file) throws IOException {
        // Drawables with no intrinsic size, which report -1 (a plain colour, for example), are
        // drawn at 192 by 192 pixels.
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 192;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 192;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    @Override
    protected void onPostExecute(StringBuilder request) {
        // When the fragment has no host by the time the work ends, the request is not sent.
        if (fragment.host != null) {
            fragment.host.sendRequest(request);
        }
    }
}
