package com.lannevan.typoramatextart;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity with the eyedropper callback and the view-cache
 * hook that the screens override.
 */
public class CompactActivity extends AppCompatActivity {

    public void onEyeDropperTextClicked() { }

    public void _$_clearFindViewByIdCache() { }
}
