/*
 * Inflates text_controls_view and wires each control to one TextCallbacks method. The tab row and
 * the textControlsPanels container match by index, so TABS[i] shows child i: showPanel(2) is the
 * colour panel and showPanel(7) the shadow panel. The static from_text_color flag, which
 * CustomPaletteView also reads, decides where a palette pick goes. setCallBack must run before any
 * user input, because the listeners dereference callBack. resetTextControls sets the values back
 * without reporting them.
 */
package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView;
import com.lannevan.typoramatextart.NewActivities.CustomPaletteView;
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks;
import com.text.on.photo.quotes.creator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.editor.CircularRulerCallback;

/**
 * The plain-text controls: a tab row (bottomControlsText) over one panel per tab (font, size,
 * colour, opacity, rotation, 3D rotation, spacing, shadow). User changes go to the TextCallbacks.
 * from_text_color tells the palettes whether a picked colour is a text (true) or shadow colour.
 */
public class TextControlsView extends LinearLayout implements FontsAdapter.CallbackTextFontAdapter,
        SelectedColorCallBacks, CircularRulerCallback {
    /**
     * Because it is static, the flag is shared by every instance and read by every palette. Only
     * the shadow colour button sets it false. Tab taps, onDoneClicked and resetTextControls set it
     * true again.
     */
    public static boolean from_text_color = true;
    /**
     * The tab count comes from TABS, while the panel count comes from the container's children.
     */
    private static final int[] TABS = {R.string.font, R.string.size, R.string.color, R.string.opacity,
            R.string.rotation, R.string.text_rotation_3d, R.string.text_spacing, R.string.title_shadow};
    private TextCallbacks callBack;
    private final ArrayList<String> fontList = new ArrayList<>();
    private final FontsAdapter textFontsAdapter;
    private final RecyclerView fontsRecycler;
    private final View[] panels;
    private final SeekBar opacity, blur, shadowX, shadowY;
    private final StartPointSeekBar rotationH, rotationV, spacing;
    private final PlanTextRulerView ruler;
    private final CircularRulerView circularRuler;
    private final CustomPaletteView palette;
    /**
     * The shadow colour is sent with every shadow report. It starts black, and resetTextControls
     * restores black.
     */
    private int shadowColor = Color.BLACK;
    /**
     * Index of the visible panel, used to colour the tab titles and checked in onDoneClicked.
     */
    private int tab;

    public TextControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.text_controls_view, this, true);
        try {
            // An IOException leaves the list empty. Sorting puts fonts in name order, and the
            // adapter gets this same list instance, so positions match between them.
            fontList.addAll(Arrays.asList(context.getAssets().list("fonts")));
        } catch (IOException ignored) {
        }
        Collections.sort(fontList);
        textFontsAdapter = new FontsAdapter(context, fontList, fontList.size(), false, "fonts");
        textFontsAdapter.callbackTextFontAdapter = this;
        fontsRecycler = findViewById(R.id.fonts_recycler);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        fontsRecycler.setAdapter(textFontsAdapter);
        ruler = findViewById(R.id.textRulerView);
        // Passes on the ruler value, which is within 8 to 300.
        ruler.setCallBacks(value -> callBack.onTextSize(value));
        palette = findViewById(R.id.textPaletteView);
        palette.setCallBacks(this);
        findViewById(R.id.textEyeDropper).setOnClickListener(v -> callBack.onEyeDropperTextClicked());
        opacity = findViewById(R.id.seekbar_opacity_text);
        // Divides the progress by 100 before reporting it.
        opacity.setOnSeekBarChangeListener(new Seek(() -> callBack.onTextOpacity(opacity.getProgress() / 100f)));
        circularRuler = findViewById(R.id.textCircularRulerView);
        circularRuler.setCallBacks(this);
        rotationH = findViewById(R.id.seekbar_rotation_text);
        rotationH.setAbsoluteMinMaxValue(-180, 180);
        rotationH.setOnSeekBarChangeListener((bar, value) -> callBack.onTextRotationHorizontal((float) value));
        rotationV = findViewById(R.id.seekbar_rotation_text_vertical);
        rotationV.setAbsoluteMinMaxValue(-180, 180);
        rotationV.setOnSeekBarChangeListener((bar, value) -> callBack.onTextRotationVertical((float) value));
        spacing = findViewById(R.id.seekbar_spacing_text);
        spacing.setAbsoluteMinMaxValue(-20, 100);
        // A range of -20 to 100 reported over 100 gives letter spacing from -0.2 to 1.0.
        spacing.setOnSeekBarChangeListener((bar, value) -> callBack.onTextSpacing((float) value / 100f));
        blur = findViewById(R.id.seekbar_blur_shadow);
        shadowX = findViewById(R.id.seekbar_x_shadow);
        shadowY = findViewById(R.id.seekbar_y_shadow);
        // One listener serves all three shadow bars, so moving any of them reports all four shadow
        // values together.
        Seek shadow = new Seek(this::applyShadow);
        blur.setOnSeekBarChangeListener(shadow);
        shadowX.setOnSeekBarChangeListener(shadow);
        shadowY.setOnSeekBarChangeListener(shadow);
        findViewById(R.id.shadowColorPick).setOnClickListener(v -> {
            // With the flag false, the palette's next pick goes to onShadowColor rather than
            // onTextColor.
            from_text_color = false;
            showPanel(2);
        });
        findViewById(R.id.shadowEyeDropper).setOnClickListener(v -> callBack.onEyeDropperTextShadowClicked(
                shadowX.getProgress(), shadowY.getProgress(), blur.getProgress(), shadowColor));
        ViewGroup container = findViewById(R.id.textControlsPanels);
        // Panels are collected in child order, which fixes the tab-to-panel mapping.
        panels = new View[container.getChildCount()];
        for (int i = 0; i < panels.length; i++) panels[i] = container.getChildAt(i);
        RecyclerView tabs = findViewById(R.id.bottomControlsText);
        tabs.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        tabs.setAdapter(new TabsAdapter());
        showPanel(0);
    }

    /** Calls back only for changes the user makes. */
    private static class Seek implements SeekBar.OnSeekBarChangeListener {
        private final Runnable changed;

        Seek(Runnable changed) {
            this.changed = changed;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Dropping changes not made by the user is what lets resetTextControls set the bars
            // without calling back.
            if (fromUser) changed.run();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            int pad = getResources().getDimensionPixelSize(R.dimen._10sdp);
            title.setPadding(pad, pad, pad, pad);
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(title) {
            };
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView title = (TextView) holder.itemView;
            title.setText(TABS[position]);
            // The colour follows the tab field, so the notifyDataSetChanged in showPanel
            // re-colours the titles.
            title.setTextColor(ContextCompat.getColor(getContext(), position == tab ? R.color.selectionColoronSelect : R.color.white));
            title.setOnClickListener(v -> {
                // Tapping any tab, the colour tab included, makes palette picks text colours
                // again.
                from_text_color = true;
                showPanel(holder.getAdapterPosition());
            });
        }

        public int getItemCount() {
            return TABS.length;
        }
    }

    private void showPanel(int index) {
        tab = index;
        // Only the panel at index stays visible. An index past the last panel hides them all.
        for (int i = 0; i < panels.length; i++) panels[i].setVisibility(i == index ? VISIBLE : GONE);
        RecyclerView tabs = findViewById(R.id.bottomControlsText);
        if (tabs.getAdapter() != null) tabs.getAdapter().notifyDataSetChanged();
    }

    private void applyShadow() {
        callBack.onTextShadow(blur.getProgress(), shadowX.getProgress(), shadowY.getProgress(), shadowColor);
    }

    public void setCallBack(TextCallbacks callBack) {
        this.callBack = callBack;
    }

    /** Puts every control back to its default without calling back, and shows the font tab. */
    public void resetTextControls() {
        from_text_color = true;
        shadowColor = Color.BLACK;
        // SeekBar.setProgress reports with fromUser false, so Seek ignores it, and
        // StartPointSeekBar.setProgress never calls its listener.
        opacity.setProgress(100);
        blur.setProgress(0);
        shadowX.setProgress(0);
        shadowY.setProgress(0);
        rotationH.setProgress(0);
        rotationV.setProgress(0);
        spacing.setProgress(0);
        circularRuler.setProgress(0);
        palette.reset();
        showPanel(0);
    }

    public ArrayList<String> getFontList() {
        return fontList;
    }

    public FontsAdapter getTextFontsAdapter() {
        return textFontsAdapter;
    }

    /** Marks the font with this file name in the list and scrolls to it; -1 if it is not there. */
    public int getFontsPos(String fontName) {
        // Needs an exact file-name match. On -1 the adapter's selection is left as it was.
        int position = fontList.indexOf(fontName);
        if (position >= 0) {
            textFontsAdapter.setSelection(position);
            fontsRecycler.scrollToPosition(position);
        }
        return position;
    }

    @Override
    public void onFontItemClicked(View view) {
        // The tapped child's layout position is the same index into fontList, and the editor
        // receives that position, not the name.
        int position = fontsRecycler.getChildLayoutPosition(view);
        textFontsAdapter.setSelection(position);
        callBack.onTextFont(position);
    }

    @Override
    public void getCircularRulerValue(int position) {
        callBack.onRotation(position);
    }

    @Override
    public void onColorSelected(int color) {
        callBack.onTextColor(color);
    }

    @Override
    public void onShadowColor(int color) {
        // Stores the colour, then reports it together with the current blur and offsets.
        shadowColor = color;
        applyShadow();
    }

    @Override
    public void onAddColorCodeClicked() {
        callBack.onAddColorCodeForText();
    }

    /** Closes the palette: back to the shadow tab when it was picking the shadow colour. */
    @Override
    public void onDoneClicked() {
        // tab 2 with the flag false means the palette was opened by the shadow colour button, so
        // done returns to panel 7. After any tab tap the flag is already true, so this check
        // fails.
        if (!from_text_color && tab == 2) showPanel(7);
        from_text_color = true;
    }
}
