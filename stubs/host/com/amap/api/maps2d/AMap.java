// Stand-in for the AMap 2D SDK's AMap (stubs/, not the real SDK): keeps the camera and the markers it is given,
// draws them plainly (Web Mercator) in its MapView, and calls its listeners: camera changes after each
// moveCamera/animateCamera, taps on a marker (then its info window from the adapter, whose tap fires the info
// window listener), long presses. A test can fire the same with performMarkerClick and performInfoWindowClick.
package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MAX_ZOOM = 19f, MIN_ZOOM = 3f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener cameraListener;
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerListener;
    private OnInfoWindowClickListener infoWindowListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoView;

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMapScreenMarkers() {
        // The real method returns only the markers in the visible area; this copy holds every
        // marker added since the last clear, off-screen or hidden ones included.
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        infoMarker = null;
        infoView = null;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target == null ? camera.target : update.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        view.invalidate();
        final OnCameraChangeListener listener = cameraListener;
        if (listener != null) {
            final CameraPosition now = camera;
            handler.post(() -> {
                listener.onCameraChange(now);
                listener.onCameraChangeFinish(now);
            });
        }
    }

    public void animateCamera(CameraUpdate update) {
        // No animation: the camera jumps at once, and the listener gets a single change and
        // finish, unlike the real map's stream of changes while it moves.
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A tap on the marker: its listener, else (when it has a title) its info window is shown. */
    public boolean performMarkerClick(Marker marker) {
        if (markerListener != null && markerListener.onMarkerClick(marker)) {
            return true;
        }
        if (marker.getTitle() != null) {
            infoMarker = marker;
            // With no adapter, or both adapter views null, no window is drawn, while the real map
            // draws a default one with title and snippet; infoMarker is still set, so
            // performInfoWindowClick works.
            infoView = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (infoView == null && infoWindowAdapter != null) {
                infoView = infoWindowAdapter.getInfoContents(marker);
            }
            if (infoView != null) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                infoView.measure(unspecified, unspecified);
                infoView.layout(0, 0, infoView.getMeasuredWidth(), infoView.getMeasuredHeight());
            }
            view.invalidate();
        }
        return false;
    }

    /** A tap on the shown info window; false when none is shown. */
    public boolean performInfoWindowClick() {
        if (infoMarker == null) {
            return false;
        }
        if (infoWindowListener != null) {
            infoWindowListener.onInfoWindowClick(infoMarker);
        }
        return true;
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng p) {
        double world = 256 * Math.pow(2, camera.zoom);
        return new PointF((float) ((mercX(p.longitude) - mercX(camera.target.longitude)) * world + view.getWidth() / 2.0),
                (float) ((mercY(p.latitude) - mercY(camera.target.latitude)) * world + view.getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        double world = 256 * Math.pow(2, camera.zoom);
        double mx = mercX(camera.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double my = mercY(camera.target.latitude) + (y - view.getHeight() / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            Bitmap icon = m.getIcon().getBitmap(view.getContext());
            PointF p = toScreen(m.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
        if (infoMarker != null && infoView != null) {
            PointF p = toScreen(infoMarker.getPosition());
            int h = infoMarker.getIcon().getBitmap(view.getContext()).getHeight();
            canvas.save();
            canvas.translate(p.x - infoView.getWidth() / 2f, p.y - h - infoView.getHeight());
            infoView.draw(canvas);
            canvas.restore();
        }
    }

    void tap(float x, float y) {
        if (infoMarker != null && infoView != null) {
            PointF p = toScreen(infoMarker.getPosition());
            float top = p.y - infoMarker.getIcon().getBitmap(view.getContext()).getHeight() - infoView.getHeight();
            if (x >= p.x - infoView.getWidth() / 2f && x <= p.x + infoView.getWidth() / 2f && y >= top && y <= top + infoView.getHeight()) {
                performInfoWindowClick();
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            Bitmap icon = m.getIcon().getBitmap(view.getContext());
            PointF p = toScreen(m.getPosition());
            if (x >= p.x - icon.getWidth() / 2f && x <= p.x + icon.getWidth() / 2f && y >= p.y - icon.getHeight() && y <= p.y) {
                performMarkerClick(m);
                return;
            }
        }
        infoMarker = null;
        infoView = null;
        view.invalidate();
    }

    void longPress(float x, float y) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(fromScreen(x, y));
        }
    }
}
