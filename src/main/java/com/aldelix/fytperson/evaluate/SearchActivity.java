/*
 * Lets the user choose a property to evaluate, either by typing a name or by moving a Baidu map.
 * Typed text goes to startSearching, and updateView then fills the result list or offers a
 * nearby-properties link or a district/city link; tapping a row opens AddEstateActivity. Map
 * drags, long presses and city changes move the map center, reverse-geocode it for an address
 * label and a city code, and call requestMapHa, whose results become markers indexed into mapList.
 * Shared state lives in fields and in the static LocationManager.mLocationInfo selection, which
 * onActivityResult rereads after the city list returns.
 */
package com.aldelix.fytperson.evaluate;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.DistrictInfo;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.ProvinceInfo;
import com.aldelix.fytperson.map.LocationCorrect;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.network.Network;
import cn.ixrelia.creprice.basic.entity.ACache;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.ixlezo.entity.HaListInfo;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * 搜索页面
 * 
 */
public class SearchActivity extends BasicActivity implements OnGetGeoCoderResultListener {
	/**
	 * Search box; its text is the query for every search request and the fallback name for results
	 * that have no id.
	 */
	private AutoCompleteTextView et_search;
	private ImageView iv_search, iv_cur, iv_pro_go;;
	private ImageView iv_menu_search;
	private LinearLayout ll_city, ll_cur, ll_pro_go, ll_city_go, ll_location, ll_nearby;
	private TextView tv_city, tv_center_addr, tv_city_go, tv_dist_go, tv_pro_go, tv_nearby;
	private RelativeLayout rl_map;
	private ListView lv_search;
	private BaseAdapter baseAdapter;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Last map center in Baidu coordinates; the next map move measures its distance from this
	 * point and the center-point dialog builds its location from it.
	 */
	private LatLng centerlatlng;
	/**
	 * City code sent with nearby-property requests; it is replaced by the code that
	 * queryCityCodeFromProvinceList finds for each reverse-geocoded center.
	 */
	private String currentCitycode;
	private boolean mapMove;// 切换城市或区域导致的地图移动

	private BitmapDescriptor descriptor;
	private BitmapDescriptor curdescriptor;

	private GeoCoder mGeoCoder;

	private InfoWindow mInfoWindow;
	private CityBroadCastReceiver receiver;
	private PopMenu popMenu;

	/**
	 * Set only when a result names a district (goFlag 3).
	 */
	private String regionname, regioncode;// 用于跳转到对应区域
	/**
	 * Snapshot of the selected city and region codes, compared in onActivityResult so the map
	 * reloads only when the selection changed.
	 */
	private String firstCity, firstDist;
	/**
	 * Labels for the three property-type menu rows, in the same order as the proptype codes set in
	 * PopMenu (11, 22, 21).
	 */
	private String[] houses = { "住宅", "商铺", "办公" };
	private LayoutTransition mTransition;
	private LinearLayout ll_close;
	private TextView tv_to_search, tv_no_data;
	private LayoutInflater layoutInflater;
	private LayoutInflater inflater;
	/**
	 * Once true it stays true, so map moves also update the center address and properties when the
	 * selected city is not the located one.
	 */
	private boolean haslongclick;
	/**
	 * Rows of the typed-search list.
	 */
	private ArrayList<HaInfo> haList;
	/**
	 * Properties around the map center; a marker's zIndex is its index in this list.
	 */
	private ArrayList<HaInfo> mapList;
	/**
	 * Guards requestMapHa so that only one nearby request is in flight; updateMapView clears it.
	 */
	private boolean isReq = false;
	private myBaseAdapter searchAdapter;
	private myBaseAdapter mapAdapter;
	/**
	 * goFlag records which market link updateView offered: 1 selected region, 2 selected city, 3
	 * district named by the result. proptype is the property type sent with requests and passed to
	 * AddEstateActivity, with 11 as the default.
	 */
	private int goFlag, proptype = 11;
	private LinearLayout ll_region_city;
	private TextView tv_region_city;
	private GeoCoder cityGeoCoder;
	/**
	 * Computed in initMapData: whether the selected city, and the selected region, equal the
	 * located ones.
	 */
	private boolean cityFlag, regionFlag;

	/**
	 * First search result when it has no id but has a latitude; tv_nearby centers the map on it.
	 */
	private HaInfo locationHaInfo;
	/**
	 * Point of the last nearby request, reused when the property type changes.
	 */
	private LatLng lastLatLng;
	/**
	 * Zoom level for every recentering in this screen except a geocoded city outside the located
	 * one, which uses 14.
	 */
	private int zoom = 17;

	/**
	 * Hides the soft keyboard whenever the list's scroll state changes, so results are not hidden
	 * under it.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (SearchActivity.this.getCurrentFocus() != null)
				((InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.activity_search);
			super.onCreate(savedInstanceState);
			// Registers the receiver for the "broadcast.search" action, which resets the selection
			// to the located city. Any failure here is logged and not thrown.
			final IntentFilter intentFilter = new IntentFilter("broadcast.search");
			registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void initView() {
		super.initView();
		try {
			ll_city = (LinearLayout) findViewById(R.id.ll_city);
			tv_city = (TextView) findViewById(R.id.tv_city);
			tv_region_city = (TextView) findViewById(R.id.tv_region_city);
			ll_region_city = (LinearLayout) findViewById(R.id.ll_region_city);
			ll_pro_go = (LinearLayout) findViewById(R.id.ll_pro_go);
			rl_map = (RelativeLayout) findViewById(R.id.rl_map);
			tv_city.setText(LocationManager.mLocationInfo.getSelectCityname());
			tv_no_data = (TextView) findViewById(R.id.tv_no_data);
			// 定位控件
			ll_city_go = (LinearLayout) findViewById(R.id.ll_city_go);
			ll_location = (LinearLayout) findViewById(R.id.ll_location);
			ll_pro_go.setOnClickListener(this);
			ll_city_go.setOnClickListener(this);
			ll_location.setOnClickListener(this);

			tv_city_go = (TextView) findViewById(R.id.tv_city_go);
			tv_dist_go = (TextView) findViewById(R.id.tv_dist_go);
			tv_pro_go = (TextView) findViewById(R.id.tv_pro_go);
			iv_pro_go = (ImageView) findViewById(R.id.iv_pro_go);
			ll_close = (LinearLayout) findViewById(R.id.ll_close);
			receiver = new CityBroadCastReceiver();

			// If no city is selected yet, the located city and its code become the selection
			// before the labels are filled.
			String cityname = LocationManager.mLocationInfo.getSelectCityname();
			String distname = LocationManager.mLocationInfo.getSelectRegionname();

			if (Util.isEmpty(cityname)) {
				cityname = LocationManager.mLocationInfo.getCity();
				LocationManager.mLocationInfo.setSelectCityname(cityname);
				LocationManager.mLocationInfo.setSelectCitycode(LocationManager.mLocationInfo.getCityCode());
			}
			tv_city_go.setText(cityname);
			tv_dist_go.setText(distname);

			// These reads come after the fallback above, so they reflect the selection shown on
			// screen.
			firstCity = LocationManager.mLocationInfo.getSelectCitycode();
			firstDist = LocationManager.mLocationInfo.getSelectRegioncode();
			currentCitycode = LocationManager.mLocationInfo.getSelectCitycode();

			// ------楼盘附近的物业
			ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);
			tv_nearby = (TextView) findViewById(R.id.tv_nearby);
			// Jumps to the area around the first search result. Its stored WGS position is
			// converted through WGS_to_Mars and then google_bd_encrypt to place the map, and a
			// reverse geocode of that point sets currentCitycode before properties are requested.
			// The request itself uses the unconverted coordinates.
			tv_nearby.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					haslongclick = true;
					// Coordinates of zero or less count as missing, so the link does nothing for
					// them.
					if (locationHaInfo != null && locationHaInfo.getLatitude() > 0 && locationHaInfo.getLongitude() > 0) {
						// WGS坐标转百度
						LocationCorrect.Point po = LocationCorrect.WGS_to_Mars(locationHaInfo.getLatitude(), locationHaInfo.getLongitude());
						LocationCorrect.Point po1 = LocationCorrect.google_bd_encrypt(po.getLat(), po.getLng());

						LatLng latLng = new LatLng(po1.getLat(), po1.getLng());
						ll_nearby.setVisibility(View.GONE);
						mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
						GeoCoder mGeoCoder = GeoCoder.newInstance();
						mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
							@Override
							public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
								if (result.error == SearchResult.ERRORNO.NO_ERROR) {
									// The city code is updated first because requestMapHa sends it
									// with the nearby request.
									currentCitycode = queryCityCodeFromProvinceList(Util.provincelist, result);
									requestMapHa(new LatLng(locationHaInfo.getLatitude(), locationHaInfo.getLongitude()), false);
								}
							}

							@Override
							public void onGetGeoCodeResult(GeoCodeResult arg0) {

							}
						});

						ReverseGeoCodeOption option2 = new ReverseGeoCodeOption();
						ReverseGeoCodeOption op2 = option2.location(latLng);
						mGeoCoder.reverseGeoCode(op2);
					}
				}
			});

			// Pull-to-refresh repeats the typed search. With no network it only stops the spinner,
			// and while the button reads the cancel label nothing is searched.
			srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (!Util.checkNetwork(SearchActivity.this)) {
						ToastUtil.show(R.string.no_active_network);
						SearchActivity.this.srl_center.setRefreshing(false);
					} else {
						if (!SearchActivity.this.tv_to_search.getText().equals(getString(R.string.string_value_cancel)))
							startSearching();
					}
				}
			});

			inflater = LayoutInflater.from(this);
			// 获取地图控件引用
			mMapView = (MapView) findViewById(R.id.bmapView);
			mBaiduMap = mMapView.getMap();
			mBaiduMap.showMapPoi(true);
			iv_cur = (ImageView) findViewById(R.id.iv_cur);
			iv_cur.setOnClickListener(this);
			ll_city.setOnClickListener(this);
			tv_center_addr = (TextView) findViewById(R.id.tv_center_addr);
			ll_cur = (LinearLayout) findViewById(R.id.ll_cur);
			ll_cur.setOnClickListener(this);
			lv_search = (ListView) findViewById(R.id.lv_search);
			this.srl_center.setVisibility(View.GONE);
			lv_search.setOnScrollListener(onScrollListener);
			et_search = (AutoCompleteTextView) findViewById(R.id.et_search);
			et_search.setOnClickListener(this);
			iv_search = (ImageView) findViewById(R.id.iv_search);
			iv_menu_search = (ImageView) findViewById(R.id.iv_menu_search);

			haList = new ArrayList<HaInfo>();
			mapList = new ArrayList<HaInfo>();
			goFlag = 0;
			tv_region_city.setOnClickListener(this);
			// Any typed text turns the button into a search button; clearing the text hides the
			// result list.
			et_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.length() > 0) {
						tv_to_search.setText(getString(R.string.string_value_search));
					} else {
						srl_center.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});


			// 设置变化时的属性动画
			mTransition = new LayoutTransition();
			mTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f));
			/****************************关闭按钮*********************************************/
			ll_close.setOnClickListener(this);
			ll_close.setVisibility(View.GONE);
			/****************************end*********************************************/
			/****************************取消搜索*********************************************/
			tv_to_search = (TextView) findViewById(R.id.tv_to_search);
			tv_to_search.setOnClickListener(this);
			tv_to_search.setVisibility(View.GONE);

			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Two adapters share one row class: the search list shows no distance area, and the
			// map list shows it.
			searchAdapter = new myBaseAdapter(false, haList);
			mapAdapter = new myBaseAdapter(true, mapList);
			lv_search.setAdapter(searchAdapter);

			descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ol_ha_jz);
			curdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ol_cur_jz);
			// Opens the estate form for the tapped row. Rows without an id are sent as custom
			// estates (result 2), and, except for one client build, they take the typed text as
			// name and address. Rows with an id are sent as result 1.
			lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(SearchActivity.this, AddEstateActivity.class);
					intent.putExtra("ptype", proptype);// 传入之前选中的物业类型
					HaInfo haInfo = haList.get(position);
					if (Constants.app_client != Constants.client.lvdi) {
						if (Util.isEmpty(haInfo.getId())) {
							haInfo.setName(et_search.getText().toString());
							haInfo.setAddress(et_search.getText().toString());
						}
					}
					// A row without a city code inherits the selected city so the form always gets
					// one.
					if (Util.isEmpty(haInfo.getCitycode())) {
						haInfo.setCitycode(LocationManager.mLocationInfo.getSelectCitycode());
					}
					intent.putExtra("ha", haInfo);
					if (Util.isEmpty(haInfo.getId())) {
						intent.putExtra("result", 2);// 表示是跳转到自定义楼盘
					} else {
						intent.putExtra("result", 1);
					}
					startActivity(intent);
				}
			});

			// When still no city code is set, the city saved in preferences is used, so
			// initMapData always has a selection to compare.
			if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCitycode())) {
				CityInfo cInfo = SharedPreferencesUtil.getSelectCityInfo(this);
				LocationManager.mLocationInfo.setSelectCitycode(cInfo.getJm());
				LocationManager.mLocationInfo.setSelectCityname(cInfo.getName());
			}

			initMapData();

			// Keeps the center pin, its address label and the nearby markers in step with the map.
			// Updates happen only in the located city or after a long press or nearby jump.
			mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
				@Override
				public void onMapStatusChangeStart(MapStatus arg0) {
					// A move that follows a city or region change clears the selected region from
					// memory, preferences and its label, so the region no longer appears selected
					// once the map moves away from it.
					if (SearchActivity.this.mapMove) {
						mapMove = false;
						tv_dist_go.setText("");
						LocationManager.mLocationInfo.setSelectRegioncode("");
						LocationManager.mLocationInfo.setSelectRegionname("");
						SharedPreferencesUtil.setSelectRegionInfo(SearchActivity.this, new DistrictInfo("", ""));
					}
					if (SearchActivity.this.isCurrentCity() || haslongclick) {
						if (Constants.app_client == Constants.client.jinzheng)
							iv_cur.setImageResource(R.drawable.ol_cur_move_jz);// 中心点左右上下晃动
						else
							iv_cur.setImageResource(R.drawable.ol_cur_move);// 中心点左右上下晃动
						ll_cur.setVisibility(View.GONE);
						// onClick checks for this exact text to block the center-point form until
						// the reverse geocode replaces it.
						tv_center_addr.setText("地址获取中...");
					}
				}

				@Override
				public void onMapStatusChangeFinish(MapStatus arg0) {
					if (SearchActivity.this.isCurrentCity() || haslongclick) {
						LatLng tmplatlng = SearchActivity.this.mBaiduMap.getMapStatus().target;
						// The distance is measured from the previous center, and the stored center
						// is updated before the checks. A move under 200 m therefore returns early
						// but still becomes the new reference; for example, two 150 m drags in one
						// direction each return without a request.
						double distance = LocationManager.getDistance(tmplatlng, centerlatlng);
						centerlatlng = SearchActivity.this.mBaiduMap.getMapStatus().target;
						if ((distance < 200)) {
							return;
							
						}
						// Moves of 200 m up to 2000 m request properties at once. The
						// reverse-geocode path below asks again after updating the city code, and
						// that second call is dropped while the first is still pending (isReq).
						// Moves of 2000 m or more rely only on the second path.
						if(distance < 2000){
							// The request needs WGS coordinates, so the Baidu center is converted
							// through Baidu_to_Mars and then Mars_to_WGS.
							LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(centerlatlng.latitude, centerlatlng.longitude);
							LocationCorrect.Point wPoint = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
							requestMapHa(new LatLng(wPoint.getLat(), wPoint.getLng()), false);
						}
						
						
					

						// A fresh geocoder whose answer refreshes currentCitycode before it
						// requests properties, so crossing into another city changes the city
						// parameter.
						GeoCoder mGeoCoder2 = GeoCoder.newInstance();
						mGeoCoder2.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
							@Override
							public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
								if (result.error == SearchResult.ERRORNO.NO_ERROR) {
									currentCitycode = queryCityCodeFromProvinceList(Util.provincelist, result);
									LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(centerlatlng.latitude, centerlatlng.longitude);
									LocationCorrect.Point wPoint = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
									requestMapHa(new LatLng(wPoint.getLat(), wPoint.getLng()), false);
								}
							}
							@Override
							public void onGetGeoCodeResult(GeoCodeResult arg0) {
								

							}
						});
						ReverseGeoCodeOption option2 = new ReverseGeoCodeOption();
						ReverseGeoCodeOption op2 = option2.location(centerlatlng);
						mGeoCoder2.reverseGeoCode(op2);
					
						iv_cur.setVisibility(View.VISIBLE);
						// Lifts the pin 50 pixels over 500 ms as feedback that the map settled;
						// 100 ms after the animation ends it gets its resting image back.
						TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -50f);
						animation.setDuration(500);
						iv_cur.startAnimation(animation);
						
				
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								Handler mHandler = new Handler();
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (Constants.app_client == Constants.client.jinzheng)
											iv_cur.setImageResource(R.drawable.ol_cur_jz);
										else
											iv_cur.setImageResource(R.drawable.ol_cur);
									}
								}, 100);
							}
						});

						// The shared geocoder reports to this activity's
						// onGetReverseGeoCodeResult, which writes the district and street into
						// tv_center_addr.
						if (mGeoCoder == null) {
							mGeoCoder = GeoCoder.newInstance();
							mGeoCoder.setOnGetGeoCodeResultListener(SearchActivity.this);
						}
						ReverseGeoCodeOption option = new ReverseGeoCodeOption();
						ReverseGeoCodeOption op = option.location(centerlatlng);
						mGeoCoder.reverseGeoCode(op);
					}
				}

				@Override
				public void onMapStatusChange(MapStatus arg0) {

				}
			});

			// A long press marks manual browsing and centers the map on the pressed point. The
			// status-change listener then does the address and property updates.
			mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
				@Override
				public void onMapLongClick(LatLng result) {
					haslongclick = true;
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result, zoom));
				}
			});

			// Shows an info window for the tapped marker. The marker's zIndex was set to its list
			// position in updateMapView, so it indexes mapList directly. The image comes from
			// ACache or, failing that, from a download that fills the cache and then the view.
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				public boolean onMarkerClick(final Marker marker) {
					final int zindex = marker.getZIndex();
					View view = inflater.inflate(R.layout.acticity_ha, null);
					TextView tv_name = (TextView) view.findViewById(R.id.tv_ha_name);
					TextView tv_addr = (TextView) view.findViewById(R.id.tv_ha_addr);
					final ImageView iv_item_ha = (ImageView) view.findViewById(R.id.iv_item_ha);
					tv_name.setText(mapList.get(zindex).getName() + "");
					tv_addr.setText(mapList.get(zindex).getAddress() + "");
					final String imageurl = mapList.get(zindex).getImageFile();
					if (Util.notEmpty(imageurl)) {
						Bitmap bitmap = null;
						if (ACache.cache != null)
							bitmap = ACache.cache.getAsBitmap(imageurl);
						if (bitmap == null) {
							getHaImage(imageurl, SearchActivity.this, new Network.IDataListener() {
								@Override
								public void onAchieved(Object obj) {
									byte[] baos = (byte[]) obj;
									if (baos != null) {
										Bitmap bmp = BitmapFactory.decodeByteArray(baos, 0, baos.length);
										if (ACache.cache != null)
											ACache.cache.put(imageurl, bmp);
										// The bitmap is read back from the cache, so when no cache
										// exists the view gets null.
										bmp = ACache.cache != null ? ACache.cache.getAsBitmap(imageurl) : null;
										iv_item_ha.setImageBitmap(bmp);
									}
								}
							});
						} else {
							iv_item_ha.setImageBitmap(bitmap);
						}
					}
					// Tapping the window closes it and opens the estate form for that property, as
					// a custom estate (result 2) when it has no id.
					InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
							Intent intent = new Intent(SearchActivity.this, AddEstateActivity.class);
							HaInfo haInfo = mapList.get(zindex);
							intent.putExtra("ptype", proptype);
							intent.putExtra("ha", haInfo);
							if (Util.isEmpty(haInfo.getId())) {
								intent.putExtra("result", 2);
							} else {
								intent.putExtra("result", 1);
							}
							startActivity(intent);
						}
					};
					// The negative offset raises the window 30 dp above the marker position.
					mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(), -Util.dipToPix(SearchActivity.this, 30f), listener);
					mBaiduMap.showInfoWindow(mInfoWindow);
					// Returning true consumes the click so the map does not act on it further.
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_map.setVisibility(View.VISIBLE);
	}

	/**
	 * Downloads the URL as raw bytes and passes them to listener.onAchieved on success. On failure
	 * the listener is not called, so callers keep whatever they showed before.
	 */
	public static void getHaImage(final String requestUrl, Context ctx, final Network.IDataListener listener) {
		final AsyncHttpClient client = new AsyncHttpClient();
		LC.n(requestUrl, null);
		client.get(requestUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
			}

			@Override
			public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
				listener.onAchieved(responseBody);
			}

		});
	}

	@Override
	protected void onDestroy() {
		try {
			// Releases the receiver, both long-lived geocoders and the map view. Each step is
			// skipped when its object was never created.
			super.onDestroy();
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
			if (mGeoCoder != null) {
				mGeoCoder.destroy();
			}
			if (cityGeoCoder != null) {
				cityGeoCoder.destroy();
			}
			if (mMapView != null) {
				mMapView.onDestroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Maps a reverse-geocode result to a city code by checking whether the result's province text
	 * contains a province name from the list and then whether its city text contains a city name.
	 * For example, a result province of "X Province" matches an entry named "X". The first
	 * matching city's code is returned. A null province, an empty list, no match or any exception
	 * returns "qd".
	 */
	private String queryCityCodeFromProvinceList(ArrayList<ProvinceInfo> provinceInfoList, ReverseGeoCodeResult reverseGeoCodeResult) {
		try {
			if (!Util.isListEmpty(provinceInfoList)) {
				for (ProvinceInfo provinceInfo : provinceInfoList) {
					if (reverseGeoCodeResult.getAddressDetail().province == null) {
						return "qd";
					}
					if (reverseGeoCodeResult.getAddressDetail().province.contains(provinceInfo.getName())) {
						for (CityInfo cityInfo : provinceInfo.getCitylist()) {
							if (reverseGeoCodeResult.getAddressDetail().city.contains(cityInfo.getName())) {
								return cityInfo.getJm();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return "qd";
	}

	/**
	 * Positions the map for the current selection. If the selected city is the located one and the
	 * region matches or is unset, it centers on the located point, requests properties and
	 * reverse-geocodes the center for the label. Otherwise it forward-geocodes the selected region
	 * or city name and centers on that, at zoom 17 inside the located city or zoom 14 with markers
	 * cleared elsewhere.
	 */
	private void initMapData() {
		try {
			cityFlag = LocationManager.mLocationInfo.getCityCode().equals(LocationManager.mLocationInfo.getSelectCitycode());

			regionFlag = LocationManager.mLocationInfo.getDistrictcode().equals(LocationManager.mLocationInfo.getSelectRegioncode());
			// For example, with the located city selected and an empty region code, the first
			// branch runs even if the located district differs.
			if (cityFlag && (regionFlag || Util.isEmpty(LocationManager.mLocationInfo.getSelectRegioncode()))) {
				mBaiduMap.clear();
				// 定位坐标转百度
				LocationCorrect.Point po = LocationCorrect.google_bd_encrypt(LocationManager.mLocationInfo.getLatitude(), LocationManager.mLocationInfo.getLongitude());
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(po.getLat(), po.getLng()), zoom));
				LocationCorrect.Point po1 = LocationCorrect.Mars_to_WGS(LocationManager.mLocationInfo.getLatitude(), LocationManager.mLocationInfo.getLongitude());
				requestMapHa(new LatLng(po1.getLat(), po1.getLng()), false);
				if (mGeoCoder == null) {
					mGeoCoder = GeoCoder.newInstance();
					mGeoCoder.setOnGetGeoCodeResultListener(this);
				}

				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				// The center is read from the map after the status was set, so it is the converted
				// located point.
				centerlatlng = mBaiduMap.getMapStatus().target;
				ReverseGeoCodeOption op = option.location(centerlatlng);
				mGeoCoder.reverseGeoCode(op);
			} else {
				cityGeoCoder = GeoCoder.newInstance();
				cityGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
					}

					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
							// A geocoded area is not a precise point, so the pin, the address
							// bubble and the result list are hidden.
							iv_cur.setVisibility(View.INVISIBLE);
							ll_cur.setVisibility(View.INVISIBLE);
							lv_search.setVisibility(View.GONE);
							if (cityFlag) {
								mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), zoom));
							} else {
								mBaiduMap.clear();
								mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), 14));
							}
						}
					}
				});
				// A region name is preferred as the geocode address; without one the city name is
				// used, with one city name replaced by a fixed address.
				String address = LocationManager.mLocationInfo.getSelectRegionname();
				if (Util.isEmpty(address)) {
					address = LocationManager.mLocationInfo.getSelectCityname();
					if (address.equals("阿里"))
						address = "噶尔县";
				}
				cityGeoCoder.geocode(new GeoCodeOption().city(LocationManager.mLocationInfo.getSelectCityname()).address(address));
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Replaces all map markers with the given properties and records them in mapList. Each
	 * location string is read as "longitude,latitude", for example "120.4,36.1" gives latitude
	 * 36.1, and is converted from WGS to Baidu coordinates. Entries without exactly two parts get
	 * no marker but stay in mapList, so marker zIndex values still match list positions.
	 */
	public void updateMapView(Object obj) {
		try {
			ArrayList<HaInfo> list = (ArrayList<HaInfo>) obj;
			mBaiduMap.clear();
			iv_cur.setVisibility(View.VISIBLE);
			if (!Util.isListEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					HaInfo haInfo = list.get(i);
					String location = haInfo.getLocation();
					if (!Util.isEmpty(location)) {
						String[] gpsArr = location.split(",");
						if (gpsArr != null && gpsArr.length == 2) {
							LocationCorrect.Point po = LocationCorrect.WGS_to_Mars(Double.parseDouble(gpsArr[1]), Double.parseDouble(gpsArr[0]));
							LocationCorrect.Point po1 = LocationCorrect.google_bd_encrypt(po.getLat(), po.getLng());
							LatLng ll = new LatLng(po1.getLat(), po1.getLng());
							OverlayOptions oo = new MarkerOptions().position(ll).icon(descriptor).zIndex(i);
							mBaiduMap.addOverlay(oo);
						}
					}
				}
				mapList.clear();
				mapList.addAll(list);
				mapAdapter.notifyDataSetChanged();
				// Image downloads start only after the markers are placed, so info windows opened
				// later can find the pictures in the cache.
				requestBitMapForBaidu(list);
			} else {
				mapList.clear();
				mapAdapter.notifyDataSetChanged();
			}
			// Reset on both the empty and non-empty paths so the next map move can request again.
			isReq = false;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Prefetches property pictures that are not yet cached. Results are only stored in ACache and
	 * nothing is shown here.
	 */
	void requestBitMapForBaidu(ArrayList<HaInfo> mapList) {
		for (int i = 0; i < mapList.size(); i++) {
			final String imageurl = mapList.get(i).getImageFile();
			if (Util.notEmpty(imageurl)) {
				Bitmap bitmap = null;
				if (ACache.cache != null) {
					bitmap = ACache.cache.getAsBitmap(imageurl);
				}
				if (bitmap == null) {
					getHaImage(imageurl, this, new Network.IDataListener() {
						@Override
						public void onAchieved(Object obj) {
							byte[] baos = (byte[]) obj;
							if (baos != null) {
								Bitmap bmp = BitmapFactory.decodeByteArray(baos, 0, baos.length);
								if (ACache.cache != null)
									ACache.cache.put(imageurl, bmp);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Geocodes the typed text inside the selected city, prefixed by the "distname" intent extra
	 * when present. The XML result goes to updateGeoView, which falls back to a POI search when
	 * nothing was found.
	 */
	private void startGeoSearching() {
		try {
			srl_center.setVisibility(View.VISIBLE);
			srl_center.setRefreshing(true);
			RequestParams params = new RequestParams();
			params.put("ak", "YOUR_BAIDU_AK");
			params.put("output", "xml");
			params.put("city", LocationManager.mLocationInfo.getSelectCityname());
			String key = et_search.getText().toString() + "";

			if (!Util.isEmpty(getIntent().getStringExtra("distname"))) {
				key = getIntent().getStringExtra("distname") + "" + key;
			}
			params.put("address", key);
			params.put("callback", "showLocation");
			Network.getData(params, LocationManager.mLocationInfo.getSelectCitycode(), Network.RequestID.geo_search_list, new Network.IDataListener() {
				@Override
				public void onAchieved(Object obj) {
					updateGeoView(obj);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * A geocode hit becomes the only search row, named after the typed text. A null result starts
	 * startBaiduPOISearch and keeps the spinner running.
	 */
	void updateGeoView(Object obj) {
		try {
			HaInfo info = (HaInfo) obj;
			if (info != null) {
				info.setName(et_search.getText().toString());
				haList.clear();
				haList.add(info);
				lv_search.setVisibility(View.VISIBLE);
				searchAdapter.notifyDataSetChanged();
				srl_center.setVisibility(View.VISIBLE);
				srl_center.setRefreshing(false);
			} else {
				startBaiduPOISearch();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * POI keyword search in the selected city with the same optional district prefix; results go
	 * to updatePoiView.
	 */
	private void startBaiduPOISearch() {
		RequestParams params = new RequestParams();
		params.put("ak", "YOUR_BAIDU_AK");
		params.put("output", "json");
		params.put("region", LocationManager.mLocationInfo.getSelectCityname());
		String key = et_search.getText().toString() + "";
		if (!Util.isEmpty(getIntent().getStringExtra("distname"))) {
			key = getIntent().getStringExtra("distname") + "" + key;
		}
		params.put("q", key);
		Network.getData(params, LocationManager.mLocationInfo.getSelectCitycode(), Network.RequestID.poi_search_list, new Network.IDataListener() {
			@Override
			public void onAchieved(Object obj) {
				updatePoiView(obj);
			}
		});
	}

	/**
	 * Main typed search against the app's own service, filtered by the selected city and region
	 * codes; the response is handled by updateView.
	 */
	private void startSearching() {

		try {
			srl_center.setRefreshing(true);
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("s", et_search.getText().toString() + "");
			params.put("city", LocationManager.mLocationInfo.getSelectCitycode());
			params.put("distcode", LocationManager.mLocationInfo.getSelectRegioncode());
			Network.getData(params, Network.RequestID.addressmore, new Network.IDataListener() {
				@Override
				public void onAchieved(Object obj) {
					updateView(obj);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Chooses among four outcomes. Rows whose first entry has an id fill the list. A first entry
	 * without an id but with a latitude offers the nearby link. A first entry without either
	 * offers a market link for its district (goFlag 3) or the city (goFlag 2). An empty result
	 * offers the selected region (goFlag 1) or city (goFlag 2). Only the first entry is checked,
	 * so mixed lists follow it.
	 */
	void updateView(Object obj) {
		try{
			HaListInfo haListInfo = (HaListInfo) obj;
			ArrayList<HaInfo> list = null;
			if (haListInfo != null) {
				list = haListInfo.getHaList();
			}
			if (!Util.isListEmpty(list)) {
				if (Util.isEmpty(list.get(0).getId())) {
					if (list.get(0).getLatitude() > 0) {
						ll_nearby.setVisibility(View.VISIBLE);
						srl_center.setVisibility(View.GONE);
						srl_center.setRefreshing(false);
						tv_nearby.setText("查看" + et_search.getText().toString() + "周边楼盘物业 >");
						locationHaInfo = list.get(0);
					} else {
						srl_center.setVisibility(View.GONE);
						ll_nearby.setVisibility(View.GONE);
						srl_center.setRefreshing(false);
						if (!Util.isEmpty(LocationManager.mLocationInfo.getSelectCitycode())) {
							if (!Util.isEmpty(list.get(0).getDistrict())) {
								tv_region_city.setText("查看" + list.get(0).getDistrict() + "行情 >");
								regionname = list.get(0).getDistrict();
								regioncode = list.get(0).getDistrictid();
								goFlag = 3;
							} else {
								tv_region_city.setText("查看" + LocationManager.mLocationInfo.getSelectCityname() + "行情 >");
								goFlag = 2;
							}
						}
						ll_region_city.setVisibility(View.VISIBLE);
						// The server's info text, when given, replaces the no-data message.
						if (!Util.isEmpty(haListInfo.getInfo())) {
							tv_no_data.setText(haListInfo.getInfo() + "");
						}
					}
				} else {
					haList.clear();
					haList.addAll(list);
					lv_search.setVisibility(View.VISIBLE);
					searchAdapter.notifyDataSetChanged();
					srl_center.setVisibility(View.VISIBLE);
					srl_center.setRefreshing(false);
					ll_region_city.setVisibility(View.GONE);
				}
			} else {
				srl_center.setVisibility(View.GONE);
				ll_nearby.setVisibility(View.GONE);
				srl_center.setRefreshing(false);
				if (!Util.isEmpty(LocationManager.mLocationInfo.getSelectCitycode())) {
					if (!Util.isEmpty(LocationManager.mLocationInfo.getSelectRegioncode())) {
						tv_region_city.setText("查看" + LocationManager.mLocationInfo.getSelectRegionname() + "行情 >");
						goFlag = 1;
					} else {
						tv_region_city.setText("查看" + LocationManager.mLocationInfo.getSelectCityname() + "行情 >");
						goFlag = 2;
					}
				}
				ll_region_city.setVisibility(View.VISIBLE);
				if (!Util.isEmpty(haListInfo.getInfo())) {
					tv_no_data.setText(haListInfo.getInfo() + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Shows POI results in the search list. An empty list shows a toast and clears the list. The
	 * spinner stops in both cases.
	 */
	void updatePoiView(Object obj) {
		try {
			ArrayList<HaInfo> list = (ArrayList<HaInfo>) obj;
			if (!Util.isListEmpty(list)) {
				haList.clear();
				haList.addAll(list);
				lv_search.setVisibility(View.VISIBLE);
				searchAdapter.notifyDataSetChanged();
				srl_center.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.show("没有找到相关信息，请尝试其它位置");
				haList.clear();
				searchAdapter.notifyDataSetChanged();
			}
			srl_center.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 
	 * 选择的城市是否为定位所在城市
	 */
	private boolean isCurrentCity() {
		// Stays false when a code is missing and the comparison throws, so map moves are then
		// ignored unless the user has long-pressed.
		boolean flag = false;
		try {
			flag = LocationManager.mLocationInfo.getCityCode().equals(LocationManager.mLocationInfo.getSelectCitycode());
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return flag;
	}

	/**
	 * Answer to a forward geocode on the shared geocoder: centers the map on the found point and
	 * requests properties around the located position. That position is converted through
	 * Baidu_to_Mars and Mars_to_WGS.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		try {
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				mBaiduMap.clear();
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), zoom));
				// 定位坐标转WGS
				LocationCorrect.Point po = LocationCorrect.Baidu_to_Mars(LocationManager.mLocationInfo.getLatitude(), LocationManager.mLocationInfo.getLongitude());
				LocationCorrect.Point po1 = LocationCorrect.Mars_to_WGS(po.getLat(), po.getLng());
				requestMapHa(new LatLng(po1.getLat(), po1.getLng()), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	// 获取地图附近的房源信息
	private void requestMapHa(LatLng latlng, boolean lastFlag) {
		try {
			// A call made while a request is pending is dropped, not queued. With lastFlag the
			// previous point is reused; when no request has run yet that point is null and nothing
			// is sent.
			if (!isReq) {
				if (lastFlag) {
					latlng = lastLatLng;
				}
				if (latlng == null) {
					return;
				}
				isReq = true;
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				params.put("proptype", proptype);
				// Up to 100 results, with the search location given as "longitude|latitude|500" in
				// WGS coordinates.
				params.put("percount", 100);// 为搜索列表准备的数据
				params.put("ob", "d1");
				params.put("ver", 2);
				params.put("location", latlng.longitude + "|" + latlng.latitude + "|" + 500);
				params.put("city", currentCitycode);
				lastLatLng = latlng;
				Network.getData(params, Network.RequestID.search_list, new Network.IDataListener() {
					@Override
					public void onAchieved(Object obj) {
						updateMapView(obj);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Writes "district street" for the map center into the address label; on an error the label
	 * keeps its previous text.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		try {
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				tv_center_addr.setText(result.getAddressDetail().district + " " + result.getAddressDetail().street);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			switch (v.getId()) {
			// Tapping the search box shows the close and search buttons and hides the search icon.
			case R.id.et_search:
				ll_close.setVisibility(View.VISIBLE);
				tv_to_search.setVisibility(View.VISIBLE);
				this.iv_search.setVisibility(View.GONE);
				et_search.setHint("");
				break;
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_location:
				// Restarts positioning and clears the whole selection, so later code falls back to
				// the located city.
				LocationManager.getInstance(SearchActivity.this).start();
				LocationManager.mLocationInfo.setSelectCitycode("");
				LocationManager.mLocationInfo.setSelectCityname("");
				LocationManager.mLocationInfo.setSelectRegioncode("");
				LocationManager.mLocationInfo.setSelectRegionname("");
				break;
			// Request code 1 is what onActivityResult checks before reloading the map.
			case R.id.ll_city:
				Intent intent = new Intent(SearchActivity.this, CityListActivity.class);
				intent.putExtra("fromflg", 1);
				startActivityForResult(intent, 1);
				break;
			case R.id.ll_close:
				ll_close.setVisibility(View.GONE);
				tv_to_search.setVisibility(View.GONE);
				this.iv_search.setVisibility(View.VISIBLE);
				// Closing the search clears the text, the keyboard, the result list and every
				// result prompt.
				et_search.setText("");
				et_search.setHint("搜索小区或房产位置");
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				haList.clear();
				searchAdapter.notifyDataSetChanged();
				srl_center.setVisibility(View.GONE);
				ll_nearby.setVisibility(View.GONE);
				ll_region_city.setVisibility(View.GONE);
				break;
			case R.id.ll_city_go:
				Intent intent1 = new Intent(SearchActivity.this, CityListActivity.class);
				intent1.putExtra("fromflg", 1);
				startActivityForResult(intent1, 1);
				break;
			case R.id.ll_pro_go:
				// Opens the property-type menu under the tapped view; choosing a type requests
				// nearby properties again with that type.
				popMenu = new PopMenu(SearchActivity.this);
				popMenu.showAsDropDown(v);
				break;
			case R.id.tv_to_search:
				if (Util.isEmpty(et_search.getText().toString())) {
					ToastUtil.show("请输入小区或房产位置");
					break;
				}
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The cancel label only clears the text; otherwise a search runs when the network
				// is available.
				if (tv_to_search.getText().equals(getString(R.string.string_value_cancel))) {
					et_search.setText("");
				} else {
					if (!Util.checkNetwork(SearchActivity.this)) {
						ToastUtil.show(R.string.no_active_network);
					} else {
						startSearching();
					}
				}
				break;
			// Tapping the pin shows or hides the address bubble.
			case R.id.iv_cur:
				if (ll_cur.getVisibility() == View.VISIBLE) {
					ll_cur.setVisibility(View.GONE);
				} else {
					ll_cur.setVisibility(View.VISIBLE);
				}
				break;
			// Opens a custom estate form for the map center, converted to WGS, using the resolved
			// address as both name and address. The check before it blocks use while the label
			// still shows the placeholder set when the map started moving. On a first install a
			// hint dialog is shown first and marked as seen on confirm.
			case R.id.ll_cur:
				if (!Util.checkNetwork(SearchActivity.this)) {
					ToastUtil.show(R.string.no_active_network);
				} else if (tv_center_addr.getText().toString().equals("地址获取中...")) {
					ToastUtil.show("地址获取中,请稍后");
				} else {
					ll_cur.setVisibility(View.GONE);
					if (SharedPreferencesUtil.getFirstInstall(this)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("如果您已知道楼盘/小区名称,可选择位置点周边的小区的图标,点击确定再评估,这样估价更精准。");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SharedPreferencesUtil.setFirstInstall(SearchActivity.this);
								dialog.dismiss();
								HaInfo info = new HaInfo();
								LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(centerlatlng.latitude, centerlatlng.longitude);
								LocationCorrect.Point wgspoint = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
								info.setLatitude(wgspoint.getLat());
								info.setLongitude(wgspoint.getLng());
								info.setAddress(tv_center_addr.getText().toString());
								info.setName(tv_center_addr.getText().toString());
								Intent intent = new Intent(SearchActivity.this, AddEstateActivity.class);
								intent.putExtra("ha", info);
								intent.putExtra("result", 2);
								intent.putExtra("ptype", proptype);
								startActivity(intent);
							}
						});
						builder.create().show();
					} else {
						HaInfo info = new HaInfo();
						LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(centerlatlng.latitude, centerlatlng.longitude);
						LocationCorrect.Point wgspoint = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
						info.setLatitude(wgspoint.getLat());
						info.setLongitude(wgspoint.getLng());
						info.setAddress(tv_center_addr.getText().toString());
						info.setName(tv_center_addr.getText().toString());
						intent = new Intent(SearchActivity.this, AddEstateActivity.class);
						intent.putExtra("ha", info);
						intent.putExtra("result", 2);
						intent.putExtra("ptype", proptype);
						startActivity(intent);

					}
				}
				break;
			case R.id.tv_region_city:
				if (!Util.checkNetwork(SearchActivity.this)) {
					ToastUtil.show(R.string.no_active_network);
				} 
				break;
			default:
				break;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			LC.e(e1);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Row adapter shared by the search list and the map list. Both lists are the activity's own
	 * fields, so clearing them and calling notifyDataSetChanged updates the rows. getItem returns
	 * the position, not the HaInfo.
	 */
	class myBaseAdapter extends BaseAdapter {
		boolean needdistance;
		ArrayList<HaInfo> infos;

		public myBaseAdapter(boolean nd, ArrayList<HaInfo> ifs) {
			needdistance = nd;
			infos = ifs;
		}

		@Override
		public int getCount() {
			return infos.size();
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
			try {
				ViewHolder viewHolder = null;
				if (convertView == null) {
					view = layoutInflater.inflate(R.layout.search_item, null);
					viewHolder = new ViewHolder();
					viewHolder.tv_ha = (TextView) view.findViewById(R.id.tv_ha);
					viewHolder.tv_addr = (TextView) view.findViewById(R.id.tv_addr);
					viewHolder.ll_togo = (LinearLayout) view.findViewById(R.id.ll_togo);
					view.setTag(viewHolder);
				}
				viewHolder = (ViewHolder) view.getTag();
				HaInfo haInfo = infos.get(position);
				viewHolder.tv_ha.setText(haInfo.getName());
				String distance = "";
				// needdistance only shows or hides the distance area; the distance string itself
				// stays empty.
				if (needdistance) {
					double d = Util.pareFloat(haInfo.getDistance());
					viewHolder.ll_togo.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ll_togo.setVisibility(View.INVISIBLE);
				}
				String district = "";
				if (!Util.isEmpty(haInfo.getDistrict())) {
					district = haInfo.getDistrict();
				}
				String address = "";
				if (!Util.isEmpty(haInfo.getAddress())) {
					address = haInfo.getAddress();
				}
				// Missing parts are treated as empty; if all are missing the selected city name is
				// shown, so no row has a blank address.
				String text = district + address + distance;
				if (Util.isEmpty(text)) {
					text = LocationManager.mLocationInfo.getSelectCityname();
				}
				viewHolder.tv_addr.setText(text);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			return view;
		}
	}

	/**
	 * Cached views of one search row, stored as the row's tag.
	 */
	class ViewHolder {
		TextView tv_ha, tv_addr;
		LinearLayout ll_togo;
	}

	/**
	 * After the city list (request 1), reloads the map when the first district was empty or the
	 * city or region code changed. mapMove is set after initMapData so the next map move clears
	 * the region selection.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && (Util.isEmpty(firstDist) || !firstCity.equals(LocationManager.mLocationInfo.getSelectCitycode()) || !firstDist.equals(LocationManager.mLocationInfo.getSelectRegioncode()))) {
			firstCity = LocationManager.mLocationInfo.getSelectCitycode();
			firstDist = LocationManager.mLocationInfo.getSelectRegioncode();
			tv_city_go.setText(LocationManager.mLocationInfo.getSelectCityname());
			tv_dist_go.setText(LocationManager.mLocationInfo.getSelectRegionname());
			initMapData();
			mapMove = true;
		}
	}

	/**
	 * Resets the selection to the located city and repeats initView, which rebinds the views and
	 * reruns initMapData.
	 */
	public class CityBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			LocationManager.mLocationInfo.setSelectCitycode(LocationManager.mLocationInfo.getCityCode());
			LocationManager.mLocationInfo.setSelectCityname(LocationManager.mLocationInfo.getCity());
			currentCitycode = LocationManager.mLocationInfo.getSelectCitycode();
			initView();
		}
	}

	/**
	 * Drop-down of property types; a tap sets proptype and its label, closes the menu and repeats
	 * the last nearby request with the new type.
	 */
	public class PopMenu {
		private PopupWindow popupWindow;

		public PopMenu(Context context) {
			try {
				LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu_search, null);
				ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
				lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						dismiss();
						// Positions follow the houses array: 0 gives type 11, 1 gives 22, 2 gives
						// 21. Any other position leaves the type unchanged.
						switch (position) {
						case 0:
							proptype = 11;
							tv_pro_go.setText("住宅");
							break;
						case 1:
							proptype = 22;
							tv_pro_go.setText("商铺");
							break;
						case 2:
							proptype = 21;
							tv_pro_go.setText("办公");
							break;
						default:
							break;
						}
						srl_center.setRefreshing(true);
						requestMapHa(null, true);
					}
				});
				baseAdapter = new myBaseAdapter();
				lv_select.setAdapter(baseAdapter);
				// Width 300 pixels, height fitting the three rows; the background drawable lets
				// the window close on outside touches.
				popupWindow = new PopupWindow(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}

		public void showAsDropDown(View parent) {
			try {
				// Focus and outside touch are set after showing, so update() is needed for them to
				// take effect.
				popupWindow.showAsDropDown(parent);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void dismiss() {
			popupWindow.dismiss();
		}

		class ViewHolder {
			TextView title;
		}

		/**
		 * Fixed three-row adapter; the count must stay equal to the length of houses, or getView
		 * reads past the array.
		 */
		class myBaseAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return 3;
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
				try {
					ViewHolder viewHolder = null;
					if (convertView == null) {
						view = layoutInflater.inflate(R.layout.listview_item_search, null);
						viewHolder = new ViewHolder();
						viewHolder.title = (TextView) view.findViewById(com.sina.weibo.sdk.R.id.title);
						view.setTag(viewHolder);
					}
					viewHolder = (ViewHolder) view.getTag();
					viewHolder.title.setText(houses[position]);
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
				return view;
			}

		}
	}
}
