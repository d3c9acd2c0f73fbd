package cn.ixrelia.creprice.trend.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import com.ixlezo.entity.HaInfo;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;

/**
 * Two-column grid of the estates of NearbyListActivity: photo, name, address and distance. The
 * list is the caller's, not a copy. Distances of the surrounding query (useAlternateQuery) come
 * from the server in metres; the others are measured from the set latitude and longitude.
 * Photos are not loaded while paused.
 */
public class HouseAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> selectedNames;
	private ArrayList<HaInfo> houses;
	private GridView gridView;
	private boolean useAlternateQuery;
	private double latitude, longitude;
	private String cityCode;
	private int itemWidth;
	private boolean paused;

	public HouseAdapter(Context context, int type, ArrayList<String> selectedNames, ArrayList<HaInfo> houses,
			GridView gridView, int housingflag) {
		this.context = context;
		this.selectedNames = selectedNames;
		this.houses = houses;
		this.gridView = gridView;
	}

	public void setUseAlternateQuery(boolean useAlternateQuery) {
		this.useAlternateQuery = useAlternateQuery;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/** Each cell's width in pixels (half the grid); 0 leaves the layout's width. */
	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
		// Redraws so that cells already on screen pick up the new width.
		notifyDataSetChanged();
	}

	/** New rows are in: photo loading goes on again. */
	public void onDataUpdated() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}

	/** Lets go of the screen's views; the adapter loads nothing more. */
	public void release() {
		// Also pauses the adapter, so a late getView sets only placeholders.
		paused = true;
		gridView = null;
		// getView inflates from the parent's context, so binding still works after context is
		// dropped here.
		context = null;
	}

	/**
	 * Clears the caller's lists in place because they are shared, not copied. Call
	 * notifyDataSetChanged afterwards to refresh the grid.
	 */
	public void clear() {
		if (houses != null)
			houses.clear();
		if (selectedNames != null)
			selectedNames.clear();
	}

	@Override
	public int getCount() {
		return houses == null ? 0 : houses.size();
	}

	@Override
	public HaInfo getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_house_grid_item, parent, false);
		// Set on every bind, since a recycled cell may still carry an older width.
		if (itemWidth > 0)
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
		HaInfo ha = houses.get(position);
		((TextView) convertView.findViewById(R.id.nearby_ha_name)).setText(ha.getHaName());
		((TextView) convertView.findViewById(R.id.nearby_ha_address)).setText(ha.getAddress());
		String distance = null;
		// The server's distance is shown as given, with 米 appended. An empty one leaves the field
		// blank.
		if (useAlternateQuery) {
			if (!TextUtils.isEmpty(ha.getDistance()))
				distance = ha.getDistance() + "米";
		} else if (ha.getLatitude() != 0 && latitude != 0) {
			// Measured only when both the estate and the adapter have a latitude, because 0 stands
			// for unknown. A point exactly on the equator therefore shows no distance.
			float[] result = new float[1];
			Location.distanceBetween(latitude, longitude, ha.getLatitude(), ha.getLongitude(), result);
			// Rounded to whole metres: 1234.6 m gives "1235米".
			distance = Math.round(result[0]) + "米";
		}
		((TextView) convertView.findViewById(R.id.nearby_ha_distance)).setText(distance);
		ImageView photo = (ImageView) convertView.findViewById(R.id.nearby_ha_photo);
		// The placeholder is set first, so a recycled cell never shows the previous estate's photo
		// while the new one loads.
		photo.setImageResource(R.drawable.empty_photo_ha);
		// Rows bound while paused keep the placeholder until they are bound again.
		if (!paused && !TextUtils.isEmpty(ha.getImageFile()))
			ImageLoader.getInstance().load(ha.getImageFile(), photo);
		return convertView;
	}
}
