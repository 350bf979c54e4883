/*
 * Three static checks for signs of a debug build or session: the signing certificates, the
 * debuggable manifest flag and an attached debugger. Each returns one of two int codes instead of
 * a boolean, so callers compare the result against those values.
 */
package checks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Debug build checks; each returns 957534961 when it finds nothing and 957534960 when it does.
 */
public final class DebugCheck {
    private static final int CLEAN = 957534961;
    private static final int FOUND = 957534960;

    private DebugCheck() {
    }

    /**
     * Signed with the Android debug key: a signing certificate whose subject is "CN=Android Debug".
     */
    public static int debugKey(Context context) throws PackageManager.NameNotFoundException, CertificateException {
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // A null signature array is treated as empty, so the method returns the not-found code.
        for (Signature signature : signatures == null ? new Signature[0] : signatures) {
            // Each signature's bytes are parsed as an X.509 certificate, and a parse failure
            // propagates as CertificateException.
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(signature.toByteArray()));
            // This is a substring match on the subject's distinguished name, and the first
            // matching certificate ends the loop.
            if (certificate.getSubjectX500Principal().getName().contains("CN=Android Debug")) {
                return FOUND;
            }
        }
        return CLEAN;
    }

    public static int debuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? FOUND : CLEAN;
    }

    public static int debuggerConnected() {
        return Debug.isDebuggerConnected() ? FOUND : CLEAN;
    }
}
