/*
 * Stand-in for an obfuscated internal of Google Play services measurement, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package f5;

import android.content.Context;

public final class a1_2 {
    public static void m(Context context) {
    }
}
