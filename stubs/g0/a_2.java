/*
 * Stand-in for an obfuscated internal of androidx.core FingerprintManagerCompat, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package g0;

import android.hardware.fingerprint.FingerprintManager;

public final class a_2 extends FingerprintManager.AuthenticationCallback {
    public final n6.c_2 callback;

    public a_2(n6.c_2 callback) {
        this.callback = callback;
    }
}
