/*
 * Backs a Spinner with a caller-supplied list of HelpItem entries. The closed spinner shows only
 * the item title in one layout, while each open drop-down row shows icon and title on the theme
 * colour in another. A recycled view is reused when one is passed in, and its child views are
 * looked up again on every call because no view holder is kept.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.circlons.R;

import java.util.ArrayList;

final public class HelpSpinnerAdapter extends BaseAdapter {
    private ArrayList<HelpItem> items;
    private Context context;
    /**
     * Scratch references reassigned on every getView and getDropDownView call; nothing relies on
     * them between calls.
     */
    private ImageView icon;
    private TextView title;

    public HelpSpinnerAdapter(Context context, ArrayList<HelpItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position is used as the id.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // Inflating with a null parent means the layout params declared on the XML root are not
        // applied.
        if (view == null) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.fragment_help_spinner_ab, null);
        }
        title = (TextView) view.findViewById(R.id.txtTitle);
        title.setText(items.get(index).title);
        return view;
    }

    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.fragment_help_spinner, null);
        }
        // The background is set on every call, recycled views included, so each drop-down row gets
        // the theme colour.
        view.setBackgroundColor(context.getResources().getColor(R.color.theme));
        icon = (ImageView) view.findViewById(R.id.imgIcon);
        title = (TextView) view.findViewById(R.id.txtTitle);
        icon.setImageResource(this.items.get(index).icon);
        title.setText(items.get(index).title);
        return view;
    }
}
