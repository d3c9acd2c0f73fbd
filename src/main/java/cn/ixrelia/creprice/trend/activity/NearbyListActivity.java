/*
 * Shows a paged grid of housing estates near a place passed in the intent. onCreate creates the
 * presenter, initViews wires the refresh layout, scroll view and grid, then loadNextPage asks the
 * presenter for the next page. Results return through onHouseListLoaded or onAroundLoaded and are
 * merged by appendHouses. houseList is the list handed to the adapter, and pageIndex with the
 * loading flag is the paging state that refreshList resets. Tapping an allowed item opens a detail
 * screen with a copy of BasicInfo, while other items open an upgrade dialog.
 */
package cn.ixrelia.creprice.trend.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.cache.DataCache;
import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.HaInfo;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.adapter.HouseAdapter;
import cn.ixrelia.creprice.trend.presenter.HouseListPresenter;
import cn.ixrelia.creprice.trend.view.HouseListCallback;
import cn.ixrelia.creprice.trend.util.BuyVipLauncher;
import cn.ixrelia.creprice.trend.widget.ConfirmDialog;
import cn.ixrelia.creprice.trend.widget.MyScrollView;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import com.seltarel.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class NearbyListActivity extends TrendBasicActivity implements HouseListCallback {

	/**
	 * Created in onCreate before initViews so the adapter receives this instance; refreshList
	 * clears it rather than replacing it.
	 */
	private ArrayList<HaInfo> houseList;
	private HouseAdapter adapter;
	private GridView gridView;
	private ArrayList<String> selectedNames;
	private DataCache dataCache;
	private TextView titleView;
	private MyScrollView scrollView;
	private RelativeLayout emptyLayout;
	private HouseListPresenter presenter;

	String surroundingCode;
	private String surroundingName;
	BasicInfo basicInfo = new BasicInfo();
	private ProgressView progressView;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Set by loadNextPage and cleared only in appendHouses, so it blocks overlapping page
	 * requests.
	 */
	private boolean loading = false;
	/**
	 * Number of the last requested page; 0 means none yet.
	 */
	private int pageIndex = 0;
	/**
	 * Used until the grid is measured, when it becomes half the grid width.
	 */
	private int halfWidth = 200;
	/**
	 * Read from the "fixed_count" extra; when true the scroll view gets no bottom listener, though
	 * the grid's idle-scroll paging still works.
	 */
	private boolean fixedCount = false;

	/**
	 * Chooses between presenter.requestSurrounding (true) and requestNearby (false), and is also
	 * passed to the adapter.
	 */
	boolean useAlternateQuery = false;

	private void showOutsideRangeDialog() {
		// On confirm, a logged-out user only sees the login prompt; a logged-in user gets the VIP
		// purchase screen with request code 666, and a tracking event is logged.
		ConfirmDialog dlg = new ConfirmDialog(this, basicInfo.getCityName(), "附近500米外数据",
				new ConfirmDialog.ConfirmListener() {

					@Override
					public void onConfirm() {
						if(!AccountManager.getInstance(NearbyListActivity.this).isLoggedIn()) {
							LoginHelper.showLogin();
							return;
						}
						BuyVipLauncher.launch(false, true, basicInfo, NearbyListActivity.this,
								666);
						PageTracker.onEvent(NearbyListActivity.this, "202005");
					}
				});
		dlg.show();
	}

	private void initViews() {
		try {
			basicInfo = (BasicInfo) this.getIntent().getSerializableExtra("info");

			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
			scrollView = (MyScrollView) findViewById(R.id.scroll_view);
			if (!fixedCount) {
				scrollView.setOnBorderListener(new MyScrollView.OnBorderListener() {
					@Override
					public void onBottomReached() {
						// Only a full page (multiple of 30) suggests more data is available
						if (houseList.size() % 30 == 0) {
							// Example: 60 items gives 60 % 30 == 0 and loads more, 45 items stops
							// paging, and an empty list (0) also passes and retries.
							refreshLayout.setRefreshing(true);
							loadNextPage();
						}
					}
				});
			}
			refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
					android.R.color.white, android.R.color.holo_blue_light,
					android.R.color.white);
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Offline, the refresh spinner is stopped at once and no request is made.
					if (!Util.isNetworkAvailable(NearbyListActivity.this)) {
						ToastUtil.showResource(
								NearbyListActivity.this,
								R.string.network_disabled);
						refreshLayout.setRefreshing(false);
						return;
					}
					refreshList();
				}
			});
			progressView = (ProgressView) findViewById(R.id.progress_layout);
			titleView = (TextView) findViewById(R.id.title_text_view);
			titleView.setOnClickListener(this);
			if (!Util.isNetworkAvailable(this)) {
				ToastUtil.showResource(this, R.string.network_disabled);
			}
			else {
				// The spinner starts here and is stopped by the load callbacks or appendHouses.
				refreshLayout.setRefreshing(true);
			}

			surroundingCode = this.getIntent().getStringExtra("surroudingCode");
			surroundingName = this.getIntent().getStringExtra("surroudingName");
			// Only the codes "pa", "ob" and "pa,ob" select requestNearby; any other value,
			// including empty, selects requestSurrounding.
			if (!Util.isEmptyValue(surroundingCode)
					&& (surroundingCode.equals("pa")
					|| surroundingCode.equals("ob")
					|| surroundingCode.equals("pa,ob")))
				useAlternateQuery = false;
			else
				useAlternateQuery = true;
			titleView.setText(surroundingName);
			gridView = (GridView) findViewById(R.id.house_list_grid_view);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Loads more once scrolling stops with the last item visible; loadNextPage's
					// loading flag drops repeats while a request is pending.
					if (scrollState == SCROLL_STATE_IDLE) {
                        if (view.getLastVisiblePosition() == view.getCount() - 1)
                            loadNextPage();
                    }
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
			dataCache = new DataCache();
			selectedNames = new ArrayList<String>();

			// The adapter is null only on the first setup, so the listeners below are attached
			// once.
			if (adapter == null) {
				adapter = new HouseAdapter(this,
						0, selectedNames, houseList, gridView,
						basicInfo.getHousingflag());
				adapter.setUseAlternateQuery(useAlternateQuery);
				adapter.setLatitude(basicInfo.getLatitude());
				adapter.setLongitude(basicInfo.getLongitude());
				adapter.setCityCode(basicInfo.getCityCode());
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						try {
							// The click position indexes houseList directly, since that is the
							// list handed to the adapter.
							HaInfo ha = houseList.get(position);
							if(!ha.isAllow()) {
								showOutsideRangeDialog();
								return;
							}
							// Works on a clone so the intent's BasicInfo stays unchanged for later
							// taps.
							BasicInfo info = (BasicInfo) basicInfo.clone();
							info.setHaid(ha.getHaCode());
							info.setHaname(ha.getHaName());
							info.setRegioncode(ha.getDistCode());
							if(!Util.isEmptyValue(ha.getHaClCode())) {
								info.setSummaryType(ha.getHaClCode());
							}

							try {
								// Location is "longitude,latitude"
								String location = ha.getLocation();
								info.setHaFJlocation(location);
								// Example: "121.47,31.23" sets longitude 121.47 and latitude
								// 31.23; any other part count keeps the cloned coordinates, and a
								// parse error is caught so the detail screen still opens.
								String[] locationArr = location.split(",");
								if(locationArr != null && locationArr.length == 2) {
									info.setLongitude(Double.parseDouble(locationArr[0]));
									info.setLatitude(Double.parseDouble(locationArr[1]));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							info.setDistance(0);
							openActivity(HousingInfoDetailActivity.class, info);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				gridView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// Example: a 1080 px wide grid gives items 540 px; the listener
								// removes itself so this runs only after the first layout.
								halfWidth = gridView.getWidth() / 2;
								adapter.setItemWidth(halfWidth);
								gridView.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
						});
				emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHouseListLoaded(boolean isAllowed, List<HaInfo> list) {
		// Copying into a fresh list turns a null or empty result into an empty one, so
		// appendHouses still updates the empty view and spinner.
		ArrayList<HaInfo> items = new ArrayList<HaInfo>();
		if (!Util.isListEmpty(list)) {
			items.addAll(list);
		}
		appendHouses(items);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRequestFailed(String code) {

	}

	@Override
	public void onAroundLoaded(AroundInfo list) {
		// Only the first around group is used; if any level is missing, the no-data background is
		// shown and nothing is appended.
		if (list == null
				|| Util.isArrayListEmpty(list.getAroundItems())
				|| list.getAroundItems().get(0) == null
				|| Util.isArrayListEmpty(list.getAroundItems().get(0).getItems())) {
			emptyLayout.setBackgroundResource(R.drawable.no_data);
		} else {
			ArrayList<HaInfo> items = list.getAroundItems().get(0).getItems();
			for (int i = 0; i < items.size(); i++) {
				// Strips the trailing unit character, e.g. "350米" becomes "350".
				if(Util.isNotEmptyValue(items.get(i).getDistance()) && items.get(i).getDistance().endsWith("米")) {
					items.get(i).setDistance(items.get(i).getDistance().replace("米", ""));
				}
				// Builds the "longitude,latitude" form that the item click handler splits.
				items.get(i).setLocation(items.get(i).getLongitude() + "," + items.get(i).getLatitude());
				String address = items.get(i).getStreetName();
				// The street number is appended only when both parts are present, otherwise the
				// street name stands alone.
				if(Util.isNotEmptyValue(address) && Util.isNotEmptyValue(items.get(i).getStreetNo()))
					address += items.get(i).getStreetNo();
				items.get(i).setAddress(address);
			}
			appendHouses(items);
		}

		refreshLayout.setRefreshing(false);
	}

	public void loadNextPage() {
		// Without a city code no request is sent; only the spinner is stopped.
		if(Util.isEmptyValue(basicInfo.getCityCode())) {
			refreshLayout.setRefreshing(false);
			return;
		}
		if (loading) {
			return;
		}
		// pageIndex is counted up here and sent with the request, so the first call asks for page 1.
		pageIndex++;
		loading = true;
		// Both presenter calls answer through this activity's HouseListCallback methods.
		if (useAlternateQuery)
			presenter.requestSurrounding(basicInfo, surroundingCode, pageIndex);
		else
			presenter.requestNearby(surroundingCode, basicInfo, pageIndex);
	}

	public void appendHouses(ArrayList<HaInfo> items) {
		// Null or empty input adds nothing but still refreshes the empty view, adapter and spinner
		// below.
		if (items != null && items.size() > 0) {
			if (houseList == null)
				houseList = new ArrayList<HaInfo>();
			houseList.addAll(items);
		}
		// Before the adapter exists nothing is updated and loading stays set.
		if (adapter != null) {
			if (houseList.size() > 0) {
				emptyLayout.setBackground(null);
			}
			else {
				emptyLayout.setBackgroundResource(R.drawable.no_data);
			}
			adapter.notifyDataSetChanged();
			adapter.onDataUpdated();
			progressView.hide();
			refreshLayout.setRefreshing(false);
			loading = false;
		}
	}

	public void refreshList() {
		try {
			if (!Util.isNetworkAvailable(this)) {
				refreshLayout.setRefreshing(false);
				return;
			}
			refreshLayout.setRefreshing(true);
			// Resetting to 0 makes loadNextPage request page 1; if a request is still loading, it
			// returns early and only that pending response refills the cleared list.
			pageIndex = 0;
			if (houseList != null) {
				houseList.clear();
			}
			loadNextPage();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.back_button:
				this.finish();
				break;
			default:
				break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// The layout is set before super.onCreate and initViews, so the view lookups that
			// follow resolve in nearby_list_main.
			setContentView(R.layout.nearby_list_main);
			super.onCreate(savedInstanceState);
			PageTracker.setAutoTrack(false);
			fixedCount = this.getIntent()
					.getBooleanExtra("fixed_count", false);

			// Must come before initViews so the adapter is built with a non-null list.
			houseList = new ArrayList<HaInfo>();
			presenter = new HouseListPresenter(this);
			initViews();
			if (!loading) {
				pageIndex = 0;
			}
			// First page request; onResume then calls refreshList, which finds loading set and
			// issues no second request.
			loadNextPage();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// The adapter is released, cleared and dropped, and its null value makes appendHouses
			// skip UI work afterwards.
			if(adapter != null) {
				adapter.release();
				adapter.clear();
				adapter = null;
			}
			Util.ignore(houseList);
			Util.ignore(selectedNames);
			Util.ignore(dataCache);
			Util.ignore(gridView);
			System.gc();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume so the tracker pairs the two.
		PageTracker.onPageEnd("小区列表页面");
		if (adapter != null)
			adapter.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart("小区列表页面");
		// Runs on every resume, so returning to the screen reloads the list from page 1.
		refreshList();
		AccountManager.getInstance(this).refreshUser();
	}

}
