/*
 * Gives typed access to the views of the editor layout, so callers use fields instead of repeated
 * findViewById calls. The inflate overloads build the view tree from
 * R.layout.activity_editor_singleline_temps and pass its root to bind. bind looks up each required
 * ID under that root in a fixed order and passes every view it finds to the constructor, which
 * only stores them. If any ID is absent, the lookups stop there and bind throws a
 * NullPointerException naming that resource, so an object is never returned with views missing.
 * After construction the binding holds no other state, and getRoot returns the top FrameLayout of
 * the tree.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lannevan.typoramatextart.NewActivities.CustomPaletteView;
import com.text.on.photo.quotes.creator.R;

/**
 * Every field is public and final and is assigned once by the constructor. bind is the path shown
 * here that creates instances, and it takes every view from a single inflated tree, so all fields
 * of one binding belong to the same hierarchy.
 */
public final class EditorSinglelineTempsBinding {
    /**
     * Top of the inflated tree. bind casts the view it is given to FrameLayout, so a root of
     * another type fails with ClassCastException, but only once every lookup before that cast has
     * succeeded.
     */
    public final FrameLayout rootView;

    public final LinearLayout adLayoutTemps;

    public final LinearLayout bottomViews;

    public final ImageView colorTempsImg;

    /**
     * Found in bind under the ID from the second, fully qualified R class rather than the app's
     * own R, like several fields below. Moving the layout means keeping each ID in the R class
     * that bind names for it.
     */
    public final ImageView colorWheelDropper;

    public final LinearLayout colorpicSinglLine;

    public final ImageView controlsImg;

    /**
     * The only custom view type in the binding. The lookup result is cast when bind assigns it, so
     * the view under this ID must be a CustomPaletteView or a subclass, or bind throws
     * ClassCastException.
     */
    public final CustomPaletteView customPaletteViewTextTemps;

    public final TextView deleteToolTip;

    public final LinearLayout editTextScreen;

    public final TextView editToolTip;

    public final RelativeLayout editorBottomLayoutTemps;

    public final ImageView editorProTemps;

    public final RelativeLayout editorToplayoutTemps;

    public final RecyclerView fontsLanguagesRv;

    /**
     * Named exactly as its resource entry, and filled in bind from the second R class.
     */
    public final RelativeLayout hvbn;

    public final ImageView imageForLayer;

    /**
     * Keeps the spelling of its resource entry, because bind looks it up by that name.
     */
    public final TextView laodingText;

    public final ImageView layersIv;

    public final RelativeLayout layersMainLayout;

    public final TextView lockText;

    /**
     * Found by ID, so it is always a descendant of the root and never the root itself. It is
     * therefore a different object from rootView and mainFrameLayout.
     */
    public final ConstraintLayout mainLayoutRoot;

    /**
     * Holds the same object as rootView. bind fills it by casting the root, not by an ID lookup,
     * so both fields reach one view.
     */
    public final FrameLayout mainFrameLayout;

    public final LinearLayout mainTopLayout;

    public final ImageView recyclerTempsImg;

    public final LinearLayout recyclersLayoutFonts;

    public final ImageView redoBtn;

    public final RelativeLayout relativeLayEditor;

    public final RelativeLayout rvLay;

    public final RecyclerView rvStyleText;

    public final RecyclerView rvTextTextColor;

    public final ImageView saveBackTemps;

    public final LinearLayout saveBottomLayoutTemps;

    public final TextView saveFinalTemps;

    public final ImageView saveHomeTemps;

    public final ImageView saveProTemps;

    /**
     * Looked up from the second R class. Like every field here, the view only has to exist; bind
     * does not check whether it is visible.
     */
    public final ProgressBar saveProgressBar;

    public final TextView saveT;

    public final RelativeLayout saveTopLayoutTemps;

    public final TextView shareFinalTemps;

    public final LinearLayout sizeLayoutTemps;

    public final ImageView sizeTempsImg;

    public final ImageView templEditorBack;

    public final ImageView tempsBgImgBtn;

    public final RecyclerView tempsBgRecycler;

    public final LinearLayout tempsControlsButton;

    public final LinearLayout tempsControlsLayout;

    public final TextView tempsControlsTxt;

    public final LinearLayout tempsEditBtnn;

    public final TextView tempsRecyclerTxt;

    public final LinearLayout tempsRecyclersLayout;

    public final ImageView tempsSaveImage;

    /**
     * The view under this ID must be a SeekBar or a subclass for bind's assignment to pass its
     * type check.
     */
    public final SeekBar textTemplatesizeRuler;

    public final TextView textTemplatsBG;

    public final TextView textTemplatsSize;

    public final TextView textTemplatscolor;

    public final LinearLayout textTempsBGs;

    public final ImageView textTempsBgImg;

    public final LinearLayout textTempsBottom;

    /**
     * A FrameLayout nested inside the tree, found by ID from the second R class. It is distinct
     * from the root FrameLayout held in rootView.
     */
    public final FrameLayout textTempsBottomControls;

    public final LinearLayout textTempsBottomLayout;

    public final LinearLayout textTempsColor;

    public final LinearLayout textTempsSize;

    public final LinearLayout textTempsText;

    public final RelativeLayout toolTipLayout;

    public final RelativeLayout topLayoutForSaveTemps;

    public final ImageView txtTempsBack;

    public final ImageView undoBtn;

    public final ImageView undoRedoResetBtn;

    /**
     * Looked up from the second R class under an entry name that mixes underscores and camel case.
     * The field name drops the underscores, but bind must use the entry name exactly as written.
     */
    public final RelativeLayout viewContainerLayoutNew;

    public final ImageView watermarkImgTemps;

    public final RelativeLayout watermarkLayoutTemps;

    public final RelativeLayout watermarkMainlayoutTemps;

    /**
     * Stores each argument unchanged in the field of the same name and checks nothing. Fields are
     * non-null only because bind returns early if any lookup yields null. Many neighbouring
     * parameters share a type, so reordering them without changing bind's call to match would
     * still compile but silently swap views.
     */
    public EditorSinglelineTempsBinding(FrameLayout rootView,
            LinearLayout adLayoutTemps,
            LinearLayout bottomViews,
            ImageView colorTempsImg,
            ImageView colorWheelDropper,
            LinearLayout colorpicSinglLine,
            ImageView controlsImg,
            CustomPaletteView customPaletteViewTextTemps,
            TextView deleteToolTip,
            LinearLayout editTextScreen,
            TextView editToolTip,
            RelativeLayout editorBottomLayoutTemps,
            ImageView editorProTemps,
            RelativeLayout editorToplayoutTemps,
            RecyclerView fontsLanguagesRv,
            RelativeLayout hvbn,
            ImageView imageForLayer,
            TextView laodingText,
            ImageView layersIv,
            RelativeLayout layersMainLayout,
            TextView lockText,
            ConstraintLayout mainLayoutRoot,
            FrameLayout mainFrameLayout,
            LinearLayout mainTopLayout,
            ImageView recyclerTempsImg,
            LinearLayout recyclersLayoutFonts,
            ImageView redoBtn,
            RelativeLayout relativeLayEditor,
            RelativeLayout rvLay,
            RecyclerView rvStyleText,
            RecyclerView rvTextTextColor,
            ImageView saveBackTemps,
            LinearLayout saveBottomLayoutTemps,
            TextView saveFinalTemps,
            ImageView saveHomeTemps,
            ImageView saveProTemps,
            ProgressBar saveProgressBar,
            TextView saveT,
            RelativeLayout saveTopLayoutTemps,
            TextView shareFinalTemps,
            LinearLayout sizeLayoutTemps,
            ImageView sizeTempsImg,
            ImageView templEditorBack,
            ImageView tempsBgImgBtn,
            RecyclerView tempsBgRecycler,
            LinearLayout tempsControlsButton,
            LinearLayout tempsControlsLayout,
            TextView tempsControlsTxt,
            LinearLayout tempsEditBtnn,
            TextView tempsRecyclerTxt,
            LinearLayout tempsRecyclersLayout,
            ImageView tempsSaveImage,
            SeekBar textTemplatesizeRuler,
            TextView textTemplatsBG,
            TextView textTemplatsSize,
            TextView textTemplatscolor,
            LinearLayout textTempsBGs,
            ImageView textTempsBgImg,
            LinearLayout textTempsBottom,
            FrameLayout textTempsBottomControls,
            LinearLayout textTempsBottomLayout,
            LinearLayout textTempsColor,
            LinearLayout textTempsSize,
            LinearLayout textTempsText,
            RelativeLayout toolTipLayout,
            RelativeLayout topLayoutForSaveTemps,
            ImageView txtTempsBack,
            ImageView undoBtn,
            ImageView undoRedoResetBtn,
            RelativeLayout viewContainerLayoutNew,
            ImageView watermarkImgTemps,
            RelativeLayout watermarkLayoutTemps,
            RelativeLayout watermarkMainlayoutTemps) {
        // The assignments follow parameter order. From bind, rootView and mainFrameLayout receive
        // the same object.
        this.rootView = rootView;
        this.adLayoutTemps = adLayoutTemps;
        this.bottomViews = bottomViews;
        this.colorTempsImg = colorTempsImg;
        this.colorWheelDropper = colorWheelDropper;
        this.colorpicSinglLine = colorpicSinglLine;
        this.controlsImg = controlsImg;
        this.customPaletteViewTextTemps = customPaletteViewTextTemps;
        this.deleteToolTip = deleteToolTip;
        this.editTextScreen = editTextScreen;
        this.editToolTip = editToolTip;
        this.editorBottomLayoutTemps = editorBottomLayoutTemps;
        this.editorProTemps = editorProTemps;
        this.editorToplayoutTemps = editorToplayoutTemps;
        this.fontsLanguagesRv = fontsLanguagesRv;
        this.hvbn = hvbn;
        this.imageForLayer = imageForLayer;
        this.laodingText = laodingText;
        this.layersIv = layersIv;
        this.layersMainLayout = layersMainLayout;
        this.lockText = lockText;
        this.mainLayoutRoot = mainLayoutRoot;
        // This is the second field given the root object. The root is not a separate child here.
        this.mainFrameLayout = mainFrameLayout;
        this.mainTopLayout = mainTopLayout;
        this.recyclerTempsImg = recyclerTempsImg;
        this.recyclersLayoutFonts = recyclersLayoutFonts;
        this.redoBtn = redoBtn;
        this.relativeLayEditor = relativeLayEditor;
        this.rvLay = rvLay;
        this.rvStyleText = rvStyleText;
        this.rvTextTextColor = rvTextTextColor;
        this.saveBackTemps = saveBackTemps;
        this.saveBottomLayoutTemps = saveBottomLayoutTemps;
        this.saveFinalTemps = saveFinalTemps;
        this.saveHomeTemps = saveHomeTemps;
        this.saveProTemps = saveProTemps;
        this.saveProgressBar = saveProgressBar;
        this.saveT = saveT;
        this.saveTopLayoutTemps = saveTopLayoutTemps;
        this.shareFinalTemps = shareFinalTemps;
        this.sizeLayoutTemps = sizeLayoutTemps;
        this.sizeTempsImg = sizeTempsImg;
        this.templEditorBack = templEditorBack;
        this.tempsBgImgBtn = tempsBgImgBtn;
        this.tempsBgRecycler = tempsBgRecycler;
        this.tempsControlsButton = tempsControlsButton;
        this.tempsControlsLayout = tempsControlsLayout;
        this.tempsControlsTxt = tempsControlsTxt;
        this.tempsEditBtnn = tempsEditBtnn;
        this.tempsRecyclerTxt = tempsRecyclerTxt;
        this.tempsRecyclersLayout = tempsRecyclersLayout;
        this.tempsSaveImage = tempsSaveImage;
        this.textTemplatesizeRuler = textTemplatesizeRuler;
        this.textTemplatsBG = textTemplatsBG;
        this.textTemplatsSize = textTemplatsSize;
        this.textTemplatscolor = textTemplatscolor;
        this.textTempsBGs = textTempsBGs;
        this.textTempsBgImg = textTempsBgImg;
        this.textTempsBottom = textTempsBottom;
        this.textTempsBottomControls = textTempsBottomControls;
        this.textTempsBottomLayout = textTempsBottomLayout;
        this.textTempsColor = textTempsColor;
        this.textTempsSize = textTempsSize;
        this.textTempsText = textTempsText;
        this.toolTipLayout = toolTipLayout;
        this.topLayoutForSaveTemps = topLayoutForSaveTemps;
        this.txtTempsBack = txtTempsBack;
        this.undoBtn = undoBtn;
        this.undoRedoResetBtn = undoRedoResetBtn;
        this.viewContainerLayoutNew = viewContainerLayoutNew;
        this.watermarkImgTemps = watermarkImgTemps;
        this.watermarkLayoutTemps = watermarkLayoutTemps;
        this.watermarkMainlayoutTemps = watermarkMainlayoutTemps;
    }

    /**
     * Returns the FrameLayout stored at construction. After inflate, this is the root of the new
     * tree, and it is attached to the parent only if attachToParent was true.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. LayoutInflater then ignores the root element's
     * layout_ attributes, and the returned root belongs to no hierarchy until the caller adds it.
     */
    public static EditorSinglelineTempsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout_ attributes produce params that suit that
     * parent. It passes false to the inflater and attaches the root itself, because inflating with
     * attach set to true would return the parent instead of the layout root that bind needs.
     */
    public static EditorSinglelineTempsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Because attach is always false here, this call returns the layout root whether parent is
        // null or not.
        View root = inflater.inflate(R.layout.activity_editor_singleline_temps, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a lookup fails, the root has already been added to
        // parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Expects a tree inflated from this layout, or one with the same IDs and view types. Each
     * required ID is searched among the root's descendants, and the first absent one ends the
     * binding. Example: if every view up to colorpicSinglLine exists but the one for
     * R.id.controlsImg does not, id still holds R.id.controlsImg when the block is left, and the
     * exception names that entry.
     */
    public static EditorSinglelineTempsBinding bind(View rootView) {
        // Declared outside the labeled block so it still holds the failing lookup's ID after a
        // break. Every lookup writes id before it searches, so it always names the most recent
        // attempt.
        int id;
        // The labeled block works as an early exit. Each break skips the remaining lookups and the
        // return and lands on the error code after the block. Only a break can reach that code,
        // because the block ends in a return.
        missingId: {
            id = R.id.ad_layout_temps;
            // findChildViewById searches the root's children and their subtrees but never the root
            // itself, and returns null when rootView is not a ViewGroup. Its generic result is
            // cast on assignment, so a view of the wrong class throws ClassCastException here
            // instead of taking the missing-ID path.
            LinearLayout adLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutTemps == null) {
                break missingId;
            }

            // Each lookup below follows the same pattern: set id, search, and break on null. The
            // order only decides which missing ID is reported first when several are absent.
            id = R.id.bottomViews;
            LinearLayout bottomViews = ViewBindings.findChildViewById(rootView, id);
            if (bottomViews == null) {
                break missingId;
            }

            id = R.id.colorTempsImg;
            ImageView colorTempsImg = ViewBindings.findChildViewById(rootView, id);
            if (colorTempsImg == null) {
                break missingId;
            }

            // This ID and others marked the same way come from com.lannevan.typoramatextart.R
            // rather than the app's own R class. The inflated layout must contain a view carrying
            // that exact ID, or binding fails.
            id = com.lannevan.typoramatextart.R.id.colorWheelDropper;
            ImageView colorWheelDropper = ViewBindings.findChildViewById(rootView, id);
            if (colorWheelDropper == null) {
                break missingId;
            }

            id = R.id.colorpicSinglLine;
            LinearLayout colorpicSinglLine = ViewBindings.findChildViewById(rootView, id);
            if (colorpicSinglLine == null) {
                break missingId;
            }

            id = R.id.controlsImg;
            ImageView controlsImg = ViewBindings.findChildViewById(rootView, id);
            if (controlsImg == null) {
                break missingId;
            }

            // This assignment checks the view's class as well as its presence. The ID alone does
            // not make the view a CustomPaletteView.
            id = R.id.customPaletteViewTextTemps;
            CustomPaletteView customPaletteViewTextTemps = ViewBindings.findChildViewById(rootView, id);
            if (customPaletteViewTextTemps == null) {
                break missingId;
            }

            // The second R class again, as the comment above describes. The lookups switch between
            // the two R classes, and the branch taken depends only on which class supplies each
            // ID.
            id = com.lannevan.typoramatextart.R.id.deleteToolTip;
            TextView deleteToolTip = ViewBindings.findChildViewById(rootView, id);
            if (deleteToolTip == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.editTextScreen;
            LinearLayout editTextScreen = ViewBindings.findChildViewById(rootView, id);
            if (editTextScreen == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.editToolTip;
            TextView editToolTip = ViewBindings.findChildViewById(rootView, id);
            if (editToolTip == null) {
                break missingId;
            }

            // The resource entry editorBottomLayout_temps becomes the field
            // editorBottomLayoutTemps. Field names drop the underscores, but lookups always use
            // the entry as written.
            id = R.id.editorBottomLayout_temps;
            RelativeLayout editorBottomLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (editorBottomLayoutTemps == null) {
                break missingId;
            }

            id = R.id.editorPro_temps;
            ImageView editorProTemps = ViewBindings.findChildViewById(rootView, id);
            if (editorProTemps == null) {
                break missingId;
            }

            id = R.id.editorToplayout_temps;
            RelativeLayout editorToplayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (editorToplayoutTemps == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.fonts_languages_rv;
            RecyclerView fontsLanguagesRv = ViewBindings.findChildViewById(rootView, id);
            if (fontsLanguagesRv == null) {
                break missingId;
            }

            // Looked up under the entry name hvbn from the second R class, and stored under the
            // same name.
            id = com.lannevan.typoramatextart.R.id.hvbn;
            RelativeLayout hvbn = ViewBindings.findChildViewById(rootView, id);
            if (hvbn == null) {
                break missingId;
            }

            id = R.id.imageForLayer;
            ImageView imageForLayer = ViewBindings.findChildViewById(rootView, id);
            if (imageForLayer == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.laodingText;
            TextView laodingText = ViewBindings.findChildViewById(rootView, id);
            if (laodingText == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.layers_iv;
            ImageView layersIv = ViewBindings.findChildViewById(rootView, id);
            if (layersIv == null) {
                break missingId;
            }

            id = R.id.layersMainLayout;
            RelativeLayout layersMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (layersMainLayout == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.lockText;
            TextView lockText = ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }

            // Found as a descendant, so it cannot be the root. It is the ConstraintLayout inside
            // the root FrameLayout.
            id = com.lannevan.typoramatextart.R.id.mainLayoutRoot;
            ConstraintLayout mainLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (mainLayoutRoot == null) {
                break missingId;
            }

            // The root is taken as given, not looked up, because findChildViewById never returns
            // rootView and the root has no required ID here. The cast throws ClassCastException
            // for a root that is not a FrameLayout. Since it comes after the lookups above, a
            // missing ID among them is reported before a wrong root type.
            FrameLayout mainFrameLayout = (FrameLayout) rootView;

            id = com.lannevan.typoramatextart.R.id.mainTopLayout;
            LinearLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainTopLayout == null) {
                break missingId;
            }

            id = R.id.recyclerTempsImg;
            ImageView recyclerTempsImg = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTempsImg == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.recyclers_Layout_fonts;
            LinearLayout recyclersLayoutFonts = ViewBindings.findChildViewById(rootView, id);
            if (recyclersLayoutFonts == null) {
                break missingId;
            }

            id = R.id.redoBtn;
            ImageView redoBtn = ViewBindings.findChildViewById(rootView, id);
            if (redoBtn == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.relativeLayEditor;
            RelativeLayout relativeLayEditor = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayEditor == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.rv_lay;
            RelativeLayout rvLay = ViewBindings.findChildViewById(rootView, id);
            if (rvLay == null) {
                break missingId;
            }

            // Several RecyclerView lookups follow the same pattern. bind only finds these views
            // and sets no adapter or layout manager on them.
            id = R.id.rv_styleText;
            RecyclerView rvStyleText = ViewBindings.findChildViewById(rootView, id);
            if (rvStyleText == null) {
                break missingId;
            }

            id = R.id.rv_textTextColor;
            RecyclerView rvTextTextColor = ViewBindings.findChildViewById(rootView, id);
            if (rvTextTextColor == null) {
                break missingId;
            }

            id = R.id.save_back_temps;
            ImageView saveBackTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveBackTemps == null) {
                break missingId;
            }

            id = R.id.saveBottomLayout_temps;
            LinearLayout saveBottomLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveBottomLayoutTemps == null) {
                break missingId;
            }

            id = R.id.saveFinal_temps;
            TextView saveFinalTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveFinalTemps == null) {
                break missingId;
            }

            id = R.id.save_home_temps;
            ImageView saveHomeTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveHomeTemps == null) {
                break missingId;
            }

            id = R.id.savePro_Temps;
            ImageView saveProTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveProTemps == null) {
                break missingId;
            }

            // The view under this ID must be a ProgressBar or a subclass. If it is absent, the
            // error message gives the second R class's entry name, because id holds that ID.
            id = com.lannevan.typoramatextart.R.id.saveProgressBar;
            ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (saveProgressBar == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.saveT;
            TextView saveT = ViewBindings.findChildViewById(rootView, id);
            if (saveT == null) {
                break missingId;
            }

            id = R.id.saveTopLayout_temps;
            RelativeLayout saveTopLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (saveTopLayoutTemps == null) {
                break missingId;
            }

            id = R.id.shareFinal_temps;
            TextView shareFinalTemps = ViewBindings.findChildViewById(rootView, id);
            if (shareFinalTemps == null) {
                break missingId;
            }

            id = R.id.sizeLayoutTemps;
            LinearLayout sizeLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (sizeLayoutTemps == null) {
                break missingId;
            }

            id = R.id.sizeTempsImg;
            ImageView sizeTempsImg = ViewBindings.findChildViewById(rootView, id);
            if (sizeTempsImg == null) {
                break missingId;
            }

            id = R.id.templ_editor_back;
            ImageView templEditorBack = ViewBindings.findChildViewById(rootView, id);
            if (templEditorBack == null) {
                break missingId;
            }

            id = R.id.tempsBgImgBtn;
            ImageView tempsBgImgBtn = ViewBindings.findChildViewById(rootView, id);
            if (tempsBgImgBtn == null) {
                break missingId;
            }

            id = R.id.temps_bg_recycler;
            RecyclerView tempsBgRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tempsBgRecycler == null) {
                break missingId;
            }

            id = R.id.tempsControlsButton;
            LinearLayout tempsControlsButton = ViewBindings.findChildViewById(rootView, id);
            if (tempsControlsButton == null) {
                break missingId;
            }

            id = R.id.tempsControlsLayout;
            LinearLayout tempsControlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempsControlsLayout == null) {
                break missingId;
            }

            id = R.id.temps_controls_txt;
            TextView tempsControlsTxt = ViewBindings.findChildViewById(rootView, id);
            if (tempsControlsTxt == null) {
                break missingId;
            }

            id = R.id.tempsEditBtnn;
            LinearLayout tempsEditBtnn = ViewBindings.findChildViewById(rootView, id);
            if (tempsEditBtnn == null) {
                break missingId;
            }

            id = R.id.temps_recycler_Txt;
            TextView tempsRecyclerTxt = ViewBindings.findChildViewById(rootView, id);
            if (tempsRecyclerTxt == null) {
                break missingId;
            }

            id = R.id.temps_recyclers_Layout;
            LinearLayout tempsRecyclersLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempsRecyclersLayout == null) {
                break missingId;
            }

            id = R.id.temps_saveImage;
            ImageView tempsSaveImage = ViewBindings.findChildViewById(rootView, id);
            if (tempsSaveImage == null) {
                break missingId;
            }

            // If this ID holds a view that is not a SeekBar, bind fails with ClassCastException,
            // not with the missing-view NullPointerException.
            id = R.id.textTemplatesizeRuler;
            SeekBar textTemplatesizeRuler = ViewBindings.findChildViewById(rootView, id);
            if (textTemplatesizeRuler == null) {
                break missingId;
            }

            id = R.id.text_TemplatsBG;
            TextView textTemplatsBG = ViewBindings.findChildViewById(rootView, id);
            if (textTemplatsBG == null) {
                break missingId;
            }

            id = R.id.text_TemplatsSize;
            TextView textTemplatsSize = ViewBindings.findChildViewById(rootView, id);
            if (textTemplatsSize == null) {
                break missingId;
            }

            id = R.id.text_Templatscolor;
            TextView textTemplatscolor = ViewBindings.findChildViewById(rootView, id);
            if (textTemplatscolor == null) {
                break missingId;
            }

            id = R.id.textTempsBGs;
            LinearLayout textTempsBGs = ViewBindings.findChildViewById(rootView, id);
            if (textTempsBGs == null) {
                break missingId;
            }

            id = R.id.textTempsBgImg;
            ImageView textTempsBgImg = ViewBindings.findChildViewById(rootView, id);
            if (textTempsBgImg == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.textTempsBottom;
            LinearLayout textTempsBottom = ViewBindings.findChildViewById(rootView, id);
            if (textTempsBottom == null) {
                break missingId;
            }

            // This FrameLayout comes from the second R class. The root FrameLayout is not matched
            // by this ID, since the root is never searched.
            id = com.lannevan.typoramatextart.R.id.text_temps_bottom_controls;
            FrameLayout textTempsBottomControls = ViewBindings.findChildViewById(rootView, id);
            if (textTempsBottomControls == null) {
                break missingId;
            }

            id = R.id.textTempsBottomLayout;
            LinearLayout textTempsBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (textTempsBottomLayout == null) {
                break missingId;
            }

            id = R.id.textTempsColor;
            LinearLayout textTempsColor = ViewBindings.findChildViewById(rootView, id);
            if (textTempsColor == null) {
                break missingId;
            }

            id = R.id.textTempsSize;
            LinearLayout textTempsSize = ViewBindings.findChildViewById(rootView, id);
            if (textTempsSize == null) {
                break missingId;
            }

            id = R.id.textTempsText;
            LinearLayout textTempsText = ViewBindings.findChildViewById(rootView, id);
            if (textTempsText == null) {
                break missingId;
            }

            id = R.id.toolTipLayout;
            RelativeLayout toolTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolTipLayout == null) {
                break missingId;
            }

            id = R.id.topLayoutForSave_temps;
            RelativeLayout topLayoutForSaveTemps = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutForSaveTemps == null) {
                break missingId;
            }

            id = R.id.txtTempsBack;
            ImageView txtTempsBack = ViewBindings.findChildViewById(rootView, id);
            if (txtTempsBack == null) {
                break missingId;
            }

            id = R.id.undoBtn;
            ImageView undoBtn = ViewBindings.findChildViewById(rootView, id);
            if (undoBtn == null) {
                break missingId;
            }

            id = R.id.undoRedoResetBtn;
            ImageView undoRedoResetBtn = ViewBindings.findChildViewById(rootView, id);
            if (undoRedoResetBtn == null) {
                break missingId;
            }

            // The entry name here mixes underscores and camel case. The field name drops the
            // underscores, but this lookup needs the entry exactly as written.
            id = com.lannevan.typoramatextart.R.id.view_container_layoutNew;
            RelativeLayout viewContainerLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (viewContainerLayoutNew == null) {
                break missingId;
            }

            id = R.id.watermark_img_Temps;
            ImageView watermarkImgTemps = ViewBindings.findChildViewById(rootView, id);
            if (watermarkImgTemps == null) {
                break missingId;
            }

            id = com.lannevan.typoramatextart.R.id.watermark_layout_Temps;
            RelativeLayout watermarkLayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (watermarkLayoutTemps == null) {
                break missingId;
            }

            // The last required lookup. Control reaches the return only if this one also succeeds,
            // so a returned binding never holds a null field.
            id = R.id.watermarkMainlayout_Temps;
            RelativeLayout watermarkMainlayoutTemps = ViewBindings.findChildViewById(rootView, id);
            if (watermarkMainlayoutTemps == null) {
                break missingId;
            }

            // The first argument casts rootView again, and mainFrameLayout is already that cast
            // root, so both fields receive the same object. Arguments must stay in the
            // constructor's parameter order, because neighbouring arguments of the same type would
            // be swapped without any compile error.
            return new EditorSinglelineTempsBinding((FrameLayout) rootView, adLayoutTemps, bottomViews,
                    colorTempsImg, colorWheelDropper, colorpicSinglLine, controlsImg, customPaletteViewTextTemps,
                    deleteToolTip, editTextScreen, editToolTip, editorBottomLayoutTemps, editorProTemps,
                    editorToplayoutTemps, fontsLanguagesRv, hvbn, imageForLayer, laodingText, layersIv,
                    layersMainLayout, lockText, mainLayoutRoot, mainFrameLayout, mainTopLayout, recyclerTempsImg,
                    recyclersLayoutFonts, redoBtn, relativeLayEditor, rvLay, rvStyleText, rvTextTextColor,
                    saveBackTemps, saveBottomLayoutTemps, saveFinalTemps, saveHomeTemps, saveProTemps, saveProgressBar,
                    saveT, saveTopLayoutTemps, shareFinalTemps, sizeLayoutTemps, sizeTempsImg, templEditorBack,
                    tempsBgImgBtn, tempsBgRecycler, tempsControlsButton, tempsControlsLayout, tempsControlsTxt,
                    tempsEditBtnn, tempsRecyclerTxt, tempsRecyclersLayout, tempsSaveImage, textTemplatesizeRuler,
                    textTemplatsBG, textTemplatsSize, textTemplatscolor, textTempsBGs, textTempsBgImg, textTempsBottom,
                    textTempsBottomControls, textTempsBottomLayout, textTempsColor, textTempsSize, textTempsText,
                    toolTipLayout, topLayoutForSaveTemps, txtTempsBack, undoBtn, undoRedoResetBtn, viewContainerLayoutNew,
                    watermarkImgTemps, watermarkLayoutTemps, watermarkMainlayoutTemps);
        }
        // Reached only through a break, so id is the ID whose lookup returned null.
        // getResourceName gives the full package:type/entry form, such as a name ending in
        // id/undoBtn when that view is absent. If the ID is not a resource in rootView's
        // resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never get a partly bound object. The
        // message is the fixed prefix joined to the resource name from the previous line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
