/*
 * Gathers app-wide helpers for error handling and user reports. handleError is the central path.
 * It sends a "Loading_Dialog" intent through LocalBroadcastManager, reacts to ApiException codes
 * by toasting or by logging the user out and restarting at SplashActivity, then passes the
 * throwable to reportThrowable. reportThrowable logs the throwable and posts a device-tagged stack
 * trace to the error-log endpoint. submitReport picks two words by position from the fixed lists,
 * attaches a per-install random key from Preferences, and posts the report asynchronously. The
 * other static helpers format counts and timestamps, RSA-encrypt strings with a Base64 public key
 * and write size-bounded JPEGs to the cache directory.
 */
package report;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.ToastUtils;
import app.immutable.ImmutableList;
import com.id.cashaku.App;
import com.id.cashaku.ui.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import common.LibraryHelpers;

import config.DebugLog;
import config.Preferences;

import error.ApiException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;


import com.elvishew.xlog.XLog;

import model.ApiResponse;

import app.net.NetworkClients;
import app.net.ObserverAdapter;

import request.ReportRequest;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;

public final class ErrorUtils {

    /**
     * Read by position in submitReport; it holds 28 entries, so valid primaryPos values are 0 to
     * 27.
     */
    public static final ImmutableList primaryWords = ImmutableList.of(
            "perlit",
            "seminari",
            "mariyuana",
            "fotokopi",
            "komunikatif",
            "alkitab",
            "selingkuh",
            "rolet",
            "tempayang",
            "edisi",
            "sosiologi",
            "matrikulasi",
            "derang",
            "udu",
            "anyam",
            "dingklik",
            "fungoid",
            "piket",
            "laram",
            "himen",
            "pons",
            "simplifikasi",
            "betung",
            "jeluntung",
            "dagu",
            "debus",
            "misa",
            "lincun"
    );

    /**
     * Same role for secondaryPos; it holds 18 entries, so valid secondaryPos values are 0 to 17.
     */
    public static final ImmutableList secondaryWords = ImmutableList.of(
            "gelemberan",
            "pus",
            "tekpi",
            "egois",
            "sintal",
            "intervensi",
            "ember",
            "koleoptil",
            "dokumenter",
            "suban",
            "keburu",
            "ringkai",
            "celedang_celedok",
            "kaldera",
            "congkah_cangkih",
            "seples",
            "dagi",
            "pijinasi"

    );


    /**
     * An OnErrorNotImplementedException's cause is reported first, then the wrapper itself, so one
     * failure can send two reports. Errors while reporting are swallowed.
     */
    public static void reportThrowable(final Throwable throwable) {
        // A cause that is itself an OnErrorNotImplementedException recurses again, so each wrapper
        // level in a chain sends its own report.
        try {
            if (throwable instanceof OnErrorNotImplementedException) {
                if (throwable.getCause() != null) {
                    reportThrowable(throwable.getCause());
                }
            }
        } catch (Exception ignored) {
        }

        // The report text is built once: three device lines, then the full stack trace. The same
        // text is both logged locally via XLog and uploaded.
        try (StringWriter stringWriter = new StringWriter()) {
            try (PrintWriter printWriter = new PrintWriter(stringWriter)) {
                printWriter.print("Android Version: ");
                printWriter.println(Build.VERSION.RELEASE);
                printWriter.print("Brand: ");
                printWriter.println(Build.BRAND);
                printWriter.print("Device Type: ");
                printWriter.println(Build.DEVICE);
                throwable.printStackTrace(printWriter);

                XLog.e(stringWriter.toString());
                // The upload is subscribed on the IO scheduler and the method returns without
                // waiting; the response is only cast and otherwise ignored.
                NetworkClients.getApiService()
                        .sendErrorLog(stringWriter.toString(), "caught", "1.0.7")
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ObserverAdapter<>(new Consumer() {
                            @Override
                            public final void accept(Object response) {
                                ApiResponse result = (ApiResponse) response;
                            }
                        }));
            }
        } catch (Exception ignored) {
        }
    }

    public static void handleError(Throwable throwable) {
        // The extra value 10023 travels with the action "Loading_Dialog"; only receivers
        // registered for that action are considered below.
        Intent intent = new Intent("Loading_Dialog")
                .putExtra("Loading_Dialog", 10023);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(LibraryHelpers.appContext);
        // local broadcast of the loading-dialog intent
        synchronized (manager.mReceivers) {
            // All reads and writes of mActions, the records' broadcasting flags and
            // mPendingBroadcasts happen inside this lock.
            String action = intent.getAction();
            // The resolved type, data, scheme and categories are computed once and reused for
            // every filter match in the loop.
            String resolveTypeIfNeeded = intent.resolveTypeIfNeeded(manager.mAppContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION turns on the verbose matching log below.
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v(
                        "LocalBroadcastManager",
                        "Resolving type " + resolveTypeIfNeeded + " scheme " + scheme + " of intent " + intent);
            }
            // Only records registered for this exact action are candidates; if no list exists,
            // nothing is queued and no handler message is sent.
            ArrayList receivers = manager.mActions.get(intent.getAction());
            if (receivers != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + receivers);
                }
                ArrayList matched = null;
                for (int i = 0; i < receivers.size(); i++) {
                    LocalBroadcastManager.ReceiverRecord record = (LocalBroadcastManager.ReceiverRecord) receivers.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                    }
                    // A record already flagged in this pass is not added to matched a second time.
                    if (record.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // IntentFilter.match returns a non-negative match category on success and
                        // one of the negative NO_MATCH_* codes on failure.
                        int match = record.filter.match(action, resolveTypeIfNeeded, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matched == null) {
                                matched = new ArrayList();
                            }
                            matched.add(record);
                            record.broadcasting = true;
                        } else if (debug) {
                            // Maps the failure code to a readable reason, e.g. NO_MATCH_DATA gives
                            // "data"; any other negative code gives "unknown reason".
                            String reason = match != IntentFilter.NO_MATCH_CATEGORY ? match != IntentFilter.NO_MATCH_ACTION ? match != IntentFilter.NO_MATCH_DATA ? match != IntentFilter.NO_MATCH_TYPE ? "unknown reason" : "type" : "data" : "action" : "category";
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (matched != null) {
                    // Flags are reset before queuing so the same records can match the next
                    // broadcast.
                    for (int i = 0; i < matched.size(); i++) {
                        ((LocalBroadcastManager.ReceiverRecord) matched.get(i)).broadcasting = false;
                    }
                    manager.mPendingBroadcasts.add(new LocalBroadcastManager.BroadcastRecord(intent, matched));
                    // Message 1 is only sent when none is already queued, so several broadcasts in
                    // a row share one handler message instead of queuing duplicates.
                    if (!manager.mHandler.hasMessages(1)) {
                        manager.mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }

        // Only ApiException carries a code; any other throwable goes straight to reporting.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // Code 99 shows the server message as a short toast and leaves the session untouched.
            if (apiException.code == 99) {
                ToastUtils.showShort(apiException.message);
            } else if (apiException.code == -1 || apiException.code == 401) {
                DebugLog.setToken("");
                DebugLog.setUserId("");
                App app = (App) LibraryHelpers.appContext;
                app.finishActivities();
                Intent restartIntent = new Intent(app, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(restartIntent);
            }
        }

        // Reporting follows whichever branch above ran, including API errors that already
        // triggered a logout.
        reportThrowable(throwable);
        // XLog.sLogger is read directly here, so the initialization check runs first.
        XLog.assertInitialization();
        XLog.sLogger.println(Log.ERROR, "throwable:", throwable);
    }

    /**
     * Null yields "0". Otherwise the value is rounded to a whole number by NumberFormat's default
     * rounding and grouped per the default locale, e.g. 1234.6 gives "1,235" in an English locale.
     */
    public static String formatCount(Double count) {
        if (count == null) return "0";
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);
        format.setMinimumIntegerDigits(0);
        return format.format(count);
    }

    /**
     * base64Key must be a Base64 X.509 SubjectPublicKeyInfo encoding of an RSA public key, with no
     * line wraps. With PKCS#1 v1.5 padding, the UTF-8 bytes of content may be at most the modulus
     * length minus 11 bytes, e.g. 245 bytes for a 2048-bit key. Longer input throws
     * IllegalBlockSizeException. The ciphertext is returned as unwrapped Base64.
     */
    public static String encryptRsa(String content, String base64Key) throws
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, Base64.NO_WRAP)));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] cipherText = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    /**
     * primaryPos and secondaryPos index the word lists directly. The chosen words are passed both
     * as postReport arguments and inside the request body.
     */
    public static void submitReport(int primaryPos, int secondaryPos, String imageUrl) {
        String primaryWord = (String) primaryWords.get(primaryPos);
        String secondaryWord = (String) secondaryWords.get(secondaryPos);
        ReportRequest request = new ReportRequest();
        request.setPrimaryWord(primaryWord);
        request.setSecondaryWord(secondaryWord);
        request.setAdid(Adjust.getAdid());
        request.setImageUrl(imageUrl);
        request.init();
        // The random key is generated once and stored under DebugLog.tag. Later calls read it
        // back, so reports from one install share a key until that preference is cleared.
        String key = DebugLog.tag;
        String uuid = Preferences.getString(key);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            Preferences.putString(key, uuid);
        }

        request.setUserRandomKey(uuid);
        // ResponseDataTransformer is applied before the schedulers. Results arrive on the main
        // thread at ResultObserver, which only logs them.
        Observable observable = NetworkClients.getApiService()
                .postReport(primaryWord, secondaryWord, request)
                .compose(ResponseDataTransformer.INSTANCE);

        // shared schedulers transformer: subscribe on IO, observe on the main thread
        SchedulerProvider transformer = SchedulerProvider.getInstance();
        Objects.requireNonNull(transformer);
        Observable subscribed = observable.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        subscribed.observeOn(mainThread)
                .subscribe(new ObserverAdapter<>(new ResultObserver()));
    }

    /**
     * ts must be epoch milliseconds as a decimal string; a non-numeric or null value makes
     * Long.parseLong throw NumberFormatException. The result is year/month/day in the default time
     * zone.
     */
    public static String formatDate(String ts) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Date date = new Date(Long.parseLong(ts));
        String res = sdf.format(date);
        return res;
    }

    /**
     * Returns the written cache file, or null if encoding or writing throws. An existing file with
     * the same name is overwritten.
     */
    public static File saveCompressedBitmap(Bitmap bitmap, String name, long targetSizeKb) {
        File file = new File(LibraryHelpers.appContext.getCacheDir(), name);
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //100-best quality

            // Quality drops by 10 per pass: the first pass re-encodes at 100, then 90, down to 10.
            // After that, options reaches 0 and the loop stops even if the size is still over
            // target.
            int options = 100;
            // Sizes are compared in whole KB by integer division. With targetSizeKb 200, a
            // 205,000-byte result counts as 200 KB and already stops the loop.
            while (baos.toByteArray().length / 1024 > targetSizeKb && options > 0) {  //Loop if compressed picture is greater than size in kb than setting
                baos.reset();       //Clear the previous output
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); //The compression options%, storing the compressed data to the baos
                options -= 10;
            }
            // The output of the last pass is written whether or not it met the target.
            byte[] bytes = baos.toByteArray();
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(bytes);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
