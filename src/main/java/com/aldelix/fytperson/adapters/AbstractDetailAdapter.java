/*
 * Drives a ListView that shows one property or residential-complex record as a fixed stack of
 * rows: an image gallery row, a caption row with name, update time and collect button,
 * subclass-supplied extra rows, a small map row with nearby-facility buttons, and a description
 * row. Each fixed row is inflated once and cached in a field, and getView hands back those same
 * cached views rather than recycling convertView. Data arrives through setData and through the
 * image-URL downloader listener; both end in notifyDataSetChanged, which rebinds the rows from
 * item (detail record) and listItem (list record) and then tells the EventListener. Collection
 * state lives in the shared collection list for the subclass's data type and is saved through the
 * collection manager after each add or remove. The hosting Activity must forward onResume and
 * onPause for the map and call release when done.
 */
package com.aldelix.fytperson.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.aldelix.fytperson.beans.CollectionsManager;
import com.aldelix.fytperson.core.Data.UserConfig;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.LocationInfo;
import com.belvetra.general.Data.TextItem;
import com.belvetra.general.widget.NetImageGallery;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.lib.widgets.person.SingleOverlayMapView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 房源详情适配器, 用来显示详情竖列表, 包含小地图及周边环境设施和交通站点入口
 */
public abstract class AbstractDetailAdapter extends BaseAdapter{
	
	/** 房源详情信息 */
	protected ResultItem item = null;
	/** 房源列表信息 */
	protected ResultItem listItem = null;
	/** 图片画廊 */
	private NetImageGallery gallery = null;
	/** 全局Application信息 */
	protected FytpersonApplication app = null;
	/** 图片下载器 */
	protected ImageLoadAndDownloader imageDownloader = null;
	/** 图片URL下载器 */
	protected ImageUrlsDownloader imageUrlDownloader = null;
	/** 空的View, 在view不可见时使用 */
	private View emptyView = null;
	/** 名称, 编号, 日期的显示 */
	private ViewGroup captionView = null;
	/** 描述显示 */
	private TextView detailText = null;
	/** 描述布局*/
	private View view_detail=null;
	/** 位置显示 */
	private ViewGroup locationView = null;
	/** 收藏按钮 */
	private ImageButton collectionBtn = null;
	/** 定位按钮 */
	private ImageButton locationButton = null;
	/** 活动Context */
	protected Activity context = null;
	/** 列表控件 */
	protected ListView list = null;
	/** 地图控件 */
	protected SingleOverlayMapView mapView = null;
	/** 事件监听器 */
	private EventListener listener = null;
	/** 收藏列表 */
	protected ResultItemList collectionList = null;
	/** 收藏管理类 */
	protected CollectionsManager collectionManager = null;
	/** 地图边框 */
	private View mapBorder = null;
	/** 详情图片文件夹 */
	private String mPhotosCacheDir;
	/**
	 * Leaves every field null: no views are built, no image listener is registered and no
	 * collection list is loaded.
	 */
	protected AbstractDetailAdapter(){}
	/**
	 * Order matters: context and app must be set before initView inflates views, the URL listener
	 * is registered before setData calls bindImageUrlAndDownloadEvent, and collectionList is
	 * loaded before setData so the first updateTitle shows the right collect icon. The abstract
	 * getDataType, getSubTitle and bindImageUrlAndDownloadEvent run from here, before any subclass
	 * field initializers, so overrides must not rely on subclass fields.
	 */
	protected AbstractDetailAdapter(ListView list, ResultItem item, ResultItem listItem) {
		if(list == null)
			throw new NullPointerException("can not create AbstractDetailAdapter, param list is null!");
		this.list = list;
		this.listItem = listItem;
		this.item = item;
		LC.a("-------------item---------"+ item);
		// The list must sit in an Activity: the cast fails otherwise, and the Activity is later
		// needed for startActivityForResult.
		this.context = (Activity)list.getContext();
		this.app = (FytpersonApplication)GeneralToolkit.getApplication(context);
		this.imageDownloader = app.data.imageDownloadder;
		this.imageUrlDownloader = app.data.imageManager;
		initView();
		if(imageUrlDownloader != null) {
			imageUrlDownloader.addImageListEventListener(imageUrlListener);
		}
		collectionManager = app.data.collectionManager;
		// Picks the collection list for this subclass's data type, so isCollected and the
		// add/remove methods only see records of that type.
		collectionList = collectionManager.getCollectionList(getDataType());
		setData(item);
		// Built after setData, so mPhotosCacheDir is still null during the first bind; it is only
		// read by tryingToTakeAPhotoForPrice, which runs from a later click. The path is the
		// external storage root, then the package name, then /Cache/Photos/.
		mPhotosCacheDir = new StringBuilder().append(
				Environment.getExternalStorageDirectory().getPath()).append(
				"/").append(Util.getPackageName(context)).append("/Cache/Photos/")
				.toString();
		Util.ensureCacheDir(mPhotosCacheDir);
	}
	
	/**
	 * 设置房源数据
	 * @param item
	 */
	public void setData(ResultItem item){
		// Only the detail record is replaced; listItem keeps the record given to the constructor,
		// so the caption and the collection key keep following that one.
		this.item = item;
		LC.a("-------------item2---------"+ item);
		// Any exception from the subclass's image binding is printed and ignored so the rows still
		// rebind below.
		try {
			bindImageUrlAndDownloadEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.notifyDataSetChanged();	
	}
	
	/**
	 * Runs once from the constructor: creates the zero-size placeholder used for hidden rows,
	 * builds the gallery row, and inflates and fills the caption row. Caption text is read from
	 * listItem only here, so later setData calls do not change name, subtitle or time.
	 */
	private void initView() {
		
		if(emptyView == null) {
			emptyView = new View(context);
			// Zero width and height, so a hidden row takes no space in the ListView.
			android.widget.AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, 0);
			emptyView.setLayoutParams(lp);
		}
		
		updateImageView();
		
		if(captionView == null) {
			captionView = (ViewGroup)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.layout_detail_item_title, null);
			collectionBtn = (ImageButton)captionView.findViewById(R.id.collectBtn);  //收藏按钮 
			tv_time=(TextView)captionView.findViewById(R.id.tv_time);    //更新时间
			tv_phases=(TextView)captionView.findViewById(R.id.tv_phases);
			// Complexes show the phase time and, when present, the phase label taken from a
			// CommItem list record.
			if(getDataType()== DataType.EDataItemType.Ha){  //如果数据类型为小区
				if(listItem instanceof HouseInfo){
					HouseInfo  houseInfo = (HouseInfo)listItem;
				}else if(listItem instanceof CommItem){
					CommItem  commItem = (CommItem)listItem;
					if (Util.notEmpty(commItem.phases_time))
						tv_time.setText(new StringBuilder().append(commItem.phases_time));
					if (Util.notEmpty(commItem.phases)) {
						tv_phases.setVisibility(View.VISIBLE);
						tv_phases.setText(new StringBuilder().append(commItem.phases));
					}
				}
			}else{   //房源
				// listItem may be null on this branch, in which case there is no refresh time.
				String refreshTime = listItem != null ? listItem.refreshTime : null;
		    	if(Util.notEmpty(refreshTime)) {
		    		try {
		    			// Keeps the first 11 characters, e.g. a 19-character timestamp string is
		    			// cut to its leading 11; a shorter string throws, the exception is printed
		    			// and the full string is kept.
		    			refreshTime = refreshTime.substring(0,11);
		    		} catch(Exception ex) {
		    			ex.printStackTrace();
		    		}
		    	} else
		    		refreshTime = listItem != null ? listItem.refreshTime : null;
				tv_time.setText(new StringBuilder().append(refreshTime).append("更新"));
			}
			
			// Toggles collection state; the icon is refreshed inside the add and remove methods.
			collectionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collectOrUnCollectItem();
				}
			});
			
			TextView title = (TextView)captionView.findViewById(R.id.text_itemName);
			TextView subTitle = (TextView)captionView.findViewById(R.id.text_itemId);
			// This null check comes after the branches above, which handle a null listItem on
			// their own.
			if(listItem == null) {
				title.setText("");
				subTitle.setText("");
			} else {
				StringToolkit.setEditText(listItem.name, title);
				StringToolkit.setEditText(getSubTitle(), subTitle);
			}
			
			// Complexes force the subtitle visible; other types keep the visibility from the
			// layout.
			if(getDataType() == DataType.EDataItemType.Ha){
				subTitle.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	  /**
	   * Caption time and phase labels, looked up once in initView.
	   */
	  private TextView tv_time,tv_phases;
	
	/** 更新标题栏信息 */
	public void updateTitle() {		
		// Called from notifyDataSetChanged, so the collect icon follows collectionList each time
		// the rows rebind.
		updateCollectionButton();
	}
	
	/** 更新收藏按钮 */
	protected void updateCollectionButton() {
		if(isCollected())
			collectionBtn.setImageResource(R.drawable.collected);
		else 
			collectionBtn.setImageResource(R.drawable.uncollect);
	}
	
	/** 更新收藏按钮 */
	protected void updateCollectionButton(ImageView view) {
		if(isCollected())
			view.setImageResource(R.drawable.shoucang);
		else 
			view.setImageResource(R.drawable.shoucang);
	}
	
	/**
	 * Inflates the description row on first call and picks its heading by data type; later calls
	 * only rebind text. The detail record's trimmed description wins; when the detail record has
	 * none, the list record's description is shown untrimmed whenever it is non-null; otherwise
	 * the row is hidden and getView swaps it for the empty placeholder.
	 */
	private void bindDetail() {
		
		if(detailText == null || view_detail==null) {
			view_detail = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.layout_detailtext, null);
			detailText = (TextView)view_detail.findViewById(R.id.tv_detail);   //描述
			TextView tv_miaoshu=(TextView)view_detail.findViewById(R.id.tv_miaoshu);
			if(getDataType()== DataType.EDataItemType.Ha)
				tv_miaoshu.setText("楼盘介绍");//小区
			else
				tv_miaoshu.setText("房源描述");	 //房源
			// Starts hidden until the checks below decide.
			detailText.setVisibility(View.GONE);
		}
		if(item==null || item.detail == null || item.detail.length() == 0){
			detailText.setVisibility(View.GONE);
			view_detail.setVisibility(View.GONE);
			detailText.setText("");
			
			if(listItem != null && listItem.detail != null ){
				detailText.setVisibility(View.VISIBLE);
				view_detail.setVisibility(View.VISIBLE);
				detailText.setText(new StringBuilder().append(listItem.detail));
			}
		} else {
			String detail = item.detail;
			if(detail != null)
				detail = detail.trim();
			// A whitespace-only detail such as "  " trims to empty and hides the row; in this
			// branch the list record is not consulted.
			if(detail == null || detail.length() == 0) {
				detailText.setVisibility(View.GONE);
				detailText.setText("");
				view_detail.setVisibility(View.GONE);
			} else {
				view_detail.setVisibility(View.VISIBLE);
				detailText.setVisibility(View.VISIBLE);
				detailText.setText(detail);
			}
		}
	}
	
	public void collectOrUnCollectItem() {
		// Chooses by current membership, so addToCollection is only reached for a record not yet
		// in the list and this path never adds a duplicate.
		if(isCollected())
			removeFromCollection();
		else 
			addToCollection();
	}
	
	/** 更新图片显示 */
	protected void updateImageView() {		
		// Builds the gallery row once; on every call the row is shown only when the detail record
		// reports imageCount above zero and has a non-empty URL list, otherwise the gallery is
		// cleared with null URLs and the row hidden.
		if(gallery == null) {
			lv_item_detail = LayoutInflater.from(context).inflate(R.layout.lv_item_detail, null);
			gallery = (NetImageGallery)lv_item_detail.findViewById(R.id.ng_detail);  //图片区域
			iv_detail=(ImageView)lv_item_detail.findViewById(R.id.iv_detail);     //拍照按钮
			// Only the button's visibility depends on the complex type; the click listener below
			// is attached for every type.
			if(getDataType()== DataType.EDataItemType.Ha)  //如果是小区
				iv_detail.setVisibility(View.VISIBLE);
				iv_detail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Requires an active network, then a logged-in account, before trying the
						// photo; each failure shows a toast and stops.
						if(!Util.checkNetwork(context)){
								ToastUtil.show(context, R.string.no_active_network);
								return;
						}else if(!AccountManager.getInstance(context).isUserLogin()){
							ToastUtil.show(context, "请先登录");
							return;
						}else 
							tryingToTakeAPhotoForPrice();
					}
				});
			// Drawables the gallery shows while an image downloads and when a download fails.
			gallery.setStatusImageRes(R.drawable.img_downloading, R.drawable.img_downloadfailed);
			gallery.setFocusable(false);
			gallery.setFocusableInTouchMode(false);
			gallery.setDownloadder(imageDownloader);
		}
		
		if(item != null && item.imageCount > 0 && item.imageUrls != null && !item.imageUrls.isEmpty()) {
			gallery.setVisibility(View.VISIBLE);
			lv_item_detail.setVisibility(View.VISIBLE);
			gallery.setUrls(item.imageUrls);
		} else {
			gallery.setUrls(null);
			gallery.setVisibility(View.GONE);
			lv_item_detail.setVisibility(View.GONE);
		}
	}
	/** 在房源附近时启动拍照, 否则提示不在房源附近 */
	public void tryingToTakeAPhotoForPrice() {
		// Compares the user's stored position in userConfig with the record's location; a record
		// with no location gets Double.MAX_VALUE and so always lands in the not-near toast. Below
		// 2000, as returned by GetDistance, the camera is opened with an output file.
		UserConfig uuc = app.data.userConfig;
		LocationInfo li = item.location;
		double distance = li == null ? Double.MAX_VALUE : LocationManager.GetDistance(uuc.longitude, uuc.latitude, li.longitude, li.latitude);
		LC.a("dis:" + distance);
		if(distance < 2000) {
			Intent mintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
			// The file name is the MD5 of the current time text plus .jpg inside mPhotosCacheDir.
			// It is kept in the static Util.mPhotoCacheFileName because the camera result comes
			// back later to the Activity under request code 1001, not to this method.
			Util.mPhotoCacheFileName = new StringBuilder().append(
					mPhotosCacheDir).append(
					StringUtils.MD5(getCurrentTime("yyyy-MM-dd hh:mm:ss")))
					.append(".jpg").toString();
			// "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera app writes the full
			// image to this file instead of returning a thumbnail.
			mintent.putExtra("output", Uri.fromFile(new File(Util.mPhotoCacheFileName))); 
			context.startActivityForResult(mintent, 1001);
		} else {
			Toast.makeText(context, context.getString(R.string.string_format_not_near_housing, item.name), Toast.LENGTH_SHORT).show();
		}
	}
	
	public static String getCurrentTime(String sdf){
		// A new SimpleDateFormat is built per call from the given pattern in the default locale; a
		// malformed pattern throws IllegalArgumentException.
		SimpleDateFormat sDateFormat;
		sDateFormat = new SimpleDateFormat(sdf);
		return sDateFormat.format(new Date());
	}
	
	/**
	 * The first call inflates the map row and wires its three buttons and the marker to the
	 * EventListener; later calls look the views up again because title is needed for the text
	 * update below. Each call rebuilds the address line, fills in and converts the location, and
	 * shows the row only when a location exists with a non-zero WGS latitude or longitude.
	 */
	private void bindLocation() {
		LC.a("bindLocation");
		TextView title = null;
		if(locationView == null) {
			locationView = (ViewGroup)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.layout_detail_location, null);
			mapBorder = locationView.findViewById(R.id.locationBorderLayout);
			mapView = (SingleOverlayMapView)locationView.findViewById(R.id.detailSmallMap);
			locationButton = (ImageButton)locationView.findViewById(R.id.locationBtn);
			Button envBtn = (Button)locationView.findViewById(R.id.aroundEnvBtn);
			Button stationBtn = (Button)locationView.findViewById(R.id.aroundStationBtn);
			title = (TextView)locationView.findViewById(R.id.locationTitle);
			
			// One handler for all three buttons; city code, complex id and location are read at
			// click time, so they follow the latest setData. Nothing happens while no listener is
			// set.
			View.OnClickListener clickListener = new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					int id = v.getId();
					if(id == R.id.aroundEnvBtn) {
						if(listener != null)
							listener.showEnv(getCityCode(), getHaId(), getLocation());
					} else if(id == R.id.aroundStationBtn) {
						if(listener != null)
							listener.showStation(getCityCode(), getHaId(), getLocation());
					} else if(id == R.id.locationBtn) {
						if(listener != null)
							listener.showLocation(getCityCode(), getHaId(), getLocation());
					}
				}
			};
			
			envBtn.setOnClickListener(clickListener);
			stationBtn.setOnClickListener(clickListener);
			locationButton.setOnClickListener(clickListener);
			
			// Tapping the marker opens surrounding facilities, the same as the environment button;
			// returning true marks the tap as handled.
			mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker arg0) {
					if(listener != null)
						listener.showEnv(getCityCode(), getHaId(), getLocation());
					return true;
				}
			});
		} else {
			mapBorder = locationView.findViewById(R.id.locationBorderLayout);
			mapView = (SingleOverlayMapView)locationView.findViewById(R.id.detailSmallMap);
			Button envBtn = (Button)locationView.findViewById(R.id.aroundEnvBtn);
			Button stationBtn = (Button)locationView.findViewById(R.id.aroundStationBtn);
			title = (TextView)locationView.findViewById(R.id.locationTitle);
		}
		
		if(item == null) {
			locationView.setVisibility(View.GONE);
			title.setText("");
		} else {
			// Address line: district text, then the address, or the street text when the address
			// is empty, joined by two spaces. E.g. district "A", empty address and street "B" give
			// "A  B"; a street alone gives "B".
			StringBuffer sb = new StringBuffer();
			if(item.district != null && item.district.text != null && item.district.text.length() != 0)
				sb.append(item.district.text);
			if(item.address != null && item.address.length() != 0) {
				if(sb.length() != 0)
					sb.append("  ");
				sb.append(item.address);
			} else if(item.street != null && item.street.text != null && item.street.text.length() != 0) {
				if(sb.length() != 0)
					sb.append("  ");
				sb.append(item.street.text);
			}
			
			title.setText(sb.toString());

			Log.v("absDetail", "update location!");
			// If the detail item has no location, it borrows the list item's, when there is a
			// list item.
			if(item.location == null && listItem != null)
				item.location = listItem.location;
			// A borrowed location makes both records share one LocationInfo object. Only a
			// positive latitude is converted: a cloned corrector is switched to the record's city
			// and fills the WGS fields, and a null clone skips conversion. This runs on every
			// bind, including each onResume.
			if (item.location != null && item.location.latitude > 0){
				LocationCorrectorCreator lcc = app.data.locationCorrector.clone();
				if(lcc != null) {
					lcc.changeDefaultCity(item.cityCode);
					LocationCorrector lc = lcc.getDefaultCorrector();
					item.location.convertToWGS(lc);
				}
			}
			if(item.location == null || 
					(item.location.latitude_WGS2000 == 0 && item.location.longitude_WGS2000 == 0)) {
				locationView.setVisibility(View.GONE);
			} else {
				locationView.setVisibility(View.VISIBLE);
				// Places the single marker at the converted coordinates.
				mapView.setPoint(item.location.latitude_WGS2000, item.location.longitude_WGS2000, R.drawable.gpspoint);
			}
		}		
	}
	
	public void updateLocation() {		
		// Does nothing until bindLocation has built the map row.
		if(locationView != null) {
			bindLocation();
		}	
	}
	
	/**
	 * Must be forwarded from the hosting Activity: resumes the map view, rebinds the location row
	 * and refreshes the gallery images.
	 */
	public void onResume() {
		if(mapView != null)
			mapView.onResume();
		updateLocation();
		if(gallery != null)
			gallery.refresh();
	}
	
	/**
	 * Pairs with onResume; only the map view is paused.
	 */
	public void onPause() {
		if(mapView != null)
			mapView.onPause();
	}
	
	@Override
	public void notifyDataSetChanged() {
		updateImageView();
		bindLocation();
		bindDetail();
		updateTitle();
		super.notifyDataSetChanged();
		if(listener != null)
			listener.onDataUpdated();
	}

	@Override
	public int getCount() {
		// Four fixed rows plus the subclass's extra rows. E.g. 3 extra rows give 7: 0 gallery, 1
		// caption, 2 to 4 extra, 5 map, 6 description.
		return getAdditionViewCount() + 4;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned; the rows are not backed by a data list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(position == 0) {
			if(gallery == null)
				updateImageView();
			view = lv_item_detail;
		} else if(position == 1) {
			if(captionView == null)
				updateTitle();
			view = captionView;
		} else if(position == getCount() - 1) {
			if(detailText == null)
				bindDetail();
			view = view_detail;
		} else if(position == getCount() - 2) {
			if(locationView == null)
				bindLocation();
			view = locationView;
		} else{
			view = getAdditionView(position - 2, item);
		}
		
		if(view == null) {
			view = emptyView;
		} else {
			if(view.getVisibility() != View.VISIBLE)
				view = emptyView;
		}

		return view;
	}
	
	/**
	 * 资源释放
	 */
	public void release() {
		// Unregisters the URL listener, stops this record's image list download, and destroys the
		// map and gallery. Fields are left set, and finalize calls this again when the adapter is
		// reclaimed.
		if(imageUrlDownloader != null)
			imageUrlDownloader.removeImageListEventListener(imageUrlListener);
		if(item != null)
			imageUrlDownloader.stopDownloadImageList(item.cityCode, item.id, getDataType(), true);
		if(mapView != null)
			mapView.destroy();
		if(gallery != null)
			gallery.destroy();
	}
	
	/**
	 * 设置房源显示监听器
	 * @param listener
	 */
	public void setEventListener(EventListener listener) {
		// Receives map-row taps and onDataUpdated; null turns those callbacks off.
		this.listener = listener;
	}
	
	/**
	 * Returns a fresh, unattached text-group layout for subclasses to fill.
	 */
	protected LinearLayout createTextItemGroup() {
		LayoutInflater lif = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout group = (LinearLayout) lif.inflate(R.layout.layout_detail_text_group, null);
		return group;
	}
	
	/**
	 * Packs label/value items two per horizontal row. When parent is null or already holds two
	 * children, a new row is created and appended to root; otherwise the item goes into parent.
	 * Returns {item view, row}; passing the returned row back as parent chains items, e.g. three
	 * calls give rows of 2 and 1.
	 */
	protected ViewGroup[] setTextItem(String title, String text, String defaultText, LinearLayout parent, LinearLayout root) {
		LayoutInflater lif = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout group = null;
		if(parent == null || parent.getChildCount() >= 2) {
			group = new LinearLayout(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			group.setLayoutParams(lp);
			
			if(root != null)
				root.addView(group);
			
			group.setOrientation(LinearLayout.HORIZONTAL);
			group.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else
			group = parent;
		
		// The item is filled in and then added to the row; the row is returned as the parent for
		// the next item.
		ViewGroup child = (ViewGroup) lif.inflate(R.layout.layout_detail_text_item, group, false);
		setTextItemText(title, text, defaultText, child);
		group.addView(child);
		return new ViewGroup[] {child, group};
	}
	
	/**
	 * Same two-per-row packing, but each item gets weight 1 so a pair splits the row width, a row
	 * that is not root's first child gets 8dip of top padding, and empty text falls back to "--".
	 */
	protected ViewGroup[] setTextItem(String title, String text, LinearLayout parent, ViewGroup root) {
		LayoutInflater lif = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String defaultText = null;
		LinearLayout group = null;
		if(parent != null && parent.getChildCount() < 2)
			group = parent;
		else {
			group = new LinearLayout(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			group.setLayoutParams(lp);
			
			if(root != null) {
				root.addView(group);
				if(root.getChildCount() > 1)
				group.setPadding(0, GraphicsToolkit.dipToPix(context, 8), 0, 0);
			}

			group.setOrientation(LinearLayout.HORIZONTAL);
			group.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		
		// Inflated without a parent, so getLayoutParams normally returns null and new weighted
		// params are made; existing LinearLayout params just get weight 1.
		ViewGroup child = (ViewGroup) lif.inflate(R.layout.layout_detail_text_item, null);
		android.widget.LinearLayout.LayoutParams clp = (android.widget.LinearLayout.LayoutParams) child.getLayoutParams();
		if(clp == null) {
			clp = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			child.setLayoutParams(clp);
		} else {
			clp.weight = 1.0f;
			clp.weight = 1.0f;
			child.setLayoutParams(clp);
		}
		defaultText = "--";
		setTextItemText(title, text, defaultText, child);
		group.addView(child);
		
		return new ViewGroup[] {child, group};
	}
	
	protected ViewGroup[] setTextItemText(TextItem item, LinearLayout parent, ViewGroup root) {
		// A null TextItem adds nothing and hands parent back, so the caller's row chain continues
		// unchanged.
		if(item == null)
			return new ViewGroup[]{null, parent};
		return setTextItem(item.name, item.value, parent, root);
	}
	
	protected ViewGroup[] setTextItemText(String itemName, LinearLayout parent, ViewGroup root) {
		// Looks the item up by name in the detail record; a missing record or item, an empty name
		// or value, or a value of "--" in any letter case adds nothing and returns {null, parent}.
		TextItem item = null;
		if(this.item != null)
			item = this.item.getTextItem(itemName);
		if(item == null || item.value == null || item.name.length() == 0 || item.value == null || 
				item.value.length() == 0 || item.value.equalsIgnoreCase("--"))
			return new ViewGroup[]{null, parent};
		return setTextItem(item.name, item.value, parent, root);
	}
	
	protected void setTextItemText(String title, String text, String defaultText, ViewGroup group) {
		TextView titleText = (TextView)group.findViewById(R.id.titleText);
		TextView contentText = (TextView)group.findViewById(R.id.contentText);
		// The label gets a trailing colon; the value goes through StringToolkit.setEditText with
		// defaultText.
		titleText.setText(new StringBuilder().append(title).append(":"));
		StringToolkit.setEditText(text, contentText, defaultText);
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Runs release when the garbage collector reclaims the adapter; any failure is printed and
		// swallowed so super.finalize still runs.
		try {
			release();
		} catch(Throwable ex) {
			ex.printStackTrace();
		}
		super.finalize();
	}
	
	protected void setFormatedNumberItemText(int value, TextView view, String unit, String detaulValue) {
		// Text is always black. When StringToolkit yields no formatted number, "--" is shown if
		// any default is passed (its content is not used) and empty text otherwise; else the
		// number is shown with the unit appended.
		String text = null;
		view.setTextColor(Color.BLACK);
		text = StringToolkit.getFormatedNumber(value, true);
		if(text == null) {
			if(detaulValue != null)
				view.setText("--");
			else
				view.setText("");
		} else {
			String totalText = null;
			if(unit == null || unit.length() == 0)
				totalText = text;
			else
				totalText = new StringBuilder().append(text).append(unit).toString();
			view.setText(totalText);
		}
	}

	protected void setFormatedDoubleItemText(double value, TextView view, String unit, String detaulValue, int textColor) {
		String text = null;

		// Only the numeric part takes textColor, with -1 meaning the orange resource; the unit
		// after it is forced black. E.g. text "12.5" and unit "m" give "12.5m" with characters 0
		// to 4 coloured and 4 to 5 black. With no formatted value, "--" or empty text is shown in
		// textColor, or in black when it is -1.
		text = StringToolkit.getFormatedDouble(value, true);
		if(text == null) {
			if(detaulValue != null)
				view.setText("--");
			else
				view.setText("");
			
			if(textColor != -1)
				view.setTextColor(textColor);
			else
				view.setTextColor(Color.BLACK);
		} else {
			String totalText = null;
			if(unit == null || unit.length() == 0)
				totalText = text;
			else
				totalText = new StringBuilder().append(text).append(unit).toString();
			SpannableStringBuilder ssb = new SpannableStringBuilder(totalText);
			ForegroundColorSpan span;
			if(textColor == -1)
				span = new ForegroundColorSpan(context.getResources().getColor(com.fytlib.R.color.orange));
			else
				span = new ForegroundColorSpan(textColor);
			ssb.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(unit != null && unit.length() != 0) {
				ForegroundColorSpan span2 = new ForegroundColorSpan(Color.BLACK);
				ssb.setSpan(span2, text.length(), totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			view.setText(ssb);
		}
	}
	
	protected void setFormatedPercentItemText(double value, TextView view, String detaulValue) {
		String text = null;
		// Positive values colour the whole text orange, zero or negative values green; with no
		// formatted text the given default, or empty text, is shown in black.
		text = StringToolkit.getFormatedPercent(value, true);
		if(text == null || text.length() == 0) {
			if(detaulValue != null)
				view.setText(detaulValue);
			else
				view.setText("");
			view.setTextColor(Color.BLACK);
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ForegroundColorSpan span;
			if(value > 0)
				span = new ForegroundColorSpan(context.getResources().getColor(com.fytlib.R.color.orange));
			else 
				span = new ForegroundColorSpan(context.getResources().getColor(com.fytlib.R.color.green));
			ssb.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(ssb);
		}
	}
	
	protected void setPercentText(String text, TextView view, String defaultText) {
		// Non-empty text is shown as is in black; otherwise defaultText is shown only while the
		// description view exists, and empty text before that.
		view.setTextColor(Color.BLACK);
		if(text != null && text.length() != 0) {
			view.setText(text);
		} else {
			if(detailText != null)
				view.setText(defaultText);
			else
				view.setText("");
		}
	}
	
	/** 获取城市代码  */
	public String getCityCode() {
		// Null before any record is set; the map-row handlers read this and getLocation at click
		// time.
		return item != null ? item.cityCode : null;
	}
	
	/** 获取房源位置 */
	public LocationInfo getLocation() {
		return item != null ? item.location : null;
	}
	
	/** 房源是否已经收藏 */
	public boolean isCollected() {
		// The key is cityCode plus id, taken from the list record when present, else from the
		// detail record; no list or no record means not collected.
		if(collectionList != null){
			if(listItem != null)
				return collectionList.getItem(listItem.cityCode, listItem.id) != null;
			else if(item != null){
				return collectionList.getItem(item.cityCode, item.id) != null;
			}
		}
		       
		return false;
	}
	
	//添加到收藏列表
	protected void addToCollection() {
		// Without a list this only refreshes the icon. A list record is stored as is, while a
		// detail-only record is first converted by the subclass; then the list for this data type
		// is saved, a toast names the type and record, and the subclass is told.
		if(collectionList == null)
			updateCollectionButton();
		else {
			String cityCode = null;
			String id = null;
			String name = null;
			ResultItem fillItem = null;
			if(listItem != null) {
				cityCode = listItem.cityCode;
				id = listItem.id;
				name = listItem.name;
				fillItem = listItem;
			}else if(item != null) {
				cityCode = item.cityCode;
				id = item.id;
				name = item.name;
				fillItem = convertDetailItemToListItem(item);
			}
			if(fillItem != null) {
				collectionList.add(fillItem);
				updateCollectionButton();
				DataType.EDataItemType type = getDataType();
				collectionManager.save(type);
				StringBuffer sb = new StringBuffer("已将");
				if(type == DataType.EDataItemType.Ha)
					sb.append("小区");
				else if(type == DataType.EDataItemType.SaleHouse)
					sb.append("二手房源");
				else if(type == DataType.EDataItemType.LeaseHouse)
					sb.append("租房房源");
				if(name != null && name.length() != 0)
					sb.append("[").append(name+ "]");
				sb.append("添加到收藏列表!");
				Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
				onCollectionStatusChanged();
			}
		}
	}
	
	/**
	 * Reacts only to events for the record currently shown, matched on cityCode and id. The field
	 * is copied to a local first, so the null test and both comparisons use one record; matching
	 * events go to the subclass and then rebind all rows.
	 */
	private ImageUrlsDownloader.OnImageListEventListener imageUrlListener = 
			new ImageUrlsDownloader.OnImageListEventListener() {		
		@Override
		public void onImageListEvent(ImageUrlsDownloader.ImageListInfo info) {
			ResultItem item = AbstractDetailAdapter.this.item;
			if(item != null && info != null) {
				if(item.cityCode.equals(info.cityCode) && 
						item.id.equals(info.id)) {
					onImageUrlEvent(info);
					notifyDataSetChanged();
				}
			}
		}
		
		@Override
		public void onClean() {
			
		}
	};
	
    protected void removeFromCollection() {
    	// Uses the same key choice as isCollected; it deletes, saves, refreshes the icon, shows a
    	// toast and tells the subclass only when the record is actually in the list, and otherwise
    	// does nothing.
    	if(collectionList == null)
    		updateCollectionButton();
    	else {
    		String cityCode = null;
    		String id = null;
    		String name = null;
    		if(listItem != null) {
    			cityCode = listItem.cityCode;
    			id = listItem.id;
    			name = listItem.name;
    		} else if(this.item != null) {
    			cityCode = this.item.cityCode;
    			id = this.item.id;
    			name = this.item.name;
    		}
    		if(collectionList.getItem(cityCode, id) != null) {
    			collectionList.delete(cityCode, id);
    			updateCollectionButton();
    			DataType.EDataItemType type = getDataType();
    			collectionManager.save(type);
    			StringBuffer sb = new StringBuffer("已将");
    			if(type == DataType.EDataItemType.Ha)
    				sb.append("小区");
    			else if(type == DataType.EDataItemType.SaleHouse)
    				sb.append("二手房源");
    			else if(type == DataType.EDataItemType.LeaseHouse)
    				sb.append("租房房源");
    			if(name != null && name.length() != 0)
    				sb.append("[").append(name).append("]");
    			sb.append("从收藏列表中删除!");
    			Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    			onCollectionStatusChanged();
    		} 
    	}
    }
	
    /** 获取地图控件 */
    public SingleOverlayMapView getMap() {
    	return mapView;
    }
	
	/** 获取小区ID */
	protected abstract String getHaId();
	/** 获取房源数据类型 */
	protected abstract DataType.EDataItemType getDataType();
	/** 获取房源子标题 */
	protected abstract String getSubTitle();
	/** 获取房源附加型View的个数 */
	public abstract int getAdditionViewCount();
	/** 获取房源某个位置附加型View */
	public abstract View getAdditionView(int position, ResultItem item);
	/** 绑定图片URL地址及下载进度 */
	protected abstract void bindImageUrlAndDownloadEvent();
	/** 处理房源详情变为房源列表 */
	protected abstract ResultItem convertDetailItemToListItem(ResultItem item);
	/** 当收藏状态变化 */
	protected abstract void onCollectionStatusChanged();
	/** 响应图片URL事件 */
	protected abstract void onImageUrlEvent(ImageUrlsDownloader.ImageListInfo info);
	
	/**
	 * 详情位置显示监听器
	 */
	public static interface EventListener {
		/** 显示周边设施 */
		public void showEnv(String cityCode, String id, LocationInfo location);
		/** 显示周边站点 */
		public void showStation(String cityCode, String id, LocationInfo location);
		/** 显示查找位置 */
		public void showLocation(String cityCode, String id, LocationInfo location);
		/** 当数据更新 */
		public void onDataUpdated();
	}

	/**
	 * Gallery row container and camera button, built in updateImageView; lv_item_detail is the
	 * view getView returns at position 0.
	 */
	private View lv_item_detail;
	private ImageView iv_detail;
}
