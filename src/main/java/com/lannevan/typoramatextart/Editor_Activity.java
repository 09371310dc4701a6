package com.lannevan.typoramatextart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.syrerix.thumbnilmaker.typography.view.StickerView;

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

    /**
     * Hides the controls of every sticker on the screen; the touched sticker then shows its own.
     */
    public void disableall() {
        disableall(getWindow().getDecorView());
    }

    private static void disableall(View view) {
        if (view instanceof StickerView) {
            ((StickerView) view).disableControls();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) disableall(((ViewGroup) view).getChildAt(i));
        }
    }
}
