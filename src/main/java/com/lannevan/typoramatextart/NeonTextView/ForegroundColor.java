package com.lannevan.typoramatextart.NeonTextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a preset's text fill: a gradient when present, else the solid colour.
 */
public final class ForegroundColor {

    @SerializedName("gradient")
    @Expose
    private Gradient gradient;
    @SerializedName("color")
    @Expose
    private String color;

    public Gradient getGradient() {
        return gradient;
    }

    public String getColor() {
        return color;
    }

    /** Up to three colour strings and the angle in degrees (a multiple of 45). */
    public static final class Gradient {
        @SerializedName("colors")
        @Expose
        private List<String> colors;
        @SerializedName("direction")
        @Expose
        private Integer direction;

        public List<String> getColors() {
            return colors;
        }

        public Integer getDirection() {
            return direction;
        }
    }
}
