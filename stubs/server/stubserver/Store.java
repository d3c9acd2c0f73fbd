// Part of the stand-in server (stubs/, not the real service): what earlier requests stored, kept in
// memory for the life of the server.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    public static class Account {
        public String userId, uid, phone, password, nickName = "", email = "", city = "", usericon = "", token;
        public int sex;
        public String openId, sourceCode;
        public final Map<String, String> openIds = new ConcurrentHashMap<>(); // open source (WX, WB) -> its openId
        public final List<Map<String, Object>> collections = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> interests = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> trades = Collections.synchronizedList(new ArrayList<>());
    }

    public static class Pin {
        public String pinId, phone, code, action, pinToken;
        public boolean verified;
    }

    public static class Photo {
        public String id, haCode, uid, fileName, status = "waiting", time, taskId, city, gps, remark;
        public byte[] bytes;
    }

    final Map<String, Account> byUid = new ConcurrentHashMap<>();
    final Map<String, Account> byToken = new ConcurrentHashMap<>();
    final Map<String, Pin> pins = new ConcurrentHashMap<>();
    final List<Pin> pinLog = Collections.synchronizedList(new ArrayList<>());
    final List<StubData.House> released = Collections.synchronizedList(new ArrayList<>());
    final List<Photo> photos = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> unreality = Collections.synchronizedList(new ArrayList<>());
    /** places users found that are not estates yet (photo/ha) */
    final List<Map<String, Object>> newPlaces = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> addedHaInfo = Collections.synchronizedList(new ArrayList<>());
    /** protocol number confirmed, by user or device */
    final Map<String, Map<String, Object>> protocolLog = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final AtomicInteger seq = new AtomicInteger(1000);

    String next() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Pin lastPinOf(String phone) {
        synchronized (pinLog) {
            for (int i = pinLog.size() - 1; i >= 0; i--) {
                if (pinLog.get(i).phone.equals(phone)) {
                    return pinLog.get(i);
                }
            }
        }
        return null;
    }

    Account byPhone(String phone) {
        for (Account a : byUid.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }
}
