// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised; not served):
// OnPhotoEditorListener.
package o.a;

import android.view.MotionEvent;
import android.view.View;

public interface p {
    void onEditTextChangeListener(View rootView, String text, a0 textObj);

    void onAddViewListener(f0 viewType, int numberOfAddedViews);

    void onRemoveViewListener(f0 viewType, int numberOfAddedViews);

    void onStartViewChangeListener(f0 viewType);

    void onStopViewChangeListener(f0 viewType);

    void onTouchSourceImage(MotionEvent event);
}
