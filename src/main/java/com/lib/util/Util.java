/*
 * Static helpers shared across the app. They cover lenient parsing and formatting of numeric text:
 * parsers fall back to 0, values are rounded to fixed decimals or grouped, and large values are
 * scaled to ten-thousands with a 万 suffix. There are also emptiness checks that treat "--" and
 * "null" text as empty, screen and density conversion, package and device queries, file and asset
 * helpers, and pinyin conversion. Many formatters are built on isEmpty, pareFloat/pareDouble and
 * get2XiaoShu. Public static fields hold app-wide state, and getClient reads ctx.
 */
package com.lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlezo.entity.ProvinceInfo;
import com.lib.util.LC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Util {
	/**
	 * Filled in on the first checkNetwork call and reused after that.
	 */
	private static ConnectivityManager cwjManager;
	/**
	 * App-wide context; getClient prefers it over the application instance.
	 */
	public static Context ctx;
	public static boolean isFirstStart = true;
	public static String mPhotoCacheFileName = "";
	public static ArrayList<ProvinceInfo> provincelist;
	
	public static String type="video";
	public static int weixinFlag;
	
	public static String citycode="";
	public static String cityname="";
	public static String download_url = "";
	public static String jiage, jiage_ha, zujin_jiage, zujin_ha;
	public static int flag = 1;
	public static boolean city_tmp, FIRST_START_NAVIGATION = true;
	public static boolean condition_price_click, condition_location_click;

	/**
	 * 转换成带涨跌箭头的百分比
	 * @param n
	 * @return
	 */
	public static String toBaiFen(String n) {
		// The fraction is scaled to a percent, for example "0.123" gives roughly "↑ 12.30%". Zero,
		// empty or "--" text gives "".
		if (notEmpty(n)) {
			float y = Float.parseFloat(n);
			if (y > 0)
				return "↑ " + get2XiaoShu(String.valueOf(Math.abs(y) * 100)) + "%";
			if (y < 0)
				return "↓ " + get2XiaoShu(String.valueOf(Math.abs(y) * 100)) + "%";
		}
		return "";
	}

	public static String getAppKey(){
		return "YOUR_APP_KEY";
	}
	
	/**
	 * Returns false for a null view or when no input method service is available; otherwise it
	 * returns what the service reports.
	 */
	public static boolean hideInputKeyboard(View paramView) {
		if (paramView == null) return false;
		Context context = paramView.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null) return imm.hideSoftInputFromWindow(paramView.getWindowToken(), 0); 
		return false;
	}

	
	public static int getScreenWidth(Activity ctx) {
		return getScreen(ctx)[0];
	}

	public static int getScreenHeight(Activity ctx) {
		return getScreen(ctx)[1];
	}

	public static int[] getScreen(Activity ctx) {
		int[] size = null;
		// If the window manager can't be reached, a fixed fallback size is returned instead.
		try {
			WindowManager wm = ctx.getWindowManager();
			Display dsp = wm.getDefaultDisplay();
			int width = dsp.getWidth();
			int height = dsp.getHeight();
			size = new int[] { width, height };
		} catch (Exception e) {
			e.printStackTrace();
			size = new int[] { 720, 1280 };
		}
		return size;
	}
	/**
	 * 四舍五入保留4位小数
	 * @param number
	 * @return
	 */
	public static double get4XiaoShu(double number) {
		try {
			// For example, 3.14159 formats as "3.1416" and is parsed back to 3.1416. If formatting
			// or parsing throws, the input is returned unchanged.
			DecimalFormat df = new DecimalFormat("#.####");
			number = Double.valueOf(df.format(number));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return number;
	}
	
	public static double get1XiaoShu(double number) {
		try {
			// "#.#" keeps at most one decimal, rounding half-even as get4XiaoShu does.
			DecimalFormat df = new DecimalFormat("#.#");
			number = Double.valueOf(df.format(number));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return number;
	}

	public static String get4XiaoShu(String number) {
		try {
			// For example, "3.14159" gives "3.1416" and "5" gives "5.0" through String.valueOf.
			// Text that can't be parsed is returned as it was given.
			DecimalFormat df = new DecimalFormat("#.####");
			double d = Double.parseDouble(number);
			double f = Double.valueOf(df.format(d));

			number = String.valueOf(f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return number;

	}

	/*
	 * 四舍五入保留两位小数
	 */
	public static String get2XiaoShu(String number) {
		try {
			// "#.00" always prints two decimals but no leading zero, so 0.5 gives ".50" and 12.3
			// gives "12.30".
			DecimalFormat df = new DecimalFormat("#.00");
			double d = Double.parseDouble(number);
			number = df.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;

	}

	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Only a fully mounted state counts; a read-only mount gives false.
		if (!Environment.MEDIA_MOUNTED.equals(status)) {
			return false;
		}
		return true;
	}

	public static boolean isBackground(Context context) {
		boolean isBackground = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// The first process named like the package decides. Any importance other than 100 counts
		// as background, and false is returned when no process matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace ="+appProcess.importance+",context.getClass().getName()="+context.getClass().getName());
				if (appProcess.importance != 100) {
					Log.i(context.getPackageName(), "处于后台"
							+ appProcess.processName);
					isBackground = true;
				} else {
					Log.i(context.getPackageName(), "处于前台"
							+ appProcess.processName);
					isBackground = false;
				}
				break;
			}
		}
		return isBackground;
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect. Recycling happens after
		// compression, so the bytes are already in the stream.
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

	public static String getCurrentTime(String dateFormat) {
		// The pattern is applied in the default locale.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(dateFormat);
		return sDateFormat.format(new Date());
	}

	public static void deleteFile(File file) {
		if (file.exists()) {
			// The recursion goes depth-first and deletes only regular files.
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
	}
	/**
	 * 把float类型数据四舍五入,不带小数位
	 *
	 * @param original
	 * @return
	 */
	public static String quzhengqianwei(float original) {
		// Math.round gives an int here, and the default-locale NumberFormat adds grouping, so
		// 12345.6 gives "12,346" in locales that group with commas.
		float f = original;
		f = Math.round(f);
		NumberFormat fnum = DecimalFormat.getNumberInstance();
		return fnum.format(f);
	}
	
	/**
	 * 把字符串转int并且商城保留整数的数字，是去掉小数点
	 * 
	 * @param or
	 * @return
	 */
	public static String quzhengqianwei(String or) {
		if (Util.isEmpty(or))
			return "";
		// Empty or unparseable text becomes 0 through pareFloat, so it formats as "0".
		double ft = pareFloat(or);
		float f = Math.round(ft);
		NumberFormat fnum = DecimalFormat.getNumberInstance();
		return fnum.format(f);
	}

	public static int dipToPix(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest. At density 1.5, 11dp gives 16.5 + 0.5 =
		// 17 pixels.
		int pix = (int) (dpValue * scale + 0.5f);
		return pix;
	}

	public static int pixToDip(Context context, float pixValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		int dip = (int) (pixValue / scale + 0.5f);
		return dip;
	}

	public static float pareFloat(String str) {
		float tmp = 0.0f;
		if (!isEmpty(str)) {
			try {
				tmp = Float.parseFloat(str.trim());
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}
		return tmp;
	}

	public static double pareDouble(String str) {
		double tmp = 0;
		if (!isEmpty(str)) {
			try {
				tmp = Double.parseDouble(str.trim());
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}
		return tmp;
	}

	public static int pareInt_Float(String str) {
		int tmp = 0;
		if (!isEmpty(str)) {
			try {
				// The text is parsed as a float and then truncated, so "3.9" gives 3, whereas
				// pareInt("3.9") fails and gives 0.
				tmp = (int) pareFloat(str.trim());
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}
		return tmp;
	}

	public static int pareInt(String str) {
		int tmp = 0;
		if (!isEmpty(str)) {
			try {
				tmp = Integer.parseInt(str.trim());
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}
		return tmp;
	}

	public static void ensureCacheDir(String fileName) {
		File f = new File(fileName);
		if (f != null && !f.exists()) {
			// Missing parents are created first, from the outermost down, before this directory.
			ensureCacheDir(f.getParent());
			f.mkdir();
		}
	}

	public static boolean checkNetwork(Context context) {
		boolean sign = false;
		try {
			if (null == cwjManager) {
				cwjManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			// A null active network means no connection, so sign stays false.
			if (null != cwjManager.getActiveNetworkInfo()) {
				sign = cwjManager.getActiveNetworkInfo().isAvailable();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return sign;
	}

	// 注意:任何用setNull进行处理代码必须写注解,说明为什么！！！
	public static void setNull(Object obj) {
	}

	/**
	 * 判断字符串是否为空,如果为null或-- 返回true,否则false
	 *
	 * @param empty
	 * @return 字符串是否为空
	 */
	public static boolean isEmpty(String empty) {
		// Besides null, this also covers blank text and anything that starts with "--" or "null"
		// after trimming, so "nullable" counts as empty.
		final boolean flg;
		if (null == empty) {
			flg = true;
		} else if (TextUtils.isEmpty(empty.trim())) {
			flg = true;
		} else if (empty.trim().startsWith("--")) {
			flg = true;
		} else if (empty.trim().startsWith("null")) {
			flg = true;
		} else {
			flg = false;
		}
		return flg;

	}

	public static boolean notEmpty(String empty) {
		return !isEmpty(empty);
	}

	/**
	 * 判断字符串是否相等
	 *
	 * @param strone
	 *            字符串1
	 * @param strtwo
	 *            字符串2
	 * @return 如果字符串相同或都为null返回true ,否则false
	 */
	public static boolean isEquals(String strone, String strtwo) {
		final boolean flg;
		if (null == strone && strtwo == null) {
			flg = true;
		} else if (null != strone && strtwo != null) {
			if (strone.equals(strtwo)) {
				flg = true;
			} else {
				flg = false;
			}
		} else {
			flg = false;
		}
		return flg;
	}

	/**
	 * 判断列表是否为空
	 *
	 * @param list
	 *            需要进行判断的列表
	 * @return 列表里没有任何对象或为null返回true,否则false
	 */
	public static boolean isListEmpty(List list) {
		final boolean flg;
		if (null == list) {
			flg = true;
		} else if (0 == list.size()) {
			flg = true;
		} else {
			flg = false;
		}
		return flg;
	}

	/**
	 * 判断列表是否为空
	 *
	 * @param list
	 *            需要进行判断的列表
	 * @return 列表里存在对象返回true,否则false
	 */
	public static boolean notListEmpty(List list) {
		return !isListEmpty(list);
	}

	/**
	 * Only the first reading of each character is taken, in lowercase, without tones and with ü
	 * written as v.
	 */
	public static String toPinYin(String hanzhis) {
		String newpy = "";
		char[] hanzhi = new char[hanzhis.length()];
		for (int i = 0; i < hanzhis.length(); i++) {
			hanzhi[i] = hanzhis.charAt(i);
		}

		String[] py;

		// 设置字母的输出格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 小写
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 没有音调数字
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 中文ü显示
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		try {
			// 得到互译结果
			for (int i = 0, len = hanzhi.length; i < len; i++) {
				py = PinyinHelper.toHanyuPinyinStringArray(hanzhi[i], format);// 把每个汉字的拼音都拿出来
				newpy += py[0].toString();// 把第一个音也就是大众的,给放进string里
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// 可能出现类型转换异常,打印异常消息
			e.printStackTrace();
		}
		newpy = newpy.trim();
		// Because the first reading is taken, two results are replaced with their intended
		// readings.
		if(newpy.equals("zhongqing"))
			newpy="chongqing";
		else if(newpy.equals("zhangsha"))
			newpy="changsha";
		return newpy;
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A missing or empty version name gives "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getPackageName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
			// This returns the application label; a fixed name is used when the label is empty.
			versionName = (String) pm.getApplicationLabel(ai);
			if (versionName == null || versionName.length() <= 0) {
				return "FangJiaHangQing";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;

	}
	public static int getVersionCode(Context cxt) {
	    int version = 0;

	    try {
	    	PackageManager pm = cxt.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
	        // Gives 0 when the package info can't be read.
	        version = pi.versionCode;
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	    return version;
	}

	/**
	 * 两次拿城市列表的时间差不小于5天
	 * @param now
	 * @param last
	 * @return
	 */
	public static boolean isCityListUpdate(Date now, Date last) {
		boolean upd = true;
		try {
			// Integer division drops partial days, so a gap of 4.9 days counts as 4 and gives
			// false. Null dates throw, are caught, and leave the result true.
			long day = (now.getTime() - last.getTime()) / 1000 / 60 / 60 / 24;
			if (day < 5)
				upd = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upd;
	}
	
	/**
	 * 转换成以万为单位
	 * @param string
	 * @return
	 */
	public static String toWan(String string) {
		// Only values strictly above 10000 are scaled: 25000 gives "2.5万", while 10000 gives
		// "10000.0".
		if (!Util.notEmpty(string))
			return "0";
		float forum=Float.parseFloat(string);
		if (forum>10000) 
			return forum/10000+"万";
		return ""+forum;
	}
	/**
	 * 转换成以万为单位 4舍5入
	 * @param forum
	 * @return
	 */
	
	public static String quzhengwanyuan(float forum) {
		// Rounds half up after scaling, so 15000 gives 1.5, which rounds to "2".
		float st=Math.round(forum/10000);
		 
		return DecimalFormat.getNumberInstance().format(st);
	}
		
	
	/**
	 * 12345 gives "1.23万", and 9999.7 is truncated to "9999".
	 */
	public static String to2XiaoShuWan(String string) {
		if (!Util.notEmpty(string))
			return "0";
		float forum=Float.parseFloat(string);
		if (forum>10000) 
			return Util.get2XiaoShu(""+(forum/10000))+"万";
		return ""+(int)forum;
	}
	/**
	 * 当数字<10000 保留2小数点
	 * @param string
	 * @return
	 */
	public static String get2XiaoShuToWan(String string) {
		// 12345 gives "1.23万", and 12.3 gives "12.30" through get2XiaoShu.
		final String defaultValue = "0";
		if (!notEmpty(string))
			return  defaultValue;
		String s;
		final float forum=Float.parseFloat(string);
		if (forum>10000) 
			s = Util.get2XiaoShu(""+(forum/10000))+"万";
		else 
			s = Util.get2XiaoShu(""+forum);
		return s;
	}
	
	/**
	 * 获取带千分位的数字
	 * @param number
	 * @param isZeroOnError
	 * @return
	 */
	public static String getFormatedNumber(int number, boolean isZeroOnError) {
		String str;
		// A zero with isZeroOnError set gives null. Otherwise "%,d" groups by the default locale,
		// for example 1234567 gives "1,234,567", and an I/O failure gives "0".
		if (0 == number && isZeroOnError) str = null;
		else {
		    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    try {
		        Formatter formater = new Formatter(baos, "UTF-8");
		        formater.format("%,d", number).flush();
		        str = baos.toString("UTF-8");
			    baos.close();
		        return str;
		    } catch (UnsupportedEncodingException e) {
		        e.printStackTrace();
				LC.e(e);
		    } catch (IOException e) {
		        e.printStackTrace();
				LC.e(e);
		    }
		    str = "0";
		}
	    return str;
	}

	/** Number text with grouping and at most two decimals; 0 gives null (callers show "--"). */
	public static String form(double number) {
		if (number == 0) return null;
		return new DecimalFormat("#,##0.##").format(number);
	}

	/** form for number text. */
	public static String form(String number) {
		// Empty or unparseable text parses to 0, so it also gives null.
		return form(pareDouble(number));
	}

	/** Number text with grouping and two decimals. */
	public static String form_2(double number) {
		// 1234.5 gives "1,234.50", and zero gives "0.00".
		return new DecimalFormat("#,##0.00").format(number);
	}

	public static boolean isEmptyZero(String str) {
		// "0" or " 0 " counts as empty, but "0.0" does not.
		return isEmpty(str) || str.trim().equals("0");
	}

	public static boolean notEmptyZero(String str) {
		return !isEmptyZero(str);
	}

	public static double getDouble(String str) {
		return pareDouble(str);
	}

	public static int pareInt_Double(String str) {
		return (int) pareDouble(str);
	}

	public static String getDoubleText(double d) {
		// Whole values print without a fraction, so 3.0 gives "3" while 3.5 gives "3.5".
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static int getIntegerFromString(String str, int radix, int defaultValue) {
		try {
			// Null text throws as well and is caught, so it also gives defaultValue.
			return Integer.parseInt(str.trim(), radix);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** Whole months from start to end. */
	public static int getMonth(Date start, Date end) {
		java.util.Calendar a = java.util.Calendar.getInstance();
		java.util.Calendar b = java.util.Calendar.getInstance();
		a.setTime(start);
		b.setTime(end);
		// For example, January 31 to March 15 gives 2 from the month fields. The day check then
		// drops it to 1 because 15 is less than 31.
		int months = (b.get(java.util.Calendar.YEAR) - a.get(java.util.Calendar.YEAR)) * 12
				+ b.get(java.util.Calendar.MONTH) - a.get(java.util.Calendar.MONTH);
		if (b.get(java.util.Calendar.DAY_OF_MONTH) < a.get(java.util.Calendar.DAY_OF_MONTH)) months--;
		return months;
	}

	/** The whole text of an asset, or null when it can't be read. */
	public static String readAssets(Context context, String fileName) {
		try {
			// Bytes are gathered whole before decoding, so a UTF-8 character split across reads
			// stays intact.
			java.io.InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The device's id, sent as the "sn" parameter. */
	public static String getAppID(Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/** Which client this build is, by its package name. */
	public static Constants.client_city getClient() {
		// When neither context is available the package name is "", so the last member is
		// returned.
		Context context = ctx != null ? ctx : com.lib.app.AppApplication.instance;
		String pkg = context == null ? "" : context.getPackageName();
		if (pkg.equals("cn.ixrelia.bank")) return Constants.client_city.bank;
		if (pkg.equals("com.fytIntro")) return Constants.client_city.intro;
		if (pkg.equals("com.belvetra.housekeeper")) return Constants.client_city.fangjiaguanjia;
		return Constants.client_city.ixrelia;
	}

	public static String getJsonString(org.json.JSONObject obj, String key) {
		// A missing key gives "", 0 or 0 in these getters.
		return obj.optString(key, "");
	}

	public static int getJsonInt(org.json.JSONObject obj, String key) {
		return obj.optInt(key, 0);
	}

	public static float getJsonFloat(org.json.JSONObject obj, String key) {
		return (float) obj.optDouble(key, 0);
	}

	public static boolean containsEmoji(String source) {
		for (int i = 0; i < source.length(); i++) {
			int cp = source.codePointAt(i);
			// Returns true as soon as one code point falls in any of the listed ranges, except the
			// single excluded value.
			if ((cp >= 0x1D000 && cp <= 0x1F77F) || (cp >= 0x2100 && cp <= 0x27FF && cp != 0x263B)
					|| (cp >= 0x2B05 && cp <= 0x2B07)) return true;
			// A supplementary code point takes two chars, so the index skips its low surrogate.
			if (cp > 0xFFFF) i++;
		}
		return false;
	}
}
