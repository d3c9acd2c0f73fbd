// Part of the stand-in server (stubs/, not the real service): estate and house search, lists and
// details, favourites, follows, saved searches (orders), published houses, photos, agents,
// valuation, reports and feedback.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubData.Estate;
import stubserver.StubData.House;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageOf;

class HouseApi {

    private static final String C = "/public/csfc/";
    private final StubServer s;
    private final StubData d;
    private final Store st;
    /** the agent each user named in a verification, by uid (agencyName, agencyIdNo) */
    private final Map<String, Map<String, Object>> verifyAgents = new java.util.concurrent.ConcurrentHashMap<>();

    HouseApi(StubServer s) {
        this.s = s;
        this.d = s.data;
        this.st = s.store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put(C + "deal/search", this::search);
        routes.put(C + "deal/search-detail", r -> ok(houseMap(houseOr404(r.s("dealCode")), r)));
        routes.put(C + "deal/similardeal", this::similarHouses);
        routes.put(C + "deal/avmDeal", this::valuation);
        routes.put(C + "deal/order-haSearch", r -> r.has("saleOrLease") ? haWithHouses(r) : haSearch(r));
        routes.put(C + "deal/order-newhaSearch", this::haSearch);
        routes.put(C + "ha/superResult", this::superResult);
        routes.put(C + "ha/detail", r -> ok(haDetail(s.estateOr404(r.s("haCode", r.s("ha"))))));
        routes.put(C + "ha/summary", this::haSummary);
        routes.put(C + "ha/around", r -> around(r, "poi"));
        routes.put(C + "ha/traffic", r -> around(r, "bus"));
        routes.put(C + "ha/around-route", this::routes);
        routes.put(C + "ha/address-more-new", this::addressMore);
        routes.put(C + "ha/layoutpic", this::layouts);
        routes.put(C + "ha/images", this::haImages);
        routes.put(C + "ha/promotions", this::promotions);
        routes.put(C + "ha/contact-way", this::contacts);
        routes.put(C + "ha/similar", this::similarEstates);
        routes.put(C + "ha/price-range", this::priceRange);
        routes.put(C + "ha/interest", this::interest);
        routes.put(C + "ha/delete-interest", this::deleteInterest);
        routes.put(C + "ha/addHaInfo", this::addHaInfo);
        routes.put(C + "ha/addHaInfoPic", this::upload);
        routes.put(C + "deal/collection", this::collection);
        routes.put(C + "deal/delete-collection", this::deleteCollection);
        routes.put(C + "deal/order", this::order);
        routes.put(C + "deal/delete-order", this::deleteOrder);
        routes.put(C + "deal/release", this::release);
        routes.put(C + "deal/edit-release", this::editRelease);
        routes.put(C + "deal/obtained-release", r -> releaseState(r, "down"));
        routes.put(C + "deal/refresh-release", r -> releaseState(r, "refresh"));
        routes.put(C + "deal/unreality", this::unreality);
        routes.put(C + "deal-assist/decisiontree", this::decisionTree);
        routes.put(C + "house/image", this::houseImages);
        routes.put(C + "house/notify", this::verifyNotify);
        routes.put(C + "house/verify", this::verifyRelease);
        routes.put(C + "house/agent-verify", this::verifyAgent);
        routes.put(C + "house/agent-verify-info", this::verifyAgentInfo);
        routes.put(C + "agent/user-shop-info", this::agentInfo);
        routes.put(C + "agent/show", this::agentShow);
        routes.put(C + "agent/deal-list", this::agentDeals);
        routes.put(C + "agent/service-ha", this::agentEstates);
        routes.put(C + "photo/ha", this::photoHa);
        routes.put(C + "photo/images", this::photoImages);
        routes.put(C + "photo/list", this::photoList);
        routes.put(C + "photo/statis", this::photoStatis);
        routes.put(C + "feedback/idea", this::feedback);
        routes.put(C + "feedback/pic", this::upload);
        routes.put("/files", r -> {
            byte[] b = st.files.get(r.s("name"));
            if (b == null) {
                throw new Fail(404, "notFound", "文件不存在");
            }
            return new Reply(200, "application/octet-stream", b);
        });
    }

    private House houseOr404(String dealCode) {
        for (House h : s.houses()) {
            if (h.dealCode.equals(dealCode)) {
                return h;
            }
        }
        throw new Fail(404, "notFound", "房源不存在");
    }

    /** A house as HouseInfo and the list parsers read it; myCollectionId marks the user's favourites. */
    Map<String, Object> houseMap(House h, Req r) {
        Estate e = d.estate(h.haCode);
        StubData.City c = d.city(e.cityCode);
        StubData.Agent a = d.agent(h.agentUid);
        String fav = "";
        Store.Account acc = st.byToken.get(r.s("userToken"));
        if (acc != null) {
            synchronized (acc.collections) {
                for (Map<String, Object> col : acc.collections) {
                    if (h.dealCode.equals(col.get("dealCode"))) {
                        fav = (String) col.get("myCollectionID");
                    }
                }
            }
        }
        String image = h.images.isEmpty() ? "" : s.baseUrl() + h.images.get(0);
        return m("dealCode", h.dealCode, "saleOrLease", h.saleOrLease, "haCode", h.haCode, "haName", e.haName,
                "ha", e.haName, "cityCode", c.code, "cityName", c.name, "city", c.name, "distName", e.distName,
                "streetName", e.street, "address", e.address, "location", e.address, "gps", e.lat + "," + e.lon, "propType", h.propType,
                "br", h.br, "lr", h.lr, "ba", h.ba, "cr", h.cr, "floor", h.floor + "/" + h.totalFloor, "bldgno", "",
                "houseTypeDescribe", h.br + "室" + h.lr + "厅" + h.ba + "卫", "structInfo", h.br + "室" + h.lr + "厅" + h.ba + "卫" + h.cr + "厨",
                "bldgArea", h.bldgArea, "face", h.face, "fac", h.face, "intdeco", h.intdeco, "indostru", h.intdeco,
                "title", h.title, "headline", h.title, "note", h.note, "buildYear", String.valueOf(e.buildYear), "bldgType", e.bldgType,
                "unitPrice", h.forSale() ? h.unitPrice : 0, "unitPriceUnit", "元/㎡",
                "totalPrice", h.forSale() ? h.totalPrice : h.rent, "totalPriceUnit", h.forSale() ? "万元" : "元/月",
                "price", h.forSale() ? h.totalPrice : h.rent, "priceUnit", h.forSale() ? "万元" : "元/月",
                "newPrice", h.forSale() ? h.totalPrice : h.rent, "leasePrice", h.rent,
                "totalPriceWithUnit", text(h.forSale() ? h.totalPrice : h.rent) + (h.forSale() ? "万元" : "元/月"),
                "bldgAreaWithUnit", text(h.bldgArea) + "㎡", "propTyp", "11".equals(h.propType) ? "住宅" : h.propType,
                "flushTime", h.flushTime, "flushTimeDescribe", h.flushTime, "modifiedTime", h.flushTime, "createTime", h.flushTime,
                "imageUrl", image, "imageUrlBig", image, "imageUrlLarge", image, "imageFile", image, "cnt", h.images.size(),
                "contact", a == null ? "" : a.name, "tel", a == null ? "" : a.tel, "agentTel", a == null ? "" : a.tel,
                "userUid", h.userUid == null ? h.agentUid : h.userUid, "userType", h.userUid == null ? "agent" : "owner",
                "userNickName", a == null ? "" : a.name, "comName", a == null ? "" : a.company,
                "myCollectionId", fav, "myCollectionID", fav, "myCollectionyyk", fav.isEmpty() ? "" : c.code,
                "invalid", h.invalid, "forsalePublish", h.forSale() ? 1 : 0, "leasePublish", h.forSale() ? 0 : 1,
                "haclcode", "ha", "haconfirmid", 2);
    }

    /** A number as the app writes it (Util.getDoubleText): no ".0" on whole numbers. */
    private static String text(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static double val(House h, String key) {
        switch (key) {
            case "total":
                return h.forSale() ? h.totalPrice : h.rent;
            case "unit":
                return h.forSale() ? h.unitPrice : h.rent / h.bldgArea;
            default:
                return h.bldgArea;
        }
    }

    private static boolean within(double v, Req r, String lo, String hi) {
        double a = r.d(lo, 0), b = r.d(hi, 0);
        return (a <= 0 || v >= a) && (b <= 0 || v <= b);
    }

    /** The houses that pass every filter the request gives, sorted by orderBy. */
    List<House> filter(Req r) {
        String city = r.s("city", r.s("cityCode"));
        String dist = r.s("district", r.s("distCode"));
        String ha = r.s("ha", r.s("haCode"));
        String sol = r.s("saleOrLease");
        List<House> out = new ArrayList<>();
        for (House h : s.houses()) {
            Estate e = d.estate(h.haCode);
            if (h.invalid || (!city.isEmpty() && !e.cityCode.equals(city)) || (!ha.isEmpty() && !h.haCode.equals(ha) && !e.haName.contains(ha))
                    || (!sol.isEmpty() && !sol.equals(h.saleOrLease))) {
                continue;
            }
            if (!dist.isEmpty() && !e.distCode.equals(dist) && !e.distName.equals(dist)) {
                continue;
            }
            if (r.has("br") && h.br != r.i("br", 0) && !(r.i("br", 0) >= 5 && h.br >= 5)) {
                continue;
            }
            if (!within(h.br, r, "br1", "br2") || !within(h.bldgArea, r, "bldgArea1", "bldgArea2")
                    || !within(val(h, "total"), r, "totalPrice1", "totalPrice2")
                    || !within(val(h, "unit"), r, "unitPrice1", "unitPrice2") || !within(h.floor, r, "floor1", "floor2")) {
                continue;
            }
            if ((r.has("face") && !h.face.equals(r.s("face"))) || (r.has("intdeco") && !h.intdeco.equals(r.s("intdeco")))
                    || (r.has("propType") && !h.propType.equals(r.s("propType")))) {
                continue;
            }
            String kw = r.s("keyword", r.s("keywords"));
            if (!kw.isEmpty() && !e.haName.contains(kw) && !e.address.contains(kw) && !e.distName.contains(kw)) {
                continue;
            }
            out.add(h);
        }
        Comparator<House> order;
        switch (r.s("orderBy", "1")) {
            case "2": order = Comparator.comparingDouble(h -> -h.bldgArea); break;
            case "3": order = Comparator.comparingDouble(h -> h.bldgArea); break;
            case "4": order = Comparator.comparingDouble(h -> -val(h, "unit")); break;
            case "5": order = Comparator.comparingDouble(h -> val(h, "unit")); break;
            case "6": order = Comparator.comparingDouble(h -> -val(h, "total")); break;
            case "7": order = Comparator.comparingDouble(h -> val(h, "total")); break;
            default: order = Comparator.comparing((House h) -> h.flushTime).reversed();
        }
        out.sort(order);
        return out;
    }

    private List<Map<String, Object>> maps(List<House> hs, Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (House h : hs) {
            items.add(houseMap(h, r));
        }
        return items;
    }

    private Reply search(Req r) {
        List<House> hs = filter(r);
        if ("1".equals(r.s("brRange", ""))) {
            // an estate's houses by room count (5 and more together), with area and price ranges
            Map<Integer, List<House>> byBr = new java.util.TreeMap<>();
            for (House h : hs) {
                byBr.computeIfAbsent(Math.min(h.br, 5), k -> new ArrayList<>()).add(h);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<Integer, List<House>> en : byBr.entrySet()) {
                double a1 = Double.MAX_VALUE, a2 = 0, p1 = Double.MAX_VALUE, p2 = 0;
                for (House h : en.getValue()) {
                    a1 = Math.min(a1, h.bldgArea);
                    a2 = Math.max(a2, h.bldgArea);
                    p1 = Math.min(p1, val(h, "total"));
                    p2 = Math.max(p2, val(h, "total"));
                }
                groups.add(m("br", en.getKey(), "minBldgArea", a1, "maxBldgArea", a2, "minPrice", p1, "maxPrice", p2,
                        "platHouseCnt", en.getValue().size()));
            }
            return ok(pageOf(groups, r, 10));
        }
        List<Map<String, Object>> all = maps(hs, r);
        Map<String, Object> page = pageOf(all, r, 10);
        if (r.has("startNumber")) {
            int from = Math.min(all.size(), r.i("startNumber", 0));
            page.put("items", all.subList(from, Math.min(all.size(), from + r.i("pageSize", 10))));
        }
        double sum = 0;
        for (House h : hs) {
            sum += val(h, "unit");
        }
        page.put("unitprice", hs.isEmpty() ? 0 : Math.round(sum / hs.size()));
        page.put("totalProp", hs.size());
        return ok(page);
    }

    private Reply similarHouses(Req r) {
        House h = houseOr404(r.s("dealCode"));
        Estate e = d.estate(h.haCode);
        List<House> out = new ArrayList<>();
        for (House o : s.houses()) {
            Estate oe = d.estate(o.haCode);
            if (o != h && !o.invalid && o.saleOrLease.equals(h.saleOrLease) && oe.cityCode.equals(e.cityCode)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> Math.abs(val(o, "total") - val(h, "total"))
                + (d.estate(o.haCode).distCode.equals(e.distCode) ? 0 : 1000)));
        return ok(m("items", maps(out.subList(0, Math.min(out.size(), r.i("pageSize", 5))), r)));
    }

    /** Valuation of a house (dealCode; flag 2 for its rent): the estate's last unit price (or rent) times the area,
     * adjusted by floor and rooms; answered as data.assessResult.summary (totalPrice in 元, or 元/月), as AssessResultAll reads it. */
    private Reply valuation(Req r) {
        House h = houseOr404(r.s("dealCode"));
        Estate e = d.estate(h.haCode);
        boolean rent = "2".equals(r.s("flag"));
        double factor = 1 + (h.floor > 1 && h.floor < h.totalFloor ? 0.02 : -0.03) + 0.01 * Math.min(3, h.br - 2);
        double unit = Math.round((rent ? e.rentPrice() : e.salePrice()) * factor * 10) / 10.0;
        double total = rent ? Math.round(unit * h.bldgArea / 10.0) * 10.0 : Math.round(unit * h.bldgArea / 100.0) * 100.0;
        return ok(m("assessResult", m("summary", m("totalPrice", total, "unitPrice", unit, "bldgArea", h.bldgArea,
                "unit", rent ? "元/月" : "元", "unitPriceUnit", rent ? "元/月/㎡" : "元/㎡", "haCode", e.haCode, "haName", e.haName,
                "maxPrice", Math.round(total * 1.05), "minPrice", Math.round(total * 0.95)))));
    }

    /** The house lists' estates: those holding houses that pass the filters, in the houses' order, cnt counting them. */
    private Reply haWithHouses(Req r) {
        Map<String, List<House>> byHa = new java.util.LinkedHashMap<>();
        for (House h : filter(r)) {
            byHa.computeIfAbsent(h.haCode, k -> new ArrayList<>()).add(h);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        double sum = 0;
        int count = 0;
        for (Map.Entry<String, List<House>> en : byHa.entrySet()) {
            Estate e = d.estate(en.getKey());
            Map<String, Object> x = s.haMap(e, 0);
            x.put("ha", e.haName);
            x.put("gps", e.lat + "," + e.lon);
            x.put("buildYear", String.valueOf(e.buildYear));
            x.put("saleOrLease", r.s("saleOrLease"));
            x.put("cnt", en.getValue().size());
            items.add(x);
            for (House h : en.getValue()) {
                sum += val(h, "unit");
                count++;
            }
        }
        Map<String, Object> page = pageOf(items, r, 10);
        page.put("totalProp", count);
        page.put("unitprice", count == 0 ? 0 : Math.round(sum / count));
        return ok(page);
    }

    /** Estates with listings, filtered and paged (HaListInfo). */
    private Reply haSearch(Req r) {
        String city = r.s("city", r.s("cityCode", r.s("orderCity")));
        String dist = r.s("district", r.s("distCode", r.s("distcode")));
        String kw = r.s("keyword", r.s("keywords", r.s("haName", r.s("s")))); // "s", "orderCity": the discovery search
        // location "lng|lat|radius": only the estates within radius metres of the point
        String[] near = r.s("location").split("\\|");
        // the point as the estates keep it: the discovery tab and its search send WGS-84 with no coordtype
        double[] at = near.length == 3 ? StubData.toBd09(r.s("coordType", r.s("coordtype", "wgs84")),
                Double.parseDouble(near[0]), Double.parseDouble(near[1])) : null;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Estate e : d.estates) {
            if ((!city.isEmpty() && !e.cityCode.equals(city)) || (!dist.isEmpty() && !e.distCode.equals(dist))
                    || (at != null && StubData.distance(at[0], at[1], e.lon, e.lat) > Double.parseDouble(near[2]))
                    || (!kw.isEmpty() && !e.haName.contains(kw) && !e.address.contains(kw))
                    || ((r.has("isNew") && "1".equals(r.s("isNew")) || "1".equals(r.s("ha_new"))) && !e.isNew)
                    || !within(e.salePrice(), r, "price1", "price2")) {
                continue;
            }
            Map<String, Object> x = s.haMap(e, 0);
            x.put("location", e.gps()); // "lng,lat", as the estates map reads it
            items.add(x);
        }
        // HaListFragment sends ob: p4/p3 (its sort menu: p2/p1) price high/low first, r4/r3 rent high/low first
        String ob = r.s("orderBy", r.s("ob"));
        if ("6".equals(ob) || "4".equals(ob) || "p4".equals(ob) || "p2".equals(ob)) {
            items.sort(Comparator.comparingDouble((Map<String, Object> x) -> -(double) x.get("price")));
        } else if ("7".equals(ob) || "5".equals(ob) || "p3".equals(ob) || "p1".equals(ob)) {
            items.sort(Comparator.comparingDouble((Map<String, Object> x) -> (double) x.get("price")));
        } else if ("r4".equals(ob) || "r3".equals(ob)) {
            items.sort(Comparator.comparingDouble((Map<String, Object> x) -> ("r4".equals(ob) ? -1 : 1) * (double) x.get("leasePrice")));
        }
        Map<String, Object> page = pageOf(items, r, 10);
        double sum = 0;
        for (Map<String, Object> x : items) {
            sum += (double) x.get("price");
        }
        page.put("avgPrice", items.isEmpty() ? 0 : Math.round(sum / items.size()));
        page.put("status", "OK");
        return ok(page);
    }

    private Reply superResult(Req r) {
        List<House> hs = filter(r);
        Map<String, Object> out = pageOf(maps(hs, r), r, 10);
        // the estates of the city whose name or address holds the keyword "s"
        List<Map<String, Object>> estates = new ArrayList<>();
        for (Estate e : d.estates) {
            if (r.has("s") && (!r.has("city") || e.cityCode.equals(r.s("city")))
                    && (e.haName.contains(r.s("s")) || e.address.contains(r.s("s")))) {
                estates.add(s.haMap(e, 0));
            }
        }
        out.put("position", m("items", estates));
        return ok(out);
    }

    private Map<String, Object> haDetail(Estate e) {
        Map<String, Object> ha = s.haMap(e, 0);
        ha.put("isNew", String.valueOf(e.isNew));
        ha.put("bd09GPS", e.gps());
        ha.put("totalHouses", e.totalHouses);
        ha.put("streetNo", e.address.substring(e.street.length()));
        ha.put("greeningRate", "35%");
        ha.put("volumeRate", e.bldgType.equals("高层") ? "3.2" : "1.8");
        ha.put("propertyFee", "2.8元/㎡/月");
        List<Map<String, Object>> trend = new ArrayList<>();
        for (String month : d.months) {
            trend.add(m("month", month, "price", e.sale.get(month), "leasePrice", e.rent.get(month)));
        }
        ha.put("trend", trend);
        return ha;
    }

    /** The surroundings categories (type codes the environment screen draws) and the kind of place each holds. */
    private static final String[][] KINDS = {{"pa", "楼盘小区", "小区"}, {"ed", "教育", "小学"}, {"hp", "医疗", "医院"},
            {"rg", "餐饮娱乐", "餐厅"}, {"se", "服务", "银行"}, {"sa", "商业", "商场"}};

    /** One category's count (AroundSummaryItem: type, name, total), the same places ha/around lists for it.
     * The discovery tab asks by its map centre instead: gps "lng,lat" in coordType, within distance metres. */
    private Reply haSummary(Req r) {
        String[] gps = r.s("gps").split(",");
        if (!r.has("haCode") && !r.has("ha") && gps.length == 2) {
            double[] at = StubData.toBd09(r.s("coordType", r.s("coordtype", "bd09ll")), Double.parseDouble(gps[0]), Double.parseDouble(gps[1]));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] k : KINDS) {
                // the estates of the city within the distance ("pa"), else the category's places around them
                int total = 0;
                for (Estate e : d.estates) {
                    if (e.cityCode.equals(r.s("cityCode", e.cityCode)) && StubData.distance(at[0], at[1], e.lon, e.lat) <= r.d("distance", 1000)) {
                        total += "pa".equals(k[0]) ? 1 : places(e, k[0]).size();
                    }
                }
                out.add(m("type", k[0], "name", k[1], "total", total));
            }
            return ok(out);
        }
        Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] k : KINDS) {
            out.add(m("type", k[0], "name", k[1], "total", places(e, k[0]).size()));
        }
        return ok(out);
    }

    /** Places of one category around the estate, nearest first: other estates for "pa", else the
     * category's places along the estate's street (a few per estate, fixed by its code). */
    private List<Map<String, Object>> places(Estate e, String type) {
        List<Map<String, Object>> items = new ArrayList<>();
        if ("pa".equals(type) || type.isEmpty()) {
            List<Estate> others = new ArrayList<>();
            for (Estate o : d.estates) {
                if (o != e && o.cityCode.equals(e.cityCode)) {
                    others.add(o);
                }
            }
            others.sort(Comparator.comparingDouble(o -> StubData.distance(e.lon, e.lat, o.lon, o.lat)));
            for (Estate o : others.subList(0, Math.min(5, others.size()))) {
                double dist = Math.round(StubData.distance(e.lon, e.lat, o.lon, o.lat));
                items.add(m("name", o.haName, "code", o.haCode, "direction", o.lon > e.lon ? "东" : "西", "gps", o.gps(),
                        "bd09GPS", o.gps(), "distance", String.valueOf(dist), "o", o));
            }
            return items;
        }
        for (String[] k : KINDS) {
            if (k[0].equals(type)) {
                int n = 1 + ((e.haCode + type).hashCode() & 3);
                for (int j = 1; j <= n; j++) {
                    double lon = e.lon + 0.0015 * j * (j % 2 == 0 ? 1 : -1), lat = e.lat + 0.001 * j;
                    String gps = lon + "," + lat;
                    items.add(m("name", e.street + k[2] + j, "code", e.haCode + type + j, "direction", lon > e.lon ? "东" : "西",
                            "gps", gps, "bd09GPS", gps, "distance", String.valueOf(Math.round(StubData.distance(e.lon, e.lat, lon, lat)))));
                }
            }
        }
        return items;
    }

    /** Points around the estate: the places of the asked category (resultType) for ha_around, stops for ha_traffic. */
    private Reply around(Req r, String kind) {
        Estate e = s.estateOr404(r.s("haCode", r.s("ha", r.s("id"))));
        List<Map<String, Object>> items = places(e, "bus".equals(kind) ? "pa" : r.s("resultType"));
        for (Map<String, Object> it : items) {
            Estate o = (Estate) it.remove("o");
            if ("bus".equals(kind)) {
                it.put("name", o.street + "站");
                it.put("routes", List.of(m("routeCode", "R" + o.streetCode, "routeName", o.street + "线", "streetName", o.street,
                        "streetNo", "", "streetCode", o.streetCode)));
            }
        }
        return ok(m("items", items, "total", items.size()));
    }

    private Reply routes(Req r) {
        String code = r.s("haCode", r.s("ha", r.s("id")));
        Estate e = code.isEmpty() ? nearest(r.s("gps")) : s.estateOr404(code);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Estate o : d.estates) {
            if (o != e && o.cityCode.equals(e.cityCode) && o.distCode.equals(e.distCode)) {
                out.add(m("routeCode", "R" + o.streetCode, "routeName", o.street + "线", "streetName", o.street, "streetNo", "",
                        "streetCode", o.streetCode, "routes", List.of(m("name", o.street + "站", "code", o.haCode, "direction", "",
                                "bd09GPS", o.gps(), "distance", String.valueOf(Math.round(StubData.distance(e.lon, e.lat, o.lon, o.lat)))))));
            }
        }
        return ok(out);
    }

    /** The surroundings screen asks for bus lines by the estate's bd09 "lng,lat": the estate nearest it. */
    private Estate nearest(String gps) {
        String[] p = gps == null ? new String[0] : gps.split(",");
        if (p.length != 2) {
            throw new Fail(400, "badParam", "gps");
        }
        double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
        Estate best = null;
        for (Estate o : d.estates) {
            if (best == null || StubData.distance(lon, lat, o.lon, o.lat) < StubData.distance(lon, lat, best.lon, best.lat)) {
                best = o;
            }
        }
        return best;
    }

    private Reply addressMore(Req r) {
        Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
        return ok(m("haCode", e.haCode, "address", e.address, "streetName", e.street, "items",
                List.of(m("address", e.address, "gps", e.gps()), m("address", e.street + "辅路", "gps", e.gps()))));
    }

    /** Layout pictures grouped by bedroom count (parseHouseLayouts), from the estate's houses. */
    private Reply layouts(Req r) {
        Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
        Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>();
        for (House h : s.houses()) {
            if (h.haCode.equals(e.haCode)) {
                String img = s.baseUrl() + "images/" + e.haCode + "_layout_" + h.br + ".jpg";
                groups.computeIfAbsent(String.valueOf(h.br), k -> new ArrayList<>()).add(m("br", String.valueOf(h.br),
                        "lr", String.valueOf(h.lr), "ba", String.valueOf(h.ba), "cr", String.valueOf(h.cr),
                        "bldgarea", String.valueOf(h.bldgArea), "imageUrlLarge", img, "imageUrlMiddle", img, "imageUrlBig", img,
                        "imageUrlSmall", img, "imageUrlSizeable", img));
            }
        }
        return ok(groups);
    }

    private List<Map<String, Object>> imagesOf(String haCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String url = s.baseUrl() + "images/" + haCode + "_" + i + ".jpg";
            out.add(m("imageUrl", url, "imageUrlLarge", url, "imageUrlMiddle", url, "imageUrlBig", url, "imageFile", url,
                    "imageType", i == 1 ? "out" : "in", "ismain", i == 1 ? 1 : 0, "createTime", d.months.get(0)));
        }
        synchronized (st.photos) {
            for (Store.Photo p : st.photos) {
                if (haCode.equals(p.haCode) && "passed".equals(p.status)) {
                    String url = s.baseUrl() + "files?name=" + p.fileName;
                    out.add(m("imageUrl", url, "imageUrlLarge", url, "imageUrlMiddle", url, "imageUrlBig", url, "imageFile", url,
                            "imageType", "user", "ismain", 0, "createTime", p.time));
                }
            }
        }
        return out;
    }

    private Reply haImages(Req r) {
        return ok(imagesOf(s.estateOr404(r.s("haCode", r.s("ha"))).haCode));
    }

    /** GET: the house's images. POST (multipart "image"): adds one to the user's house, answering its
     * imageUrl at the top level as addHouseImage reads it. DELETE: removes the comma-separated imageFile values. */
    private Reply houseImages(Req r) {
        if ("POST".equals(r.method)) {
            House h = mine(r);
            String name = "h" + st.next() + ".jpg";
            st.files.put(name, r.files.getOrDefault("image", new byte[0]));
            h.images.add("files?name=" + name);
            return StubServer.json(200, m("status", 200, "imageUrl", s.baseUrl() + "files?name=" + name));
        }
        if ("DELETE".equals(r.method)) {
            mine(r).images.removeAll(List.of(r.s("imageFile").split(",")));
            return ok("ok");
        }
        House h = houseOr404(r.s("dealCode"));
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 0;
        for (String img : h.images) {
            String url = s.baseUrl() + img;
            out.add(m("imageUrl", url, "imageUrlLarge", url, "imageUrlMiddle", url, "imageUrlBig", url, "imageFile", img,
                    "imageType", "in", "ismain", i++ == 0 ? 1 : 0, "createTime", h.flushTime));
        }
        return ok(m("images", out));
    }

    /** New estates of the city with a price, as a list (parseHaListTotal reads "total"). */
    private Reply promotions(Req r) {
        String city = r.s("city", r.s("cityCode"));
        String ha = r.s("haCode", r.s("ha"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Estate e : d.estates) {
            if (e.isNew && (city.isEmpty() || e.cityCode.equals(city)) && (ha.isEmpty() || e.haCode.equals(ha))) {
                Map<String, Object> x = s.haMap(e, 0);
                x.put("remark", "新盘开售，均价" + e.salePrice() + "元/㎡");
                x.put("content", x.get("remark"));
                x.put("updateTime", d.months.get(d.months.size() - 1));
                items.add(x);
            }
        }
        return ok(pageOf(items, r, 10));
    }

    private Reply contacts(Req r) {
        Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (StubData.Agent a : d.agents) {
            if (a.cityCode.equals(e.cityCode)) {
                out.add(m("name", a.name, "tel", a.tel, "phone", a.tel, "company", a.company, "comName", a.company, "uid", a.uid));
            }
        }
        return ok(out);
    }

    /** Estates of the same city with the nearest price. */
    private Reply similarEstates(Req r) {
        Estate e = s.estateOr404(r.s("haCode", r.s("ha")));
        List<Estate> out = new ArrayList<>();
        for (Estate o : d.estates) {
            if (o != e && o.cityCode.equals(e.cityCode)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> Math.abs(o.salePrice() - e.salePrice())));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Estate o : out.subList(0, Math.min(4, out.size()))) {
            items.add(s.haMap(o, StubData.distance(e.lon, e.lat, o.lon, o.lat)));
        }
        return ok(items);
    }

    /** Counts of new estates per price band of 10000 元/㎡ (parsePriceRanges). */
    private Reply priceRange(Req r) {
        String city = r.s("city", r.s("cityCode", "bj"));
        Map<Integer, Integer> bands = new java.util.TreeMap<>();
        for (Estate e : d.estates) {
            if (e.cityCode.equals(city)) {
                bands.merge((int) (e.salePrice() / 10000), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> b : bands.entrySet()) {
            out.add(m("min", b.getKey() * 10000.0, "max", (b.getKey() + 1) * 10000.0, "count", b.getValue(), "unit", "元/㎡"));
        }
        return ok(out);
    }

    // ---- follows (estates) and favourites (houses) ----

    private Reply interest(Req r) {
        Store.Account a = s.account(r);
        if ("POST".equals(r.method) && r.has("haCode")) {
            Estate e = s.estateOr404(r.s("haCode"));
            synchronized (a.interests) {
                for (Map<String, Object> x : a.interests) {
                    if (e.haCode.equals(x.get("haCode"))) {
                        throw new Fail(409, "duplicate", "已关注该楼盘");
                    }
                }
                a.interests.add(m("haCode", e.haCode, "cityCode", e.cityCode, "id", st.next(),
                        "createTime", LocalDateTime.now().toString()));
            }
            return ok(m("haCode", e.haCode, "status", "OK"));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (a.interests) {
            for (Map<String, Object> x : a.interests) {
                Estate e = d.estate((String) x.get("haCode"));
                Map<String, Object> it = s.haMap(e, 0);
                it.put("salePrice", e.salePrice() + "元/㎡");
                it.put("rentPrice", e.rentPrice() + "元/月/㎡");
                it.put("isnew", e.isNew);
                it.put("quotetime", d.months.get(d.months.size() - 1));
                it.put("imageUrlLarge", s.baseUrl() + "images/" + e.haCode + "_1.jpg");
                it.put("createTime", x.get("createTime"));
                if (!r.has("haCode") || e.haCode.equals(r.s("haCode"))) {
                    items.add(it);
                }
            }
        }
        return ok(pageOf(items, r, 20));
    }

    private Reply deleteInterest(Req r) {
        Store.Account a = s.account(r);
        List<String> codes = List.of(r.s("haCode", r.s("haCodes")).split(","));
        boolean removed = a.interests.removeIf(x -> codes.contains(x.get("haCode")));
        if (!removed) {
            throw new Fail(404, "notFound", "未关注该楼盘");
        }
        return ok("OK");
    }

    private Reply collection(Req r) {
        Store.Account a = s.account(r);
        if ("POST".equals(r.method)) {
            House h = houseOr404(r.s("dealCode"));
            synchronized (a.collections) {
                for (Map<String, Object> x : a.collections) {
                    if (h.dealCode.equals(x.get("dealCode"))) {
                        return ok(m("myCollectionID", x.get("myCollectionID")));
                    }
                }
                String id = st.next();
                a.collections.add(m("myCollectionID", id, "dealCode", h.dealCode, "yyk", r.s("yyk"),
                        "saleOrLease", h.saleOrLease, "cityCode", r.s("cityCode"), "createTime", LocalDateTime.now().toString()));
                return ok(m("myCollectionID", id));
            }
        }
        List<House> hs = new ArrayList<>();
        synchronized (a.collections) {
            for (int i = a.collections.size() - 1; i >= 0; i--) {
                Map<String, Object> x = a.collections.get(i);
                if ((!r.has("saleOrLease") || r.s("saleOrLease").equals(x.get("saleOrLease")))
                        && (!r.has("dealCode") || r.s("dealCode").equals(x.get("dealCode")))) {
                    hs.add(houseOr404((String) x.get("dealCode")));
                }
            }
        }
        return ok(pageOf(maps(hs, r), r, 20));
    }

    private Reply deleteCollection(Req r) {
        Store.Account a = s.account(r);
        List<String> ids = List.of(r.s("myCollectionIDs", r.s("myCollectionID")).split(","));
        if (!a.collections.removeIf(x -> ids.contains(x.get("myCollectionID")))) {
            throw new Fail(404, "notFound", "收藏不存在");
        }
        return ok("OK");
    }

    // ---- saved searches (orders) ----

    private static final String[] ORDER_KEYS = {"title", "intdeco", "strucode", "floor1", "floor2", "price1", "price2",
            "bldgcode", "proptype", "bldgarea1", "bldgarea2", "facecode", "br", "district", "offercls", "location",
            "street", "urbanid", "orderlr", "ha", "keywords", "ordercontact", "orderphone", "x", "y", "distance", "deal", "indostru"};

    private Reply order(Req r) {
        Store.Account a = s.account(r);
        if ("POST".equals(r.method)) {
            // id "0" saves a new search (AddOrderDialog), another id updates that saved search (UpdateOrderDialog)
            boolean update = !"0".equals(r.s("id", "0"));
            a.orders.removeIf(x -> update && r.s("id").equals(x.get("id")));
            Map<String, Object> o = m("id", update ? r.s("id") : st.next(), "updatetime", LocalDate.now().toString(),
                    "expireTime", LocalDate.now().plusMonths(3).toString(), "expire_time", LocalDate.now().plusMonths(3).toString(),
                    "city", r.s("city", r.s("cityCode")));
            for (String k : ORDER_KEYS) {
                o.put(k, r.s(k));
            }
            StubData.District dist = d.district(r.s("district"));
            o.put("districtName", dist == null ? "" : dist.name);
            Estate e = d.estate(r.s("ha"));
            o.put("haName", e == null ? "" : e.haName);
            a.orders.add(0, o); // newest first: the list applies the first, the home card shows it
            return ok(m("id", o.get("id"), "success", 1));
        }
        String city = r.s("city", r.s("cityCode"));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (a.orders) {
            for (Map<String, Object> o : a.orders) {
                if (!city.isEmpty() && !city.equals(o.get("city"))) {
                    continue;
                }
                Map<String, Object> copy = new java.util.LinkedHashMap<>(o);
                copy.put("dealNum", filter(orderQuery(o)).size());
                list.add(copy);
            }
        }
        return ok(m("count", list.size(), "maxnum", 10, "success", 1, "orderlist", list));
    }

    /** A saved search as the house filter reads it, to count the houses that match it now. */
    private static Req orderQuery(Map<String, Object> o) {
        Req q = new Req("", "GET");
        q.p.put("city", String.valueOf(o.get("city")));
        q.p.put("district", String.valueOf(o.get("district")));
        q.p.put("ha", String.valueOf(o.get("ha")));
        q.p.put("saleOrLease", "出售".equals(o.get("deal")) ? "forsale" : "lease"); // deal: 出售, else 出租/整租/合租/转租
        q.p.put("br", String.valueOf(o.get("br")));
        q.p.put("totalPrice1", String.valueOf(o.get("price1")));
        q.p.put("totalPrice2", String.valueOf(o.get("price2")));
        q.p.put("bldgArea1", String.valueOf(o.get("bldgarea1")));
        q.p.put("bldgArea2", String.valueOf(o.get("bldgarea2")));
        return q;
    }

    private Reply deleteOrder(Req r) {
        Store.Account a = s.account(r);
        List<String> ids = List.of(r.s("id", r.s("ids")).split(","));
        if (!a.orders.removeIf(o -> ids.contains(o.get("id")))) {
            throw new Fail(404, "notFound", "订阅不存在");
        }
        return ok("OK");
    }

    // ---- published houses ----

    private House fill(House h, Req r) {
        h.br = r.i("br", h.br);
        h.lr = r.i("lr", h.lr);
        h.ba = r.i("ba", h.ba);
        h.cr = r.i("cr", h.cr);
        h.bldgArea = r.d("bldgArea", h.bldgArea);
        h.floor = r.i("floor", h.floor);
        h.totalFloor = r.i("totalFloor", Math.max(h.floor, h.totalFloor));
        h.face = r.s("face", h.face);
        h.intdeco = r.s("intdeco", h.intdeco);
        if (h.forSale()) {
            h.totalPrice = r.d("totalPrice", r.d("price", h.totalPrice));
            h.unitPrice = h.bldgArea > 0 ? Math.round(h.totalPrice * 10000 / h.bldgArea) : 0;
        } else {
            h.rent = r.d("rent", r.d("price", h.rent));
        }
        h.title = r.s("title", d.estate(h.haCode).haName + " " + h.br + "室" + h.lr + "厅");
        h.flushTime = LocalDate.now().toString();
        return h;
    }

    private Reply release(Req r) {
        Store.Account a = s.account(r);
        if ("POST".equals(r.method) && r.has("haCode")) {
            Estate e = s.estateOr404(r.s("haCode"));
            House h = new House();
            h.dealCode = "U" + st.next();
            h.saleOrLease = "lease".equals(r.s("saleOrLease")) ? "lease" : "forsale";
            h.haCode = e.haCode;
            h.userUid = a.uid;
            h.face = "南";
            h.intdeco = "简装";
            h.lr = 1;
            h.ba = 1;
            h.cr = 1;
            h.verifyCode = String.valueOf(1000000000L + new java.util.Random().nextInt(900000000));
            fill(h, r);
            if (h.bldgArea <= 0) {
                throw new Fail(400, "invalidParameter", "请输入建筑面积");
            }
            st.released.add(h);
            return ok(m("dealCode", h.dealCode, "status", "OK"));
        }
        List<House> mine = new ArrayList<>();
        synchronized (st.released) {
            for (House h : st.released) {
                if (a.uid.equals(h.userUid) && !h.invalid && (!r.has("saleOrLease") || r.s("saleOrLease").equals(h.saleOrLease))) {
                    mine.add(h);
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (House h : mine) {
            Map<String, Object> x = houseMap(h, r);
            x.put("invalid", h.invalid);
            x.put("needVerify", h.forSale() && !h.verified);
            x.put("dist", d.estate(h.haCode).distName);
            x.put("street", d.estate(h.haCode).street);
            items.add(x);
        }
        return ok(pageOf(items, r, 20));
    }

    private House mine(Req r) {
        Store.Account a = s.account(r);
        House h = houseOr404(r.s("dealCode"));
        if (!a.uid.equals(h.userUid)) {
            throw new Fail(403, "forbidden", "不是您发布的房源");
        }
        return h;
    }

    private Reply editRelease(Req r) {
        House h = fill(mine(r), r);
        h.title = r.s("headline", h.title);
        h.note = r.s("note", h.note);
        Map<String, Object> x = houseMap(h, r);
        x.put("needVerify", false);
        return ok(x);
    }

    /** Refresh or take down the user's houses named in dealCode (comma-separated); answers "ok". */
    private Reply releaseState(Req r, String what) {
        for (String code : r.s("dealCode").split(",")) {
            Req one = new Req(r.path, r.method);
            one.p.putAll(r.p);
            one.p.put("dealCode", code);
            House h = mine(one);
            if ("down".equals(what)) {
                h.invalid = true;
                h.delFlag = r.s("delFlag");
            } else {
                h.invalid = false;
                h.flushTime = LocalDate.now().toString();
            }
        }
        return ok("ok");
    }

    /** Reports on a listing: POST stores one (houseStatus, remark, tel); GET answers the user's own reports
     * on the dealCode as UnrealityInfo (commitTime, flag 0 = waiting, confirmComment). */
    private Reply unreality(Req r) {
        Store.Account a = st.byToken.get(r.s("userToken"));
        String uid = a == null ? "" : a.uid;
        if ("POST".equals(r.method) && r.has("dealCode")) {
            House h = houseOr404(r.s("dealCode"));
            st.unreality.add(m("dealCode", h.dealCode, "houseStatus", r.s("houseStatus", "1"), "remark", r.s("remark"),
                    "tel", r.s("tel"), "ip", r.s("ip"), "uid", uid, "commitTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '),
                    "flag", 0, "confirmComment", ""));
            return ok("success");
        }
        String deal = r.s("dealCode");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.unreality) {
            for (Map<String, Object> x : st.unreality) {
                if (deal.equals(x.get("dealCode")) && uid.equals(x.get("uid"))) {
                    out.add(m("commitTime", x.get("commitTime"), "flag", x.get("flag"), "confirmComment", x.get("confirmComment")));
                }
            }
        }
        return ok(out);
    }

    /**
     * The decision tree as RectListAllInfo reads it: for the asked category (price, location, area, br, floor, face,
     * deco; all when none) the options with the count of the city's listings matching the other conditions.
     */
    private Reply decisionTree(Req r) {
        String cat = r.s("category");
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        String[][] groups = {{"totalprice", "price"}, {"location", "distcode_"}, {"area", "bldgarea"}, {"br", "br_"},
                {"floor", "floor_"}, {"face", "facecode_"}, {"deco", "int_deco_"}};
        for (String[] g : groups) {
            if (!cat.isEmpty() && !cat.equals(g[0])) {
                continue;
            }
            Map<String, Map<String, Object>> items = new java.util.TreeMap<>();
            int total = 0;
            double sum = 0;
            for (House h : s.houses()) {
                Estate e = d.estate(h.haCode);
                double price = val(h, "total");
                if (h.invalid || !e.cityCode.equals(r.s("citycode")) || !h.saleOrLease.equals(r.s("saleOrLease", "forsale"))
                        || (!g[0].equals("location") && r.has("distcode") && !e.distCode.equals(r.s("distcode")))
                        || (r.has("hacode") && !h.haCode.equals(r.s("hacode")))
                        || (!g[0].equals("totalprice") && !within(price, r, "price1", "price2"))
                        || (!g[0].equals("area") && !within(h.bldgArea, r, "bldgarea1", "bldgarea2"))
                        || (!g[0].equals("floor") && !within(h.floor, r, "floor1", "floor2"))
                        || (!g[0].equals("br") && r.has("br") && h.br != r.i("br", 0))
                        || (!g[0].equals("face") && r.has("facecode") && !h.face.equals(r.s("facecode")))
                        || (!g[0].equals("deco") && r.has("int_deco") && !h.intdeco.equals(r.s("int_deco")))) {
                    continue;
                }
                double step = g[0].equals("totalprice") ? (h.forSale() ? 100 : 1000) : g[0].equals("area") ? 50 : 10;
                double band = Math.floor((g[0].equals("totalprice") ? price : g[0].equals("area") ? h.bldgArea : h.floor - 1) / step) * step;
                String unit = g[0].equals("totalprice") ? (h.forSale() ? "万" : "元") : g[0].equals("area") ? "㎡" : "层";
                String code = g[0].equals("location") ? e.distCode : g[0].equals("br") ? String.valueOf(h.br)
                        : g[0].equals("face") ? h.face : g[0].equals("deco") ? h.intdeco : String.format("%08.0f", band);
                Map<String, Object> item = items.get(code);
                if (item == null) {
                    boolean range = code.equals(String.format("%08.0f", band));
                    double lo = g[0].equals("floor") ? band + 1 : band;
                    item = m("title", g[0].equals("location") ? e.distName : g[0].equals("br") ? h.br + "室"
                                    : range ? (int) lo + "-" + (int) (band + step) + unit : code,
                            "code", range ? "" : code, "start", range ? lo : 0, "end", range ? band + step : 0, "count", 0, "avgprice", 0.0);
                    items.put(code, item);
                }
                item.put("avgprice", ((double) item.get("avgprice") * (int) item.get("count") + val(h, "unit")) / ((int) item.get("count") + 1));
                item.put("count", (int) item.get("count") + 1);
                total++;
                sum += val(h, "unit");
            }
            out.put(g[1], m("totalCount", total, "avgPrice", total == 0 ? 0 : sum / total, "items", new ArrayList<>(items.values())));
        }
        return ok(out);
    }

    // ---- verification, agents ----

    private Reply verifyNotify(Req r) {
        Store.Account a = s.account(r);
        int waiting = 0;
        synchronized (st.released) {
            for (House h : st.released) {
                waiting += a.uid.equals(h.userUid) && !h.invalid ? 1 : 0;
            }
        }
        return ok(m("count", waiting, "notify", waiting > 0 ? 1 : 0, "msgTitle", "房源核验",
                "msgContent", "您发布的房源有" + waiting + "套\\n出售房源须填写房源核验码与出售委托编号", "needVerify", waiting > 0));
    }

    /** Verifies one of the user's published houses: types 1 and 3 need the house's verification code and an entrust number. */
    private Reply verifyRelease(Req r) {
        House h = mine(r);
        if (!"2".equals(r.s("validateType")) && (!r.has("verificationCode") || !r.has("entrustAgreementNo"))) {
            throw new Fail(400, "invalidParameter", "请填写房源核验码和出售委托编号");
        }
        if (r.has("verificationCode") && !r.s("verificationCode").equals(h.verifyCode)) {
            throw new Fail(400, "invalidParameter", "房源核验码错误，请核对后重新填写");
        }
        h.verified = true;
        return ok(m("dealCode", h.dealCode, "verified", 1));
    }

    /** Records the agent the user names for verification (agentName, agentIdNo). */
    private Reply verifyAgent(Req r) {
        verifyAgents.put(s.account(r).uid, m("agencyName", r.s("agentName"), "agencyIdNo", r.s("agentIdNo"), "agencyStatus", 1,
                "agencyTime", LocalDate.now().toString()));
        return ok("ok");
    }

    /** The agent the user named last (VerifyAgentInfo), empty before any verification. */
    private Reply verifyAgentInfo(Req r) {
        Map<String, Object> a = verifyAgents.get(s.account(r).uid);
        return ok(a != null ? a : m("agencyName", "", "agencyIdNo", "", "agencyStatus", 0, "agencyTime", ""));
    }


    private StubData.Agent agentOr404(Req r) {
        StubData.Agent a = d.agent(r.s("uid", r.s("agentUid", r.s("userUid"))));
        if (a == null) {
            throw new Fail(404, "notFound", "经纪人不存在");
        }
        return a;
    }

    /** An agent as AgentDealInfo reads it: userType "2" (经纪人), not an ad, with a company to enter. */
    private Map<String, Object> agentMap(StubData.Agent a) {
        int sale = 0, lease = 0;
        for (House h : s.houses()) {
            if (a.uid.equals(h.agentUid) && h.userUid == null && !h.invalid) {
                if (h.forSale()) {
                    sale++;
                } else {
                    lease++;
                }
            }
        }
        return m("uid", a.uid, "name", a.name, "realName", a.name, "tel", a.tel, "phone", a.tel, "company", a.company,
                "comName", a.company, "shopName", a.shopName, "cityCode", a.cityCode, "usericon", a.icon,
                "saleCount", sale, "leaseCount", lease, "shopUrl", s.baseUrl() + "shop?uid=" + a.uid,
                "userUid", a.uid, "userNickName", a.name, "userTel", a.tel, "userIcon", a.icon, "userType", "2", "isAd", 0,
                "isAgent", 0, "certification", 1, "phoneCertification", 1, "comCode", a.comCode, "comTel", a.tel,
                "comAddr", d.city(a.cityCode).name + a.shopName, "regTime", "2018-03-01", "promises", "诚信服务，真实房源",
                "notice", a.shopName + "欢迎来访");
    }

    /** An agent's own page (userUid), or a company's shop (coCode) with its agents. */
    private Reply agentInfo(Req r) {
        if (!r.has("userUid") && r.has("coCode")) {
            Map<String, Object> shop = null;
            List<Map<String, Object>> agents = new ArrayList<>();
            for (StubData.Agent a : d.agents) {
                if (a.comCode.equals(r.s("coCode"))) {
                    agents.add(agentMap(a));
                    if (shop == null) {
                        shop = m("comCode", a.comCode, "comName", a.company, "comTel", a.tel, "comAddr", d.city(a.cityCode).name + a.shopName,
                                "cityCode", a.cityCode, "userType", "1", "isAd", 0, "coBrief", a.company + "，专注本地二手房与租赁",
                                "coNotice", a.shopName + "欢迎来访", "regTime", "2018-03-01");
                    }
                }
            }
            if (shop == null) {
                throw new Fail(404, "notFound", "门店不存在");
            }
            shop.put("agents", agents);
            return ok(shop);
        }
        return ok(agentMap(agentOr404(r)));
    }

    /** Agents working an estate: those with a listing in it. */
    private List<Map<String, Object>> estateAgents(String haCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (StubData.Agent a : d.agents) {
            for (House h : s.houses()) {
                if (a.uid.equals(h.agentUid) && h.haCode.equals(haCode) && !h.invalid) {
                    out.add(agentMap(a));
                    break;
                }
            }
        }
        return out;
    }

    /** The agents shown on a detail: a house's own agent (userType "3", the listing's keeper), an estate's agents
     * (a list for a new estate, under items for a community), or one agent's estates. */
    private Reply agentShow(Req r) {
        if (r.has("dealCode")) {
            House h = houseOr404(r.s("dealCode"));
            StubData.Agent a = d.agent(h.agentUid);
            List<Map<String, Object>> out = new ArrayList<>();
            if (a != null) {
                Map<String, Object> x = agentMap(a);
                x.put("userType", "3");
                x.put("cityCode", d.estate(h.haCode).cityCode);
                out.add(x);
            }
            return ok(out);
        }
        if (r.has("haCode")) {
            List<Map<String, Object>> agents = estateAgents(r.s("haCode"));
            return "newha".equals(r.s("showFrom")) ? ok(agents) : ok(m("items", agents, "agentLeaderboard", ""));
        }
        StubData.Agent a = agentOr404(r);
        List<Map<String, Object>> has = new ArrayList<>();
        for (Estate e : d.estates) {
            for (House h : d.houses) {
                if (h.haCode.equals(e.haCode) && a.uid.equals(h.agentUid)) {
                    has.add(s.haMap(e, 0));
                    break;
                }
            }
        }
        Map<String, Object> info = agentMap(a);
        info.put("items", has);
        return ok(info);
    }

    /** Whether a listing belongs to the agent (userUid) or the company (coCode) a request names. */
    private boolean ofAgentOrShop(House h, Req r) {
        StubData.Agent a = d.agent(h.agentUid);
        return a != null && h.userUid == null && !h.invalid && (r.has("userUid") ? a.uid.equals(r.s("userUid")) : a.comCode.equals(r.s("coCode")));
    }

    /** An agent's or a shop's listings of one kind (saleOrLease), paged, as AgentHouse reads them. */
    private Reply agentDeals(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (House h : s.houses()) {
            if (ofAgentOrShop(h, r) && h.saleOrLease.equals(r.s("saleOrLease", h.saleOrLease))) {
                out.add(houseMap(h, r));
            }
        }
        return ok(pageOf(out, r, 10));
    }

    /** The estates an agent or a shop serves (those holding its listings), paged, as AgentHa reads them. */
    private Reply agentEstates(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Estate e : d.estates) {
            int sale = 0, lease = 0;
            for (House h : s.houses()) {
                if (h.haCode.equals(e.haCode) && ofAgentOrShop(h, r)) {
                    if (h.forSale()) {
                        sale++;
                    } else {
                        lease++;
                    }
                }
            }
            if (sale + lease > 0) {
                out.add(m("cityCode", e.cityCode, "haCode", e.haCode, "haName", e.haName, "distName", e.distName, "location", e.address,
                        "saleUnitPrice", String.valueOf(e.salePrice()), "saleUnitPriceUnit", "元/㎡", "salePriceCount", sale,
                        "leaseUnitPrice", String.valueOf(e.rentPrice()), "leaseUnitPriceUnit", "元/月/㎡", "leasePriceCount", lease,
                        "fn_saleUnitPrice", String.valueOf(Math.round(e.salePrice())), "fn_leaseUnitPrice", String.valueOf(e.rentPrice()),
                        "saleUnitPricemonth", d.months.get(d.months.size() - 1), "leaseUnitPricemonth", d.months.get(d.months.size() - 1),
                        "imageFile", s.baseUrl() + "images/" + e.haCode + ".jpg"));
            }
        }
        return ok(pageOf(out, r, 10));
    }

    // ---- photos, uploads, feedback ----

    private Reply upload(Req r) {
        String name = "f" + st.next() + ".jpg";
        byte[] bytes = r.files.isEmpty() ? r.raw : r.files.values().iterator().next();
        if (bytes.length == 0) {
            throw new Fail(400, "invalidParameter", "没有上传文件");
        }
        st.files.put(name, bytes);
        return ok(m("fileName", name, "url", s.baseUrl() + "files?name=" + name));
    }

    /** POST: a place a user found (no estate code yet) with its name and "lng,lat" gps, or, with an
     * estate's haCode, that estate; answers its code. GET: the places users added within distance
     * metres of gps ("lng,lat"), as PhotoHaApi reads them. */
    private Reply photoHa(Req r) {
        if ("POST".equals(r.method)) {
            Store.Account a = s.account(r);
            if (r.has("haCode")) {
                return ok(m("haCode", s.estateOr404(r.s("haCode")).haCode, "status", "OK"));
            }
            if (!r.has("haName") || !r.s("gps").contains(",")) {
                throw new Fail(400, "invalidParameter", "请填写地点名称");
            }
            // a place of that name in the city already: "existed" with its codes (DiscoveryDetailActivity.showNewHa)
            List<String> same = new ArrayList<>();
            for (Estate e : d.estates) {
                if (e.haName.equals(r.s("haName")) && e.cityCode.equals(r.s("city"))) {
                    same.add(e.haCode);
                }
            }
            synchronized (st.newPlaces) {
                for (Map<String, Object> x : st.newPlaces) {
                    if (r.s("haName").equals(x.get("haName")) && r.s("city").equals(x.get("cityCode"))) {
                        same.add((String) x.get("haCode"));
                    }
                }
            }
            if (!same.isEmpty()) {
                return ok(m("haCode", same, "status", "existed", "taskId", r.s("taskId"), "own", false));
            }
            Map<String, Object> x = new java.util.LinkedHashMap<>(m("haCode", "N" + st.next(), "haName", r.s("haName"),
                    "gps", r.s("gps"), "location", r.s("location"), "cityCode", r.s("city"), "distCode", r.s("dist"),
                    "taskId", r.s("taskId"), "remark", r.s("remark"), "uid", a.uid));
            st.newPlaces.add(x);
            return ok(m("haCode", List.of(x.get("haCode")), "status", "created", "taskId", r.s("taskId"), "own", true));
        }
        String[] gps = r.s("gps").split(",");
        // places are kept as added (bd09ll); the discovery tab asks with its WGS-84 point and no coordtype
        double[] here = gps.length == 2 ? StubData.toBd09(r.s("coordtype", r.s("coordType", "wgs84")),
                Double.parseDouble(gps[0]), Double.parseDouble(gps[1])) : null;
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (st.newPlaces) {
            for (Map<String, Object> x : st.newPlaces) {
                String[] at = ((String) x.get("gps")).split(",");
                if (here != null && StubData.distance(here[0], here[1],
                        Double.parseDouble(at[0]), Double.parseDouble(at[1])) <= r.d("distance", 500)) {
                    items.add(x);
                }
            }
        }
        return ok(pageOf(items, r, 10));
    }

    /** The name of an estate or of a place a user added, or null. */
    private String placeName(String haCode) {
        Estate e = d.estate(haCode);
        if (e != null) {
            return e.haName;
        }
        synchronized (st.newPlaces) {
            for (Map<String, Object> x : st.newPlaces) {
                if (haCode.equals(x.get("haCode"))) {
                    return (String) x.get("haName");
                }
            }
        }
        return null;
    }

    /** POST (multipart "image", haCode, taskId, photoTime, gps): one photo of an estate or added place,
     * waiting for review. GET: the estate's images. */
    private Reply photoImages(Req r) {
        if ("POST".equals(r.method)) {
            Store.Account a = s.account(r);
            if (placeName(r.s("haCode")) == null) {
                throw new Fail(404, "notFound", "楼盘不存在");
            }
            Store.Photo p = new Store.Photo();
            p.id = st.next();
            p.haCode = r.s("haCode");
            p.uid = a.uid;
            p.taskId = r.s("taskId", p.id);
            p.city = r.s("city");
            p.gps = r.s("gps");
            p.remark = r.s("remark");
            p.time = r.s("photoTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            p.bytes = r.files.isEmpty() ? new byte[0] : r.files.values().iterator().next();
            if (p.bytes.length == 0) {
                throw new Fail(400, "invalidParameter", "没有上传图片");
            }
            p.fileName = "p" + p.id + ".jpg";
            st.files.put(p.fileName, p.bytes);
            st.photos.add(p);
            return ok(m("id", p.id, "fileName", p.fileName, "status", p.status));
        }
        // GET: the signed-in user's photos of the place still waiting for review (ImageListInfo items)
        Store.Account a = st.byToken.get(r.s("userToken"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Photo p : a == null ? new ArrayList<Store.Photo>() : photosOf(a)) {
            if (p.haCode.equals(r.s("haCode", r.s("ha"))) && "waiting".equals(p.status)) {
                items.add(m("imageUrl", s.baseUrl() + "files?name=" + p.fileName, "imagetype", 0, "isMain", 0, "time", p.time));
            }
        }
        return ok(m("items", items, "total", items.size()));
    }

    private List<Store.Photo> photosOf(Store.Account a) {
        List<Store.Photo> out = new ArrayList<>();
        synchronized (st.photos) {
            for (Store.Photo p : st.photos) {
                if (a.uid.equals(p.uid)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** The user's uploads, one record per upload task (its photos together), of the review state
     * "type" (passed, waiting, refused), as UploadRecordList reads them. */
    private List<Map<String, Object>> recordsOf(Store.Account a, String type) {
        Map<String, Map<String, Object>> byTask = new java.util.LinkedHashMap<>();
        for (Store.Photo p : photosOf(a)) {
            if (!type.isEmpty() && !type.equals(p.status)) {
                continue;
            }
            Map<String, Object> rec = byTask.get(p.taskId);
            if (rec == null) {
                Estate e = d.estate(p.haCode);
                rec = m("taskId", p.taskId, "haCode", p.haCode, "haName", placeName(p.haCode), "cityCode", p.city,
                        "distCode", e == null ? "" : e.distCode, "distName", e == null ? "" : e.distName,
                        "gps", p.gps, "location", e == null ? "" : e.address, "reason", "refused".equals(p.status) ? "照片不清晰" : "",
                        "time", p.time, "images", new ArrayList<String>());
                byTask.put(p.taskId, rec);
            }
            ((List<String>) rec.get("images")).add(s.baseUrl() + "files?name=" + p.fileName);
        }
        return new ArrayList<>(byTask.values());
    }

    private Reply photoList(Req r) {
        Store.Account a = s.account(r);
        List<Map<String, Object>> items = recordsOf(a, r.s("type", r.s("status")));
        return ok(pageOf(items, r, 20));
    }

    private Reply photoStatis(Req r) {
        Store.Account a = s.account(r);
        return ok(m("passed", recordsOf(a, "passed").size(), "refused", recordsOf(a, "refused").size(),
                "waiting", recordsOf(a, "waiting").size()));
    }

    private Reply addHaInfo(Req r) {
        Store.Account a = s.account(r);
        if (!r.has("haName") && !r.has("haCode") && !r.has("ha")) { // "ha": the estate code AddHaInfoActivity sends
            throw new Fail(400, "invalidParameter", "请填写楼盘名称");
        }
        Map<String, Object> x = new java.util.LinkedHashMap<>(r.p);
        x.put("uid", a.uid);
        x.put("id", st.next());
        st.addedHaInfo.add(x);
        return ok(m("id", x.get("id"), "status", "OK"));
    }

    private Reply feedback(Req r) {
        if (!r.has("content") && !r.has("idea") && !r.has("remark")) {
            throw new Fail(400, "invalidParameter", "请填写反馈内容");
        }
        Store.Account a = st.byToken.get(r.s("userToken"));
        Map<String, Object> x = new java.util.LinkedHashMap<>(r.p);
        x.put("uid", a == null ? "" : a.uid);
        x.put("id", st.next());
        x.put("createTime", LocalDateTime.now().toString());
        st.feedback.add(x);
        return ok(m("id", x.get("id"), "count", st.feedback.size()));
    }
}
