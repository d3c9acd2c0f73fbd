/*
 * Fills the detail screen of a lease (rental) listing from a HouseInfo. onUpdatePrice writes rent,
 * area, unit rent, trend and text items into the price panel, then starts an assessment request
 * whose callback later overwrites the trend. That callback reads the totalprice and trend fields,
 * so onUpdatePrice must have run first and those fields must not change between the two. Image
 * URLs reach the held house through onImageUrlEvent. getAdditionView maps indexes 0 to 3 onto the
 * price, house-type, goods and neighbourhood views, matching getAdditionViewCount.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.network.Network.IDataListener;
import com.aldelix.fytperson.network.Network.RequestID;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader.ImageListInfo;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.belvetra.general.Data.TextItem;
import com.belvetra.housekeeper.analyze.AssessInfoGroup;
import com.lib.toolkit.StringToolkit;
import com.loopj.android.http.RequestParams;

import java.util.Vector;

public class LeaseHouseDetailAdapter extends HouseDetailAdapter {

	/**
	 * 短期公积金基准利率
	 */
	static final float RATE_GJJ_1	= 0.0445f;

	/**
	 * 长期公积金基准利率
	 */
	static final float RATE_GJJ_2	= 0.0490f;

	/**
	 * 短期商业贷款基准利率
	 */
	static final float RATE_SY_1	= 0.0690f;

	/**
	 * 长期商业贷款基准利率
	 */
	static final float RATE_SY_2	= 0.0705f;
	/**
	 * Rent of the house being shown, stored by onUpdatePrice so the assessment callback can
	 * compare the assessed rent against it.
	 */
	private float totalprice;
	/**
	 * Trend TextView of the current price panel, kept as a field because the asynchronous
	 * assessment callback rewrites its text.
	 */
	TextView trend;
	/**
	 * Same object as the constructor's listItem, cast to HouseItem so comdata_php_req can read
	 * room counts, floors, orientation and other fields from it.
	 */
	HouseItem listItem ;
	/**
	 * The cast on listItem throws ClassCastException if anything other than a HouseItem is passed.
	 */
	public LeaseHouseDetailAdapter(
			ListView list ,
			ResultItem item,
			ResultItem listItem ) {
		super( list , item , listItem );
		this.listItem = (HouseItem) listItem;
	}

	/**
	 * Looks up every field of the price panel, then fills them from info, or puts placeholders in
	 * when info is null.
	 */
	@Override
	protected void onUpdatePrice( ViewGroup priceView, HouseInfo info ) {
		//总价
		TextView total = (TextView) priceView.findViewById( R.id.salePrice );
		//面积
		TextView size = (TextView) priceView.findViewById( R.id.size );
		//用途
		TextView tv_yongtu  = (TextView) priceView.findViewById( R.id.tv_yongtu );
		//朝向
		TextView tv_chaoxiang = (TextView) priceView.findViewById( R.id.tv_chaoxiang);
		//装修
		TextView tv_zhuangxiu = (TextView)priceView.findViewById(R.id.tv_zhuangxiu);
		//建筑年代
		TextView tv_jianzhu = (TextView) priceView.findViewById(R.id.tv_jianzhu);
		//单价（元/平米）
		TextView singlPrice = (TextView) priceView.findViewById( R.id.singlePrice );
		//涨幅
		trend = (TextView) priceView.findViewById( R.id.priceTrande );
		//首付
		TextView tv_shoufu = (TextView) priceView.findViewById(R.id.tv_shoufu);
		//月供
		TextView tv_yuegong=(TextView) priceView.findViewById(R.id.tv_yuegong);
		//评估
		TextView tv_pinggujia = (TextView) priceView.findViewById(R.id.tv_pinggujia);
		//户型
		TextView tv_huxing = (TextView) priceView.findViewById(R.id.tv_huxing);
		TextView tv_huxing_app= (TextView) priceView.findViewById(R.id.tv_huxing_app);
		//所属小区
		TextView tv_suosuxiaoqu = (TextView) priceView.findViewById(R.id.tv_suosuxiaoqu);
		// With no info, only total, size, unit price and trend get the "--" placeholder; every
		// other field keeps its current text.
		if( info == null )
		{
			setFormatedNumberItemText( 0 , total , null , "--" );
			setFormatedNumberItemText( 0 , size , null , "--" );
			setFormatedNumberItemText( 0 , singlPrice , null , "--" );
			setFormatedNumberItemText( 0 , trend , null , "--" );
		}
		else
		{	
			// Stored before the request below starts, so the callback's percentage uses this rent.
			totalprice = info.price;
			setFormatedNumberItemText( (int)info.price , total ,
					context.getString( R.string.unitLeasePrice ) , "--" , true );
			// The down payment is shown as 30% of the rent, truncated to an int; for example, a
			// price of 3000 gives 900.
			setFormatedNumberItemText( (int)(info.price*0.3) , tv_shoufu ,
					" "+context.getString( R.string.unitSale ) , "--" );
			setFormatedDoubleItemText( info.area , size ,
					" " + context.getString( R.string.unitsize ) , "--" , Color.BLACK );
			int value = 0;
			// Guards the division; with zero area the unit price stays 0. For example, a price of
			// 3000 over an area of 100 gives 30.
			if( info.area != 0 )
			{
				value = (int) ( info.price / info.area );
			} 
			setFormatedNumberItemText( value , singlPrice ,
					context.getString( R.string.unitLeaseSinglePrice ) , "--" , true );
			// This trend value is temporary when the assessment later returns a positive rent.
			setFormatedPercentItemText( info.priceRise , trend , "--" );
			// The layout is split across two views at the "室" character (see the three-argument
			// setTextItemText).
			setTextItemText("户型", tv_huxing,tv_huxing_app);
			setTextItemText("房屋类型", tv_yongtu);
			setTextItemText("房屋朝向", tv_chaoxiang);
			setTextItemText("建筑年代", tv_jianzhu);
			// Assumes the adapter's item is a HouseInfo; its neighbourhood name is written only
			// when it is non-empty.
			HouseInfo house =(HouseInfo) item;
			if(house.ha!=null&&house.ha.text!=null&&house.ha.text.length()!=0)
			StringToolkit.setEditText( house.ha.text, tv_suosuxiaoqu  );
			// Asynchronous; it returns at once, and the views it touches are updated in the
			// callback.
			comdata_php_req(house,tv_pinggujia);	
		}
	}

	/**
	 * Formats value with grouping and colours the number itself: orange when textColor is -1,
	 * otherwise textColor. When formatting fails, the view shows "--" if detaulValue is non-null
	 * and empty text if it is null.
	 */
	@Override
	protected void setFormatedDoubleItemText(double value, TextView view,
			String unit, String detaulValue, int textColor) {
		

		String s = "";
		String text = StringToolkit.getFormatedDouble( value, true );
		if( text == null )
		{
			if( detaulValue != null )
			{
				view.setText( "--" );
			}
			else
			{
				view.setText( "" );
			}
			// A textColor of -1 means "default"; in this failure branch it maps to black, not
			// orange.
			if (textColor == -1){
				view.setTextColor( Color.BLACK );
			}else
				view.setTextColor(textColor);
		}
		else
		{
			String totalText;
			
			if( s != null && s.length() != 0 )
			{
				totalText = text +s;
			}
			else
			{
				totalText = text;
			}
			
			SpannableStringBuilder ssb = new SpannableStringBuilder( totalText );
			ForegroundColorSpan fcs ;
			if (textColor == -1)
				fcs = new ForegroundColorSpan( context.getResources().getColor( R.color.orange ) );
			else 
				fcs = new ForegroundColorSpan( textColor);
			// The span covers only the number's characters.
			ssb.setSpan( fcs , 0 , text.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			
			if( s != null && s.length() != 0 )
			{
				ForegroundColorSpan fcsof = new ForegroundColorSpan( Color.BLACK );
				ssb.setSpan( fcsof , text.length() , totalText.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			}
			
			view.setText( ssb );
		}
	}

	/**
	 * Requests an assessed rent for this house from the comdata service and, on success, shows it
	 * in tv_pinggujia and replaces the trend text. It reads listItem fields, so listItem must be
	 * set before the call; house.ha.id is sent only when house.ha is set.
	 */
	private void comdata_php_req(HouseInfo house,final TextView tv_pinggujia) {

		RequestParams params = new RequestParams();
		params.put( "key", Util.getAppKey() );
		params.put( "city", house.cityCode );
		// Along with source and test-update, this is a fixed code that the comdata request carries
		// on every call.
		params.put( "flag", 2 );
		if( house.ha != null )
			params.put( "hacode", house.ha.id );
		params.put( "haname", house.name );
		params.put( "bldgarea", house.area );
		params.put( "dealcode", house.id );
		params.put( "br", listItem.br );
		params.put( "lr", listItem.lr );
		params.put( "cr", listItem.cr );
		params.put( "ba", listItem.ba );
		params.put( "floor", listItem.floor_low );
		params.put( "height", listItem.floor_height );
		params.put( "proptype", listItem.proptype );
		params.put("source", 7);
		params.put( "test-update", 1 );
		params.put( "dist_code", listItem.district.id ); 
		// Replaces the raw proptype text put above with a numeric code: 11 for 住宅, 22 for 商铺, 21
		// for 写字楼. Any other text is sent as is.
		if( Util.notEmpty( listItem.proptype ) ) {
			if(listItem.proptype.equals("住宅"))
				params.put( "proptype", 11 );
			else if(listItem.proptype.equals("商铺"))
				params.put( "proptype", 22 );
			else if(listItem.proptype.equals("写字楼"))
				params.put( "proptype", 21 );				 
		}
		
		// Orientation and decoration are sent as indexes derived from their descriptions through
		// DataType, and only when listItem has them.
		if( Util.notEmpty( listItem.face ) ) {
			params.put( "facecode", DataType.getFaceStrArrayIndex( DataType.getFaceByDesc( listItem.face ) ) );
		}
		
		if( Util.notEmpty( listItem.intdeco ) ) {
			params.put( "int_deco", DataType.getDecoNumber(
					DataType.getDecorationByDesc( listItem.intdeco ) ) );
		}
		
		if( Util.notEmpty( listItem.proprt ) ) {
			params.put( "proprt", DataType.getQuanshuSel(listItem.proprt) ); 
		}
		if( Util.notEmpty( listItem.buildyear ) ) {
			params.put( "buildyear", DataType.getQuanshuSel(listItem.buildyear) );
		}
		
		
		    
		// The result comes back through IDataListener.onAchieved.
		Network.getData( params, RequestID.comdata,
				new IDataListener() {
					
					@Override
					public void onAchieved(Object obj) {
				
						AssessInfoGroup assinfo=(AssessInfoGroup) obj;
						if( assinfo != null ) {
							// Assumes leaseInfo and summary are present whenever assinfo is
							// non-null.
							float value=assinfo.leaseInfo.summary.price;
							if(value>0){
								tv_pinggujia.setText(value+context.getString( R.string.unitLeasePrice ));
								// Relative difference from the listed rent: an assessed 3300
								// against a listed 3000 gives (3300-3000)/3000 = 0.1, passed to
								// Util.toBaiFen as text.
								trend.setText(Util.toBaiFen(String.valueOf((value-totalprice)/totalprice)));
							}
								
						}
					}
		} );
}

	/**
	 * With noUnit set, the unit is dropped, so only the grouped number is shown; onUpdatePrice
	 * uses this for rent and unit rent.
	 */
	protected void setFormatedNumberItemText( int value , TextView view ,
			String unit , String detaulValue , boolean noUnit )
	{
		if(noUnit)
			unit="";
		// A null result from the formatter selects the placeholder branch, which also resets the
		// colour to black.
		String text = StringToolkit.getFormatedNumber( value , true );
		if( text == null )
		{
			if( detaulValue != null )
			{
				view.setText( "--" );
			}
			else
			{
				view.setText( "" );
			}
			view.setTextColor( Color.BLACK );
		}
		else
		{
			String totalText;
			
			if( unit != null && unit.length() != 0 )
			{
				totalText = text + unit;
			}
			else
			{
				totalText = text;
			}
			
			SpannableStringBuilder ssb = new SpannableStringBuilder( totalText );
			
			view.setText( ssb );
		}
	}
	
	/**
	 * Writes the named text item's value into the view only when it is present and non-empty;
	 * otherwise the view keeps its current text.
	 */
	protected void setTextItemText(String itemName,TextView tv_yongtu) {
		TextItem item =null;
		if( this.item != null )
		{
			item = this.item.getTextItem( itemName );
		}
		
		if( item != null )
		{
			String huxing = item.value;
			if (Util.notEmpty(huxing)) {
			tv_yongtu.setText(huxing);
 
			}
 
		}
	}	
	
	/**
	 * Splits a layout string at the first "室": for "3室2厅", first is 1, so tv_huxing shows "3" and
	 * tv_huxing_app shows "室2厅".
	 */
	protected void setTextItemText(String itemName,TextView tv_huxing,TextView tv_huxing_app) {
		TextItem item =null;
		if(this.item != null){
			item = this.item.getTextItem(itemName);
		}
		if( item == null || item.value == null )
		{
			return;
		}
		
		String huxing = item.value;
		// 以“室”为界拆分户型文字
		int first = huxing.indexOf("室");
		if (first != -1) {
			String shi = huxing.substring(0, first);
			String ting = huxing.substring(first);
			tv_huxing.setText(shi);
			tv_huxing_app.setText(ting);
		} else {
			// Without "室", the whole string goes to tv_huxing_app and tv_huxing is left as it was.
			tv_huxing_app.setText(huxing);
		}
 
	}	


/**
 * Clears any text rows built earlier, then hides the whole house-type view when info is null and
 * shows it otherwise.
 */
@Override
	protected void onUpdateHouseType(ViewGroup houseTypeView, HouseInfo info)
	{
		LinearLayout textLayout = (LinearLayout)houseTypeView.findViewById( R.id.textContentLayout );
		textLayout.removeAllViews();
		
		if( info == null )
		{
			houseTypeView.setVisibility( View.GONE );
		}
		else
		{
			houseTypeView.setVisibility( View.VISIBLE );
		}
	}
	

	/**
	 * Handles only image lists for lease houses; a null list or one of any other type changes
	 * nothing.
	 */
	@Override
	protected void onImageUrlEvent( ImageListInfo item )
	{
		if( item != null && item.type == EDataItemType.LeaseHouse )
		{
			HouseInfo house = (HouseInfo)this.item;
			if( house != null )
			{
				// An empty list sets imageUrls to null without refreshing the image view.
				if( item.images == null || item.images.size() == 0 )
				{
					house.imageUrls = null;
				}
				else
				{
					// Reuses the existing Vector and clears it, so old URLs are replaced rather
					// than appended to.
					if( house.imageUrls == null )
					{
						//如果还从未有下载过图片
						house.imageUrls = new Vector<>();
					}
					else
					{
						house.imageUrls.clear();
					}
					
					house.imageUrls.addAll( item.images.getAll() );
					updateImageView();
				}
			}
			
		}
	}
	/**
	 * Fetches the lease-type image list for the held house by city code and id. When there is no
	 * item, image stays null and onImageUrlEvent does nothing.
	 */
	@Override
	protected void bindImageUrlAndDownloadEvent()
	{
		ImageListInfo image = null;
		if( this.item != null )
		{
			HouseInfo house = (HouseInfo)this.item;
			image = this.imageUrlDownloader.getImageList( house.cityCode , house.id , EDataItemType.LeaseHouse );
		}
		
		onImageUrlEvent( image );
	}

	@Override
	protected void onCollectionStatusChanged()
	{
		
	}


	@Override
	protected EDataItemType getDataType() {
		return EDataItemType.LeaseHouse;
	}


	@Override
	protected ViewGroup onCreatePriceView() {
		
		LayoutInflater li = (LayoutInflater)list.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		
		// Inflated with no parent, so the root view must be a ViewGroup for the cast below.
		View v = li.inflate( R.layout.layout_detail_leaseprice , null );
		
		ViewGroup priceView = (ViewGroup)v;
		
		// The compute button from the layout is hidden for leases.
		TextView computeBtn = (TextView)priceView.findViewById( R.id.computeBtn );
		computeBtn.setVisibility( View.GONE );
		return priceView;
	}

	/**
	 * Each index refreshes its section before returning the shared view for it.
	 */
	@Override
	public View getAdditionView(int index, ResultItem item) {
		View itemview;
		switch( index )
		{
			case 0:
				updatePrice();
				itemview = priceGroupView;
				break;
			case 1:
				updateHoustType();
				itemview = houseTypeGroupView;
				break;
			case 2:
				updateGoods();
				itemview = goodsView;
				break;
			case 3:
				updateHa();
				itemview = haGroupView;
				break;
				
			// Indexes outside 0 to 3 give null; getAdditionViewCount returns 4 to keep callers in
			// that range.
			default:
				itemview = null;
				break;
		}
		return itemview;
	}
	@Override
	public int getAdditionViewCount() {
		return 4;
	}
	
}
