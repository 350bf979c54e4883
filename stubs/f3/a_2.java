/*
 * Stand-in for an obfuscated internal of Google Play services common (instant apps), which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package f3;

import android.content.Context;

public final class a_2 {
    public static boolean E(Context context) {
        return false;
    }

    public static boolean A() {
        return false;
    }
}
