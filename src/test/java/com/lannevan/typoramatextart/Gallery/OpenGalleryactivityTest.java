/*
 * Tests the gallery picker against the Images provider, registered under the "media" authority.
 * The provider answers every query with the same two rows. The tests check that the picker lists
 * them in that order in a four-column grid and returns a tapped file as a file URI result. They
 * also check that the grid stays empty when no provider is registered.
 */
package com.lannevan.typoramatextart.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenGalleryactivityTest {

    /** The device's image store, newest first, as MediaStore answers the picker's query. */
    public static class Images extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the picker's own projection, and each row holds two values, so
            // addRow throws unless the query asks for exactly two columns. Selection, arguments
            // and sort order are ignored, so the rows always come back in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/new.jpg", 2});
            cursor.addRow(new Object[]{"/sdcard/DCIM/old.png", 1});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void listsTheDeviceImagesInFourColumns() {
        // The provider is registered before the activity is built, so the picker's query during
        // setup already reaches it.
        Robolectric.setupContentProvider(Images.class, "media");
        OpenGalleryactivity gallery = Robolectric.buildActivity(OpenGalleryactivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.galleryRecyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("/sdcard/DCIM/new.jpg", gallery.galleryImageUrls.get(0).path);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aTapHandsThePickedFileBackAndCloses() {
        Robolectric.setupContentProvider(Images.class, "media");
        OpenGalleryactivity gallery = Robolectric.buildActivity(OpenGalleryactivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.galleryRecyclerview);
        // Position 1 is the second row, old.png. The result data is that path with the file scheme
        // put in front.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("file:///sdcard/DCIM/old.png", shadowOf(gallery).getResultIntent().getDataString());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutAnImageStoreTheGridStaysEmpty() {
        // No provider is registered here, and the picker ends up with an empty list rather than
        // failing.
        OpenGalleryactivity gallery = Robolectric.buildActivity(OpenGalleryactivity.class).setup().get();
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.galleryRecyclerview)).getAdapter().getItemCount());
    }
}
