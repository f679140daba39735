// Stand-in for the app's backend, the server behind app.net.ApiService: one JDK HttpServer, in memory.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

/**
 * Serves every ApiService endpoint with the JSON names of the app's beans, each reply in the
 * envelope {"code", "message", "data"} (code 0 success, 99 a refusal the app shows, 401 no live
 * login token). Beside them: the web pages under h5/, the product icons under img/ and
 * "POST channel/pay", the notice a bank or store sends when a pay code is paid. SMS codes are
 * logged (INFO) and never fixed. Start it with {@link #start(int)} (0 for a free port) or main.
 */
public final class ApiServer {
    static final Logger LOG = Logger.getLogger(ApiServer.class.getName());
    static final Gson GSON = new Gson();
    static final long DAY = 86_400_000L;
    /** The certification steps in the app's CertifyType order; "complete" follows them. */
    static final List<String> STEPS = List.of("identify", "contacts", "selfInfo", "bankCard", "jobInfo");
    private static final long SESSION_DAYS = 30, CODE_MINUTES = 5;
    private static final int MAX_CHECK_TRIES = 5;
    private static final String FILL = "Silakan isi informasi terlebih dahulu";

    /** A refusal: its code and message go into the envelope. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    interface Route {
        Object run(Call call) throws Refused;
    }

    static final class User {
        final String id, phone;
        String password, deviceId, adid, reportNo, livenessId;
        /** Each certification step's data, by certify type. */
        final Map<String, JsonObject> steps = new LinkedHashMap<>();
        final List<JsonObject> cardHistory = new ArrayList<>();
        int faceBytes, idCardBytes, livenessTries, ocrTries;
        boolean homeLoaded, reportViewed;
        /** The last loan trial (productId, amount, days) that loan/apply turns into an order. */
        JsonObject trial;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        /** A field ("name", "idNumber") of the identity step, null before it. */
        String identity(String field) {
            return steps.containsKey("identify") ? steps.get("identify").get(field).getAsString() : null;
        }
    }

    private static final class Sms {
        String code, deviceId;
        long sent, day;
        int count;
        boolean used;
    }

    public final String baseUrl;
    final Map<String, List<List<String>>> dicts;
    /**
     * Keyed by phone. Users, sessions and SMS records are held only in these maps and are lost
     * when the process ends.
     */
    final Map<String, User> users = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Loans loans;
    private final String regions;
    private final KeyPair keys;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Maps a token to {user id, expiry millis}. A session lives SESSION_DAYS (30) days from login
     * or registration.
     */
    private final Map<String, Object[]> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<String> errorLogs = new ArrayList<>(), feedback = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        // Binds to the loopback address only. With port 0 the system picks a free port, and
        // baseUrl reads it back from the bound address.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        dicts = GSON.fromJson(read("dicts.json"), new TypeToken<Map<String, List<List<String>>>>() { }.getType());
        regions = read("regions.json");
        loans = new Loans(this, read("products.json"));
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            // A fresh key pair is made on every start, so a password encrypted under an earlier
            // run's public key fails to decrypt, and password() then takes it as sent.
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        routes();
        loans.routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at port, or at a free port when port is 0. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LOG.info("API server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl);
    }

    static String read(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("server/data/" + name + " is not on the class path");
            }
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The wall clock (java.time's, which a test sandbox's clock leaves alone). */
    static long now() {
        return Clock.systemUTC().millis();
    }

    static Refused refuse(String message) {
        return new Refused(99, message);
    }

    /** A JSON object of the given name and value pairs; null values are left out. */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v != null) {
                o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    void on(String route, Route handler) {
        routes.put(route, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String method = exchange.getRequestMethod();
            if (path.startsWith("h5/")) {
                send(exchange, 200, "text/html; charset=utf-8", Pages.page(this, loans, path.substring(3), new Call(this, exchange)).getBytes(UTF_8));
                return;
            }
            byte[] icon = path.startsWith("img/") ? loans.icon(path) : null;
            if (icon != null) {
                send(exchange, 200, "image/png", icon);
                return;
            }
            Route route = routes.get(method + " " + path);
            String[] words = path.split("/");
            // Any POST report/<event>/<action> that is not registered as a route falls through to
            // event().
            if (route == null && "POST".equals(method) && words.length == 3 && "report".equals(words[0])) {
                route = call -> event(call, words[1], words[2]);
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                Object data = route.run(new Call(this, exchange));
                reply.addProperty("code", 0);
                reply.addProperty("message", "OK");
                reply.add("data", data == null ? null : GSON.toJsonTree(data));
            } catch (Refused e) {
                reply.addProperty("code", e.code);
                reply.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "bad request " + method + " " + path, e);
                reply.addProperty("code", 99);
                reply.addProperty("message", "Permintaan tidak valid");
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    // ---- sign-in ----

    User userOf(Call call) throws Refused {
        User user = userOrNull(call);
        if (user == null) {
            throw new Refused(401, "Sesi berakhir, silakan masuk kembali");
        }
        return user;
    }

    User userOrNull(Call call) {
        String token = call.header("token");
        Object[] session = token == null ? null : sessions.get(token);
        // Expiry is checked lazily: an expired token is removed only when a request next presents
        // it.
        if (session != null && (long) session[1] < now()) {
            sessions.remove(token);
            return null;
        }
        String userId = call.header("userId");
        if (session == null || userId != null && !userId.equals(session[0])) {
            return null;
        }
        // users is keyed by phone, so the user is found by a linear scan on id.
        return users.values().stream().filter(u -> u.id.equals(session[0])).findFirst().orElse(null);
    }

    private JsonObject session(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        sessions.put(token, new Object[] {user.id, now() + SESSION_DAYS * DAY});
        return json("token", token, "userId", user.id);
    }

    private String phone(Call call) throws Refused {
        String phone = call.need("phone", "Silakan masukkan nomor ponsel Anda terlebih dahulu");
        if (!phone.matches("08\\d{8,13}")) {
            throw refuse("Nomor ponsel tidak valid");
        }
        return phone;
    }

    private User registered(String phone) throws Refused {
        User user = users.get(phone);
        if (user == null) {
            throw refuse("Nomor ponsel belum terdaftar");
        }
        return user;
    }

    private Sms smsOf(String phone, String type) {
        Sms record = sms.computeIfAbsent(phone + "/" + type, key -> new Sms());
        // The daily send count restarts when the UTC day number (millis / DAY) changes, so
        // sms/count gives the sends since midnight UTC.
        if (record.day != now() / DAY) {
            record.day = now() / DAY;
            record.count = 0;
        }
        return record;
    }

    /** Accepts the last code sent to phone for type, once, within its validity. */
    private Sms checkCode(String phone, String type, String code) throws Refused {
        Sms record = sms.get(phone + "/" + type);
        // A code works once and for five minutes (CODE_MINUTES * 60,000 ms). A newer send for the
        // same phone and type overwrites it, so only the latest code is accepted.
        if (record == null || record.used || now() - record.sent > CODE_MINUTES * 60_000 || !record.code.equals(code)) {
            throw refuse("Kode verifikasi salah atau kedaluwarsa");
        }
        record.used = true;
        return record;
    }

    /** The password as typed: decrypted with the private key, or as sent when it is not RSA. */
    private String password(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return sent;
        }
    }

    private static String hash(User user, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((user.id + ":" + password).getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes() {
        on("GET app/status", call -> json("time", now(), "products", loans.products.size()));
        on("POST log/error", call -> {
            String content = call.need("content", "Laporan kosong");
            errorLogs.add(content);
            String head = "error log #" + errorLogs.size() + " (" + call.str("type") + ", app " + call.str("version") + "): ";
            LOG.warning(head + content.lines().findFirst().orElse(""));
            LOG.fine(head + "\n" + content);
            return null;
        });
        on("GET user/exist", call -> json("exist", users.containsKey(phone(call))));
        on("POST sms/count", call -> smsOf(phone(call), call.need("type", "Jenis kode kosong")).count);
        on("POST sms/send", call -> {
            String phone = phone(call), type = call.need("type", "Jenis kode kosong");
            boolean known = users.containsKey(phone);
            if ("reset_pwd".equals(type) && !known) {
                throw refuse("Nomor ponsel belum terdaftar");
            } else if ("register".equals(type) && known) {
                throw refuse("Nomor ponsel sudah terdaftar");
            }
            Sms record = smsOf(phone, type);
            // Six digits, zero-padded: 42 becomes 000042. The code is only logged, never sent.
            record.code = String.format("%06d", random.nextInt(1_000_000));
            record.sent = now();
            record.used = false;
            record.deviceId = call.str("deviceId");
            record.count++;
            LOG.info("SMS code " + record.code + " to " + phone + " for " + type + ("true".equals(call.str("voice")) ? " by voice call" : ""));
            return record.count;
        });
        Route key = call -> json("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        on("GET user/register/key", key);
        on("GET user/password/key", key);
        on("POST user/register", call -> {
            String phone = phone(call);
            if (users.containsKey(phone)) {
                throw refuse("Nomor ponsel sudah terdaftar");
            }
            String password = password(call.need("password", "Masukkan kata sandi"));
            Sms code = checkCode(phone, "register", call.str("code"));
            // Ids count up from 10001 by the number of users so far, so the first user is 10001
            // and the third 10003.
            User user = new User(String.valueOf(10001 + users.size()), phone);
            user.password = hash(user, password);
            user.deviceId = code.deviceId;
            users.put(phone, user);
            LOG.info("registered user " + user.id + " " + phone + " (app " + call.str("appVersion") + ", " + call.str("deviceModel") + ")");
            return session(user);
        });
        on("POST user/login", call -> {
            User user = registered(phone(call));
            if (!user.password.equals(hash(user, password(call.need("password", "Masukkan kata sandi"))))) {
                throw refuse("Kata sandi salah");
            }
            return session(user);
        });
        on("POST user/password/reset", call -> {
            User user = registered(phone(call));
            String password = password(call.need("password", "Silakan masukkan kata sandi"));
            checkCode(user.phone, "reset_pwd", call.str("code"));
            user.password = hash(user, password);
            // Ends every session of the user, so other devices must sign in again.
            sessions.values().removeIf(session -> user.id.equals(session[0]));
            return null;
        });
        on("GET user/login-state", call -> userOrNull(call) != null);
        on("POST user/logout", call -> {
            call.user();
            sessions.remove(call.header("token"));
            return null;
        });
        on("GET user/account", call -> {
            User user = call.user();
            return json("name", user.identity("name") != null ? user.identity("name") : user.phone, "number", user.id,
                    "amount", loans.open(user).stream().mapToDouble(o -> o.principal).sum(),
                    "balance", loans.open(user).stream().mapToDouble(o -> Loans.owed(o, now())).sum());
        });
        on("GET user/profile", call -> json("phone", call.user().phone));
        on("GET user/certified", call -> call.user().steps.containsKey("identify"));
        on("GET report/user-info", call -> reportInfo(call.user(), null));
        on("POST feedback", call -> {
            User user = call.user();
            String content = call.need("content", "Silakan isi masukan Anda");
            feedback.add(user.id + ": " + content);
            LOG.info("feedback #" + feedback.size() + " from user " + user.id + " (app " + call.str("appVersion") + "): " + content);
            return null;
        });

        // ---- home ----
        on("GET home/first-load", call -> {
            User user = call.user();
            boolean first = !user.homeLoaded;
            user.homeLoaded = true;
            return json("firstLoad", first);
        });
        on("GET home/page-show", call -> call.user().reportViewed);
        on("GET home/page-show/pause", call -> undone(call.user(), STEPS, null).equals("complete"));
        on("POST order/submit", call -> {
            User user = call.user();
            if (!undone(user, STEPS, null).equals("complete")) {
                throw refuse("Lengkapi verifikasi terlebih dahulu");
            }
            user.reportNo = "RPT" + user.id + "-" + now() / 1000;
            LOG.info("credit report " + user.reportNo + " for user " + user.id);
            return reportInfo(user, user.reportNo);
        });

        // ---- certification ----
        on("GET certify/state", call -> undone(call.user(), STEPS, null).equals("complete"));
        Route productStep = call -> {
            User user = call.user();
            return undone(user, loans.product(call.str("productId")).steps(), null);
        };
        on("GET certify/next-step", productStep);
        on("GET certify/status", productStep);
        on("GET certify/bank/next-step", productStep);
        on("GET certify/identity", call -> json("verified", call.user().steps.containsKey("identify")));
        on("GET certify/permission", call -> {
            User user = call.user();
            String type = call.need("type", "Jenis verifikasi kosong");
            if (!type.equals("LIVENESS") && !type.equals("OCR")) {
                throw refuse("Jenis verifikasi tidak dikenal");
            }
            int tries = type.equals("LIVENESS") ? user.livenessTries : user.ocrTries;
            return json("granted", !user.steps.containsKey("identify") && tries < MAX_CHECK_TRIES);
        });
        on("POST certify/liveness", call -> {
            User user = call.user();
            // Any non-empty livenessId is accepted and counted, and no face check takes place.
            user.livenessId = call.need("livenessId", "Verifikasi wajah gagal");
            user.livenessTries++;
            return null;
        });
        on("POST certify/face-photo", call -> {
            // Only the photo's length is kept; identify later checks that it is non-zero.
            call.user().faceBytes = photo(call).length;
            return null;
        });
        on("POST certify/ocr", call -> {
            User user = call.user();
            byte[] photo = photo(call);
            user.idCardBytes = photo.length;
            user.ocrTries++;
            LOG.info("ID card photo of user " + user.id + ": " + photo.length + " bytes");
            // The OCR service is not rebuilt: a card reads as the identity the user gave, or before
            // that as a sample card with a number made from the user id.
            return json("id", "OCR" + user.id + "-" + user.ocrTries, "image", Base64.getEncoder().encodeToString(photo),
                    "data", json("info", json("name", Objects.toString(user.identity("name"), "Siti Aminah"),
                            "idNumber", Objects.toString(user.identity("idNumber"), String.format("3174%012d", Long.parseLong(user.id))))));
        });
        on("POST certify/submit", this::certify);
        on("POST certify/update", this::certify);
        on("POST certify/base-info", call -> form(call, "selfInfo", "info", "birthday", "address", "education", "marriage"));
        on("POST certify/job-info", call -> form(call, "jobInfo", "jobInfo", "job", "income", "companyName", "companyAddress", "companyPhone"));
        Route banks = call -> {
            call.user();
            JsonArray list = new JsonArray();
            dicts.get("BANK").forEach(bank -> list.add(json("name", bank.get(0), "code", bank.get(1))));
            return json("banks", list);
        };
        on("POST certify/banks", banks);
        on("POST bank/options", banks);
        on("GET dict", call -> {
            String type = call.need("type", "Jenis kamus kosong");
            JsonArray list = new JsonArray();
            if ("AREA".equals(type)) {
                list.add(json("name", "AREA", "value", regions));
            } else if (dicts.containsKey(type)) {
                dicts.get(type).forEach(item -> list.add(json("name", item.get(0), "value", item.get(1))));
            } else {
                throw refuse("Kamus tidak dikenal: " + type);
            }
            return json("list", list);
        });

        // ---- bank card ----
        on("GET bank/history", call -> {
            List<JsonObject> records = new ArrayList<>(call.user().cardHistory);
            java.util.Collections.reverse(records);
            return records;
        });
        on("GET bank/check", call -> {
            User user = call.user();
            if (!user.steps.containsKey("bankCard")) {
                throw refuse("Belum ada rekening bank");
            }
            return reportInfo(user, null);
        });
    }

    private static byte[] photo(Call call) throws Refused {
        if (call.file == null || call.file.length == 0) {
            throw refuse("Foto tidak terkirim, silakan coba lagi");
        }
        return call.file;
    }

    /** The base-info and job-info steps: every field of the object required, then stored. */
    private Object form(Call call, String step, String object, String... fields) throws Refused {
        User user = call.user();
        JsonObject data = call.obj(object);
        for (String field : fields) {
            Call.require(text(data, field), FILL);
        }
        user.steps.put(step, data);
        return null;
    }

    /** A tracking event: the advertising id it carries is kept as the user's. */
    private Object event(Call call, String event, String action) {
        User user = userOrNull(call);
        if (user != null && call.str("adid") != null) {
            user.adid = call.str("adid");
        }
        LOG.fine("event " + event + "/" + action + " from install " + call.str("userRandomKey"));
        return null;
    }

    JsonObject reportInfo(User user, String orderNo) {
        return json("imei", user.deviceId, "idNo", user.identity("idNumber"), "name", user.identity("name"), "phone", user.phone,
                "orderNo", orderNo != null ? orderNo : loans.latestOrderNo(user), "gaid", user.adid);
    }

    /**
     * The first step of steps the user has not done, looking from the one after current (wrapping
     * round), or "complete" when all are done.
     */
    static String undone(User user, List<String> steps, String current) {
        // With current "selfInfo" (index 2), the search starts at bankCard, then jobInfo, then
        // wraps to identify and contacts. A current that is not in steps gives indexOf -1 and so a
        // start at 0.
        int from = current == null ? 0 : steps.indexOf(current) + 1;
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get((from + i) % steps.size());
            if (!user.steps.containsKey(step)) {
                return step;
            }
        }
        return "complete";
    }

    /** certify/submit and certify/update: one step's data, checked and stored. */
    private Object certify(Call call) throws Refused {
        User user = call.user();
        String type = call.need("type", "Jenis verifikasi kosong");
        JsonObject data = call.obj("data");
        switch (type) {
            case "identify": {
                JsonObject real = call.obj("realName");
                String name = Call.require(text(real, "name"), "Silakan isi nama sesuai KTP");
                String idNumber = Call.require(text(real, "idNumber"), "Silakan isi NIK");
                if (!idNumber.matches("\\d{16}")) {
                    throw refuse("NIK harus 16 angka");
                }
                if (user.idCardBytes == 0) {
                    throw refuse("Unggah foto KTP terlebih dahulu");
                }
                if (text(real, "livenessToken") == null && text(real, "certifyId") == null && user.faceBytes == 0) {
                    throw refuse("Verifikasi wajah belum selesai");
                }
                data = json("name", name, "idNumber", idNumber, "livenessToken", text(real, "livenessToken"),
                        "certifyId", text(real, "certifyId"), "certifyKey", text(real, "certifyKey"));
                break;
            }
            case "contacts": {
                JsonArray contacts = data.has("jelarang") && data.get("jelarang").isJsonArray() ? data.getAsJsonArray("jelarang") : new JsonArray();
                if (contacts.size() < 2) {
                    throw refuse("Silakan isi dua kontak darurat");
                }
                for (JsonElement contact : contacts) {
                    for (String field : new String[] {"name", "phone", "secondTitle"}) {
                        Call.require(contact.isJsonObject() ? text(contact.getAsJsonObject(), field) : null, FILL);
                    }
                }
                break;
            }
            case "bankCard": {
                String number = Call.require(text(data, "lakmus"), "Silakan masukkan nomor rekening").replace(" ", "");
                String bank = Call.require(text(data, "kakang"), "Silakan pilih bank"), code = text(data, "homoterm");
                List<String> known = dicts.get("BANK").stream().filter(b -> b.get(0).equals(bank) || b.get(1).equals(code))
                        .findFirst().orElseThrow(() -> refuse("Bank tidak didukung"));
                if (!number.matches("\\d+")) {
                    throw refuse("Nomor rekening hanya angka");
                }
                JsonObject old = user.steps.get("bankCard");
                // A new account number moves the old card into cardHistory, while resubmitting the
                // same number adds nothing.
                if (old != null && !text(old, "lakmus").equals(number)) {
                    user.cardHistory.add(json("cardJson", card(user, old).toString(), "recordNo", now(),
                            "recordTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(now())));
                }
                user.steps.put(type, json("lakmus", number, "kakang", known.get(0), "homoterm", known.get(1)));
                loans.retryDisbursements(user);
                return null;
            }
            case "selfInfo":
            case "jobInfo":
                if (data.size() == 0) {
                    throw refuse(FILL);
                }
                break;
            default:
                throw refuse("Jenis verifikasi tidak dikenal");
        }
        user.steps.put(type, data);
        return null;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    /** The bank card as the app's BankCardEntity reads it. */
    static JsonObject card(User user, JsonObject bank) {
        return json("cardNumber", text(bank, "lakmus"), "bankName", text(bank, "kakang"), "cardHolderName", user.identity("name"));
    }
}
