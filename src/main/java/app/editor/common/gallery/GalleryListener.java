package app.editor.common.gallery;

/** Told the path of the image picked in the gallery grid. */
public interface GalleryListener {
    void onFileReady(String file);
}
