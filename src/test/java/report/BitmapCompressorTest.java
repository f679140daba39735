/*
 * Checks that BitmapCompressor.compressBitmap uses a size threshold. A small bitmap comes back as
 * the very same object. A large one is shrunk on both sides by the square root of its JPEG size in
 * kilobytes over 200. The expected factor is recomputed from a quality-100 JPEG of the same
 * pixels.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapCompressorTest {

    @Test
    public void scalesDownOnlyBitmapsOverTwoHundredKilobytes() {
        Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        assertSame(small, BitmapCompressor.compressBitmap(small));

        // Noise compresses badly: about 4 bytes a pixel as JPEG at quality 100.
        int[] pixels = new int[600 * 400];
        // A fixed seed makes the pixels, and therefore the JPEG size, the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Full alpha with random RGB, so every pixel is opaque noise.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 600, 400, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The kilobytes are truncated by integer division first. About 4 bytes a pixel over 240000
        // pixels is roughly 937 KB, giving a scale of about 2.16 and a result of about 277 by 185.
        double scale = Math.sqrt((out.size() / 1024) / 200.0);
        Bitmap scaled = BitmapCompressor.compressBitmap(noise);
        // A tolerance of one pixel absorbs rounding in the scaled size.
        assertEquals(Math.round(600 / scale), scaled.getWidth(), 1);
        assertEquals(Math.round(400 / scale), scaled.getHeight(), 1);
    }
}
