package com.ixlezo.util;

import android.content.Context;
import android.content.Intent;

import com.chenenyu.router.Router;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.ArticleInfo;
import com.ixlezo.entity.BasicInfo;

/**
 * Starts the screens of the home tab's links from anywhere: the price trend by route, one article
 * by its screen. Both start from the application context, so as new tasks.
 */
public class RouterUtils {

    /** Price trend of bi's city (its cityCode, cityName and housingflag), read back as the "info" extra. */
    public static void openCityTrend(BasicInfo bi) {
        // The route string and the "info" key must match what the trend screen registers and
        // reads.
        Router.build("router/find/city_trend")
                .with("info", bi)
                .go(AppContextHolder.context);
    }

    /** One article, read back as the "newsInfo" extra. */
    public static void openNews(ArticleInfo article) {
        Context context = AppContextHolder.context;
        Intent intent = new Intent();
        // The class is named by a string, so renaming it is not caught at compile time. It is
        // resolved in this app's own package.
        intent.setClassName(context, "com.galnero.activity.NewsActivity");
        intent.putExtra("newsInfo", article);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
