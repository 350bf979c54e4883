/*
 * Stand-in for an obfuscated internal of androidx.core FingerprintManagerCompat, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package i0;

import android.os.CancellationSignal;

public final class c_2 {
    public static CancellationSignal b() {
        return new CancellationSignal();
    }

    public static void a(Object signal) {
        ((CancellationSignal) signal).cancel();
    }
}
