/*
 * Single-method callback interface that receives a circular ruler position as an int.
 */
package app.editor;

public interface CircularRulerCallback {
    void getCircularRulerValue(int position);
}
