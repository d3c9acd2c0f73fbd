package cn.ixrelia.creprice.basic.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import cn.ixrelia.creprice.basic.entity.CityInfo;
import cn.ixrelia.creprice.basic.entity.ProvinceInfo;
import cn.ixrelia.creprice.basic.util.Util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixlezo.entity.LocationInfo;

import java.util.List;
import java.util.Locale;

/**
 * Where the user is, for the trend pages: the device's position (from the platform's location
 * service) and the city of the city list it lies in. currentLocation keeps the last position and
 * city, and the city before it as the "last" city; locationCity is the located city. Updates run
 * from getInstance until stop. (The trend pages also know it as LocationManager.)
 */
public class LocationManager2 implements LocationListener {

    /**
     * Shared by all callers and changed in place by onLocationChanged, so a held reference sees
     * every update.
     */
    public static LocationInfo currentLocation = new LocationInfo();
    public static CityInfo locationCity = new CityInfo();
    /** currentLocation once a position is known, null before. */
    public static LocationInfo mLocationInfo;
    /** The last position from the platform, null before the first. */
    public static Location locationCache;

    private static LocationManager2 instance;
    private final Context context;
    private final LocationManager platform;

    private LocationManager2(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.platform = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Updates start here, so the first getInstance call starts them.
        start();
    }

    public static synchronized LocationManager2 getInstance(Context context) {
        // Later calls ignore their context argument.
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void start() {
        if (platform == null) return;
        try {
            // getProviders(true) lists only the providers enabled now; since start runs only from
            // the constructor, providers enabled later are not requested.
            for (String provider : platform.getProviders(true)) {
                Location last = platform.getLastKnownLocation(provider);
                if (last != null) {
                    // Last known fixes are applied first, so a position is known before the first
                    // update; each one overwrites the one before, so the last provider's fix
                    // stands.
                    onLocationChanged(last);
                }
                // 60 * 1000 = 60,000 ms is the minimum time between updates, and 100 m the minimum
                // distance; callbacks run on the main thread.
                platform.requestLocationUpdates(provider, 60 * 1000L, 100f, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission: the position stays unknown
        }
    }

    public void stop() {
        if (platform != null) {
            // The instance stays, and getInstance does not start it again, because start runs only
            // from the constructor.
            platform.removeUpdates(this);
        }
    }

    public LocationInfo getLocationInfo() {
        return currentLocation;
    }

    /** The city (and district) the user is in: the one of the last position. */
    public LocationInfo getCurrentCity() {
        return currentLocation;
    }

    public CityInfo getLocationCity() {
        return locationCity;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationCache = location;
        // The same object as currentLocation, not a copy.
        mLocationInfo = currentLocation;
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());
        String cityName = null;
        try {
            // Locale.CHINA asks for names in zh-CN form; they are matched below against the city
            // list's names.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                cityName = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // On failure cityName stays null, so only the coordinates change.
            e.printStackTrace();
        }
        CityInfo city = findCity(cityName);
        // When no city matches, the previous city stays, while the coordinates are still updated.
        if (city != null) {
            // The current city is copied to the "last" fields before being overwritten; a fix in
            // the same city makes both the same.
            currentLocation.setCityCode_last(currentLocation.getCityCode());
            currentLocation.setCityName_last(currentLocation.getCityName());
            currentLocation.setCityCode(city.getCityCode());
            currentLocation.setCityName(city.getCityName());
            locationCity = city;
        }
    }

    /** The city of the city list whose name the located name contains, or null. */
    private static CityInfo findCity(String cityName) {
        if (cityName == null || Util.provinces == null) return null;
        for (ProvinceInfo province : Util.provinces) {
            if (province.getCitys() == null) continue;
            for (CityInfo city : province.getCitys()) {
                // A containment match: a located name "Suzhou Shi" matches a list entry "Suzhou";
                // the first match in list order wins.
                if (city.getCityName() != null && cityName.contains(city.getCityName())) {
                    return city;
                }
            }
        }
        return null;
    }

    /** "lng,lat" split at the separator; null for empty text. */
    public static String[] splitCoordString(String coord, String separator) {
        if (coord == null || coord.length() == 0) return null;
        // String.split takes a regular expression, so "," works as is, while "." or "|" would need
        // escaping.
        return coord.split(separator);
    }

    /** The point of "lng,lat" parts, converted from coordType to map coordinates; null when not two numbers. */
    public static LatLng convertToLatLng(String[] coord, CoordinateConverter.CoordType coordType) {
        // Exactly two parts are required.
        if (coord == null || coord.length != 2) return null;
        try {
            // The longitude comes first: "120.15,30.28" gives latitude 30.28 and longitude 120.15.
            LatLng point = new LatLng(Double.parseDouble(coord[1].trim()), Double.parseDouble(coord[0].trim()));
            return new CoordinateConverter().from(coordType).coord(point).convert();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user's position (the origin distances are measured from) in map coordinates, from coordType. */
    public static LatLng getCoordOrigin(CoordinateConverter.CoordType coordType) {
        // Uses the coordinates of the last fix in currentLocation.
        LatLng point = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        return new CoordinateConverter().from(coordType).coord(point).convert();
    }

    /** Distance in metres between two points. */
    public static double getDistance(LatLng from, LatLng to) {
        return DistanceUtil.getDistance(from, to);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
