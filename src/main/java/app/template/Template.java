/*
 * Describes a template layout: top and bottom images, a background, margin, padding and gravity
 * values, and a list of LinesItem entries for its text lines. Gson fills it by the SerializedName
 * keys; as a Parcelable it writes three strings, three floats and the typed list, and the Parcel
 * constructor reads them back in that order, building each LinesItem through LinesItem.CREATOR.
 * Equality and hashing cover every field.
 */
package app.template;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Template implements Parcelable {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);
    @SerializedName("bottom_image")
    private final String bottomImage;
    @SerializedName("background")
    private final String background;
    /**
     * The three Float fields may be null in memory, but writeToParcel requires all three to be
     * non-null.
     */
    @SerializedName("gravity")
    private final Float gravity;
    @SerializedName("margin")
    private final Float margin;
    /**
     * Must be non-null; the constructor checks it and hashCode calls it without a guard.
     */
    @SerializedName("lines")
    private ArrayList<LinesItem> lines;
    @SerializedName("padding")
    private final Float padding;
    @SerializedName("top_image")
    private final String topImage;

    public final String getBottomImage() {
        return this.bottomImage;
    }

    public final String getTopImage() {
        return this.topImage;
    }

    public final String getBackground() {
        return this.background;
    }

    public final Float getMargin() {
        return this.margin;
    }

    public final Float getPadding() {
        return this.padding;
    }

    public final Float getGravity() {
        return this.gravity;
    }

    /**
     * Returns the field itself, so adding or changing items through it alters this template's
     * equals and hashCode.
     */
    public final ArrayList<LinesItem> getLines() {
        return this.lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Template)) {
            return false;
        } else {
            // The lines comparison uses ArrayList equality, which checks size and then each
            // LinesItem in order with its equals.
            Template template = (Template) other;
            if (!Intrinsics.areEqual(this.bottomImage, template.bottomImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.topImage, template.topImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.background, template.background)) {
                return false;
            } else if (!Intrinsics.areEqual(this.margin, template.margin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.padding, template.padding)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gravity, template.gravity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lines, template.lines)) {
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    public int hashCode() {
        // 31-multiplier hash in equals' order, with null strings and Floats contributing 0; for
        // padding and gravity the multiply is folded into the step before, so each reads (result +
        // hash) * 31. With every nullable field null, the result reduces to lines.hashCode(),
        // which is 1 for an empty list.
        int result = this.bottomImage != null ? this.bottomImage.hashCode() : 0;
        int hash = (result * 31 + (this.topImage != null ? this.topImage.hashCode() : 0)) * 31;
        int gravityHash = 0;
        result = hash + (this.background != null ? this.background.hashCode() : 0);
        Float value = this.margin;
        int valueHash;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result * 31 + valueHash) * 31;
        value = this.padding;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.gravity;
        if (value != null) {
            gravityHash = value.hashCode();
        }

        return (result + gravityHash) * 31 + this.lines.hashCode();
    }

    @Override
    public String toString() {
        return "Template(bottomImage=" + this.bottomImage + ", topImage=" + this.topImage + ", background=" + this.background + ", margin=" + this.margin + ", padding=" + this.padding + ", gravity=" + this.gravity + ", lines=" + this.lines + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.bottomImage);
        parcel.writeString(this.topImage);
        parcel.writeString(this.background);
        // Each Float is unboxed for writeFloat; a null margin, padding or gravity fails the check
        // and throws after the three strings are already written.
        Float value = this.margin;
        Intrinsics.checkNotNull(value);
        parcel.writeFloat(value);
        value = this.padding;
        Intrinsics.checkNotNull(value);
        parcel.writeFloat(value);
        value = this.gravity;
        Intrinsics.checkNotNull(value);
        parcel.writeFloat(value);
        // Each element goes through its own writeToParcel; readNonNullLines reads them back with
        // createTypedArrayList, so the two calls must stay paired.
        parcel.writeTypedList(this.lines);
    }


    public Template(Parcel parcel) {
        // Floats are read as primitives, so a template rebuilt from a parcel always has non-null
        // margin, padding and gravity. requireParcel sits in the first argument because this(...)
        // must come first.
        this(requireParcel(parcel).readString()
                , parcel.readString()
                , parcel.readString()
                , parcel.readFloat()
                , parcel.readFloat()
                , parcel.readFloat()
                , readNonNullLines(parcel));
    }


    public Template(String bottomImage,
                    String topImage,
                    String background,
                    Float margin,
                    Float padding,
                    Float gravity,
                    ArrayList<LinesItem> lines) {
        Intrinsics.checkParameterIsNotNull(lines, "lines");
        this.bottomImage = bottomImage;
        this.topImage = topImage;
        this.background = background;
        this.margin = margin;
        this.padding = padding;
        this.gravity = gravity;
        this.lines = lines;
    }

    private static Parcel requireParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        return parcel;
    }

    /**
     * Throws if the parcel yields null instead of a list, keeping lines non-null.
     */
    private static ArrayList<LinesItem> readNonNullLines(Parcel parcel) {
        ArrayList<LinesItem> lines = parcel.createTypedArrayList(LinesItem.CREATOR);
        Intrinsics.checkNotNull(lines);
        return lines;
    }

    public static final class Creator implements Parcelable.Creator<Template> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Template createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new Template(parcel);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    }
}
