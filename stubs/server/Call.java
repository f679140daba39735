// Stand-in for the backend's request reading: one API call's query, JSON, form or multipart body.
package server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** One request: query and form fields, the JSON body, the multipart part "file", its user. */
final class Call {
    final HttpExchange exchange;
    final Map<String, String> params = new HashMap<>();
    JsonObject json = new JsonObject();
    byte[] file;
    private final ApiServer server;

    Call(ApiServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        parse(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            file = part(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), "file");
        }
    }

    private void parse(String pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** The content of the multipart part with this name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"") && part.endsWith("\r\n")) {
                return part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            }
        }
        return null;
    }

    /** A field of the JSON body, else a form or query field; null when absent. */
    String str(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return params.get(name);
    }

    String need(String name, String message) throws ApiServer.Refused {
        return require(str(name), message);
    }

    static String require(String value, String message) throws ApiServer.Refused {
        if (value == null || value.isBlank()) {
            throw new ApiServer.Refused(99, message);
        }
        return value.trim();
    }

    JsonObject obj(String name) {
        JsonElement e = json.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    int integer(String name, int otherwise) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The signed-in user; refused with 401 without a live token. */
    ApiServer.User user() throws ApiServer.Refused {
        return server.userOf(this);
    }
}
