// Stand-in for an unidentified library's dialog builder (obfuscated ha.a_2.a_3): context, package
// name, mode and a flag; a() builds it. No such dialog exists here, so a() shows nothing.
package ha.a_2;

import android.content.Context;

public class a_3 {
    public a_3 b(Context context) { return this; }
    public a_3 d(String packageName) { return this; }
    public a_3 c(int mode) { return this; }
    public a_3 e(boolean flag) { return this; }
    public void a() { }
}
