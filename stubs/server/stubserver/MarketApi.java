// Part of the stand-in server (stubs/, not the real service): city list, price survey and analysis
// by city and by GPS, district ranking, discovery near a point, articles and videos, the update XML,
// the APK download and the web pages the app's web views open.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubData.City;
import stubserver.StubData.District;
import stubserver.StubData.Estate;
import stubserver.StubData.House;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

class MarketApi {

    private static final String C = "/public/csfc/";
    static final int APK_BUILD = 200;
    private final StubServer s;
    private final StubData d;

    MarketApi(StubServer s) {
        this.s = s;
        this.d = s.data;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put(C + "api/city/list", r -> ok(cityList(d)));
        routes.put(C + "price/survey", this::survey);
        routes.put(C + "price/survey-gps", this::surveyGps);
        routes.put(C + "price/analysis-m", this::analysis);
        routes.put(C + "price/analysis-gps-m", this::analysisGps);
        routes.put(C + "price/districtrank", this::ranking);
        routes.put(C + "zx/article", r -> articles(r, false));
        routes.put(C + "zx/articleVideo", r -> articles(r, true));
        routes.put(C + "discovery/summaryByGps", this::findTrend);
        routes.put(C + "discovery/aroundByGps", this::findAround);
        routes.put(C + "discovery/roomRangeByGps", this::roomRange);
        routes.put(C + "ha/listByGps", this::listByGps);
        routes.put(C + "deal/distlist", this::distList);
        routes.put(C + "deal/distSearch", this::distList);
        routes.put("/update/fytpersonal_android.xml", this::updateXml);
        byte[] apk = apk();
        routes.put("/update/fytpersonal.apk", r -> new Reply(200, "application/vnd.android.package-archive", apk));
        routes.put("/oauth", this::managerPage);
        routes.put("/butler.html", r -> StubServer.text("text/html; charset=utf-8",
                "<html><body><h2>关于我们</h2><p>房价查询与房产管理。数据覆盖 " + d.cities.size() + " 个城市、"
                        + d.estates.size() + " 个楼盘。</p></body></html>"));
        routes.put("/shop", this::shopPage);
        routes.put("/agency", this::shopPage);
    }

    /** Provinces with their cities and districts, as the splash's city list and the asset hold them. */
    static List<Map<String, Object>> cityList(StubData d) {
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
        for (City c : d.cities) {
            Map<String, Object> p = provinces.computeIfAbsent(c.province, k -> m("code", c.provinceCode, "name", k,
                    "citys", new ArrayList<Map<String, Object>>()));
            List<Map<String, Object>> children = new ArrayList<>();
            for (District dist : c.districts) {
                children.add(m("code", dist.code, "name", dist.name, "lon", dist.lon, "lat", dist.lat, "level", 3));
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> citys = (List<Map<String, Object>>) p.get("citys");
            citys.add(m("code", c.code, "name", c.name, "distId", c.provinceCode, "distName", c.name + "市",
                    "lon", c.lon, "lat", c.lat, "level", 2, "children", children));
        }
        return new ArrayList<>(provinces.values());
    }

    private City cityOf(Req r) {
        City c = d.city(r.s("city", r.s("cityCode", "bj")));
        if (c == null) {
            throw new Fail(400, "invalidParameter", "不支持的城市");
        }
        return c;
    }

    private List<Estate> estatesIn(String city, String dist) {
        List<Estate> out = new ArrayList<>();
        for (Estate e : d.estates) {
            if ((city == null || e.cityCode.equals(city)) && (dist == null || dist.isEmpty() || e.distCode.equals(dist))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Average sale (or rent) price of the estates in a month. */
    private double avg(List<Estate> es, String month, boolean sale) {
        double sum = 0;
        int n = 0;
        for (Estate e : es) {
            Double v = (sale ? e.sale : e.rent).get(month);
            if (v != null) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private static double pct(double now, double before) {
        return before == 0 ? 0 : Math.round((now - before) / before * 10000) / 100.0;
    }

    /** One TrendInfoItem: the last month's average with month-on-month and year-on-year change. */
    private Map<String, Object> trendItem(List<Estate> es, boolean sale, List<House> listed) {
        String last = d.months.get(d.months.size() - 1);
        double now = avg(es, last, sale);
        double prev = avg(es, d.months.get(d.months.size() - 2), sale);
        double first = avg(es, d.months.get(0), sale);
        double totalSum = 0, max = 0, min = Double.MAX_VALUE;
        for (House h : listed) {
            double v = sale ? h.totalPrice : h.rent;
            totalSum += v;
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        int newHa = 0;
        for (Estate e : es) {
            newHa += e.isNew ? 1 : 0;
        }
        return m("price", now, "unit", sale ? "元/㎡" : "元/月/㎡", "month", last, "priceLink", pct(now, prev),
                "priceLike", pct(now, first), "priceCount", listed.size(), "dateRange", 30, "newhaCount", newHa,
                "totalPrice", listed.isEmpty() ? 0 : Math.round(totalSum / listed.size() * 10) / 10.0,
                "totalAvgPrice", listed.isEmpty() ? 0 : Math.round(totalSum / listed.size() * 10) / 10.0,
                "totalMaxPrice", max, "totalMinPrice", listed.isEmpty() ? 0 : min,
                "totalUnit", sale ? "万元" : "元/月", "totalPriceUnit", sale ? "万元" : "元/月",
                "unitPrice", now, "unitPriceUnit", sale ? "元/㎡" : "元/月/㎡", "priceMax", max, "priceMin",
                listed.isEmpty() ? 0 : min, "unitCount", String.valueOf(es.size()), "payBack",
                sale ? (int) Math.round(avg(es, last, true) / Math.max(1, avg(es, last, false)) / 12) : 0);
    }

    private List<House> listed(List<Estate> es, boolean sale) {
        List<House> out = new ArrayList<>();
        for (House h : s.houses()) {
            if (h.forSale() == sale && !h.invalid) {
                for (Estate e : es) {
                    if (e.haCode.equals(h.haCode)) {
                        out.add(h);
                    }
                }
            }
        }
        return out;
    }

    private Map<String, Object> trendMap(List<Estate> es) {
        List<Estate> news = new ArrayList<>();
        for (Estate e : es) {
            if (e.isNew) {
                news.add(e);
            }
        }
        return m("saleLive", trendItem(es, true, listed(es, true)), "leaseLive", trendItem(es, false, listed(es, false)),
                "saleHistory", trendItem(es, true, listed(es, true)), "leaseHistory", trendItem(es, false, listed(es, false)),
                "newhaHistory", trendItem(news, true, listed(news, true)));
    }

    /** Districts of the city, highest last-month price first, per sale and lease. */
    private Map<String, Object> districtTrends(City c) {
        String last = d.months.get(d.months.size() - 1);
        Map<String, Object> out = new LinkedHashMap<>();
        for (boolean sale : new boolean[]{true, false}) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (District dist : c.districts) {
                rows.add(m("distName", dist.name, "distCode", dist.code, "price",
                        String.valueOf(avg(estatesIn(c.code, dist.code), last, sale)), "unit", sale ? "元/㎡" : "元/月/㎡",
                        "month", last));
            }
            rows.sort(Comparator.comparingDouble((Map<String, Object> x) -> -Double.parseDouble((String) x.get("price"))));
            out.put(sale ? "saleLive" : "leaseLive", rows);
        }
        return out;
    }

    private Reply survey(Req r) {
        City c = cityOf(r);
        List<Estate> es = r.has("haCode") ? new ArrayList<>(List.of(s.estateOr404(r.s("haCode")))) : estatesIn(c.code, r.s("district"));
        if (r.has("ha")) { // PriceTrendApi asks for one estate by name; the discovery map passes its code there
            es.removeIf(e -> !e.haName.equals(r.s("ha")) && !e.haCode.equals(r.s("ha")));
            if (es.isEmpty()) {
                throw new Fail(404, "notFound", "楼盘不存在");
            }
        }
        if (!r.has("newHaCount")) {
            // the trend page (and the estate card) read the items at the top level, keyed saleLive, leaseLive, newhaHistory
            Map<String, Object> flat = trendMap(es);
            flat.putAll(m("isAllow", true, "isBuy", true, "isTry", false));
            return ok(flat);
        }
        return ok(m("city", trendMap(es), "dis", districtTrends(c), "isAllow", true, "isBuy", true, "isTry", false));
    }

    private Estate nearest(Req r) {
        double lon = r.d("lon", r.d("lng", r.d("longitude", 0))), lat = r.d("lat", r.d("latitude", 0));
        String gps = r.s("gps", r.s("location"));
        if (gps.contains(",")) {
            lon = Double.parseDouble(gps.split(",")[0]);
            lat = Double.parseDouble(gps.split(",")[1]);
        }
        // the point as the estates keep it (BD-09); the callers name another system in coordtype
        double[] at = StubData.toBd09(r.s("coordtype", r.s("coordType", "bd09ll")), lon, lat);
        lon = at[0];
        lat = at[1];
        Estate best = null;
        double bestD = Double.MAX_VALUE;
        for (Estate e : d.estates) {
            double dist = StubData.distance(lon, lat, e.lon, e.lat);
            if (dist < bestD) {
                bestD = dist;
                best = e;
            }
        }
        return best;
    }

    private double distanceTo(Req r, Estate e) {
        String gps = r.s("gps", r.s("location"));
        double lon = r.d("lon", r.d("lng", r.d("longitude", e.lon))), lat = r.d("lat", r.d("latitude", e.lat));
        if (gps.contains(",")) {
            lon = Double.parseDouble(gps.split(",")[0]);
            lat = Double.parseDouble(gps.split(",")[1]);
        }
        double[] at = StubData.toBd09(r.s("coordtype", r.s("coordType", "bd09ll")), lon, lat);
        return Math.round(StubData.distance(at[0], at[1], e.lon, e.lat));
    }

    private Reply surveyGps(Req r) {
        Estate e = nearest(r);
        // both readers (the nearby trend page, PriceTrendApi) read the items at the top level, as price/survey answers them
        Map<String, Object> flat = trendMap(estatesIn(e.cityCode, e.distCode));
        flat.putAll(m("isAllow", true, "isBuy", true, "isTry", false));
        return ok(flat);
    }

    /** Supply (price) and follow (listing count) series per month for AnalysisInfoResult. */
    private Map<String, Object> analysisOf(List<Estate> es, String name, String code, boolean sale) {
        List<Map<String, Object>> supply = new ArrayList<>(), follow = new ArrayList<>();
        int n = listed(es, sale).size();
        for (int i = 0; i < d.months.size(); i++) {
            String month = d.months.get(i);
            supply.add(m("month", month, "data", avg(es, month, sale), "value", avg(es, month, sale)));
            int cnt = Math.max(0, n * 4 + (i * 7 + es.size()) % 9 - 3);
            follow.add(m("month", month, "data", cnt, "value", cnt));
        }
        String unit = sale ? "元/㎡" : "元/月/㎡";
        return m("isAllow", true, "isBuy", true, "isTry", false,
                "supply", m("haCount", es.size(), "unit", unit, "haUnit", "个", "tradeCount", String.valueOf(n),
                        "tradeUnit", "套", "mergeName", name, "mergeCode", code, "rows", supply),
                "follow", m("haCount", es.size(), "unit", "套", "haUnit", "个", "tradeCount", String.valueOf(n),
                        "tradeUnit", "套", "mergeName", name, "mergeCode", code, "rows", follow));
    }

    private Reply analysis(Req r) {
        boolean sale = !"lease".equals(r.s("tradeType", "forsale"));
        if (r.has("haCode") || r.has("ha")) {
            Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
            if (r.s("tradeType").contains(",")) {
                // the estate detail's trend: one series per trade type (ha sale, ha1 rent, ha2 new, for a new estate only), beside the district's
                List<Estate> dist = estatesIn(e.cityCode, e.distCode);
                return StubServer.json(200, m("status", 200, "errcode", "", "errmsg", "", "data",
                        m("ha", List.of(analysisOf(List.of(e), e.haName, e.haCode, true).get("supply")),
                                "ha1", List.of(analysisOf(List.of(e), e.haName, e.haCode, false).get("supply")),
                                "ha2", e.isNew ? List.of(analysisOf(List.of(e), e.haName, e.haCode, true).get("supply")) : List.of(), "dis", List.of(analysisOf(dist, e.distName, e.distCode, true).get("supply")),
                                "dis1", List.of(analysisOf(dist, e.distName, e.distCode, false).get("supply")))));
            }
            return ok(analysisOf(List.of(e), e.haName, e.haCode, sale));
        }
        City c = cityOf(r);
        District dist = r.has("district") ? d.district(r.s("district")) : null;
        List<Estate> es = estatesIn(c.code, dist == null ? null : dist.code);
        if ("newha".equals(r.s("tradeType"))) { // the new estates' line (新楼盘)
            es.removeIf(e -> !e.isNew);
        }
        return ok(analysisOf(es, dist == null ? c.name : dist.name, dist == null ? c.code : dist.code, sale));
    }

    private Reply analysisGps(Req r) {
        Estate e = nearest(r);
        boolean sale = !"lease".equals(r.s("tradeType", "forsale"));
        Map<String, Object> a = analysisOf(estatesIn(e.cityCode, e.distCode), e.distName, e.distCode, sale);
        a.put("haCode", e.haCode);
        a.put("haName", e.haName);
        return ok(a);
    }

    /** District ranking (RankingResult, read from the top level) by last-month price and counts. */
    private Reply ranking(Req r) {
        City c = r.has("haCode") ? d.city(s.estateOr404(r.s("haCode")).cityCode) : cityOf(r);
        boolean sale = !"rentPrice".equals(r.s("statType")); // PriceViewModel: salePrice or rentPrice
        String last = d.months.get(d.months.size() - 1), prev = d.months.get(d.months.size() - 2);
        List<Map<String, Object>> rows = new ArrayList<>();
        int maxCount = 0, minCount = Integer.MAX_VALUE;
        double maxV = 0, minV = Double.MAX_VALUE;
        for (District dist : c.districts) {
            List<Estate> es = estatesIn(c.code, dist.code);
            double now = avg(es, last, sale);
            int saleCount = listed(es, true).size(), rentCount = listed(es, false).size();
            rows.add(m("dateRange", 30, "cityCode", c.code, "cityName", c.name, "distCode", dist.code, "distName", dist.name,
                    "saleCount", saleCount, "rentCount", rentCount, "saleTotal", saleCount, "rentTotal", rentCount,
                    "data", now, "link", pct(now, avg(es, prev, sale)), "like", pct(now, avg(es, d.months.get(0), sale)),
                    "originLink", pct(now, avg(es, prev, sale)), "originLike", pct(now, avg(es, d.months.get(0), sale)),
                    "lon", dist.lon, "lat", dist.lat));
            maxCount = Math.max(maxCount, saleCount + rentCount);
            minCount = Math.min(minCount, saleCount + rentCount);
            maxV = Math.max(maxV, now);
            minV = Math.min(minV, now);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> x) -> -(double) x.get("data")));
        Map<String, Object> body = m("status", 200, "rows", rows, "max367count", maxCount, "min367count", minCount,
                "maxdata367value", maxV, "mindata367value", minV);
        body.put("data", m("rows", rows));
        return StubServer.json(200, body);
    }

    private Reply articles(Req r, boolean video) {
        String city = r.s("city", r.s("cityCode"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (StubData.Article a : d.articles) {
            if ((city.isEmpty() || a.cityCode.equals(city)) && (!video || !a.videoId.isEmpty())
                    && (!r.has("typeACode") || a.typeACode.equals(r.s("typeACode")))
                    && (!r.has("articleId") || a.articleId.equals(r.s("articleId")))
                    && (!r.s("type").startsWith("A") || a.typeACode.equals(r.s("type").substring(1)))) {
                items.add(m("articleId", a.articleId, "title", a.title, "articleTitle", a.title, "content", a.content,
                        "cityName", a.cityName, "typeA", a.typeA, "typeACode", a.typeACode, "source", a.source,
                        "author", a.author, "expert", a.author, "show", "1", "articleImg", "images/article_" + a.articleId + ".jpg",
                        "videoId", a.videoId, "bookingTime", a.time, "updateTime", a.time, "commentCnt", 0, "commentAgo", ""));
            }
        }
        items.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("updateTime")).reversed());
        if ("headline".equals(r.s("type")) && items.size() > 1) {
            items = items.subList(0, 1); // the newest article heads the list
        }
        return ok(StubServer.pageOf(items, r, 10));
    }

    private Reply findTrend(Req r) {
        Estate e = nearest(r);
        City c = d.city(e.cityCode);
        List<Estate> city = estatesIn(c.code, null), dist = estatesIn(c.code, e.distCode);
        String last = d.months.get(d.months.size() - 1), first = d.months.get(0);
        List<House> sale = listed(List.of(e), true), lease = listed(List.of(e), false);
        return ok(m("haName", e.haName, "haCode", e.haCode, "cityName", c.name, "distName", e.distName,
                "distance", String.valueOf(distanceTo(r, e)), "propType", 11,
                "salePrice", String.valueOf(e.salePrice()), "salePriceUnit", "元/㎡",
                "salePriceLike", String.valueOf(pct(e.salePrice(), e.sale.get(first))),
                "salePriceRange", range(sale, true), "saleNewCount", String.valueOf(sale.size()),
                "saleCityPrice", String.valueOf(avg(city, last, true)), "saleDistPrice", String.valueOf(avg(dist, last, true)),
                "leasePrice", String.valueOf(e.rentPrice()), "leasePriceUnit", "元/月/㎡",
                "leasePriceLike", String.valueOf(pct(e.rentPrice(), e.rent.get(first))),
                "leasePriceRange", range(lease, false), "leaseNewCount", String.valueOf(lease.size()),
                "leaseCityPrice", String.valueOf(avg(city, last, false)), "leaseDistPrice", String.valueOf(avg(dist, last, false))));
    }

    private static String range(List<House> hs, boolean sale) {
        if (hs.isEmpty()) {
            return "";
        }
        double lo = Double.MAX_VALUE, hi = 0;
        for (House h : hs) {
            double v = sale ? h.totalPrice : h.rent;
            lo = Math.min(lo, v);
            hi = Math.max(hi, v);
        }
        return lo + "-" + hi + (sale ? "万" : "元/月");
    }

    private Reply findAround(Req r) {
        Estate here = nearest(r);
        List<Estate> es = new ArrayList<>(estatesIn(here.cityCode, null));
        es.sort(Comparator.comparingDouble(e -> distanceTo(r, e)));
        List<Map<String, Object>> around = new ArrayList<>();
        for (Estate e : es.subList(0, Math.min(5, es.size()))) {
            around.add(m("haCode", e.haCode, "name", e.haName, "distance", String.valueOf(distanceTo(r, e)),
                    "salePrice", String.valueOf(e.salePrice()), "salePriceUnit", "元/㎡",
                    "leasePrice", String.valueOf(e.rentPrice()), "leasePriceUnit", "元/月/㎡"));
        }
        int age = 2024 - here.buildYear;
        return StubServer.json(200, m("status", 200, "errorcode", "", "errmsg", "", "data", m("around", around,
                "distanceHospital", m("name", here.distName + "医院", "distance", "850"),
                "distanceMall", m("name", here.distName + "购物中心", "distance", "420"),
                "distanceSchool", m("name", here.distName + "实验小学", "distance", "600"),
                "scoreHa", m("score", String.valueOf(Math.max(60, 95 - age))))));
    }

    private Reply roomRange(Req r) {
        Estate e = nearest(r);
        Map<String, Object> data = m("saleHouseType", layouts(e, true), "leaseHouseType", layouts(e, false));
        return StubServer.json(200, m("status", 200, "errorCode", "", "errmsg", "", "data", data));
    }

    /** Price per bedroom count over the estate's listings. */
    private List<Map<String, Object>> layouts(Estate e, boolean sale) {
        Map<Integer, List<House>> byBr = new java.util.TreeMap<>();
        for (House h : listed(List.of(e), sale)) {
            byBr.computeIfAbsent(h.br, k -> new ArrayList<>()).add(h);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, List<House>> en : byBr.entrySet()) {
            double sum = 0, lo = Double.MAX_VALUE, hi = 0;
            for (House h : en.getValue()) {
                double v = sale ? h.totalPrice : h.rent;
                sum += v;
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
            out.add(m("br", en.getKey(), "count", en.getValue().size(), "price",
                    Math.round(sum / en.getValue().size() * 10) / 10.0, "minPrice", lo, "maxPrice", hi,
                    "unit", sale ? "万元" : "元/月"));
        }
        return out;
    }

    /** PriceTrendApi.listByGps: the estates nearest the point, nearest first. */
    private Reply listByGps(Req r) {
        Estate here = nearest(r);
        List<Estate> es = new ArrayList<>(estatesIn(here.cityCode, null));
        es.sort(Comparator.comparingDouble(e -> distanceTo(r, e)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Estate e : es) {
            items.add(s.haMap(e, distanceTo(r, e)));
        }
        // this host answers flat: total and items beside status (ResponseParser.parseHaInfo reads them there)
        Map<String, Object> page = StubServer.pageOf(items, r, 10);
        page.put("cityCode", here.cityCode);
        page.put("status", 200);
        return StubServer.json(200, page);
    }

    /** Districts (or, with district given, its estates) with average prices and listing counts. */
    private Reply distList(Req r) {
        City c = cityOf(r);
        boolean sale = !"lease".equals(r.s("saleOrLease", "forsale"));
        String last = d.months.get(d.months.size() - 1);
        String kw = r.s("keyword", r.s("key"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (District dist : c.districts) {
            List<Estate> es = estatesIn(c.code, dist.code);
            if (!kw.isEmpty() && !dist.name.contains(kw)) {
                continue;
            }
            items.add(m("distCode", dist.code, "distName", dist.name, "cityCode", c.code, "cityName", c.name,
                    "price", avg(es, last, sale), "salePrice", avg(es, last, true), "rentPrice", avg(es, last, false),
                    "totalProp", listed(es, sale).size(), "cnt", listed(es, sale).size(), "saleOrLease", sale ? "forsale" : "lease",
                    "gpsbd", dist.lat + "," + dist.lon, "gpsgcj", dist.lon + "," + dist.lat, "gpswgs", dist.lon + "," + dist.lat));
        }
        double minP = Double.MAX_VALUE, maxP = 0, minC = Double.MAX_VALUE, maxC = 0;
        for (Map<String, Object> x : items) {
            double p = ((Number) x.get("price")).doubleValue(), n = ((Number) x.get("cnt")).doubleValue();
            minP = Math.min(minP, p);
            maxP = Math.max(maxP, p);
            minC = Math.min(minC, n);
            maxC = Math.max(maxC, n);
        }
        Map<String, Object> stats = items.isEmpty() ? null
                : m("minDataValue", minP, "maxDataValue", maxP, "minCount", minC, "maxCount", maxC);
        return StubServer.json(200, m("status", 200, "data", m("items", items, "totalSize", items.size(), "statistics", stats)));
    }

    private Reply updateXml(Req r) {
        String base = s.baseUrl();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><fyt>"
                + "<version>2.0.0</version><build>" + APK_BUILD + "</build><updatetime>" + d.months.get(d.months.size() - 1)
                + "-28</updatetime><updateurl>" + base + "update/fytpersonal.apk</updateurl>"
                + "<message>修复已知问题，提升稳定性。</message><isForce>0</isForce></fyt></update>";
        return StubServer.text("text/xml; charset=utf-8", xml);
    }

    /** A zip named as an APK, of a real APK's size (some 400 KB, its classes.dex not compressible), so it
     * arrives in many reads: the download the update screen saves. */
    private static byte[] apk() {
        try {
            // Unlike an APK that Android will install, this archive has no signature entries and
            // its manifest is plain text rather than Android's binary XML, so the download only
            // has a real APK's size, not an installable package.
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"cn.ixrelia.fytpersonal\" versionCode=\"" + APK_BUILD + "\"/>").getBytes());
                zip.closeEntry();
                byte[] dex = new byte[400 * 1024];
                new java.util.Random(APK_BUILD).nextBytes(dex);
                zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
                zip.write(dex);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The manager tab's page: the user's own listings and favourites, for the token in the URL. */
    private Reply managerPage(Req r) {
        Store.Account a = s.store.byToken.get(r.s("userToken"));
        StringBuilder sb = new StringBuilder("<html><body><h2>房产管家</h2>");
        if (a == null) {
            sb.append("<p>请先登录</p>");
        } else {
            sb.append("<p>").append(a.nickName).append("</p><ul>");
            synchronized (s.store.released) {
                for (House h : s.store.released) {
                    if (a.uid.equals(h.userUid)) {
                        sb.append("<li>").append(h.title).append("</li>");
                    }
                }
            }
            sb.append("</ul><p>收藏 ").append(a.collections.size()).append(" 套</p>");
        }
        return StubServer.text("text/html; charset=utf-8", sb.append("</body></html>").toString());
    }

    private Reply shopPage(Req r) {
        StubData.Agent a = d.agent(r.s("uid", r.s("agentUid")));
        String body = a == null ? "<p>店铺不存在</p>" : "<h2>" + a.shopName + "</h2><p>" + a.name + " " + a.tel + "</p>";
        return StubServer.text("text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
    }
}
