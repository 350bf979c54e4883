package app.security;

/**
 * Source of the AES key text that AppUtils derives its cipher key from: the system property
 * way2go.aes.key (base64), which the stand-in server shares. The code holds no key.
 */
public final class KeySource {

    public static String getKey() {
        String key = System.getProperty("way2go.aes.key");
        if (key == null) {
            throw new IllegalStateException("system property way2go.aes.key is not set");
        }
        return key;
    }
}
