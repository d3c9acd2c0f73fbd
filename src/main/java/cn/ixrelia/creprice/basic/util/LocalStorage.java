/*
 * Persists small app settings, a primary and a backup city, version details, per-URL news-read
 * flags, a device year, a location and arbitrary serializable objects. Each call picks between
 * Android SharedPreferences and MMKV by checking a static flag. init must run first: it
 * initializes MMKV and, when SharedPreferences mode is off, caches the default MMKV instance that
 * the generic boolean, string and object methods use. Most readers have a writer using the same
 * file name or MMKV ID and the same keys, so a value is read back only in the mode it was written
 * in. Generic strings and booleans share a SharedPreferences file named "data", while each
 * serialized object gets a file named after itself.
 */
package cn.ixrelia.creprice.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ixrelia.creprice.basic.app.AppContext;
import cn.ixrelia.creprice.basic.entity.CityInfo;
import com.ixlezo.entity.VersionInfo;

import com.didiglobal.booster.instrument.ShadowSharedPreferences;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalStorage {

    /**
     * Default MMKV instance, assigned by init only when SharedPreferences mode is off; it is read
     * only in branches taken when useSharedPrefs is false.
     */
    private static MMKV mmkvStore;
    /**
     * Starts as true, so any call made before init uses SharedPreferences; init overwrites it.
     */
    private static boolean useSharedPrefs = true;

    /**
     * Initializes MMKV with the application context in both modes, which must happen before any
     * MMKV access, including the mmkvWithID calls below. Calling init again switches the mode for
     * every later call.
     */
    public static void init(Context context, boolean useSp){
        MMKV.initialize(context.getApplicationContext());
        // the storage mode follows the flag
        useSharedPrefs = useSp;
        if(!useSharedPrefs){
            mmkvStore = MMKV.defaultMMKV();
        }
    }
    
    /**
     * Reads from the shared "data" file or the default MMKV, with false for an absent key; in
     * SharedPreferences mode an exception is printed and false returned.
     */
    public static boolean loadBoolean(Context context, String key) {
        if(useSharedPrefs) {
            try {
                SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
                return sharedPreferences.getBoolean(key, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            return mmkvStore.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Builds a fresh CityInfo from the "citycode" and "cityname" keys of the "fjgj" store, falling
     * back to the fixed default code "bj" and its paired default name when nothing has been saved.
     */
    public static CityInfo loadCityInfo(Context context) {
        CityInfo info = new CityInfo();
        if(useSharedPrefs) {
            SharedPreferences share = ShadowSharedPreferences.getSharedPreferences(context, "fjgj", Activity.MODE_PRIVATE);
            info.setCityCode(share.getString("citycode", "bj"));
            info.setCityName(share.getString("cityname", "\u5317\u4eac"));
        } else {
            MMKV mmkv = MMKV.mmkvWithID("fjgj", Context.MODE_PRIVATE);
            info.setCityCode(mmkv.getString("citycode", "bj"));
            info.setCityName(mmkv.getString("cityname", "\u5317\u4eac"));
        }
        return info;
    }

    /**
     * Same as loadCityInfo but reads the keys ending in 2 that saveBackupCityInfo writes, with
     * default code "gz".
     */
    public static CityInfo loadBackupCityInfo(Context context) {
        CityInfo info = new CityInfo();
        if(useSharedPrefs) {
            SharedPreferences share = ShadowSharedPreferences.getSharedPreferences(context, "fjgj", Activity.MODE_PRIVATE);
            info.setCityCode(share.getString("citycode2", "gz"));
            info.setCityName(share.getString("cityname2", "\u5e7f\u5dde"));
        } else {
            MMKV mmkv = MMKV.mmkvWithID("fjgj");
            info.setCityCode(mmkv.getString("citycode2", "gz"));
            info.setCityName(mmkv.getString("cityname2", "\u5e7f\u5dde"));
        }
        return info;
    }

    /**
     * 读取对象
     */
    public static Object loadObject(Context context, String objectName)
    {
        // Reverses saveObject: reads the Base64 text stored under objectName, from a file of that
        // name or from the default MMKV, decodes it and deserializes it with Java serialization.
        // Any failure, such as bad Base64 or a stored class that no longer matches, prints the
        // trace and returns null, so callers must handle null as well as cast the result.
        try {
            String productBase64 = "";
            if (useSharedPrefs) {
                SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, objectName, Activity.MODE_PRIVATE);
                productBase64 = sharedPreferences.getString(objectName, "");
            }else{
                productBase64 = mmkvStore.getString(objectName, "");
            }
            if(productBase64 == "")
                return null;
            // Apache Commons Codec decoding, matching the encodeBase64 call in saveObject.
            byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(productBase64.getBytes());
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object readObject = objectInputStream.readObject();

            if(readObject != null)
            {
                return readObject;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Counterpart of saveString over the same "data" file or default MMKV; an absent key gives the
     * empty string, and null comes back only when the SharedPreferences read throws.
     */
    public static String loadString(Context context, String objectName) {
        if(useSharedPrefs) {
            try {
                SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
                return sharedPreferences.getString(objectName, "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            return mmkvStore.getString(objectName, "");
        }
        return null;
    }

    /**
     * Uses the URL itself as the key in the "newsead" store, so the result is true only after
     * markNewsRead stored that exact URL and false for any other.
     */
    public static boolean isNewsRead(Context context, String url) {
        VersionInfo info = new VersionInfo();
        if(useSharedPrefs){
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "newsead", Activity.MODE_PRIVATE);
            return sharedPreferences.getBoolean(url, false);
        }
        return MMKV.mmkvWithID("newsead", Context.MODE_PRIVATE).decodeBool(url, false);
    }

    /**
     * Fills all five VersionInfo fields from the "version" store, each defaulting to the empty
     * string, so nothing saved yields an object with empty fields rather than null.
     */
    public static VersionInfo loadVersionInfo(Context context) {
        VersionInfo info = new VersionInfo();
        if(useSharedPrefs){
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "version", Activity.MODE_PRIVATE);
            info.setVersion(sharedPreferences.getString("version", ""));
            info.setBuild(sharedPreferences.getString("build", ""));
            info.setUpdateTime(sharedPreferences.getString("updateTime", ""));
            info.setVersionUrl(sharedPreferences.getString("versionUrl", ""));
            info.setMessage(sharedPreferences.getString("message", ""));
        } else {
            MMKV mmkv = MMKV.mmkvWithID("version", Context.MODE_PRIVATE);
            info.setVersion(mmkv.decodeString("version", ""));
            info.setBuild(mmkv.getString("build", ""));
            info.setUpdateTime(mmkv.getString("updateTime", ""));
            info.setVersionUrl(mmkv.getString("versionUrl", ""));
            info.setMessage(mmkv.getString("message", ""));
        }
        return info;
    }

    /**
     * Returns -1 when no year was saved, letting callers tell unknown from a stored year. MMKV
     * mode opens the ID "data", a store separate from the default MMKV used by saveBoolean and
     * saveString.
     */
    public static int loadYearOfDevice(Context context){
        if(useSharedPrefs){
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
            return sharedPreferences.getInt("yearOfDevice", -1);
        } else {
            return MMKV.mmkvWithID("data", Context.MODE_PRIVATE).getInt("yearOfDevice", -1);
        }
    }

    /**
     * Stores the coordinates as strings made by concatenation, so a longitude of 116.4 is written
     * as "116.4", in the "bdlocation" store.
     */
    public static void saveLocation(Context context, double lng, double lat) {
        if(useSharedPrefs) {
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "bdlocation", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lng", "" + lng);
            editor.putString("lat", "" + lat);
            // commit writes synchronously before returning, so the values are on disk when this
            // method ends.
            editor.commit();
        } else {
            MMKV mmkv = MMKV.mmkvWithID("bdlocation", Context.MODE_PRIVATE);
            mmkv.encode("lng", "" + lng);
            mmkv.encode("lat", "" + lat);
        }
    }

    /**
     * Counterpart of loadBoolean over the same "data" file or default MMKV; in SharedPreferences
     * mode an exception is printed and the value is not stored.
     */
    public static void saveBoolean(Context context, String objectName, boolean isTrue) {
        if(useSharedPrefs) {
            try {
                SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(objectName, isTrue);
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            mmkvStore.encode(objectName, isTrue);
        }
    }

    public static void saveCityInfo(Context context, CityInfo info) {
        // A null context is replaced with AppContext.context before the store is opened; the MMKV
        // branch does not use the context.
        if(context == null){
            context = AppContext.context;
        }
        if(useSharedPrefs) {
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "fjgj", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("citycode", info.getCityCode());
            editor.putString("cityname", info.getCityName());
            editor.commit();
        } else {
            MMKV mmkv = MMKV.mmkvWithID("fjgj", Context.MODE_PRIVATE);
            mmkv.encode("citycode", info.getCityCode());
            mmkv.encode("cityname", info.getCityName());
        }
    }

    /**
     * 保存对象
     */
    public static void saveObject(Context context, String objectName, Object object)
    {
        // Serializes the object with Java serialization and stores it as Base64 text under
        // objectName, which loadObject reverses. The whole object graph must be Serializable;
        // otherwise writeObject throws, the trace is printed and nothing is stored. Passing null
        // stores a serialized null, which loadObject reads back as null.
        try {
            SharedPreferences shPre = ShadowSharedPreferences.getSharedPreferences(context, objectName, Activity.MODE_PRIVATE);
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符窜
            byte[] base64Bytes = org.apache.commons.codec.binary.Base64.encodeBase64(baos.toByteArray());
            // Base64 output is ASCII only, so converting it with the default charset keeps every
            // byte.
            String oAuth_Base64 = new String(base64Bytes);
            if(useSharedPrefs) {
                // 保存该组对象
                SharedPreferences.Editor prefEdit = shPre.edit();
                prefEdit.putString(objectName, oAuth_Base64);
                prefEdit.commit();
            } else {
                // In MMKV mode every object shares the default instance, distinguished only by
                // objectName as the key.
                mmkvStore.encode(objectName, oAuth_Base64);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存字符串
     */
    public static void saveString(Context context, String objectName, String str) {
        // Counterpart of loadString over the same "data" file or default MMKV; in
        // SharedPreferences mode an exception is printed and the value is not stored.
        if(useSharedPrefs) {
            try {
                SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(objectName, str);
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            mmkvStore.encode(objectName, str);
        }
    }

    public static void saveBackupCityInfo(Context context, CityInfo info) {
        // Same null-context fallback as saveCityInfo. The keys ending in 2 live in the same "fjgj"
        // store as the primary city, so both cities are kept side by side.
        if(context == null){
            context = AppContext.context;
        }
        if(useSharedPrefs) {
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "fjgj", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("citycode2", info.getCityCode());
            editor.putString("cityname2", info.getCityName());
            editor.commit();
        } else {
            MMKV mmkv = MMKV.mmkvWithID("fjgj");
            mmkv.encode("citycode2", info.getCityCode());
            mmkv.encode("cityname2", info.getCityName());
        }
    }

    /**
     * Only true is ever written, so each distinct URL adds one key that then stays set.
     */
    public static void markNewsRead(Context context, String url){
        if(useSharedPrefs){
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "newsead", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(url, true);
            editor.commit();
        } else {
            MMKV.mmkvWithID("newsead", Context.MODE_PRIVATE).encode(url, true);
        }
    }

    /**
     * Writes all five fields under the keys loadVersionInfo reads; in SharedPreferences mode they
     * are committed together as one batch.
     */
    public static void saveVersionInfo(Context context, VersionInfo info) {
        if(useSharedPrefs) {
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "version", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("version", info.getVersion());
            editor.putString("build", info.getBuild());
            editor.putString("updateTime", info.getUpdateTime());
            editor.putString("versionUrl", info.getVersionUrl());
            editor.putString("message", info.getMessage());
            editor.commit();
        } else {
            MMKV mmkv = MMKV.mmkvWithID("version", Context.MODE_PRIVATE);
            mmkv.encode("version", info.getVersion());
            mmkv.encode("build", info.getBuild());
            mmkv.encode("updateTime", info.getUpdateTime());
            mmkv.encode("versionUrl", info.getVersionUrl());
            mmkv.encode("message", info.getMessage());
        }
    }

    /**
     * Pairs with loadYearOfDevice, so storing -1 would read back the same as no stored year.
     */
    public static void saveYearOfDevice(Context context, int year){
        if(useSharedPrefs){
            SharedPreferences sharedPreferences = ShadowSharedPreferences.getSharedPreferences(context, "data", Activity.MODE_PRIVATE);
            sharedPreferences.edit().putInt("yearOfDevice", year).commit();
        } else {
            MMKV.mmkvWithID("data", Context.MODE_PRIVATE).encode("yearOfDevice", year);
        }
    }
}
