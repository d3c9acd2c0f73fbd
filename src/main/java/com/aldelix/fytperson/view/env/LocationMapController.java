/*
 * Map-only controller that requests no data and shows no side list. It only shows the housing
 * area's own marker, and the locate button re-centres the map on the area.
 */
package com.aldelix.fytperson.view.env;

import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.aldelix.fytperson.core.Data.DetailManager;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

public class LocationMapController extends AbstractEnviromentMapController {
    public LocationMapController(DetailManager dataManager, String cityCode, String haId, FragmentManager fm, ViewGroup container) {
        super(dataManager, cityCode, haId, fm, container);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected Protocol getProtocol(DetailManager dataManager, String cityCode, String haId) {
        // A null protocol means no facility or route data is downloaded for this map.
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // With no adapter and zero width and height, no side list is shown.
        return null;
    }

    @Override
    protected int getListViewWidth() {
        return 0;
    }

    @Override
    protected int getListViewHeight() {
        return 0;
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onDataDownload(Protocol protocol, ExcuteResultData result) {

    }

    @Override
    protected void updateMap(int kindIndex) {
        // Every redraw leaves just the local marker on the map.
        map.clear();
        addLocalMarker();
    }

    @Override
    protected void onLocateButtonClicked() {
        locate(latitude, longitude, -1.0f);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }


}
