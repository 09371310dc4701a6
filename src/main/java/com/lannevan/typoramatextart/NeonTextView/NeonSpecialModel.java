package com.lannevan.typoramatextart.NeonTextView;

/**
 * One neon style of the slider: its preview drawable and its preset name.
 */
public final class NeonSpecialModel {
    public final int drawable_image;
    public final String name;

    public NeonSpecialModel(int drawable_image, String name) {
        this.drawable_image = drawable_image;
        this.name = name;
    }
}
