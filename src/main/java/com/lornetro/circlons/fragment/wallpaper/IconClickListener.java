/*
 * Passes a click on an icon cell to IconsAdapter's listener with the position captured at bind
 * time; with no listener set, the click is dropped.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
    final int position;
    final IconsAdapter adapter;

    IconClickListener(IconsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
