/*
 * Callback that receives the adapter position of a launcher card whose click passed the 500 ms
 * debounce.
 */
package com.lornetro.circlons.fragment.wallpaper;

public interface OnLauncherClickListener {
    void onItemClick(int i);
}
