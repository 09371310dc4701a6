/*
 * Holds the horizontal and circular ruler values in static fields that both start at zero. Every
 * caller in the process reads and writes the same two numbers through these plain getters and
 * setters.
 */
package app.editor;

public final class RulerValues {
    public static int horizontalValue = 0;
    public static int circularValue = 0;

    public static final int getCircularValue() {
        return circularValue;
    }

    public static final int getHorizontalValue() {
        return horizontalValue;
    }

    public static final void setCircularValue(int i) {
        circularValue = i;
    }

    public static final void setHorizontalValue(int i) {
        horizontalValue = i;
    }
}
