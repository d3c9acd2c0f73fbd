/*
 * Adds location, city, signature and user token entries to a request parameter map. The
 * coordinates are rounded and joined as "longitude,latitude". The city code falls back from the
 * current code to the last code, then to a fixed code. The signature is the lowercase hex MD5 of
 * the location, the city and a salt, joined with '#'.
 */
package com.galnero.trend;

import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;

import java.util.Map;

/**
 * 专门处理网络请求参数签名的工具类
 */
public class RequestParamsSigner {
    public RequestParamsSigner() {
    }

    /**
     * 为给定的参数添加签名信息
     */
    public void addSignParams(Map<String, Object> params) {
        // A null map is ignored. Existing entries under these four keys are overwritten.
        if (params == null) return;

        // 构建原始字符串
        String longitude = String.valueOf(Util.roundFourDecimals(LocationHelper.getCurrentLongitude()));
        String latitude = String.valueOf(Util.roundFourDecimals(LocationHelper.getCurrentLatitude()));
        String rawLocation = longitude + "," + latitude;
        params.put("location", rawLocation);

        // 获取城市代码
        String cityCode = LocationHelper.locationInfo.getCityCode();
        if (Util.isBlankOrZero(cityCode)) {
            cityCode = LocationHelper.locationInfo.getCityCode_last();
        }
        // A second check is needed because the last city code can also be blank, so the signed
        // string always has a city part.
        if (Util.isBlankOrZero(cityCode)) {
            cityCode = "ncc";
        }
        params.put("locationCity", cityCode);

        // 构建待签名的字符串
        StringBuilder signBuilder = new StringBuilder();
        signBuilder.append(rawLocation)
                .append("#")
                .append(cityCode)
                .append("#")
                .append("YOUR_SIGN_SALT");

        // 进行签名计算
        String signature = new String(org.apache.commons.codec.binary.Hex.encodeHex(
                org.apache.commons.codec.digest.DigestUtils.md5(signBuilder.toString())));
        params.put("sign", signature);

        // 添加用户令牌
        String userToken = UserSession.getInstance().getCurrentUser().getUserToken();
        // The token is added after signing, so it is not part of the signed string.
        params.put("userToken", userToken);
    }
}
