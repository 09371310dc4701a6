/*
 * Shows the device's images in a grid and returns the one picked to the calling activity. onCreate
 * builds a GalleryAdapter over galleryImageUrls, registers this activity as its GalleryListener,
 * picks a three- or four-column grid and then fills the list from the MediaStore, newest first.
 * onFileReady sets RESULT_OK with a file URI for the given path and finishes. onActivityResult
 * also ends in onFileReady, for a request made with requestCode 110 when imageFilePath is set.
 */
package com.lannevan.typoramatextart.Gallery;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.text.on.photo.quotes.creator.R;

import app.editor.common.gallery.GalleryAdapter;
import app.editor.common.gallery.GalleryImage;
import app.editor.common.gallery.GalleryListener;
import app.editor.common.gallery.GallerySettings;

import java.util.ArrayList;
import java.util.HashMap;

public final class OpenGalleryactivity extends androidx.appcompat.app.AppCompatActivity implements GalleryListener {
    /**
     * View cache for _$_findCachedViewById, created on the first lookup and keyed by view id.
     */
    public HashMap _$_findViewCache;
    
    /**
     * Request code matched in onActivityResult; only a result for 110 with RESULT_OK goes on to
     * onFileReady.
     */
    public final int requestCode = 110;
    

    /**
     * Path handed to onFileReady after a matching result; while it is null, such a result only
     * shows an error toast.
     */
    public java.lang.String imageFilePath;
    

    public GalleryAdapter galleryAdapter;

    /**
     * List the adapter shows. loadGalleryImages appends to it, so each call adds the images after
     * those already present.
     */
    public final java.util.ArrayList<GalleryImage> galleryImageUrls = new ArrayList<>();
    
    /**
     * Looks a view up once and returns the cached instance afterwards. A null result is stored
     * too, but a null hit falls through to findViewById again.
     */
    public android.view.View _$_findCachedViewById(int p0) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View)_$_findViewCache.get(p0);
        if (view == null) {
            view = findViewById(p0);
            _$_findViewCache.put(p0, view);
        }
        return view;
    }
    
    /**
     * Queries the path and id of every external image, sorted by date taken in descending order,
     * and walks the cursor by position. Each path goes into a local list that is returned. Each
     * path is also wrapped as a GalleryImage and added to the adapter's list, which is refreshed
     * once at the end. A null cursor throws at getCount, which onCreate catches.
     */
    public final java.util.ArrayList<java.lang.String> loadGalleryImages(@org.jetbrains.annotations.NotNull()
    android.app.Activity context) {
        String[] projection = {"_data", "_id"};
        // Newest images first
        Cursor imagecursor = context.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "datetaken" + " DESC");
        ArrayList<String> galleryImageUrls = new ArrayList<>();
        int count = imagecursor.getCount();
        for (int i = 0; i < count; i++) {
            imagecursor.moveToPosition(i);
            galleryImageUrls.add(imagecursor.getString(imagecursor.getColumnIndex("_data")));
            String url = galleryImageUrls.get(i);
            this.galleryImageUrls.add(new GalleryImage(url));
        }
        // Needs galleryAdapter, so onCreate must create the adapter before any load.
        notifyGalleryChanged();
        return galleryImageUrls;
    }
    
    public final void notifyGalleryChanged() {
        galleryAdapter.notifyDataSetChanged();
    }
    
    public final void onFileReady(@org.jetbrains.annotations.NotNull()
    java.lang.String file) {
        // As the picker of a PICK_IMAGE request, the file goes back as the result's data.
        setResult(RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File(file))));
        finish();
    }
    
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == android.app.Activity.RESULT_OK) {
            if (imageFilePath != null) {
                onFileReady(imageFilePath);
            } else {
                Toast.makeText(this, String.valueOf(getResources().getString(R.string.something_went_wrong)),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code, or a result that is not OK, shows the feedback string
            // instead.
            Toast.makeText(this, String.valueOf(getResources().getString(R.string.would_u_like_to_send_feedback)),
                    Toast.LENGTH_LONG).show();
        }
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_galleryactivity);
        LinearLayout topPanel2 = (LinearLayout) _$_findCachedViewById(com.lannevan.typoramatextart.R.id.topPanel2);
        topPanel2.setVisibility(android.view.View.GONE);
        galleryAdapter = new GalleryAdapter(galleryImageUrls);
        galleryAdapter.setListener(this);
        // GallerySettings.layoutMode 55 gives three columns; any other value gives four.
        if (GallerySettings.layoutMode == 55) {
            RecyclerView galleryRecyclerview = (RecyclerView) _$_findCachedViewById(com.lannevan.typoramatextart.R.id.galleryRecyclerview);
            galleryRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            RecyclerView galleryRecyclerview = (RecyclerView) _$_findCachedViewById(com.lannevan.typoramatextart.R.id.galleryRecyclerview);
            galleryRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        }
        RecyclerView galleryRecyclerview = (RecyclerView) _$_findCachedViewById(com.lannevan.typoramatextart.R.id.galleryRecyclerview);
        galleryRecyclerview.setAdapter(galleryAdapter);
        // Loading runs last, after the adapter exists and is attached, because loadGalleryImages
        // notifies it.
        try {
            loadGalleryImages(this);
        } catch (Exception ignored) {
            // The gallery stays empty when the images cannot be queried
        }
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
    }
    
    public OpenGalleryactivity() {
        super();
    }
}
