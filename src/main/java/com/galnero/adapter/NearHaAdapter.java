/*
 * Feeds HaInfo rows into a ListView where each item shows a name, a direction arrow, a distance,
 * and a sale or lease price chosen by the flag given at construction. getView recycles item views
 * through a ViewHolder tag and rebinds every field. It also writes back into the HaInfo objects:
 * it fills a missing location from longitude and latitude and may replace the price with the new
 * price. On click it sets the city code and ha fields before sending the row in a broadcast.
 * setList swaps the backing list and asks the ListView to redraw.
 */
package com.galnero.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnero.R;
import com.lib.app.MainApplication;
import com.ixlezo.entity.HaInfo;
import com.lib.map.LocationManager;
import com.lib.util.Util;

import java.util.ArrayList;
import java.util.List;

public class NearHaAdapter extends BaseAdapter {

	private List<HaInfo> list = new ArrayList<HaInfo>();

	private final boolean mIsSale;

	public NearHaAdapter(List<HaInfo> list, boolean value) {
		this.list = list;
		mIsSale = value;
	}

	public List<HaInfo> getList() {
		return list;
	}

	public void setList(List<HaInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.include_quotes_near_ha_item_o, null);
			holder.tx_ha_name = (TextView) view.findViewById(R.id.tx_quotes_near_ha_item_name);
			holder.tx_distance = (TextView) view.findViewById(R.id.tx_quotes_near_ha_item_distance);
			holder.tx_price = (TextView) view.findViewById(R.id.tx_quotes_near_ha_item_price);
			holder.tx_price_unit = (TextView) view.findViewById(R.id.tx_quotes_near_ha_item_unit);
			holder.img_orientationView = (ImageView) view.findViewById(R.id.img_orientationView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final HaInfo HaInfo = list.get(position);

		holder.tx_ha_name.setText(HaInfo.getName());

		// The arrow view may be absent from the layout, in which case the bearing step is skipped.
		if (holder.img_orientationView != null){
			// A missing location string is built as "longitude,latitude" and stored on the entity,
			// so the split on "," below has a value to parse and later binds reuse it.
			if (Util.isEmpty(HaInfo.getLocation()))
				HaInfo.setLocation(HaInfo.getLongitude() + "," + HaInfo.getLatitude());
			float bearing = (float) LocationManager.angleFromSelfLoc(
					LocationManager.locStr2LatLng(HaInfo.getLocation(),","));
			// A bearing of zero skips setRotation, leaving whatever rotation the view already has.
			if (bearing != 0) {
				holder.img_orientationView.setRotation(bearing);
			}
		}

		// Strips "米" and appends "m"; with no distance the view is cleared.
		if (Util.notEmpty(HaInfo.getDistance())) {
			String distance = HaInfo.getDistance().replace("米", "");
			holder.tx_distance.setText(Util.form(distance) + "m");
		} else {
			holder.tx_distance.setText("");
		}

		// Rows whose isnew flag is the string "true" take their new price as the price; this
		// changes the entity itself, so it also holds for later binds and for the data sent on
		// click.
		if (HaInfo.getIsnew() != null && HaInfo.getIsnew().equals("true"))
			HaInfo.setPrice(HaInfo.getNewPrice());

		// The views are shown only when the price for this list's kind (sale or lease) is positive.
		if (mIsSale ? HaInfo.getPrice() > 0 : HaInfo.getLeasePrice() > 0){

			holder.tx_price_unit.setVisibility(View.VISIBLE);
			holder.tx_price.setVisibility(View.VISIBLE);
			String price;
			if (mIsSale) {
				price = Util.form(HaInfo.getPrice());
			} else {
				price = Util.form(HaInfo.getLeasePrice());
			}
			if (price.contains("万")) {
				holder.tx_price.setText(price);
				holder.tx_price_unit.setText(mIsSale ? "元/m²"
						: "元/月/m²");
			} else {
				holder.tx_price.setText(price);
				holder.tx_price_unit.setText(mIsSale ? "元/m²"
						: "元/月/m²");
			}
		} else {
			holder.tx_price_unit.setVisibility(View.INVISIBLE);
			holder.tx_price.setVisibility(View.INVISIBLE);
		}

		// A listener is attached on each bind so that it captures this position's HaInfo rather
		// than the row the recycled view showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent();
				intent.setAction("cn.ixrelia.fytpersonal.action.open.hadetail");
				// The city code is read from the shared LocationManager.mLocationInfo at click
				// time, not at bind time.
				HaInfo.setCitycode(LocationManager.mLocationInfo.getCityCode());

				// Rows without a ha code take it and the ha name from getCode and getName, so the
				// broadcast receiver finds them under the ha fields.
				if (Util.isEmpty(HaInfo.getHaCode())){
					HaInfo.setHaCode(HaInfo.getCode());
					HaInfo.setHaName(HaInfo.getName());
				}

				// Receivers read the row under the key "haInfo"; the object overload of putExtra
				// requires HaInfo to be Serializable or Parcelable.
				intent.putExtra("haInfo", HaInfo);
				MainApplication.instance.sendBroadcast(intent);
			}
		});

		return view;
	}

	static class ViewHolder {
		TextView tx_ha_name, tx_distance, tx_price, tx_price_unit;
		ImageView img_orientationView;
	}

}
