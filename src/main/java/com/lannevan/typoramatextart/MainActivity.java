package com.lannevan.typoramatextart;

import android.os.Bundle;

/**
 * Shows the main layout; the eyedropper callback and view-cache clearing do nothing here.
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

}
