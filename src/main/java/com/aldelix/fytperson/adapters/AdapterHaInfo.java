/*
 * Binds each entry of a CommList to a row inflated from halistitem_new. getView inflates a row
 * once and caches its child views in a ViewHolder stored as the row's tag. When a row is reused,
 * it takes the holder back and hides the state, image and price views, so only the current item's
 * data can show them again. Delete buttons appear only while isEdit is true, and a tap passes the
 * row position to the listenner callback type declared in AdapterHouseInfo.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.classes.Mylayout;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.lib.toolkit.StringToolkit;

public class AdapterHaInfo extends BaseAdapter {

	
	private Context context ;
	/**
	 * When this is null, getCount reports zero rows, so getView is never asked to bind a position
	 * from it.
	 */
	public CommList haList;
	/**
	 * This is read only inside getView, so changing it reaches each visible row only when that row
	 * is bound again.
	 */
	public boolean isEdit = false;
	public AdapterHaInfo(Context context ,CommList houseList) {
		
		this.context = context;
		this.haList = houseList;
		isEdit = false;

	}

	@Override
	public int getCount() {
		return haList == null ? 0 : haList.size();
	}

	@Override
	public Object getItem(int position) {
		  return haList == null ? position : haList.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * The delete click handler calls this without a check, so it must be set before a delete
	 * button can be tapped.
	 */
	public AdapterHouseInfo.onClickDelListenner listenner;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.halistitem_new, null);
			 viewHolder = new ViewHolder();
			 viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
			 viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvNameItem);
			 viewHolder.tvFirstItem = (TextView) convertView.findViewById(R.id.tvFirstItem);
			 viewHolder.tvDistrictItem = (TextView) convertView.findViewById(R.id.tvDistriceItem);

			viewHolder.tvHastate = (TextView) convertView.findViewById(R.id.haState);
			viewHolder.tvAddrItem = (TextView) convertView.findViewById(R.id.addreInfo);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tePriceItem);
			viewHolder.tv_bldgtype = (TextView) convertView.findViewById(R.id.tv_bldgtype);
			viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.tv_phases = (TextView) convertView.findViewById(R.id.tv_phases);
			viewHolder.btnDelItem = (ImageButton) convertView.findViewById(R.id.itemDeleltebtn);
			viewHolder.btnDelItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// the row view is recycled, so the current position is kept in the button's tag
					listenner.delItem((Integer) v.getTag());
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			
			// On reuse, only these three are reset, because each is turned back on below only when
			// its condition holds.
			viewHolder.tvHastate.setVisibility(View.GONE);
			viewHolder.tvFirstItem.setVisibility(View.GONE);//是否有图集

			viewHolder.tvPrice.setVisibility(View.GONE);
		}
		// The tag is written on every bind, not only at inflation, so a recycled button reports
		// the position it shows now.
		viewHolder.btnDelItem.setTag(position);
		if (isEdit) {viewHolder.btnDelItem.setVisibility(View.VISIBLE);}
		else viewHolder.btnDelItem.setVisibility(View.GONE);
		CommItem haitem = (CommItem) haList.getItemAt(position);
	
		// A distance of 0 hides the view. Otherwise the text is split at '.' and element 0 is
		// formatted before "m" is added, so 1234.5 goes through as "1234".
		if (haitem.distance == 0) {
			viewHolder.tvDistance.setVisibility(View.GONE);;
		}else {
			
			String strRawDistance = String.valueOf(haitem.distance) ;
			String[] strDis   =StringToolkit.spliteText(strRawDistance, ".");
			String distanceString = Mylayout.stringFormat(strDis[0])+"m";
			viewHolder.tvDistance.setText(distanceString);
			viewHolder.tvDistance.setVisibility(View.VISIBLE);
		}
		viewHolder.tvTitle.setText(haitem.name+"");
		viewHolder.tv_bldgtype.setText(haitem.bldgtype+"");
		// The district text comes first, and "-" plus the address is added only when an address
		// exists: district "A" with address "12 Road" gives "A-12 Road".
		String address=haitem.district.text+"";
		
		if (Util.notEmpty(haitem.address)) {
			
		address = address+"-"+haitem.address;
	
		}
			viewHolder.tv_address.setText(address);
		
		// When phases is empty tv_phases is cleared, so a recycled row does not keep the previous item's text.
		if (Util.notEmpty(haitem.phases)) {
			
			viewHolder.tv_phases.setText(haitem.phases);
		} else {
			viewHolder.tv_phases.setText("");
		}
		
		// This checks only for null, so an empty phases string still makes tvHastate visible.
		if (haitem.phases != null) {
			viewHolder.tvHastate.setText(haitem.phases);
			viewHolder.tvHastate.setVisibility(View.VISIBLE);
		}
	
		if (haitem.imageCount > 0 ) {
			viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
		}
		
		if (haitem.district!=null) {
			viewHolder.tvDistrictItem.setText(haitem.district.text);
		}
		viewHolder.tvAddrItem.setText(haitem.address);
				
		// A zero price leaves tvPrice hidden by the reset. Otherwise isNewPrice picks one of two
		// prefix labels, and both end in yuan per square metre.
		if (haitem.price != 0) {
			
			String strRawPri      = String.valueOf(haitem.price);
			String[] strPri       = StringToolkit.spliteText(strRawPri, ".");
			String strFormatPri   = Mylayout.stringFormat(strPri[0]);
			String totPriceString="";
			if (haitem.isNewPrice) {
				totPriceString ="均价"+strFormatPri+"元/㎡";
			}
			else totPriceString ="房价"+strFormatPri+"元/㎡";
			
			viewHolder.tvPrice.setText(totPriceString);
			viewHolder.tvPrice.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class ViewHolder {
		
		TextView tvDistance;
		TextView tvTitle;
		TextView tvFirstItem;
		TextView tvDistrictItem;
		TextView tvHastate;
		TextView tvAddrItem;
		TextView tvPrice;
		ImageButton btnDelItem;
		TextView tv_bldgtype;
		TextView tv_address;
		TextView tv_phases;
	
	}

	/**
	 * This holder field is shared by every getView call, and each call assigns it before reading
	 * it.
	 */
	private ViewHolder viewHolder;

}
