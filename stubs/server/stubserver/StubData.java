// Part of the stand-in server (stubs/, not the real service): the small data set it ships, built in
// code: three cities with districts, estates with twelve months of sale and rent prices, houses for
// sale and for rent, agents and articles. Every answer is computed from these.
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubData {

    public static class City {
        public String code, name, province, provinceCode;
        public double lon, lat;
        public final List<District> districts = new ArrayList<>();
    }

    public static class District {
        public String code, name, cityCode;
        public double lon, lat, factor;
    }

    public static class Estate {
        public String haCode, haName, cityCode, distCode, distName, street, streetCode, address, propType, bldgType;
        public double lon, lat;
        public int buildYear, totalHouses;
        public boolean isNew;
        /** month (yyyy-MM) to unit sale price in 元/㎡ and unit rent in 元/月/㎡, oldest first */
        public final Map<String, Double> sale = new LinkedHashMap<>();
        public final Map<String, Double> rent = new LinkedHashMap<>();

        public String gps() {
            return lon + "," + lat;
        }

        public double salePrice() {
            return last(sale);
        }

        public double rentPrice() {
            return last(rent);
        }
    }

    public static class House {
        public String dealCode, saleOrLease, haCode, title, face, intdeco, agentUid, userUid, flushTime, propType = "11";
        public String note = "", delFlag = "";
        /** a published house's verification code (房源核验码), as the owner holds it */
        public String verifyCode;
        public int br, lr, ba, cr, floor, totalFloor;
        public double bldgArea, unitPrice, totalPrice, rent;
        public boolean invalid, verified;
        public final List<String> images = new ArrayList<>();

        public boolean forSale() {
            return "forsale".equals(saleOrLease);
        }
    }

    public static class Agent {
        public String uid, name, tel, company, comCode, shopName, cityCode, icon;
    }

    public static class Article {
        public String articleId, title, content, cityCode, cityName, typeA, typeACode, videoId, author, time, source;
    }

    public final List<City> cities = new ArrayList<>();
    public final List<Estate> estates = new ArrayList<>();
    public final List<House> houses = new ArrayList<>();
    public final List<Agent> agents = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    /** the twelve months the prices cover, oldest first (yyyy-MM) */
    public final List<String> months = new ArrayList<>();

    private static final String[] ESTATE_NAMES = {"阳光花园", "和平里小区", "翠湖苑", "海景湾", "金色家园", "枫林绿洲"};
    private static final String[] FACES = {"南", "南北", "东南", "西南", "东"};
    private static final String[] DECO = {"精装", "简装", "毛坯"};

    public StubData() {
        YearMonth now = YearMonth.now();
        for (int i = 12; i >= 1; i--) {
            months.add(now.minusMonths(i).toString());
        }
        city("bj", "北京", "北京", "110000", 116.40, 39.90, 60000,
                new String[]{"dc", "东城区", "1.25"}, new String[]{"cy", "朝阳区", "1.0"}, new String[]{"hd", "海淀区", "1.15"});
        city("sh", "上海", "上海", "310000", 121.47, 31.23, 65000,
                new String[]{"pd", "浦东新区", "1.0"}, new String[]{"xh", "徐汇区", "1.2"}, new String[]{"ja", "静安区", "1.3"});
        city("qd", "青岛", "山东", "370000", 120.38, 36.07, 22000,
                new String[]{"sn", "市南区", "1.3"}, new String[]{"sb", "市北区", "0.9"}, new String[]{"ls", "崂山区", "1.1"});
        String[][] agentRows = {
                {"ag01", "王建", "13800000001", "安居地产", "安居地产朝阳店", "bj"},
                {"ag02", "李娜", "13800000002", "链家置业", "置业海淀店", "bj"},
                {"ag03", "张伟", "13800000003", "申城房产", "申城浦东店", "sh"},
                {"ag04", "陈静", "13800000004", "海岸地产", "海岸市南店", "qd"}};
        for (String[] row : agentRows) {
            Agent a = new Agent();
            a.uid = row[0];
            a.name = row[1];
            a.tel = row[2];
            a.company = row[3];
            a.comCode = "co" + row[0].substring(2);
            a.shopName = row[4];
            a.cityCode = row[5];
            a.icon = "";
            agents.add(a);
        }
        int n = 0;
        for (Estate e : estates) {
            List<Agent> local = new ArrayList<>();
            for (Agent a : agents) {
                if (a.cityCode.equals(e.cityCode)) {
                    local.add(a);
                }
            }
            for (int k = 0; k < 3; k++) {
                n++;
                House h = new House();
                h.dealCode = "D" + (10000 + n);
                h.saleOrLease = k < 2 ? "forsale" : "lease";
                h.haCode = e.haCode;
                h.br = 1 + (n + k) % 4;
                h.lr = 1 + h.br / 3;
                h.ba = 1 + h.br / 3;
                h.cr = 1;
                h.bldgArea = 38 + h.br * 22 + (n * 7 + k * 13) % 15;
                h.floor = 2 + (n * 5) % 20;
                h.totalFloor = Math.max(h.floor + 2, 6 + (n * 3) % 26);
                h.face = FACES[n % FACES.length];
                h.intdeco = DECO[(n + k) % DECO.length];
                h.unitPrice = Math.round(e.salePrice() * (0.94 + 0.05 * k + 0.01 * (n % 3)));
                h.totalPrice = Math.round(h.unitPrice * h.bldgArea / 1000.0) / 10.0;
                h.rent = Math.round(e.rentPrice() * h.bldgArea / 10.0) * 10.0;
                h.agentUid = local.get(n % local.size()).uid;
                h.flushTime = now.atDay(1).minusDays(n).toString();
                h.title = e.haName + " " + h.br + "室" + h.lr + "厅 " + h.face;
                h.images.add("images/" + h.dealCode + "_1.jpg");
                h.images.add("images/" + h.dealCode + "_2.jpg");
                houses.add(h);
            }
        }
        String[][] articleRows = {
                {"bj", "北京楼市月报：成交量稳中有升", "行情", "1", "", "北京晚报"},
                {"bj", "朝阳区二手房价格走势分析", "行情", "1", "", "房价研究室"},
                {"bj", "购房贷款利率新变化解读", "政策", "2", "v1001", "经济日报"},
                {"sh", "上海新房供应与去化周期", "行情", "1", "", "新民晚报"},
                {"sh", "浦东租赁市场观察", "租赁", "3", "v1002", "房价研究室"},
                {"qd", "青岛市南区房价小幅上涨", "行情", "1", "", "青岛日报"},
                {"qd", "崂山区新盘入市盘点", "新房", "4", "", "半岛都市报"}};
        int a = 0;
        for (String[] row : articleRows) {
            a++;
            Article ar = new Article();
            ar.articleId = String.valueOf(500 + a);
            ar.cityCode = row[0];
            ar.cityName = city(row[0]).name;
            ar.title = row[1];
            ar.typeA = row[2];
            ar.typeACode = row[3];
            ar.videoId = row[4];
            ar.source = row[5];
            ar.content = row[1] + "。本文根据近十二个月的挂牌与成交数据整理。";
            ar.author = "房价研究室";
            ar.time = now.atDay(1).minusDays(a * 3L).toString();
            articles.add(ar);
        }
    }

    private void city(String code, String name, String province, String provinceCode, double lon, double lat,
                      double basePrice, String[]... dists) {
        City c = new City();
        c.code = code;
        c.name = name;
        c.province = province;
        c.provinceCode = provinceCode;
        c.lon = lon;
        c.lat = lat;
        cities.add(c);
        int d = 0;
        for (String[] row : dists) {
            District dist = new District();
            dist.code = code + "_" + row[0];
            dist.name = row[1];
            dist.cityCode = code;
            dist.factor = Double.parseDouble(row[2]);
            // the district's estates lie about 2 km apart around (lon0, lat0); its map point is its first estate's
            // position, so that the maps' district tap (zoom 17 on that point) shows that estate in the view
            double lon0 = lon + 0.04 * (d - 1), lat0 = lat + 0.03 * ((d % 2) * 2 - 1);
            dist.lon = lon0 + 0.008;
            dist.lat = lat0 - 0.006;
            c.districts.add(dist);
            for (int k = 0; k < 2; k++) {
                int idx = estates.size();
                Estate e = new Estate();
                e.haCode = code.toUpperCase() + (1001 + idx);
                e.haName = dist.name.substring(0, 2) + ESTATE_NAMES[(d * 2 + k) % ESTATE_NAMES.length];
                e.cityCode = code;
                e.distCode = dist.code;
                e.distName = dist.name;
                e.street = dist.name.substring(0, 2) + (k == 0 ? "路" : "大街");
                e.streetCode = dist.code + "_s" + k;
                e.address = e.street + (10 + idx * 3) + "号";
                e.lon = lon0 + 0.008 * (k == 0 ? 1 : -1);
                e.lat = lat0 + 0.006 * (k == 0 ? -1 : 1);
                e.buildYear = k == 0 ? 2021 - d : 2003 + d * 4;
                e.isNew = e.buildYear >= 2019;
                e.propType = "11";
                e.bldgType = e.buildYear > 2010 ? "高层" : "多层";
                e.totalHouses = 400 + idx * 37;
                double price = basePrice * dist.factor * (k == 0 ? 1.08 : 0.93);
                for (int i = 0; i < months.size(); i++) {
                    double wave = 1 + 0.005 * i + 0.01 * Math.sin(i + idx);
                    e.sale.put(months.get(i), (double) Math.round(price * wave));
                    e.rent.put(months.get(i), Math.round(price / 600.0 * (1 + 0.003 * i) * 10) / 10.0);
                }
                estates.add(e);
            }
            d++;
        }
    }

    public City city(String code) {
        for (City c : cities) {
            if (c.code.equals(code) || c.name.equals(code)) {
                return c;
            }
        }
        return null;
    }

    public District district(String code) {
        for (City c : cities) {
            for (District d : c.districts) {
                if (d.code.equals(code) || d.name.equals(code)) {
                    return d;
                }
            }
        }
        return null;
    }

    public Estate estate(String haCode) {
        for (Estate e : estates) {
            if (e.haCode.equals(haCode)) {
                return e;
            }
        }
        return null;
    }

    public House house(String dealCode) {
        for (House h : houses) {
            if (h.dealCode.equals(dealCode)) {
                return h;
            }
        }
        return null;
    }

    public Agent agent(String uid) {
        for (Agent a : agents) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    static double last(Map<String, Double> m) {
        double v = 0;
        for (double d : m.values()) {
            v = d;
        }
        return v;
    }

    /** A request's point {lng, lat} in BD-09, the system the estates' coordinates are kept in (the app's Baidu
     * maps draw them as they are); coordtype names the request's system: bd09ll, gcj02, else WGS-84 (gps). */
    static double[] toBd09(String coordtype, double lon, double lat) {
        if (coordtype.startsWith("bd09")) {
            return new double[]{lon, lat};
        }
        if (!coordtype.startsWith("gcj")) {
            // WGS-84 to GCJ-02: the offset of the Krasovsky ellipsoid plus the published correction series
            double a = 6378245.0, ee = 0.00669342162296594323, x = lon - 105, y = lat - 35;
            double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                    + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
                    + (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
                    + (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
            double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                    + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
                    + (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
                    + (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
            double rad = Math.toRadians(lat), magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
            lat += dLat * 180 / (a * (1 - ee) / (magic * sq) * Math.PI);
            lon += dLon * 180 / (a / sq * Math.cos(rad) * Math.PI);
        }
        // GCJ-02 to BD-09
        double k = Math.PI * 3000 / 180, z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * k);
        double t = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * k);
        return new double[]{z * Math.cos(t) + 0.0065, z * Math.sin(t) + 0.006};
    }

    /** Distance in metres between two lon/lat points. */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
