package security;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Holds the working key that every EncryptedModel copies when it is built. It stays null until a
 * key is made; an empty key asks EncryptedModel for a fresh one.
 */
public final class Tracker {
    public static String workingKey;

    public static void refreshWorkingKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        workingKey = Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
