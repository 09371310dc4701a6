/*
 * A RelativeLayout whose height is measured from the width constraint: given an exact width of 300
 * px and any height constraint, it measures 300 x 300. The three constructors only forward to
 * RelativeLayout.
 */
package com.lannevan.typoramatextart.Gallery;

public final class SquareLayout extends android.widget.RelativeLayout {
    
    // The width spec is used for both sides so the layout stays square.
    @java.lang.Override()
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
    
    public SquareLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context);
    }
    
    public SquareLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SquareLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
