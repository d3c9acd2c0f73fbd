// Stand-in for the Baidu Location SDK's LocationClient (stubs/, not the real SDK): there is no Baidu location
// service. After start() it calls its listeners on the main thread, once, or every scan span (>= 1000 ms) until
// stop(), with a location taken from:
//   1. settings (system properties): fyt.location.lat and fyt.location.lng (in the coordinate type the option
//      asks for, gcj02 by default), with fyt.location.province, fyt.location.city, fyt.location.district,
//      fyt.location.street, fyt.location.streetNumber, fyt.location.address and fyt.location.radius (metres);
//   2. else Android's LocationManager (last known fix of the gps, network or passive provider, which
//      Robolectric's ShadowLocationManager can feed), converted from WGS-84 to the coordinate type asked for,
//      with the address from Android's Geocoder when the option asks for one;
//   3. else a failed location (latitude and longitude Double.MIN_VALUE), as the real SDK reports.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("fyt.location.lat"), lng = System.getProperty("fyt.location.lng");
        if (lat != null && lng != null) {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
            location.setRadius(Float.parseFloat(System.getProperty("fyt.location.radius", "30")));
            String province = System.getProperty("fyt.location.province"), city = System.getProperty("fyt.location.city");
            String district = System.getProperty("fyt.location.district"), street = System.getProperty("fyt.location.street");
            String number = System.getProperty("fyt.location.streetNumber");
            location.setAddress(province, city, district, street, number, System.getProperty("fyt.location.address",
                    join(province, city, district, street, number)));
            return location;
        }
        Location fix = lastKnown();
        if (fix == null) {
            return location;
        }
        LatLng wgs = new LatLng(fix.getLatitude(), fix.getLongitude());
        LatLng p = "wgs84".equalsIgnoreCase(option.coorType) ? wgs
                : "bd09ll".equalsIgnoreCase(option.coorType) ? new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert()
                : CoordinateConverter.wgs84ToGcj02(wgs);
        location.setLatitude(p.latitude);
        location.setLongitude(p.longitude);
        location.setRadius(fix.getAccuracy());
        location.setSpeed(fix.getSpeed() * 3.6f);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                // The Geocoder lookup runs synchronously inside the tick on the main thread, so it
                // holds that thread until it returns; the real SDK resolves addresses off the
                // caller's thread. A failed lookup leaves the address unset.
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(wgs.latitude, wgs.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    location.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(),
                            a.getSubThoroughfare(), a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0)
                                    : join(a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()));
                }
            } catch (Exception ignored) {
            }
        }
        return location;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return best;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
