package app.editor.common.util;

/** Editor-wide sticker state shared by the sticker views. */
public final class StickerState {
    /** Whether sticker controls were last hidden through setControlsHiddenGlobally. */
    public static boolean controlsHidden;

    private StickerState() { }
}
