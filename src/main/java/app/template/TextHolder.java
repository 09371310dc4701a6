/*
 * Pairs a string index with a TextStyle as an immutable value: both fields are final and rejected
 * if null at construction. Equality and hashing combine the two fields, so they depend on
 * TextStyle's own equals and hashCode.
 */
package app.template;

import runtime.NullChecks;

import style.TextStyle;

public final class TextHolder {
    public final String index;
    public final TextStyle style;

    public final String getIndex() {
        return this.index;
    }

    public final TextStyle getStyle() {
        return this.style;
    }

    public TextHolder(String index, TextStyle style) {
        NullChecks.checkParameterIsNotNull(index, "index");
        NullChecks.checkParameterIsNotNull(style, "style");
        this.index = index;
        this.style = style;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextHolder)) {
            return false;
        } else {
            TextHolder holder = (TextHolder) other;
            if (!NullChecks.areEqual(this.index, holder.index)) {
                return false;
            } else if (!NullChecks.areEqual(this.style, holder.style)) {
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    public int hashCode() {
        // No null guard is needed because the constructor rejects null for both fields; the two
        // hashes combine with the multiplier 31.
        int result = this.index.hashCode();
        return result * 31 + this.style.hashCode();
    }

    @Override
    public String toString() {
        return "TextHolder(index=" + this.index + ", style=" + this.style + ")";
    }
}
