package cn.ixrelia.creprice.basic.json;

import android.text.TextUtils;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;

import com.google.gson.Gson;
import com.ixlezo.entity.UserInfo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Reads the replies of the account server (the same formats as com.ixlezo.parser.ResponseParser):
 * a successful reply has "status" 200 and its object as JSON text in "data"; an error reply has
 * either an "error" object (code, message, detail, detailInfo) or flat status/errcode/errmsg
 * fields. Every parse gives null when the reply does not fit.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /** The field as text; "" when it is absent or null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) return "";
        return json.optString(key, "");
    }

    /** The field as a number; 0 when it is absent or no number. */
    public static int getInt(JSONObject json, String key) {
        if (json == null || !json.has(key)) return 0;
        return json.optInt(key, 0);
    }

    /** The object in "data" of a status-200 reply, or null. */
    private static <T extends Serializable> T parseData(String response, Class<T> type) {
        try {
            JSONObject json = new JSONObject(response);
            if (getInt(json, "status") == 200) {
                String data = json.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    return gson.fromJson(data, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Serializable parseUserInfo(String response) {
        return parseData(response, UserInfo.class);
    }

    public static Serializable fromJson(String response) {
        return parseUserInfo(response);
    }

    public static Serializable parsePinInfo(String response) {
        return parseData(response, PinInfo.class);
    }

    public static Serializable parsePinVerifyInfo(String response) {
        return parseData(response, Pin_Verify_Info.class);
    }

    public static Serializable parseVerifyInfo(String response) {
        return parsePinVerifyInfo(response);
    }

    public static Protocol parseProtocol(String response) {
        return parseData(response, Protocol.class);
    }

    public static ProtocolState parseProtocolState(String response) {
        return parseData(response, ProtocolState.class);
    }

    public static Serializable parseErrorInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            ErrorInfo errorInfo = new ErrorInfo();
            if (json.has("error") && !TextUtils.isEmpty(json.getString("error"))) {
                JSONObject error = json.getJSONObject("error");
                errorInfo.setCode(getInt(error, "code"));
                errorInfo.setMessage(getString(error, "message"));
                errorInfo.setDetail(getString(error, "detail"));
                JSONObject detailInfo = error.optJSONObject("detailInfo");
                if (detailInfo != null) {
                    errorInfo.setDetailInfo(detailInfo);
                }
            } else {
                errorInfo.setCode(getInt(json, "status"));
                errorInfo.setMessage(getString(json, "errcode"));
                errorInfo.setDetail(getString(json, "errmsg"));
            }
            return errorInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Serializable parseError(String response) {
        return parseErrorInfo(response);
    }

    public static Serializable fromJsonError(String response) {
        return parseErrorInfo(response);
    }

    /** The error of a failed request; the HTTP code stands in when the body names none. */
    public static ErrorInfo parseError(int code, String response) {
        ErrorInfo errorInfo = (ErrorInfo) parseErrorInfo(response);
        if (errorInfo != null && errorInfo.getCode() == 0) {
            errorInfo.setCode(code);
        }
        return errorInfo;
    }
}
