package androidx.biometric;

import app.biometric.BiometricAuthenticator;

/**
 * The app's biometric prompt callback (kind 1, the only one): a recognised biometric is passed on
 * to the callback that BiometricAuthenticator.authenticate was given.
 */
public final class u_2 extends BiometricPrompt.AuthenticationCallback {
    public final int kind;
    public final BiometricAuthenticator authenticator;

    public u_2(int kind, BiometricAuthenticator authenticator) {
        this.kind = kind;
        this.authenticator = authenticator;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if (this.authenticator.getAuthenticationCallback() != null) {
            this.authenticator.getAuthenticationCallback().onAuthenticationSucceeded();
        }
    }
}
