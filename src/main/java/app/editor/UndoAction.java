/*
 * Captures a TextTouchHandler, four floats, a context and a view at construction. When
 * performUndoRedo is invoked through UndoRedoCallBack, it hands all seven unchanged to the static
 * TextTouchHandler.redoEdit.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoCallBack;

public final class UndoAction implements UndoRedoCallBack {
    public final TextTouchHandler handler;
    /**
     * The four floats keep their constructor order when forwarded, as redoEdit's second through
     * fifth arguments. Every field is final, so each replay uses the captured values.
     */
    public final float firstValue;
    public final float secondValue;
    public final float thirdValue;
    public final float fourthValue;
    public final Context context;
    public final View view;

    public UndoAction(TextTouchHandler textTouchHandler, float firstValue, float secondValue, float thirdValue, float fourthValue, Context context, View view) {
        this.handler = textTouchHandler;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void performUndoRedo() {
        TextTouchHandler.redoEdit(this.handler, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.context, this.view);
    }
}
