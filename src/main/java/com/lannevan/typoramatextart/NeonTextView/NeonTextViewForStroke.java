/*
 * Draws an outline-only rendering of the view's text through one StaticLayout held in a static
 * field, so every instance shares it and a draw by one view rebuilds it for that view's values.
 * onMeasure records the wrap width. onDraw then makes a fresh paint from the view's size and
 * typeface and has reinitialzieStaticLayout rebuild the layout if needed. If stroke drawing is on,
 * it restyles the layout's paint as a stroke and draws it shifted by the left padding. init fills
 * the stroke, gradient and shadow fields from the NeonTextView attributes, and clearAllData puts
 * them back to defaults.
 */
package com.lannevan.typoramatextart.NeonTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannevan.typoramatextart.R;

/**
 * Draws only the stroke outline of its text through one StaticLayout held in a static field, which
 * each draw rebuilds when it was laid out for another text, width, size or typeface.
 */
public final class NeonTextViewForStroke extends AppCompatTextView {
    /**
     * Built on the first draw after being null, and again on a draw whose text, width, size or
     * typeface differs from the ones it was built for.
     */
    private static StaticLayout staticLayout = null;
    /**
     * Static accessors for the shared layout and the tag, reachable without an instance.
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = NeonTextViewForStroke.class.getSimpleName();

    /**
     * Zero until the first onMeasure and again after clearAllData.
     */
    private int calcWidth;
    private int mAngle;
    /**
     * Picks the coordinate pattern in calculateGradientPositions; null there gives four zeros.
     */
    private DIRECTION mDIRECTION;
    /**
     * The int array resource named by neonGradientColors; stays null when that attribute is absent
     * or resolves to 0.
     */
    private int[] mColors;

    /**
     * The shadow fields below are read from the neonShadow* attributes in init and all return to
     * zero in clearAllData.
     */
    private int shadowColors;
    private float shadowDX;
    private float shadowDY;
    private float shadowLRadius;
    private float shadowOpacity;
    /**
     * Replaced by a new paint on every draw, but a layout only takes it on when it is rebuilt.
     */
    private TextPaint staticLayoutPaint;
    private boolean isShadowEnable;

    /**
     * In pixels; 4 from the constructors, or the attribute converted with getDimensionPixelSize.
     */
    private float strokeWidth;
    /**
     * As an ARGB int, -65536 is 0xFFFF0000, opaque red.
     */
    private int strokeColor;
    /**
     * -16777216 is 0xFF000000, opaque black, both at construction and after clearAllData.
     */
    private int solidColorMain;
    /**
     * Set to 255 by the constructors and left untouched by clearAllData.
     */
    private float shadowAlpha;
    /**
     * True after construction but false after clearAllData.
     */
    private boolean isGradientApplied;
    /**
     * False by default, so onDraw draws nothing until setStrokeApplied(true).
     */
    private boolean isStrokeApplied;
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size minus horizontal padding becomes the wrap width for the shared layout.
        this.calcWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The measured size still comes from the TextView's own measuring; calcWidth only feeds
        // the shared layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    public void onDraw(Canvas canvas) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; a new paint per draw picks up the current text size and
        // typeface.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(getTextSize());
        textPaint.setTypeface(getTypeface());
        // Stored first because reinitialzieStaticLayout builds from this field.
        this.staticLayoutPaint = textPaint;
        // super.onDraw is never called, so what this view shows is only what the block below
        // draws.
        reinitialzieStaticLayout();
        canvas.save();
        // Moves right by the left padding to line up with calcWidth, which excludes padding; there
        // is no vertical shift, so top padding is not applied to the outline.
        canvas.translate((float) getPaddingLeft(), 0.0f);
        if (this.isStrokeApplied) {
            // Changes the paint owned by the shared layout, so the stroke style stays on it for
            // later draws by any instance.
            configureForStroke(staticLayout.getPaint());
            staticLayout.draw(canvas);
        }
        // Undoes the translation so later drawing on the canvas is not shifted.
        canvas.restore();
    }

    public NeonTextViewForStroke(Context context) {
        super(context);
        this.shadowAlpha = 255.0f;
        this.strokeWidth = 4.0f;
        this.strokeColor = -65536;
        this.isGradientApplied = true;
        this.solidColorMain = -16777216;
        // Defaults are set before init so that attribute values override them.
        init(context, null);
    }

    public NeonTextViewForStroke(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.shadowAlpha = 255.0f;
        this.strokeWidth = 4.0f;
        this.strokeColor = -65536;
        this.isGradientApplied = true;
        this.solidColorMain = -16777216;
        init(context, attributeSet);
    }

    /**
     * defStyleAttr goes only to the superclass; init reads attributes without it.
     */
    public NeonTextViewForStroke(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.shadowAlpha = 255.0f;
        this.strokeWidth = 4.0f;
        this.strokeColor = -65536;
        this.isGradientApplied = true;
        this.solidColorMain = -16777216;
        init(context, attributeSet);
    }

    public final int[] getMColors() {
        return this.mColors;
    }

    /**
     * Builds four ints from width and height per direction, e.g. RIGHT with width 300 and height
     * 80 gives {0, 0, 300, 0}. A constant not listed falls to the default, which matches LEFT,
     * giving {300, 0, 0, 0}.
     */
    private final int[] calculateGradientPositions(int width, int height) {
        int[] positions;
        DIRECTION direction = this.mDIRECTION;
        if (direction != null) {

            switch (direction) {
                case TOP:
                    positions = new int[]{0, height, 0, 0};
                    break;
                case RIGHT:
                    positions = new int[]{0, 0, width, 0};
                    break;
                case BOTTOM:
                    positions = new int[]{0, 0, 0, height};
                    break;
                case LEFT:
                    positions = new int[]{width, 0, 0, 0};
                    break;
                case DIALOGNAL_LEFT:
                    positions = new int[]{width, height, 0, 0};
                    break;
                case DIALOGNAL_RIGHT:
                    positions = new int[]{0, height, width, 0};
                    break;
                case DIALOGNAL_LEFT_REVERSE:
                    positions = new int[]{width, 0, 0, height};
                    break;
                case DIALOGNAL_RIGHT_REVERSE:
                    positions = new int[]{0, 0, width, height};
                    break;


                default:
                    positions = new int[]{width, 0, 0, 0};
                    break;
            }
        } else {
            positions = new int[]{0, 0, 0, 0};
        }
        return positions;
    }

    /**
     * Color and width are reapplied on each draw, so setter changes appear the next time the view
     * draws.
     */
    private final void configureForStroke(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        paint.setStrokeWidth(this.strokeWidth);
    }

    /**
     * Builds when the shared layout is null or was built for another text, width, size or
     * typeface; otherwise it is reused as is.
     */
    private final void reinitialzieStaticLayout() {
        // Text and typeface are compared by reference, so a different CharSequence object with the
        // same characters still causes a rebuild. Text size is compared as an exact float.
        if (staticLayout == null || staticLayout.getText() != getText() || staticLayout.getWidth() != this.calcWidth
                || staticLayout.getPaint().getTextSize() != getTextSize() || staticLayout.getPaint().getTypeface() != getTypeface()) {
            CharSequence text = getText();
            CharSequence text2 = getText();
            // The layout covers the whole text, from index 0 to its length.
            int length = text2.length();
            TextPaint textPaint = this.staticLayoutPaint;
            // Line spacing extra and multiplier are copied from the view so line positions follow
            // the TextView's settings.
            staticLayout = StaticLayout.Builder.obtain(text, 0, length, textPaint, this.calcWidth).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build();
        }
    }

    private final void init(Context context, AttributeSet attributeSet) {
        // The TypedArray is recycled on both the normal and the Throwable path below.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NeonTextView);

        try {
            // 0 means no resource was given, and mColors is left as it was.
            int resourceId = obtainStyledAttributes.getResourceId(R.styleable.NeonTextView_neonGradientColors,0);
            if (resourceId != 0) {
                this.mColors = getResources().getIntArray(resourceId);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonGradientDirection)) {
                int direction = obtainStyledAttributes.getInt(R.styleable.NeonTextView_neonGradientDirection, 0);
                DIRECTION[] values = DIRECTION.values();

                // The integer is used as an index into DIRECTION.values(), so 2 picks the third
                // constant. An index out of range throws and lands in the catch below, leaving the
                // remaining attributes unread.
                this.mDIRECTION = values[direction];
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonGradientAngle)) {
                this.mAngle = obtainStyledAttributes.getInt(R.styleable.NeonTextView_neonGradientAngle,0);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonStrokeColor)) {
                this.strokeColor = obtainStyledAttributes.getColor(R.styleable.NeonTextView_neonStrokeColor, -65536);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonStrokeWidth)) {
                this.strokeWidth = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.NeonTextView_neonStrokeWidth,4);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonGradient)) {
                this.isGradientApplied = obtainStyledAttributes.getBoolean(R.styleable.NeonTextView_neonGradient,true);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadow)) {
                this.isShadowEnable = obtainStyledAttributes.getBoolean(R.styleable.NeonTextView_neonShadow,false);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadowOpacity)) {
                // The shadow values are read as plain floats, with no dimension conversion.
                this.shadowOpacity = obtainStyledAttributes.getFloat(R.styleable.NeonTextView_neonShadowOpacity,0.0f);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadowColor)) {
                this.shadowColors = obtainStyledAttributes.getColor(R.styleable.NeonTextView_neonShadowColor,0);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadowRadius)) {
                this.shadowLRadius = obtainStyledAttributes.getFloat(R.styleable.NeonTextView_neonShadowRadius,0.0f);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadowDx)) {
                this.shadowDX = obtainStyledAttributes.getFloat(R.styleable.NeonTextView_neonShadowDx,0.0f);
            }
            if (obtainStyledAttributes.hasValue(R.styleable.NeonTextView_neonShadowDy)) {
                this.shadowDY = obtainStyledAttributes.getFloat(R.styleable.NeonTextView_neonShadowDy,0.0f);
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Recycled before rethrowing so the array is returned even when a non-Exception
            // Throwable escapes.
            obtainStyledAttributes.recycle();
            throw th;
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Resets the view to blank defaults and clears the shared layout, so the next draw of any
     * instance rebuilds it. Afterward isStrokeApplied is false, so nothing is drawn until it is
     * set again. shadowAlpha keeps its value.
     */
    public final void clearAllData() {
        staticLayout = null;
        setTextSize(0.0f);
        setTypeface(null);
        this.strokeWidth = 4.0f;
        this.strokeColor = -65536;

        this.isGradientApplied = false;
        this.solidColorMain = -16777216;

        this.mDIRECTION = null;
        this.mColors = null;
        this.isStrokeApplied = false;
        // The empty text and zero calcWidth also make the rebuild check fail on the next draw.
        setText("");

        this.calcWidth = 0;
        this.mAngle = 0;
        this.shadowOpacity = 0.0f;
        this.shadowLRadius = 0.0f;
        this.shadowDX = 0.0f;
        this.shadowDY = 0.0f;
        this.isShadowEnable = false;
        this.shadowColors = 0;
    }

    /**
     * setStaticLayout replaces the layout for every instance. A view's next draw keeps it only if
     * it matches that view's text object, width, size and typeface.
     */
    public static final class Companion {
        private Companion() {
        }

        public final StaticLayout getStaticLayout() {
            return NeonTextViewForStroke.staticLayout;
        }

        /**
         * The simple class name, taken once when the class is loaded.
         */
        public final String getTAG() {
            return NeonTextViewForStroke.TAG;
        }

        public final void setStaticLayout(StaticLayout staticLayout) {
            NeonTextViewForStroke.staticLayout = staticLayout;
        }
    }



    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final int getSolidColorMain() {
        return this.solidColorMain;
    }

    public final float getShadowLRadius() {
        return this.shadowLRadius;
    }

    public final float getShadowDX() {
        return this.shadowDX;
    }

    public final float getShadowDY() {
        return this.shadowDY;
    }

    public final boolean isShadowEnable() {
        return this.isShadowEnable;
    }

    public final boolean isGradientApplied() {
        return this.isGradientApplied;
    }

    public final float getShadowAlpha() {
        return this.shadowAlpha;
    }

    public final float getShadowOpacity() {
        return this.shadowOpacity;
    }

    public final int getShadowColors() {
        // Zero by default, which as an ARGB int is fully transparent.
        return this.shadowColors;
    }

    public final DIRECTION getMDIRECTION() {
        return this.mDIRECTION;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }


    /**
     * Stores the given array itself, so later changes by the caller show through getMColors.
     */
    public final void setMColors(int[] colors) {
        this.mColors = colors;
    }

    public final void setMDIRECTION(DIRECTION direction) {
        this.mDIRECTION = direction;
    }

    public final boolean isStrokeApplied() {
        return this.isStrokeApplied;
    }

    /**
     * Only sets the flag; the view does not redraw by itself, so the change shows on its next
     * draw.
     */
    public final void setStrokeApplied(boolean strokeApplied) {
        this.isStrokeApplied = strokeApplied;
    }

    /**
     * Null before the first draw; afterward, the paint made by the latest onDraw.
     */
    public final TextPaint getStaticLayoutPaint() {
        return this.staticLayoutPaint;
    }

    public final void setShadowOpacity(float shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public final void setShadowLRadius(float shadowLRadius) {
        this.shadowLRadius = shadowLRadius;
    }

    public final void setShadowEnable(boolean shadowEnable) {
        this.isShadowEnable = shadowEnable;
    }

    public final void setGradientApplied(boolean gradientApplied) {
        this.isGradientApplied = gradientApplied;
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setShadowAlpha(float shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    public final void setShadowColors(int shadowColors) {
        this.shadowColors = shadowColors;
    }

    public final void setSolidColorMain(int solidColorMain) {
        this.solidColorMain = solidColorMain;
    }

    public final void setShadowDX(float shadowDX) {
        this.shadowDX = shadowDX;
    }

    public final void setShadowDY(float shadowDY) {
        this.shadowDY = shadowDY;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Any paint set here is replaced at the start of the next onDraw.
     */
    public final void setStaticLayoutPaint(TextPaint textPaint) {
        this.staticLayoutPaint = textPaint;
    }
}
