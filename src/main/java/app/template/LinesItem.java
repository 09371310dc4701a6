/*
 * Holds the display settings for one line of text: word count, font family, background, text
 * color, font size, padding, margin and tilt. Gson fills it by the SerializedName keys, and
 * Parcelable carries it between Android components: writeToParcel writes the eight fields in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in that order.
 * Only numberOfWords and textColor can change after construction, and both take part in equals and
 * hashCode.
 */
package app.template;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LinesItem implements Parcelable {
    public static final CreatorCreator CREATOR = new CreatorCreator(null);
    @SerializedName("background")
    private final String background;
    /**
     * Never null once built through either constructor, since both check it; hashCode relies on
     * that and calls hashCode on it without a guard.
     */
    @SerializedName("fontFamilly")
    private final String fontFamilly;
    @SerializedName("fontSize")
    private final float fontSize;
    @SerializedName("margin")
    private final float margin;
    /**
     * Mutable yet part of equals and hashCode, so changing it on an item held in a hash-based
     * collection leaves it filed under its old hash.
     */
    @SerializedName("numberOfWords")
    private int numberOfWords;
    @SerializedName("padding")
    private final float padding;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("tilt")
    private final float tilt;

    /**
     * requireParcel runs the null check inside the first argument because the call to this(...)
     * must be the constructor's first statement.
     */
    public LinesItem(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow writeToParcel's order. The
        // order is an int, two strings, four floats (fontSize, padding, margin, tilt), then
        // textColor. fontFamilly goes through readNonNullString, while background and textColor may
        // come back null.
        this(requireParcel(in).readInt(), readNonNullString(in), in.readString(),
                in.readFloat(), in.readFloat(), in.readFloat(),
                in.readFloat(), in.readString());

    }

    public LinesItem(int numberOfWords,
                     String fontFamilly,
                     String background,
                     float fontSize,
                     float padding,
                     float margin,
                     float tilt,
                     String textColor) {
        // Throws on a null font family before any field is set; background and textColor may be
        // null.
        Intrinsics.checkParameterIsNotNull(fontFamilly, "fontFamilly");
        this.numberOfWords = numberOfWords;
        this.fontFamilly = fontFamilly;
        this.background = background;
        this.fontSize = fontSize;
        this.padding = padding;
        this.margin = margin;
        this.tilt = tilt;
        this.textColor = textColor;
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getFontFamilly() {
        return this.fontFamilly;
    }

    public final float getFontSize() {
        return this.fontSize;
    }

    public final float getMargin() {
        return this.margin;
    }

    public final int getNumberOfWords() {
        return this.numberOfWords;
    }

    public final float getPadding() {
        return this.padding;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final float getTilt() {
        return this.tilt;
    }

    public final void setNumberOfWords(int numberOfWords) {
        this.numberOfWords = numberOfWords;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LinesItem)) {
            return false;
        } else {
            // The floats are boxed and compared with Float.equals, which compares bit patterns:
            // two NaN values count as equal, while 0.0f and -0.0f do not, unlike ==.
            LinesItem item = (LinesItem) other;
            if (this.numberOfWords != item.numberOfWords) {
                return false;
            } else if (!Intrinsics.areEqual(this.fontFamilly, item.fontFamilly)) {
                return false;
            } else if (!Intrinsics.areEqual(this.background, item.background)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.fontSize, item.fontSize)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.padding, item.padding)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.margin, item.margin)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.tilt, item.tilt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textColor, item.textColor)) {
                return false;
            } else {
                return true;
            }
        }
    }



    @Override
    public int hashCode() {
        // 31-multiplier hash over the fields in equals' order, with null strings contributing 0.
        // Float.hashCode uses the same bit pattern as Float.equals, so items that are equal share
        // a hash; for example numberOfWords 2 starts the chain at 2 * 31 + fontFamilly.hashCode().
        int result = Integer.hashCode(this.numberOfWords) * 31 + this.fontFamilly.hashCode();
        String text = this.background;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        int hash = (result * 31 + textHash) * 31 + Float.hashCode(this.fontSize);
        float value = this.padding;
        hash = (hash * 31 + Float.hashCode(value)) * 31 + Float.hashCode(this.margin);
        value = this.tilt;
        result = (hash * 31 + Float.hashCode(value)) * 31;
        text = this.textColor;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        return result + textHash;
    }

    @Override
    public String toString() {
        return "LinesItem(numberOfWords="
                + this.numberOfWords
                + ", fontFamilly="
                + this.fontFamilly
                + ", background="
                + this.background
                + ", fontSize="
                + this.fontSize
                + ", padding="
                + this.padding
                + ", margin="
                + this.margin
                + ", tilt="
                + this.tilt
                + ", textColor="
                + this.textColor
                + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the contract the Parcel constructor reads against; adding, removing
        // or reordering a field needs the same change there, or every later value is read from the
        // wrong position.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.numberOfWords);
        parcel.writeString(this.fontFamilly);
        parcel.writeString(this.background);
        parcel.writeFloat(this.fontSize);
        parcel.writeFloat(this.padding);
        parcel.writeFloat(this.margin);
        parcel.writeFloat(this.tilt);
        parcel.writeString(this.textColor);
    }

    private static Parcel requireParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        return parcel;
    }

    /**
     * Throws if the parcel holds null in this slot, keeping the font family non-null.
     */
    private static String readNonNullString(Parcel parcel) {
        String string = parcel.readString();
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Parcelable requires a public static field named CREATOR of this type; Android uses it to
     * rebuild items and arrays, as when a Template reads its typed list.
     */
    public static final class CreatorCreator implements Parcelable.Creator<LinesItem> {
        public CreatorCreator() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the no-argument one.
         */
        public CreatorCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public LinesItem createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new LinesItem(parcel);
        }

        @Override
        public LinesItem[] newArray(int size) {
            return new LinesItem[size];
        }

    }

}
