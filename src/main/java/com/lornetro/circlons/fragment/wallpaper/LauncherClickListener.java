/*
 * Debounces clicks on launcher cards. A click counts only if at least 500 ms have passed since the
 * last counted one, tracked in the adapter's shared lastClickTime. The holder's current adapter
 * position then goes to the listener.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.view.View;

final class LauncherClickListener implements View.OnClickListener {
    final LauncherViewHolder holder;
    final LauncherAdapter adapter;

    LauncherClickListener(LauncherViewHolder holder, LauncherAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        long timeClicked = System.currentTimeMillis();
        // Reaches the adapter through the holder; LauncherViewHolder passes that same adapter as
        // the adapter field.
        if (timeClicked - this.holder.adapter.lastClickTime >= 500L) {
            this.holder.adapter.lastClickTime = timeClicked;
            if (this.holder.adapter.listener != null) {
                this.holder.adapter.listener.onItemClick(this.holder.getAdapterPosition());
            }
        }
    }
}
