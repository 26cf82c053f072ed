// Stand-in for PowerMenu's item click listener (see PowerMenu).
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
