package app.editor.common.gallery;

public final class VisibilityUtils {
    private VisibilityUtils() { }

    /** Whether a view's visibility is the one given. */
    public static boolean matches(int visibility, int expected) {
        return visibility == expected;
    }
}
