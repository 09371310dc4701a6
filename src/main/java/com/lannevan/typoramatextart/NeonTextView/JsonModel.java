/*
 * Gson fills these fields from a preset: the top-level text and an attributes object holding font,
 * stroke, shadow and foregroundColor. Each getter returns its field as parsed, so a key or object
 * missing from the file comes back as null, and callers check each level before going deeper.
 */
package com.lannevan.typoramatextart.NeonTextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a neon preset, assets "Neons/&lt;name&gt;.json". Absent keys stay null.
 */
public final class JsonModel {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public String getText() {
        return text;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static final class Attributes {
        @SerializedName("font")
        @Expose
        private Font font;
        @SerializedName("stroke")
        @Expose
        private Stroke stroke;
        @SerializedName("shadow")
        @Expose
        private Shadow shadow;
        @SerializedName("foregroundColor")
        @Expose
        private ForegroundColor foregroundColor;

        public Font getFont() {
            return font;
        }

        public Stroke getStroke() {
            return stroke;
        }

        public Shadow getShadow() {
            return shadow;
        }

        public ForegroundColor getForegroundColor() {
            return foregroundColor;
        }
    }

    /** A font file name under assets "neons_fonts/" and the text size in pixels. */
    public static final class Font {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("size")
        @Expose
        private Float size;

        public String getName() {
            return name;
        }

        public Float getSize() {
            return size;
        }
    }
}
