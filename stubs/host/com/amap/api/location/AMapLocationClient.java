// Stand-in for the AMap location SDK's AMapLocationClient (stubs/, not the real SDK): there is no AMap
// location service. After startLocation() it calls its listener on the main thread every interval until
// stopLocation(), with a location (GCJ-02) from the settings fyt.location.lat, fyt.location.lng,
// fyt.location.province, fyt.location.city, fyt.location.district, fyt.location.radius (system properties),
// else from Android's LocationManager (last known fix, converted from WGS-84); with neither, no call is made.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the real client, which passes failures to the listener as locations with an error code,
 * this one stays silent when it has no fix.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (location != null && listener != null) {
                listener.onLocationChanged(location);
            }
            handler.postDelayed(this, Math.max(1000, option.interval));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    @SuppressLint("MissingPermission")
    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("fyt.location.lat"), lng = System.getProperty("fyt.location.lng");
        if (lat != null && lng != null) {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
            // Accuracy is 30 m unless fyt.location.radius is set; the real client reports its
            // fix's own accuracy.
            location.setAccuracy(Float.parseFloat(System.getProperty("fyt.location.radius", "30")));
            location.setTime(System.currentTimeMillis());
            location.setAddress(System.getProperty("fyt.location.province"), System.getProperty("fyt.location.city"),
                    System.getProperty("fyt.location.district"));
            return location;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = manager == null ? null : manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        if (best == null) {
            return null;
        }
        LatLng p = com.baidu.mapapi.utils.CoordinateConverter.wgs84ToGcj02(new LatLng(best.getLatitude(), best.getLongitude()));
        // Province, city and district stay null on this path, while the real client fills them by
        // default.
        location.set(best);
        location.setLatitude(p.latitude);
        location.setLongitude(p.longitude);
        return location;
    }
}
