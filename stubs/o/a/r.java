// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised with style-text templates;
// not served). The fork's one-letter names are kept, as its callers use them: g = setOnPhotoEditorListener,
// r = addText, i = editText, j = apply a template to the selected text, a = setTextColor, l = setTextSize,
// h = clearHelperBox, p = saveAsFile; builder a(context, view).d(pinchTextScalable).a() = Builder...build().
package o.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import app.template.Template;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import text.maineditor.PhotoEditorView;

public class r {
    private final PhotoEditorView parent;
    private final boolean pinchTextScalable;
    private final List<a0> added = new ArrayList<>();
    private p listener;
    private a0 selected;

    r(a builder) {
        parent = builder.view;
        pinchTextScalable = builder.pinchTextScalable;
        parent.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                h();
                if (listener != null) listener.onTouchSourceImage(event);
            }
            return false;
        });
    }

    public void g(p listener) {
        this.listener = listener;
    }

    public void r(String text, c0 style) {
        a0 view = new a0(parent.getContext(), text, style);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(view, params);
        view.setOnTouchListener(new Mover(view));
        added.add(view);
        select(view);
        if (listener != null) listener.onAddViewListener(f0.TEXT, added.size());
    }

    public void i(View view, String text, a0 textObj) {
        textObj.setText(text);
    }

    public void j(Template template) {
        if (selected == null) return;
        selected.t().d(template);
        selected.render();
    }

    public void a(int color) {
        if (selected == null) return;
        selected.t().e(color);
        selected.t().picked = true;
        selected.render();
    }

    public void l(int size) {
        if (selected == null) return;
        selected.t().size = size;
        selected.render();
    }

    public void h() {
        for (a0 view : added) view.setForeground(null);
        selected = null;
    }

    public void p(String imagePath, x settings, OnSaveListener onSaveListener) {
        h();
        // A relative path resolves against the device's read-only root, so it fails as it would there.
        if (!new java.io.File(imagePath).isAbsolute()) {
            onSaveListener.onFailure(new IOException("Read-only file system: " + imagePath));
            return;
        }
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, parent.getWidth()), Math.max(1, parent.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!settings.transparency) canvas.drawColor(Color.WHITE);
            parent.draw(canvas);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (settings.clearViews) {
                for (a0 view : added) parent.removeView(view);
                added.clear();
            }
            onSaveListener.onSuccess(imagePath);
        } catch (IOException e) {
            onSaveListener.onFailure(e);
        }
    }

    private void select(a0 view) {
        h();
        selected = view;
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, Color.GRAY, 8, 4);
        view.setForeground(frame);
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class a {
        final PhotoEditorView view;
        boolean pinchTextScalable = true;

        public a(Context context, PhotoEditorView view) {
            this.view = view;
        }

        public a d(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public r a() {
            return new r(this);
        }
    }

    /** Moves a style-text with one finger, scales it with two; a tap on the selected one edits it. */
    private final class Mover implements View.OnTouchListener {
        private final a0 view;
        private final ScaleGestureDetector scaler;
        private float lastX;
        private float lastY;
        private float moved;
        private boolean wasSelected;

        Mover(a0 view) {
            this.view = view;
            scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (pinchTextScalable) {
                        view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                        view.setScaleY(view.getScaleX());
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scaler.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    wasSelected = selected == view;
                    moved = 0;
                    select(view);
                    if (listener != null) listener.onStartViewChangeListener(f0.TEXT);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        moved += Math.abs(dx) + Math.abs(dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener == null) break;
                    listener.onStopViewChangeListener(f0.TEXT);
                    if (wasSelected && moved < 10) listener.onEditTextChangeListener(view, view.getText(), view);
                    break;
                default:
                    break;
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }
}
