/*
 * Models one downloadable store resource with its topic, URLs, local file, pricing and unlock
 * state, and moves it between Android components as a Parcelable. The primary constructor sets
 * every field the others rely on, including the defaults isAvailable true, unlockType NONE and
 * dimension 1. The shorter constructors fill fixed placeholder values, and the JSON constructor
 * then overwrites pricing, size and unlock fields from a store item. writeToParcel and
 * ResourceInfoCreator.createFromParcel must keep the same field order, and equality depends on the
 * id alone.
 */
package com.quanodor.camera.lite.store.kotlin.extend.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import quanodor.AppFlags;
import quanodor.ResourceUnlockUtils;
import quanodor.ui5;
import quanodor.xi5;

public class ResourceInfo implements Parcelable {

    public final int topicId;
    public final int topicType;
    public boolean isLocal;
    public final String downloadUrl;
    public final String thumbnailUrl;
    public String filePath;
    public final String logPrefix;
    public ResUnlockType unlockType;
    public int collectStatus;

    public final void setId(String str) {
        xi5.f(str, "<set-?>");
        this.id = str;
    }

    public final void setTopicName(String str) {
        xi5.f(str, "<set-?>");
        this.topicName = str;
    }

    public final void setFilePath(String str) {
        xi5.f(str, "<set-?>");
        this.filePath = str;
    }

    public String id;
    public String topicName;
    public String author;
    public String title;
    public final String description;
    /**
     * isFree comes from an int argument in the primary constructor, where any non-zero value means
     * true. isAvailable starts true and is changed later by the JSON constructor, by subclasses or
     * by a Parcel read.
     */
    public boolean isFree;
    public boolean isAvailable;
    public final StickerType stickerType;
    public int price;
    public int templateType;
    public String originUrl;

    public String fileSize;
    public String fileMd5;
    public int width;
    public int height;
    public int iconStatus;

    public String extraPayload;

    public String recId;

    public String strategy;

    public int reserved;

    public String extraData;

    public int extraCount;

    public int dimension;

    @Override
    public boolean equals(Object o) {
        // Two resources are equal when xi5.b accepts their ids. Anything that is not a
        // ResourceInfo falls back to Object identity and therefore is not equal to this.
        if (o instanceof ResourceInfo) {
            if (this == o) {
                return true;
            }
            return xi5.b(id, ((ResourceInfo) o).id);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals, and uses 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Assigns every field passed in, then sets the values no argument covers: isAvailable,
     * unlockType, dimension and logPrefix. Fields not listed here, such as width, height and
     * fileMd5, keep Java defaults until a later constructor step or a Parcel read sets them.
     */
    public ResourceInfo(String id,
            int topicId,
            String topicName,
            int topicType,
            String author,
            String title,
            String des,
            String downloadUrl,
            String thumbnailUrl,
            int isFree,
            String filePath,
            StickerType stickerType,
            int price,
            int template_type,
            String originUrl,
            int collectStatus) {
        this.id = id;
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicType = topicType;
        this.author = author;
        this.title = title;
        this.description = des;
        this.downloadUrl = downloadUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.isFree = isFree != 0;
        this.filePath = filePath;
        this.stickerType = stickerType;
        this.price = price;
        this.templateType = template_type;
        this.originUrl = originUrl;
        this.collectStatus = collectStatus;
        this.isAvailable = true;
        this.unlockType = ResUnlockType.NONE;
        this.dimension = 1;
        this.logPrefix = "ResourceInfo_";
    }

    // Bit 0x8000 of defaultsMask makes collectStatus default to 0
    public ResourceInfo(String id, int topicId, String topicName, int topicType, String author, String title, String description, String downloadUrl, String thumbnailUrl, int isFree, String filePath, StickerType stickerType, int price, int templateType, String originUrl, int collectStatus, int defaultsMask) {
        this(id, topicId, topicName, topicType, author, title, description, downloadUrl, thumbnailUrl, isFree, filePath, stickerType, price, templateType, originUrl, (defaultsMask & 32768) != 0 ? 0 : collectStatus);
    }

    public ResourceInfo(String id, String filePath, StickerType stickerType) {
        // Placeholder values: every text field empty, topic and price 0, templateType 1 and
        // originUrl null, with the mask setting collectStatus to 0.
        this(id, 0, "", 0, "", "", "", "", "", 0, filePath, stickerType, 0, 1, null, 0, 32768);
        xi5.f(id, "id");
        xi5.f(filePath, "filePath");
        xi5.f(stickerType, "type");
    }

    public ResourceInfo(String id, boolean isLocal) {
        // Uses the same placeholder values as the constructor above, with an empty file path and
        // NORMAL type; besides id, the caller only chooses isLocal.
        this(id, 0, "", 0, "", "", "", "", "", 0, "", StickerType.NORMAL, 0, 1, null, 0, 32768);
        xi5.f(id, "id");
        this.isLocal = isLocal;
    }

    public ResourceInfo(JSONObject json, int topicId, String categoryName) {
        // The JSON price is kept unless the item is marked paid (isPayed 1) without a positive
        // price, in which case price becomes 1. Example: isPayed 1 with price 0 gives 1, so the
        // item goes through the unlock check below. isPayed 0 with price 0 stays 0, and the item
        // is available.
        this(json.optString("id"), topicId, categoryName, 0, "", json.optString("name"), "",
                json.optString("templateUrl"),
                json.optString("staticUrl"),
                0, "", StickerType.NORMAL, (json.optInt("isPayed") != 1 || json.optInt("price") > 0) ? json.optInt("price") : 1, json.optInt("templateType"),
                json.optString("originUrl"),
                json.optInt("collectStatus"));
        xi5.f(json, "json");
        xi5.f(categoryName, "categoryName");
        String optString = json.optString("id");
        xi5.e(optString, "json.optString(\"id\")");
        String optString2 = json.optString("name");
        xi5.e(optString2, "json.optString(\"name\")");
        String optString3 = json.optString("templateUrl");
        xi5.e(optString3, "json.optString(\"templateUrl\")");
        String optString4 = json.optString("staticUrl");
        xi5.e(optString4, "json.optString(\"staticUrl\")");
        // SUBSCRIBE is the starting value, so payType 2 with AppFlags.insUnlockEnabled false ends
        // as SUBSCRIBE rather than INS. Unknown payType values fall to NONE.
        ResUnlockType unlockType = ResUnlockType.SUBSCRIBE;
        ResUnlockType none = ResUnlockType.NONE;
        this.dimension = json.optInt("dimension");
        this.fileSize = json.optString("fileSize");
        int optInt = json.optInt("width");
        this.width = optInt;
        // Missing or non-positive sizes fall back to 120 by 160, so width and height are always
        // positive after this constructor.
        if (optInt <= 0) {
            this.width = 120;
        }
        this.fileMd5 = json.optString("fileMd5");
        int optInt2 = json.optInt("height");
        this.height = optInt2;
        if (optInt2 <= 0) {
            this.height = 160;
        }
        this.iconStatus = json.optInt("iconStatus");
        // The unlock type is read from payType only for paid items; for other items it stays NONE
        // from the primary constructor.
        if (json.optInt("isPayed") == 1) {
            switch (json.optInt("payType")) {
                case 0:
                    unlockType = ResUnlockType.NONE;
                    break;
                case 1:
                    unlockType = ResUnlockType.SUBSCRIBE;
                    break;
                case 2:
                    if (AppFlags.insUnlockEnabled) {
                        unlockType = ResUnlockType.INS;
                        break;
                    }
                    break;
                case 3:
                    unlockType = ResUnlockType.SHARE;
                    break;
                case 4:
                    unlockType = ResUnlockType.INTEREST_AD;
                    break;
                default:
                    unlockType = none;
                    break;
            }
            this.unlockType = unlockType;
        }
        // An item with a positive price is available only if ResourceUnlockUtils reports its id as
        // unlocked. An item with price 0 or less is set available.
        if (this.price > 0) {
            String id = this.id;
            if (id != null) {
                this.isAvailable = ResourceUnlockUtils.isUnlocked(id);
            }
        } else {
            this.isAvailable = true;
        }
        // The null fallback leaves strategy and recId null, not empty, when their keys are absent.
        this.strategy = json.optString("strategy", null);
        this.recId = json.optString("recId", null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        xi5.f(dest, "dest");
        dest.writeString(id);
        dest.writeInt(topicId);
        dest.writeString(topicName);
        dest.writeInt(topicType);
        dest.writeString(author);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(downloadUrl);
        dest.writeString(thumbnailUrl);
        dest.writeInt(isFree ? 1 : 0);
        dest.writeString(filePath);
        // writeParcelable also stores the class name, so the reader can rebuild the enum through
        // that class's CREATOR.
        dest.writeParcelable(stickerType, flags);
        dest.writeInt(price);
        dest.writeInt(templateType);
        dest.writeString(originUrl);
        dest.writeInt(collectStatus);
        dest.writeInt(isAvailable ? 1 : 0);
        dest.writeInt(isLocal ? 1 : 0);
        dest.writeString(fileSize);
        dest.writeString(fileMd5);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(iconStatus);
        dest.writeParcelable(unlockType, flags);
        dest.writeString(extraPayload);
        dest.writeString(recId);
        dest.writeString(strategy);
        dest.writeString(extraData);
        dest.writeInt(extraCount);
        dest.writeInt(dimension);

    }

    public static final class ResourceInfoCreator implements Parcelable.Creator<ResourceInfo> {
        public ResourceInfoCreator(ui5 marker) {
        }

        /**
         * Rebuilds the object through the primary constructor, then overwrites isAvailable,
         * unlockType, dimension and the remaining fields from the Parcel. Null strings among the
         * constructor arguments become empty strings, except originUrl, and a missing sticker type
         * becomes NORMAL.
         */
        public ResourceInfo createFromParcel(Parcel parcel) {
            xi5.f(parcel, "parcel");
            String readId = parcel.readString();
            String id = readId;
            if (readId == null) {
                id = "";
            }
            int topicId = parcel.readInt();
            String readTopicName = parcel.readString();
            String topicName = readTopicName;
            if (readTopicName == null) {
                topicName = "";
            }
            int topicType = parcel.readInt();
            String readAuthor = parcel.readString();
            String author = readAuthor;
            if (readAuthor == null) {
                author = "";
            }
            String readTitle = parcel.readString();
            String title = readTitle;
            if (readTitle == null) {
                title = "";
            }
            String readDescription = parcel.readString();
            String description = readDescription;
            if (readDescription == null) {
                description = "";
            }
            String readDownloadUrl = parcel.readString();
            String downloadUrl = readDownloadUrl;
            if (readDownloadUrl == null) {
                downloadUrl = "";
            }
            String readThumbnailUrl = parcel.readString();
            String thumbnailUrl = readThumbnailUrl;
            if (readThumbnailUrl == null) {
                thumbnailUrl = "";
            }
            int isFree = parcel.readInt();
            String readFilePath = parcel.readString();
            String filePath = readFilePath;
            if (readFilePath == null) {
                filePath = "";
            }
            // The class loader of the creator's class resolves the enum class named in the Parcel.
            StickerType readParcelable = parcel.readParcelable(ResourceInfo.CREATOR.getClass().getClassLoader());
            StickerType stickerType = readParcelable != null ? readParcelable : StickerType.NORMAL;
            int price = parcel.readInt();
            int templateType = parcel.readInt();
            String originUrl = parcel.readString();
            int collectStatus = parcel.readInt();

            ResourceInfo resourceInfo = new ResourceInfo(id, topicId, topicName, topicType, author, title, description, downloadUrl, thumbnailUrl, isFree,
                    filePath,
                    stickerType, price, templateType, originUrl, collectStatus);
            resourceInfo.isAvailable = ((parcel.readInt()) != 0);
            resourceInfo.isLocal = ((parcel.readInt()) != 0);
            resourceInfo.fileSize = parcel.readString();
            resourceInfo.fileMd5 = parcel.readString();
            resourceInfo.width = parcel.readInt();
            resourceInfo.height = parcel.readInt();
            resourceInfo.iconStatus = parcel.readInt();
            // unlockType is taken as read, with no NONE fallback, so a null value that was written
            // comes back as null.
            resourceInfo.unlockType = (ResUnlockType) parcel.readParcelable(ResourceInfo.CREATOR.getClass().getClassLoader());
            resourceInfo.extraPayload = parcel.readString();
            resourceInfo.recId = parcel.readString();
            resourceInfo.strategy = parcel.readString();
            resourceInfo.extraData = parcel.readString();
            resourceInfo.extraCount = parcel.readInt();
            resourceInfo.dimension = parcel.readInt();
            return resourceInfo;
        }

        public ResourceInfo[] newArray(int size) {
            return new ResourceInfo[size];
        }
    }

    public static final ResourceInfoCreator CREATOR = new ResourceInfoCreator(null);
}
