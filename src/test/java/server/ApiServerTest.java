package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Register, log in, certify, borrow and repay over HTTP, as the app's calls do. */
public class ApiServerTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private ApiServer server;
    private String lastSms;
    private final StreamHandler smsReader = new StreamHandler() {
        @Override
        public void publish(LogRecord record) {
            Matcher m = Pattern.compile("SMS code (\\d{6})").matcher(record.getMessage());
            if (m.find()) {
                lastSms = m.group(1);
            }
        }
    };

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        ApiServer.LOG.addHandler(smsReader);
    }

    @After
    public void stop() {
        ApiServer.LOG.removeHandler(smsReader);
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String type, byte[] body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (type != null) {
            request.header("Content-Type", type);
        }
        if (token != null) {
            request.header("token", token);
        }
        return JsonParser.parseString(client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private JsonObject post(String path, String token, String json) throws Exception {
        return call("POST", path, token, "application/json", json.getBytes(UTF_8));
    }

    private JsonObject get(String path, String token) throws Exception {
        return call("GET", path, token, null, null);
    }

    private static JsonObject data(JsonObject reply) {
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
    }

    private String register(String phone, String password) throws Exception {
        assertEquals(1, post("sms/send", null, "{\"phone\":\"" + phone + "\",\"type\":\"register\"}").get("data").getAsInt());
        String key = data(get("user/register/key", null)).get("publicKey").getAsString();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
        String sealed = Base64.getEncoder().encodeToString(rsa.doFinal(password.getBytes(UTF_8)));
        String wrong = String.valueOf((Integer.parseInt(lastSms) + 1) % 1_000_000);
        String body = "{\"phone\":\"" + phone + "\",\"password\":\"" + sealed + "\",\"code\":\"";
        assertEquals(99, post("user/register", null, body + wrong + "\"}").get("code").getAsInt());
        return data(post("user/register", null, body + lastSms + "\"}")).get("token").getAsString();
    }

    @Test
    public void codesAreCheckedOnceAndTokensEnd() throws Exception {
        String token = register("081234567890", "rahasia1");
        assertEquals(401, get("user/account", null).get("code").getAsInt());
        assertEquals("081234567890", data(get("user/profile", token)).get("phone").getAsString());

        post("sms/send", null, "{\"phone\":\"081234567890\",\"type\":\"reset_pwd\"}");
        String reset = "{\"phone\":\"081234567890\",\"password\":\"baru123\",\"code\":\"" + lastSms + "\"}";
        data(post("user/password/reset", null, reset));
        assertEquals(99, post("user/password/reset", null, reset).get("code").getAsInt());
        assertEquals(401, get("user/account", token).get("code").getAsInt());

        assertEquals(99, post("user/login", null, "{\"phone\":\"081234567890\",\"password\":\"rahasia1\"}").get("code").getAsInt());
        String login = data(post("user/login", null, "{\"phone\":\"081234567890\",\"password\":\"baru123\"}")).get("token").getAsString();
        data(post("user/logout", login, "{}"));
        assertEquals(401, get("user/profile", login).get("code").getAsInt());
    }

    @Test
    public void certifiedUserBorrowsAndRepays() throws Exception {
        String token = register("085700001111", "rahasia1");
        String identity = "{\"type\":\"identify\",\"realName\":{\"name\":\"Siti Aminah\",\"idNumber\":\"3174012345670001\",\"livenessToken\":\"lv1\"}}";
        assertEquals(99, post("certify/submit", token, identity).get("code").getAsInt());
        String form = "multipart/form-data; boundary=b0";
        byte[] photo = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"1.jpg\"\r\n\r\nJPEGDATA\r\n--b0--\r\n".getBytes(UTF_8);
        assertEquals("SlBFR0RBVEE=", data(call("POST", "certify/ocr", token, form, photo)).get("image").getAsString());
        data(call("POST", "certify/face-photo", token, form, photo));
        data(post("certify/submit", token, identity));
        data(post("certify/submit", token, "{\"type\":\"contacts\",\"data\":{\"jelarang\":[{\"name\":\"Budi\",\"phone\":\"0811\","
                + "\"secondTitle\":\"Orang tua\"},{\"name\":\"Rina\",\"phone\":\"0812\",\"secondTitle\":\"Teman\"}]}}"));
        data(post("certify/base-info", token, "{\"type\":\"selfInfo\",\"info\":{\"birthday\":\"1990\",\"address\":\"Jl. Melati 1\","
                + "\"education\":\"SMA/SMK\",\"marriage\":\"Menikah\"}}"));
        data(post("certify/submit", token, "{\"type\":\"bankCard\",\"data\":{\"lakmus\":\"1234567890\",\"kakang\":\"BCA\"}}"));
        assertEquals("jobInfo", get("certify/next-step?productId=2", token).get("data").getAsString());
        data(post("certify/job-info", token, "{\"type\":\"jobInfo\",\"jobInfo\":{\"job\":\"Pedagang\",\"income\":\"Rp 3-5 juta\","
                + "\"companyName\":\"Toko Maju\",\"companyAddress\":\"Pasar Baru\",\"companyPhone\":\"0215550000\"}}"));
        assertTrue(get("certify/state", token).get("data").getAsBoolean());
        // 1,000,000 for 14 days at 0.08 % a day and a 4 % service fee
        JsonObject trial = data(post("loan/detail", token, "{\"productId\":\"2\",\"planologi\":1000000,\"kulintang\":14}"));
        assertEquals(11200, trial.get("interest").getAsDouble(), 0);
        assertEquals(40000, trial.get("fee").getAsDouble(), 0);
        assertEquals(1051200, trial.get("repayAmount").getAsDouble(), 0);
        String orderNo = data(post("loan/apply", token, "{}")).get("orderNo").getAsString();
        JsonObject current = data(post("order/list", token, "{\"status\":\"1\",\"page\":0,\"pageSize\":10}"));
        assertEquals("170", current.getAsJsonArray("ligih").get(0).getAsJsonObject().get("invensi").getAsString());
        assertEquals(1051200, data(get("repay/plan?orderNo=" + orderNo, token)).get("buddhisme").getAsDouble(), 0);

        String payCode = data(post("repay/submit", token, "{\"klir\":2,\"longgor\":\"" + orderNo + "\",\"aubade\":\"alfaStore\",\"langak_longok\":2,\"pedel\":1}")).get("payCode").getAsString();
        byte[] paid = ("payCode=" + payCode).getBytes(UTF_8);
        assertEquals(200, data(call("POST", "channel/pay", null, "application/x-www-form-urlencoded", paid)).get("status").getAsInt());
        assertEquals(1, data(post("order/list", token, "{\"status\":\"2\",\"page\":0,\"pageSize\":10}")).get("debam").getAsInt());
    }
}
