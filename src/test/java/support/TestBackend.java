package support;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer;

/**
 * The API server stand-in for the tests: started once, at the address the build gives the app
 * (the api.base.url property), with the SMS codes it sends read from its log.
 */
public final class TestBackend {
    private static final Pattern SMS = Pattern.compile("SMS code (\\d+) to (\\S+)");
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static boolean started;

    private TestBackend() {
    }

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        Logger.getLogger(ApiServer.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = SMS.matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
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
            ApiServer.start(URI.create(System.getProperty("api.base.url")).getPort());
        } catch (java.net.BindException alreadyRunning) {
            // Another Robolectric sandbox of this run started it.
        }
        started = true;
    }

    /** The last SMS code the server sent to phone. */
    public static String smsCode(String phone) {
        return CODES.get(phone);
    }
}
