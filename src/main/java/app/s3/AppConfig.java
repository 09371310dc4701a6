/*
 * Holds the app's process-wide settings and preset tables as static fields behind a singleton. Its
 * instance getters and setters only read and write those statics, so every caller shares one copy.
 * The mutable state covers premium, ad and screen flags plus preview, canvas, thumbnail and output
 * sizes. The fixed tables describe 30 size presets as parallel lists of widths, heights, icons,
 * labels and backgrounds, alongside color hex lists and template names. No method validates or
 * derives anything: a value passed to a setter comes back unchanged from its getter where one
 * exists, and getters return the shared lists and arrays themselves.
 */
package app.s3;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.text.on.photo.quotes.creator.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class AppConfig {
    /**
     * Instance methods touch only static fields, so INSTANCE and any other AppConfig object read
     * and write the same state.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    // App State
    public static boolean premium;
    public static boolean showAds;
    public static boolean adsEnabled;
    public static int selectedIndex;
    /**
     * Preview and canvas sizes start at 1080 by 1080, which matches index 0 of widthValues and
     * heightValues and the default widthKey and heightKey.
     */
    public static int previewWidth = 1080;
    public static int previewHeight = 1080;
    public static float scale;
    public static boolean debugMode;
    public static String screen = "main";
    public static boolean onboarding = true;
    public static boolean proMode;
    public static boolean rateEnabled = true;

    /**
     * No setter exists for minWidth or minHeight, so getMinWidth and getMinHeight return 0 unless
     * a caller writes these public fields directly.
     */
    public static int minWidth;
    public static int minHeight;
    /**
     * thumbSize is a separate field from thumbWidth and thumbHeight, so setting either dimension
     * leaves it unchanged; all three start at 720.
     */
    public static int thumbWidth = 720;
    public static int thumbHeight = 720;
    public static int thumbSize = 720;
    public static boolean shareEnabled = true;

    // # Configuration
    public static final String BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Both ad unit ids are constants that getBannerAdId and getInterstitialAdId return as-is, so
     * they cannot change at runtime.
     */
    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/1111111111";

    // # Canvas
    public static int canvasWidth = 1080;
    public static int canvasHeight = 1080;
    /**
     * exportHeight starts at 1280, independent of canvasHeight, and only setExportHeight or a
     * direct field write changes it.
     */
    public static int exportHeight = 1280;
    public static int outputWidth = 720;
    public static int outputHeight = 720;
    /**
     * widthKey and heightKey hold a size as text in the same form as the table entries; both
     * default to "1080", the value at index 0 of each table.
     */
    public static String widthKey = "1080";
    public static String heightKey = "1080";
    /**
     * widthValues and heightValues each hold 30 strings, as do iconResIds, ratioLabels and
     * gradientBackgrounds, and index i in each describes the same preset: index 1 is 1080 by 1920
     * labeled "Story", and index 24 is 728 by 90 labeled "leaderboard ad". Sizes are text, so
     * callers parse them to get pixels. Adding or removing a preset means changing all five lists
     * in step, or their lengths drift apart.
     */
    public static final String[] widthValues = {"1080","1080","1200","1080","1640","1200","1500","1400","1280","1920","1200","2040","1080","2048","2048","2048","2048","1536","1080","1080","1920","1200","1200","1344","728","900","1280","1350","1920","1080"};
    /**
     * Heights agree with the ratio labels: index 13 is 2048 by 1152, labeled 16:9 (2048/1152 ≈
     * 1.78), and index 17 is 1536 by 2048, labeled 3:4 (0.75).
     */
    public static final String[] heightValues = {"1080","1920","630","1920","924","675","500","800","720","1080","1800","1365","1920","1152","683","1024","2048","2048","1350","714","1080","628","1000","1120","90","1800","400","650","1080","1920"};
    /**
     * Starts empty. setCategories replaces the map reference rather than merging into it, and
     * getCategories returns that same map, so edits made through it are seen by every caller.
     */
    public static HashMap<String, ArrayList<String>> categories = new HashMap<>();
    /**
     * Five fixed names stored with the letter case shown, so an exact string comparison must match
     * that case.
     */
    public static final String[] holidayNames = {"christmas", "Halloween", "Holi", "New Year", "Thanks Giving"};

    /**
     * Ten identifiers, TEMP_ONE through TEMP_TEN in order. The field is final but the ArrayList is
     * not, so its contents can still be changed through getTemplateNames.
     */
    public static final ArrayList<String> templateNames = CollectionsKt.arrayListOf(
            "TEMP_ONE",
            "TEMP_TWO",
            "TEMP_THREE",
            "TEMP_FOUR",
            "TEMP_FIVE",
            "TEMP_SIX",
            "TEMP_SEVEN",
            "TEMP_EIGHT",
            "TEMP_NINE",
            "TEMP_TEN"
            );

    // # Presets
    public static final ArrayList<String> gradientHexes = CollectionsKt.arrayListOf("#536976", "#acb6e5",
            "#FFE000",
            "#334d50",
            "#FFE000",
            "#ee9ca7",
            "#2193b0",
            "#b92b27",
            "#373B44",
            "#FF0099",
            "#8E2DE2",
            "#1f4037",
            "#c31432",
            "#659999",
            "#dd3e54",
            "#009FFF",
            "#654ea3",
            "#ad5389",
            "#108dc7",
            "#FC5C7D");

    /**
     * solidHexes and gradientHexes each hold 20 "#RRGGBB" strings, so index i exists in both.
     * Values repeat in places, such as "#799F0C" at indexes 2 and 4 here and "#FFE000" at 2 and 4
     * in gradientHexes, so a color does not identify a unique index.
     */
    public static final ArrayList<String> solidHexes = CollectionsKt.arrayListOf("#292E49", "#86fde8",
            "#799F0C",
            "#cbcaa5",
            "#799F0C",
            "#ffdde1",
            "#6dd5ed",
            "#1565C0",
            "#4286f4",
            "#493240",
            "#4A00E0",
            "#99f2c8",
            "#240b36",
            "#f4791f",
            "#6be585",
            "#ec2F4B",
            "#eaafc8",
            "#3c1053",
            "#ef8e38",
            "#6A82FB");

    /**
     * One drawable resource id per size preset; the trailing comments name the matching
     * ratioLabels entry. Several presets reuse one icon, so an icon id does not identify a preset.
     */
    public static final ArrayList<Integer> iconResIds = CollectionsKt.arrayListOf(
          R.drawable.ic_insta,//Square
            R.drawable.ic_insta,//Story
            R.drawable.ic_facebook,//Post
            R.drawable.ic_facebook,//Story
            R.drawable.ic_facebook,//Cover
            R.drawable.ic_twitter_ratio,//Post
            R.drawable.ic_twitter_ratio,//Cover
            R.drawable.ic_linkdin_ratio,//Post
            R.drawable.ic_youtube_ratio,//Thumbnail
            R.drawable.ic_youtube_ratio,//Shorts
            R.drawable.ic_pintrest_ratio,//Post
            R.drawable.ic_nine_ratio,//3:2
            R.drawable.ic_sixteen_ratio,//9:16
            R.drawable.ic_sixteen_ratio,//16:9
            R.drawable.ic_three_one_ratio,//3:1
            R.drawable.ic_two_ratio,//2:1
            R.drawable.ic_one_ratio,//1:1
            R.drawable.ic_three_ratio,//3:4
            R.drawable.ic_insta,//Portrait
            R.drawable.ic_insta,//Landscape
            R.drawable.ic_facebook,//Event Cover
            R.drawable.ic_facebook,//Ad
            R.drawable.ic_gmail_ratio,//medium ad
            R.drawable.ic_gmail_ratio,//large ad
            R.drawable.ic_gmail_ratio,//leaderboard ad
            R.drawable.ic_gmail_ratio,//half page ad
            R.drawable.ic_gmail_ratio,//mobile ad
            R.drawable.ic_gallery_ratio,//Web Banner
            R.drawable.ic_gallery_ratio,//Desktop banner
            R.drawable.ic_snapchat_ratio);//Geo Filter

    /**
     * Labels are not unique: "Post" appears at indexes 2, 5, 7 and 10 and "Story" at 1 and 3, so
     * presets must be found by index, not by label.
     */
    public static final ArrayList<String> ratioLabels = CollectionsKt.arrayListOf("Square", "Story", "Post", "Story", "Cover", "Post", "Cover", "Post", "Thumbnail", "Shorts", "Post", "3:2", "9:16", "16:9", "3:1", "2:1", "1:1", "3:4", "Portrait", "Landscape", "Event Cover", "Ad", "medium ad", "large ad", "leaderboard ad", "half page ad", "mobile ad", "Web Banner", "Desktop banner", "Geo Filter");

    /**
     * One GradientDrawable per preset, built once when the class loads. Most use two equal colors,
     * which draw a solid fill; some use three or four colors, and a few run TOP_BOTTOM instead of
     * LEFT_RIGHT. The same drawable objects are handed to every caller, so changing bounds, colors
     * or shape on one changes it for all.
     */
    public static final ArrayList<GradientDrawable> gradientBackgrounds = CollectionsKt.arrayListOf(
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF833AB4, 0xFFFD1D1D, 0xFFFCB045}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF833AB4, 0xFFFD1D1D, 0xFFFCB045}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0165E1, 0xFF0165E1}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0165E1, 0xFF0165E1}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0165E1, 0xFF0165E1}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF000000, 0xFF000000}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF000000, 0xFF000000}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0077B5, 0xFF0077B5}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFF0000, 0xFFFF0000}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFF0000, 0xFFFF0000}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFE60023, 0xFFE60023}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF6439FF, 0xFF6439FF}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4F75FF, 0xFF4F75FF}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF00CCDD, 0xFF00CCDD}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF6EC207, 0xFF6EC207}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF6600, 0xFFFF6600}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF821131, 0xFF821131}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF3A1078, 0xFF3A1078}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF833AB4, 0xFFFD1D1D, 0xFFFCB045}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF833AB4, 0xFFFD1D1D, 0xFFFCB045}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0165E1, 0xFF0165E1}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF0165E1, 0xFF0165E1}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853}),
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFE60023, 0xFFE60023}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF757575, 0xFF757575}),
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFFCC00, 0xFFFFCC00})
    );

    public final String getBannerAdId() { return BANNER_AD_ID; }
    public final String getInterstitialAdId() { return INTERSTITIAL_AD_ID; }

    /* setters */
    public final void setPremium(boolean premium) { AppConfig.premium = premium; }
    public final void setDebugMode(boolean debugMode) { AppConfig.debugMode = debugMode; }
    /**
     * selectedIndex is stored without a bounds check; when it indexes the 30-entry preset lists,
     * only 0 to 29 are valid.
     */
    public final void setSelectedIndex(int selectedIndex) { AppConfig.selectedIndex = selectedIndex; }
    public final void setPreviewHeight(int previewHeight) { AppConfig.previewHeight = previewHeight; }
    public final void setPreviewWidth(int previewWidth) { AppConfig.previewWidth = previewWidth; }
    public final void setAdsEnabled(boolean adsEnabled) { AppConfig.adsEnabled = adsEnabled; }
    /**
     * scale starts at 0, and nothing in this class derives it from the preview, canvas or output
     * sizes.
     */
    public final void setScale(float scale) { AppConfig.scale = scale; }

    public final void setScreen(@NonNull String screen) { AppConfig.screen = screen; }

    public final void setShareEnabled(boolean shareEnabled) { AppConfig.shareEnabled = shareEnabled; }

    public final void setRateEnabled(boolean rateEnabled) { AppConfig.rateEnabled = rateEnabled; }

    public final void setOnboarding(boolean onboarding) { AppConfig.onboarding = onboarding; }

    public final void setThumbHeight(int thumbHeight) { AppConfig.thumbHeight = thumbHeight; }

    public final void setThumbSize(int thumbSize) { AppConfig.thumbSize = thumbSize; }

    public final void setOutputHeight(int outputHeight) { AppConfig.outputHeight = outputHeight; }
    public final void setThumbWidth(int thumbWidth) { AppConfig.thumbWidth = thumbWidth; }

    public final void setProMode(boolean proMode) { AppConfig.proMode = proMode; }

    /**
     * Canvas width and height are set separately, and neither setter updates widthKey, heightKey,
     * or the preview or output sizes; those keep their old values unless they are set too.
     */
    public final void setCanvasWidth(int canvasWidth) { AppConfig.canvasWidth = canvasWidth; }

    public final void setCanvasHeight(int canvasHeight) {
        AppConfig.canvasHeight = canvasHeight;
    }

    public final void setExportHeight(int exportHeight) { AppConfig.exportHeight = exportHeight; }

    public final void setOutputWidth(int outputWidth) { AppConfig.outputWidth = outputWidth; }

    public final void setWidthKey(@NonNull String widthKey) { AppConfig.widthKey = widthKey; }

    public final void setHeightKey(@NonNull String heightKey) { AppConfig.heightKey = heightKey; }

    public final void setCategories(@NonNull HashMap<String, ArrayList<String>> categories) { AppConfig.categories = categories; }

    /**
     * showAds and adsEnabled are separate flags, each with its own setter, so setting one leaves
     * the other unchanged.
     */
    public final void setShowAds(boolean showAds) { AppConfig.showAds = showAds; }

    /* getters */
    public final String[] getWidthValues() { return widthValues; }

    public final boolean getAdsEnabled() { return adsEnabled; }

    /**
     * premium starts false; proMode is a separate flag, read through getProMode and not through
     * this method.
     */
    public final boolean isPremium() { return premium; }

    public final int getSelectedIndex() { return selectedIndex; }

    public final int getPreviewHeight() { return previewHeight; }

    public final int getPreviewWidth() { return previewWidth; }

    public final float getScale() { return scale; }

    @NonNull
    public final String getScreen() {
        return screen;
    }

    public final boolean getOnboarding() {
        return onboarding;
    }

    /**
     * Returns the shared array itself: although the field is final, writing an element changes the
     * table for every caller.
     */
    public final String[] getHeightValues() { return heightValues; }

    public final int getThumbHeight() { return thumbHeight; }

    public final int getThumbSize() { return thumbSize; }

    public final int getOutputHeight() { return outputHeight; }
    public final int getThumbWidth() { return thumbWidth; }

    public final ArrayList<GradientDrawable>  getGradientBackgrounds() { return gradientBackgrounds; }

    public final ArrayList<Integer>  getIconResIds() { return iconResIds; }

    public final ArrayList<String> getRatioLabels() { return ratioLabels; }

    public final int getMinHeight() { return minHeight; }

    public final int getMinWidth() { return minWidth; }

    public final boolean getProMode() {
        return proMode;
    }

    public final int getCanvasWidth() { return canvasWidth; }

    public final int getOutputWidth() { return outputWidth; }

    @NonNull
    public final String getWidthKey() { return widthKey; }

    @NonNull
    public final String getHeightKey() { return heightKey; }

    public final ArrayList<String> getTemplateNames() { return templateNames; }

    @NonNull
    public final HashMap<String, ArrayList<String>> getCategories() { return categories; }
}
