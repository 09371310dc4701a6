// Stand-in for the QuadFlask colour picker library (not served here): its selection listener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
