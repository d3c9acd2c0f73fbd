/*
 * String helpers: concatenating any values, joining a list with a trailing separator, splitting
 * text by a regex into a list, and truncating a numeric string to its integer part.
 */
package com.aldelix.lib.choose.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VTStringUtils {

  @SafeVarargs
  public static <T> String getSring(T... SStrgin) {
    StringBuilder stringBuilder = new StringBuilder();

    for (T s : SStrgin) {
      // Values are appended as objects, so a null element is written as "null".
      stringBuilder.append(s);
    }
    return stringBuilder.toString();
  }

  public static String getString(List<String> sdLists, String splt) {

    StringBuilder stringBuilder = new StringBuilder();
    for (String s : sdLists) {
      stringBuilder.append(s);
      // The separator follows every element, including the last, so ["a","b"] with "," gives
      // "a,b,".
      stringBuilder.append(splt);
    }
    return stringBuilder.toString();
  }

  public static List<String> getListString(String keywords, String keywrdstr) {
    ArrayList<String> key = new ArrayList<>();
    if (!TextUtils.isEmpty(keywords)) {
      // The separator is a regular expression, so "." or "|" must be escaped. Null or empty input
      // returns an empty list.
      String[] districts = keywords.split(keywrdstr);
      Collections.addAll(key, districts);
    }
    return key;
  }

  public static String trimDPoint(String s){
    double d = 0;
    try {
      d = Double.parseDouble(s);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Unparsable input leaves d at 0 and returns "0". The cast truncates toward zero, so "3.9"
    // gives "3" and "-2.7" gives "-2".
    int n = (int) d;
    return String.valueOf(n);
  }
}
