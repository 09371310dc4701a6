/*
 * Names the kinds of sticker a resource can be and parcels a value as its ordinal. ResourceInfo
 * and SpiralBean branch on it, and SpiralBean gives EFFECTS and MASK a single front image.
 */
package com.quanodor.camera.lite.store.kotlin.extend.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import quanodor.ui5;
import quanodor.xi5;

public enum StickerType implements Parcelable {
    NORMAL,
    MUSCLE,
    STATUS,
    CUTOUT_FOREGROUND,
    EFFECTS,
    TEXT,
    LOCAL,
    MASK;

    public static final StickerTypeCreator CREATOR = new StickerTypeCreator(null);

    public static final class StickerTypeCreator implements Parcelable.Creator<StickerType> {
        public StickerTypeCreator(ui5 marker) {
        }

        public StickerType createFromParcel(Parcel parcel) {
            xi5.f(parcel, "parcel");
            // Reads back the ordinal written by writeToParcel, so reordering or inserting
            // constants changes which value parceled data maps to. For example, a stored 7 is MASK
            // only while MASK stays eighth, and a number past the end throws.
            return StickerType.values()[parcel.readInt()];
        }

        public StickerType[] newArray(int size) {
            return new StickerType[size];
        }
    }

    StickerType() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        xi5.f(parcel, "parcel");
        parcel.writeInt(ordinal());
    }
}
