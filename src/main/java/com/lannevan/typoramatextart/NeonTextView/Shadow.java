/*
 * Gson data holder for a shadow, with each field mapped to the JSON key named in its
 * SerializedName. The values are boxed, so a key missing from the JSON leaves its field null.
 */
package com.lannevan.typoramatextart.NeonTextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Shadow {

    /**
     * Expose only matters when Gson is built to exclude fields without it; the annotation keeps
     * these fields in that case.
     */
    @SerializedName("blurRadius")
    @Expose
    private Float blurRadius;
    @SerializedName("color")
    @Expose
    private Color color;
    @SerializedName("offsetX")
    @Expose
    private Float offsetX;
    @SerializedName("offsetY")
    @Expose
    private Float offsetY;
    /**
     * Unboxing a null value from this getter into a float throws NullPointerException.
     */
    @SerializedName("opacity")
    @Expose
    private Float opacity;

    public Float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(Float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(Float offsetX) {
        this.offsetX = offsetX;
    }

    public Float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(Float offsetY) {
        this.offsetY = offsetY;
    }

    public Float getOpacity() {
        return opacity;
    }

    public void setOpacity(Float opacity) {
        this.opacity = opacity;
    }

}
