/*
 * Single-method callback interface that receives a horizontal ruler position as an int.
 */
package app.editor;

public interface HorizontalRulerCallback {
    void getHorizontalRulerValue(int position);
}
