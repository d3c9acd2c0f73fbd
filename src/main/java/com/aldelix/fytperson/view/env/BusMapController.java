/*
 * Shows bus stations around one housing area on an AMap 2D map, with a side list of bus routes.
 * Route data comes from the protocol that getProtocol requests from DetailManager. updateMap
 * redraws the map from that data: every station gets an orange-framed marker, and the selected
 * station gets a red-framed one. Tapping a station marker stores it in currentStation, loads the
 * routes through it into currentItems and redraws. The locate button clears the selection and sets
 * kindIndex to -1, which returns the map to the all-routes view. The adapter rows and the list
 * width both read currentItems, so updateMap fills it before updateListSize sizes the list.
 */
package com.aldelix.fytperson.view.env;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.core.Data.DetailManager;
import com.belvetra.fytperson.Data.HouseSource.RouteInfo;
import com.belvetra.fytperson.Data.HouseSource.RouteList;
import com.belvetra.fytperson.protocol.Protocol_Route;
import com.aldelix.lib.choose.entity.fytMarkIconFactory;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.util.HashMap;
import java.util.Vector;

public class BusMapController extends AbstractEnviromentMapController {
    /**
     * Text paint and horizontal padding of the list item's TextView. They are read once, from a
     * throwaway inflated item in getListViewWidth, and reused for every later width estimate.
     */
    private Paint paint = null;
    private int paddingLeft = 0;
    private int paddingRight = 0;

    /**
     * 当前站点
     */
    private RouteInfo currentStation = null;
    /**
     * 当前站点的线路列表
     */
    private Vector<RouteInfo> currentItems = null;
    /**
     * 桔色边缘
     */
    private Drawable borderOrange = null;
    /**
     * 红色边缘
     */
    private Drawable borderRed = null;
    /**
     * 桔色箭头
     */
    private Drawable arrowOrange = null;
    /**
     * 红色箭头
     */
    private Drawable arrowRed = null;
    /**
     * Bus glyph shared by both marker factories, which differ only in their frame and arrow
     * drawables.
     */
    private Drawable icon = null;

    /**
     * orangeIcon draws ordinary stations and redIcon draws currentStation.
     */
    private fytMarkIconFactory orangeIcon = null;
    private fytMarkIconFactory redIcon = null;
    /**
     * Maps the id of each marker added by addStationMarker to its station, so onMarkerClick can
     * resolve a tapped marker. It is cleared together with the markers on every redraw.
     */
    private HashMap<String, RouteInfo> makerMap = new HashMap<String, RouteInfo>();

    /**
     * Resources come from the context set up by the superclass constructor, so the drawables can
     * only be loaded after super returns. Both factories get the same 10 by 13 icon size, so
     * selected and unselected markers match in size.
     */
    public BusMapController(DetailManager dataManager, String cityCode, String haId, FragmentManager fm, ViewGroup container) {
        super(dataManager, cityCode, haId, fm, container);

        Resources res = context.getResources();
        icon = res.getDrawable(R.drawable.marker_bus);
        borderOrange = res.getDrawable(com.fytlib.R.drawable.marker_rect);
        borderRed = res.getDrawable(R.drawable.marker_rect_red);
        arrowOrange = res.getDrawable(R.drawable.marker_bottom);
        arrowRed = res.getDrawable(R.drawable.marker_bottom_red);
        orangeIcon = new fytMarkIconFactory(context, icon, borderOrange, arrowOrange);
        redIcon = new fytMarkIconFactory(context, icon, borderRed, arrowRed);
        redIcon.setIconSize(10, 13);
        orangeIcon.setIconSize(10, 13);
    }

    @Override
    protected Protocol getProtocol(DetailManager dataManager, String cityCode, String haId) {
        return dataManager.getRoute(cityCode, haId);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Rows are indexed by position only, and getItem and getItemId both return that position.
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // With no station selected, the count is the full route count of the RouteList.
                // With a station selected, it is the size of currentItems. It is zero until a
                // protocol exists.
                int nCount = 0;
                Protocol_Route protocol = (Protocol_Route) BusMapController.this.protocol;
                if (protocol != null) {
                    RouteList data = protocol.getRoutes();
                    if (currentStation == null) {
                        nCount = data.getRouteSize();
                    } else if (currentItems != null) {
                        nCount = currentItems.size();
                    }
                }
                return nCount;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.layout_stationitem, null);
                }

                ViewGroup container = (ViewGroup) view;
                TextView text = (TextView) container.findViewById(cn.ixrelia.fytpersonal.R.id.text);

                // The row whose position equals kindIndex gets the highlighted background. Every
                // other row is cleared to transparent, because recycled views may still carry the
                // highlight.
                RouteInfo info = currentItems.get(position);
                text.setText(info.name);
                if (position == kindIndex) {
                    text.setBackgroundResource(R.drawable.bg_stationbtn);
                } else {
                    text.setBackgroundColor(Color.TRANSPARENT);
                }

                return view;
            }
        };
    }

    /**
     * Estimates the widest route name as its character count times the width of one full-width
     * glyph plus 2dip, then adds the item's padding. Example: a glyph measuring 14.2px rounds up
     * to 15, and 2dip at density 2 adds 4, giving 19 per character. A 6-character name then gives
     * 114, and padding of 10 and 10 makes 134. It returns 0 while currentItems is null.
     */
    @Override
    protected int getListViewWidth() {
        if (currentItems != null) {
            if (paint == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_stationitem, null);
                TextView text = (TextView) view.findViewById(cn.ixrelia.fytpersonal.R.id.text);

                paddingLeft = text.getPaddingLeft();
                paddingRight = text.getPaddingRight();
                paint = text.getPaint();
            }

            //得到最大宽度
            int max = 0;
            // The same per-character width is applied to every character of a name, whatever
            // script the name uses.
            int charSize = (int) Math.ceil(paint.measureText("我"));
            charSize += GraphicsToolkit.dipToPix(context, 2);

            for (RouteInfo item : currentItems) {
                int width = charSize * item.name.length();

                if (width > max) {
                    max = width;
                }
            }
            max += paddingLeft + paddingRight;
            return max;
        }

        return 0;
    }

    @Override
    protected int getListViewHeight() {
        // Height is 30dip per adapter row. For example, 5 rows at density 2 give 5 × 60 = 300px.
        int itemHeight = GraphicsToolkit.dipToPix(context, 30);
        int count = adapter.getCount();
        return itemHeight * count;
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    protected void onDataDownload(Protocol protocol, ExcuteResultData result) {

    }

    /**
     * Clears all markers and makerMap, re-adds the local marker, then picks the list contents. If
     * kindIndex is above -1 and no station is chosen, the route at kindIndex selects its station
     * and the routes through it. If a station is already chosen, only that station's route list is
     * refreshed. Otherwise every route is listed and the camera moves to the first one. The
     * current zoom is always kept.
     */
    @Override
    protected void updateMap(int kindIndex) {
        clearAllMarker();
        makerMap.clear();
        addLocalMarker();

        Protocol_Route protocol = (Protocol_Route) this.protocol;
        RouteList data = protocol.getRoutes();

        if (data != null) {
            Vector<RouteInfo> stations = data.getStations();
            // With an empty station list only the local marker is drawn and the list is left
            // unchanged.
            if (!stations.isEmpty()) {

                if (this.kindIndex > -1) {
                    //切换线路
                    if (currentStation == null) {
                        RouteInfo routeInfo = data.getRoutes().get(kindIndex);
                        // Resetting to 0 makes getView highlight the first route through the newly
                        // chosen station.
                        this.kindIndex = 0;
                        currentStation = data.getStation(routeInfo.stationCode);
                        currentItems = data.getRoutesFromStation(routeInfo.stationCode);
                        //地图移动到该位置
                        locate(currentStation.latitude_wgs2000, currentStation.longitude_wgs2000, map.getCameraPosition().zoom);
                    } else {
                        currentItems = data.getRoutesFromStation(currentStation.id);
                    }
                    locate(currentStation.latitude_wgs2000, currentStation.longitude_wgs2000, map.getCameraPosition().zoom);
                } else {
                    //显示全部线路
                    currentItems = data.getRoutes();
                    if (currentItems != null && !currentItems.isEmpty()) {
                        RouteInfo info = currentItems.elementAt(0);
                        locate(info.latitude_wgs2000, info.longitude_wgs2000, map.getCameraPosition().zoom);
                    }
                }

                // Markers are drawn after currentStation and currentItems are settled, because
                // updateMarker uses currentStation to pick the red marker.
                updateMarker(data, stations);
                updateListSize();
            }
        }
    }

    /**
     * 更新标记
     */
    private void updateMarker(RouteList data, Vector<RouteInfo> stations) {

        if (data != null && !stations.isEmpty()) {

            /**非当前站点*/
            for (RouteInfo info : stations) {
                if (currentStation != null && currentStation.name != null) {
                    if (info.name.equals(currentStation.name)) {
                        continue;
                    }
                }

                addStationMarker(info, orangeIcon);
            }

            /**更新当前站点*/
            if (currentStation != null && currentStation.name != null && currentStation.name.length() != 0) {

                if (currentStation == null) {
                    currentStation = data.getStation(currentStation.id);
                }

                addStationMarker(currentStation, redIcon);
            }


            //更新线路列表
            updateListSize();
        }
    }

    /**
     * 在地图上添加站点标记
     */
    private void addStationMarker(RouteInfo station, fytMarkIconFactory icon) {
        if (station != null) {
            LatLng position = new LatLng(station.latitude_wgs2000, station.longitude_wgs2000);
            MarkerOptions options = new MarkerOptions();
            options.position(position);

            icon.setText(station.name);
            options.icon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()));
            Marker marker = map.addMarker(options);

            // Without this entry, a tap on the marker could not be traced back to its station.
            makerMap.put(marker.getId(), station);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * Returns true so the map's default click handling does not run. A marker missing from
     * makerMap, such as the local marker, sets currentStation to null. updateMap then falls into
     * the branch that selects the station of route 0.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        this.currentStation = makerMap.get(marker.getId());

        if (currentStation != null) {
            Protocol_Route protocol = (Protocol_Route) this.protocol;
            if (protocol != null) {
                RouteList data = protocol.getRoutes();
                currentItems = data.getRoutesFromStation(currentStation.id);
            }
        }

        kindIndex = 0;
        updateMap(kindIndex);
        return true;
    }

    @Override
    protected void onLocateButtonClicked() {
        resetMarkers();
    }

    /**
     * A kindIndex of -1 sends updateMap into the all-routes branch, and the null station removes
     * the red marker.
     */
    private void resetMarkers() {
        currentStation = null;
        kindIndex = -1;
        updateMap(kindIndex);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }


}
