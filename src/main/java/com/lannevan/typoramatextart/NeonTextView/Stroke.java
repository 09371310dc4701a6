/*
 * Gson data holder for a stroke's color, opacity and width. A key absent from the JSON leaves its
 * boxed field null.
 */
package com.lannevan.typoramatextart.NeonTextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Stroke {

    @SerializedName("color")
    @Expose
    private Color color;
    /**
     * Unboxing a null opacity or width into an int throws NullPointerException.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity;
    @SerializedName("width")
    @Expose
    private Integer width;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

}
