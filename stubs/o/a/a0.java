// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised; not served): the text object,
// a style-text on the editor view whose words are laid out line by line as its template says; t = its style.
package o.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.template.LinesItem;
import app.template.Template;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class a0 extends FrameLayout {
    private final LinearLayout lines;
    private final c0 style;
    private String text = "";

    a0(Context context, String text, c0 style) {
        super(context);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(lines);
        this.style = style;
        style.owner = this;
        setText(text);
    }

    public c0 t() {
        return style;
    }

    public String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text == null ? "" : text;
        render();
    }

    void render() {
        lines.removeAllViews();
        Template template = style.template;
        if (template == null) {
            lines.addView(line(text, style.size > 0 ? style.size : 30, style.a(), style.typeface));
            return;
        }
        int margin = (int) value(template.getMargin());
        int padding = (int) value(template.getPadding());
        setPadding(margin, margin, margin, margin);
        lines.setPadding(padding, padding, padding, padding);
        lines.setBackground(image(template.getBackground()));
        addImage(template.getTopImage());
        float scale = style.size > 0 && style.largestLine() > 0 ? style.size / style.largestLine() : 1;
        String[] words = text.trim().split("\\s+");
        List<LinesItem> items = template.getLines();
        int from = 0;
        for (int i = 0; i < items.size() && from < words.length; i++) {
            LinesItem item = items.get(i);
            int to = i == items.size() - 1 ? words.length : Math.min(words.length, from + Math.max(1, item.getNumberOfWords()));
            TextView view = line(TextUtils.join(" ", Arrays.copyOfRange(words, from, to)), item.getFontSize() * scale,
                    style.color != null && (style.picked || TextUtils.isEmpty(item.getTextColor())) ? style.color : c0.parse(item.getTextColor()),
                    style.typeface != null ? style.typeface : font(item.getFontFamilly()));
            view.setBackground(image(item.getBackground()));
            int linePadding = (int) item.getPadding();
            view.setPadding(linePadding, linePadding, linePadding, linePadding);
            view.setRotation(item.getTilt());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int lineMargin = (int) item.getMargin();
            params.setMargins(lineMargin, lineMargin, lineMargin, lineMargin);
            lines.addView(view, params);
            from = to;
        }
        addImage(template.getBottomImage());
    }

    private TextView line(String text, float sizeSp, int color, Typeface typeface) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    private void addImage(String path) {
        Drawable drawable = image(path);
        if (drawable == null) return;
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(drawable);
        lines.addView(view);
    }

    private Drawable image(String path) {
        return path == null || !new File(path).isFile() ? null : new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path));
    }

    private Typeface font(String name) {
        if (name == null || name.isEmpty()) return null;
        if (new File(name).isFile()) return Typeface.createFromFile(name);
        try {
            return Typeface.createFromAsset(getContext().getAssets(), "fonts/" + name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static float value(Float value) {
        return value == null ? 0 : value;
    }
}
