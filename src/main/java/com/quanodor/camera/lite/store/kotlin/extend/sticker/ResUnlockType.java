/*
 * Lists the ways a resource can be unlocked and parcels a value as its ordinal; ResourceInfo
 * parcels its unlockType this way.
 */
package com.quanodor.camera.lite.store.kotlin.extend.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import quanodor.ui5;
import quanodor.xi5;

public enum ResUnlockType implements Parcelable {
    NONE,
    SUBSCRIBE,
    INS,
    SHARE,
    INTEREST_AD;

    public static final ResUnlockTypeCreator CREATOR = new ResUnlockTypeCreator(null);

    public static final class ResUnlockTypeCreator implements Parcelable.Creator<ResUnlockType> {
        public ResUnlockTypeCreator(ui5 marker) {
        }

        public ResUnlockType createFromParcel(Parcel parcel) {
            xi5.f(parcel, "parcel");
            // Indexes values() by the stored ordinal, so the constants must keep their order.
            // Inserting one before INS would make a parceled INS (2) read back as the new
            // constant, and an out-of-range number throws ArrayIndexOutOfBoundsException.
            return ResUnlockType.values()[parcel.readInt()];
        }

        public ResUnlockType[] newArray(int size) {
            return new ResUnlockType[size];
        }
    }

    ResUnlockType() {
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
