/*
 * Fills a detail list for one HaInfo record with two extra sections beyond the base adapter's
 * rows: a price block, and a grid of text attributes with sale and lease links. Both section views
 * are inflated on first use and cached in fields, so the instances that getAdditionView hands out
 * are the same ones that notifyDataSetChanged refreshes through updatePrice and updateHouseType
 * before the base class redraws. Tapping the sale or lease count builds a GpsHouseCondition from
 * the record and starts a listing activity. The image-download hook copies fetched URLs into the
 * record and redraws the image area, and convertDetailItemToListItem maps the record to a
 * CommItem.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.NearFragmentActivity;
import com.aldelix.fytperson.activities.NearFragment_LeaseActivity;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.manager.activity.FabuActivity;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.HaInfo;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.belvetra.general.Data.TextItem;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.util.Vector;

/**
 * Whenever the base adapter's item is non-null it is cast to HaInfo without a type check in
 * several methods, so it must hold that type.
 */
public class HaDetailAdapter extends AbstractDetailAdapter {

	/**
	 * Reassigned on each sale or lease tap to the conditions subfolder under appFloderInSdcard;
	 * the temporary condition file path is this value with a fixed name appended.
	 */
	public String conditionFloder = null;
	
	/** 当前条件 **/
	private GpsHouseCondition currentCondi;
	private boolean isShow;

	private ViewGroup priceGroupView = null;

	/**
	 * Parent folder passed to createSubFloder when a sale or lease link is tapped; nothing in this
	 * class assigns it, so the owner sets it.
	 */
	public String appFloderInSdcard = null;

	public FytpersonApplication app = null;

	private ViewGroup houseTypeGroupView = null;

	public HaDetailAdapter(ListView list, ResultItem item, ResultItem listItem) {
		super(list, item, listItem);
	}

	/**
	 * Id 0 gives the price section, id 1 the text-attribute section and any other id null,
	 * matching the count of 2 from getAdditionViewCount. Each view is created on first request and
	 * reused afterwards, so later refreshes change what is already on screen.
	 */
	@Override
	public View getAdditionView(int id, ResultItem item) {
		ViewGroup result = null;
		switch (id) {
		case 0:
			createPriceView();
			result = priceGroupView;
			break;
		case 1:
			if (houseTypeGroupView == null) {
				houseTypeGroupView = createTextItemGroup();
			}
			result = houseTypeGroupView;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Both cached sections are refreshed from the current item before the base class redraws; each
	 * update method creates its view first if it does not exist yet.
	 */
	@Override
	public void notifyDataSetChanged() {
		updatePrice();
		updateHouseType();
		super.notifyDataSetChanged();
	}

	@Override
	public int getAdditionViewCount() {
		return 2;
	}

	/**
	 * Inflates the price layout only once; later calls keep the cached view.
	 */
	private void createPriceView() {
		if (priceGroupView == null) {
			LayoutInflater infl = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			priceGroupView = (ViewGroup) infl.inflate(
					R.layout.layout_detail_haprice, null);
		}
	}

	/**
	 * With no item, four price fields show the placeholder "--" and tv_price is left as it was.
	 * With an item, the new-price row is made visible and filled only when newPrice is positive;
	 * for example, newPrice 0 leaves ll_newha as the layout defines it. The prices are cast to int
	 * before formatting, while the two rise values go through setPercentText as they are.
	 */
	private void updatePrice() {
		createPriceView();
		TextView newPrice = (TextView) priceGroupView
				.findViewById(R.id.newHaPrice);
		TextView priceRaise = (TextView) priceGroupView
				.findViewById(R.id.housePriceTrend);
		TextView leaseRaise = (TextView) priceGroupView
				.findViewById(R.id.leasePriceTrend);
		TextView leasePrice = (TextView) priceGroupView
				.findViewById(R.id.avgLeasePrice);
		TextView priceTitle = (TextView) priceGroupView
				.findViewById(R.id.haPriceText);
		LinearLayout ll_newha = (LinearLayout) priceGroupView
				.findViewById(R.id.ll_newha);
		TextView tv_price = (TextView) priceGroupView
				.findViewById(R.id.tv_price);
		if (item == null) {
			setFormatedNumberItemText(0, newPrice, null, "--");
			setFormatedNumberItemText(0, leasePrice, null, "--");
			setFormatedNumberItemText(0, leaseRaise, null, "--");
			setFormatedNumberItemText(0, priceRaise, null, "--");
		} else {
			HaInfo ha = (HaInfo) item;
			if (ha.newPrice > 0) {
				ll_newha.setVisibility(View.VISIBLE);
				priceTitle.setText(context.getString(R.string.newHaPrice));
				setFormatedNumberItemText((int) ha.newPrice, newPrice, context
						.getString(com.fytlib.R.string.unitSalePrice),
						"--");
			}
			setFormatedNumberItemText((int) ha.price, tv_price, context
					.getString(com.fytlib.R.string.unitSalePrice), "--");
			setFormatedNumberItemText((int) ha.leasePrice, leasePrice, context
					.getString(com.fytlib.R.string.unitLeaseSinglePrice),
					"--");
			setPercentText(ha.priceRise, priceRaise, "--");
			setPercentText(ha.leasePriceRise, leaseRaise, "--");
		}
	}

	/**
	 * Each of the seven attribute rows is filled from a text item looked up by a fixed key, and a
	 * row whose item is missing or has an empty value is hidden.
	 */
	private void updateHouseType() {
		if (houseTypeGroupView == null) {
			houseTypeGroupView = createTextItemGroup();
		}

		LinearLayout textLayout = (LinearLayout) houseTypeGroupView
				.findViewById(R.id.textContentLayout);

		// With no item, every child of the content layout is removed and the whole section is
		// hidden.
		if (item == null) {
			textLayout.removeAllViews();
			houseTypeGroupView.setVisibility(View.GONE);
		} else {
			houseTypeGroupView.setVisibility(View.VISIBLE);
			// Becomes true as soon as any row receives a value, and controls whether the content
			// layout stays visible.
			boolean showFlag = false;
			TextView tv_wuyefei  = (TextView) textLayout.findViewById(R.id.tv_wuyefei);
			LinearLayout ll_wuyefei  = (LinearLayout) textLayout.findViewById(R.id.ll_wuyefei);
			TextItem item_wuyefei = item.getTextItem("\u7269\u4e1a\u8d39");
			if(item_wuyefei != null && Util.notEmpty(item_wuyefei.value)){
				tv_wuyefei.setText(item_wuyefei.value);
				showFlag = true;
			}else{
				ll_wuyefei.setVisibility(View.GONE);
			}
			
			TextView tv_jianzhuleixing  = (TextView) textLayout.findViewById(R.id.tv_jianzhuleixing);
			LinearLayout ll_jianzhuleixing  = (LinearLayout) textLayout.findViewById(R.id.ll_jianzhuleixing);
			TextItem item_jianzhuleixing = item.getTextItem("\u5efa\u7b51\u7c7b\u578b");
			if(item_jianzhuleixing != null && Util.notEmpty(item_jianzhuleixing.value)){
				tv_jianzhuleixing.setText(item_jianzhuleixing.value);
				showFlag = true;
			}else{
				ll_jianzhuleixing.setVisibility(View.GONE);
			}
			
			TextView tv_zhandimianji  = (TextView) textLayout.findViewById(R.id.tv_zhandimianji);
			LinearLayout ll_zhandimianji  = (LinearLayout) textLayout.findViewById(R.id.ll_zhandimianji);
			TextItem item_zhandimianji = item.getTextItem("\u5360\u5730\u9762\u79ef");
			if(item_zhandimianji != null && Util.notEmpty(item_zhandimianji.value)){
				tv_zhandimianji.setText(item_zhandimianji.value);
				showFlag = true;
			}else{
				ll_zhandimianji.setVisibility(View.GONE);
			}
			
			TextView tv_jianzhumianji  = (TextView) textLayout.findViewById(R.id.tv_jianzhumianji);
			LinearLayout ll_jianzhumianji  = (LinearLayout) textLayout.findViewById(R.id.ll_jianzhumianji);
			TextItem item_jianzhumianji = item.getTextItem("\u5efa\u7b51\u9762\u79ef");
			if(item_jianzhumianji != null && Util.notEmpty(item_jianzhumianji.value)){
				tv_jianzhumianji.setText(item_jianzhumianji.value);
				showFlag = true;
			}else{
				ll_jianzhumianji.setVisibility(View.GONE);
			}
			
			TextView tv_rongjilv  = (TextView) textLayout.findViewById(R.id.tv_rongjilv);
			LinearLayout ll_rongjilv  = (LinearLayout) textLayout.findViewById(R.id.ll_rongjilv);
			TextItem item_rongjilv = item.getTextItem("\u5bb9\u79ef\u7387");
			if(item_rongjilv != null && Util.notEmpty(item_rongjilv.value)){
				tv_rongjilv.setText(item_rongjilv.value);
				showFlag = true;
			}else{
				ll_rongjilv.setVisibility(View.GONE);
			}
			
			TextView tv_lvhualv  = (TextView) textLayout.findViewById(R.id.tv_lvhualv);
			LinearLayout ll_lvhualv  = (LinearLayout) textLayout.findViewById(R.id.ll_lvhualv);
			TextItem item_lvhualv = item.getTextItem("\u7eff\u5316\u7387");
			if(item_lvhualv != null && Util.notEmpty(item_lvhualv.value)){
				tv_lvhualv.setText(item_lvhualv.value);
				showFlag = true;
			}else{
				ll_lvhualv.setVisibility(View.GONE);
			}
			
			TextView tv_jianzhuniandai  = (TextView) textLayout.findViewById(R.id.tv_jianzhuniandai);
			LinearLayout ll_jianzhuniandai  = (LinearLayout) textLayout.findViewById(R.id.ll_jianzhuniandai);
			TextItem item_jianzhuniandai = item.getTextItem("\u5efa\u7b51\u5e74\u4ee3");
			if(item_jianzhuniandai != null && Util.notEmpty(item_jianzhuniandai.value)){
				tv_jianzhuniandai.setText(item_jianzhuniandai.value);
				showFlag = true;
			}else{
				ll_jianzhuniandai.setVisibility(View.GONE);
			}
			
			// The container is hidden only when all seven rows turned out empty.
			if(!showFlag){
				textLayout.setVisibility(View.GONE);
			}
			
			LinearLayout ll_sale_rent = (LinearLayout) houseTypeGroupView.findViewById(R.id.ll_sale_rent);
			// getDataType always returns Ha in this class, so the sale and lease row and its
			// listeners are set up whenever an item exists.
			if(getDataType() == EDataItemType.Ha){  //小区
				ll_sale_rent.setVisibility(View.VISIBLE);
				final TextView tv_sale = (TextView) houseTypeGroupView.findViewById(R.id.tv_sale);
				final TextView tv_rent= (TextView) houseTypeGroupView.findViewById(R.id.tv_rent);
				final TextView tv_sale_rent = (TextView) houseTypeGroupView.findViewById(R.id.tv_sale_rent);
				// Held in a final local, so the listeners below act on the record as it was when
				// they were bound, even if item changes later.
				final HaInfo info = (HaInfo)item; 
				tv_sale.setText("出售房源 "+info.saleSum+"套 >");
				tv_rent.setText("出租房源 "+info.leaseSum+"套 >");
				// Builds a fresh condition backed by a file in the conditions folder. When info.id
				// is non-empty, the condition is narrowed to this record, and the district name
				// and code are copied only if district is present. It then sets the city, marks
				// the search as a sale and passes the condition under the extra key "xfd" to
				// NearFragmentActivity.
				tv_sale.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
				        conditionFloder = GeneralToolkit.createSubFloder(appFloderInSdcard, "conditions");
				    	currentCondi = new GpsHouseCondition(conditionFloder+"condition_tmp");
				        
						if(Util.notEmpty(info.id)) {
				        	currentCondi.locationflag = 2;
							currentCondi.ha = info.name;
							currentCondi.hacode = info.id; 
							if (info.district != null) {
								currentCondi.district = info.district.text;
								currentCondi.districtCode = info.district.id;
							}
						}
						currentCondi.cityCode = info.cityCode;
						currentCondi.city = info.cityName;
						
						currentCondi.isSale = true;
						
						intent.putExtra("xfd", currentCondi);
						intent.setClass(context, NearFragmentActivity.class);
						context.startActivity(intent);
					}
				});
				// Works like the sale link, but sets isSale to false and opens
				// NearFragment_LeaseActivity.
				tv_rent.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();

				        conditionFloder = GeneralToolkit.createSubFloder(appFloderInSdcard, "conditions");
				    	currentCondi = new GpsHouseCondition(conditionFloder+"condition_tmp");
				        
						if(Util.notEmpty(info.id)) {
				        	currentCondi.locationflag = 2;
							currentCondi.ha = info.name;
							currentCondi.hacode = info.id; 
							// Unlike the sale handler, the district name here comes from distName;
							// the code comes from district when present.
							currentCondi.district = info.distName;
							// An empty string is used for the code when district is null, so the
							// code is set on this path even without a district object.
							currentCondi.districtCode = (info.district != null) ? info.district.id : "";
						}
						currentCondi.cityCode = info.cityCode;
						currentCondi.city = info.cityName;
						
						currentCondi.isSale = false;
						
						intent.putExtra("xfd", currentCondi);
				    	intent.setClass(context, NearFragment_LeaseActivity.class);
						context.startActivity(intent);
					}
				});
				// Opens FabuActivity with no extras; this link does not depend on the record.
				tv_sale_rent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						context.startActivity(new Intent(context, FabuActivity.class));
					}
				});
			}
		}
	}
	
	/**
	 * The subtitle is the value of one text item looked up by a fixed key, or null when there is
	 * no item or no entry for that key.
	 */
	@Override
	protected String getSubTitle() {
		String sub = null;
		if (item != null) {
			HaInfo ha = (HaInfo) item;
			if (item.getTextItem("\u7528\u9014") != null) {
				sub = item.getTextItem("\u7528\u9014").value;
			}
		}
		return sub;
	}

	/**
	 * Places one title/value cell into a container. innerLayout is reused while it holds fewer
	 * than two children; otherwise a new vertical container is created and, when root is given,
	 * added to root with 8dp top padding. For example, a third call with the same innerLayout
	 * finds two children and starts a new container. Returns the cell and the container it went
	 * into, so the caller can pass that container back as innerLayout for the next item.
	 */
	@Override
	protected ViewGroup[] setTextItem(String title, String content,
			LinearLayout innerLayout, ViewGroup root) {
		LayoutInflater infl = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout content1 = null;
		if (innerLayout == null || innerLayout.getChildCount() >= 2) {
			content1 = new LinearLayout(context);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, 1);
			content1.setLayoutParams(lp);
			if (root != null) {
				root.addView(content1);
				content1.setPadding(0,
						GraphicsToolkit.dipToPix(context, 8), 0, 0);
			}
			content1.setOrientation(LinearLayout.VERTICAL);
			content1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			content1 = innerLayout;
		}

		final ViewGroup child = (ViewGroup) infl.inflate(
				R.layout.layout_detail_text_item, null);

		// Inflating with a null root leaves the layout params unset, so this branch normally
		// creates full-width params with weight 1.
		LayoutParams clp = (LayoutParams) child.getLayoutParams();
		if (clp == null) {
			clp = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, 1);
			child.setLayoutParams(clp);
		} else {
			clp.weight = -1;
			clp.weight = 1;
			child.setLayoutParams(clp);
		}

		setTextItemText(title, content, "--", child);

		content1.addView(child);

		return new ViewGroup[] { child, content1 };
	}

	/**
	 * A cell is added only when the item has a text item for title with a non-empty name, and a
	 * value that is neither empty nor "--" (case ignored). Otherwise it returns a two-slot array
	 * with no cell and the unchanged view in slot 1, so the caller keeps filling the same
	 * container.
	 */
	@Override
	protected ViewGroup[] setTextItemText(String title, LinearLayout view,
			ViewGroup root) {
		TextItem txtItem = null;
		if (this.item != null) {
			txtItem = item.getTextItem(title);
		}

		ViewGroup[] rtn;
		if (txtItem != null && txtItem.value != null
				&& txtItem.name.length() != 0 && txtItem.value != null
				&& txtItem.value.length() != 0
				&& !txtItem.value.equalsIgnoreCase("--")) {
			rtn = setTextItem(txtItem.name, txtItem.value, view, root);
		} else {
			rtn = new ViewGroup[2];
			rtn[1] = view;
		}

		return rtn;
	}

	/**
	 * Only lists of type Ha are accepted. A non-empty list replaces the record's imageUrls
	 * contents, reusing the existing Vector when there is one, and the images are redrawn. An
	 * empty or missing list sets imageUrls to null without a redraw.
	 */
	@Override
	protected void onImageUrlEvent(ImageUrlsDownloader.ImageListInfo imageUrl) {
		if (imageUrl != null && imageUrl.type == EDataItemType.Ha) {
			HaInfo houseInfo = (HaInfo) item;
			if (houseInfo != null) {
				if (imageUrl.images != null
						&& imageUrl.images.size() != 0) {
					if (houseInfo.imageUrls == null) {
						houseInfo.imageUrls = new Vector<>();
					} else {
						houseInfo.imageUrls.removeAllElements();
					}
					houseInfo.imageUrls.addAll(imageUrl.images.getAll());
					updateImageView();
				} else {
					houseInfo.imageUrls = null;
				}
			}
		}
	}

	/**
	 * Asks the downloader for the record's image list by city code and id, and passes the result
	 * straight to onImageUrlEvent. With no item the result stays null, so that call does nothing.
	 */
	@Override
	protected void bindImageUrlAndDownloadEvent() {
		ImageUrlsDownloader.ImageListInfo result = null;
		if (item != null) {
			HaInfo ha = (HaInfo) item;
			result = imageUrlDownloader.getImageList(ha.cityCode,
					ha.id, EDataItemType.Ha);
		}

		onImageUrlEvent(result);
	}

	/**
	 * Returns the record's own id, whereas the house adapter reads the id from a nested ha object.
	 */
	@Override
	protected String getHaId() {
		return (item != null) ? item.id : null;
	}

	@Override
	protected void onCollectionStatusChanged() {

	}

	@Override
	protected DataType.EDataItemType getDataType() {
		return EDataItemType.Ha;
	}

	/**
	 * Builds a CommItem from the detail's fields. items and itemsMap are assigned by reference, so
	 * both objects share those collections. The price takes newPrice and sets isNewPrice when
	 * newPrice is positive; otherwise it falls back to price. For example, newPrice 0 and price
	 * 8000 give price 8000 with isNewPrice false. The tag is always "ha".
	 */
	@Override
	protected ResultItem convertDetailItemToListItem(ResultItem detailItem) {
		HaInfo detail = (HaInfo) detailItem;
		CommItem result = new CommItem();
		result.id = detail.id;
		result.cityCode = detail.cityCode;
		result.address = detail.address;
		result.district = detail.district;
		result.imageCount = detail.imageCount;
		result.items = detail.items;
		result.itemsMap = detail.itemsMap;
		result.location = detail.location;
		result.name = detail.name;
		result.publishDate = detail.publishDate;
		result.publishTime = detail.publishTime;
		result.refreshDate = detail.refreshDate;
		result.refreshTime = detail.refreshTime;
		result.street = detail.street;
		result.tag = "ha";

		if (detail.newPrice > 0) {
			result.isNewPrice = true;
			result.price = detail.newPrice;
		} else {
			result.isNewPrice = false;
			result.price = detail.price;
		}

		result.priceRise = detail.priceRise;
		result.leasePrice = detail.leasePrice;
		result.leasePriceRise = detail.leasePriceRise;
		result.saleSum = detail.saleSum;
		result.leaseSum = detail.leaseSum;
		result.marks = detail.marks;
		return result;
	}
}
