/*
 * Stand-in for an obfuscated internal of androidx.core FingerprintManagerCompat, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package g0;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

public final class b_2 {
    public static FingerprintManager c(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    public static FingerprintManager.CryptoObject g(c_2 cryptoObject) {
        return null;
    }

    public static void a(FingerprintManager manager, FingerprintManager.CryptoObject crypto, CancellationSignal cancel, int flags,
            FingerprintManager.AuthenticationCallback callback, Handler handler) {
        manager.authenticate(crypto, cancel, flags, callback, handler);
    }
}
