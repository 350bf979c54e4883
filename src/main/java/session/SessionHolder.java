package session;

/**
 * The signed-in session of this process. deviceId (ANDROID_ID) is sent as Device-ID until a login
 * gives a sessionId, which is then sent as Session-ID.
 */
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();

    public String deviceId;
    public String sessionId;
    public int monthCount;
    /** A new process opens the biometric prompt on the login screen once; a login clears it. */
    public boolean showBiometricPrompt = true;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void clear() {
        sessionId = null;
    }
}
