/*
 * Application startup and shutdown: onCreate sets up the context holder, JPush, the image loader,
 * the HTTP client and the Tencent X5 web core, and finishAllActivities stops location updates and
 * closes every activity held in the inherited activityStack.
 */
package cn.ixrelia.fytpersonal.app;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.net.BodyLoggingInterceptor;
import com.ixlezo.util.Util;
import com.lib.app.AppApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.mivenia.module.net.HttpManager;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

public class MainApplication extends AppApplication {

    public void finishAllActivities() {
        try {
            // Location is stopped first; if that throws, the outer catch skips finishing the
            // activities and clearing the stack.
            LocationHelper.getInstance(this).stopLocating();
            for (Activity activity : activityStack) {
                // Each finish has its own try so one failing activity does not stop the rest from
                // closing.
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // A failure in any step is only printed, and every later step in this block is skipped.
        try {
            // The holder gets the context before super.onCreate, so it is already set while the
            // base class starts up.
            AppContextHolder.setContext(this);
            super.onCreate();

            JPushInterface.init(this);

            ImageLoader loader = ImageLoader.getInstance();
            loader.setDisplayer(new com.vincent.module.image.displayer.DefaultImageDisplayer());
            loader.initDisplayer();

            List<Interceptor> interceptorList = new ArrayList<>();
            interceptorList.add(new BodyLoggingInterceptor());
            HttpManager.getInstance().init(getApplicationContext(), false, interceptorList);

            //腾讯x5
            HashMap map = new HashMap();

            map.put("use_speedy_classloader", true);

            QbSdk.initTbsSettings(map);

            //预初始化
            QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean success) {
                    // Set from the X5 callback, so it reflects the result only once
                    // initX5Environment reports back.
                    Util.initialized = success;
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            QbSdk.initX5Environment(this.getApplicationContext(), cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
