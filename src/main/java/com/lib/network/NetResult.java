package com.lib.network;

/**
 * 网络活动的返回结果
 *
 */
public class NetResult {
    public int code = 0;

    public String desc = "";


    /**
     * Splits at the first '=', so "0=ok=1" gives code 0 and desc "ok=1". Returns null for null or
     * empty input, input without '=', or a part before '=' that is not an integer, such as " 0".
     */
    public static NetResult createInstance(String content) {
        NetResult result = null;

        if (content != null && content.length() != 0) {
            try {
                final int index = content.indexOf("=");
                if (index != -1) {
                    result = new NetResult();
                    result.code = Integer.parseInt(content.substring(0, index));
                    result.desc = content.substring(index + 1);
                }
            } catch (final Exception e) {
                result = null;
                e.printStackTrace();
            }
        }

        return result;
    }
}
