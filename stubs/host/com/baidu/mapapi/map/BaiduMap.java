// Stand-in for the Baidu Map SDK's BaiduMap (stubs/, not the real SDK): keeps the map status, the overlays
// (markers) and the info window it is given, draws them plainly on a Web-Mercator grid in its MapView or
// TextureMapView, and calls its listeners: status changes (after each setMapStatus/animateMapStatus), map
// loaded (after the view's first layout), and taps on the view (marker, info window, or map). A test can fire
// the same with performMarkerClick, performMapClick, performMapLongClick and performInfoWindowClick.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {}

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(DEFAULT_TARGET, 12f);
    private float maxZoom = 21f, minZoom = 4f;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMyLocationClickListener myLocationClickListener;
    private boolean loaded;

    BaiduMap(View view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * In this stub the new status is applied at once, just as setMapStatus does, with no animation
     * over time; the real SDK animates the map towards it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = new MapStatus(status.target, clampZoom(status.zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The argument is ignored here and nothing changes, because this stub draws no POIs at all; in
     * the real SDK this call shows or hides the map's POI labels.
     */
    public void showMapPoi(boolean show) {}

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    /** The overlays on the map, in the order added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            changeStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    /** Fires the marker click listeners as a tap on the marker would; true if one handled it. */
    public boolean performMarkerClick(Marker marker) {
        for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
            if (l.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    /** Fires the map click listener as a tap on an empty place of the map would. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public void performMapLongClick(LatLng point) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(point);
        }
    }

    /** Fires the shown info window's click listener; false when none is shown or it has none. */
    public boolean performInfoWindowClick() {
        if (infoWindow == null || infoWindow.listener == null) {
            return false;
        }
        infoWindow.listener.onInfoWindowClick();
        return true;
    }

    private void changeStatus(MapStatusUpdate update) {
        final MapStatus next = update.apply(status);
        status = new MapStatus(next.target == null ? status.target : next.target,
                clampZoom(Float.isNaN(next.zoom) ? status.zoom : next.zoom));
        view.invalidate();
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            final MapStatus now = status;
            // The start, change and finish callbacks come once each, in one posted batch, after
            // the status has already changed; during a real SDK animation, onMapStatusChange is
            // reported repeatedly as the map moves.
            handler.post(() -> {
                listener.onMapStatusChangeStart(now);
                listener.onMapStatusChangeStart(now, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(now);
                listener.onMapStatusChangeFinish(now);
            });
        }
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    // ---- projection (Web Mercator, 256-pixel tiles) ----

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The zoom at which the bounds fill width x height pixels; the current zoom when the size is unknown. */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float current) {
        double dx = Math.abs(mercX(bounds.northeast.longitude) - mercX(bounds.southwest.longitude));
        double dy = Math.abs(mercY(bounds.southwest.latitude) - mercY(bounds.northeast.latitude));
        if (width <= 0 || height <= 0) {
            return current;
        }
        if (dx == 0 && dy == 0) {
            return 18f;
        }
        double scale = Math.min(dx == 0 ? Double.MAX_VALUE : width / (dx * 256), dy == 0 ? Double.MAX_VALUE : height / (dy * 256));
        return (float) (Math.log(scale) / Math.log(2));
    }

    PointF toScreen(LatLng p) {
        double world = 256 * Math.pow(2, status.zoom);
        float x = (float) ((mercX(p.longitude) - mercX(status.target.longitude)) * world + view.getWidth() / 2.0);
        float y = (float) ((mercY(p.latitude) - mercY(status.target.latitude)) * world + view.getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double world = 256 * Math.pow(2, status.zoom);
        double mx = mercX(status.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double my = mercY(status.target.latitude) + (y - view.getHeight() / 2.0) / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    /** Metres shown by 100 pixels at the centre (the scale bar). */
    int scaleMeters() {
        double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(status.target.latitude)) / (256 * Math.pow(2, status.zoom));
        return (int) Math.round(metersPerPixel * 100);
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                handler.post(() -> {
                    if (mapLoadedCallback != null) {
                        mapLoadedCallback.onMapLoaded();
                    }
                });
            }
        }
    }

    private List<Marker> markersByZ() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        Collections.sort(markers, Comparator.comparingInt(m -> m.zIndex));
        return markers;
    }

    void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xF0));
        paint.setColor(Color.rgb(0xE0, 0xDC, 0xD6));
        double world = 256 * Math.pow(2, status.zoom);
        float offX = (float) (((mercX(status.target.longitude) * world) - view.getWidth() / 2.0) % 256);
        float offY = (float) (((mercY(status.target.latitude) * world) - view.getHeight() / 2.0) % 256);
        for (float x = -offX; x < view.getWidth(); x += 256) {
            canvas.drawLine(x, 0, x, view.getHeight(), paint);
        }
        for (float y = -offY; y < view.getHeight(); y += 256) {
            canvas.drawLine(0, y, view.getWidth(), y, paint);
        }
        // Only Marker overlays are drawn, lowest zIndex first. Other overlay kinds stay in the
        // list but are never painted, whereas the SDK renders them.
        for (Marker m : markersByZ()) {
            PointF p = toScreen(m.position);
            if (m.icon != null && !m.icon.isRecycled()) {
                canvas.drawBitmap(m.icon, p.x - m.anchorX * m.icon.getWidth(), p.y - m.anchorY * m.icon.getHeight(), null);
            }
        }
        if (myLocationEnabled && myLocationData != null) {
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
        // An info window is drawn from its bitmap. For one made from a view, that bitmap is the
        // snapshot taken when the InfoWindow was built, so later changes to the view don't show;
        // the SDK shows the view itself.
        if (infoWindow != null && infoWindow.bitmap != null && infoWindow.bitmap.bitmap != null) {
            PointF p = toScreen(infoWindow.position);
            android.graphics.Bitmap b = infoWindow.bitmap.bitmap;
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + infoWindow.yOffset - b.getHeight(), null);
        }
    }

    /** A tap at (x, y) in the view: the info window, then the top marker under it, then the map. */
    void tap(float x, float y) {
        if (infoWindow != null && infoWindow.bitmap != null && infoWindow.bitmap.bitmap != null) {
            PointF p = toScreen(infoWindow.position);
            android.graphics.Bitmap b = infoWindow.bitmap.bitmap;
            if (x >= p.x - b.getWidth() / 2f && x <= p.x + b.getWidth() / 2f
                    && y >= p.y + infoWindow.yOffset - b.getHeight() && y <= p.y + infoWindow.yOffset) {
                if (infoWindow.listener != null) {
                    infoWindow.listener.onInfoWindowClick();
                }
                return;
            }
        }
        List<Marker> markers = markersByZ();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.icon == null) {
                continue;
            }
            PointF p = toScreen(m.position);
            float left = p.x - m.anchorX * m.icon.getWidth(), top = p.y - m.anchorY * m.icon.getHeight();
            if (x >= left && x <= left + m.icon.getWidth() && y >= top && y <= top + m.icon.getHeight()) {
                performMarkerClick(m);
                return;
            }
        }
        if (myLocationEnabled && myLocationData != null && myLocationClickListener != null) {
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            if (Math.hypot(x - p.x, y - p.y) <= 20) {
                myLocationClickListener.onMyLocationClick();
                return;
            }
        }
        performMapClick(fromScreen(x, y));
    }

    void longPress(float x, float y) {
        performMapLongClick(fromScreen(x, y));
    }
}
