// Stand-in for Baidu's clusterutil ClusterManager (stubs/, not the real library): holds the items, groups those
// lying within MAX_DISTANCE_PX of one another at the map's zoom (Web-Mercator pixels), and adds one marker per
// group (a round count icon) or per lone item (its own icon). As the map's status listener it re-clusters when
// the zoom changes and passes the events on; as a marker click listener it sends taps on its markers to the
// cluster or item click listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Says whether grouping is on at a status, and hears the status changes the manager receives. */
    public interface ClusterMapStatusChangeListener {
        boolean canCluster(MapStatus mapStatus);

        void extMapStatusChangeStart(MapStatus mapStatus);

        void extMapStatusChanged(MapStatus mapStatus);
    }

    static final double MAX_DISTANCE_PX = 100;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private ClusterMapStatusChangeListener statusListener;
    private float lastZoom = Float.NaN;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setClusterMapStatusChangeListener(ClusterMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        // Unlike the library, whose clearItems only empties the stored items and leaves the
        // markers until the next cluster(), this stub removes the markers at once.
        items.clear();
        removeMarkers();
    }

    /** Groups the items at the map's current zoom and replaces the markers. */
    public void cluster() {
        // This stub groups the items and adds the markers at once on the calling thread, whereas
        // the library's cluster() runs the grouping in a background task and draws the markers
        // later through its renderer.
        removeMarkers();
        MapStatus status = map.getMapStatus();
        lastZoom = status.zoom;
        boolean group = statusListener == null || statusListener.canCluster(status);
        for (StaticCluster<T> c : group(status.zoom, group)) {
            if (c.items.size() == 1) {
                T item = c.items.get(0);
                BitmapDescriptor icon = item.getBitmapDescriptor();
                itemMarkers.put((Marker) map.addOverlay(new MarkerOptions().position(item.getPosition()).icon(icon)), item);
            } else {
                clusterMarkers.put((Marker) map.addOverlay(new MarkerOptions().position(c.getPosition())
                        .icon(countIcon(c.items.size())).anchor(0.5f, 0.5f)), c);
            }
        }
    }

    private List<StaticCluster<T>> group(float zoom, boolean group) {
        double scale = 256 * Math.pow(2, zoom);
        List<StaticCluster<T>> clusters = new ArrayList<>();
        List<double[]> centres = new ArrayList<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double x = mercX(p.longitude) * scale, y = mercY(p.latitude) * scale;
            StaticCluster<T> into = null;
            if (group) {
                for (int i = 0; i < clusters.size(); i++) {
                    double[] c = centres.get(i);
                    if (Math.hypot(c[0] - x, c[1] - y) <= MAX_DISTANCE_PX) {
                        into = clusters.get(i);
                        break;
                    }
                }
            }
            if (into == null) {
                into = new StaticCluster<>();
                clusters.add(into);
                centres.add(new double[]{x, y});
            }
            into.items.add(item);
        }
        return clusters;
    }

    private void removeMarkers() {
        for (Marker m : itemMarkers.keySet()) {
            m.remove();
        }
        for (Marker m : clusterMarkers.keySet()) {
            m.remove();
        }
        itemMarkers.clear();
        clusterMarkers.clear();
    }

    private BitmapDescriptor countIcon(int count) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.max(1, (int) (48 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(220, 51, 153, 255));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        if (statusListener != null) {
            statusListener.extMapStatusChangeStart(status);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != lastZoom && !items.isEmpty()) {
            cluster();
        }
        if (statusListener != null) {
            statusListener.extMapStatusChanged(status);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = itemMarkers.get(marker);
        if (item != null) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = clusterMarkers.get(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
