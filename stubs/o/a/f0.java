// Stand-in for the PhotoEditor fork (burhanrashid52 PhotoEditor, customised with style-text templates;
// not served): ViewType. The fork's one-letter names are kept, as its callers use them.
package o.a;

public enum f0 {
    TEXT, IMAGE
}
