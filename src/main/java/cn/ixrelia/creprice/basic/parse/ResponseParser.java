package cn.ixrelia.creprice.basic.parse;

import java.io.Serializable;

import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.net.Network;

/**
 * The account server's replies as the G3 screens read them: JsonUtil's parsers, and the reply of
 * a request read by what the request asked for.
 */
public class ResponseParser extends JsonUtil {

    /** The account of a login, open-login, open-register or account reply; null for others. */
    public static Serializable parseResponse(int code, String response, Network.RequestID id) {
        // Only account-returning requests are parsed; every other id gives null, even on success.
        switch (id) {
            case user_login:
            case login_open:
            case reg_open:
            case account_info:
            case quick_login:
                // The code argument is not used; a body status other than 200 gives null.
                return parseUserInfo(response);
            default:
                return null;
        }
    }
}
