package com.lannevan.typoramatextart.StickerView;

import android.content.Context;

/** The custom sticker kind whose selection the editor's decoration back button checks. */
public class NewCustomStickerView extends StickerView {
    public NewCustomStickerView(Context context) {
        super(context);
    }
}
