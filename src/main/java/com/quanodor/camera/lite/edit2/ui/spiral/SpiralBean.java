/*
 * Describes one spiral or effect resource, built either from a JSON store item or from plain IDs,
 * and works out where its downloaded images live. The JSON constructor maps the resource type to a
 * sticker type. When the download URL passes the tk5.n check, it then derives front and back image
 * paths under ResourcePaths and sets isFree from whether those files exist. canLoadBitmaps later
 * tests whether the recorded paths actually decode.
 */
package com.quanodor.camera.lite.edit2.ui.spiral;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanodor.camera.lite.store.kotlin.extend.sticker.ResourceInfo;
import com.quanodor.camera.lite.store.kotlin.extend.sticker.StickerType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import quanodor.FaceConfig;
import quanodor.ResourcePaths;
import quanodor.ResourceType;
import quanodor.tk5;
import quanodor.xi5;

public final class SpiralBean extends ResourceInfo {

    /**
     * Absolute paths of the layer images, set only in the JSON constructor when the download URL
     * passes the tk5.n check. backImagePath stays null for EFFECTS and MASK items.
     */
    public String backImagePath;
    public String frontImagePath;
    public int index;
    public String thirdpartyTemplateId;

    /**
     * Builds an entry without JSON. The null JSON gives an empty id, name and URLs and a
     * templateType of 0, and SPIRAL maps to NORMAL. The id then becomes the image ID as text, and
     * the item is marked free whatever files are on disk.
     */
    public SpiralBean(int topicId, String topicName, int imageId, String title) {
        this(null, topicId, topicName, ResourceType.SPIRAL);
        xi5.f(topicName, "groupName");
        xi5.f(title, "name");
        setId(String.valueOf(imageId));
        xi5.f(title, "<set-?>");
        this.title = title;
        this.isFree = true;
    }

    public SpiralBean(JSONObject json, int topicId, String topicName, ResourceType type) {
        // The trailing mask 32768 makes collectStatus 0 in the parent. EFFECTS and MASK keep their
        // own sticker type, and every other resource type, including SPIRAL, becomes NORMAL.
        super(json == null ? "" : json.optString("id"), topicId, topicName, 0, "", json == null ? "" : json.optString("name"), "", json == null ? "" : json.optString("zipUrl"), json == null ? "" : json.optString("previewUrl"), 0, "", type == ResourceType.EFFECTS ? StickerType.EFFECTS : type == ResourceType.MASK ? StickerType.MASK : StickerType.NORMAL, 0, json == null ? 0 : json.optInt("templateType"), json == null ? null : json.optString("originUrl"), 0, 32768);
        this.index = -1;
        this.thirdpartyTemplateId = "";
        if (json != null) {
            // Here isAvailable is simply whether isPayed is not 1. Unlike ResourceInfo's JSON
            // constructor, this constructor consults no unlock record.
            this.isAvailable = json.optInt("isPayed") != 1;
            this.iconStatus = json.optInt("iconStatus");
            this.fileMd5 = json.optString("fileMd5");
            // Paths are derived only when tk5.n returns false for the download URL. Otherwise both
            // image paths stay null, and isFree keeps the false that the parent set from its
            // isFree argument 0.
            if (true ^ tk5.n(this.downloadUrl)) {
                StickerType stickerType = this.stickerType;
                // EFFECTS and MASK items use a single image whose name xi5.l builds from the
                // resource path and ".png". isFree records whether that file is present, and if it
                // is, filePath points at it.
                if (stickerType == StickerType.EFFECTS || stickerType == StickerType.MASK) {
                    File it = new File(xi5.l(ResourcePaths.INSTANCE.getResourcePath(this.downloadUrl), ".png"));
                    this.frontImagePath = it.getAbsolutePath();
                    boolean exists = it.exists();
                    this.isFree = exists;
                    if (exists) {
                        String absolutePath = it.getAbsolutePath();
                        xi5.e(absolutePath, "frontFile.absolutePath");
                        setFilePath(absolutePath);
                    }
                } else {
                    // Other types keep two images, back and front, inside the resource directory.
                    // One existing file is enough for isFree to be true.
                    File backFile = new File(ResourcePaths.INSTANCE.getResourcePath(this.downloadUrl), "back");
                    File frontFile = new File(ResourcePaths.INSTANCE.getResourcePath(this.downloadUrl), "front");
                    this.backImagePath = backFile.getAbsolutePath();
                    this.frontImagePath = frontFile.getAbsolutePath();
                    this.isFree = backFile.exists() || frontFile.exists();
                }
            }
            json.optInt("templateGender");
            String optString = json.optString("thirdpartyActivityId");
            xi5.e(optString, "it.optString(\"thirdpartyActivityId\")");
            xi5.f(optString, "<set-?>");
            String optString2 = json.optString("thirdpartyTemplateId");
            xi5.e(optString2, "it.optString(\"thirdpartyTemplateId\")");
            xi5.f(optString2, "<set-?>");
            this.thirdpartyTemplateId = optString2;
            // Each faceConfig entry becomes a FaceConfig tagged with thirdpartyTemplateId, so that
            // field has to be assigned before this loop.
            JSONArray optJSONArray = json.optJSONArray("faceConfig");
            if (optJSONArray != null) {
                ArrayList arrayList = new ArrayList();
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    arrayList.add(new FaceConfig(this.thirdpartyTemplateId, optJSONObject.optInt("sex"), optJSONObject.optString("faceId")));
                }
            }
            String optString3 = json.optString("gear");
            xi5.e(optString3, "it.optString(\"gear\")");
            xi5.f(optString3, "<set-?>");
        }
    }

    /**
     * Reports whether at least one recorded image path decodes into a bitmap, trying paths by the
     * same sticker-type split as the constructor. Decoded bitmaps are recycled before returning,
     * so this only tests whether the images decode and holds no memory afterwards. Null paths and
     * paths rejected by tk5.n are skipped, a failed decode counts as not loaded, and any Exception
     * makes the result false.
     */
    public final boolean canLoadBitmaps() {
        Bitmap frontBitmap = null;
        Bitmap backBitmap = null;
        try {
            if (this.stickerType == StickerType.EFFECTS || this.stickerType == StickerType.MASK) {
                String path = this.frontImagePath;
                if (path != null && !tk5.n(path)) {
                    frontBitmap = BitmapFactory.decodeFile(this.frontImagePath);
                }
            } else {
                String backPath = this.backImagePath;
                if (backPath != null && !tk5.n(backPath)) {
                    backBitmap = BitmapFactory.decodeFile(this.backImagePath);
                }
                String frontPath = this.frontImagePath;
                if (frontPath != null && !tk5.n(frontPath)) {
                    frontBitmap = BitmapFactory.decodeFile(this.frontImagePath);
                }
            }
            boolean loaded = backBitmap != null || frontBitmap != null;
            if (backBitmap != null) {
                backBitmap.recycle();
            }
            if (frontBitmap != null) {
                frontBitmap.recycle();
            }
            return loaded;
        } catch (Exception e) {
            return false;
        }
    }
}
