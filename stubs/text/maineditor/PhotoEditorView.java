// Stand-in for the PhotoEditor fork's PhotoEditorView (burhanrashid52 PhotoEditor, customised; not
// served): the layer of the editor canvas that holds the style-texts.
package text.maineditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
