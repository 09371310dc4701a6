/*
 * Collects the app's preference keys, storage folder names, download messages and limits. It also
 * holds a few mutable static positions that any class can read and overwrite as shared state.
 */
package com.lannevan.typoramatextart.typography.util;

import android.os.Environment;

public class Constants {

    public static final String MyPREFERENCES = "MyPrefs";
    public static final String LANGUAGE_SET = "language_set";
    /**
     * Evaluated once when the class initializes, from the external storage directory's absolute
     * path. Calling toString on a String returns the same text.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
    public static final String LANGUAGE = "language";
    public static final String EMPTY = "empty";
    public static final String RATE_US = "rate_us";
    public static final String PREMIUM = "premium";
    public static final String FREE = "free";
    /**
     * DOWNLOAD_DIRECTORY_NAME is a compile-time constant, so using it before its declaration is
     * legal and resolves to its value. This path is ".thumbnail/Fonts/Bold" and the next one is
     * ".thumbnail/Fonts/Light".
     */
    public static final String FONTS_PATH_BOLD = Constants.DOWNLOAD_DIRECTORY_NAME + "/Fonts/Bold";
    public static final String FONTS_PATH_LIGHT = Constants.DOWNLOAD_DIRECTORY_NAME + "/Fonts/Light";


    // for root folder
    public static final String SAVE_IMAGE_DIRECTORY = "TextureArt";

    public static final String LOCAL_FONTS = "Fonts";
    public static final String LOCAL_BACKGROUNDS = "Backgrounds";
    public static final String LOCAL_BACKGROUNDS_WEBP = "BackgroundsWebp";
    public static final String LOCAL_OVERLAYS = "Overlays";
    public static final String LOCAL_BRANDS = "Brands";
    public static final String LOCAL_STICKERS = "Stickers";

    // for Fonts
    public static final String BOLD = "Bold";
    public static final String LIGHT = "Light";

    public static final String HOME = "Home";
    public static final String EDITOR = "Editor_Activity";
    public static final String CATEGORY = "Catagories";


    public static final String S3_BUCKET_DIR_TEXT_ART = "AndroidApps/TextureArt" + "/";

    public static final String FONTS_DOWNLOADING_MSG = "Downloading App Assets";

    public static final String BRANDS_DOWNLOADING_MSG = "Downloading HD Brand Image";
    public static final String BACKGROUND_DOWNLOADING_MSG = "Downloading HD Background Image";
    public static final String OVERLAY_DOWNLOADING_MSG = "Downloading HD Overlay Image";
    public static final String STICKERS_DOWNLOADING_MSG = "Downloading HD Stickers Image";


    /**
     * These fields are not final, so they hold state that lives as long as the process. The filter
     * and overlay positions start at -1, while the template and style positions start at 0.
     */
    public static Boolean NEW_TEMPLATE_CLICK = true;
    public static int CUURENT_TEMPLATE_POS = 0;
    public static int CUURENT_STYLE_POS = 0;
    public static int CUURENT_Filter_POS = -1;
    public static int CUURENT_OVERLAY_POS = -1;

    public static final String S3_FONTS_FILE_ZIP = "fontsNew.zip";

    // for download direcotry
    public static final String DOWNLOAD_DIRECTORY_NAME = ".thumbnail";

    public static final int STICKER_SIZE = 800;

    public static final int FREE_COUNT = 3;

    public static final int No_OF_FONTS = 35;
}
