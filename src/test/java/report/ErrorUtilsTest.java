/*
 * Tests two ErrorUtils helpers: formatCount, which shows a null amount as "0", and encryptRsa,
 * which takes a Base64 public key and returns Base64 ciphertext. A fresh key pair lets the test
 * decrypt with the private key under RSA with PKCS#1 padding. Getting the plaintext back shows the
 * key format, padding and encoding that encryptRsa works with.
 */
package report;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorUtilsTest {

    @Test
    public void encryptsForTheServerAndShowsNoAmountAsZero() throws Exception {
        // A missing amount shows as 0 (amounts and dates themselves: the order and repayment tests).
        assertEquals("0", ErrorUtils.formatCount(null));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key holds up to 117 bytes of PKCS#1 v1.5 plaintext, ample for the seven-byte
        // string.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // The public key goes in as its X.509 encoding in Base64 without line breaks.
        String encrypted = ErrorUtils.encryptRsa("rahasia", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // Decrypting with PKCS#1 padding and decoding as UTF-8 must give back the exact string.
        assertEquals("rahasia", new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }
}
