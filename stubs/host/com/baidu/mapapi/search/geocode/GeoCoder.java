// Stand-in for the Baidu Map SDK's GeoCoder (stubs/, not the real SDK): there is no Baidu search service.
// Answers come, on the main thread, from Android's Geocoder when it has one (Robolectric's ShadowGeocoder can
// feed it; its WGS-84 points are converted to BD-09), else from settings (system properties):
//   geocode (address -> point):  fyt.geocode.lat, fyt.geocode.lng (BD-09); when unset, RESULT_NOT_FOUND
//   reverse geocode (point -> address): the point is echoed back, with the address parts from
//   fyt.location.province, fyt.location.city, fyt.location.district, fyt.location.street,
//   fyt.location.streetNumber, fyt.location.address (empty when unset, as for a point with no address)
// Android's Geocoder is reached through the context given to SDKInitializer.initialize.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        handler.post(() -> {
            GeoCodeResult result = new GeoCodeResult();
            result.address = option.address;
            String query = (option.city == null ? "" : option.city) + (option.address == null ? "" : option.address);
            Address found = null;
            try {
                List<Address> list = platform() == null ? null : fromName(platform(), query);
                found = list == null || list.isEmpty() ? null : list.get(0);
            } catch (Exception ignored) {
            }
            if (found != null && found.hasLatitude() && found.hasLongitude()) {
                result.location = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(new LatLng(found.getLatitude(), found.getLongitude())).convert();
            } else if (System.getProperty("fyt.geocode.lat") != null && System.getProperty("fyt.geocode.lng") != null) {
                result.location = new LatLng(Double.parseDouble(System.getProperty("fyt.geocode.lat")),
                        Double.parseDouble(System.getProperty("fyt.geocode.lng")));
            } else {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.location = option.location;
            ReverseGeoCodeResult.AddressComponent detail = result.addressDetail;
            Address found = null;
            try {
                LatLng p = option.location;
                List<Address> list = platform() == null || p == null ? null : platform().getFromLocation(p.latitude, p.longitude, 1);
                found = list == null || list.isEmpty() ? null : list.get(0);
            } catch (Exception ignored) {
            }
            if (found != null) {
                detail.province = orEmpty(found.getAdminArea());
                detail.city = orEmpty(found.getLocality());
                detail.district = orEmpty(found.getSubLocality());
                detail.street = orEmpty(found.getThoroughfare());
                detail.streetNumber = orEmpty(found.getSubThoroughfare());
                result.address = found.getMaxAddressLineIndex() >= 0 ? orEmpty(found.getAddressLine(0))
                        : detail.province + detail.city + detail.district + detail.street + detail.streetNumber;
            } else {
                detail.province = System.getProperty("fyt.location.province", "");
                detail.city = System.getProperty("fyt.location.city", "");
                detail.district = System.getProperty("fyt.location.district", "");
                detail.street = System.getProperty("fyt.location.street", "");
                detail.streetNumber = System.getProperty("fyt.location.streetNumber", "");
                result.address = System.getProperty("fyt.location.address",
                        detail.province + detail.city + detail.district + detail.street + detail.streetNumber);
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static Geocoder platform() {
        Context context = SDKInitializer.getContext();
        return context != null && Geocoder.isPresent() ? new Geocoder(context, Locale.getDefault()) : null;
    }

    /** Android 13+ answers by listener (the synchronous call waits out a timeout when no provider answers);
     *  an answer that does not come at once counts as none. */
    @SuppressWarnings("unchecked")
    private static List<Address> fromName(Geocoder geocoder, String query) throws java.io.IOException {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder.getFromLocationName(query, 1);
        }
        final List<Address>[] answer = new List[1];
        geocoder.getFromLocationName(query, 1, addresses -> answer[0] = addresses);
        return answer[0];
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
