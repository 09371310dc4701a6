package app.editor.common.gallery;

/** One device image in the gallery grid. */
public final class GalleryImage {
    public final String path;

    public GalleryImage(String path) {
        this.path = path;
    }
}
