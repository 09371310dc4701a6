package d.k.a.o;

/**
 * Editor-wide view state: whether a neon text is being edited.
 */
public final class ViewSettings {
    public static final ViewSettings instance = new ViewSettings();
    private boolean neonEditing;

    public boolean isNeonEditing() {
        return neonEditing;
    }

    public void setNeonEditing(boolean neonEditing) {
        this.neonEditing = neonEditing;
    }
}
