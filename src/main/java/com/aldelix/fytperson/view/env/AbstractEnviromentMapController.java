package com.aldelix.fytperson.view.env;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.core.Data.DetailManager;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

/**
 * Base of the periphery map pages: a map around the estate with a list of kinds on its left. The
 * page's view is added to the container once and then shown or hidden; the data comes from the
 * protocol the subclass names, and each time it arrives or a kind is picked the subclass redraws
 * the map.
 */
public abstract class AbstractEnviromentMapController implements AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.OnCameraChangeListener {
    /**
     * Called after each data arrival and each kind pick with the current kindIndex, which may be
     * -1.
     */
    public interface ActionListener {
        void onKindChanged(AbstractEnviromentMapController mapController, int kind);
    }

    protected Context context = null;
    protected String cityCode = null;
    protected String haId = null;
    protected AMap map = null;
    protected Protocol protocol = null;
    protected BaseAdapter adapter = null;
    /** Selected row of the kind list, -1 when none. */
    protected int kindIndex = -1;
    /** The estate's location and its marker. */
    protected float latitude = 0.0f;
    protected float longitude = 0.0f;
    protected Marker localMarker = null;

    private ViewGroup container = null;
    private View root = null;
    private MapView mapView = null;
    private ViewGroup kindListParent = null;
    private ActionListener actionListener = null;
    private boolean started = false;

    /**
     * Only the finished result is acted on; the progress callbacks are left empty.
     */
    private Protocol.ExcuteListener protocolListener = new Protocol.ExcuteListener() {
        @Override
        public void onExcuted(Protocol item, ExcuteResultData result) {
            onProtocolResult(result);
        }

        @Override
        public void onExcutting(Protocol item) {
        }

        @Override
        public void onPreExcuted(Protocol item, ExcuteResultData result) {
        }
    };

    public AbstractEnviromentMapController(DetailManager dataManager, String cityCode, String haId, FragmentManager fm, ViewGroup container) {
        this.cityCode = cityCode;
        this.haId = haId;
        this.container = container;
        // The context comes from the container, so container must not be null.
        context = container.getContext();

        // The view is inflated unattached and then added once; it stays hidden until show.
        root = LayoutInflater.from(context).inflate(R.layout.layout_env_map, container, false);
        root.setVisibility(View.GONE);
        container.addView(root);
        mapView = (MapView) root.findViewById(R.id.envMapView);
        // The map view's lifecycle starts here with no saved state; destroy ends it with
        // onDestroy.
        mapView.onCreate(null);
        map = mapView.getMap();
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnCameraChangeListener(this);

        root.findViewById(R.id.envLocateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocateButtonClicked();
            }
        });

        kindListParent = (ViewGroup) root.findViewById(R.id.kindListParent);
        ListView list = (ListView) root.findViewById(R.id.kindList);
        adapter = createAdapter();
        // With no adapter the list has no rows, and updateListSize hides it.
        if (adapter != null) {
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // kindIndex is set first so the redraw, the list refresh and the listener all see
                // the new row. A click can only come from a row, so adapter is set here.
                kindIndex = position;
                updateMap(kindIndex);
                adapter.notifyDataSetChanged();
                updateListSize();
                if (actionListener != null) {
                    actionListener.onKindChanged(AbstractEnviromentMapController.this, kindIndex);
                }
            }
        });

        protocol = getProtocol(dataManager, cityCode, haId);
        if (protocol != null) {
            // The listener stays registered until destroy removes it.
            protocol.registExcuteListener(protocolListener);
        }
    }

    public void setActionListener(ActionListener l) {
        actionListener = l;
    }

    /** Sets the estate's location, centres the map on it and marks it. */
    public void setLocation(float lat, float lng) {
        latitude = lat;
        longitude = lng;
        // Dropping the old reference makes addLocalMarker add a marker at the new position.
        localMarker = null;
        locate(latitude, longitude, 16.0f);
        addLocalMarker();
    }

    /**
     * Shows the page; the first time it also draws the data the protocol already holds, unless a
     * download is running (its result then draws the page).
     */
    public void show() {
        root.setVisibility(View.VISIBLE);
        if (!started) {
            started = true;
            // started is set even while a download runs; that download's result then arrives
            // through protocolListener. With no protocol the page is drawn with an empty result.
            if (protocol == null || !protocol.isRunning()) {
                ExcuteResultData result = protocol == null ? null : protocol.getLastResult();
                // An empty result still gets the subclass a redraw when nothing has been
                // downloaded yet.
                onProtocolResult(result == null ? new ExcuteResultData() : result);
            }
        }
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void destroy() {
        if (protocol != null) {
            protocol.unregistExcuteListener(protocolListener);
        }
        // The protocol listener is removed first so no result lands during teardown. The
        // subclass's onDestroy runs while the map view is still alive.
        onDestroy();
        mapView.onDestroy();
        container.removeView(root);
    }

    public int getKindSelection() {
        return kindIndex;
    }

    /**
     * The order is: the subclass takes the data, the list refreshes, the map redraws, the list is
     * resized, then the listener is told. onDataDownload is skipped when there is no protocol.
     */
    private void onProtocolResult(ExcuteResultData result) {
        if (protocol != null) {
            onDataDownload(protocol, result);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateMap(kindIndex);
        updateListSize();
        if (actionListener != null) {
            actionListener.onKindChanged(this, kindIndex);
        }
    }

    /** Moves the map to the point; a zoom below zero keeps the current zoom. */
    protected void locate(double lat, double lng, float zoom) {
        if (zoom < 0) {
            zoom = map.getCameraPosition().zoom;
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }

    /** Adds the estate's marker unless it is already on the map. */
    protected void addLocalMarker() {
        // After clearAllMarker the old marker is no longer among the map's screen markers, so a
        // new one is added.
        if (localMarker != null && map.getMapScreenMarkers().contains(localMarker)) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(latitude, longitude));
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ha_location_orange));
        localMarker = map.addMarker(options);
    }

    /** Removes every marker, the estate's one too. */
    protected void clearAllMarker() {
        // This also removes localMarker; call addLocalMarker afterwards to put the estate back.
        map.clear();
    }

    /** Sizes the kind list to what the subclass measures; an empty list is hidden. */
    protected void updateListSize() {
        int width = getListViewWidth();
        // No adapter counts as height 0, which hides the list.
        int height = adapter == null ? 0 : getListViewHeight();
        if (width <= 0 || height <= 0) {
            kindListParent.setVisibility(View.GONE);
            return;
        }
        // The cap applies only once the container has a height. A measured 900 in a 600 px
        // container becomes 600.
        if (container.getHeight() > 0 && height > container.getHeight()) {
            height = container.getHeight();
        }
        ViewGroup.LayoutParams lp = kindListParent.getLayoutParams();
        lp.width = width;
        lp.height = height;
        kindListParent.setLayoutParams(lp);
        kindListParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    protected abstract Protocol getProtocol(DetailManager dataManager, String cityCode, String haId);

    protected abstract BaseAdapter createAdapter();

    protected abstract int getListViewWidth();

    protected abstract int getListViewHeight();

    protected abstract void onDestroy();

    protected abstract void onDataDownload(Protocol protocol, ExcuteResultData result);

    protected abstract void updateMap(int kindIndex);

    protected abstract void onLocateButtonClicked();
}
