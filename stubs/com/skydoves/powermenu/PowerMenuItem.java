// Stand-in for PowerMenu's PowerMenuItem (skydoves PowerMenu, not usable from the registry): one entry.
package com.skydoves.powermenu;

public class PowerMenuItem {

    final CharSequence title;

    public PowerMenuItem(CharSequence title, boolean isSelected) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title.toString();
    }
}
