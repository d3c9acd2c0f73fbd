package cn.ixrelia.fytpersonal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlezo.entity.UserInfo;
import com.seltarel.UserSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Test helper: registers a phone on the server stand-in as the sign-up screens do, and keeps the
 * answer as the app's signed-in user; call() sends one request to the stand-in. */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserInfo as(Context context, StubServer server, String phone) throws Exception {
        // The same three steps as sign-up: send a code, verify it with the code the server last
        // texted to this phone, then register with the pin token.
        String pinId = call(server, "GET", "auth/send-phone-vcode", "type=sms&action=register&phone=" + phone)
                .getAsJsonObject("data").get("pinId").getAsString();
        String pinToken = call(server, "GET", "auth/verify-phone-vcode", "pinId=" + pinId + "&pinCode=" + server.lastSmsCode(phone))
                .getAsJsonObject("data").get("pinToken").getAsString();
        // Every user made here has the password secret1.
        JsonObject data = call(server, "GET", "auth/register", "phone=" + phone + "&password=secret1&phonePinToken=" + pinToken)
                .getAsJsonObject("data");
        // The data object of the register answer is parsed straight into UserInfo.
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
        UserSession.initInstance(context).saveUserInfo(user);
        return user;
    }

    /** One request to the stand-in under public/csfc/, form-encoded for POST. */
    public static JsonObject call(StubServer server, String method, String path, String params) throws Exception {
        // GET sends params in the query and POST sends them in the body. Neither encodes them, so
        // callers pass values through enc() where needed.
        String url = server.baseUrl() + "public/csfc/" + path + ("GET".equals(method) ? "?" + params : "");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // Answers of 400 and above are read from the error stream, so callers still get the JSON
        // body.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 10 s. */
    public static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked after each looper step, so true comes back as soon as it holds,
        // without a further sleep.
        for (int i = 0; i < 200; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper for about ms milliseconds of real and looper time. */
    public static void idle(int ms) throws InterruptedException {
        // Whole 50 ms rounds only: ms below 50 runs nothing, and 120 gives 2 rounds, not 3.
        for (int i = 0; i < ms / 50; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * UTF-8 form encoding, for param values with spaces, '&' or non-ASCII characters.
     */
    public static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
