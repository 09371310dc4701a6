/*
 * Mutable holder for one tool entry. The constructor takes name, drawable, tag and enabled in that
 * order, and only drawable has a getter.
 */
package app.editor;

import android.graphics.drawable.Drawable;

public class ToolItem {
    public Drawable drawable;
    public String name;
    public boolean enabled;
    public String tag;

    public ToolItem(String name, Drawable drawable, String tag, boolean enabled) {
        this.name = name;
        this.drawable = drawable;
        this.enabled = enabled;
        this.tag = tag;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
