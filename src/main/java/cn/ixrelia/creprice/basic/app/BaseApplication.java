package cn.ixrelia.creprice.basic.app;

import android.app.Application;

/**
 * Base of the application class: makes the application context available through AppContext.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in Application.onCreate, which runs before any screen is created.
        AppContext.context = getApplicationContext();
    }
}
