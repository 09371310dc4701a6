// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised; not served): its log tag.
package o.a;

public final class b0 {
    public static String a() {
        return "PhotoEditor";
    }
}
