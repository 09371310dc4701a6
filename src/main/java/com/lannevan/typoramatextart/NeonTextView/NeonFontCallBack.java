package com.lannevan.typoramatextart.NeonTextView;

/**
 * What a CustomNeonView reports to its host: a touch, its delete, edit and change-text controls;
 * the host also reads neon presets.
 */
public interface NeonFontCallBack {
    void clickDown(CustomNeonView view);

    void deleteClickNeon(CustomNeonView view);

    void editClickedNeon();

    void changeTextClickedNeon(CustomNeonView view);

    /** The text of assets "Neons/&lt;itemValue&gt;.json", or null when it can't be read. */
    String loadJSONFromAsset(String itemValue);
}
