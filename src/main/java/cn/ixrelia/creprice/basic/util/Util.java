/*
 * Static helpers shared across the app, with no instances. The client identity is taken from the
 * installed package name through getAppPackageName and getClientCity, and the per-client key and
 * id getters switch on it. The number helpers turn loose strings into numbers, treating
 * placeholder text such as "--" as zero, and format amounts into 万/亿/万亿 units through
 * formatWithUnit. The class also keeps public mutable static state, including provinces for
 * findCityInfo, a cached ConnectivityManager and one scheduler. AppContext.context must be set
 * before any client lookup, and provinces must be filled before findCityInfo runs.
 */
package cn.ixrelia.creprice.basic.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lib.util.Constants;
import cn.ixrelia.creprice.basic.app.AppContext;
import cn.ixrelia.creprice.basic.entity.CityInfo;
import cn.ixrelia.creprice.basic.entity.DistrictInfo;
import cn.ixrelia.creprice.basic.entity.ProvinceInfo;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static int version = 0;
    /** The address of the new version's apk, saved when its download starts. */
    public static String versionUrl = "";

    public static String videoType = "video";

    /**
     * Three area levels. Nothing in this class reads them.
     */
    public enum AreaType {
        T0,
        T1,
        T2
    }

    public static String lastResult = "";
    public static String defaultText = "";
    public static String defaultSuffix;
    /**
     * The province → city → district tree that findCityInfo walks; it must be assigned before that
     * method is called.
     */
    public static ArrayList<ProvinceInfo> provinces;
    /**
     * Cached by the first isNetworkAvailable call and reused afterwards, whatever Context later
     * calls pass.
     */
    private static ConnectivityManager connectivityManager;

    /**
     * Matches one or more characters in the CJK Unified Ideographs range U+4E00–U+9FA5.
     */
    public static Pattern chinesePattern;

    static {
        Pattern.compile("\t|\r|\n");
        Pattern.compile("^\\d{4}\\.?\\d{0,2}$");
        chinesePattern = Pattern.compile("[\u4e00-\u9fa5]+");
        Pattern.compile("^[\\x00-\\xFF]+$");
    }


        /**
         * Reads the running app's own package name through AppContext.context, which must already
         * be set; returns "" if the lookup fails.
         */
        public static String getAppPackageName() {
            String packname;
            PackageManager pm = AppContext.context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(AppContext.context.getPackageName(), 0);
                packname = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            return packname;
        }


    public static Constants.client_city getClientCity() {
        // An empty name from a failed lookup matches none of the branches, so it also lands in the
        // fallback.
        String appPackageName = getAppPackageName();
        // Unknown packages fall back to ixrelia.
        if(appPackageName.equals("cn.ixrelia.fytpersonal")) {
            return Constants.client_city.ixrelia;
        }else if(appPackageName.equals("cn.ixrelia.bank")) {
            return Constants.client_city.bank;
        }else if(appPackageName.equals("com.fytIntro")) {
            return Constants.client_city.intro;
        }else if(appPackageName.equals("cn.ixrelia.creprice")) {
            return Constants.client_city.creprice;
        }else if(appPackageName.equals("com.belvetra.housekeeper")) {
            return Constants.client_city.fangjiaguanjia;
        }
        else {
            return Constants.client_city.ixrelia;
        }
    }

    public static String getClientAppKey() {
        // The bank and ixrelia clients have no case here and get the default key.
        switch (getClientCity()) {
            case intro:
                return "YOUR_INTRO_APP_KEY";
            case creprice:
                return "YOUR_CREPRICE_APP_KEY";
            case fangjiaguanjia:
                return "YOUR_FANGJIAGUANJIA_APP_KEY";
            case lvdi:
                return "YOUR_LVDI_APP_KEY";
            case jinzheng:
                return "YOUR_JINZHENG_APP_KEY";
            default:
                return "YOUR_DEFAULT_APP_KEY";
        }
    }

    public static String getAppKey() {
        return getClientAppKey();
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The apiKey the request parameters start from (UrlParams.createParams). */
    public static String getBaseParams() {
        return getClientAppKey();
    }

    public static String getWeixinAppId(){
        String weixinAppId = null;
        // Only three clients have an id; every other client gets "", not null.
        switch (getClientCity()) {
            case ixrelia:
                weixinAppId = "YOUR_IXRELIA_WEIXIN_APP_ID";
                break;
            case creprice:
                weixinAppId = "YOUR_CREPRICE_WEIXIN_APP_ID";
                break;
            case fangjiaguanjia:
                weixinAppId = "YOUR_FANGJIAGUANJIA_WEIXIN_APP_ID";
                break;
            default:
                weixinAppId = "";
                break;
        }
        return weixinAppId;
    }

    public static String getAppId(){
        String iOSAppId = null;
        // Same client split as getWeixinAppId: unmatched clients get "".
        switch (getClientCity()) {
            case ixrelia:
                iOSAppId = "YOUR_IXRELIA_APP_ID";
                break;
            case creprice:
                iOSAppId = "YOUR_CREPRICE_APP_ID";
                break;
            case fangjiaguanjia:
                iOSAppId = "YOUR_FANGJIAGUANJIA_APP_ID";
                break;
            default:
                iOSAppId = "";
                break;
        }
        return iOSAppId;
    }

    /**
     * Returns false when there is no active network or when any step throws, so a missing service
     * never reaches the caller as an exception.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            if (connectivityManager == null)
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null)
                available = connectivityManager.getActiveNetworkInfo().isAvailable();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return available;
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 15dp gives 22.5
     * + 0.5 = 23.
     */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param path 根据路径创建文件夹
     */
    public static void makeDirs(String path) {
        File folder = new File(path);
        if (!folder.exists()) {//判断folder文件夹是否存在
            makeDirs(folder.getParent());//判断folder文件夹的上一级目录是否存在,不存在创建上一级目录
            folder.mkdir();//创建一级文件目录
        }
    }

    /**
     * 将数值转换为带有单位的文字
     */
    public static String formatMoneyCn(double input) {
        // The input is divided by 10^4 three times, and the largest quotient above 1 picks the
        // unit. 123456789 gives val2 = 1.2345…, so the result is "1.23亿". Exactly 10000 gives val1
        // = 1, which is not above 1, so the raw value goes to formatWithUnit, whose top band
        // returns "1万".
        double base = 10000;
        double val1 = input / base;
        double val2 = val1 / base;
        double val3 = val2 / base;

        if (val3 > 1) {
            int round = (int) Math.round(val3);
            return round + "万亿";
        }

        if (val2 > 1) {
            return formatWithUnit(val2, "亿", "万亿");
        }

        if (val1 > 1) {
            return formatWithUnit(val1, "万", "亿");
        }

        return formatWithUnit(input, "", "万");
    }

    /**
     * 保留4位小数
     */
    public static double roundFourDecimals(double num) {
        try {
            // "#.####" keeps up to four decimals with DecimalFormat's default half-even rounding.
            // If the formatted text cannot be parsed back by Double.valueOf, the catch returns the
            // input unchanged.
            DecimalFormat df = new DecimalFormat("#.####");
            String result = df.format(num);
            return Double.valueOf(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return num;
        }
    }

    /**
     * 解析字符串并保留4位小数，失败时返回0
     */
    public static double parseRoundFourDecimals(String numStr) {
        try {
            DecimalFormat df = new DecimalFormat("#.####");
            // Unparseable text and null both end in the catch and yield 0.
            String result = df.format(Double.parseDouble(numStr));
            return Double.valueOf(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * 转换价格
     */
    public static String formatPriceString(String priceStr) {
        // Empty-value strings such as "--" or "0.00" parse to 0, so they format as "" rather than
        // "0.00". Other amounts follow the same unit scaling as formatMoneyCn.
        double input = parseDoubleSafe(priceStr);
        if (input == 0)
            return "";
        double base = 10000;
        double val1 = input / base;
        double val2 = val1 / base;
        double val3 = val2 / base;

        if (val3 > 1) {
            int round = (int) Math.round(val3);
            return round + "万亿";
        }

        if (val2 > 1) {
            return formatWithUnit(val2, "亿", "万亿");
        }

        if (val1 > 1) {
            return formatWithUnit(val1, "万", "亿");
        }

        return formatWithUnit(input, "", "万");
    }

    /**
     * 根据单位格式化数值
     */
    public static String formatWithUnit(double val, String unit, String high) {
        // Each threshold sends a value that would round up into the next band on to that band. At
        // two decimals 9.996 would print as "10.00", so it goes to the one-decimal band and prints
        // "10.0". Likewise, 99.96 prints as "100".
        if (val < 9.995) {
            return formatDecimal(BigDecimal.valueOf(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), 2) + unit;
        }
        if (val < 99.95) {
            return formatDecimal(BigDecimal.valueOf(val).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(), 1) + unit;
        }
        if (val < 9995) {
            // From 99.95 upward the value is rounded to a whole number and passed through
            // NumberTextUtil.formatNumber.
            return NumberTextUtil.formatNumber(formatDouble(val, 0)) + unit;
        }

        // From 9995 upward the value is shown as one of the next unit up, e.g. 9999万 becomes "1亿".
        return "1" + high;
    }


    /**
     * Returns a fresh CityInfo rather than the stored object, or null when no city code matches.
     * The outer loops keep scanning after a match, so the last city with that code decides the
     * result.
     */
    public static CityInfo findCityInfo(String cityId, String distId) {
        CityInfo cityInfo = null;
        for (ProvinceInfo provinceInfo : provinces) {
            ArrayList<CityInfo> cityInfos = provinceInfo.getCitys();
            for (CityInfo info : cityInfos) {
                if (cityId.equals(info.getCityCode())) {
                    cityInfo = new CityInfo();
                    cityInfo.setCityCode(info.getCityCode());
                    cityInfo.setCityName(info.getCityName());
                    // With no districts or no distId, only the city code and name are filled in.
                    if (isArrayListEmpty(info.getDists()) || TextUtils.isEmpty(distId)) {
                        break;
                    } else {
                        for (DistrictInfo districtInfo : info.getDists()) {
                            // A district is matched when its code contains distId, not only when
                            // the two are equal. The province id is set only when such a district
                            // is found.
                            if (districtInfo.getDistCode().contains(distId)) {
                                cityInfo.setDistId(districtInfo.getDistCode());
                                cityInfo.setDistName(districtInfo.getDistName());
                                cityInfo.setProvinceId(info.getProvinceId());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return cityInfo;
    }

    /**
     * 判断value是否为空
     */
    public static boolean isEmptyValue(String value) {
        // All checks apply after trimming, so "  0.0 " counts as empty. Only the listed spellings
        // count: "0.000" is not empty.
        return ((value == null) || TextUtils.isEmpty(value.trim()) || "--".equals(value.trim()) || "0".equals(value.trim()) || "0.0".equals(value.trim()) || "0.00".equals(value.trim()) || "null".equals(value.trim()));
    }

    public static boolean isArrayListEmpty(ArrayList<?> array) {
        return array == null || array.size() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmptyValue(String value) {
        return !isEmptyValue(value);
    }


    /**
     * Tries an int parse first. Text such as "12.7" falls back to a double parse and is truncated
     * toward zero, giving 12. Empty values and unparseable text give 0.
     */
    public static int parseInt(String strStrNum) {
        int intNum = 0;
        if (isEmptyValue(strStrNum))
            return intNum;
        try {
            intNum = Integer.parseInt(strStrNum.trim());
        } catch (Exception e) {
            e.printStackTrace();

            try {
                double doubleNum = Double.parseDouble(strStrNum.trim());
                intNum = (int) doubleNum;
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                intNum = 0;
            }
        }

        return intNum;
    }

    public static double parseDoubleSafe(String strStrNum) {
        double doubleNum = 0;
        if (isEmptyValue(strStrNum))
            return 0;
        try {
            doubleNum = Double.parseDouble(strStrNum.trim());
        } catch (Exception e) {
            e.printStackTrace();
            doubleNum = 0;
        }

        return doubleNum;
    }

    public static float parseFloatSafe(String strStrNum) {
        float floatNum = 0;
        if (isEmptyValue(strStrNum))
            return 0;
        try {
            floatNum = Float.parseFloat(strStrNum.trim());
        } catch (Exception e) {
            e.printStackTrace();
            floatNum = 0;
        }

        return floatNum;
    }

    /**
     * Parses through parseDoubleSafe, so empty values and bad text give 0, then truncates: "7.9"
     * gives 7 and "-7.9" gives -7.
     */
    public static int toIntViaDouble(String strStrNum) {
        double doubleNum = 0;
        if (isEmptyValue(strStrNum))
            return 0;
        try {
            doubleNum = parseDoubleSafe(strStrNum.trim());
        } catch (Exception e) {
            e.printStackTrace();

            try {
                doubleNum = Double.parseDouble(strStrNum.trim());
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                doubleNum = 0;
            }
        }

        return (int) doubleNum;
    }

    /**
     * Unlike parseDoubleSafe, this skips the empty-value checks. Null makes Double.parseDouble
     * throw NullPointerException, which the catch turns into 0.
     */
    public static double parseDouble(String strStrNum) {
        double doubleNum = 0;
        try {
            doubleNum = Double.parseDouble(strStrNum);
        } catch (Exception e) {
            e.printStackTrace();
            doubleNum = 0;
        }

        return doubleNum;
    }

    /**
     * The optional varargs value is the fallback for empty or unparseable input, and 0 is used
     * when it is absent. Commas are removed first, so "1,234" in radix 10 gives 1234.
     */
    public static int parseIntWithRadix(String strStrNum, int radix, int... defaultValue) {
        int intNum = defaultValue != null && defaultValue.length > 0 ? defaultValue[0] : 0;
        try {
            if (strStrNum == null || strStrNum.length() == 0) {
                return intNum;
            }
            intNum = Integer.parseInt(strStrNum.replaceAll("[,]", ""), radix);
        } catch (Exception e) {
            e.printStackTrace();
            intNum = defaultValue != null && defaultValue.length > 0 ? defaultValue[0] : 0;
        }

        return intNum;
    }


    /**
     * Math.round(float) rounds half toward positive infinity, so 2.5f gives 3.0f and -2.5f gives
     * -2.0f.
     */
    public static float roundFloat(float f) {//四舍五入
        return Math.round(f);
    }

    //四舍五入
    public static String formatRounded(String value) {
        // Placeholder values give "" instead of "0". Otherwise the value is rounded to a whole
        // number and formatted with the default locale's grouping, so "1234.6" gives "1,235" in
        // locales that group with commas.
        if (isEmptyValue(value))
            return "";
        float input = parseFloatSafe(value);
        float val = (float) Math.round((double) input);
        return DecimalFormat.getNumberInstance().format(val);
    }

    //按指定小数位数格式化数字
    public static String formatDecimal(double val, int digit) {
        // For digit 3 the loop builds the pattern "0.000". The formatting keeps trailing zeros and
        // uses DecimalFormat's default half-even rounding.
        if (digit < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        if (digit == 0) {
            return new DecimalFormat("0").format(val);
        }

        String st = "0.";
        for (int i = 0; i < digit; i++) {
            st += "0";
        }

        return new DecimalFormat(st).format(val);

    }

    public static String formatDouble(double input, int digit) {
        // new BigDecimal(double) works on the exact binary value, so inputs just below a half,
        // such as 2.675 at two digits, round down to 2.67.
        double val = (new BigDecimal(input)).setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();

        int intVal = (int) val;
        if (intVal == val) {
            return formatDecimal(intVal, digit);
        } else {
            return formatDecimal(val, digit);
        }
    }

    public static float getFloat(JSONObject jsonObject, String key) {
        try {
            float f = 0;
            if (jsonObject.has(key)) {
                // A missing key gives 0. A value that is present but not numeric throws
                // JSONException, and the catch turns that into 0 as well.
                f = (float) jsonObject.getDouble(key);
            }
            return f;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int getInt(JSONObject jsonObject, String key) {
        try {
            int i = 0;
            if (jsonObject.has(key)) {
                // The value is read as text and passed through parseInt, so "3.9" gives 3 and "--"
                // gives 0.
                i = parseInt(jsonObject.getString(key));
            }
            return i;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String getString(JSONObject jsonObject, String key) {
        String i = "";
        try {
            if (jsonObject.has(key)) {
                // A missing key leaves the result as "".
                i = jsonObject.getString(key);
            }
            return i;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return i;
    }

    public static void ignore(Object object) {
    }

    public static String readAssetFile(Context context, String fileName) {
        try {
            // The whole stream is read in one call sized by available() and decoded as UTF-8. On
            // any failure a fixed message text is returned instead of throwing.
            InputStream ims = context.getAssets().open("" + fileName);

            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
    }

    /**
     * Returns null for null input, and also when no non-empty pieces are left. Empty pieces are
     * dropped: "a,,b," split on "," gives ["a","b"]. A null or empty separator returns the whole
     * input as the only element.
     */
    public static String[] splitString(String input, String separator) {
        if (input == null)
            return null;
        Vector<String> v = new Vector<String>();
        int startIndex = 0;
        if (separator == null || separator.length() == 0) {
            v.add(input);
            startIndex = input.length();
        } else {
            int pos = input.indexOf(separator);
            int length = input.length();
            while (true) {
                if (pos == -1)
                    break;
                String temp = input.substring(startIndex, pos);
                if (temp.length() != 0)
                    v.add(temp);
                startIndex = pos + separator.length();
                pos = input.indexOf(separator, startIndex);
                // Stops once the index passes the end, so a trailing separator adds no final empty
                // piece.
                if (startIndex >= length)
                    break;
            }
            if (startIndex < length)
                v.add(input.substring(startIndex));
        }
        if (v.isEmpty()) {
            return null;
        } else {
            String output[] = new String[v.size()];
            v.toArray(output);
            return output;
        }
    }

    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo packinfo = pManager.getPackageInfo(context.getPackageName(), 0);
            version = packinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getVipCode(String level) {
        // Level "11" and any unmatched level, including null, map to vip_c1.
        if ("11".equalsIgnoreCase(level)) {
            return "vip_c1";
        }
        if ("21".equalsIgnoreCase(level)) {
            return "vip_c2";
        }
        if ("22".equalsIgnoreCase(level)) {
            return "vip_c3";
        }
        return "vip_c1";
    }

    /**
     * Returns "" both when the version name is missing and when the package lookup throws, since
     * the variable keeps its initial "".
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packagemanager = context.getPackageManager();
            PackageInfo packageinfo = packagemanager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageinfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns false for a null view or an unavailable input service; otherwise returns the result
     * of hideSoftInputFromWindow.
     */
    public static boolean hideKeyboard(View v) {
        if (v == null) return false;
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return false;
        return inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Finds this process by matching its pid in the running-process list; returns null when
     * nothing matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Same pid match as getProcessName, but it first returns null for a null context.
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 判断Activity是否位于栈顶
     *
     * @param activityName Activity的全名(带类名和包名)
     */
    public static boolean isActivityTop(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is read, and its top activity's class name is compared with
        // the full name given.
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            if (activityName.equals(tasks.get(0).topActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static ScheduledExecutorService scheduler = null;
    static {
        // Daemon threads do not keep the process alive. With a core size of 1, every task on this
        // shared scheduler runs one at a time on a thread named example-schedule-pool-N.
        BasicThreadFactory namedThreadFactory = new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build();
        scheduler = new ScheduledThreadPoolExecutor(1,namedThreadFactory);

    }

    public static int currentIndex = -1;
}
