package com.lannevan.typoramatextart.StickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.text.on.photo.quotes.creator.R;

/**
 * The "double tap to add text" sticker: a stickerWidth x stickerHeight image on the canvas that a
 * finger drags, whose double tap asks for a new plain text and whose delete button removes it.
 */
public class DoubleTapStickerView extends FrameLayout {
    public int stickerWidth = 300;
    public int stickerHeight = 300;
    public boolean isCurrentSelected;
    private final ImageView imageView;
    private float dx;
    private float dy;

    public interface Callbacks {
        void clickDownDoubleTap(View view);

        void deleteClickDoubleTap();

        void doubleTaptoOpenQuotes();
    }

    @SuppressLint("ClickableViewAccessibility")
    public DoubleTapStickerView(Context context, Callbacks callBack) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.double_tap_sticker, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(stickerWidth, stickerHeight));
        imageView = findViewById(com.lannevan.typoramatextart.R.id.imageViewSticker);
        findViewById(com.lannevan.typoramatextart.R.id.deleteDoubleTap).setOnClickListener(v -> {
            inValidate();
            callBack.deleteClickDoubleTap();
        });
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                callBack.doubleTaptoOpenQuotes();
                return true;
            }
        });
        setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dx = getX() - event.getRawX();
                dy = getY() - event.getRawY();
                isCurrentSelected = true;
                callBack.clickDownDoubleTap(this);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setX(event.getRawX() + dx);
                setY(event.getRawY() + dy);
            }
            return true;
        });
    }

    public void setImagePath(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** Takes the sticker off the canvas. */
    public void inValidate() {
        isCurrentSelected = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
