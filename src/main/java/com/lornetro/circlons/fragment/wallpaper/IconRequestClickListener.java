/*
 * Passes a click on an icon-request row to IconRequestAdapter's listener, using the position fixed
 * when the row was bound; while no listener is set, the click is ignored.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.view.View;

final class IconRequestClickListener implements View.OnClickListener {
    final int position;
    final IconRequestAdapter adapter;

    IconRequestClickListener(IconRequestAdapter adapter, int position) {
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
