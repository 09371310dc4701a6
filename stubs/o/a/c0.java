// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised; not served): TextStyleBuilder
// with the fork's template. d = withTemplate, e = withTextColor, f = withTextFont, a = text colour,
// c = withTextSize, b() = text size, b(text) = the text of the style-text it styles.
package o.a;

import android.graphics.Color;
import android.graphics.Typeface;

import app.template.LinesItem;
import app.template.Template;

public class c0 {
    Template template;
    Integer color;
    /** A colour the user picked (r.a): it recolours every line, even one with its own colour. */
    boolean picked;
    Typeface typeface;
    float size;
    a0 owner;

    public void d(Template template) {
        this.template = template;
    }

    public void e(int color) {
        this.color = color;
    }

    public void f(Typeface typeface) {
        this.typeface = typeface;
    }

    public void c(float size) {
        this.size = size;
    }

    public int a() {
        if (color != null) return color;
        return template == null || template.getLines().isEmpty() ? Color.BLACK : parse(template.getLines().get(0).getTextColor());
    }

    public float b() {
        return size > 0 ? size : largestLine();
    }

    public void b(String text) {
        if (owner != null) owner.setText(text);
    }

    float largestLine() {
        float largest = 0;
        if (template != null) {
            for (LinesItem line : template.getLines()) largest = Math.max(largest, line.getFontSize());
        }
        return largest;
    }

    static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
