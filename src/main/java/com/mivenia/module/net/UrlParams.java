/*
 * Builds query strings from parameter maps and creates maps that start with one apiKey entry.
 */
package com.mivenia.module.net;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口参数封装Utils
 */
public class UrlParams {
    public static HashMap<String, Object> createParams(String apiKey){
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey",apiKey);
        return params;
    }

    /**
     * GET方法
     */
    public static String appendParams(String serverAddress, Map<String, Object> params) {
        // A null or empty map leaves the address unchanged, with no '?' added.
        if (params == null || params.size() == 0) {
            return serverAddress;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String key : params.keySet()) {
            if (i > 0) {
                sb.append("&");
            }
            try {
                if (params.get(key) == null){
                    // Null values are written back as "" into the caller's map, so they go out as
                    // an empty value.
                    params.put(key,"");
                }
                // Values are URL-encoded as UTF-8; order follows the map's iteration.
                sb.append(String.format("%s=%s", key, URLEncoder.encode(String.valueOf(params.get(key)), "utf-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }

        return String.format("%s?%s", serverAddress, sb.toString());
    }

}
