/*
 * Static helpers shared across the app's screens. They parse loose numeric text, where blank,
 * "--", "null" and zero-like strings become 0, and format prices, areas and counts into short
 * strings with 万, 亿 and 万亿 units. They also cover dates, text, files and device or package
 * lookups, and a set of public static fields holds screen state between screens. Price text goes
 * formatWan, formatPriceString or formatCount into formatPrice, then formatFixedDecimals or
 * formatScaled. Area text goes formatArea into formatAreaValue, or into formatWanYi, then
 * formatPriceWithDecimals and formatDecimal. Client-dependent values come from getClientCity,
 * which reads the package through AppContextHolder.context, so that context must be set first.
 */
package com.ixlezo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.ProvinceInfo;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;

public class Util {

    public static ArrayList<ProvinceInfo> provinces;
    /** The city the trend screens last showed (code and name), kept while the app runs. */
    public static String cityCode, cityName;
    public static boolean enabled = true;
    public static int count;
    public static int index;

    /** The "key" parameter of the older webservice requests: the app key. */
    public static String getRequestKey() {
        return com.lib.util.Util.getAppKey();
    }

    /** Whole months from start to end. */
    public static int dateDiff(java.util.Date start, java.util.Date end) {
        return com.lib.util.Util.getMonth(start, end);
    }

    public static String getApiKey() {
        // Only the ixrelia client gets a distinct key. Any other client, including creprice,
        // gets the default key.
        switch (getClientCity()) {
            case ixrelia:
                return "YOUR_API_KEY";
            default:
                return "YOUR_DEFAULT_API_KEY";
        }
    }

    /**
     * An unrecognised package name maps to ixrelia, the same as the personal app. An empty name
     * from a failed lookup maps there too.
     */
    public static Constants.client_city getClientCity() {
        String packageName = getPackageName();
        if (packageName.equals("cn.ixrelia.fytpersonal")) {
            return Constants.client_city.ixrelia;
        } else if (packageName.equals("cn.ixrelia.creprice")) {
            return Constants.client_city.creprice;
        } else {
            return Constants.client_city.ixrelia;
        }
    }

    /**
     * @param pattern 时间显示模式。
     * @return 根据模式返回当前时间字符串。
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter is built on each call because SimpleDateFormat holds parse state and is
        // not thread-safe. An invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat df = new SimpleDateFormat(pattern);// 设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * Unlike parseDoubleOrZero, there is no blank check first, so null or "" logs a stack trace
     * before returning 0.
     */
    public static double parseDoubleSafe(String val) {
        double price = 0;
        try {
            price = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /** Number text with grouping and at most two decimals, as com.lib.util.Util.form gives it. */
    public static String form(String number) {
        // Null or non-numeric text throws here, because nothing catches the parse.
        return com.lib.util.Util.form(Double.parseDouble(number));
    }

    public static String formatNumber(double price) {
        // For example, 3.25 prints as "3.25" and 3.0 prints as "3". Whole values go through an int
        // cast, so magnitudes beyond int range are clamped.
        if (price % 1 > 0) {
            return String.valueOf(price);
        } else {
            return String.valueOf((int) price);
        }
    }

    /**
     * Thresholds sit at the rounding boundaries so a value never shows one digit too many. For
     * example, 9.996 at 2 decimals would round to 10.00, so it falls to the 1-decimal branch and
     * shows "10.0". Anything from 9995 up shows as "1" plus the next larger unit in nextUnit.
     */
    public static String formatPrice(double price, String unit, String nextUnit) {
        if (price < 9.995) {
            // BigDecimal.valueOf rounds the double's shortest decimal text. So 2.675 becomes 2.68
            // here, while formatPriceWithDecimals, which uses new BigDecimal on the exact binary
            // value, gets 2.67.
            return formatFixedDecimals(BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), 2) + unit;
        } else if (price < 99.95) {
            return formatFixedDecimals(BigDecimal.valueOf(price).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(), 1) + unit;
        } else if (price < 9995) {
            // The value is rounded half up to a whole number and zero-padded to no decimals, then
            // grouped. For example, 1234.5 becomes 1235, and the grouped text gets the unit
            // appended.
            return NumberFormatUtil.formatGroupThousands(formatScaled(price, 0)) + unit;
        } else {
            return "1" + nextUnit;
        }
    }

    /**
     * Same thresholds as formatPrice. When unit is blank (no unit), decimals are dropped and
     * trailing zeros removed instead of padded.
     */
    public static String formatPriceWithDecimals(double price, String unit, String nextUnit) {
        if (price < 9.995) {
            // new BigDecimal(price) keeps the exact binary value, so half-way cases that sit just
            // below the half round down.
            double targetPrice = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // A unit of "0", "--" or "null" also counts as no unit, because isBlankOrZero treats
            // them as blank. With no unit, 3.456 rounds to 3.46 and formatDecimal(3.46, 0) gives
            // "3".
            if (isNotBlankOrZero(unit)) {
                return formatFixedDecimals(targetPrice, 2) + unit;
            } else {
                return formatDecimal(targetPrice, 0) + unit;
            }
        } else if (price < 99.95) {
            double targetPrice = new BigDecimal(price).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (isNotBlankOrZero(unit)) {
                return formatFixedDecimals(targetPrice, 1) + unit;
            } else {
                return formatDecimal(targetPrice, 0) + unit;
            }
        } else if (price < 9995) {
            // Whole-number rounding here uses formatDecimal, which drops decimals, so 1234.5
            // becomes "1235" before grouping.
            return NumberFormatUtil.formatGroupThousands(formatDecimal(price, 0)) + unit;
        } else {
            return "1" + nextUnit;
        }
    }

    /**
     * 获取小区地址，由分隔符、行政区名和地址拼接而成；未上传或未审核的小区只返回地址
     */
    public static String getHaAddress(String split, HaInfo ha) {
        if (ha != null) {
            String ha_type = ha.getHa_type();
            // A missing type, or an unuploaded or unchecked one, returns getAddress() as is, which
            // may be null.
            if (TextUtils.isEmpty(ha_type) || ha_type.equals("ha.unUpload") || ha_type.equals("ha.unCheck")) {
                return ha.getAddress();
            } else {
                // joinNonEmpty takes the separator, the district and the address in that order. It
                // drops any of them that is null, empty or "null".
                return joinNonEmpty(split, ha.getDistName(), ha.getAddress());
            }
        }
        return "";
    }

    /**
     * Each count is appended only when parseIntOrZero gives a positive number, and the original
     * text is kept. So br "3", lr "2", cr "0" and ba "1" give "3室2厅1卫", and "2.0" would show as
     * "2.0室". A null layout throws NullPointerException.
     */
    public static String formatHouseLayout(String segm, HouseLayoutEntity fwjLayout) {
        StringBuffer sb = new StringBuffer();
        if (Util.parseIntOrZero(fwjLayout.getBr()) > 0) {
            sb.append(fwjLayout.getBr());
            sb.append("室");
        }
        if (Util.parseIntOrZero(fwjLayout.getLr()) > 0) {
            sb.append(fwjLayout.getLr());
            sb.append("厅");
        }
        if (Util.parseIntOrZero(fwjLayout.getCr()) > 0) {
            sb.append(fwjLayout.getCr());
            sb.append("厨");
        }
        if (Util.parseIntOrZero(fwjLayout.getBa()) > 0) {
            sb.append(fwjLayout.getBa());
            sb.append("卫");
        }
        return sb.toString();
    }

    /**
     *
     * @param url 图片url (中号大图)
     * @return 图片url (大号百分比压缩图)
     */
    public static String toLargeImageUrl(String url) {
        // Both replacements run in turn, so either path segment ends up as "/large/". A null url
        // fails in replace, is caught, and gives "".
        try {
            url = url.replace("/middle/", "/large/");
            url = url.replace("/big/", "/large/");
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取上个月的时间字符串
     * @param template
     *  <br/>日期格式模板，如"yyyy-MM-dd HH:mm:ss.SSS"
     */
    public static String getLastMonthTime(String template) {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day of month, so the 31st of a month whose previous month is
        // shorter lands on that month's last day.
        c.add(Calendar.MONTH, -1);
        Date m = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(template);
        return df.format(m);
    }

    public static String getPackageName() {
        String packageName = "";
        try {
            // Only NameNotFoundException is caught, so an unset AppContextHolder.context throws
            // NullPointerException out of here.
            Context context = AppContextHolder.context;
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static String getAppLabel(Context context) {

        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // An empty or null label returns the built-in fallback name. A failed lookup instead
            // leaves appName as "".
            appName = (String) packageManager
                    .getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
            if (appName == null || appName.length() <= 0) {
                return "FangJiaHangQing";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Each call returns a new mutable map that already holds apiKey. Callers then add their own
     * entries, for example with putIfNotBlank.
     */
    public static Map<String, Object> getApiParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", getApiKey());
        return params;
    }

    /**
     * 从相片exif信息里获取gps信息，返回"经度,纬度"格式的字符串，没有时返回空串
     */
    public static String getExifLocation(String artworkUri) {
        double lng = 0, lat = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(artworkUri);
            String tag_datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            String tag_make = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            String tag_model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            String gps_latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String gps_longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String gps_latitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String gps_longitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // All four GPS tags must be present. Otherwise both coordinates stay 0 and the method
            // returns "".
            if (gps_latitude != null && gps_latitude_ref != null && gps_longitude != null && gps_longitude_ref != null) {
                try {
                    // Malformed rationals throw NumberFormatException, a subclass of
                    // IllegalArgumentException, which is caught here. Index errors from short
                    // values fall to the outer catch.
                    lat = parseGpsCoordinate(gps_latitude, gps_latitude_ref);
                    lng = parseGpsCoordinate(gps_longitude, gps_longitude_ref);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A coordinate of exactly 0 counts the same as missing data, so a point on the equator or
        // the prime meridian also gives "".
        if (lat != 0 && lng != 0) {
            // Each value is rounded to four decimals by roundFourDecimals, for example 31.240333
            // to 31.2403, and longitude comes first.
            return roundFourDecimals(lng) + "," + roundFourDecimals(lat);
        } else {
            return "";
        }
    }

    public static int[] getScreenSize(Activity context) {
        int[] screen;

        try {
            WindowManager windowManager = context.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // Width comes first and height second. getScreenWidth relies on this order by reading
            // index 0. A null activity or a failing lookup falls back to the fixed size below.
            screen = new int[]{display.getWidth(), display.getHeight()};
        } catch (Exception e) {
            e.printStackTrace();
            //TODO: 取一个能够在任何设备上作为默认值的数组
            screen = new int[]{720, 1280};
        }
        return screen;
    }

    public static int getScreenWidth(Activity a) {
        return getScreenSize(a)[0];
    }

    /**
     * 连接所有字符串，所有类型会转成字符串类型来连接
     */
    @SafeVarargs
    public static <T> String joinAll( T... strings) {
        // StringBuilder.append(Object) writes a null element as the text "null", unlike
        // joinNonEmpty.
        StringBuilder s = new StringBuilder();
        for (T t : strings) {
            s.append(t);
        }
        return s.toString();
    }

    /**
     * 连接所有非空字符串，空字符串("")、null值和"null"字符串都会忽略
     * <br/>
     * 如：joinNonEmpty(null,"","null","2") 值为"2"
     */
    public static String joinNonEmpty(String... strings) {
        StringBuilder s = new StringBuilder();
        for (String t : strings) {
            if (!TextUtils.isEmpty(t) && !"null".equals(t)) {
                s.append(t);
            }
        }
        return s.toString();
    }

    /**
     * 将年月字符串转换成“**年**月”的字符串
     */
    public static String formatYearMonth(String date) {
        // Text with exactly one "-" becomes year, 年, month, 月, with the month text kept as given,
        // including any leading zero. Empty input or any other shape returns null.
        if (!TextUtils.isEmpty(date)) {
            String[] ds = date.split("-");
            if (ds.length == 2) {
                return joinNonEmpty( ds[0], "年", ds[1], "月");
            }
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            String tmpName = context.getPackageName();
            PackageInfo pi = pm.getPackageInfo(tmpName, 0);
            // Any failure leaves 0, which callers can treat as an unknown version.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appName = pi.versionName;
            if (appName == null || appName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * Only the ixrelia client has an id. Any other client gets "".
     */
    public static String getAppId() {
        switch (getClientCity()) {
            case ixrelia:
                return "YOUR_APP_ID";
            default:
                return "";
        }
    }

    /**
     * Follows the same client rule as getAppId.
     */
    public static String getWechatAppId() {
        switch (getClientCity()) {
            case ixrelia:
                return "YOUR_WECHAT_APP_ID";
            default:
                return "";
        }
    }

    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double er = 6378137; //赤道半径

        // The coordinates are rounded to four decimals before the formula, so points closer than
        // about that step compare as equal.
        double dilo1 = roundFourDecimals(lng1);
        double dila1 = roundFourDecimals(lat1);
        double dilo2 = roundFourDecimals(lng2);
        double dila2 = roundFourDecimals(lat2);

        double radLat1 = toRadians(dila1);
        double radLat2 = toRadians(dila2);
        double a = radLat1 - radLat2;
        //两点的经度差
        double b = toRadians(dilo1) - toRadians(dilo2);
        // The haversine formula gives the central angle in radians. Multiplying by the equatorial
        // radius er gives meters on a sphere.
        double s = 2 * asin(Math.sqrt(pow(sin(a / 2), 2) + cos(radLat1) * cos(radLat2) * pow(sin(b / 2), 2)));
        s = Math.round(s * er * 10000) / 10000;
        return s;
    }

    private static double toRadians(double d) {
        return d * Math.PI / 180.0;
    }

    public static int toInt(double f) {
        return (int) f;
    }

    /**
     * Rounds half up on the exact binary value, then prints whole results without a decimal part.
     * For example, 2.996 at dec 2 becomes 3.0 and prints "3", while 3.14159 prints "3.14". Values
     * beyond int range fail the int check and print through Double.toString, for example "1.0E10".
     */
    public static String formatDecimal(double decimal, int dec) {
        String str = "";
        double value = new BigDecimal(decimal).setScale(dec, BigDecimal.ROUND_HALF_UP).doubleValue();
        int intValue = (int) value;
        if (intValue == value) {
            str += toInt(value);
        } else {
            str += value;
        }
        return str;
    }

    /**
     * 四舍五入到dec位小数后按固定小数位数格式化
     */
    public static String formatScaled(double decimal, int dec) {
        // Unlike formatDecimal, decimals stay padded, so 2.996 at dec 2 rounds to 3.0 and prints
        // "3.00".
        double value = new BigDecimal(decimal).setScale(dec, BigDecimal.ROUND_HALF_UP).doubleValue();
        double intValue = (int) value;
        if (intValue == value) {
            return formatFixedDecimals(intValue, dec);
        }
        return formatFixedDecimals(value, dec);
    }

    /*
     * 将bitmap转成png的字节数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100. Compression must come
        // before recycle, because a recycled bitmap cannot be compressed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /*
     * 判断网络是否可用。需要加<uses-permission
	 * android:name="android.permission.ACCESS_NETWORK_STATE"/>权限
	 */
    private static ConnectivityManager cm;

    /**
     * The manager comes from the first context passed and is cached in cm, so later calls reuse it
     * whatever context they pass. No active network, or any exception, returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (cm == null) {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (cm.getActiveNetworkInfo() != null) {
                return cm.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the exact trimmed forms "0", "0.0" and "0.00" count as zero, so "00", "0.000" and "-1"
     * count as values. The parse helpers below return 0 early for every string this accepts.
     */
    public static boolean isBlankOrZero(String str) {
        return	str == null
                || TextUtils.isEmpty(str.trim())
                || "--".equals(str.trim())
                || "0".equals(str.trim())
                ||  "0.0".equals(str.trim())
                ||  "0.00".equals(str.trim())
                || "null".equals(str.trim());
    }

    /**
     * Every permission must be granted, so the loop stops at the first denial. An empty array
     * returns true.
     */
    public static boolean hasPermissions(String[] Permissions, Context context) {
        for (String Permission : Permissions) {
            int color = ContextCompat.checkSelfPermission(context, Permission);
            if (color != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as isBlankOrZero except that a bare "0" counts as a value. So "0" returns false here
     * but true there.
     */
    public static boolean isBlankOrZeroDecimal(String str) {
        return	str == null
                || TextUtils.isEmpty(str.trim())
                || "--".equals(str.trim())
                ||  "0.0".equals(str.trim())
                ||  "0.00".equals(str.trim())
                || "null".equals(str.trim());
    }
    /**
     * <pre>
     * 检测字符串是否包括Emoji表情
     * </pre>
     *
     * @param source
     * @return 包含Emoji表情，true；否则false
     */
    public static boolean containsEmoji(String source) {
        // A null source throws NullPointerException.
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (codePoint >= '\uD800' && codePoint <= '\uDBFF') {
                if (source.length() > 1) {
                    // 由代理对计算完整码点
                    int fullCodePoint = (codePoint - 0xD800) * 0x400 + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                    if (fullCodePoint >= 0x1D000 && fullCodePoint <= 0x1F77F) {
                        return true;
                    }
                }
            } else {
                // 其他不规则的字符
                if (codePoint >= '\u2100' && codePoint <= '\u27ff' && codePoint != '\u263b') {
                    return true;
                } else if (codePoint >= '\u2B05' && codePoint <= '\u2b07') {
                    return true;
                } else if (codePoint >= '\u2934' && codePoint <= '\u2935') {
                    return true;
                } else if (codePoint >= '\u3297' && codePoint <= '\u3299') {
                    return true;
                } else if (codePoint == '\u00A9' || codePoint == '\u00AE' || codePoint == '\u303D' || codePoint == '\u3030'
                        || codePoint == '\u2B55' || codePoint == '\u2B1C' || codePoint == '\u2B1B' || codePoint == '\u2B50'
                        || codePoint == '\u231A') {
                    return true;
                } else if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == '\u20E3') {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断小区信息是否存在
     */
    public static boolean isHaExist(HaInfo ha) {
        if (ha == null) {
            return false;
        }
        // Only the exact original type "ha.exist" counts. A null or empty type gives false.
        return !TextUtils.isEmpty(ha.getHa_type_original()) && ha.getHa_type_original().equals("ha.exist") ? true : false;
    }

    /**
     * Parses EXIF "num/den,num/den,num/den" text as degrees, minutes and seconds. For example,
     * "31/1,14/1,2520/100" gives 31 + 14/60 + 25.2/3600 = 31.240333, negated for ref "S" or "W".
     * The result is narrowed to float, which keeps about seven significant digits. A zero
     * denominator yields Infinity or NaN instead of throwing.
     */
    private static float parseGpsCoordinate(String gps_num, String gps_ref) {
        String[] du_fen_miao = gps_num.split(",");
        //度
        String[] num = du_fen_miao[0].split("/");
        double du = Double.parseDouble(num[0].trim()) / Double.parseDouble(num[1].trim());
        //分
        num = du_fen_miao[1].split("/");
        double fen = Double.parseDouble(num[0].trim()) / Double.parseDouble(num[1].trim());
        //秒
        num = du_fen_miao[2].split("/");
        double miao = Double.parseDouble(num[0].trim()) / Double.parseDouble(num[1].trim()) / 3600d;
        double gps_result = du + fen / 60 + miao;
        if (gps_ref.equals("S") || gps_ref.equals("W")) {
            gps_result = -gps_result;
        }
        return (float) gps_result;
    }

    /**
     * 判断列表数据是否为空或长度为0
     */
    public static boolean isListEmpty(ArrayList list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static String addMonths(String date, int n) {
        // The same "yyyy-M" pattern parses and prints. So the output month has no leading zero
        // even if the input had one, and Calendar carries the year: month 11 plus 3 gives month 2
        // of the next year. Unparseable text returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, n);
        return sdf.format(calendar.getTime());

    }

    /**
     * formatAreaValue rounds T0 to whole numbers, T1 to one decimal and T2 to two decimals.
     */
    public enum AreaType {
        T0, T1, T2
    }

    public static String mediaType = "video";

    public static String placeholder = "";
    public static String label;

    public static String defaultValue = "";

    public static int counter;

    /**
     * A single-thread pool runs scheduled tasks one at a time. Its daemon threads do not keep the
     * process alive.
     */
    public static ScheduledExecutorService scheduledExecutor;

    static {
        // 编译常用正则表达式
        Pattern.compile("\t|\r|\n");
        Pattern.compile("^\\d{4}\\.?\\d{0,2}$");
        Pattern.compile("[\u4e00-\u9fa5]+");
        Pattern.compile("^[\\x00-\\xFF]+$");
        // Thread names come from the pattern, with %d replaced by a counter for each new thread.
        ThreadFactory namedThreadFactory = new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build();
        scheduledExecutor = new ScheduledThreadPoolExecutor(1, namedThreadFactory);
    }

    public static boolean initialized = false;
    /**
     * 判断列表数据是否为空或长度为0
     */
    public static boolean isListEmptyRaw(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Walks depth-first and deletes only regular files, so the directory tree itself stays in
     * place, emptied. A path that does not exist does nothing.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            // 判断是否是文件
            if (file.isFile()) {
                file.delete(); // 删除文件
                // 否则如果它是一个目录
            } else if (file.isDirectory()) {
                // 声明目录下所有的文件 files[];
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteRecursively(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
        }
    }

    public static String statusMessage = "";

    //判断service是否正在运行，如果包名相同可以传递包名作为参数，如果包名类名都相同传递包名+类名。
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Matches only the full class name exactly, and only among the first 30 services returned.
        // On newer Android versions, getRunningServices returns only the caller's own services.
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values half up. For example, 10dp at density
        // 2.75 is 27.5 + 0.5, which casts to 28.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isNotBlankOrZero(String str) {return !isBlankOrZero(str);}

    public static int dpToPxApp(float dp) {
        // Uses the application context held in AppContextHolder, so it needs no caller context but
        // does need that holder set.
        float density = AppContextHolder.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static boolean isNotBlankOrZeroDecimal(String str) {return !isBlankOrZeroDecimal(str);}

    public static int dpToPxContext(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 判断列表数据是否不为空且长度大于0
     */
    public static boolean isListNotEmpty(List list) {
        return !isListEmptyRaw(list);
    }

    /**
     * Recurses up to the first existing ancestor, then creates each missing level on the way back
     * down. So parents always exist before mkdir runs.
     */
    public static void makeDirs(String filePath) {
        File folder = new File(filePath);
        if (!folder.exists()) {
            makeDirs(folder.getParent());
            folder.mkdir();
        }
    }

    public static double parseDoubleOrZero(String str) {
        double price = 0;
        // Blank, "--", "null" and zero-like text return 0 without a parse. Other unparseable text
        // logs and also returns 0, while "-1" returns -1.
        if (isBlankOrZero(str)) {
            return price;
        }
        try {
            price = Double.parseDouble(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public static boolean equalsNullSafe(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        } else if (str1 != null && str2 != null) {
            return str1.equals(str2);
        } else {
            return false;
        }
    }

    public static float parseFloatOrZero(String str) {
        float price = 0;
        if (isBlankOrZero(str)) {
            return price;
        }
        try {
            price = Float.parseFloat(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 格式化价格，按数值大小换算成以万、亿或万亿为单位的字符串
     */
    public static String formatWan(double price) {
        // The ladder uses > 1, so exactly 10000 falls to the last branch, where formatPrice gives
        // "1万". As another example, 1234567 is 123.4567 万 and prints as "123万", and 99960000 is
        // 9996 万, which formatPrice turns into "1亿". Above one 万亿, the value is rounded to a whole
        // count.
        double unit_wan = 10000.0;

        double wan = price / unit_wan;
        double yi = wan / unit_wan;
        double wanyi = yi / unit_wan;

        if (wanyi > 1) {
            return (int) Math.round(wanyi) + "万亿";
        } else if (yi > 1) {
            return formatPrice(yi, "亿", "万亿");
        } else if (wan > 1) {
            return formatPrice(wan, "万", "亿");
        } else {
            return formatPrice(price, "", "万");
        }
    }

    /**
     * 格式化标准格式的价格串(单位：元)，为0时返回空串，否则换算成以万、亿或万亿为单位的字符串
     * 主要用于房价
     */
    public static String formatPriceString(String priceStr) {
        // Parsing goes through parseDoubleOrZero, so blank, "--", "null" and "0" text all return
        // "" instead of a number. The ladder below matches formatWan.
        double price = parseDoubleOrZero(priceStr);
        if (price == 0) {
            return "";
        }
        double unit_wan = 10000.0;

        double wan = price / unit_wan;
        double yi = wan / unit_wan;
        double wanyi = yi / unit_wan;

        if (wanyi > 1) {
            return (int) Math.round(wanyi) + "万亿";
        } else if (yi > 1) {
            return formatPrice(yi, "亿", "万亿");
        } else if (wan > 1) {
            return formatPrice(wan, "万", "亿");
        } else {
            return formatPrice(price, "", "万");
        }
    }

    public static int parseIntOrZero(String str) {
        int price = 0;
        if (isBlankOrZero(str)) {
            return price;
        }
        try {
            // Truncates toward zero, so "3.9" gives 3 and "-2.5" gives -2. Values beyond int range
            // clamp to the int limits.
            price = (int) parseDoubleOrZero(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                price = (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return price;
    }

    /**
     * 格式化面积的值，小于10保留2位小数，小于100保留1位小数，小于1万保留整数，更大的换算成以万、亿为单位
     */
    public static String formatArea(float size) {
        if (size < 0) {
            return "";
        }
        // The thresholds match the rounding, so each branch never prints a digit too many. For
        // example, 9.996 goes to T1 and prints "10", and 25.36 prints "25.4". From 9999.5 up to
        // 10000, T0 would round to 10000, so "1万" is returned directly.
        if (size < 9.995) {
            return Util.formatAreaValue(size, AreaType.T2);
        } else if (size < 99.95) {
            return Util.formatAreaValue(size, AreaType.T1);
        } else if (size < 9999.5) {
            return Util.formatAreaValue(size, AreaType.T0);
        } else if (size < 10000f) {
            return "1万";
        } else {
            // For example, 15000 is 1.5 万, which formatPriceWithDecimals pads to "1.50万".
            return formatWanYi(size);
        }
    }

    public static int parseFloatToInt(String str) {
        float price = 0;
        if (isBlankOrZero(str)) {
            return (int) price;
        }
        try {
            // Truncates like parseIntOrZero, so "12.7" gives 12.
            price = parseFloatOrZero(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) price;
    }

    /**
     * 按万、亿、万亿换算数值，但不附带单位
     */
    public static String formatCount(double price) {
        // Uses the same ladder as formatWan but with empty units, so the caller must supply the
        // unit. For example, 12345678 prints as grouped "1235", and 99960000 prints just "1".
        double unit_wan = 10000.0;

        double wan = price / unit_wan;
        double yi = wan / unit_wan;
        double wanyi = yi / unit_wan;

        if (wanyi > 1) {
            return (int) Math.round(wanyi) + "";
        } else if (yi > 1) {
            return formatPrice(yi, "", "");
        } else if (wan > 1) {
            return formatPrice(wan, "", "");
        } else {
            return formatPrice(price, "", "");
        }
    }

    public static void putIfNotBlank(Map<String, Object> params, String key, String value) {
        // Besides null and empty text, "0", "0.0", "0.00", "--" and "null" are left out of the map
        // as well.
        if (isNotBlankOrZero(value)) {
            params.put(key, value);
        }
    }

    /**
     * 格式化数值，换算成以万、亿或万亿为单位的字符串；无单位时取整显示
     */
    public static String formatWanYi(double price) {
        double unit_wan = 10000.0;

        double wan = price / unit_wan;
        double yi = wan / unit_wan;
        double wanyi = yi / unit_wan;

        // Exactly 10000 gives wan = 1, which is not > 1. So formatPriceWithDecimals(10000, "",
        // "万") returns "1万".
        if (wanyi > 1) {
            return (int) Math.round(wanyi) + "万亿";
        } else if (yi > 1) {
            return formatPriceWithDecimals(yi, "亿", "万亿");
        } else if (wan > 1) {
            return formatPriceWithDecimals(wan, "万", "亿");
        } else {
            return formatPriceWithDecimals(price, "", "万");
        }
    }

    public static String formatRoundedNumber(float v) {
        // Math.round(float) returns an int, which is stored back as a float. Above 2^24, whole
        // values lose precision. The text uses the default locale's grouping, so 1234.6 becomes
        // 1235 and is grouped by that locale.
        v = Math.round(v);
        return DecimalFormat.getNumberInstance().format(v);
    }

    public static String reformatDate(String oldDate, String newDateFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        Date d = null;
        try {
            // DateFormat.parse reads from the start and may ignore trailing text, so a
            // "yyyy-MM-dd" input still parses and loses its day. Unparseable text is returned
            // unchanged.
            d = sdf.parse(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldDate;
        }
        sdf = new SimpleDateFormat(newDateFormate);
        return sdf.format(d);
    }

    public static String formatDayDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date d = null;
            try {
                // Parsing is lenient, so out-of-range days roll into the next month, and
                // single-digit month or day text comes back zero-padded. Unparseable text is
                // returned as is, while null text fails parse and falls to the outer catch, giving
                // "".
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return date;
            }
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据文件名读取资产目录下文件的内容并转成文本内容
     *
     * @param filename
     * @return
     */
    public static String readAssetFile(Context context, String filename) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("" + filename);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            result = new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the fixed error message is returned as if it were the file content,
            // not an empty string.
            result = "读取错误，请检查文件名";
        }
        return result;
    }

    public static String truncateText(String content, int sz_Limit) {
        // Blank or zero-like content, including "0", gives "".
        if (isBlankOrZero(content)) {
            return "";
        }
        if (content.length() > sz_Limit) {
            // The length counts UTF-16 chars, so a truncated result is sz_Limit plus three
            // characters long. A negative limit makes substring throw.
            content = content.substring(0, sz_Limit) + "...";
        }
        return content;
    }

    public static String formatFixedDecimals(double target, int scale) {
        if (scale < 0) {
            String error = "The   scale   must   be   a   positive   integer   or   zero";
            throw new IllegalArgumentException(error);
        }
        // Builds "0" followed by scale zeros after a point, for example "0.00" for scale 2. So 3.5
        // prints "3.50". DecimalFormat rounds half even by default, so 0.125 prints "0.12".
        String pattern = "0";
        if (scale == 0) {
            return new DecimalFormat(pattern).format(target);
        }
        pattern += ".";
        for (int i = 0; i < scale; i++) {
            pattern += "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(target);

    }

    public static String formatAreaValue(float size, AreaType type) {
        float value = size;
        if (type == AreaType.T0) {
            value = Math.round(value);
        } else if (type == AreaType.T1) {
            // Rounds in float arithmetic, so 12.34 with T1 becomes round(123.4) / 10 = 12.3 and
            // prints "12.3". Whole results print without a decimal part.
            value = (float) ((float) Math.round(value * 10) / (double) 10);
        } else if (type == AreaType.T2) {
            value = (float) ((float) Math.round(value * 100) / (double) 100);
        }
        float res = value % 1;
        if (res == 0) {
            return String.valueOf((int) value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * 对TextView按原尺寸设置左侧drawable
     *
     * @param TextView
     * @param drawableId
     */
    public static void setLeftDrawable(TextView TextView, int drawableId) {
        Drawable drawable = TextView.getContext().getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. The call also clears the top, right and bottom drawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView.setCompoundDrawables(drawable, null, null, null);
    }

    public static double roundOneDecimal(double data) {
        double value = data;
        try {
            DecimalFormat df = new DecimalFormat("#.#"); // 保留一位小数点
            // "#.#" rounds half even in the default locale. Where the decimal separator is a
            // comma, Double.valueOf fails and the input comes back unrounded.
            value = Double.valueOf(df.format(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 对TextView设置右侧drawable
     *
     * @param TextView
     * @param drawableId
     */
    public static void setRightDrawable(TextView TextView, int drawableId) {
        Drawable drawable = TextView.getContext().getResources().getDrawable(drawableId);
        // As with setLeftDrawable, this replaces all four compound drawables, so any left, top or
        // bottom drawable is cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 对浮点保留两位小数，四舍五入
     */
    public static String formatTwoDecimals(double price) {
        String value;
        try {

            // Always at least one integer digit and exactly two decimals, rounded half even. So
            // 2.5 prints "2.50" and 0.125 prints "0.12". The separator follows the default locale.
            DecimalFormat df = new DecimalFormat("######0.00"); // 保留两位小数点
            value = df.format(price);

        } catch (Exception e) {
            e.printStackTrace();
            value = price + "";
        }
        return value;
    }

    public static double[] parseDoublePair(String value) {
        // Needs exactly two comma-separated numbers. Zero-like text, any other count of parts, or
        // a parse failure returns null.
        if (isNotBlankOrZero(value)) {
            String[] ll = value.split(",");
            if (ll != null && ll.length == 2) {
                try {
                    return new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 对浮点保留4位小数，四舍五入
     */
    public static double roundFourDecimals(double price) {
        double value;
        try {

            DecimalFormat df = new DecimalFormat("#.####"); // 保留四位小数点
            // Rounds half even and drops trailing zeros. In locales that use a comma decimal
            // separator, Double.valueOf cannot read the result, and the unrounded input is
            // returned. calculateDistance and getExifLocation depend on this rounding.
            value = Double.valueOf(df.format(price));

        } catch (Exception e) {
            e.printStackTrace();
            value = price;
        }
        return value;
    }

    public static double[] parseDoubleArray(String str) {
        if (isBlankOrZero(str)) {
            return null;
        }
        String[] ll = str.split(",");

        int size = ll.length;
        if (ll != null && ll.length > 0) {

            // The array has at least two slots, and only the first two are parsed. So "5" gives
            // {5, 0} and "1,2,3" gives {1, 2, 0}. Unparseable parts become 0.
            double price[] = new double[Math.max(size, 2)];

            price[0] = parseDoubleOrZero(ll[0]);
            price[1] = size > 1 ? parseDoubleOrZero(ll[1]) : 0;

            return price;
        } else {
            return null;
        }
    }

    public static double parseRoundedDouble(String str) {
        DecimalFormat df = new DecimalFormat("#.####");
        double price = 0;
        try {
            // Unlike parseDoubleOrZero, there is no blank check. Null or invalid text logs and
            // returns 0, and valid text is rounded like roundFourDecimals.
            price = Double.valueOf(df.format(Double.parseDouble(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when larger text is chosen.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 将10分制的评分换算成以0.5星为步长的5星制星级（向上取到下一个半星）
     *
     * @param rating
     */
    public static float getStarRating(float rating) {
        // Each band (n, n+1] of the 10-point score maps to (n + 1) / 2 stars, so 6.2 gives 3.5.
        // Anything above 9 gives 5.
        if (rating == 0) {
            return 0;
        } else if (rating > 0 && rating <= 1) {
            return 0.5f;
        } else if (rating > 1 && rating <= 2) {
            return 1f;
        } else if (rating > 2 && rating <= 3) {
            return 1.5f;
        } else if (rating > 3 && rating <= 4) {
            return 2f;
        } else if (rating > 4 && rating <= 5) {
            return 2.5f;
        } else if (rating > 5 && rating <= 6) {
            return 3f;
        } else if (rating > 6 && rating <= 7) {
            return 3.5f;
        } else if (rating > 7 && rating <= 8) {
            return 4f;
        } else if (rating > 8 && rating <= 9) {
            return 4.5f;
        } else {
            return 5f;
        }
    }


    // ---- names the list and map screens call ----

    /** The saved search (order) chosen elsewhere, to apply when the list screen shows next. */
    public static String selectedOrderId;

    /**
     * These short checks and the parse and dp aliases below delegate to the helpers above.
     * isEmpty, unlike isBlankOrZero, treats "0", "--" and whitespace as non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotBlank(String str) {
        // Whitespace-only text counts as blank here, but "0" and "null" do not.
        return str != null && str.trim().length() > 0;
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyArrayList(ArrayList list) {
        return isEmptyList(list);
    }

    public static int parseInt(String str) {
        return parseIntOrZero(str);
    }

    public static int stringToInt(String str) {
        return parseIntOrZero(str);
    }

    public static float parseFloat(String str) {
        return parseFloatOrZero(str);
    }

    public static double parseDouble(String str) {
        return parseDoubleOrZero(str);
    }

    public static double toDouble(String str) {
        return parseDoubleOrZero(str);
    }

    public static int doubleToInt(double d) {
        return (int) d;
    }

    /** A number above zero ("-1", blank and 0 mean "not set"). */
    public static boolean isValidNumber(String str) {
        return parseDoubleOrZero(str) > 0;
    }

    /** "a,b" as two numbers, or null. */
    public static double[] parseGps(String gps) {
        return parseDoublePair(gps);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static String formatScore(float score) {
        // One decimal, rounded half even with the default locale's separator. So 7.25 prints
        // "7.2".
        return new DecimalFormat("0.0").format(score);
    }

    /** Emoji or punctuation other than - and _ (names of saved searches may not hold them). */
    public static boolean containsIllegalChars(String str) {
        // Null counts as illegal. Letters, digits, whitespace, "_" and "-" are allowed in any
        // script, so "Home-2" passes and "a.b" fails.
        return str == null || containsEmoji(str) || Pattern.compile("[^\\p{L}\\p{N}\\s_\\-]").matcher(str).find();
    }

    /** Up to two decimals, without a trailing ".0" for whole values. */
    public static String formatDecimal(double decimal) {
        return formatDecimal(decimal, 2);
    }

    public static String formatDecimal(String decimal) {
        // Blank or zero-like text parses to 0 and prints "0".
        return formatDecimal(parseDoubleOrZero(decimal), 2);
    }

    public static String formatPrice(double price) {
        // Unlike the three-argument formatPrice, this adds no unit and no padding, so 12.0 prints
        // "12" and 12.5 prints "12.5".
        return formatDecimal(price, 2);
    }
}
