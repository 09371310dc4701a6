// Stand-in for hyuwah's DraggableView library (not served): Builder(view).build() makes the view
// follow a dragging finger inside its parent.
package g.a.a.a;

import android.view.MotionEvent;
import android.view.View;

public class e_2<T extends View> {
    private float dx;
    private float dy;

    private e_2(T view) {
        view.setOnTouchListener((v, event) -> {
            View parent = (View) v.getParent();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dx = v.getX() - event.getRawX();
                dy = v.getY() - event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                v.setX(Math.max(0, Math.min(parent.getWidth() - v.getWidth(), event.getRawX() + dx)));
                v.setY(Math.max(0, Math.min(parent.getHeight() - v.getHeight(), event.getRawY() + dy)));
            }
            return true;
        });
    }

    public static class Builder<T extends View> {
        private final T view;

        public Builder(T view) {
            this.view = view;
        }

        public e_2<T> build() {
            return new e_2<>(view);
        }
    }
}
