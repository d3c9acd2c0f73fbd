// Stand-in for Didi Booster's SharedPreferences instrument (stubs/, not the real library): hands over to Android's own.
package com.didiglobal.booster.instrument;

import android.content.Context;
import android.content.SharedPreferences;

public class ShadowSharedPreferences {
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
