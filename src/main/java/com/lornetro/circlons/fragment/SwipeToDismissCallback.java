/*
 * Lets the user swipe icon-request items left or right to drop them from the request; dragging is
 * disabled.
 */
package com.lornetro.circlons.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lornetro.circlons.fragment.wallpaper.IconRequestAdapter;

final class SwipeToDismissCallback extends ItemTouchHelper.SimpleCallback {
    final IconRequestFragment fragment;

    SwipeToDismissCallback(IconRequestFragment fragment) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the same position from fragment.icons and the adapter's items, keeping both
        // lists in step. The position read again below is unchanged, since the adapter has not
        // been notified yet.
        fragment.icons.remove(viewHolder.getAdapterPosition());
        IconRequestAdapter adapter = fragment.adapter;
        int position = viewHolder.getAdapterPosition();
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinding from the removed position onward refreshes the positions of the items after
        // it.
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }
}
