package app.biometric;

/**
 * The login screen as VersionChecker sees it: once no update dialog stops it, login goes on with
 * the biometric check.
 */
public interface LoginScreen {
    void checkBiometricOnResume();
}
