/*
 * Binds a ResultItemList of sale listings to rows of the houseinfoitem layout. getView inflates a
 * row or reuses a recycled one through the ViewHolder kept in its tag, then formats the item:
 * distance and area cut to their integer part with a unit suffix, total price with an enlarged
 * number, the refresh age, and up to two badge views for images and personal offers. Every item is
 * cast to SaleHouseItem, so the list must hold only that type.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.classes.Mylayout;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.HouseSource.SaleHouseItem;
import com.belvetra.general.Data.DataType;
import com.lib.toolkit.StringToolkit;

import java.util.Calendar;

public class AdapterHouseInfo extends BaseAdapter {
	private Context context;
	/**
	 * Public, so callers can swap the list; the view only updates after notifyDataSetChanged.
	 */
	public ResultItemList houseList;
	/**
	 * Points at the holder of the row currently being bound; it is reassigned on every getView
	 * call.
	 */
	private ViewHolder viewHolder;

	public AdapterHouseInfo(Context context, ResultItemList arrlist) {
		this.context = context;
		this.houseList = arrlist;
	}

	@Override
	public int getCount() {
		return houseList == null ? 0 : houseList.size();
	}

	@Override
	public Object getItem(int position) {
		return  houseList == null ? Integer.valueOf(position) : houseList.getItemAt(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row, so the layout is inflated and its views found
		// once and stored in the tag; recycled rows reuse that tag and skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.houseinfoitem, null);
			viewHolder = new ViewHolder();
			viewHolder.tvDistance = (TextView) convertView
					.findViewById(R.id.tvDistance);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvNameItem);
			viewHolder.tvFirstItem = (TextView) convertView
					.findViewById(R.id.tvFirstItem);
			viewHolder.tvSecondItem = (TextView) convertView
					.findViewById(R.id.tvSecondItem);
			viewHolder.tvPriceItem = (TextView) convertView
					.findViewById(R.id.tvPriceItem);
			viewHolder.tvDistrictItem = (TextView) convertView
					.findViewById(R.id.tvDistriceItem);
			viewHolder.tvCommiItem = (TextView) convertView
					.findViewById(R.id.commiInfo);
			viewHolder.tvHosueScaleItem = (TextView) convertView
					.findViewById(R.id.tvscaleInfo);
			viewHolder.tvLastRefresh = (TextView) convertView

					.findViewById(R.id.lastRefreshInfo);
			viewHolder.ll_info =(RelativeLayout) convertView
					.findViewById(R.id.ll_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SaleHouseItem saleHouseItem = (SaleHouseItem) this.houseList
				.getItemAt(position);
		viewHolder.tvTitle.setText(saleHouseItem.name);

		// Example: distance 1234.56 becomes "1234.56", splits on "." into "1234", giving "1234m";
		// the fraction is dropped, not rounded.
		String strRawDistance  = String.valueOf(saleHouseItem.distance);
		String[] strDis = StringToolkit.spliteText(strRawDistance,".");
		String DistanceString = strDis[0]+"m";
		// The range length-1 to length restyles only the trailing "m".
		SpannableString ssDis = Mylayout.fontChange(DistanceString, DistanceString.length()-1, DistanceString.length(),   9);
		viewHolder.tvDistance.setText(ssDis);
		viewHolder.tvDistrictItem.setText(saleHouseItem.district.text);
		viewHolder.tvCommiItem.setText(saleHouseItem.ha.text);
 
		String strRawScale = String.valueOf(saleHouseItem.areaSize);
		String[] strScale = StringToolkit.spliteText(strRawScale,".");
		String scaleString = strScale[0]+"㎡";
		viewHolder.tvHosueScaleItem.setText(String.valueOf(scaleString));
		// Example: totalPrice 150.5 gives "150" and then "150万".
		String[] strRawPrice = StringToolkit.spliteText(String.valueOf(saleHouseItem.totalPrice),".");
		String priceString = strRawPrice[0]+"万";
		
		int textsiz = Mylayout.gettextpix((float) 15);
		// The range 0 to length-1 restyles the digits and leaves the unit character at the view's
		// size.
		SpannableString ss = Mylayout.fontChange(priceString, 0, priceString.length()-1, textsiz);
		viewHolder.tvPriceItem.setText(ss);

		Calendar c = saleHouseItem.refreshDate;
		
		String timeFromNow = StringToolkit.getDateDistanceStr(c, "-");
		viewHolder.tvLastRefresh.setText(timeFromNow);
		// First item view controll
		if (saleHouseItem.imageCount>0 ) {
			viewHolder.tvFirstItem.setText("图");
			viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
		} else {

			viewHolder.tvFirstItem.setVisibility(View.GONE);
		}
		// Second item view controll
		if (saleHouseItem.offer == DataType.EOfferType.Personal) {
			if (viewHolder.tvFirstItem.getVisibility() == View.VISIBLE) {
				viewHolder.tvSecondItem.setText("个人");
				viewHolder.tvSecondItem.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tvFirstItem.setText("个人");
				viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
				viewHolder.tvSecondItem.setVisibility(View.GONE);
			}
		} else {
			viewHolder.tvSecondItem.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvCommiItem;//小区名称
		TextView tvDistance;//与指定点距离
		TextView tvDistrictItem;//区县
		TextView tvFirstItem;//是否有图
		TextView tvHosueScaleItem;//面积
		TextView tvLastRefresh;//发布时间
		TextView tvPriceItem;//总价
		TextView tvSecondItem;//是否个人
		TextView tvTitle;//房源名
		RelativeLayout ll_info;//单个房源信息的父布局
	}

}
