package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.widget.i_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import javax.crypto.Cipher;

import localbroadcast.LocalBroadcastManager;

import logging.LogConfig;
import logging.LogDelegate;
import logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import printer.Printer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorUtilsTest {

    @Test
    public void formatsCountsDatesAndEncryptsForTheServer() throws Exception {
        assertEquals("1,234,568", ErrorUtils.formatCount(1234567.6));
        assertEquals("0", ErrorUtils.formatCount(null));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970/01/02", ErrorUtils.formatDate("86400000"));
        } finally {
            TimeZone.setDefault(zone);
        }

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String encrypted = ErrorUtils.encryptRsa("rahasia", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("rahasia", new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8));

        // Report words are picked by position within their lists.
        assertEquals(28, ErrorUtils.primaryWords.size());
        assertEquals(18, ErrorUtils.secondaryWords.size());
        assertThrows(IndexOutOfBoundsException.class, () -> ErrorUtils.submitReport(28, 0, null));
        assertThrows(IndexOutOfBoundsException.class, () -> ErrorUtils.submitReport(0, 18, null));
    }

    @Test
    public void savesBitmapsAndBroadcastsErrorsLocally() {
        Application app = RuntimeEnvironment.getApplication();
        i_2.i = app;
        File file = ErrorUtils.saveCompressedBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "a.jpg", 300L);
        assertEquals(new File(app.getCacheDir(), "a.jpg"), file);
        assertTrue(file.length() > 0);

        Logger.initialized = true;
        Logger.printer = new LogDelegate(new LogConfig.Builder().build(), (Printer) (level, tag, message) -> { });
        ArrayList<Integer> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getIntExtra("Loading_Dialog", 0));
            }
        };
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        manager.actions.put("Loading_Dialog", new ArrayList<>(Arrays.asList(
                new LocalBroadcastManager.ReceiverRecord(new IntentFilter("Loading_Dialog"), receiver))));
        ErrorUtils.handleError(new IllegalStateException("boom"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(10023), received);
    }
}
