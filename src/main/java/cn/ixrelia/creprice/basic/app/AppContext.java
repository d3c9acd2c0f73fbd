package cn.ixrelia.creprice.basic.app;

import android.content.Context;

/**
 * The application context for code that has none at hand (LocalStorage, Util); set by
 * BaseApplication when the application is created.
 */
public class AppContext {

    /**
     * Null until BaseApplication.onCreate sets it.
     */
    public static Context context;
}
