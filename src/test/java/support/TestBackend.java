package support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import config.DebugLog;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer;

/**
 * The API server stand-in for the tests: started once, at the address the build gives the app
 * (the api.base.url property), with the SMS codes it sends read from its log, and the calls a
 * test makes to set up a user as the server's other clients would.
 */
public final class TestBackend {
    /**
     * Group 1 is the code and group 2 the phone; find matches anywhere in the message.
     */
    private static final Pattern SMS = Pattern.compile("SMS code (\\d+) to (\\S+)");
    /**
     * A concurrent map, because the log handler writes from whatever thread logs while tests read
     * from their own.
     */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /**
     * Read and set only inside the synchronized start.
     */
    private static boolean started;

    private TestBackend() {
    }

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        // The handler is added before the server starts, so codes logged from the first request
        // onwards are caught.
        Logger.getLogger(ApiServer.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // String.valueOf turns a null message into a string that cannot match, instead of
                // throwing.
                Matcher m = SMS.matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
                    // A later code for the same phone replaces the earlier one, so smsCode returns
                    // the latest.
                    CODES.put(m.group(2), m.group(1));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        try {
            // If the property is unset, URI.create fails on null, so start cannot proceed without
            // it.
            ApiServer.start(URI.create(System.getProperty("api.base.url")).getPort());
        } catch (java.net.BindException alreadyRunning) {
            // Another Robolectric sandbox of this run started it.
        }
        // Set after a bind failure too, so later calls in this loader do not try again.
        started = true;
    }

    /** Runs the main looper until condition holds (server replies come from IO threads); fails after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make the 10 s budget, and each round idles the looper
        // before checking, so results posted from IO threads get delivered.
        for (int i = 0; i < 200; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** The last SMS code the server sent to phone. */
    public static String smsCode(String phone) {
        // Null when no code for this phone has been logged.
        return CODES.get(phone);
    }

    /** A server call with the given login token; the reply envelope. */
    public static JsonObject call(String method, String path, String token, String json) throws Exception {
        // The path is appended as is, so the property must end with a slash, since paths such as
        // sms/send have none.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("api.base.url") + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) {
            request.header("token", token);
        }
        // The status code is not looked at; a body that is not a JSON object makes the parse
        // throw.
        String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Registers phone with password "rahasia1" and stores its session in the app: a logged-in start. */
    public static String loggedIn(String phone) throws Exception {
        start();
        // This request makes the server log the code that the register call then reads back
        // through smsCode.
        call("POST", "sms/send", null, "{\"phone\":\"" + phone + "\",\"type\":\"register\"}");
        JsonObject session = call("POST", "user/register", null, "{\"phone\":\"" + phone
                + "\",\"password\":\"rahasia1\",\"code\":\"" + smsCode(phone) + "\"}").getAsJsonObject("data");
        DebugLog.setUserId(session.get("userId").getAsString());
        DebugLog.setToken(session.get("token").getAsString());
        return session.get("token").getAsString();
    }

    /** Passes every certification step for the user of token, as the app's screens submit them. */
    public static void certified(String token) throws Exception {
        // A fixed boundary, b0, framing a single part named file with a short JPEG body.
        String form = "multipart/form-data; boundary=b0";
        String photo = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"1.jpg\"\r\n\r\nJPEG\r\n--b0--\r\n";
        // Sent directly rather than through call, because call always sets a JSON content type.
        for (String path : new String[] {"certify/ocr", "certify/face-photo"}) {
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("api.base.url") + path))
                    .POST(HttpRequest.BodyPublishers.ofString(photo)).header("Content-Type", form).header("token", token).build(),
                    HttpResponse.BodyHandlers.ofString());
        }
        // The steps follow in turn, each under the user's token: identity, contacts, self info,
        // bank card, then job info.
        call("POST", "certify/submit", token, "{\"type\":\"identify\",\"realName\":{\"name\":\"Siti Aminah\","
                + "\"idNumber\":\"3174012345670001\",\"livenessToken\":\"lv1\"}}");
        call("POST", "certify/submit", token, "{\"type\":\"contacts\",\"data\":{\"jelarang\":[{\"name\":\"Budi\","
                + "\"phone\":\"0811\",\"secondTitle\":\"Orang tua\"},{\"name\":\"Rina\",\"phone\":\"0812\",\"secondTitle\":\"Teman\"}]}}");
        call("POST", "certify/base-info", token, "{\"type\":\"selfInfo\",\"info\":{\"birthday\":\"1990\",\"address\":\"Jl. Melati 1\","
                + "\"education\":\"SMA/SMK\",\"marriage\":\"Menikah\"}}");
        call("POST", "certify/submit", token, "{\"type\":\"bankCard\",\"data\":{\"lakmus\":\"1234567890\",\"kakang\":\"BCA\"}}");
        call("POST", "certify/job-info", token, "{\"type\":\"jobInfo\",\"jobInfo\":{\"job\":\"Pedagang\",\"income\":\"Rp 3-5 juta\","
                + "\"companyName\":\"Toko Maju\",\"companyAddress\":\"Pasar Baru\",\"companyPhone\":\"0215550000\"}}");
    }
}
