/*
 * Shows the icon-request screen: a two-column grid of installed launcher activities that the user
 * can swipe away before sending the rest. Loading is a chain started in onActivityCreated, or
 * after storage permission is granted: AppFilterLoader reads the appfilter keys, then
 * InstalledAppsLoader fills icons and the adapter and hides the shared progress spinner. The swipe
 * callback and loaders reach into icons, adapter, progressBar and recyclerView directly, so these
 * must be set up before a loader finishes. The send menu item starts IconRequestSendTask, and
 * deleteRecursive and zipDirectory are file-system helpers.
 */
package com.lornetro.circlons.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.crashlytics.android.Crashlytics;
import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.ThemeApp;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.fragment.wallpaper.IconRequestAdapter;
import com.lornetro.circlons.fragment.wallpaper.IconRequestItem;
import com.lornetro.circlons.util.AppUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public final class IconRequestFragment extends Fragment {
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Built from the external storage root plus three string resources, so ThemeApp.getAppContext
     * must already return a context when this class is first loaded.
     */
    public static final String iconRequestDirPath =
            externalStoragePath +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder) +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder) +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder);
    /**
     * Same path as iconRequestDirPath with a trailing files segment.
     */
    static final String filesDirPath =
            externalStoragePath +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder) +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder) +
                    "/" +
                    ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder) +
                    "/" +
                    "files";
    public ActionMode actionMode;
    /**
     * Shared with InstalledAppsLoader, which appends to and returns this list, and with
     * SwipeToDismissCallback, which removes from it.
     */
    ArrayList<IconRequestItem> icons = new ArrayList<>();
    RecyclerView recyclerView;
    IconRequestAdapter adapter;
    IconRequestHost host;
    public CircularProgressBar progressBar;
    public InstalledAppsLoader installedAppsTask;
    public AppFilterLoader appFilterTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps icons and the task references across activity recreation.
        setRetainInstance(true);
        if (AppUtils.isAnalyticsEnabled(getActivity())) {
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("iconrequest");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_request_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The spinner belongs to the activity's layout, not this fragment's view; it is shown here
        // and hidden by the loader, the permission-denied path or onDestroyView.
        progressBar = (CircularProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerViewHeader item_header = (RecyclerViewHeader) view.findViewById(R.id.header);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        item_header.attachTo(recyclerView);
        adapter = new IconRequestAdapter(getActivity());
        // Swipes in either direction remove an item; see SwipeToDismissCallback.
        ItemTouchHelper.Callback callback = new SwipeToDismissCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ask for runtime permissions only on devices with SDK >= Android 6
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String s = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                String[] permissionString = new String[]{s};
                // Without the permission, loading waits until onRequestPermissionsResult sees a
                // grant; request code 2 must match the check there.
                requestPermissions(permissionString, 2);
            } else {
                appFilterTask = new AppFilterLoader(this);
                appFilterTask.execute();
            }
        } else {
            appFilterTask = new AppFilterLoader(this);
            appFilterTask.execute();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Loading starts only when exactly one result came back and it is a grant; an
            // interrupted request yields an empty array and takes the denied branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                appFilterTask = new AppFilterLoader(this);
                appFilterTask.execute();
            } else {
                // No loader will run on denial, so the spinner is hidden here; the snackbar action
                // only dismisses the message.
                progressBar.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Permission was Denied", Snackbar.LENGTH_LONG);
                snackbar.setAction("Dismiss", new SnackbarDismissListener(this, snackbar));
                snackbar.show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement IconRequestHost or this cast throws
        // ClassCastException.
        host = (IconRequestHost) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends any open action mode before the host reference is released.
        if (actionMode != null) {
            actionMode.finish();
        }
        host = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every item ends up checked, so the retained list comes back with all items checked.
        for (int i = 0; i < icons.size(); i++) {
            if (!icons.get(i).checked) {
                icons.get(i).checked = true;
            }
        }
        // Cancelling both tasks stops a late onPostExecute from touching views being destroyed,
        // since AsyncTask skips onPostExecute once cancelled.
        if (installedAppsTask != null)
            installedAppsTask.cancel(true);
        if (appFilterTask != null)
            appFilterTask.cancel(true);
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.icon_request, menu);
        MenuItem sendAll = menu.findItem(R.id.menu_send);
        sendAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_send:
                // A new task per tap, because an AsyncTask instance can execute only once.
                new IconRequestSendTask(this).execute();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes children depth first, then the file or directory itself. Only the top-level delete
     * result is returned, so a child that can't be deleted shows up as false when its non-empty
     * parent can't be removed. listFiles returns null for a plain file, which is then simply
     * deleted.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        File fileList[] = fileOrDirectory.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory())
                    deleteRecursive(fileList[i]);
                else
                    fileList[i].delete();
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Zips sourcePath into the file destF. Returns true only when the folder is readable and
     * writable and writing and closing the archive ended without an IOException. An inaccessible
     * source returns false before destF is opened.
     */
    public boolean zipDirectory(String sourcePath, String destF) {
        boolean result = false;
        File dir = new File(sourcePath);
        if (dir.canRead() && dir.canWrite()) {
            try {
                FileOutputStream dest = new FileOutputStream(destF);
                BufferedOutputStream buff = new BufferedOutputStream(dest, 2048);

                ZipOutputStream out = new ZipOutputStream(buff);

                // An empty base makes the source folder's own name the top-level folder inside the
                // archive.
                addToZip(sourcePath, out, "");

                out.close();
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (AppUtils.isAnalyticsEnabled(getActivity())) {
                    Crashlytics.logException(e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (AppUtils.isAnalyticsEnabled(getActivity())) {
                    Crashlytics.logException(e);
                }
            }
        }
        return result;
    }

    /**
     * Writes a file as one entry named base plus its name, or recurses into a directory with base
     * extended by the directory name and a slash. Worked case: zipping folder files that holds
     * a.png and sub/b.png gives entries files/a.png and files/sub/b.png. Missing paths and empty
     * directories add no entry.
     */
    private void addToZip(String path, ZipOutputStream zos, String base) throws IOException {
        int BUFFER = 1024;
        File f = new File(path);
        if (f.exists()) {
            byte data[] = new byte[BUFFER];
            String files[] = f.list();
            if (f.isFile()) {
                ZipEntry entry;
                FileInputStream fi = new FileInputStream(f.getAbsolutePath());
                try {
                    entry = new ZipEntry(base + f.getName());
                    zos.putNextEntry(entry);
                    int count;
                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    while ((count = fi.read(data)) > 0) {
                        zos.write(data, 0, count);
                    }
                } catch (ZipException ze) {
                    ze.printStackTrace();
                    if (AppUtils.isAnalyticsEnabled(getActivity())) {
                        Crashlytics.logException(ze);
                    }
                } finally {
                    // The entry is closed and the input stream released whether or not copying
                    // succeeded.
                    if (zos != null) {
                        zos.closeEntry();
                    }
                    fi.close();
                }
            } else if (files.length > 0) {
                for (String file : files) {
                    addToZip(path + "/" + file, zos, base + f.getName() + "/");
                }
            }
        }
    }
}
