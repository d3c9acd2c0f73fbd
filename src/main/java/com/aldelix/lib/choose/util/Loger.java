/*
 * Wraps the four android.util.Log levels behind a debug switch. AppSetting.getDebugMode returns
 * false, so each call is dropped and nothing is logged unless that method returns true.
 */
package com.aldelix.lib.choose.util;

import android.util.Log;

public class Loger {

  public static void i(String tag, String content) {
    if (AppSetting.getDebugMode()) {
      Log.i(tag, content);
    }
  }

  public static void w(String tag, String content) {
    if (AppSetting.getDebugMode()) {
      Log.w(tag, content);
    }
  }

  public static void d(String tag, String content) {
    if (AppSetting.getDebugMode()) {
      Log.d(tag, content);
    }
  }

  public static void e(String tag, String content) {
    if (AppSetting.getDebugMode()) {
      Log.e(tag, content);
    }
  }

  public static class AppSetting {
    static boolean getDebugMode() {
      return false;
    }
  }
}
