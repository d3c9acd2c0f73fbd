// Stand-in for Facebook Stetho (stubs/, not the real library): no debug bridge is opened.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {}
}
