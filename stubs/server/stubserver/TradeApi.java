// Part of the stand-in server (stubs/, not the real service): a user's trades (viewing requests on
// a listing, followed by the agent through signing and loan). addTrade stores one for the signed-in
// user with status 0 (applied); trade lists them (TradeResultEntity, read from the top level)
// filtered by saleOrLease and status, paged, or answers one by tradeId.
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.StubServer.m;

class TradeApi {

    private static final String T = "/v2/rest/cwagent/";
    private final StubServer s;

    TradeApi(StubServer s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put(T + "addTrade", this::addTrade);
        routes.put(T + "trade", this::trades);
    }

    private Reply addTrade(Req r) {
        Store.Account a = s.account(r);
        StubData.House h = s.data.house(r.s("dealCode"));
        if (h == null) {
            throw new Fail(404, "notFound", "房源不存在");
        }
        StubData.Estate e = s.data.estate(h.haCode);
        Map<String, Object> t = m("tradeId", s.store.next(), "dealCode", h.dealCode, "haName", e.haName, "distName", e.distName,
                "streetName", e.street, "stno", "", "bldgArea", h.bldgArea, "floor", h.floor, "height", h.totalFloor,
                "price", h.forSale() ? h.totalPrice : h.rent, "isSale", h.forSale(), "status", 0,
                "customerName", r.s("customerName", a.nickName), "customerTel", r.s("customerTel", a.phone == null ? "" : a.phone),
                "contractPrice", "", "loanAmount", "", "agencyNote", "", "bankNote", "",
                "updateTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        a.trades.add(t);
        return StubServer.json(200, m("status", 200, "tradeId", t.get("tradeId")));
    }

    private Reply trades(Req r) {
        Store.Account a = s.account(r);
        boolean sale = !"lease".equals(r.s("saleOrLease", "forsale"));
        List<Map<String, Object>> items = new ArrayList<>();
        int watching = 0, signed = 0;
        synchronized (a.trades) {
            for (int i = a.trades.size() - 1; i >= 0; i--) {
                Map<String, Object> t = a.trades.get(i);
                if (r.has("tradeId")) {
                    if (r.s("tradeId").equals(t.get("tradeId"))) {
                        return StubServer.json(200, t);
                    }
                    continue;
                }
                if (sale != (Boolean) t.get("isSale")) {
                    continue;
                }
                int status = (Integer) t.get("status");
                watching += status == 0 ? 1 : 0;
                signed += status >= 2 ? 1 : 0;
                if (!r.has("status") || r.i("status", -1) == status) {
                    items.add(t);
                }
            }
        }
        if (r.has("tradeId")) {
            throw new Fail(404, "notFound", "交易不存在");
        }
        int page = r.i("page", 1), size = r.i("pageSize", 10);
        return StubServer.json(200, m("page", page, "pageSize", size, "totalSize", items.size(), "kfzSize", watching,
                "yqySize", signed, "items", StubServer.page(items, page, size)));
    }
}
