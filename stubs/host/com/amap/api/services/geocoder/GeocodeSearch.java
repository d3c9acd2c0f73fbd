// Stand-in for the AMap search SDK's GeocodeSearch (stubs/, not the real SDK): there is no AMap search service.
// A reverse geocode answers (code 1000, on the main thread) from Android's Geocoder when it has an address
// (Robolectric's ShadowGeocoder can feed it; its feature name becomes the one POI), else from the settings
// fyt.location.address and fyt.location.poi (comma-separated POI names) (system properties); with neither,
// the address is null and there are no POIs.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            RegeocodeResult result = new RegeocodeResult();
            RegeocodeAddress address = result.address;
            Address found = null;
            try {
                if (Geocoder.isPresent()) {
                    // The query's radius and coordinate type are ignored here; the AMap SDK uses
                    // both.
                    List<Address> list = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    found = list == null || list.isEmpty() ? null : list.get(0);
                }
            } catch (Exception ignored) {
            }
            if (found != null) {
                address.formatAddress = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : found.getLocality();
                if (found.getFeatureName() != null) {
                    address.pois.add(new PoiItem(null, query.point, found.getFeatureName(), null));
                }
            } else {
                address.formatAddress = System.getProperty("fyt.location.address");
                String pois = System.getProperty("fyt.location.poi");
                if (pois != null) {
                    for (String name : pois.split(",")) {
                        address.pois.add(new PoiItem(null, query.point, name.trim(), null));
                    }
                }
            }
            if (listener != null) {
                // Always 1000, even when nothing is found, unlike the AMap SDK.
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
