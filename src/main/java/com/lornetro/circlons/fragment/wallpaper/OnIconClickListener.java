/*
 * Callback that receives the adapter position of a clicked icon, icon-request or wallpaper row.
 */
package com.lornetro.circlons.fragment.wallpaper;

public interface OnIconClickListener {
    void onItemClick(int i);
}
