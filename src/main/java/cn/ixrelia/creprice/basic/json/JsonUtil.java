package cn.ixrelia.creprice.basic.json;

import android.text.TextUtils;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.HaListInfo;
import cn.ixrelia.creprice.basic.entity.HousingSaleLeaseEntity;
import cn.ixrelia.creprice.basic.entity.PinInfo;
import cn.ixrelia.creprice.basic.entity.Pin_Verify_Info;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;

import com.google.gson.Gson;
import com.ixlezo.entity.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads the replies of the account server (the same formats as com.ixlezo.parser.ResponseParser):
 * a successful reply has "status" 200 and its object as JSON text in "data"; an error reply has
 * either an "error" object (code, message, detail, detailInfo) or flat status/errcode/errmsg
 * fields. Every parse gives null when the reply does not fit.
 */
public class JsonUtil {

    /**
     * One Gson is shared by all parses; Gson instances hold no per-call state.
     */
    private static final Gson gson = new Gson();

    /** The field as text; "" when it is absent or null. */
    public static String getString(JSONObject json, String key) {
        // The isNull check matters because optString would return the text "null" for a JSON null.
        if (json == null || !json.has(key) || json.isNull(key)) return "";
        return json.optString(key, "");
    }

    /** The field as a number; 0 when it is absent or no number. */
    public static int getInt(JSONObject json, String key) {
        if (json == null || !json.has(key)) return 0;
        // optInt also converts numeric text, so a status of "200" counts as 200.
        return json.optInt(key, 0);
    }

    /** The object in "data" of a status-200 reply, or null. */
    private static <T extends Serializable> T parseData(String response, Class<T> type) {
        try {
            JSONObject json = new JSONObject(response);
            // A reply with no status reads as 0 and so gives null.
            if (getInt(json, "status") == 200) {
                // getString throws when "data" is absent; the catch below then gives null.
                String data = json.getString("data");
                // Empty data gives null rather than a blank object.
                if (!TextUtils.isEmpty(data)) {
                    // Fields that the text lacks keep their Java defaults.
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

    /**
     * Another name for parseUserInfo.
     */
    public static Serializable fromJson(String response) {
        return parseUserInfo(response);
    }

    /** The estates of a status-200 estate list reply, or null. */
    public static Serializable parseHaList(String response) {
        return parseData(response, HaListInfo.class);
    }

    /** The houses (an ArrayList of HousingSaleLeaseEntity) in "data" of a status-200 house search reply, or null. */
    public static Serializable parseObject(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Here "data" must be an array, unlike in parseData.
            JSONArray items = getInt(json, "status") == 200 ? json.optJSONArray("data") : null;
            // A non-200 reply or a missing array gives null, while an empty array gives an empty
            // list.
            if (items == null) return null;
            ArrayList<HousingSaleLeaseEntity> list = new ArrayList<HousingSaleLeaseEntity>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                // Elements that are not objects are skipped.
                if (o == null) continue;
                HousingSaleLeaseEntity e = new HousingSaleLeaseEntity();
                e.setmId(getString(o, "id"));
                e.setmHa(getString(o, "hacode"));
                e.setmHaId(getString(o, "haid"));
                e.setmName(getString(o, "haname"));
                e.setmHeadline(getString(o, "headline"));
                e.setmAddress(getString(o, "address"));
                e.setmDistrict(getString(o, "distname"));
                e.setmStreet(getString(o, "streetname"));
                e.setmBr(getString(o, "br"));
                e.setmLr(getString(o, "lr"));
                e.setmCr(getString(o, "cr"));
                e.setmBa(getString(o, "ba"));
                // The key is read exactly as spelled; changing its spelling here would miss the
                // field.
                e.setmTotalPrice(getString(o, "totlePrice"));
                e.setmPrice(getString(o, "price"));
                e.setmNewPrice(getString(o, "newprice"));
                e.setmAreaSize(getString(o, "areasize"));
                e.setmImageCount(getString(o, "imagecount"));
                e.setmOffercls(getString(o, "offercls"));
                e.setmFloor(getString(o, "floor"));
                e.setmPublish(getString(o, "publish"));
                e.setmFlush(getString(o, "flush"));
                e.setmLocation(getString(o, "location"));
                e.setImageUrl(getString(o, "imageurl"));
                list.add(e);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
            // A non-empty "error" that is not an object makes getJSONObject throw, so the whole
            // parse gives null.
            if (json.has("error") && !TextUtils.isEmpty(json.getString("error"))) {
                JSONObject error = json.getJSONObject("error");
                errorInfo.setCode(getInt(error, "code"));
                errorInfo.setMessage(getString(error, "message"));
                errorInfo.setDetail(getString(error, "detail"));
                // detailInfo is kept only when it is an object.
                JSONObject detailInfo = error.optJSONObject("detailInfo");
                if (detailInfo != null) {
                    errorInfo.setDetailInfo(detailInfo);
                }
            } else {
                // In the flat form, status becomes the code, errcode the message and errmsg the
                // detail.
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

    /**
     * Another name for parseErrorInfo.
     */
    public static Serializable parseError(String response) {
        return parseErrorInfo(response);
    }

    /**
     * Another name for parseErrorInfo.
     */
    public static Serializable fromJsonError(String response) {
        return parseErrorInfo(response);
    }

    /** The error of a failed request; the HTTP code stands in when the body names none. */
    public static ErrorInfo parseError(int code, String response) {
        // parseErrorInfo gives only an ErrorInfo or null, so the cast holds.
        ErrorInfo errorInfo = (ErrorInfo) parseErrorInfo(response);
        // Code 0 means the body gave none; for example, an "error" object without "code" on an
        // HTTP 500 reply ends with code 500.
        if (errorInfo != null && errorInfo.getCode() == 0) {
            errorInfo.setCode(code);
        }
        return errorInfo;
    }
}
