/*
 * Checks that AppUtils' AES round trip restores the text, under Robolectric so that Android's
 * Base64 works.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.Base64;

import java.security.SecureRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Test
    public void encryptedValueComesBackWhole() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        // 32 random bytes, Base64 without line breaks, give a new key on each run.
        System.setProperty("way2go.aes.key", Base64.encodeToString(key, Base64.NO_WRAP));
        // Digits, spaces, a slash and a non-ASCII letter, so the round trip must keep characters
        // beyond ASCII.
        String plain = "4111 1111 1111 1111 / Jos\u00e9";

        String sealed = AppUtils.encryptAes(plain);

        // The sealed text must differ from the input, and decrypting it must give the input back
        // exactly.
        assertNotEquals(plain, sealed);
        assertEquals(plain, AppUtils.decryptAes(sealed));
    }
}
