/*
 * Static helpers for request parameters and URLs. getUrl appends an encoded query string, and
 * getApiKeyParams starts a parameter map with an apiKey entry. Four methods compose service page
 * URLs whose host name begins with the given tag.
 */
package com.mivenia.module.net;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NetHelper {

    private static final String CHARSET_NAME = "utf-8";
    private static final int ERROR_INVALID_TOKEN = 401;
    private static final int ERROR_RateLimitExceeded = 429;

    /**
     * Returns a new mutable HashMap, so callers can add more parameters before passing it to
     * getUrl or a request.
     */
    public static Map<String, String> getApiKeyParams(String apiKey) {
        Map<String, String> params = new HashMap<>();
        params.put("apiKey",apiKey);
        return params;
    }

    /**
     * Values are URL-encoded as UTF-8, and keys appear in the map's iteration order, e.g. {a=1,b=null}
     * gives "url?a=1&b=". Null values are replaced with "" in the caller's map.
     */
    public static String getUrl(String url, Map<String, String> params) {
        // Null or empty params return url unchanged, with no "?" appended.
        if (params == null || params.size() == 0) {
            return url;
        }
        StringBuilder param = new StringBuilder();
        int i = 0;
        for (String key : params.keySet()) {
            // The counter puts "&" before every pair except the first.
            if (i > 0) {
                param.append("&");
            }
            try {
                if (params.get(key) == null) {
                    params.put(key, "");
                }
                param.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), CHARSET_NAME)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        return String.format("%s?%s", url, param.toString());
    }

    public static void handleError(int code) {
    }

    /**
     * The tag is inserted into the host name as-is; for example, tag "abc" gives a host starting
     * with "abc.".
     */
    public static String getHaDetailUrl(String tag) {
        return "http://" + tag + ".estatesvc.example/webservice/fythadetail.html";
    }

    public static String getHaImageUrl(String tag) {
        return "http://" + tag + ".estatesvc.example/webservice/fythaimages.html";
    }

    public static String getEnvironment(String tag, String id) {
        // The id is concatenated without encoding, unlike the values in getUrl.
        return "http://" + tag + ".estatesvc.example/webservice/fytharound.html?id=" + id;
    }

    public static String getRouteUrl(String tag, String id) {
        return "http://" + tag + ".estatesvc.example/webservice/getroutelist.html?id=" + id;
    }


}
