/*
 * Binds a mixed list of sale and lease housing entries to rows inflated from houseinfoitem_new.
 * getView caches each row's child views in a ViewHolder kept in the row's tag. On every bind it
 * first hides the three flag views and then shows each one only if the item qualifies. Whether the
 * item is a SaleHouseItem decides the price field, its unit, its padding and the background
 * colour. Edit mode shows per-row delete buttons, whose taps report the row position through
 * onClickDelListenner. replaceList swaps the backing list and asks the view to rebuild.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.classes.Mylayout;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.LeaseHouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.HouseSource.SaleHouseItem;
import com.belvetra.general.Data.DataType;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

import java.util.Calendar;

public class AdapterHouseInfo extends BaseAdapter {
	
	private final byte PRICETEXT_SIZE=19;
	private Context context;
	public ResultItemList houseList;
	public boolean isEdit = false;
	

	/**
	 * The list is held by reference and is not copied. isEdit starts out false, so delete buttons
	 * stay hidden until a caller sets it.
	 */
	public AdapterHouseInfo(Context context, ResultItemList houseList) {
		this.context = context;
		this.houseList = houseList;
		isEdit = false;
	}

	@Override
	public int getCount() {
		return houseList == null ? 0 : houseList.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list, this returns the position number instead of an item.
		return houseList == null ? position : houseList.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * This callback receives the position stored in the tapped delete button's tag. AdapterHaInfo
	 * uses the same interface.
	 */
	public interface onClickDelListenner{
	      void delItem(int position);
		}
		public onClickDelListenner listenner;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.houseinfoitem_new, null);
			viewHolder = new ViewHolder();
			viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
			viewHolder.ll_info= (RelativeLayout) convertView.findViewById(R.id.ll_info);
			
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvNameItem);
			viewHolder.tvFirstItem = (TextView) convertView.findViewById(R.id.tvFirstItem);
			viewHolder.tvSecondItem = (TextView) convertView.findViewById(R.id.tvSecondItem);
			viewHolder.tvThirdItem = (TextView) convertView.findViewById(R.id.tvThirdItem);
			 viewHolder.tvPriceItem = (TextView) convertView.findViewById(R.id.tvPriceItem);
			 viewHolder.tv_price_unit = (TextView) convertView.findViewById(R.id.tv_price_unit);
			viewHolder.tvDistrictItem = (TextView) convertView.findViewById(R.id.tvDistriceItem);
			viewHolder.tvCommiItem = (TextView) convertView.findViewById(R.id.commiInfo);
			viewHolder.tvHosueScaleItem = (TextView) convertView.findViewById(R.id.tvscaleInfo);
			viewHolder.tv_tupian = (TextView) convertView.findViewById(R.id.tv_tupian);
			viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.tv_br = (TextView) convertView.findViewById(R.id.tv_br);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tvLastRefresh = (TextView) convertView.findViewById(R.id.lastRefreshInfo);
			viewHolder.btnDeleteItem = (ImageButton) convertView.findViewById(R.id.itemDeleltebtn);
			viewHolder.btnDeleteItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("点击了button");
					// the row view is recycled, so the current position is kept in the button's tag
					listenner.delItem((Integer) v.getTag());
				}
			});
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// These flags are hidden on every bind, whether the row is new or reused, so a recycled
		// row never keeps an earlier item's flags.
		viewHolder.tvFirstItem.setVisibility(View.GONE);//是否有图集
		viewHolder.tvSecondItem.setVisibility(View.GONE);//是否业主
		viewHolder.tvThirdItem.setVisibility(View.GONE);//是否合租
		
		viewHolder.btnDeleteItem.setTag(position);
		if (isEdit) {
			viewHolder.btnDeleteItem.setVisibility(View.VISIBLE);
		}else viewHolder.btnDeleteItem.setVisibility(View.GONE);
		
		// The list holds HouseItem subtypes. Any item that is not a SaleHouseItem is later cast to
		// LeaseHouseItem.
		HouseItem houseItem = (HouseItem)houseList.getItemAt(position);
		viewHolder.tvTitle.setText(houseItem.name);
		// Zero distance hides the view; any other distance shows it again, since a recycled row
		// may have hidden it for an earlier item.
		if (houseItem.distance == 0) {
			viewHolder.tvDistance.setVisibility(View.GONE);;
		}else {
			viewHolder.tvDistance.setVisibility(View.VISIBLE);
			String strRawDistance = String.valueOf(houseItem.distance) ;
			String[] strDis   =StringToolkit.spliteText(strRawDistance, ".");
			String distanceString = Mylayout.stringFormat(strDis[0])+"m";
			viewHolder.tvDistance.setText(distanceString);
		}
		//几室几厅
		String br = houseItem.getBr()+"室"+houseItem.getLr()+"厅";
		viewHolder.tv_br.setText(br);
		
		//刷新时间
		if (Util.notEmpty(houseItem.refreshTime)) {
			
			// refreshTime is parsed into a Calendar and turned into relative text. An empty value
			// clears tv_date so a reused row shows nothing.
			Calendar refreshDate = GeneralToolkit.getCalendarFromDateTimeStr(houseItem.refreshTime, null);
			
			String timeFromNow = StringToolkit.getDateDistanceStr(refreshDate, "-");
			
			viewHolder.tv_date.setText(timeFromNow);
		} else {
			viewHolder.tv_date.setText("");
		}
		viewHolder.tvDistrictItem.setText(houseItem.district.text);
		// ha.text is preferred and street.text is the fallback. If both are empty, the field is
		// cleared so the reused row's text does not remain.
		String title = houseItem.ha.text;
		if (Util.isEmpty(title)) {title = houseItem.street.text;}
		
		if (Util.notEmpty(title)) { viewHolder.tvCommiItem.setText(title);//公寓名称
		} else {
			viewHolder.tvCommiItem.setText("");
		}
		
		// Only element 0 of the split at '.' is kept, so an areaSize of 88.6 shows as "88㎡" with
		// no rounding.
		String strRawScale = String.valueOf(houseItem.areaSize) ;
		String[] strScale  =  StringToolkit.spliteText(strRawScale, ".");
		String scaleString = strScale[0] + "㎡";
		viewHolder.tvHosueScaleItem.setText(scaleString+"");//面积
		// This is captured here but used only near the end of getView to fill tvLastRefresh.
		Calendar c = houseItem.refreshDate;
		// The item's runtime type alone decides sale against lease; no other field is checked.
		boolean isSale =(houseItem instanceof SaleHouseItem)?true:false;
		
		if (isSale) {
			// Sale rows show totalPrice in units of 万元 with left padding 10 on a yellow
			// background. Lease rows show price per month with no padding on a green background.
			String[] strRawTotPrice = StringToolkit.spliteText(String.valueOf(houseItem.totalPrice),".");
			viewHolder.tvPriceItem.setPadding(10, 0, 0, 0);
			 String totPriceString = Mylayout.stringFormat(strRawTotPrice[0]);
			
			viewHolder.tvPriceItem.setText(totPriceString);
			viewHolder.tv_price_unit.setText("万元");
			
			viewHolder.ll_info.setBackgroundResource(R.drawable.circle_yellow);
			// The font shrinks as the formatted text grows: more than 7 characters gives 16sp, 7
			// gives 17sp, 6 gives 19sp, 5 gives 21sp, and 2 to 4 gives 22sp. For a length of 1 or
			// 0, no size is set, so the row keeps whatever size it last had.
			int size = totPriceString.length();
			if (size>7) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			} else if (size>6) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			} else if (size>5) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			}else if (size>4) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			}else if (size>3) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}else if (size>2) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}else if (size>1) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}
			
		}else{
			String priceString = Mylayout.stringFormat(StringToolkit.spliteText(String.valueOf(houseItem.price),".")[0]);
			viewHolder.tvPriceItem.setPadding(0, 0, 0, 0);
			viewHolder.tvPriceItem.setText(priceString);
			viewHolder.tv_price_unit.setText("元/月");
			viewHolder.ll_info.setBackgroundResource(R.drawable.circle_green);
			
			// This uses the same length-to-size steps as the sale branch, applied to the monthly
			// price text.
			int size = priceString.length();
			if (size>7) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			} else if (size>6) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			} else if (size>5) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			}else if (size>4) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			}else if (size>3) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}else if (size>2) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}else if (size>1) {
				viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}
			
		}
		int i = houseItem.imageCount;
		// A count of 0 gives "无图"; any other count gives the number followed by "图", e.g. 5 gives
		// "5图".
		String tupian = i==0?"无图":i+"图";
		viewHolder.tv_tupian.setText(tupian);
		
		// The three parts are joined with no separator between them.
		viewHolder.tv_address.setText(houseItem.district.text+houseItem.address+houseItem.stno);
		
		
		String timeFromNow = StringToolkit.getDateDistanceStr(c, "-");
		viewHolder.tvLastRefresh.setText(timeFromNow);
		
		if (houseItem.imageCount > 0 ) {
			viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
		}
		// The second flag appears only for an offer type of Personal.
		if (houseItem.offer == DataType.EOfferType.Personal ) {
			
			viewHolder.tvSecondItem.setVisibility(View.VISIBLE);
		}
		if (!isSale) {
			// This cast relies on every non-sale item being a LeaseHouseItem. Only lease rows can
			// show the third flag, and only when rentType is Roommate.
			LeaseHouseItem leaseItem = (LeaseHouseItem)houseItem;
			
			if (leaseItem.rentType == DataType.ERentType.Roommate) {
				
				
				viewHolder.tvThirdItem.setVisibility(View.VISIBLE);//合租
			}
			
		}
		return convertView;
	}

	class ViewHolder {
		
		TextView tvDistance;
		TextView tvTitle;
		TextView tvFirstItem;
		TextView tvSecondItem;
		TextView tvThirdItem;
		TextView tvDistrictItem;
		TextView tvCommiItem;
		TextView tvHosueScaleItem;
		TextView tv_tupian;
		TextView tv_address;
		RelativeLayout ll_info;
		TextView tv_date;
		TextView tvPriceItem;
		TextView tvLastRefresh;
		TextView tv_price_unit;
		TextView tv_br;
		ImageButton btnDeleteItem;
		
	}
	/**
	 * Returns the list object the adapter is currently reading, not a copy.
	 */
	public ResultItemList getList (){
		return houseList;
	}
	/**
	 * Replacing the list alone would not refresh the display. notifyDataSetChanged makes the view
	 * ask again for getCount and the visible rows' getView.
	 */
	public void replaceList (ResultItemList houseList) {
		this.houseList = houseList;
		this.notifyDataSetChanged();
	}
	
	/**
	 * One holder reference is shared by all getView calls, and each call assigns it before any
	 * use.
	 */
	private ViewHolder viewHolder;

}
