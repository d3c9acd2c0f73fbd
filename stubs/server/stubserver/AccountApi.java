// Part of the stand-in server (stubs/, not the real service): accounts, tokens, SMS codes, the
// agreement/protocol endpoints, third-party login and the user's summary counts.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

class AccountApi {

    private static final String A = "/public/csfc/auth/";
    private static final String PROTOCOL_NO = "P2024-01";
    private final StubServer s;
    private final Store st;
    private final Random random = new Random();

    AccountApi(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put(A + "send-phone-vcode", this::sendPin);
        routes.put(A + "verify-phone-vcode", this::verifyPin);
        routes.put(A + "register", this::register);
        routes.put(A + "uid-pwd-login", this::login);
        routes.put(A + "login-open", this::loginOpen);
        routes.put(A + "bind-open", this::bindOpen);
        routes.put(A + "reg-open", this::regOpen);
        routes.put(A + "phone-update", this::phoneUpdate);
        routes.put(A + "account-update", this::accountUpdate);
        routes.put(A + "pwd-reset", this::passwordUpdate);
        routes.put(A + "password-reset-phone", this::passwordResetPhone);
        routes.put(A + "verify", this::verify);
        routes.put(A + "account", r -> ok(user(s.account(r))));
        routes.put(A + "logout", this::logout);
        routes.put(A + "summary", this::summary);
        routes.put(A + "protocol", this::protocol);
        routes.put(A + "protocol-status", this::protocolStatus);
        routes.put(A + "protocol-log", this::protocolLog);
        routes.put(A + "protocol-process", this::protocolLog);
        routes.put("/api/auth/loginIp", r -> ok(r.s("ip", "")));
    }

    /** The account as UserInfo reads it (status "OK" marks a good answer). */
    static Map<String, Object> user(Store.Account a) {
        return m("status", "OK", "userId", a.userId, "uid", a.uid, "unionUid", a.userId, "nickName", a.nickName, "sex", a.sex,
                "phone", a.phone, "email", a.email, "city", a.city, "citycode", a.city, "usericon", a.usericon,
                "userToken", a.token, "openId", a.openId == null ? "" : a.openId,
                "sourceCode", a.sourceCode == null ? "" : a.sourceCode, "telflag", a.phone == null ? 0 : 1,
                "emailflag", a.email.isEmpty() ? 0 : 1, "bindMicroBlog", a.openIds.containsKey("WB") ? 1 : 0,
                "bindWechat", a.openIds.containsKey("WX") ? 1 : 0,
                "isVerified", 0, "userrole", 0);
    }

    /** With verifyStr (a phone, type 2): 200 while no account has it, 409 once one has; else the token's account. */
    private Reply verify(Req r) {
        if (!r.has("verifyStr")) {
            return ok(user(s.account(r)));
        }
        if (st.byPhone(r.s("verifyStr")) != null) {
            throw new Fail(409, "phoneUsed", "该手机号已注册");
        }
        return ok("OK");
    }

    private Reply sendPin(Req r) {
        String phone = r.s("phone");
        String action = r.s("action", "login");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "invalidParameter", "请输入正确的手机号码");
        }
        boolean known = st.byPhone(phone) != null;
        if (("register".equals(action) || "bind".equals(action) || "phone".equals(action)) && known) {
            throw new Fail(409, "actionFailed", "该手机号已注册");
        }
        if (("reset".equals(action) || "password".equals(action) || "pwdreset".equals(action)) && !known) {
            throw new Fail(404, "actionFailed", "该手机号未注册");
        }
        Store.Pin last = st.lastPinOf(phone);
        if (last != null && !last.verified && st.pinLog.size() > 0 && countRecent(phone) >= 5) {
            throw new Fail(429, "rateLimitExceeded", "验证码发送过于频繁");
        }
        Store.Pin pin = new Store.Pin();
        pin.pinId = st.next();
        pin.phone = phone;
        pin.action = action;
        pin.code = String.format("%06d", random.nextInt(1000000));
        st.pins.put(pin.pinId, pin);
        st.pinLog.add(pin);
        return ok(m("pinId", pin.pinId, "status", "OK"));
    }

    private int countRecent(String phone) {
        int n = 0;
        synchronized (st.pinLog) {
            for (Store.Pin p : st.pinLog) {
                if (p.phone.equals(phone) && !p.verified) {
                    n++;
                }
            }
        }
        return n;
    }

    private Reply verifyPin(Req r) {
        Store.Pin pin = st.pins.get(r.s("pinId"));
        if (pin == null || !pin.code.equals(r.s("pinCode", r.s("code")))) {
            throw new Fail(400, "invalidPinCode", "验证码错误");
        }
        pin.verified = true;
        pin.pinToken = Store.newToken();
        return ok(m("phone", pin.phone, "pinToken", pin.pinToken, "status", "OK"));
    }

    /** The phone whose verified code the pin token stands for, or a 400. */
    private String phoneOfPinToken(Req r) {
        String token = r.s("phonePinToken", r.s("pinToken"));
        for (Store.Pin p : st.pins.values()) {
            if (p.verified && token.equals(p.pinToken)) {
                return p.phone;
            }
        }
        throw new Fail(400, "invalidPinToken", "验证码错误或已失效");
    }

    private Store.Account newAccount(String phone, String password) {
        Store.Account a = new Store.Account();
        a.userId = st.next();
        a.uid = phone;
        a.phone = phone;
        a.password = password;
        a.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        st.byUid.put(a.uid, a);
        return a;
    }

    private Reply signIn(Store.Account a) {
        if (a.token != null) {
            st.byToken.remove(a.token);
        }
        a.token = Store.newToken();
        st.byToken.put(a.token, a);
        return ok(user(a));
    }

    private Reply register(Req r) {
        String phone = r.s("phone");
        if (st.byPhone(phone) != null) {
            throw new Fail(409, "phoneUsed", "该手机号已注册");
        }
        if (!phone.equals(phoneOfPinToken(r))) {
            throw new Fail(400, "invalidPinToken", "验证码错误或已失效");
        }
        String pwd = r.s("password", r.s("pwd"));
        if (pwd.length() < 6) {
            throw new Fail(400, "invalidPassword", "请输入6~16位密码");
        }
        return signIn(newAccount(phone, pwd));
    }

    private Reply login(Req r) {
        String uid = r.s("uid");
        Store.Account a = st.byUid.get(uid);
        if (a == null) {
            a = st.byPhone(uid);
        }
        if (a == null) {
            throw new Fail(404, "userNotFound", "用户不存在");
        }
        if (!a.password.equals(r.s("pwd", r.s("password")))) {
            throw new Fail(400, "wrongPassword", "用户名或密码错误");
        }
        return signIn(a);
    }

    /** Third-party sign-in: the sign-in stand-in's access code names the outside account. */
    private String openId(Req r) {
        String id = r.s("openId", r.s("accessCode", r.s("authorizeCode")));
        if (id.isEmpty()) {
            throw new Fail(400, "invalidParameter", "授权失败");
        }
        return id;
    }

    private Store.Account byOpenId(String openId) {
        for (Store.Account a : st.byUid.values()) {
            if (openId.equals(a.openId) || a.openIds.containsValue(openId)) {
                return a;
            }
        }
        return null;
    }

    private Reply loginOpen(Req r) {
        String openId = openId(r);
        Store.Account a = byOpenId(openId);
        if (a == null) {
            // not bound yet: no token, so the screen goes on to bind or register with this openId
            return ok(m("status", "OK", "userToken", "", "openId", openId, "sourceCode", r.s("openSource")));
        }
        return signIn(a);
    }

    private Reply bindOpen(Req r) {
        Store.Account a = s.account(r);
        String openId = openId(r);
        Store.Account other = byOpenId(openId);
        if (other != null && other != a) {
            throw new Fail(409, "actionFailed", "该账号已绑定其他用户");
        }
        a.openId = openId;
        a.sourceCode = r.s("openSource");
        a.openIds.put(r.s("openSource").toUpperCase(), openId);
        return ok(user(a));
    }

    private Reply regOpen(Req r) {
        String openId = openId(r);
        if (byOpenId(openId) != null) {
            throw new Fail(409, "actionFailed", "该账号已绑定其他用户");
        }
        String phone = r.has("phone") ? r.s("phone") : "open" + st.next();
        if (st.byPhone(phone) != null) {
            throw new Fail(409, "phoneUsed", "该手机号已注册");
        }
        if (r.has("phonePinToken") || r.has("pinToken")) {
            phoneOfPinToken(r);
        }
        Store.Account a = newAccount(phone, r.s("password", Store.newToken()));
        a.openId = openId;
        a.sourceCode = r.s("openSource");
        a.openIds.put(r.s("openSource").toUpperCase(), openId);
        return signIn(a);
    }

    private Reply phoneUpdate(Req r) {
        Store.Account a = s.account(r);
        String phone = phoneOfPinToken(r);
        if (r.has("phone") && !phone.equals(r.s("phone"))) {
            throw new Fail(400, "invalidPinToken", "验证码错误或已失效");
        }
        Store.Account other = st.byPhone(phone);
        if (other != null && other != a) {
            throw new Fail(409, "phoneUsed", "该手机号已注册");
        }
        a.phone = phone;
        return ok(user(a));
    }

    private Reply accountUpdate(Req r) {
        Store.Account a = s.account(r);
        if (r.has("nickName")) {
            a.nickName = r.s("nickName");
        }
        if (r.has("sex")) {
            a.sex = r.i("sex", a.sex);
        }
        if (r.has("email")) {
            a.email = r.s("email");
        }
        if (r.has("city")) {
            a.city = r.s("city");
        }
        if (r.has("usericon")) {
            a.usericon = r.s("usericon");
        }
        return ok(user(a));
    }

    private Reply passwordUpdate(Req r) {
        Store.Account a = s.account(r);
        if (r.has("oldPassword") && !a.password.equals(r.s("oldPassword"))) {
            throw new Fail(400, "wrongPassword", "原密码错误");
        }
        String pwd = r.s("newPassword", r.s("password", r.s("pwd")));
        if (pwd.length() < 6) {
            throw new Fail(400, "invalidPassword", "请输入6~16位密码");
        }
        a.password = pwd;
        return ok(user(a));
    }

    private Reply passwordResetPhone(Req r) {
        String phone = phoneOfPinToken(r);
        Store.Account a = st.byPhone(phone);
        if (a == null) {
            throw new Fail(404, "userNotFound", "该手机号未注册");
        }
        String pwd = r.s("password", r.s("pwd"));
        if (pwd.length() < 6) {
            throw new Fail(400, "invalidPassword", "请输入6~16位密码");
        }
        a.password = pwd;
        return signIn(a);
    }

    /** Closes the account (LogoutActivity's 注销): its token and the account itself are gone. */
    private Reply logout(Req r) {
        Store.Account a = s.account(r);
        st.byToken.remove(a.token);
        st.byUid.remove(a.uid);
        a.token = null;
        return ok("OK");
    }

    /** The counts SummaryInfo shows on the personal tab, from what the user stored. */
    private Reply summary(Req r) {
        Store.Account a = s.account(r);
        String today = LocalDate.now().toString();
        int forsale = 0, lease = 0, forsaleToday = 0, leaseToday = 0;
        synchronized (st.released) {
            for (StubData.House h : st.released) {
                if (a.uid.equals(h.userUid) && !h.invalid) {
                    boolean t = today.equals(h.flushTime);
                    if (h.forSale()) {
                        forsale++;
                        forsaleToday += t ? 1 : 0;
                    } else {
                        lease++;
                        leaseToday += t ? 1 : 0;
                    }
                }
            }
        }
        int favSale = 0, favLease = 0;
        synchronized (a.collections) {
            for (Map<String, Object> c : a.collections) {
                if ("lease".equals(c.get("saleOrLease"))) {
                    favLease++;
                } else {
                    favSale++;
                }
            }
        }
        int newHa = 0;
        String city = r.s("city", r.s("cityCode"));
        for (StubData.Estate e : s.data.estates) {
            if (e.isNew && (city.isEmpty() || e.cityCode.equals(city))) {
                newHa++;
            }
        }
        int photos = 0;
        synchronized (st.photos) {
            for (Store.Photo p : st.photos) {
                photos += a.uid.equals(p.uid) ? 1 : 0;
            }
        }
        return ok(m("forsale", forsale, "forsaleToday", forsaleToday, "lease", lease, "leaseToday", leaseToday,
                "ha", a.interests.size(), "houseCountForsale", favSale, "houseCountLease", favLease, "newHa", newHa,
                "joinPropertyCount", a.orders.size(), "propertyCount", a.orders.size(), "oa", photos, "pa", 0));
    }

    private Reply protocol(Req r) {
        String type = r.s("type", r.s("protocolType", "agreement"));
        String title = type.contains("privacy") ? "隐私政策" : "用户服务协议";
        return ok(m("protocolNo", PROTOCOL_NO, "protocolNote",
                "<h3>" + title + "</h3><p>使用本应用前请阅读本协议。协议编号 " + PROTOCOL_NO + "。</p>"));
    }

    private String who(Req r) {
        Store.Account a = st.byToken.get(r.s("userToken"));
        return a != null ? "u:" + a.uid : "d:" + r.s("deviceId", r.s("unionUid"));
    }

    private Reply protocolStatus(Req r) {
        Map<String, Object> logged = st.protocolLog.get(who(r));
        return ok(logged == null ? m("protocolNo", "", "id", 0) : logged);
    }

    private Reply protocolLog(Req r) {
        String key = who(r);
        Map<String, Object> entry = m("id", Integer.parseInt(st.next()), "protocolNo", r.s("protocolNo", PROTOCOL_NO),
                "productCode", r.s("productCode"), "deviceName", r.s("deviceName"), "deviceId", r.s("deviceId"),
                "unionUid", key.substring(2), "remoteAddr", "", "confirmTime", LocalDateTime.now().toString(),
                "protocolType", r.s("protocolType", r.s("type")));
        st.protocolLog.put(key, entry);
        return ok("OK");
    }
}
