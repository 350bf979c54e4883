/*
 * Stand-in for an obfuscated internal of Google Play services measurement (logger), which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package m3;

import android.content.Context;

public final class u3_2 {
    public final w2_2 i = new w2_2();

    public static u3_2 s(Context context, Object options, Object id) {
        return new u3_2();
    }

    public static void k(Object component) {
    }
}
