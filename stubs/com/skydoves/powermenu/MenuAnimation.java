// Stand-in for PowerMenu's popup animations (see PowerMenu); the stand-in pops up without one.
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_LEFT
}
