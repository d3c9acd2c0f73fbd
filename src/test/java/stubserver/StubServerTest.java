package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private final StubServer server = new StubServer();
    private String base;
    private int code;

    @Before
    public void setUp() {
        base = server.start() + "public/csfc/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path + ("GET".equals(method) ? "?" + params : "")).openConnection();
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
        }
        code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String register(String phone, String pwd) throws Exception {
        String pinId = call("GET", "auth/send-phone-vcode", "type=sms&action=register&phone=" + phone)
                .getAsJsonObject("data").get("pinId").getAsString();
        String pinToken = call("GET", "auth/verify-phone-vcode", "pinId=" + pinId + "&pinCode=" + server.lastSmsCode(phone))
                .getAsJsonObject("data").get("pinToken").getAsString();
        return call("GET", "auth/register", "phone=" + phone + "&password=" + pwd + "&phonePinToken=" + pinToken)
                .getAsJsonObject("data").get("userToken").getAsString();
    }

    @Test
    public void loginChecksPassword() throws Exception {
        register("13912345678", "secret1");
        JsonObject ok = call("GET", "auth/uid-pwd-login", "uid=13912345678&pwd=secret1");
        assertEquals(200, code);
        assertEquals("OK", ok.getAsJsonObject("data").get("status").getAsString());
        JsonObject bad = call("GET", "auth/uid-pwd-login", "uid=13912345678&pwd=wrong99");
        assertEquals(400, code);
        assertEquals("wrongPassword", bad.get("errcode").getAsString());
    }

    @Test
    public void houseSearchFollowsFilter() throws Exception {
        JsonArray items = call("GET", "deal/search", "city=bj&saleOrLease=forsale&br=2&orderBy=7&page=1&pageSize=50")
                .getAsJsonObject("data").getAsJsonArray("items");
        assertTrue(items.size() > 0);
        double last = 0;
        for (JsonElement e : items) {
            JsonObject h = e.getAsJsonObject();
            assertEquals("bj", h.get("cityCode").getAsString());
            assertEquals("forsale", h.get("saleOrLease").getAsString());
            assertEquals(2, h.get("br").getAsInt());
            assertTrue(h.get("totalPrice").getAsDouble() >= last);
            last = h.get("totalPrice").getAsDouble();
        }
    }

    @Test
    public void favouriteAddedThenListed() throws Exception {
        String token = register("13712345678", "secret2");
        call("POST", "deal/collection", "userToken=" + token + "&cityCode=bj&dealCode=D10005&saleOrLease=forsale");
        assertEquals(200, code);
        JsonArray items = call("GET", "deal/collection", "userToken=" + token + "&cityCode=bj&page=1&pageSize=10")
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("D10005", items.get(0).getAsJsonObject().get("dealCode").getAsString());
        call("GET", "deal/collection", "userToken=nobody");
        assertEquals(401, code);
    }
}
