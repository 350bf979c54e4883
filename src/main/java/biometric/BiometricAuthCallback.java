package biometric;

/**
 * Told by BiometricAuthenticator when the biometric prompt recognises the user.
 */
public interface BiometricAuthCallback {
    void onAuthenticationSucceeded();
}
