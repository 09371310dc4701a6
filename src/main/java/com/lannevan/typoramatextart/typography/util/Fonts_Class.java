/*
 * Turns font file names into Android Typeface objects loaded from the app's assets under fonts/.
 * The constants are file names to pass to the static get method, which builds a fresh Typeface on
 * each call. Constructing an instance loads the four Gotham Rounded weights once and keeps them in
 * public fields for reuse.
 */
package com.lannevan.typoramatextart.typography.util;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts_Class {

    /**
     * Prefix for asset paths. The get method writes the same folder as a literal, so both must
     * change together.
     */
    private static final String FOLDER = "fonts/";
    /**
     * Each constant is only a file name with its extension, .otf or .ttf, and must match a file in
     * the fonts asset folder exactly.
     */
    public static final String Gotham_Medium = "GothamRounded-Medium.otf";
    public static final String Gotham_Book = "GothamRounded-Book.otf";
    public static final String Gotham_Light = "GothamRounded-Light.otf";
    public static final String Gotham_Bold = "GothamRounded-Bold.otf";
    public static final String Revolgutiof = "Revolgutiof.otf";
    public static final String FreudianTwo = "FreudianTwo.otf";
    public static final String Mafia = "Mafia.otf";
    public static final String MiaBella = "MiaBella.ttf";
    public static final String Tuman = "Tuman.otf";
    public static final String PerfectSweetBOld = "PerfectSweetBold-Regular.otf";
    public static final String Woo = "Woo.otf";
    public static final String CoquinBlur = "CoquinBlur.otf";
    public static final String CA_CoquinBlurRegular = "CA_CoquinBlur-Regular.otf";
    public static final String RogerType = "RogerType.otf";
    public static final String Bresley = "Bresley.ttf";
    public static final String BitterMilk = "Bittermilk.otf";
    public static final String Aurond = "Aurond.ttf";
    public static final String Boxing = "Boxing.otf";
    public static final String DesirableThoughtRegular = "DesirableThought-Regular.otf";
    public static final String BalistrokeRegular = "Balistroke-Regular.otf";
    public static final String CA_BalistrokeRegular = "CA_Balistroke-Regular.otf";
    public static final String BlackFreedayBold = "BlackFreedayBold.ttf";

    public static final String Armed_and_Traitorous = "ArmedandTraitorous.otf";
    public static final String ButtecuplineRegular = "Buttecupline-Regular.otf";
    public static final String Amazonbbakey = "Amazon-bbakey.otf";
    public static final String CA_Amazonbbakey = "CA_Amazon-bbakey.otf";
    public static final String Winchester1873 = "1873Winchester.ttf";
    public static final String SoloBold = "SoloBold.otf";
    public static final String HantamMereka = "HantamMereka-Regular.otf";
    public static final String SailorsCondensed = "SailorsCondensed.otf";
    public static final String TonyBold = "Tony-TonyBold.otf";
    public static final String PRICEDOWNCARegular = "PRICEDOWN_CA-Regular.otf";
    public static final String FergusonUltraBlackRegular = "FergusonUltraBlack-Regular.otf";
    public static final String Styla_Reg = "Styla-Regular.otf";
    public static final String GalvinBold = "GalvinBold.otf";
    public static final String BohManok = "BohManok.otf";
    public static final String RoundyUppercases = "RoundyUppercases.otf";
    public static final String CA_Woo = "CA_Woo-Regular.otf";
    public static final String GothamRoundedRegular = "GothamRounded-Bold.otf";

    public static final String CA_FiligranBold = "CA_Filigran-Bold.otf";
    public static final String Filigran1 = "Filigran-1.ttf";
    public static final String NeverLand_Shadow = "NeverlandShadow.otf";

    public Typeface gotham_medium;
    public Typeface gotham_book;
    public Typeface gotham_light;
    public Typeface gotham_bold;
    /**
     * Only the constructor reads this field.
     */
    private Context context;

    /**
     * Does four asset reads and font parses on the calling thread, so creating this object costs
     * more than a plain constructor. A missing file makes createFromAsset throw instead of leaving
     * a field null.
     */
    public Fonts_Class(Context context) {
        this.context = context;

        gotham_bold = Typeface.createFromAsset(this.context.getAssets(), FOLDER + Gotham_Bold);
        gotham_book = Typeface.createFromAsset(this.context.getAssets(), FOLDER + Gotham_Book);
        gotham_light = Typeface.createFromAsset(this.context.getAssets(), FOLDER + Gotham_Light);
        gotham_medium = Typeface.createFromAsset(this.context.getAssets(), FOLDER + Gotham_Medium);

    }

    /**
     * Example: get(c, Mafia) opens "fonts/Mafia.otf". Nothing is cached, so repeated calls with
     * the same name parse the file again and return separate Typeface objects.
     */
    public static Typeface get(Context c, String FONT_NAME) {
        return Typeface.createFromAsset(c.getAssets(), "fonts/" + FONT_NAME);
    }

}
