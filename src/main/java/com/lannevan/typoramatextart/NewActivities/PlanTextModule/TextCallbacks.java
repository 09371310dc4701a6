/*
 * The methods the editor implements for the selected plain text. Values arrive already scaled by
 * the caller: for example, TextControlsView divides opacity and spacing by 100 before passing
 * them.
 */
package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.graphics.Bitmap;

/** What the text controls report to the editor for the selected plain text. */
public interface TextCallbacks {
    void onTextSize(int textSize);

    void onTextColor(int colorCode);

    void onTextFont(int position);

    void onTextFontImport();

    void changeFontsFolder(String path);

    /**
     * An opacity seek progress of 100 arrives as 1.0.
     */
    void onTextOpacity(float opacityProgress);

    void onRotation(int rotation);

    void onTextRotationHorizontal(float rotationHorizontal);

    void onTextRotationVertical(float rotationVertical);

    /**
     * A spacing bar value of 50 arrives as 0.5.
     */
    void onTextSpacing(float letterSpacing);

    /**
     * Blur and both offsets are raw SeekBar progress values, widened to float.
     */
    void onTextShadow(float blurProgress, float shadowX, float shadowY, int shadowColor);

    void onTextStyleChange(int textStyle);

    void onNudge(int progress);

    void onAddColorCodeForText();

    void onEyeDropperTextClicked();

    void onEyeDropperTextShadowClicked(float shadowX, float shadowY, float shadowRadius, int shadowColor);

    Bitmap getBitmapForTextColors();
}
