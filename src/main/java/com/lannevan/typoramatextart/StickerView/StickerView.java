package com.lannevan.typoramatextart.StickerView;

import android.content.Context;
import android.widget.FrameLayout;

/** A sticker the editor can select; the editor reads and clears isCurrentSelected. */
public class StickerView extends FrameLayout {
    public boolean isCurrentSelected;

    public StickerView(Context context) {
        super(context);
    }
}
