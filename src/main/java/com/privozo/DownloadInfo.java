/*
 * Holds the state of one download (identity, file, byte progress, HTTP result and free-form
 * extras) and carries it across Android components as a Parcelable. An instance is built either by
 * copying a DownloadEntry or by reading a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor handle the same 21 values in the same order, so the two must change together.
 */
package com.privozo;

import android.os.Parcel;
import android.os.Parcelable;

import quanodor.DownloadEntry;

public class DownloadInfo implements Parcelable {
    public int httpCode;
    public long id;
    public String failMsg;
    public String fileName;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public int priority;
    public String mimeType;
    public long lastModified;
    public int supportNetWork;
    public String extraL;
    public String title;
    public String url;
    public String cookie;
    public int flags;

    /**
     * These five extras start as 0 or empty strings only for the no-argument constructor. The
     * other constructors overwrite them, so after a Parcel read they can be null if null was
     * written.
     */
    public int extraType = 0;
    public String extra1 = "";
    public String remark = "";
    public String extra2 = "";
    public String extra3 = "";

    public DownloadInfo() {
    }

    /**
     * Copies every field of the entry except the result fields. httpCode becomes -1 and failMsg an
     * empty string, so a fresh copy carries no HTTP result or failure text.
     */
    public DownloadInfo(DownloadEntry model) {
        lastModified = model.lastModified;
        title = model.title;
        mimeType = model.mimeType;
        status = model.status;
        fileName = model.fileName;
        currentBytes = model.currentBytes;
        totalBytes = model.totalBytes;
        httpCode = -1;
        failMsg = "";
        id = model.id;
        priority = model.priority;
        supportNetWork = model.supportNetWork;
        extraL = model.extraL;
        url = model.url;
        cookie = model.cookie;
        flags = model.flags;
        extraType = model.extraType;
        extra1 = model.extra1;
        remark = model.remark;
        extra2 = model.extra2;
        extra3 = model.extra3;
    }

    /**
     * Reads values strictly in the order writeToParcel writes them. A Parcel holds no field names,
     * so reordering or adding a field on only one side shifts every later read: for example,
     * status would be read where httpCode was written.
     */
    public DownloadInfo(Parcel in) {
        status = in.readInt();
        httpCode = in.readInt();
        id = in.readLong();
        failMsg = in.readString();
        fileName = in.readString();
        currentBytes = in.readLong();
        totalBytes = in.readLong();
        priority = in.readInt();
        mimeType = in.readString();
        lastModified = in.readLong();
        supportNetWork = in.readInt();
        extraL = in.readString();
        title = in.readString();
        url = in.readString();
        cookie = in.readString();
        flags = in.readInt();
        extraType = in.readInt();
        extra1 = in.readString();
        remark = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and typed arrays when a DownloadInfo arrives in
     * a Parcel.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags parameter shadows the field of the same name, which is why the field is written as
     * this.flags; the parameter itself is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.httpCode);
        dest.writeLong(this.id);
        dest.writeString(this.failMsg);
        dest.writeString(this.fileName);
        dest.writeLong(this.currentBytes);
        dest.writeLong(this.totalBytes);
        dest.writeInt(this.priority);
        dest.writeString(this.mimeType);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.supportNetWork);
        dest.writeString(this.extraL);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.cookie);
        dest.writeInt(this.flags);
        dest.writeInt(this.extraType);
        dest.writeString(this.extra1);
        dest.writeString(this.remark);
        dest.writeString(this.extra2);
        dest.writeString(this.extra3);
    }

    /**
     * Debug text covering the identity, status, progress and failure fields. url, cookie, flags
     * and most extras are left out.
     */
    @Override
    public String toString() {
        return "mId = " + id + ", title=" + title + ", mFileName=" + fileName + ", mStatus=" + status + ", mMimeType=" + mimeType + ", mFailMsg=" + failMsg + ", httpCode=" + httpCode + ", currentByte="
                + currentBytes + " mTotalBytes = " + totalBytes + " mSupportNetWork = " + supportNetWork + " mRemark = " + remark;
    }

}
