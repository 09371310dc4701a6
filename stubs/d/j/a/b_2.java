// Stand-in for the eyedropper library (a modified Madrapps EyeDropper, not served): it reads the
// colour under the touch from the view's drawn bitmap.
package d.j.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class b_2 {
    public interface a {
        void onColorSelected(int color);
    }

    public interface b_3 {
        void onSelectionStart(MotionEvent event, View view);

        void onSelectionMove(MotionEvent event);

        void onSelectionEnd(MotionEvent event, View view);
    }

    private Bitmap bitmap;

    public b_2(View view, a colorListener, b_3 selectionListener) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    v.draw(new Canvas(bitmap));
                    selectionListener.onSelectionStart(event, v);
                    break;
                case MotionEvent.ACTION_MOVE:
                    selectionListener.onSelectionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    selectionListener.onSelectionEnd(event, v);
                    break;
            }
            int x = (int) event.getX(), y = (int) event.getY();
            if (bitmap != null && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                colorListener.onColorSelected(bitmap.getPixel(x, y));
            }
            return true;
        });
    }
}
