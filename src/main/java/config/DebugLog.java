/*
 * Holds static configuration, read once when the class loads. Every web and image URL is built
 * from one base URL, so changing the system property after loading has no effect. The user id and
 * login token go through Preferences, so they survive restarts.
 */
package config;

/**
 * The server addresses and the signed-in user. The API base URL is the system property
 * "api.base.url" (default http://127.0.0.1:8080/); the web pages and images are served under it.
 * The user id and login token are stored through {@link Preferences}.
 */
public final class DebugLog {
    /**
     * The pages below are joined directly onto this value, so it needs its trailing slash; for
     * example, the report page is this value plus "h5/report".
     */
    public static final String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    public static final String imageBaseUrl = baseUrl;
    public static final String reportBaseUrl = baseUrl + "h5/report";
    /**
     * pageUrl and profileWebUrl point at the same page.
     */
    public static final String pageUrl = baseUrl + "h5/agreement";
    public static final String profileWebUrl = baseUrl + "h5/agreement";
    public static final String webEntryUrl = baseUrl + "h5/loan";

    /** The report page URL with the user's query, once built; "" until then. */
    public static String reportUrl = "";

    /** The key of the login token. */
    public static final String token = "id_ca_token";
    /** The key of the user random key. */
    public static final String tag = "id_ca_userRandomKey";
    /**
     * Private; callers go through getUserId and setUserId.
     */
    private static final String USER_ID = "id_ca_userId";

    private DebugLog() {
    }

    /** "" when nobody is signed in. */
    public static String getUserId() {
        return Preferences.getString(USER_ID);
    }

    public static void setUserId(String userId) {
        Preferences.putString(USER_ID, userId);
    }

    /** "" when nobody is signed in. */
    public static String getLoginToken() {
        return Preferences.getString(token);
    }

    public static void setToken(String loginToken) {
        Preferences.putString(token, loginToken);
    }
}
