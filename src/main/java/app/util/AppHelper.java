/*
 * Gathers unrelated static helpers for colors, JSON result parsing, animator timing, opening web
 * pages, argument checks, Base64 and resuming coroutines. The same class also acts as a Glide GIF
 * encoder, an xlog thread formatter and printer, a Gson object constructor and a Clearable whose
 * clear does nothing. The static fields hold shared references and four named markers built in the
 * static block. resumeCancellableWith depends on a DispatchedResumable's dispatcher, the thread's
 * TaskLoop and the thread context utilities, and it balances the loop use count it raises.
 */
package app.util;

import ai.advance.common.entity.BaseResultEntity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.savedstate.R;
import androidx.savedstate.SavedStateRegistryOwner;

import app.coroutine.CoroutineContext;
import app.coroutine.Continuation;

import cleanup.Clearable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.gson.internal.ObjectConstructor;
import com.id.cashaku.ui.WebViewActivity;

import common.LibraryHelpers;

import config.DebugLog;

import coroutines.CancellableResult;
import coroutines.CancellableWork;
import coroutines.ContextUpdates;
import coroutines.LoopHolder;
import app.coroutine.dispatch.Dispatcher;
import coroutines.TaskLoop;
import coroutines.UndispatchedTask;

import dispatch.DispatchedResumable;
import dispatch.ThreadContextUtil;

import app.function.UnaryFunction;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;

import com.elvishew.xlog.printer.Printer;

import marker.NamedMarker;

import app.net.NetworkClients;
import app.net.ObserverAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.ReportUrlObserver;

import com.google.android.material.shape.ShapePath;

import kotlin.jvm.internal.Intrinsics;
import com.elvishew.xlog.formatter.thread.ThreadFormatter;

import com.google.android.material.resources.MaterialAttributes;

import com.elvishew.xlog.XLog;

import io.reactivex.schedulers.Schedulers;

public class AppHelper implements ResourceEncoder, ThreadFormatter, Printer, ObjectConstructor, Clearable {


    public static Application application;
    public static AppHelper instance;
    public static String cachedValue;

    public static Camera camera;
    /**
     * Sentinel markers, each built in the static block with a name and the integer 2.
     */
    public static final NamedMarker REMOVED_TASK;
    public static final NamedMarker CLOSED_EMPTY;
    public static final NamedMarker UNDEFINED;
    public static final NamedMarker REUSABLE_CLAIMED;

    /**
     * Scales the overlay's alpha by the multiplier, rounding, and then composites the overlay over
     * base. Example: overlay alpha 200 with multiplier 0.5 becomes alpha 100 before blending.
     */
    public static int blendColorWithAlpha(final int base, final int overlay, float overlayAlphaMultiplier) {
        final int overlayAlpha = Math.round(Color.alpha(overlay) * overlayAlphaMultiplier);
        final int multipliedOverlayColor = ColorUtils.setAlphaComponent(overlay, overlayAlpha);
        return ColorUtils.compositeColors(multipliedOverlayColor, base);
    }

    /**
     * Builds the entity through entityClass's no-argument constructor, then fills it from the
     * JSON. success is true only when code is exactly "SUCCESS", and missing keys become empty
     * strings through optString. A null or empty json leaves the parsed fields unset and marks the
     * code NO_RESPONSE with the message "no_response".
     */
    public static BaseResultEntity parseResultEntity(final String json, final Class<?> entityClass) {
        BaseResultEntity entity = null;
        try {
            entity = (BaseResultEntity)entityClass.newInstance();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (isJsonObject(json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                final String code = jsonObject.optString("code");
                entity.success = code.equals("SUCCESS");
                entity.code = code;
                entity.extra = jsonObject.optString("extra");
                entity.message = jsonObject.optString("message");
                entity.transactionId = jsonObject.optString("transactionId");
                entity.pricingStrategy = jsonObject.optString("pricingStrategy");
                entity.data = jsonObject.optString("data");
            }
            catch (JSONException e) {
                // A malformed body is swallowed here, and fields assigned before the failure keep
                // their values.
                e.getMessage();
            }
        }
        if (TextUtils.isEmpty(json)) {
            entity.code = "NO_RESPONSE";
            entity.message = "NO_RESPONSE".toLowerCase();
        }
        return entity;
    }

    /**
     * Prepends a zero-change ValueAnimator lasting as long as the latest start delay plus
     * duration, so the set runs for the full span of its longest member. Example: animators with
     * (delay 100, duration 300) and (0, 250) give a 400 ms filler. The passed list is modified, so
     * it must accept add.
     */
    public static void playAnimatorsTogether(final AnimatorSet animatorSet, final List<Animator> animatorList) {
        long maxEndTime = 0L;
        for (int i = 0, size = animatorList.size(); i < size; ++i) {
            final Animator animator = animatorList.get(i);
            maxEndTime = Math.max(maxEndTime, animator.getStartDelay() + animator.getDuration());
        }
        final ValueAnimator zeroDurationAnimator = ValueAnimator.ofInt(0, 0);
        zeroDurationAnimator.setDuration(maxEndTime);
        animatorList.add(0, zeroDurationAnimator);
        animatorSet.playTogether(animatorList);
    }

    // Resumes directly, through the dispatcher, or on the current unconfined loop.
    public static final void resumeCancellableWith(final Continuation continuation, final Object result, final UnaryFunction block) {
        // A plain continuation is resumed at once, without the cancellation check below.
        if (!(continuation instanceof DispatchedResumable)) {
            continuation.resumeWith(result);
            return;
        }
        final DispatchedResumable cont = (DispatchedResumable)continuation;
        // The state kept on the continuation for a later dispatched run; the inline path below
        // resumes the delegate with the raw result instead.
        final Object state = CancellableResult.toState(result, block);
        final Dispatcher dispatcher = cont.dispatcher;
        cont.getContext();
        // The state and resume mode 1 are stored before dispatch, because the dispatched run reads
        // them from the continuation.
        if (dispatcher.isDispatchNeeded()) {
            cont.pendingState = state;
            cont.resumeMode = 1;
            cont.dispatcher.dispatch(cont.getContext(), cont);
            return;
        }
        final TaskLoop eventLoop = LoopHolder.current();
        // While this thread's unconfined loop is running, the continuation is queued rather than
        // resumed inside the current task.
        if (eventLoop.isUnconfinedActive()) {
            cont.pendingState = state;
            cont.resumeMode = 1;
            eventLoop.enqueueUnconfined(cont);
            return;
        }
        // Marks the loop as in use for the inline resume; the finally block undoes this whatever
        // happens.
        eventLoop.incrementUseCount(true);
        try {
            final CancellableWork job = cont.getContext().get(CancellableWork.Key.INSTANCE);
            boolean dispatchedToDelegate;
            // If the context's job is no longer active, the cancellation handler runs and the
            // continuation fails with the job's CancellationException instead of receiving the
            // result.
            if (job != null && !job.isActive()) {
                final CancellationException cancelledException = job.getCancellationException();
                if (state instanceof CancellableResult) {
                    ((CancellableResult)state).onCancellation.apply(cancelledException);
                }
                cont.resumeWith(failure(cancelledException));
                dispatchedToDelegate = true;
            }
            else {
                dispatchedToDelegate = false;
            }
            if (!dispatchedToDelegate) {
                final Continuation uCont = cont.delegate;
                final Object value = cont.countOrElement;
                final CoroutineContext context = uCont.getContext();
                // Thread context elements are installed for the delegate's run and restored
                // afterwards, unless the undispatched completion reports that they should not be
                // cleared.
                final Object updateThreadContext = ThreadContextUtil.update(context, value);
                final UndispatchedTask update = (updateThreadContext != ThreadContextUtil.NO_ELEMENTS) ? ContextUpdates.updateUndispatchedCompletion(uCont, context, updateThreadContext) : null;
                try {
                    cont.delegate.resumeWith(result);
                }
                finally {
                    if (update == null || update.clearThreadContext()) {
                        ThreadContextUtil.restore(context, updateThreadContext);
                    }
                }
            }
            // Drains the tasks queued by nested unconfined resumes before the use count drops.
            while (eventLoop.processUnconfinedTask()) {}
        }
        catch (final Throwable t) {
            // Any throwable from the inline run goes to the continuation's fatal handler rather
            // than to the caller.
            cont.handleFatalException(t, null);
        }
        finally {
            eventLoop.decrementUseCount();
        }
    }

    /**
     * Without a known report URL, the URL is fetched on the IO scheduler and ReportUrlObserver
     * handles the response, so no page opens in this call. Otherwise WebViewActivity opens with
     * the URL and the SelfReport flag set to true.
     */
    public static void openSelfReportPage(Context context)
    {
        if (TextUtils.isEmpty(DebugLog.reportUrl))
        {
            NetworkClients.getApiService().fetchReportUrl().subscribeOn(Schedulers.io()).subscribe(new ObserverAdapter<>(new ReportUrlObserver(context)));
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", DebugLog.reportUrl);
        bundle.putBoolean("SelfReport", true);
        intent.putExtras(bundle);
        XLog.d(DebugLog.reportUrl);
        context.startActivity(intent);
    }

    /**
     * Opens WebViewActivity with the URL under the "webUrl" extra and no SelfReport flag.
     */
    public static void openWebPage(Context context, String url)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns element unchanged; a null fails with a message naming its index.
     */
    public static Object requireNonNullAtIndex(final Object element, final int index) {
        if (element != null) {
            return element;
        }
        throw new NullPointerException("at index " + index);
    }

    public static int scaleAlpha(int color, int factor)
    {
        // Scales the existing alpha by factor/255 with integer division. Example: alpha 200
        // with factor 100 gives 78.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * factor / 255);
    }

    /**
     * Resolves attr through obtainStyledAttributes, using a fresh TypedValue's data (0) as the
     * style argument. It returns 0 when no color is found, and recycles the array only after the
     * color is read.
     */
    public static int resolveThemeColor(final Context context, final int attr) {
        final TypedValue value = new TypedValue();
        final TypedArray array = context.obtainStyledAttributes(value.data, new int[] { attr });
        final int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Gives a ResolvableApiException when the status carries a resolution, so callers can start
     * it; otherwise a plain ApiException.
     */
    public static ApiException toResult(final Status status) {
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }

    /**
     * Uses the application context held in LibraryHelpers.appContext, so that must be set before
     * this is called.
     */
    public static int resolveColorRes(final int colorRes) {
        return ContextCompat.getColor(LibraryHelpers.appContext, colorRes);
    }

    /**
     * Returns the raw data of the resolved attribute, or defaultValue when the theme does not
     * define it.
     */
    public static int resolveAttrValue(Context context, int themeAttrId, int defaultValue)
    {
        TypedValue typedValue = MaterialAttributes.resolve(context, themeAttrId);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * Passes the view's context and its canonical class name to resolveOrThrow.
     */
    public static int resolveViewAttr(final View view, final int themeAttrId) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), themeAttrId, view.getClass().getCanonicalName());
    }

    /**
     * Converts sRGB to CIE XYZ and calls the color light when luminance Y exceeds 50 of 100.
     * Channels are linearized with the 0.04045 threshold and the 2.4 power. Example: white gives Y
     * = 100, so true; gray 128 linearizes to about 0.216, giving Y near 21.6, so false. Alpha is
     * ignored except that 0 returns false.
     */
    public static boolean isLightColor(final int colorInt) {
        if (colorInt == 0) {
            return false;
        }
        // Reuses ColorUtils' per-thread scratch array and creates it on first use on this thread.
        double[] xyzValues = ColorUtils.TEMP_ARRAY.get();
        if (xyzValues == null) {
            xyzValues = new double[3];
            ColorUtils.TEMP_ARRAY.set(xyzValues);
        }
        final int red = Color.red(colorInt);
        final int green = Color.green(colorInt);
        final int blue = Color.blue(colorInt);
        if (xyzValues.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        final double sr = red / 255.0;
        double linearRed;
        if (sr < 0.04045) {
            linearRed = sr / 12.92;
        }
        else {
            linearRed = Math.pow((sr + 0.055) / 1.055, 2.4);
        }
        final double sg = green / 255.0;
        double linearGreen;
        if (sg < 0.04045) {
            linearGreen = sg / 12.92;
        }
        else {
            linearGreen = Math.pow((sg + 0.055) / 1.055, 2.4);
        }
        final double sb = blue / 255.0;
        double linearBlue;
        if (sb < 0.04045) {
            linearBlue = sb / 12.92;
        }
        else {
            linearBlue = Math.pow((sb + 0.055) / 1.055, 2.4);
        }
        xyzValues[0] = 100.0 * (linearRed * 0.4124 + linearGreen * 0.3576 + linearBlue * 0.1805);
        xyzValues[1] = 100.0 * (linearRed * 0.2126 + linearGreen * 0.7152 + linearBlue * 0.0722);
        xyzValues[2] = 100.0 * (linearRed * 0.0193 + linearGreen * 0.1192 + linearBlue * 0.9505);
        return xyzValues[1] / 100.0 > 0.5;
    }

    /**
     * data must be a Resource wrapping a GifDrawable; its raw GIF buffer is written to file. An
     * IOException returns false and is logged as a warning only when that level is loggable.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        GifDrawable drawable = (GifDrawable) resource.get();
        boolean result = false;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            result = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return result;
    }

    @Override
    public String format(Thread thread) {
        // Thread names print as "Thread: <name>".
        return "Thread: " + thread.getName();
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE makes Glide store the original GIF bytes that encode writes.
        return EncodeStrategy.SOURCE;
    }


    @Override
    public void clear() {
    }

    public void dispatchTouch(ShapePath pathBuilder, float f, float f2) {
        throw null;
    }


    @Override
    public Object construct() {
        return new ConcurrentHashMap<>();
    }

    // Prints the message in chunks of at most 4000 chars, preferring to split at line breaks.
    @Override
    public void println(final int level, final String tag, final String message) {
        // Newlines at a chunk start are skipped. When a 4000-char cut does not land on a newline,
        // it moves back to the last newline after i, or stays a hard cut if there is none.
        // Example: 5000 chars with a newline at 3000 print as 0 to 3000 and then 3001 to 5000.
        final int length = message.length();
        int i = 0;
        while (i < length) {
            if (message.charAt(i) == '\n') {
                ++i;
                continue;
            }
            int end = Math.min(i + 4000, length);
            if (end != message.length() && message.charAt(end) != '\n') {
                for (int j = end - 1; i < j; --j) {
                    if (message.charAt(j) == '\n') {
                        end = j;
                        break;
                    }
                }
            }
            Log.println(level, tag, message.substring(i, end));
            i = end;
        }
    }

    /**
     * Only checks for outer braces, without parsing; a string with leading whitespace fails.
     */
    public static boolean isJsonObject(String json) {
        return !TextUtils.isEmpty(json) && json.startsWith("{") && json.endsWith("}");
    }

    /**
     * Stores owner under the savedstate view-tree id, where lookups of the view's saved-state
     * owner read it.
     */
    public static void setSavedStateOwner(View view, SavedStateRegistryOwner owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * Rethrows a failure's exception as it is, checked ones included; success values pass through.
     */
    public static final void throwIfFailed(Object result) {
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    /**
     * int, String, float, double and Object arrays are copied index by index, and an Iterable is
     * appended in order. Any other input, including null or a long[], returns null.
     */
    public static JSONArray toJsonArray(Object object) throws JSONException {
        JSONArray result = null;
        if (object instanceof int[]) {
            result = new JSONArray();
            for(int i = 0; i<((int[])object).length; i++ ){
                result.put( i, ((int[])object)[i] );
            }
        } else if ( object instanceof String[] ) {
            result = new JSONArray();
            for(int i = 0; i<((String[])object).length; i++ ){
                result.put( i, ((String[])object)[i] );
            }
        } else if ( object instanceof float[] ) {
            result = new JSONArray();
            for(int i = 0; i<((float[])object).length; i++ ){
                result.put( i, ((float[])object)[i] );
            }
        } else if ( object instanceof double[] ) {
            result = new JSONArray();
            for(int i = 0; i<((double[])object).length; i++ ){
                result.put( i, ((double[])object)[i] );
            }
        } else if ( object instanceof Object[] ){
            result = new JSONArray();
            for(int i = 0; i<((Object[])object).length; i++ ){
                result.put( i, ((Object[])object)[i] );
            }
        } else if ( object instanceof Iterable ) {
            result = new JSONArray();
            for ( Object child : (Iterable)object ) {
                result.put( child );
            }
        }


        return result;
    }

    /**
     * msg goes through String.valueOf, so a null message becomes "null".
     */
    public static void checkArgument(boolean expression, Object msg) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(msg));
        }
    }


    /**
     * Zero passes; only negative values throw, with no message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }



    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns object unchanged; the message is turned into text only when it throws.
     */
    public static Object requireNonNull(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * min is the lower bound and max the upper bound, checked in that order. NaN is returned
     * unchanged. Example: clampFloat(5, 0, 3) gives 3.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * min is checked first, so when min exceeds max a low value returns min. Example: clampInt(5,
     * 0, 3) gives 3.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Wraps the exception as a Result failure, the form resumeWith takes for an error.
     */
    public static final Object failure(final Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Standard alphabet with line breaks. Null input gives null.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String encodeBase64Mime(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // '-' and '_' replace '+' and '/', and there are no line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
    /**
     * True when both are null or the same instance; otherwise a's equals decides, so argument
     * order matters.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and is not checked at run time, so the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


    static {
        REMOVED_TASK = new NamedMarker("REMOVED_TASK",2);
        CLOSED_EMPTY = new NamedMarker("CLOSED_EMPTY",2);
        UNDEFINED = new NamedMarker("UNDEFINED",2);
        REUSABLE_CLAIMED = new NamedMarker("REUSABLE_CLAIMED",2);
    }
}
