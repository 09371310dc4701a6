package com.lannevan.typoramatextart.NewActivities;

/** What a CustomPaletteView reports: a picked text or shadow colour, its colour-code and done buttons. */
public interface SelectedColorCallBacks {
    void onAddColorCodeClicked();

    void onDoneClicked();

    void onColorSelected(int color);

    void onShadowColor(int color);
}
