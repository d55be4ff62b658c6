/*
 * Shows a grid of icon drawables whose resource ids arrive as a serializable ArrayList<Integer>
 * under the argument key "IconsGrid". onCreate reads that list, and onViewCreated wraps each id in
 * an IconItem and hands them to a new IconsAdapter with this fragment as its click listener.
 * onItemClick maps the clicked position back to the same list. In shortcut mode a click passes the
 * icon to ShortcutHelper; otherwise it looks up the icon's name in the shared icon database and
 * shows icon and name in a dialog.
 */
package com.lornetro.circlons.fragment.icons;

import android.app.SearchManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.ThemeApp;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.fragment.flags.ShortcutModeFlag;
import com.lornetro.circlons.fragment.wallpaper.IconsAdapter;
import com.lornetro.circlons.fragment.wallpaper.OnIconClickListener;
import com.lornetro.circlons.icons.core.IconItem;
import com.lornetro.circlons.icons.core.ShortcutHelper;
import com.lornetro.circlons.util.AppUtils;
import com.lornetro.circlons.util.ThemeUtils;

import java.util.ArrayList;

/**
 * A {@link Fragment} that shows a list of icons in a grid layout.
 */
public final class IconsGridFragment extends Fragment implements OnIconClickListener {

    RecyclerView recyclerView;

    /**
     * Resource ids in display order; adapter positions index straight into this list, so it must
     * stay in step with the adapter's icons.
     */
    private ArrayList<Integer> iconIds;

    @Override
    public final void onStart() {
        super.onStart();
        // Sets the tracker's screen name only when the user has analytics enabled.
        if (AppUtils.isAnalyticsEnabled(getActivity())) {
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("IconsGrid");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "IconsGrid" entry leaves iconIds null,
        // which onViewCreated treats as an empty grid.
        iconIds = (ArrayList<Integer>) getArguments().getSerializable("IconsGrid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons_grid, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        // The column count comes from an integer resource rather than a constant.
        int gridSize = getResources().getInteger(R.integer.column_count_icon);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridSize));
        ArrayList<IconItem> IconList = new ArrayList<>();
        // A null or empty id list yields an empty grid rather than an error.
        if (iconIds != null && iconIds.size() != 0) {
            for (int i = 0; i < iconIds.size(); i++) {
                IconList.add(new IconItem(iconIds.get(i)));
            }
        }
        IconsAdapter iconsAdapter = new IconsAdapter(getActivity());
        // Fills the adapter in the same order as iconIds, so a click at position i refers to
        // iconIds.get(i).
        iconsAdapter.icons.clear();
        iconsAdapter.icons.addAll(IconList);
        iconsAdapter.notifyDataSetChanged();
        iconsAdapter.listener = IconsGridFragment.this;
        recyclerView.setAdapter(iconsAdapter);
    }

    @Override
    public void onItemClick(int position) {
        int icon = iconIds.get(position);

        // The static flag is cleared before the shortcut is created, so it applies to a single
        // pick.
        if (ShortcutModeFlag.shortcutMode) {
            ShortcutModeFlag.setShortcutMode(false);
            ShortcutHelper.createShortcut(getActivity(), icon);
        } else {
            // findByIconId returns the cursor already moved to its first row, whose text column
            // holds the icon's display name.
            Cursor c = ThemeApp.iconPackManager.findByIconId(icon);
            try {
                String name = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

                // Dialog theme follows the app theme: type 0 selects the light theme and any other
                // value the dark one.
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_icon, false).theme(ThemeUtils.getThemeType(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK)
                        .positiveText("Close").callback(new DismissListener(this)).build();

                View view = dialog.getCustomView();
                TextView dialog_icon_name = (TextView) view.findViewById(R.id.icon_name);
                ImageView dialog_icon = (ImageView) view.findViewById(R.id.icon);

                dialog_icon_name.setText(name);
                dialog_icon.setImageResource(icon);

                dialog.show();
            } catch (Exception ex) {
                // Any failure while reading the row or building the dialog, such as no row yet for
                // this icon while indexing runs, ends here with a snackbar instead of a crash.
                Snackbar.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id.content), "Phone is still indexing the icons, please try again in some seconds", Snackbar.LENGTH_LONG).show();
            } finally {
                // The cursor is closed on both the success and failure paths.
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
