/*
 * Holds one process-wide set of editor flags and sizes. A single instance is built when the class
 * loads, and every getInstance call returns it, so a value set through one caller's setter is what
 * every other caller then reads.
 */
package com.lannevan.typoramatextart.typography.model;

public class SingeltonPattern {
    /**
     * Created eagerly during class initialization, so getInstance never returns null and never
     * builds a second object.
     */
    private static SingeltonPattern singleton = new SingeltonPattern();
    String screenSize;
    /**
     * Starts at 150 until setWidthHeight replaces it. The fields have package access, so classes
     * in this package can also change them directly without the setters.
     */
    int widthHeight = 150;
    boolean add_text = false;
    boolean flip = false;

    public boolean isBgCropedBitmap() {
        return bgCropedBitmap;
    }

    public void setBgCropedBitmap(boolean bgCropedBitmap) {
        this.bgCropedBitmap = bgCropedBitmap;
    }

    boolean bgCropedBitmap= false;
    boolean downloading = false;

    public boolean isEditorActivity() {
        return editorActivity;
    }

    public void setEditorActivity(boolean editorActivity) {
        this.editorActivity = editorActivity;
    }

    boolean editorActivity =false;

    public boolean isAdd_text() {
        return add_text;
    }

    public void setAdd_text(boolean add_text) {
        this.add_text = add_text;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public int getWidthHeight() {
        return widthHeight;
    }

    public void setWidthHeight(int widthHeight) {
        this.widthHeight = widthHeight;
    }

    private SingeltonPattern() {

    }

    protected static void demoMethod() {
        System.out.println("demoMethod for singleton");
    }

    public static SingeltonPattern getInstance() {
        return singleton;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String ScreenSize) {
        screenSize=ScreenSize;
    }
}
