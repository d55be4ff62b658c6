/*
 * Shows a grid of the wallpapers passed in through the fragment arguments and opens
 * WallpaperFullActivity for the one the user taps. onCreate reads the list from the arguments
 * under WallpaperFrag_data. onViewCreated builds a RecyclerView with a column count from resources
 * and a WallpaperAdapter whose listener is this fragment. onItemClick picks the tapped wallpaper
 * from the same list.
 */
package com.lornetro.circlons.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b.f_2;
import com.c.a.b.l;
import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.WallpaperFullActivity;
import com.lornetro.circlons.fragment.wallpaper.OnIconClickListener;
import com.lornetro.circlons.fragment.wallpaper.WallpaperAdapter;
import com.lornetro.circlons.wallpaper.core.Wallpaper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Fragment for the wallpaper section with a grid.
 */
public final class WallpaperFragment extends Fragment implements OnIconClickListener {
    /**
     * Set in onCreate before onViewCreated and onItemClick use it. The arguments must hold it as a
     * Serializable ArrayList under WallpaperFrag_data.
     */
    private ArrayList<Wallpaper> wallpapers;
    RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_list, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=super.getArguments();
        wallpapers = (ArrayList<Wallpaper>) bundle.getSerializable("WallpaperFrag_data");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A fixed size lets the RecyclerView avoid relaying itself out when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        //Column count is read from resources.
        int columnCount = getActivity().getResources().getInteger(R.integer.column_count_wallpaper);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        recyclerView.setLayoutManager(layoutManager);

        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), wallpapers);
        // Registered as the adapter's listener, so the adapter can call onItemClick below with a
        // tapped index.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    /*For Analytics*/
    @Override
    public final void onStart() {
        super.onStart();
        if(com.lornetro.circlons.util.AppUtils.isAnalyticsEnabled(getActivity()))
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("wallpaper");
    }

    @Override
    public final void onItemClick(int index) {
        //Stop the image loader's running tasks
        l engine = f_2.a().b;
        // Each of the two executors is shut down only when its paired boolean field on engine.a is
        // false. shutdownNow interrupts running tasks and drops queued ones.
        if(!engine.a.i_2) ((ExecutorService)engine.b).shutdownNow();
        if (!engine.a.j) ((ExecutorService) engine.c).shutdownNow();
        // Clears the e and f collections held by the same object.
        engine.e.clear();
        engine.f.clear();

        //Open the full wallpaper view
        Intent intent = new Intent(getActivity(), WallpaperFullActivity.class);
        // index is used directly on wallpapers, so it must be a valid position in the list given
        // to the adapter. The Wallpaper goes to the activity as an extra under
        // wallpaper_activity_data.
        intent.putExtra("wallpaper_activity_data", wallpapers.get(index));
        startActivity(intent);
    }
}
