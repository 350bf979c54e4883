/*
 * Stand-in for an obfuscated internal of androidx.core FingerprintManagerCompat, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package i0;

import android.os.CancellationSignal;

public final class e_2 {
    public boolean a;
    public CancellationSignal c;
}
