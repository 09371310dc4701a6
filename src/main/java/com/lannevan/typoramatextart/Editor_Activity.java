package com.lannevan.typoramatextart;

import android.os.Bundle;

/**
 * Shows the editor layout; the eyedropper callback and view-cache clearing do nothing here.
 */
public final class Editor_Activity extends CompactActivity {

    @Override
    public void onEyeDropperTextClicked() { }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.text.on.photo.quotes.creator.R.layout.activity_editor_);

    }

    @Override
    public void _$_clearFindViewByIdCache() { }
}
