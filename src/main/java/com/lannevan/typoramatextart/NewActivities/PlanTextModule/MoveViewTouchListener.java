/*
 * One listener per plain text. Down records the finger offset and reports the selection, move
 * repositions the touched view, and up asks for the text controls. The callbacks must be set
 * before the first touch, because each handled action calls them.
 */
package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lannevan.typoramatextart.R;

/**
 * Touch handling of one plain text: a touch selects it, a drag moves it unless the listener is
 * not movable or the text is locked (its planText tag is 1), and the release loads its values
 * into the text controls.
 */
public class MoveViewTouchListener implements View.OnTouchListener {
    public Context context;
    public EditText editText;
    private EditTextCallBacks callBacks;
    private boolean moveAble = true;
    private float offsetX;
    private float offsetY;

    public interface EditTextCallBacks {
        void planTextClickDown(View view);

        void showTextControls();
    }

    public MoveViewTouchListener(Context context, EditText editText, EditTextCallBacks callBacks) {
        this.context = context;
        this.editText = editText;
        this.callBacks = callBacks;
    }

    public void setCallBacks(EditTextCallBacks callBacks) {
        this.callBacks = callBacks;
    }

    public void setMoveAble(boolean moveAble) {
        this.moveAble = moveAble;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The offset is the view position minus the raw screen position, so the finger
                // keeps its spot on the view. For example, view x 100 with the finger at raw 250
                // gives -150, and moving the finger to 300 puts the view at 150.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                callBacks.planTextClickDown(view);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The lock is read from editText's tag, while the view moved is the touched one.
                // An untagged text gives "null", so it moves.
                if (moveAble && !"1".equals(String.valueOf(editText.getTag(R.id.planText)))) {
                    view.setX(event.getRawX() + offsetX);
                    view.setY(event.getRawY() + offsetY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                callBacks.showTextControls();
                return true;
            // ACTION_CANCEL lands here, so it does not call showTextControls.
            default:
                return false;
        }
    }
}
