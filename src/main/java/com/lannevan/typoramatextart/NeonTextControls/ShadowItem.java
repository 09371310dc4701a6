package com.lannevan.typoramatextart.NeonTextControls;

/**
 * One shadow option: its title, its tag (off, angle, blur, color, opacity) and whether it is
 * selected.
 */
public final class ShadowItem {
    public final String name;
    public final String tag;
    public boolean selected;

    public ShadowItem(String name, String tag, boolean selected) {
        this.name = name;
        this.tag = tag;
        this.selected = selected;
    }
}
