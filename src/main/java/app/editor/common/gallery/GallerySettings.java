package app.editor.common.gallery;

/** How the gallery grid is laid out: 55 gives three columns, anything else four. */
public final class GallerySettings {
    public static int layoutMode = 0;

    private GallerySettings() { }
}
