/*
 * A movable image sticker inflates a layout holding the image, a border and flip, rotate, scale,
 * lock and delete buttons. It must sit in a RelativeLayout inside an Activity, because both are
 * cast to those types. Dragging the body moves the view by translation, the rotate handle turns it
 * about its centre, and the scale handle changes layout width, height and margins. touchStartX and
 * touchStartY are shared by the rotate and scale handles with different meanings, so each handle's
 * down event must come before its moves. StickerCallback reports selection on touch down and
 * deletion after removal.
 */
package com.lannevan.typoramatextart.StickerView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.text.on.photo.quotes.creator.R;

import app.editor.common.util.BitmapLoader;
import app.editor.common.util.StickerState;

public class NewImageStickerView2 extends ConstraintLayout {
    public Context context;
    /**
     * Raw screen position of the previous drag event, -1 until the first down; each move resets
     * it, so every move adds only the step since the last one.
     */
    public float downRawX;
    public float downRawY;
    public StickerCallback stickerCallback;
    public RelativeLayout.LayoutParams layoutParams;
    public ScaleGestureDetector scaleDetector;
    public ConstraintLayout stickerView;
    public ImageView imageBorder;

    public ImageView clipartView;
    public ImageButton deleteButton;
    public ImageButton scaleButton;
    public ImageButton rotateButton;
    public ImageButton flipButton;
    public ImageButton lockButton;

    /**
     * Rotation at the rotate handle's down; move events add the swept angle to it.
     */
    public float startRotation;
    /**
     * Rotate handle: finger offset from the centre at down, with y pointing up. Scale handle: raw
     * screen position at down.
     */
    public int touchStartX;
    public int touchStartY;
    /**
     * Sticker centre in parent coordinates, taken at the rotate handle's down.
     */
    public int pivotX;
    public int pivotY;
    /**
     * Margins and size captured at the scale handle's down; each move computes the new layout from
     * them, not from the previous move.
     */
    public int startTopMargin;
    public int startLeftMargin;
    public int startWidth;
    public int startHeight;
    public RelativeLayout parentLayout;
    /**
     * Base size for percentage sizing; it starts at 300 and is replaced by each accepted resize.
     */
    public int stickerHeight;
    public int stickerWidth;
    public LayoutInflater inflater;
    public int imageIdCounter;
    /**
     * When true, drag moves, rotation, resizing, mirroring and delete do nothing; touches still
     * select the sticker and show its controls.
     */
    public boolean frozen;
    public Bitmap bitmap;
    public String imagePath;
    /**
     * flipped toggles on every flip call, even when frozen. The mirroring itself follows the
     * parity of flipCount, which only changes when not frozen.
     */
    public Boolean flipped = false;
    public int flipCount = 0;
    /** Size set through setWidthHeightLogoByPercentage, in percent of stickerWidth x stickerHeight. */
    public int sizePercentage = 100;

    /**
     * clickDown gets this view on each touch down of the body; deleteClick follows removal from
     * the parent.
     */
    public interface StickerCallback {
        void clickDown(View view);

        void deleteClick();
    }

    /**
     * Accepts every scale gesture without changing the view.
     */
    public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }

    /**
     * Context must be an Activity, as it is cast to one to read the display size.
     */
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public NewImageStickerView2(final Context context, StickerCallback stickerCallback) {
        super(context);
        this.pivotY = 0;
        this.pivotX = 0;
        this.touchStartY = 0;
        this.touchStartX = 0;
        this.stickerWidth = 0;
        this.stickerHeight = 0;
        this.startRotation = 0.0f;
        this.frozen = false;
        this.imageIdCounter = 0;
        this.imagePath = "";
        this.bitmap = null;
        this.downRawX = -1.0f;
        this.downRawY = -1.0f;
        this.context = context;
        this.stickerCallback = stickerCallback;
        this.stickerView = this;
        // A new view has no parent yet, so this is null; the rotate handler and flip read
        // getParent() again.
        this.parentLayout = (RelativeLayout) getParent();
        this.stickerWidth = 300;
        this.stickerHeight = 300;
        this.touchStartX = 0;
        this.touchStartY = 0;
        this.pivotX = 0;
        this.pivotY = 0;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = layoutInflater;
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below find them.
        layoutInflater.inflate(R.layout.image_sticker, this, true);
        this.imageBorder = (ImageView) findViewById(com.lannevan.typoramatextart.R.id.image_border);
        this.flipButton = (ImageButton) findViewById(com.lannevan.typoramatextart.R.id.flip);
        this.rotateButton = (ImageButton) findViewById(com.lannevan.typoramatextart.R.id.rotate);
        this.scaleButton = (ImageButton) findViewById(com.lannevan.typoramatextart.R.id.sacle);
        this.lockButton = (ImageButton) findViewById(com.lannevan.typoramatextart.R.id.lockk);
        this.deleteButton = (ImageButton) findViewById(com.lannevan.typoramatextart.R.id.delBtn);
        this.clipartView = (ImageView) findViewById(com.lannevan.typoramatextart.R.id.clipart);
        // RelativeLayout params of 300 x 300. resize and setWidthHeightLogoByPercentage cast
        // getLayoutParams() back to this type.
        this.layoutParams = new RelativeLayout.LayoutParams(this.stickerWidth, this.stickerHeight);
        this.stickerView.setLayoutParams(this.layoutParams);
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.scaleDetector = scaleGestureDetector;
        scaleGestureDetector.setQuickScaleEnabled(true);
        setOnTouchListener(this.touchListener);
        this.scaleButton.setOnTouchListener(new OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return NewImageStickerView2.this.resize(motionEvent);
            }
        });
        this.rotateButton.setOnTouchListener(new OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!NewImageStickerView2.this.frozen) {
                    NewImageStickerView2.this.layoutParams = (RelativeLayout.LayoutParams) NewImageStickerView2.this.stickerView.getLayoutParams();
                    NewImageStickerView2.this.parentLayout = (RelativeLayout) NewImageStickerView2.this.getParent();
                    int[] parentOnScreen = new int[2];
                    NewImageStickerView2.this.parentLayout.getLocationOnScreen(parentOnScreen);
                    // Raw coordinates minus the parent's screen position give positions in parent
                    // space, matching the pivot built from getX and getY.
                    int rawX = ((int) motionEvent.getRawX()) - parentOnScreen[0];
                    int rawY = ((int) motionEvent.getRawY()) - parentOnScreen[1];
                    int action = motionEvent.getAction();
                    // Only down and move are acted on; other actions are ignored.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // Angle swept around the sticker's centre since the touch went down
                            double degrees = Math.toDegrees(Math.atan2(NewImageStickerView2.this.touchStartY, NewImageStickerView2.this.touchStartX));
                            double degrees2 = Math.toDegrees(Math.atan2(NewImageStickerView2.this.pivotY - rawY, rawX - NewImageStickerView2.this.pivotX));
                            // Example: a down to the right of the centre, offset (100, 0), is 0°.
                            // Moving straight below the centre gives atan2(-100, 0) = -90°, so 0 -
                            // (-90) = 90 and the sticker turns 90° clockwise. Moving above instead
                            // gives -90, which becomes 270. The cast drops the fraction of a
                            // degree.
                            int degrees3 = (int) (degrees - degrees2);
                            if (degrees3 < 0) {
                                degrees3 += 360;
                            }
                            // The % 360 wraps the sum, e.g. a start of 300 plus 90 gives 30.
                            NewImageStickerView2.this.stickerView.setRotation((NewImageStickerView2.this.startRotation + degrees3) % 360.0f);
                        }
                    } else {
                        NewImageStickerView2.this.stickerView.invalidate();
                        NewImageStickerView2.this.startRotation = NewImageStickerView2.this.stickerView.getRotation();
                        // getX and getY include the translation from dragging, so the pivot
                        // follows the sticker where it is drawn.
                        NewImageStickerView2.this.pivotX = Math.round(getX()) + (getWidth() / 2);
                        NewImageStickerView2.this.pivotY = Math.round(getY()) + (getHeight() / 2);
                        // Touch offset from the centre, with the y axis pointing up
                        NewImageStickerView2.this.touchStartX = rawX - NewImageStickerView2.this.pivotX;
                        NewImageStickerView2.this.touchStartY = NewImageStickerView2.this.pivotY - rawY;
                    }
                }
                // Consumed even when frozen, so the handle keeps receiving the rest of the
                // gesture.
                return true;
            }
        });
        this.flipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                NewImageStickerView2.this.flip();
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                NewImageStickerView2.this.delete();
            }
        });
        this.lockButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Toggles frozen and swaps the lock icon to match.
                if (NewImageStickerView2.this.frozen) {
                    NewImageStickerView2.this.lockButton.setImageResource(R.drawable.ic_unlock);
                    NewImageStickerView2.this.setFreeze(false);
                    NewImageStickerView2.this.frozen = false;
                    return;
                }
                NewImageStickerView2.this.lockButton.setImageResource(R.drawable.ic_lock);
                NewImageStickerView2.this.setFreeze(true);
                NewImageStickerView2.this.frozen = true;
            }
        });
        getRotation();
    }

    /**
     * Returns this same instance, not a copy.
     */
    @Override
    public Object clone() {
        return getSelf();
    }


    public String getImagePath() {
        return this.imagePath;
    }

    public ImageView getImageView() {
        return this.clipartView;
    }

    /**
     * Image alpha in the range 0 to 255, as set by setOpacity, returned as a float.
     */
    public float getOpacity() {
        return this.clipartView.getImageAlpha();
    }

    public NewImageStickerView2 getSelf() {
        return this;
    }


    /**
     * Works only when not frozen and attached. It removes the view, clears the image, recycles the
     * bitmap held from setImagePath, and then calls deleteClick. The image is cleared before
     * recycling, so nothing draws the recycled bitmap.
     */
    public void delete() {
        if (!this.frozen && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            ImageView imageView;
            imageView = this.clipartView;
            imageView.setImageDrawable(null);
            this.clipartView.setImageBitmap(null);
            this.clipartView.destroyDrawingCache();
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.bitmap = null;
            }

            this.stickerCallback.deleteClick();
        }
    }

    /**
     * Writes the shared static flag, read here only for logging, and hides or shows only this
     * sticker's controls.
     */
    public void setControlsHiddenGlobally(Boolean bool) {
        StickerState.controlsHidden = bool.booleanValue();
        setControlItemsHidden(bool);
    }

    /**
     * Hides the controls of every sticker of this type in the same parent, this one included.
     */
    public void hideOtherControls() {
        if (getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof NewImageStickerView2) {
                    ((NewImageStickerView2) viewGroup.getChildAt(i)).setControlItemsHidden(true);
                }
            }
        }
    }

    public void flip() {

        flipped = !flipped;
        if (!frozen) {
            // An even count mirrors the image and an odd count restores it: from 0 it sets -1 and
            // count 1, and the next call sets 1 and count 2. Only the image is mirrored, not the
            // buttons or the border.
            if (flipCount % 2 == 0) {
                parentLayout = (RelativeLayout) getParent();
                this.clipartView.setScaleX(-1.0f);
                flipCount++;
            } else {
                flipCount++;
                this.clipartView.setScaleX(1.0f);

            }
        }
    }


    /**
     * Shows the given bitmap and records the path. Unlike setImagePath, this leaves the bitmap
     * field as it is.
     */
    public void setBitmap(String path, Bitmap bitmap) {
        imagePath = path;
        clipartView.setImageBitmap(bitmap);

    }

    /**
     * Clears any previous filter, then tints with SRC_ATOP, which recolours the image's drawn
     * pixels and keeps its transparent areas. A long click is then performed on the sticker; a
     * NullPointerException from it is printed and ignored.
     */
    public void setColor(int color) {
        if (this.clipartView.getDrawable() != null) {


            this.clipartView.getDrawable().setColorFilter(null);
            Log.e("ColorLog", " Not null");
            this.clipartView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            this.clipartView.invalidate();
            this.clipartView.getDrawable().invalidateSelf();


        }

        try {
            this.stickerView.performLongClick();
            return;

        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Applies the same tint from a colour string; Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse. Unlike the int version, no long click follows.
     */
    public void setColor(String color) {
        if (this.clipartView.getDrawable() != null) {


            this.clipartView.getDrawable().setColorFilter(null);
            Log.e("ColorLog", " Not null");
            this.clipartView.getDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            this.clipartView.invalidate();
            this.clipartView.getDrawable().invalidateSelf();
        }

    }

    /**
     * The border uses INVISIBLE, so it keeps its space while the buttons collapse.
     */
    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            this.flipButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.lockButton.setVisibility(View.GONE);
            this.scaleButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.imageBorder.setVisibility(View.INVISIBLE);
            return;
        }
        this.lockButton.setVisibility(View.VISIBLE);
        this.flipButton.setVisibility(View.VISIBLE);
        this.deleteButton.setVisibility(View.VISIBLE);
        this.scaleButton.setVisibility(View.VISIBLE);
        this.rotateButton.setVisibility(View.VISIBLE);
        this.imageBorder.setVisibility(View.VISIBLE);
    }

    public void setFreeze(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Gives the image an id offset from this view's id, e.g. view id 1000 yields 1000, then 1001
     * on the next call.
     */
    public void setImageId() {
        this.clipartView.setId(this.stickerView.getId() + this.imageIdCounter);
        this.imageIdCounter++;
    }

    /**
     * Decodes with BitmapLoader. On a null result the previous image stays shown, although
     * imagePath and the bitmap field are already updated.
     */
    public void setImagePath(String path) {
        imagePath = path;
        Bitmap bitmap = BitmapLoader.decodeBitmap(path);
        this.bitmap = bitmap;
        if (bitmap != null) {
            clipartView.setImageBitmap(bitmap);

        }
    }

    /**
     * Example: a 400 x 200 bitmap with scale = 0.5 becomes 200 x 100, scaled without filtering. A
     * factor that rounds either side to 0 makes createScaledBitmap throw.
     */
    public void setImagePathOrginalScale(String path, float scale) {
        imagePath = path;
        Bitmap bitmap = BitmapLoader.decodeOriginalBitmap(path);
        if (bitmap != null) {
            Log.e("myTag", String.valueOf(bitmap.getHeight()));
            clipartView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false));
        }
    }

    /**
     * Sets image alpha in the range 0 to 255, which getOpacity reads back.
     */
    public void setOpacity(int alpha) {
        clipartView.setImageAlpha(alpha);


    }

    /** Shows the sticker at the given percentage of stickerWidth x stickerHeight, keeping its top left. */
    public void setWidthHeightLogoByPercentage(int percentage) {
        this.sizePercentage = percentage;
        this.layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Multiplying before dividing keeps precision, e.g. 333 at 33 percent gives 10989 / 100 =
        // 109.
        this.layoutParams.width = this.stickerWidth * percentage / 100;
        this.layoutParams.height = this.stickerHeight * percentage / 100;
        setLayoutParams(this.layoutParams);
    }

    /**
     * Down records the finger position and reports the sticker as selected. Up shows the controls.
     * Move drags the sticker.
     */
    public final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        // android.view.View.OnTouchListener
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                Log.d("ontouch", "down::" + StickerState.controlsHidden);
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                stickerCallback.clickDown(NewImageStickerView2.this);
            } else if (action == MotionEvent.ACTION_UP) {
                Log.d("ontouch", "up::" + StickerState.controlsHidden);
                // Up shows this sticker's controls whatever the global flag holds.
                setControlItemsHidden(false);

            } else if (action == MotionEvent.ACTION_MOVE) {
                Log.d("ontouch", "move::" + StickerState.controlsHidden);
                if (!frozen) {
                    // Raw coordinates are used because the view's own coordinates shift as it
                    // moves, which would distort the delta.
                    float rawX = motionEvent.getRawX() - downRawX;
                    float rawY = motionEvent.getRawY() - downRawY;
                    float x = NewImageStickerView2.this.getX() + rawX;
                    float y = NewImageStickerView2.this.getY() + rawY;
                    NewImageStickerView2.this.setX(x);
                    NewImageStickerView2.this.setY(y);

                    downRawX = motionEvent.getRawX();
                    downRawY = motionEvent.getRawY();

                }
            }
            return true;
        }
    };

    /**
     * Always returns true, so the handle keeps the gesture even when frozen. Down stores the start
     * state, and each move sizes from it.
     */
    public final boolean resize(MotionEvent motionEvent) {
        if (!frozen) {
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            this.layoutParams = (RelativeLayout.LayoutParams) this.stickerView.getLayoutParams();
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Project the drag onto the sticker's rotated axes
                    float degrees = (float) Math.toDegrees(Math.atan2(rawY - this.touchStartY, rawX - this.touchStartX));
                    if (degrees < 0.0f) {
                        degrees += 360.0f;
                    }
                    int dx = rawX - this.touchStartX;
                    int dy = rawY - this.touchStartY;
                    int sqrt = (int) (Math.sqrt((dy * dy) + (dx * dx)) * Math.cos(Math.toRadians(degrees - this.stickerView.getRotation())));
                    int sqrt2 = (int) (Math.sqrt((dx * dx) + (dy * dy)) * Math.sin(Math.toRadians(degrees - this.stickerView.getRotation())));
                    // Example at rotation 0: a drag of 50 right and 20 down gives 21.8° and a
                    // length of about 53.9, so sqrt is 50 and sqrt2 is 20. Width grows by 100,
                    // height by 40, and the margins move 50 left and 20 up, keeping the centre in
                    // place. At rotation 90, a drag of 50 down adds 100 to the width.
                    int newWidth = this.startWidth + (sqrt * 2);
                    int newHeight = this.startHeight + (sqrt2 * 2);
                    // The handle sets the full size, so the percentage starts again from 100.
                    this.sizePercentage = 100;
                    // A side that would be 150 or less keeps its previous size and margin.
                    if (newWidth > 150) {
                        this.stickerWidth = newWidth;
                        this.layoutParams.width = newWidth;
                        this.layoutParams.leftMargin = this.startLeftMargin - sqrt;
                    }
                    if (newHeight > 150) {
                        this.stickerHeight = newHeight;
                        this.layoutParams.height = newHeight;
                        this.layoutParams.topMargin = this.startTopMargin - sqrt2;
                    }
                    this.stickerView.setLayoutParams(this.layoutParams);
                    // A long click is performed on every move step.
                    this.stickerView.performLongClick();
                }
            } else {
                this.stickerView.invalidate();
                this.touchStartX = rawX;
                this.touchStartY = rawY;
                this.startWidth = this.stickerView.getWidth();
                this.startHeight = this.stickerView.getHeight();
                this.stickerView.getLocationOnScreen(new int[2]);
                RelativeLayout.LayoutParams layoutParams = this.layoutParams;
                this.startLeftMargin = layoutParams.leftMargin;
                this.startTopMargin = layoutParams.topMargin;
            }
        }
        return true;
    }
}
