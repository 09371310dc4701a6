package state;

/** The filter preview selected last, shared by every thumbnail list; 0 is the unfiltered one. */
public final class SelectionState {
    public static int selectedPosition = 0;
    public static String tag = "ThumbnailAdapter";

    private SelectionState() { }
}
