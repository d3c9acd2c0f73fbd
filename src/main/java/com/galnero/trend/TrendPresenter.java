/*
 * Builds signed query parameters from a BasicInfo for two market-statistics endpoints and sends
 * them through the shared HttpManager under the tag "trend_request". Results go to a TrendView
 * that is held only by weak reference. loadTrend first builds a cache key from the URL, the
 * unsigned parameters and the current day, and serves a cached AnalysisInfoResult before any
 * request is made; a successful parse is stored back under that key. The scope field is written by
 * loadTrend's level branch and read later by its response callback. cancel() drops in-flight
 * requests from both loaders, because both use the same tag.
 */
package com.galnero.trend;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.ixlezo.entity.ACache;
import com.ixlezo.entity.AnalysisInfoResult;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.UrlParams;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class TrendPresenter extends RequestParamsSigner {

    /**
     * Parser scope passed to ResponseParser.parseAnalysisInfo. It is an instance field, so a
     * callback reads whatever the most recent loadTrend call left here; level "5" and unmatched
     * levels keep the previous value.
     */
    String scope = "city";

    /**
     * 弱引用
     */
    private final WeakReference<TrendView> viewRef;
    /**
     * Day-resolution formatter appended to cache keys, so the same request built on a later day
     * produces a different key and stops matching earlier entries.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Values are held weakly, so the collector may clear an entry at any time; getCache then falls
     * through to ACache.
     */
    private ArrayMap<String, WeakReference<Object>> memoryCache = new ArrayMap<String, WeakReference<Object>>();

    public TrendPresenter(TrendView view) {
        this.viewRef = new WeakReference<TrendView>(view);
    }

    /**
     * Writes only to the in-memory map, so the entry lasts only while something else holds a
     * strong reference to the result.
     */
    private void putCache(String key, Serializable obj) {
        memoryCache.put(key, new WeakReference<Object>(obj));
    }

    private void cancelRequests() {
        com.mivenia.module.net.HttpManager.getInstance().cancelRequests("trend_request");
    }

    /**
     * Looks in the in-memory weak entry first, then in the ACache object store when ACache.cache
     * exists, and returns null when neither holds the key.
     */
    private Object getCache(String key) {
        if (memoryCache != null) {
            if (memoryCache.get(key) != null) {
                WeakReference<Object> ref = memoryCache.get(key);
                if (ref.get() != null) {
                    return ref.get();
                }
            }
        }
        if (ACache.cache != null) {
            return ACache.cache.getAsObject(key);
        }
        return null;
    }

    /**
     * The key is the URL with the parameters appended, followed by the formatted day string.
     */
    private String buildCacheKey(String url, Map<String, Object> params) {
        return UrlParams.appendParams(url, params) + dateFormat.format(new Date());
    }

    public void cancel() {
        cancelRequests();
    }

    /**
     * type selects the statistic and index is passed back unchanged, so the view can match the
     * reply to its slot. Each outcome handled here ends in one showAnalysisInfo or onResult call,
     * provided the view is still referenced.
     */
    public void loadTrend(final BasicInfo basicInfo, final int type, final int index) {
        final String cacheKey;
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("statType", "price");
        // 出售或出租
        params.put("tradeType", basicInfo.getHousingflag() == 0 ? "forsale" : "lease");
        // The defaults statType "price" and the housingflag-based tradeType are overridden by the
        // branches below; for example, type 31 with housingflag 1 sends statType=total and
        // tradeType=lease.
        if (type == 30) {
            // 平均价
            if (basicInfo.getPricetype() == 3 && basicInfo.getHousingflag() == 0) {
                //楼盘
                params.put("tradeType", "newha");
                params.put("propType", String.valueOf(basicInfo.getProducttype()));
            }
        } else if (type == 31) {
            // 总价
            params.put("statType", "total");
        } else if (type == 32) {
            // 面积
            params.put("statType", "area");
        } else if (type == 33) {
            // 成交量 或 租量
            params.put("statType", "count");
        } else if (type == 34) {
            // When pricetype is 3 and housingflag is 0, type 34 keeps statType "price" with
            // tradeType "newha"; otherwise it falls back to totals, like type 31.
            if (basicInfo.getPricetype() == 3 && basicInfo.getHousingflag() == 0) {
                //楼盘
                params.put("propType", String.valueOf(basicInfo.getProducttype()));
                params.put("tradeType", "newha");
            } else {
                params.put("statType", "total");
            }
        } else if (type == 37) {
            // Mutates the caller's BasicInfo: pricetype stays 2 after this call, which changes
            // later type 30 and 34 checks on the same object.
            basicInfo.setPricetype(2);
            params.put("statType", "slratio");
        }
        params.put("city", basicInfo.getCityCode());
        // Set unconditionally, so propType always ends up equal to producttype whatever branch ran
        // above.
        params.put("propType", String.valueOf(basicInfo.getProducttype()));
        params.put("sinceYear", "5");
        params.put("month", Util.getLastMonthTime("yyyy-MM"));
        if (!TextUtils.isEmpty(basicInfo.getRegioncode())) {
            params.put("district", basicInfo.getRegioncode());
        }
        // The town code is preferred and the town name is the fallback; level "5" below may
        // overwrite this with the code.
        if (!TextUtils.isEmpty(basicInfo.getTownCode()) || !TextUtils.isEmpty(basicInfo.getTowname())) {
            params.put("town", !TextUtils.isEmpty(basicInfo.getTownCode()) ? basicInfo.getTownCode() : basicInfo.getTowname());
        }
        params.put("version", "1.0");
        params.put("spliter", "true");
        // 供求关注度
        params.put("statKey", "supply,follow");
        String url;
        url = Network.getUrl(Network.RequestID.analysis2);
        // getLevel() must not be null, because equals is called on it. Levels "4", "1", "3" and
        // "2" set both range and scope; "5" only adds the town.
        if (basicInfo.getLevel().equals("4")) {
            url = Network.getUrl(Network.RequestID.analysis_gps);
            params.put("lng", basicInfo.getLongitude());
            params.put("lat", basicInfo.getLatitude());
            // Distance is sent only when it is positive; otherwise the parameter is omitted.
            if (basicInfo.getDistance() > 0) {
                params.put("distance", String.valueOf(basicInfo.getDistance()));
            }
            params.put("range", "GPS");
            scope = "gps";
        } else if (basicInfo.getLevel().equals("1")) {
            if (Util.isNotBlankOrZero(basicInfo.getHaid())) {
                params.put("haCode", basicInfo.getHaid());
            }
            params.put("range", "HA");
            scope = "ha";
        } else if (basicInfo.getLevel().equals("5")) {
            if (Util.isNotBlankOrZero(basicInfo.getTownCode())) {
                params.put("town", basicInfo.getTownCode());
            }
        } else if (basicInfo.getLevel().equals("3")) {
            scope = "city";
            params.put("range", "CITY");
        } else if (basicInfo.getLevel().equals("2")) {
            scope = "dis";
            params.put("range", "DIS");
        }
        // The key is built before addSignParams, so only the request content and the day decide a
        // cache hit.
        cacheKey = buildCacheKey(url, params);
        addSignParams(params);

        Object obj = getCache(cacheKey);
        // A hit answers the view synchronously and skips the request; a cached object of any other
        // type is ignored and the request proceeds.
        if (obj != null && obj instanceof AnalysisInfoResult) {
            if (getView() != null)
                getView().showAnalysisInfo(type, (AnalysisInfoResult) obj, index, basicInfo);
            return;
        }

        HttpRequest task = new HttpRequest(url, params, 0, "trend_request");
        ResultCallback callback = new ResultCallback() {

            // Replies arrive through onFailure. A 200 status is parsed as a body carrying a "data"
            // object; any other status is shown as an empty slot.
            @Override
            public void onFailure(int statusCode, String responseString) {
                try {
                    if (getView() != null) {
                        if (statusCode == 200) {
                            JSONObject json = new JSONObject(responseString);
                            JSONObject data = json.getJSONObject("data");
                            // The parser returns either a message String, which is passed to
                            // onResult without caching, or an AnalysisInfoResult, which is shown
                            // and then cached.
                            Serializable result = ResponseParser.parseAnalysisInfo(data, scope);
                            if (result instanceof String) {
                                getView().onResult((String) result);
                            } else {
                                AnalysisInfoResult obj = (AnalysisInfoResult) result;
                                getView().showAnalysisInfo(type, obj, index, basicInfo);
                                putCache(cacheKey, obj);
                            }
                        } else {
                            getView().showAnalysisInfo(type, null, index, basicInfo);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing "data" object or a failed cast lands here, and the
                    // slot is shown empty.
                    e.printStackTrace();
                    getView().showAnalysisInfo(type, null, index, basicInfo);
                }
            }

            @Override
            public void onError(int statusCode, String responseString) {
                // Transport errors show an empty slot with the same type and index.
                if (getView() != null) {
                    getView().showAnalysisInfo(type, null, index, basicInfo);
                }
            }
        };
        com.mivenia.module.net.HttpManager.getInstance().enqueueWithCallback(task.buildRequest(), callback);
    }

    /**
     * Uses the same city, district and level parameters as loadTrend, without statistic, range or
     * caching; tradeType is echoed to showTrendResult. Error bodies are dispatched by the detail
     * prefix: "invalidDist" calls onLoadStart, "invalidTown" calls onLoadFinish, and anything else
     * is shown as a message.
     */
    public void loadPriceSurvey(final BasicInfo basicInfo, final String tradeType) {
        try {
            Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
            params.put("city", basicInfo.getCityCode());
            params.put("propType", String.valueOf(basicInfo.getProducttype()));
            params.put("tradeType", tradeType);
            if (!TextUtils.isEmpty(basicInfo.getRegioncode())) {
                params.put("district", basicInfo.getRegioncode());
            }
            params.put("version", "1.0");
            String url = Network.getUrl(Network.RequestID.price_survey2);
            if (basicInfo.getLevel().equals("4")) {
                url = Network.getUrl(Network.RequestID.price_survey_gps);
                params.put("lng", basicInfo.getLongitude());
                params.put("lat", basicInfo.getLatitude());
                if (basicInfo.getDistance() > 0) {
                    params.put("distance", String.valueOf(basicInfo.getDistance()));
                }
            } else if (basicInfo.getLevel().equals("1")) {
                if (Util.isNotBlankOrZero(basicInfo.getHaid())) {
                    params.put("haCode", basicInfo.getHaid());
                }
            } else if (basicInfo.getLevel().equals("5")) {
                if (Util.isNotBlankOrZero(basicInfo.getTownCode())) {
                    params.put("town", basicInfo.getTownCode());
                }
            }
            addSignParams(params);
            HttpRequest task = new HttpRequest(url, params, 0, "trend_request");
            ResultCallback callback = new ResultCallback() {

                @Override
                public void onFailure(int statusCode, String responseString) {
                    try {
                        if (getView() != null) {
                            if (statusCode == 200) {
                                JSONObject json = new JSONObject(responseString);
                                // "data" is read as a string and parsed; a null result sends
                                // nothing to the view.
                                TrendResult result = ResponseParser.parseTrendResult(json.getString("data"));
                                if (result != null) {
                                    getView().showTrendResult(result, tradeType);
                                }
                            } else {
                                // A non-200 status is parsed as an error body and dispatched the
                                // same way as in onError.
                                ErrorInfo result = (ErrorInfo) ResponseParser.parseErrorBody(responseString);
                                if (result != null) {
                                    if (result.getDetail().startsWith("invalidDist")) {
                                        getView().onLoadStart();
                                    } else if (result.getDetail().startsWith("invalidTown")) {
                                        getView().onLoadFinish();
                                    } else
                                        getView().showMessage(result.getDetail());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int statusCode, String responseString) {
                    // The body is parsed before the view is checked; a null parse result or a
                    // missing view skips the dispatch.
                    ErrorInfo result = (ErrorInfo) ResponseParser.parseErrorBody(responseString);
                    if (result != null && getView() != null) {
                        if (result.getDetail().startsWith("invalidDist")) {
                            getView().onLoadStart();
                        } else if (result.getDetail().startsWith("invalidTown")) {
                            getView().onLoadFinish();
                        } else
                            getView().showMessage(result.getDetail());
                    }
                }
            };
            com.mivenia.module.net.HttpManager.getInstance().enqueueWithCallback(task.buildRequest(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null once the view has been collected; every callback checks for this before using
     * it.
     */
    TrendView getView() {
        if (viewRef == null) return null;
        return viewRef.get();
    }
}
