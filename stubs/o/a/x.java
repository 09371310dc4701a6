// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised; not served): SaveSettings
// and its builder (f = setClearViewsEnabled, g = setTransparencyEnabled, a = build).
package o.a;

public final class x {
    final boolean clearViews;
    final boolean transparency;

    x(Builder builder) {
        clearViews = builder.clearViews;
        transparency = builder.transparency;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        boolean clearViews = true;
        boolean transparency = true;

        public Builder f(boolean clearViewsEnabled) {
            clearViews = clearViewsEnabled;
            return this;
        }

        public Builder g(boolean transparencyEnabled) {
            transparency = transparencyEnabled;
            return this;
        }

        public x a() {
            return new x(this);
        }
    }
}
