package com.ixlezo.config;

import android.content.Context;

import com.ixlezo.entity.LocationInfo;
import com.ixlezo.location.LocationHelper;

/**
 * The app's settings: where the user is and which city they chose, as LocationHelper keeps them.
 */
public class AppConfig {
    /**
     * This copies the reference held when the class loads. getSettings refreshes it, so read
     * through getSettings.
     */
    public static LocationInfo settings = LocationHelper.locationInfo;
    private static AppConfig instance;

    /**
     * The context is not used.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public LocationInfo getSettings() {
        settings = LocationHelper.locationInfo;
        return settings;
    }
}
