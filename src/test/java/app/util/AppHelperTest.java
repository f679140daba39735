/*
 * Tests for the AppHelper utilities: colour arithmetic, JSON checks, Base64 output and result
 * unwrapping. The second test resumes a coroutine continuation through a dispatcher. In the first
 * case the dispatcher queues the work, so the result waits until the queued block runs. In the
 * second case the dispatcher runs the work inline, but the context's job has already completed, so
 * the continuation receives a cancellation failure and the cancellation callback is called.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import app.coroutine.EmptyCoroutineContext;
import app.coroutine.dispatch.Dispatcher;
import app.coroutine.job.LaunchedCoroutine;

import dispatch.DispatchedResumable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppHelperTest {

    @Test
    public void colorsJsonAndEncodings() throws Exception {
        assertTrue(AppHelper.isLightColor(Color.WHITE));
        // Mid grey at 128 per channel already counts as dark, so the light threshold sits above
        // the midpoint.
        assertFalse(AppHelper.isLightColor(Color.rgb(128, 128, 128)));
        // Colour 0 is fully transparent black and is treated as dark.
        assertFalse(AppHelper.isLightColor(0));
        // The overlay's alpha of 200 is scaled by 0.5 to 100. Blending white over black at 100/255
        // gives 255 × 100 / 255 = 100 in each channel.
        assertEquals(Color.rgb(100, 100, 100), AppHelper.blendColorWithAlpha(Color.BLACK, Color.argb(200, 255, 255, 255), 0.5f));
        // The alpha is scaled by 100/255: 200 × 100 / 255 = 78.4, which truncates to 78. The RGB
        // channels are left as they were.
        assertEquals(Color.argb(78, 255, 255, 255), AppHelper.scaleAlpha(Color.argb(200, 255, 255, 255), 100));
        assertEquals(3f, AppHelper.clampFloat(5f, 0f, 3f), 0f);

        assertTrue(AppHelper.isJsonObject("{\"a\":1}"));
        assertFalse(AppHelper.isJsonObject("[1]"));
        assertEquals("[1,2]", AppHelper.toJsonArray(new int[] {1, 2}).toString());
        // Only int arrays are converted here; a long array gives null rather than a JSON array.
        assertNull(AppHelper.toJsonArray(new long[] {1}));
        // The expected text uses the URL-safe alphabet with padding. The 16 bits of 0xfb 0xff
        // split into 62, 63 and 60, which are written as '-', '_' and '8', followed by one '='.
        assertEquals("-_8=", AppHelper.encodeBase64Mime(new byte[] {(byte) 0xfb, (byte) 0xff}));
        // throwIfFailed rethrows the failure's own exception type, not a wrapper around it.
        assertThrows(IOException.class, () -> AppHelper.throwIfFailed(AppHelper.failure(new IOException())));
    }

    /**
     * A continuation that only stores the last value it was resumed with. The tests read that
     * field to see whether a resume happened and what it carried.
     */
    static class Target implements Continuation<Object> {
        final CoroutineContext context;
        Object result;

        Target(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void resumesThroughTheDispatcherOrWithTheJobsCancellation() {
        List<Runnable> queued = new ArrayList<>();
        // This dispatcher never runs the block itself. It only queues it, so the test controls
        // when the resume actually takes place.
        Dispatcher later = new Dispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                queued.add(block);
            }
        };
        Target target = new Target(EmptyCoroutineContext.INSTANCE);
        AppHelper.resumeCancellableWith(new DispatchedResumable(later, target), "value", null);
        // Nothing has been delivered before the queued block runs.
        assertNull(target.result);
        queued.get(0).run();
        assertEquals("value", target.result);

        // This dispatcher says no dispatch is needed. Its dispatch method throws, so the test
        // fails if the resume is routed through it anyway.
        Dispatcher immediate = new Dispatcher() {
            @Override
            public boolean isDispatchNeeded() {
                return false;
            }

            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                throw new AssertionError();
            }
        };
        LaunchedCoroutine job = new LaunchedCoroutine(EmptyCoroutineContext.INSTANCE, true);
        // Resuming the job completes it, so any continuation whose context holds this job sees a
        // finished job.
        job.resumeWith("done");
        Target cancelled = new Target(job.context);
        Object[] cause = new Object[1];
        // The third argument is the cancellation callback. It stores the error it receives so the
        // test can check it.
        AppHelper.resumeCancellableWith(new DispatchedResumable(immediate, cancelled), "value", error -> cause[0] = error);
        // Because the job has finished, the value "value" is dropped. The continuation receives a
        // Result.Failure holding a CancellationException instead.
        assertTrue(((Result.Failure) cancelled.result).exception instanceof CancellationException);
        assertTrue(cause[0] instanceof CancellationException);
    }
}
