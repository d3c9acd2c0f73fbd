package cn.ixrelia.creprice.trend.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ixrelia.creprice.basic.app.AppContext;

import com.ixlezo.entity.BasicInfo;

/**
 * Opens the paid trend pages and the purchase screen. A trend page is named by its route
 * ("router/city_one", "router/region", "router/town", "router/ha") and gets the place to show as
 * the "info" extra; the purchase screen (BuyDataActivity) gets "info" and "isCity" (false buys
 * the nationwide service) and reports a finished purchase to the calling activity under the
 * request code.
 */
public class BuyVipLauncher {

    /**
     * Activities are named as text, not classes, so a renamed activity fails only when started.
     */
    private static final String TREND = "cn.ixrelia.creprice.trend.activity.";
    private static final String BUY_DATA = "cn.ixrelia.fytpersonal.activity.BuyDataActivity";

    private static String pageOf(String route) {
        switch (route) {
            case "router/city_one":
                return TREND + "CityOneActivity";
            case "router/region":
                return TREND + "RegionActivity";
            case "router/town":
                return TREND + "TownActivity";
            case "router/ha":
                return TREND + "HousingInfoDetailActivity";
            default:
                // An unknown route throws rather than silently opening nothing.
                throw new IllegalArgumentException("unknown route " + route);
        }
    }

    public static void launch(String route, BasicInfo info) {
        Context context = AppContext.context;
        Intent intent = new Intent();
        intent.setClassName(context, pageOf(route));
        intent.putExtra("info", info);
        // Needed because the application context is not an activity and cannot start one without a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The trend page of one estate. */
    public static void launchHa(boolean isForeign, BasicInfo info) {
        launch("router/ha", info);
    }

    public static void start(boolean isForeign, boolean isCity, BasicInfo info, Context context, int requestCode) {
        // With no context given, the application context is used, which takes the no-result path
        // below.
        if (context == null) context = AppContext.context;
        Intent intent = new Intent();
        intent.setClassName(context, BUY_DATA);
        intent.putExtra("info", info);
        intent.putExtra("isCity", isCity);
        // Only an activity can receive the purchase result. Any other context starts the screen in
        // a new task, and requestCode is lost.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launch(boolean isForeign, boolean isCity, BasicInfo info, Context context, int requestCode) {
        start(isForeign, isCity, info, context, requestCode);
    }
}
