/*
 * Supplies the encoded form of one certificate when called, so the encoding can be deferred and
 * handed to a wrapper such as Functions.wrapSupplier, as TokenRequest does. Every variant value
 * returns the same bytes from getEncoded.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.functional.Provider;

import java.security.cert.Certificate;

public final class CertificateEncoder implements Provider {
    public final int variant;
    public final Certificate certificate;

    public CertificateEncoder(Certificate certificate, int variant) {
        this.variant = variant;
        this.certificate = certificate;
    }

    @Override
    public final Object get() {
        try {
            int variant = this.variant;
            Certificate certificate = this.certificate;
            switch (variant) {
                case 0:
                    return certificate.getEncoded();
                default:
                    return certificate.getEncoded();
            }
        } catch (Throwable thrown) {
            // Any throwable from getEncoded, including the checked CertificateEncodingException,
            // leaves get unwrapped and keeps its own type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
