package com.lannevan.typoramatextart.NeonTextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a preset colour: a string Color.parseColor reads, e.g. "#FF00FF".
 */
public final class Color {

    @SerializedName("color")
    @Expose
    private String color;

    public String getColor() {
        return color;
    }
}
