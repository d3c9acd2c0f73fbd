/*
 * Turns a delimited string into a map keyed by the global key list.
 */
package com.aldelix.fytperson.parse;

import com.lib.util.Constants;
import com.lib.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CommonStringParser {
	private static String[] patternArr(String s, String pattern) {
		Pattern p = Pattern.compile(pattern);
		String[] spt = p.split(s);
		return spt;
	}

	/**
	 * Splits on '=', ':' or ',' and pairs the pieces with mGlobalKeys by position, so "a=b,c" maps
	 * keys 0, 1 and 2 to a, b and c; extra pieces are dropped, and empty input gives null.
	 */
	public static HashMap<String, String> toMap(String str) {
		if (!StringUtils.isEmpty(str)) {
			HashMap<String, String> map = new HashMap<String, String>();
			String[] spt = patternArr(str, "(=)|(:)|(,)");
			if (spt != null) {
				for (int i = 0; i < spt.length && i < Constants.mGlobalKeys.length; i++) {
					map.put(Constants.mGlobalKeys[i], spt[i]);
				}
				return map;
			}
		}
		return null;
	}

}
