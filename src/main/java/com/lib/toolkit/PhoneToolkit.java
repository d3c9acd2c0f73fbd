/*
 * Checks whether a string looks like a mobile number with a listed three-digit prefix, and places
 * a direct call to a number. The check strips any "+86" and everything before it, then a leading
 * "86", then a leading "0". It needs exactly eleven characters left and accepts the first prefix
 * match across three lists. Digits themselves are not checked.
 */
package com.lib.toolkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 手机工具类
 * 
 */
public class PhoneToolkit {
	/**
	 * 判断输入的电话号码格式是否正确
	 * 
	 * @param tel
	 * @return true、false
	 */
	public static boolean isPhoneNumberFormatRight(String tel) {
		if (tel == null || tel.length() == 0) {
			return false;
		}

		String yidong[] = { "134", "135", "136", "137", "138", "139", "150", "151", "157", "158",
				"159", "187", "188" };
		String liantong[] = { "130", "131", "132", "152", "155", "156", "185", "186" };
		String dianxin[] = { "133", "153", "180", "189", "1349" };

		String checktel = null;
		int len = tel.length();
		// Input shorter than eleven characters fails before any prefix is stripped.
		if (len < 11) {
			return false;
		}

		checktel = tel;

		int pos = -1;
		{
			// For "+8613812345678", the text after "+86" is "13812345678". That is eleven
			// characters starting with "138", so it passes.
			if ((pos = checktel.indexOf("+86")) != -1) {
				checktel = checktel.substring(pos + 3);
			}

			if (checktel.startsWith("86")) {
				checktel = checktel.substring(2);
			}

			if (checktel.startsWith("0")) {
				checktel = checktel.substring(1);
			}

			if (checktel.length() != 11) {
				return false;
			}
		}

		len = yidong.length;
		for (int i = 0; i < len; i++) {
			if (checktel.startsWith(yidong[i])) {
				return true;
			}
		}

		len = liantong.length;
		for (int i = 0; i < len; i++) {
			if (checktel.startsWith(liantong[i])) {
				return true;
			}
		}

		len = dianxin.length;
		for (int i = 0; i < len; i++) {
			if (checktel.startsWith(dianxin[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 给指定的电话号码拨打电话（直接打出去）
	 * 
	 * @param context
	 * @param phoneNum
	 */
	public static void makeDialTo(Context context, String phoneNum) {
		if (context != null && phoneNum != null) {
			try {
				// The CALL action places the call without a dialer step. Any failure to start it,
				// such as a missing permission, is only printed.
				Intent telIntent = new Intent("android.intent.action.CALL", Uri.parse("tel: "
						+ phoneNum));
				context.startActivity(telIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
