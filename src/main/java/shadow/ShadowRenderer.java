package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * ShadowRenderer renders the shadow on a Canvas.
 */
public class ShadowRenderer {

    /** Gradient shadow color stop positions. */
    public static final float[] radialStops = new float[] {0.0f, 0.0f, .5f, 1f};

    /** Gradient shadow colors. */
    public static final int[] radialColors = new int[4];

    /** Gradient shadow color stop positions. */
    public static final float[] linearStops = new float[] {0.f, 0.5f, 1f};

    /** Gradient shadow colors. */
    public static final int[] linearColors = new int[3];

    /** Path of the corner arc, clipped out before the corner shadow is drawn. */
    public final Path clipPath = new Path();

    /** Transparent paint used to draw the clipped corner path. */
    public Paint pathPaint = new Paint();

    /** Paint used to draw the corners of the Shadow */
    public final Paint radialPaint;

    /** Paint used to draw the edges of the Shadow */
    public final Paint linearPaint;

    /** Start color of the shadow. */
    public int startColor;

    /** Middle color of the shadow. */
    public int midColor;

    /** End color of the shadow. */
    public int endColor;

    /** Paint set to the start color of the shadow. */
    public final Paint startPaint = new Paint();

    /**
     * Defaults to black, so the shadow is black at the alphas set in setColor.
     */
    public ShadowRenderer() {
        this(Color.BLACK);
    }

    /**
     * Constructs a ShadowRenderer
     */
    public ShadowRenderer(int startColor) {
        // setColor only touches startPaint, which is initialized with its field, so it can run
        // before the gradient paints exist.
        setColor(startColor);
        pathPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        // Copies radialPaint's dither flag and fill style, so it must come after the two lines
        // above.
        linearPaint = new Paint(radialPaint);
    }

    /**
     * Draws one shadow corner as a radial-gradient pie slice. It overwrites the static
     * radialColors and radialStops, which every instance shares. For a non-negative sweep it also
     * grows bound in place, which changes the caller's RectF.
     */
    public void drawCorner(
            final Canvas canvas,
            final Matrix matrix,
            RectF bound,
            int cornerRadius,
            float startAngle,
            float sweepAngle
    ) {
        Path path = clipPath;
        // A negative sweep does not rebuild clipPath, grow bound or clip. It also runs the colors
        // in reverse order.
        boolean sweepRight = sweepAngle < 0 ;
        if (sweepRight) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {
            path.rewind();
            path.moveTo(bound.centerX(), bound.centerY());
            path.arcTo(bound, startAngle, sweepAngle);
            path.close();
            // Grows bound by cornerRadius on every side, so the shadow ring reaches cornerRadius
            // beyond the arc.
            bound.inset(-cornerRadius, -cornerRadius);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }
        float radius = bound.width()/2f;
        // Returns before the division below, because a zero-width bound would make the ratio
        // infinite.
        if (radius <= 0.f) {
            return;
        }
        // Example: bound 20 wide, cornerRadius 6 gives radius 10, radiusRatio 0.4 and translucent
        // 0.7 (halfway to 1). The stops become {0, 0.4, 0.7, 1}.
        float radiusRatio = 1 - (float) cornerRadius / radius;
        float translucent = (1 - radiusRatio) / 2 + radiusRatio;
        radialStops[1] = radiusRatio;
        radialStops[2] = translucent;
        radialPaint.setShader(new RadialGradient(
                bound.centerX(),
                bound.centerY(),
                radius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP
        ));

        // The concat and scale below last only until restore, so the caller's canvas matrix is
        // unchanged afterwards.
        canvas.save();
        canvas.concat(matrix);
        // Stretch the circular gradient to the bound's aspect ratio
        float yScale = bound.height() / bound.width();
        canvas.scale(1,yScale);
        if (!sweepRight) {
            // Keep the inner arc free of shadow
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, pathPaint);
        }
        canvas.drawArc(bound, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    /**
     * Draws one straight edge and changes bounds in place. The top moves up by cornerRadius and
     * the bottom stays put: top 10, bottom 20, radius 4 gives top 6, bottom 20.
     */
    public void drawEdge(
            final Canvas canvas,
            Matrix matrix,
            RectF bounds,
            int cornerRadius
    ) {
        bounds.bottom += cornerRadius;
        bounds.offset(0, -cornerRadius);
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;
        // Vertical gradient with endColor at the top, midColor halfway down and startColor at the
        // bottom.
        linearPaint.setShader(new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.left,
                bounds.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP
        ));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    public Paint getStartPaint() {
        return startPaint;
    }

    /* setters */

    public void setColor(int color) {
        //1. Start Color - 0x44
        startColor = ColorUtils.setAlphaComponent(color, 0x44);
        //2. Mid Color - 0x14
        midColor = ColorUtils.setAlphaComponent(color, 0x14);
        //3. End Color - 0x00
        endColor = ColorUtils.setAlphaComponent(color, 0x00);
        // Keeps startPaint in step with startColor, so change colors through setColor rather than
        // assigning the fields.
        startPaint.setColor(startColor);
    }
}
