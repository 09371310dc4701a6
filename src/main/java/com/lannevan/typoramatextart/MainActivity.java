/*
 * Hosts the home layout and turns a gallery pick into an editor launch: openGalleryIntent starts
 * the picker, and a successful result opens Editor_Activity with the picked image's uri.
 */
package com.lannevan.typoramatextart;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The older home: the canvas-size presets (PresetFragment, in the layout), each opening
 * Editor_Activity; the eyedropper callback and view-cache clearing do nothing here.
 */
public final class MainActivity extends CompactActivity {

    @Override
    public void onEyeDropperTextClicked() { }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.text.on.photo.quotes.creator.R.layout.activity_main);
    }

    @Override
    public void _$_clearFindViewByIdCache() { }

    public void openGalleryIntent(boolean fromBackground) {
        // Using Editor_Activity.PICK_IMAGE as the request code is what lets onActivityResult below
        // recognise the reply.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Editor_Activity.PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Editor_Activity.PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The uri goes under "imageUri", the first key Editor_Activity reads; a cancelled pick
            // or a reply without data starts nothing.
            startActivity(new Intent(this, Editor_Activity.class).putExtra("imageUri", data.getDataString()));
        }
    }

    public void seeAllClick(String catName, int position) {
        Editor_Activity.showSeeAll(this, catName);
    }
}
