/*
 * Describes one watermark option: its data type, its icon and preview drawable IDs, and how it is
 * unlocked. It sits on ResourceInfo with an empty id, an empty file path and the NORMAL sticker
 * type. For that reason its own equals and hashCode compare these four fields instead of the
 * inherited comparison by id, which here is always empty.
 */
package com.quanodor.camera.lite.cutout.ui.watermark;

import com.quanodor.camera.lite.store.kotlin.extend.sticker.ResourceInfo;
import com.quanodor.camera.lite.store.kotlin.extend.sticker.StickerType;

import quanodor.WatermarkDataType;
import quanodor.WatermarkUnlockType;

public final class WatermarkBean extends ResourceInfo {

    /**
     * 水印属性标识
     */
    public final WatermarkDataType dataType;

    /**
     * 水印图标资源 ID
     */
    public final int iconResId;

    /**
     * 水印示例图
     */
    public final int iconPreviewResId;

    /**
     * 解锁标识
     */
    public final WatermarkUnlockType unlockType2;

    /**
     * Builds the parent through its (id, filePath, type) constructor with empty strings, leaving
     * the parent's text fields empty and its price at 0, then stores the four watermark fields.
     */
    public WatermarkBean(WatermarkDataType dataType, int iconResId, int iconPreviewResId, WatermarkUnlockType unlockType2) {
        super("", "", StickerType.NORMAL);
        this.dataType = dataType;
        this.iconResId = iconResId;
        this.iconPreviewResId = iconPreviewResId;
        this.unlockType2 = unlockType2;
    }

    // Bits 2, 4 and 8 of defaultsMask select the default for the matching argument
    public WatermarkBean(WatermarkDataType dataType, int iconResId, int iconPreviewResId, WatermarkUnlockType unlockType2, int defaultsMask) {
        // Example: mask 6 (2|4) keeps dataType and unlockType2 but sets both resource IDs to 0,
        // while mask 8 replaces unlockType2 with NONE. Bit 1 and bits above 8 have no effect.
        this(dataType, (defaultsMask & 2) != 0 ? 0 : iconResId, (defaultsMask & 4) != 0 ? 0 : iconPreviewResId,
                (defaultsMask & 8) != 0 ? WatermarkUnlockType.NONE : unlockType2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatermarkBean)) {
            return false;
        }
        WatermarkBean watermarkBean = (WatermarkBean) other;
        if (dataType != watermarkBean.dataType) {
            return false;
        }
        if (iconResId != watermarkBean.iconResId) {
            return false;
        }
        if (iconPreviewResId != watermarkBean.iconPreviewResId) {
            return false;
        }
        return unlockType2 == watermarkBean.unlockType2;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals checks, so equal beans get equal hash codes.
        int result = dataType.hashCode();
        result = 31 * result + iconResId;
        result = 31 * result + iconPreviewResId;
        result = 31 * result + unlockType2.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The field unlockType2 is printed under the label unlockType.
        StringBuilder sb = new StringBuilder("WatermarkBean(dataType=");
        sb.append(dataType);
        sb.append(", iconResId=");
        sb.append(iconResId);
        sb.append(", iconPreviewResId=");
        sb.append(iconPreviewResId);
        sb.append(", unlockType=");
        sb.append(unlockType2);
        sb.append(')');
        return sb.toString();
    }
}
