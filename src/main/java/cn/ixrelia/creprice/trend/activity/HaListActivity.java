/*
 * Shows a list of residential areas for one city and district, which the user can sort by price,
 * pingjia or guanzhu and filter by district. loadList sends the search request with a sort code.
 * onListLoaded puts the parsed rows into the shared haList, and HaAdapter draws that list.
 * onCreate must create haList and inflater before the adapter draws anything, then loads with "s2"
 * and builds the district arrays that RegionPopup reads. Tapping a row clones basicInfo, fills it
 * with the area's data and opens the detail screen; far-away areas first need city access.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.location.CoordConverter;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.CityInfo;
import cn.ixrelia.creprice.basic.entity.DistrictInfo;
import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.HaInfo;
import cn.ixrelia.creprice.basic.entity.HaListInfo;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.Mylayout;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.util.image.ImageLoader;
import cn.ixrelia.creprice.basic.toolkit.StringToolkit;
import cn.ixrelia.creprice.trend.widget.ConfirmDialog;

import com.baidu.mapapi.model.LatLng;
import com.seltarel.AccountManager;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * 小区列表
 */
public class HaListActivity extends BuyActivity {

	/**
	 * Search context (city, district, product type) read by loadList and cloned for the detail
	 * screen; onCreate replaces it with the intent's "info" extra.
	 */
	private BasicInfo basicInfo = new BasicInfo();
	private SwipeRefreshLayout refreshLayout;
	private LayoutInflater inflater;

	// Tab按钮
	private LinearLayout priceLayout;
	private LinearLayout pingjiaLayout;
	private LinearLayout guanzhuLayout;
	private LinearLayout regionLayout;
	private TextView regionText;

	/**
	 * Index into districtNames of the current choice; RegionAdapter colours that row red.
	 */
	private int selectedRegion = 0;
	/**
	 * Parallel arrays filled by loadDistricts: index k holds one district's name and code, so the
	 * popup maps a tapped position to both.
	 */
	private String[] districtNames = null;
	private String[] districtCodes = null;

	/**
	 * Last chosen district; the value actually sent is basicInfo's region code, which the popup
	 * updates at the same time.
	 */
	private String regionCode = "";
	private String regionName = "";

	// 三个按钮箭头
	private ImageView priceArrow, pingjiaArrow, guanzhuArrow;

	/**
	 * Sort tabs; each maps to a code letter sent as "ob": p, s or a, followed by 1 or 2.
	 */
	enum SortType {
		price, pingjia, guanzhu
	}

	private SortType sortType = SortType.price;

	// 箭头显示标记
	private boolean priceToggle = true;
	/**
	 * Each toggle holds the direction of the next tap on its tab. pingjia starts false because
	 * onCreate already loaded "s2", which is the state after one tap; a first pingjia tap then
	 * sends "s1".
	 */
	private boolean pingjiaToggle = false;
	private boolean guanzhuToggle = true;

	private ListView listView;
	private ArrayList<HaInfo> haList;
	private HaAdapter adapter;
	private RegionPopup regionPopup;
	/**
	 * City access flag, set by onPurchaseDone and re-checked when a far-away row is tapped.
	 */
	private boolean hasAccess;

	/**
	 * Builds the search query for the current basicInfo with the given sort code and sends it
	 * asynchronously; the result reaches onListLoaded. An exception while building the request is
	 * only printed, and the refresh spinner is then left as the caller set it.
	 */
	private void loadList(String ob) {
		try {
			Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
			params.put("apiKey", Util.getAppKey());
			params.put("proptype", String.valueOf(basicInfo.getProducttype()));
			// Asks for up to 100 rows in one page; no further pages are requested.
			params.put("percount", "100");
			params.put("ob", ob);
			params.put("ver", "2");
			params.put("city", basicInfo.getCityCode());
			params.put("distcode", basicInfo.getRegioncode());

			HttpRequest req = new HttpRequest(
					Network.getUrl(Network.RequestID.search_list), params,
					0);

			// Both callbacks end the refresh spinner, so every request that gets a callback stops
			// it, whether it succeeds, returns an error status or fails.
			HttpClient.getInstance().enqueue(req.buildRequest(), new ResponseCallback() {

				@Override
				public void onResponse(int status, String response) {
					if (status == 200) {
						onListLoaded(JsonUtil.parseHaList(response));
					} else {
						// Non-200 replies are parsed as an error body; a toast appears only when
						// it carries a message.
						ErrorInfo errorInfo = (ErrorInfo) JsonUtil.parseError(response);
						if (errorInfo != null
								&& errorInfo.getMessage() != null) {
							ToastUtil.showText(HaListActivity.this,
									errorInfo.getMessage());
						}
					}
					refreshLayout.setRefreshing(false);
				}

				@Override
				public void onFailure(int statusCode, String errorMsg) {
					refreshLayout.setRefreshing(false);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the shown rows with the parsed result. If the cast or getItems throws, the
	 * exception is printed and the old rows stay.
	 */
	void onListLoaded(Object value) {
		try {
			HaListInfo ha = (HaListInfo) value;

			ArrayList<HaInfo> hList = ha.getItems();
			// Clearing before adding means a result with null items empties the list instead of
			// keeping stale rows.
			haList.clear();
			if (hList != null) {
				haList.addAll(hList);
			}

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载区县列表
	 */
	void loadDistricts() {
		String regionName = basicInfo.getRegionname();
		// Runs only when more than one province is loaded; otherwise the district arrays stay
		// null.
		if (Util.provinces != null && Util.provinces.size() > 1) {

			for (int i = 0; i < Util.provinces.size(); i++) {
				ArrayList<CityInfo> cityInfoArray = Util.provinces.get(i)
						.getCitys();
				for (int j = 0; j < cityInfoArray.size(); j++) {
					// City codes are compared ignoring case; each matching city overwrites the
					// arrays, so the last match wins.
					if (cityInfoArray.get(j).getCityCode()
							.equalsIgnoreCase(basicInfo.getCityCode())) {
						ArrayList<DistrictInfo> dists = cityInfoArray.get(j)
								.getDists();
						districtCodes = new String[dists.size()];
						districtNames = new String[dists.size()];

						for (int k = 0; k < districtNames.length; k++) {
							districtCodes[k] = dists.get(k).getDistCode();
							districtNames[k] = dists.get(k).getDistName();
							// Preselects the district whose name equals basicInfo's region name
							// and shows it in the title; if none matches, the title keeps its old
							// text.
							if (regionName.equals(districtNames[k])) {
								this.regionCode = districtCodes[k];
								this.regionName = regionName;
								regionText.setText(regionName);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets all three arrows to the neutral image, so that only the tapped tab then shows a
	 * direction.
	 */
	void resetArrows() {
		priceArrow.setImageResource(R.drawable.jiage_bianxin);
		pingjiaArrow.setImageResource(R.drawable.jiage_bianxin);
		guanzhuArrow.setImageResource(R.drawable.jiage_bianxin);
	}

	/**
	 * 验证房源权限
	 */
	@Override
	public void onPurchaseDone() {
		super.onPurchaseDone();

		// Recomputes access for this city, product type and housing flag once a purchase
		// completes.
		AccountManager accountManager = AccountManager.getInstance(this);
		hasAccess = accountManager.hasCityAccess(basicInfo.getCityCode(),
				"" + basicInfo.getProducttype(), basicInfo.getHousingflag());
	}

	/**
	 * Draws haList rows; rows are read from the outer haList field, and one ImageLoader serves the
	 * whole list.
	 */
	class HaAdapter extends BaseAdapter {

		HaInfo currentHa;
		public ImageLoader imageLoader;

		public HaAdapter(boolean refresh, ArrayList<HaInfo> d) {
			imageLoader = new ImageLoader(HaListActivity.this);
		}

		@Override
		public int getCount() {
			return haList.size();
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
			View vi = convertView;
			try {
				final ViewHolder holder;
				// Recycled rows reuse the ViewHolder kept in the view tag, so findViewById runs
				// only when a new row is inflated.
				if (convertView == null) {
					vi = inflater.inflate(R.layout.list_item3, null);
					holder = new ViewHolder();

					holder.nameText = (TextView) vi
							.findViewById(R.id.haListNameText);
					holder.timeText = (TextView) vi
							.findViewById(R.id.haListTimeText);
					holder.priceText = (TextView) vi
							.findViewById(R.id.haListPriceText);
					holder.unitText = (TextView) vi
							.findViewById(R.id.haListUnitText);
					holder.addressText = (TextView) vi
							.findViewById(R.id.haAddressText);
					holder.photoView = (ImageView) vi
							.findViewById(R.id.haListPhotoView);
					vi.setTag(holder);
				} else {
					holder = (ViewHolder) vi.getTag();
				}

				currentHa = haList.get(position);
				holder.nameText.setText(currentHa.getHaName());

				// The photo is loaded only when there is an image URL; a recycled row with no URL
				// keeps its earlier picture.
				if (!TextUtils.isEmpty(currentHa.getImageUrl())) {
					imageLoader.displayImage(
							currentHa.getImageUrl(), holder.photoView);
				}

				// District name and address are joined with no separator; either may be missing.
				String address = "";
				if (!Util.isEmptyValue(currentHa.getDistName())) {
					address += currentHa.getDistName();
				}

				if (!Util.isEmptyValue(currentHa.getAddress())) {
					address += currentHa.getAddress();
				}

				address = Util.isEmptyValue(address) ? "" : address;

				holder.addressText.setText(address);

				String priceText, timeStr, formalTimeStr;
				// A price of zero or less blanks the price, unit and time texts.
				if (currentHa.getPrice() > 0) {
					// Keeps the text before the first dot, so a price printed as "12345.0" becomes
					// "12345" before the thousands formatting.
					priceText = StringToolkit.split(""
							+ currentHa.getPrice(), ".")[0];

					priceText = Mylayout.formatThousands(priceText);

					// Only areas flagged with the string "true" get the new-build unit and an
					// update time.
					if ("true".equals(currentHa.getIsnew())) {
						holder.priceText.setText(priceText);

						holder.unitText.setText("元/㎡(新盘)");

						timeStr = currentHa.getUpdateTime();
						formalTimeStr = timeStr;
						if (Util.isNotEmptyValue(timeStr)) {
							// A time with three dash-separated parts, such as a-b-c, is shown as
							// "b月c日更新"; any other non-empty value is shown unchanged.
							String[] timeArray = timeStr.split("-");
							if (timeArray.length == 3) {
								formalTimeStr = timeArray[1] + "月"
										+ timeArray[2] + "日";
							}
							holder.timeText.setText(formalTimeStr + "更新");
						}
					} else {
						holder.priceText.setText(priceText);

						holder.unitText.setText("元/㎡");
					}
				} else {
					holder.priceText.setText("");
					holder.unitText.setText("");
					holder.timeText.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The listener captures this row's position, so it reads the item at that index when
			// tapped.
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (!TextUtils.isEmpty(haList.get(position).getHaCode())) {

						// Works on a clone, so the values set for the detail screen don't change
						// this list's search context.
						BasicInfo haInfo = (BasicInfo) HaListActivity.this.basicInfo
								.clone();

						haInfo.setHaid(haList.get(position).getHaCode());
						// Longitude is x and latitude is y; the stored location string is "x,y".
						String haX = haList.get(position).getLongitude() + "";
						String haY = haList.get(position).getLatitude() + "";
						if (!Util.isEmptyValue(haX)
								&& !Util.isEmptyValue(haY)) {
							String decimal = haX + "," + haY;

							haInfo.setHaFJlocation(decimal);

							try {
								haInfo.setLatitude(Double.parseDouble(haY));
								haInfo.setLongitude(Double.parseDouble(haX));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}

						// The device position goes through CoordConverter before the distance is
						// measured to the area's coordinates.
						CoordConverter.ConvertResult convertResult = CoordConverter
								.convert(LocationManager2.currentLocation.getLatitude(),
										LocationManager2.currentLocation.getLongitude());
						LatLng centLatLng = new LatLng(convertResult
								.getLatitude(),
								convertResult.getLongitude());
						LatLng haLatLng = new LatLng(Double.parseDouble(haY),
								Double.parseDouble(haX));

						double distance = LocationManager2.getDistance(
								centLatLng, haLatLng);
						// Beyond a distance of 550, a user without city access gets a confirm
						// dialog instead of the detail screen: confirming starts login when logged
						// out, and otherwise calls openTrend.
						if (distance > 550) {
							hasAccess = AccountManager.getInstance(
									HaListActivity.this)
									.hasCityAccess(basicInfo.getCityCode(),
											"" + basicInfo.getProducttype(),
											basicInfo.getHousingflag());
							if (!hasAccess) {
								new ConfirmDialog(HaListActivity.this,
										basicInfo.getCityName(), "附近500米外数据",
										new ConfirmDialog.ConfirmListener() {
											@Override
											public void onConfirm() {
												if (!AccountManager
														.getInstance(
																HaListActivity.this)
														.isLoggedIn()) {
													// 未登录
													LoginHelper
															.startLogin();
												} else {
													// 已登录
													openTrend(
															basicInfo,
															false);
												}
											}
										}).show();
								return;
							}
						}

						HaInfo haDetail = haList.get(position);
						String loc = haDetail.getLocation();
						if (!TextUtils.isEmpty(loc)) {
							// A location string split into two parts, in "x,y" order, overrides
							// the latitude and longitude parsed above.
							String[] locationArray = loc.split(",");
							if (locationArray != null
									&& locationArray.length == 2) {
								haInfo.setLatitude(Float
										.parseFloat(locationArray[1]));
								haInfo.setLongitude(Float
										.parseFloat(locationArray[0]));
							}
						}

						if (!Util.isEmptyValue(haDetail.getHaClCode())) {
							haInfo.setSummaryType(haDetail.getHaClCode());
						}

						haInfo.setHaname(haDetail.getHaName());
						// Distance is reset to 0 for the detail screen; the value measured above
						// is used only for the access check.
						haInfo.setDistance(0);

						// The detail screen gets the filled clone as "info" and isFromSearch=true.
						Intent intent = new Intent();
						intent.putExtra("info", haInfo);
						intent.putExtra("isFromSearch", true);
						intent.setClass(HaListActivity.this,
								HousingInfoDetailActivity.class);
						startActivity(intent);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}
			});
			return vi;
		}
	}

	class ViewHolder {
		TextView nameText;
		TextView priceText;
		TextView unitText;
		TextView timeText;
		TextView addressText;
		ImageView photoView;
	}

	/**
	 * Drop-down list of the current city's districts, drawn from districtNames; choosing one sets
	 * the district and reloads the list.
	 */
	public class RegionPopup {

		private PopupWindow popupWindow;

		public RegionPopup(Context context) {
			try {
				LinearLayout layout = (LinearLayout) LayoutInflater.from(
						context).inflate(R.layout.layout_stage_window, null);
				ListView listView = (ListView) layout
						.findViewById(R.id.stageList);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Dismisses first, so the popup closes even when there is no network and
						// nothing reloads.
						dismiss();
						if (!Util.isNetworkAvailable(HaListActivity.this)) {
							ToastUtil.showTextRes(HaListActivity.this,
									R.string.network_error);
							refreshLayout.setRefreshing(false);
						} else {
							refreshLayout.setRefreshing(true);

							selectedRegion = position;
							regionCode = districtCodes[position];
							regionName = districtNames[position];

							// Written into basicInfo because loadList sends basicInfo's region
							// code, not the regionCode field.
							basicInfo.setRegioncode(regionCode);
							basicInfo.setRegionname(regionName);
							regionText.setText(regionName);

							// Reloads with the current sort without flipping its toggle. Toggles
							// hold the next direction, so they are read inverted:
							// priceToggle=false gives the up arrow and "p2", the same order the
							// last tap sent.
							if (sortType == SortType.guanzhu) {
								if (!guanzhuToggle) {
									guanzhuArrow
											.setImageResource(R.drawable.up_arrow);
									loadList("a2");
								} else {
									guanzhuArrow
											.setImageResource(R.drawable.down_arrow);
									loadList("a1");
								}
							} else if (sortType == SortType.pingjia) {
								if (!pingjiaToggle) {
									pingjiaArrow
											.setImageResource(R.drawable.up_arrow);
									loadList("s2");
								} else {
									pingjiaArrow
											.setImageResource(R.drawable.down_arrow);
									loadList("s1");
								}
							} else if (sortType == SortType.price) {
								if (!priceToggle) {
									priceArrow
											.setImageResource(R.drawable.up_arrow);
									loadList("p2");
								} else {
									priceArrow
											.setImageResource(R.drawable.down_arrow);
									loadList("p1");
								}
							}
						}
					}
				});

				RegionAdapter adapter = new RegionAdapter();
				listView.setAdapter(adapter);

				popupWindow = new PopupWindow(layout,
						android.R.attr.columnWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// PopupWindow on older platform versions needs a background for outside touches to
				// dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void dismiss() {
			popupWindow.dismiss();
		}

		public void showAt(View anchor) {
			try {
				int[] location = new int[2];
				int[] xy = new int[2];
				anchor.getLocationOnScreen(location);
				// With Gravity.RIGHT, x counts from the right edge: an anchor at x=0 and 400 wide
				// gives an x offset of 100. y is placed just below the anchor.
				xy[0] = location[0] + anchor.getWidth() / 4;
				xy[1] = location[1];
				popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT,
						xy[0], xy[1] + anchor.getHeight());
				// Changed after showing, so update() is called to apply focus and outside touch to
				// the open window.
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class RegionHolder {
			TextView nameText;
		}

		class RegionAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				return districtCodes.length;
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
				View vi = convertView;
				try {
					RegionHolder holder;
					if (convertView == null) {
						vi = inflater.inflate(R.layout.stage_item, null);
						holder = new RegionHolder();

						holder.nameText = (TextView) vi
								.findViewById(R.id.stageNameText);
						vi.setTag(holder);
					} else {
						holder = (RegionHolder) vi.getTag();
					}

					String name = districtNames[position];

					holder.nameText.setText(name);
					// Only the selected district is drawn in red; recycled rows are recoloured
					// every time.
					if (position == selectedRegion) {
						holder.nameText.setTextColor(HaListActivity.this
								.getResources().getColor(R.color.red_normal));
					} else {
						holder.nameText.setTextColor(HaListActivity.this
								.getResources().getColor(R.color.text_color));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return vi;
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// titleLeft1Button closes the screen; titleLeft0Button (regionLayout) opens the district
		// popup.
		case R.id.titleLeft1Button:
			finish();
			break;

		case R.id.titleLeft0Button:
			if (!Util.isNetworkAvailable(HaListActivity.this)) {
				ToastUtil
						.showTextRes(HaListActivity.this, R.string.network_error);
				refreshLayout.setRefreshing(false);
			} else {
				// A new popup is built on each tap, so its list reflects the current district
				// arrays and selection.
				regionPopup = new RegionPopup(HaListActivity.this);
				regionPopup.showAt(findViewById(R.id.titleLayout));
			}
			break;

		case R.id.priceLayout:
			if (!Util.isNetworkAvailable(HaListActivity.this)) {
				ToastUtil
						.showTextRes(HaListActivity.this, R.string.network_error);
				refreshLayout.setRefreshing(false);
			} else {
				refreshLayout.setRefreshing(true);
				sortType = SortType.price;
				resetArrows();
				// The toggle chooses the order: true sends the "2" code with the up arrow, false
				// sends "1" with the down arrow.
				if (priceToggle) {
					priceArrow.setImageResource(R.drawable.up_arrow);
					loadList("p2");
				} else {
					priceArrow.setImageResource(R.drawable.down_arrow);
					loadList("p1");
				}
				// The toggle flips after the request, so it holds the direction of the next tap;
				// refresh and region changes read it inverted, and resend the order the arrow
				// last showed.
				priceToggle = !priceToggle;
			}

			break;

		case R.id.pingjiaLayout:
			if (!Util.isNetworkAvailable(HaListActivity.this)) {
				ToastUtil
						.showTextRes(HaListActivity.this, R.string.network_error);
				refreshLayout.setRefreshing(false);
			} else {
				refreshLayout.setRefreshing(true);
				sortType = SortType.pingjia;
				resetArrows();
				if (pingjiaToggle) {
					pingjiaArrow.setImageResource(R.drawable.up_arrow);
					loadList("s2");
				} else {
					pingjiaArrow.setImageResource(R.drawable.down_arrow);
					loadList("s1");
				}
				pingjiaToggle = !pingjiaToggle;
			}
			break;

		case R.id.guanzhuLayout:
			if (!Util.isNetworkAvailable(HaListActivity.this)) {
				ToastUtil
						.showTextRes(HaListActivity.this, R.string.network_error);
				refreshLayout.setRefreshing(false);
			} else {
				refreshLayout.setRefreshing(true);
				sortType = SortType.guanzhu;
				resetArrows();
				if (guanzhuToggle) {
					guanzhuArrow.setImageResource(R.drawable.up_arrow);
					loadList("a2");
				} else {
					guanzhuArrow.setImageResource(R.drawable.down_arrow);
					loadList("a1");
				}
				guanzhuToggle = !guanzhuToggle;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// The layout is set before super.onCreate, and the lookups below depend on it.
			setContentView(R.layout.ha_list_activity);
			super.onCreate(savedInstanceState);

			priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
			pingjiaLayout = (LinearLayout) findViewById(R.id.pingjiaLayout);
			guanzhuLayout = (LinearLayout) findViewById(R.id.guanzhuLayout);
			regionLayout = (LinearLayout) findViewById(R.id.titleLeft0Button);
			regionText = (TextView) findViewById(R.id.titleLeft0Text);
			priceLayout.setOnClickListener(HaListActivity.this);
			pingjiaLayout.setOnClickListener(HaListActivity.this);
			guanzhuLayout.setOnClickListener(HaListActivity.this);
			regionLayout.setOnClickListener(HaListActivity.this);

			priceArrow = (ImageView) findViewById(R.id.priceArrow);
			pingjiaArrow = (ImageView) findViewById(R.id.pingjiaArrow);
			guanzhuArrow = (ImageView) findViewById(R.id.guanzhuArrow);

			// basicInfo comes from the intent's "info" extra; if that is missing, fixed city and
			// region codes are used.
			basicInfo = (BasicInfo) getIntent().getSerializableExtra("info");
			// 以防万一
			if (basicInfo == null) {
				basicInfo = new BasicInfo();
				basicInfo.setCityCode("qd");
				basicInfo.setRegioncode("SHN");
			}

			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
			refreshLayout.setColorSchemeResources(
					android.R.color.holo_blue_light, android.R.color.white,
					android.R.color.holo_blue_light, android.R.color.white);
			refreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							if (!Util
									.isNetworkAvailable(HaListActivity.this)) {
								ToastUtil.showTextRes(
										HaListActivity.this,
										R.string.network_error);
								refreshLayout.setRefreshing(false);
							} else {
								refreshLayout.setRefreshing(true);
								// Pull-to-refresh reloads the current sort and direction, without
								// flipping the toggle, through the same inverted reading as the
								// district popup.
								if (sortType == SortType.guanzhu) {
									if (!guanzhuToggle) {
										guanzhuArrow
												.setImageResource(R.drawable.up_arrow);
										loadList("a2");
									} else {
										guanzhuArrow
												.setImageResource(R.drawable.down_arrow);
										loadList("a1");
									}
								} else if (sortType == SortType.pingjia) {
									if (!pingjiaToggle) {
										pingjiaArrow
												.setImageResource(R.drawable.up_arrow);
										loadList("s2");
									} else {
										pingjiaArrow
												.setImageResource(R.drawable.down_arrow);
										loadList("s1");
									}
								} else if (sortType == SortType.price) {
									if (!priceToggle) {
										priceArrow
												.setImageResource(R.drawable.up_arrow);
										loadList("p2");
									} else {
										priceArrow
												.setImageResource(R.drawable.down_arrow);
										loadList("p1");
									}
								}
							}
						}
					});

			listView = (ListView) findViewById(R.id.haList);
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// haList and inflater must exist before the adapter is set, because getCount and
			// getView use them.
			haList = new ArrayList<HaInfo>();
			adapter = new HaAdapter(false, haList);
			listView.setAdapter(adapter);

			// 默认先加载平均价格的
			refreshLayout.setRefreshing(true);
			// The first load sorts by pingjia with "s2"; the arrows stay in their layout state
			// until a tab is tapped or the list is refreshed.
			sortType = SortType.pingjia;
			loadList("s2");

			// Run after the first request has been queued; it only fills the district arrays and
			// title and sends nothing.
			loadDistricts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
