/*
 * Shows facilities around one housing area on an AMap 2D map, one facility group at a time, with a
 * side list holding one icon button per group. The constructor loads each facility type's button
 * icons and marker asset path into picMap, keyed by the type string. The groups themselves come
 * from the HaRelate protocol. onDataDownload selects the first group once data arrives. updateMap
 * then draws that group's markers, records each in markShadow and caps the zoom, and tapping a
 * marker's info window opens the detail screen through markShadow.
 */
package com.aldelix.fytperson.view.env;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.core.Data.DetailManager;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.HaRelateInfoList;
import com.belvetra.fytperson.Data.MarkerShadow;
import com.belvetra.fytperson.protocol.Protocol_HaRelate;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.ImageToolkit;
import com.lib.toolkit.StringToolkit;

import java.util.HashMap;
import java.util.Vector;

public class EnviromentMapController extends AbstractEnviromentMapController implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    /**
     * Button icons live under PATH_IMG and marker images under PATH_MARKER. Each is joined with a
     * facility type's file stem.
     */
    private final String PATH_IMG = "evniroment/"; //资源路径
    private final String PATH_MARKER = "marker_env/";

    /**
     * 图片集合
     */
    private HashMap<String, IconInfo> picMap = null;
    /**
     * Maps a marker id to the facility it shows. It is rebuilt on every updateMap so the
     * info-window click can open the matching detail.
     */
    private HashMap<String, MarkerShadow> markShadow = null;

    public EnviromentMapController(DetailManager dataManager, String cityCode, String haId, FragmentManager fm, ViewGroup container) {
        super(dataManager, cityCode, haId, fm, container);

        picMap = new HashMap<String, IconInfo>();
        markShadow = new HashMap<String, MarkerShadow>();

        picMap.clear();

        // Each call registers one facility type key together with the file stem of its images. A
        // repeated key would replace the earlier entry.
        loadImage("\u697c\u76d8\u5c0f\u533a", "loupan");
        loadImage("\u5546\u4e1a", "shangye");
        loadImage("\u533b\u7597", "yiliao");
        loadImage("\u6559\u80b2", "jiaoyu");
        loadImage("\u5bbe\u9986", "bingguan");
        loadImage("\u516c\u5171\u573a\u6240", "gonggong");
        loadImage("\u670d\u52a1", "fuwu");
        loadImage("\u5730\u540d", "diming");
        loadImage("\u5176\u4ed6", "qita");
        loadImage("\u9910\u996e\u5a31\u4e50", "canyin");
        loadImage("\u7ad9\u573a\u7801\u5934", "canyin");
        // Info windows use the custom layout in InfoWindow instead of the map's default bubble.
        map.setInfoWindowAdapter(new InfoWindow());
    }

    /**
     * 加载图片
     *
     * @param key  设施类型对应的key
     * @param path 设施类型对应的图片名称
     */
    private void loadImage(String key, String path) {
        IconInfo info = new IconInfo();
        AssetManager asset = context.getAssets();
        String imgPath = PATH_IMG + path;

        info.picUnsel = ImageToolkit.createBitmapDrawableFromAssets(asset, imgPath + ".png");
        info.picSel = ImageToolkit.createBitmapDrawableFromAssets(asset, imgPath + "_click.png");
        info.marker = PATH_MARKER + path + ".png";

        picMap.put(key, info);
    }

    @Override
    protected Protocol getProtocol(DetailManager dataManager, String cityCode, String haId) {
        return dataManager.getHaRelateDetail(cityCode, haId);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {

                // One row per facility group. The count is zero while the protocol or its list is
                // absent.
                int count = 0;

                Protocol_HaRelate protocol = (Protocol_HaRelate) EnviromentMapController.this.protocol;
                if (protocol != null) {
                    HaRelateInfoList data = protocol.getHaRelateList();
                    if (data != null) {
                        count = data.getTypeCount();
                    }
                }
                return count;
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

                Protocol_HaRelate pa = (Protocol_HaRelate) EnviromentMapController.this.protocol;
                HaRelateInfoList data = pa.getHaRelateList();

                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.item_env_btn, null);
                }

                ViewGroup container = (ViewGroup) view;
                ImageView image = (ImageView) container.findViewById(R.id.btn);
                View line1 = container.findViewById(R.id.line1);
                View line2 = container.findViewById(R.id.line2);

                // Separator lines show under every row but the last, and are hidden when there are
                // fewer than two rows. With 3 rows, positions 0 and 1 show lines and position 2
                // hides them.
                int count = getCount();
                if (count >= 2 && position != count - 1) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                }

                HaRelateInfoList.FacilityGroup info = data.getFacilityAt(position);
                IconInfo imgInfo = picMap.get(info.type);

                // The row at getKindSelection() gets the selected background and the "_click"
                // icon, and other rows get the plain ones. A type with no picMap entry shows no
                // image.
                if (position == getKindSelection()) {
                    image.setBackgroundResource(R.drawable.bg_envbtn);
                    if (imgInfo == null) {
                        image.setImageDrawable(null);
                    } else {
                        image.setImageDrawable(imgInfo.picSel);
                    }
                } else {
                    image.setBackgroundResource(R.drawable.bg_evn_btn);
                    if (imgInfo == null) {
                        image.setImageDrawable(null);
                    } else {
                        image.setImageDrawable(imgInfo.picUnsel);
                    }
                }

                return container;
            }

        };
    }

    @Override
    protected int getListViewWidth() {
        //固定60dip
        int width = GraphicsToolkit.dipToPix(context, 60);
        return width;
    }

    @Override
    protected int getListViewHeight() {
        // Height is 32dip per group row, against a fixed width of 60dip.
        int itemHeight = GraphicsToolkit.dipToPix(context, 32);
        int count = adapter.getCount();
        return itemHeight * count;
    }

    @Override
    protected void onDestroy() {

        // Drops the cached icon drawables and then requests a garbage collection.
        picMap.clear();

        System.gc();
    }

    @Override
    protected void onDataDownload(Protocol protocol, ExcuteResultData result) {
        // On success with at least one group and nothing selected yet, group 0 is chosen so the
        // first updateMap has markers to draw. A failed result leaves kindIndex unchanged.
        if (result.success) {
            Protocol_HaRelate pa = (Protocol_HaRelate) protocol;
            HaRelateInfoList data = pa.getHaRelateList();
            int count = data.getTypeCount();
            if (count > 0 && kindIndex < 0) {
                kindIndex = 0;
            }
        }
    }

    @Override
    protected void updateMap(int kindIndex) {
        clearAllMarker();
        markShadow.clear();
        // localMarker is nulled after clearing so that addLocalMarker creates a fresh one on the
        // emptied map.
        localMarker = null;
        addLocalMarker();

        Protocol_HaRelate pa = (Protocol_HaRelate) protocol;

        if (pa != null) {
            HaRelateInfoList data = pa.getHaRelateList();

            // In each early-return case the map keeps only the local marker.
            if (data == null || data.getTypeCount() == 0 || kindIndex < 0) {
                return;
            }

            HaRelateInfoList.FacilityGroup info = data.getFacilityAt(kindIndex);
            if (info == null) {
                return;
            }

            Vector<CommItem> items = info.items;
            if (items != null) {
                IconInfo imgInfo = picMap.get(info.type);

                // An unknown type is logged, and no markers are drawn for that group.
                if (imgInfo == null) {
                    Log.v("mylog", "can not find fac type: " + info.type);
                }

                if (imgInfo != null) {
                    String sel = imgInfo.marker;

                    for (CommItem item : items) {

                        // Items without a location are skipped, since a marker needs a position.
                        if (item.location == null) {
                            continue;
                        }

                        LatLng position = new LatLng(item.location.latitude_WGS2000, item.location.longitude_WGS2000);
                        MarkerOptions options = new MarkerOptions();
                        options.position(position);

                        if (sel != null && sel.length() != 0) {
                            options.icon(BitmapDescriptorFactory.fromAsset(sel));
                        } else {
                            options.icon(BitmapDescriptorFactory.defaultMarker());
                        }

                        // The title feeds InfoWindow, so an item without a name gets a marker with
                        // no title text.
                        if (item.name != null && item.name.length() != 0) {
                            options.title(item.name);
                            options.snippet(item.name);
                        }

                        Marker marker = map.addMarker(options);
                        MarkerShadow shadow = new MarkerShadow();
                        shadow.cityCode = item.cityCode;
                        // The item's own city code is preferred, and the controller's cityCode is
                        // used when the item has none.
                        if (item.cityCode == null || item.cityCode.length() == 0) {
                            shadow.cityCode = cityCode;
                        }


                        shadow.id = item.id;
                        shadow.markerID = marker.getId();
                        shadow.type = DataType.EDataItemType.Ha;
                        markShadow.put(shadow.markerID, shadow);
                    }

                    // Caps the zoom at four levels below the map maximum. With a maximum of 19, a
                    // camera above 15 moves to 15 on the same target and a lower zoom is left
                    // unchanged. With no camera position, the view centres on the area at that
                    // capped zoom.
                    CameraPosition camera = map.getCameraPosition();
                    float factor = 4.0f;
                    float maxZoomLevel = map.getMaxZoomLevel();

                    if (camera != null) {
                        if (camera.zoom > maxZoomLevel - factor) {
                            CameraUpdate updater = CameraUpdateFactory.newLatLngZoom(camera.target, maxZoomLevel - factor);
                            map.moveCamera(updater);
                        }
                    } else {
                        //无相机位置时定位到小区
                        locate(latitude, longitude, maxZoomLevel - factor);
                    }
                }
            }
        }
    }

    /**
     * Returns the type string of the selected group. It returns null when kindIndex is -1, the
     * protocol is missing or no group exists at that index.
     */
    public String getKindName() {
        String type = null;

        if (kindIndex != -1) {
            Protocol_HaRelate pa = (Protocol_HaRelate) protocol;
            if (pa != null) {
                HaRelateInfoList data = pa.getHaRelateList();
                HaRelateInfoList.FacilityGroup info = data.getFacilityAt(kindIndex);
                if (info != null) {
                    type = info.type;
                }
            }
        }

        return type;
    }

    /**
     * Taps on the area's own marker are consumed. Other markers return false, so the map's default
     * handling, which shows the info window, runs.
     */
    @Override
    public boolean onMarkerClick(Marker mark) {
        if (mark == localMarker) {
            return true;
        }

        return false;
    }

    @Override
    public void onInfoWindowClick(Marker mark) {
        // Markers missing from markShadow, such as the local marker, open nothing.
        MarkerShadow shadow = markShadow.get(mark.getId());
        if (shadow != null) {
            DetailActivityFactory.showDetailActivity(context, shadow.cityCode, shadow.id, shadow.type, null);
        }
    }

    @Override
    protected void onLocateButtonClicked() {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    /**
     * One inflated view is reused for every marker, and each call rewrites its text with the
     * tapped marker's title before returning it. Both callbacks return this same view.
     */
    private class InfoWindow implements AMap.InfoWindowAdapter {
        private ViewGroup group = null;
        private TextView text = null;

        public InfoWindow() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            group = (ViewGroup) inflater.inflate(R.layout.layout_marker_ha, null);
            text = (TextView) group.findViewById(R.id.markerText);
            text.setText("");
        }

        public View getInfoContents(Marker marker) {
            String str = marker.getTitle();
            StringToolkit.setEditText(str, text);
            return group;
        }

        public View getInfoWindow(Marker marker) {
            String str = marker.getTitle();
            StringToolkit.setEditText(str, text);

            return group;
        }
    }

    /**
     * Selected and unselected button icons plus the asset path of the map marker for one facility
     * type.
     */
    private class IconInfo {
        public Drawable picSel = null;
        public Drawable picUnsel = null;
        public String marker = null;
    }


}
