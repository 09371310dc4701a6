package shadow;

import android.graphics.drawable.Drawable;

/**
 * ShadowHost is used in communication between Shadow and the View it owns.
 */
public interface ShadowHost {

    /**
     * @param left of the view.
     * @param top of the view.
     * @param right of the view.
     * @param bottom of the view.
     */
    void setPadding(int left, int top, int right, int bottom);

    /**
     * Returns whether the host is shown.
     */
    boolean isShown();

    /**
     * Gives the host a drawable to use as its background.
     */
    void setBackgroundDrawable(Drawable d);
}
