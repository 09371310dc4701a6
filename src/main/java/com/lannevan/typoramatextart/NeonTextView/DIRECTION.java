package com.lannevan.typoramatextart.NeonTextView;

/**
 * Gradient directions in 45-degree steps, counter-clockwise from left-to-right (0 degrees), so
 * ordinal() * 45 is the angle and the NeonTextView styleable's direction value is the ordinal.
 */
public enum DIRECTION {
    RIGHT, DIALOGNAL_RIGHT, TOP, DIALOGNAL_LEFT, LEFT, DIALOGNAL_LEFT_REVERSE, BOTTOM, DIALOGNAL_RIGHT_REVERSE
}
