/*
 * Shows the signed-in user's purchased services as a list that can be refreshed and extended, and
 * opens a matching screen when a live entry is tapped. Each request goes to the services presenter
 * with the user's token, page 1 and the current page size. The presenter answers through the
 * ServicesView callbacks, where onMyServicesLoaded replaces the whole list and decides whether the
 * load-more footer stays. Pull-to-refresh resets the size to 20 and the footer button raises it by
 * 20, so every load fetches from the start instead of appending. HistoryAdapter reads vipInfos for
 * each row and uses matching expiry and type checks to decide whether a row shows an arrow and
 * whether a tap opens anything.
 */
package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.VipInfo;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.TrackingUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.BuyActivity;
import cn.ixrelia.creprice.trend.activity.CityOneActivity;
import cn.ixrelia.creprice.trend.activity.HousingInfoDetailActivity;
import cn.ixrelia.creprice.trend.activity.RegionActivity;
import cn.ixrelia.fytpersonal.R;

import com.seltarel.AccountManager;
import com.synerel.payment.view.ServicesView;
import com.synerel.payment.bean.MyServicesBean;
import com.synerel.payment.bean.ServiceOrderBean;
import com.synerel.payment.presenter.impl.ServicesPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消费记录
 */
public class BuyHistoryActivity extends BuyActivity implements ServicesView {
	private LinearLayout rightLayout;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private LinearLayout emptyLayout;
	private TextView moreView;

	/**
	 * Rows read by HistoryAdapter; a successful load clears them and refills them as a whole.
	 */
	private ArrayList<VipInfo> vipInfos = new ArrayList<>();
	/**
	 * Number of entries requested: starts at 20, grows by 20 on each load-more tap and goes back
	 * to 20 on refresh.
	 */
	private int pageSize = 20;
	private int pageIndex;
	/**
	 * Set only to 1 in this class, so a larger result comes from pageSize alone.
	 */
	private int page = 1;

	/**
	 * Footer holding the load-more button; setFooterVisible(false) removes it from the list and a
	 * refresh adds it back.
	 */
	private View footerView = null;

	private Button loadMoreButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.fyt_buy_history);
			super.onCreate(savedInstanceState);
			// Activity duration tracking is switched off; the screen is reported through the
			// onPageStart/onPageEnd pair in onResume and onPause instead.
			PageTracker.setActivityDurationTrack(false);

			rightLayout = (LinearLayout) findViewById(R.id.lay_right);
			rightLayout.setOnClickListener(this);

			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
			refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white,
					android.R.color.holo_blue_light, android.R.color.white);
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					if (!Util.isNetworkAvailable(BuyHistoryActivity.this)) {
						ToastUtil.show(R.string.fyt_app_neterror2);
						refreshLayout.setRefreshing(false);
						return;
					}
					refreshLayout.setRefreshing(true);

					// Back to the first 20 entries. The footer is re-added here because an earlier
					// load may have removed it when all results fit.
					pageSize = 20;
					page = 1;
					pageIndex = 1;
					if (listView.getFooterViewsCount() == 0) {
						listView.addFooterView(footerView);
					}
					requestData();
				}
			});

			listView = (ListView) findViewById(R.id.listview);
			moreView = (TextView) findViewById(R.id.tv_more);
			emptyLayout = (LinearLayout) findViewById(R.id.log_empty_list);
			moreView.setOnClickListener(this);

			footerView = LayoutInflater.from(this).inflate(R.layout.fyt_loading_bottom, null);
			// The footer is added before the adapter is set, which ListView on older Android
			// releases requires.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			loadMoreButton = (Button) footerView.findViewById(R.id.button);

			if (loadMoreButton != null) {
				loadMoreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadMore();
					}
				});
			}
			// Stays hidden until a load shows the footer through setFooterVisible(true).
			loadMoreButton.setVisibility(View.INVISIBLE);

			listView.setAdapter(adapter);

			// With no network no request is made, so the list stays empty until the user pulls to
			// refresh.
			if (!Util.isNetworkAvailable(this)) {
				ToastUtil.show(R.string.fyt_app_neterror2);
				refreshLayout.setRefreshing(false);
				return;
			}

			refreshLayout.setRefreshing(true);

			requestData();

        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Loading more reloads the first page with a larger page size
	private void loadMore() {
		// Example: the first tap moves pageSize from 20 to 40, and the presenter is asked for page
		// 1 with 40 entries. The reply then replaces the 20 rows already shown.
		try {
			if (!Util.isNetworkAvailable(this)) {
				ToastUtil.show(R.string.fyt_app_neterror2);
				refreshLayout.setRefreshing(false);
				return;
			}

			setLoading(true);
			pageSize += 20;
			requestData();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestData() {
		try {
			// The reply comes back through onMyServicesLoaded on success or onMessage on error.
			// Both callbacks stop the spinner.
			presenter.loadMyServices(AccountManager.getInstance().getUserInfo().getUserToken(), page, pageSize, "photo_");
			// Reports the requested page and size as query-string style parameters.
			TrackingUtil.track("&page=" + page + "&pagesize=" + pageSize);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * true while a request is out: the spinner runs and the button is hidden so it can't be tapped
	 * again. false brings the button back.
	 */
	private void setLoading(boolean ret) {
		if(ret) {
			refreshLayout.setRefreshing(true);
			loadMoreButton.setVisibility(View.INVISIBLE);
		} else {
			refreshLayout.setRefreshing(false);
			loadMoreButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * false also takes the footer out of the ListView, which drops getFooterViewsCount() to 0 so
	 * the refresh listener knows to add it back.
	 */
	private void setFooterVisible(boolean bvisible) {
		if(bvisible) {
			footerView.setVisibility(View.VISIBLE);
			loadMoreButton.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
			listView.removeFooterView(footerView);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		try {
			// The superclass sees the click first; the switch then handles this screen's own
			// views.
			super.onClick(v);

			switch (v.getId()) {
                case R.id.lay_left:
                    finish();
                    break;
                case R.id.tv_more:
                    // Opens the trend screen with an empty BasicInfo, not tied to any entry.
                    openTrend(new BasicInfo(), false);
                    break;
                case R.id.lay_right:
                    callPhone();
                    break;
                case R.id.post_reload:
                    showContent();
                    break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPageEnd("消费记录页");
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart("消费记录页");
	}

	HistoryAdapter adapter = new HistoryAdapter();
	/**
	 * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView titleView;
		TextView priceView;
		TextView statusView;
		ImageView arrowView;
	}

	public class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if(vipInfos != null) {
				return vipInfos.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if(vipInfos == null) {
				return null;
			}
			if(position >= 0 && position < vipInfos.size()) {
				return vipInfos.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the arrow is set back to visible for each position before the
			// checks that may hide it.
			View view = convertView;
			try {
				if (view == null) {
					view = LayoutInflater.from(BuyHistoryActivity.this).inflate(R.layout.fyt_buyhistory_cell, null);
					ViewHolder holder = new ViewHolder();
					holder.titleView = view.findViewById(R.id.tv_title);
					holder.priceView = view.findViewById(R.id.tv_price);
					holder.statusView = view.findViewById(R.id.tv_status);
					TextView moreText = view.findViewById(R.id.tv_desc);
					holder.arrowView = view.findViewById(R.id.iv_arrow);
					view.setTag(holder);
				}

				ViewHolder holder = (ViewHolder) view.getTag();
				final VipInfo vipInfo = (VipInfo) getItem(position);
				if(vipInfo != null) {
					String cycleText = " （使用期" + vipInfo.getmPr_pay_cycle() + "）";
					holder.titleView.setText(vipInfo.getmServiceTitle());
					if(Util.isNotEmptyValue(vipInfo.getmPr_pay_cost())){
						holder.priceView.setText(vipInfo.getmPr_pay_cost() + "元");
					} else {
						holder.priceView.setText("");
					}

					String endTime = vipInfo.getmEnd_time();
					// A null end time or one that doesn't match this pattern throws, and the row
					// then shows the invalid-or-unpaid status. The first 10 characters are the
					// date part of the pattern.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
					try {
						Date endDate = sdf.parse(endTime);
						String endStr = endTime.substring(0, 10);
						long endLong = endDate.getTime();
						long currentLong = new Date().getTime();

						String daoqi;
						// An entry counts as expired once its end time is before the current time.
						if (endLong < currentLong) {
							daoqi = endStr + "到期(已过期)";
							holder.priceView.setTextColor(getResources().getColor(R.color.gray4));
						} else {
							daoqi = endStr + "到期";
							holder.priceView.setTextColor(getResources().getColor(R.color.gray4));
						}

						// Expired rows show only the expired label. Live rows show their end date
						// plus the usage period from cycleText.
						if (daoqi.endsWith("到期(已过期)")) {
							holder.statusView.setText("已过期");
						} else {
							holder.statusView.setText(daoqi + cycleText);
						}

						String ut = vipInfo.getmUser_type();
						holder.arrowView.setVisibility(View.VISIBLE);
						if (Util.isNotEmptyValue(ut)) {
							// The arrow is hidden for types vip_18 and vip_20, for entries with
							// both coordinates above 0.01, and for expired entries. These are the
							// same cases in which the click handler returns without opening
							// anything.
							if (ut.equalsIgnoreCase("vip_18") || ut.equalsIgnoreCase("vip_20")) {
								holder.arrowView.setVisibility(View.INVISIBLE);
							} else if (vipInfo.getLat() > 0.01 && vipInfo.getLon() > 0.01) {
								holder.arrowView.setVisibility(View.INVISIBLE);
							}
						}

						if (daoqi.endsWith("到期(已过期)")) {
							holder.arrowView.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
						holder.statusView.setText("无效或尚未付款");
					}
				}

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String ut = vipInfo.getmUser_type();
							// Entries without a user type do nothing when tapped.
							if (Util.isEmptyValue(ut)) {
								return;
							}

							// Unlike the row display, an end time that fails to parse does not
							// block the tap; only a confirmed past end time stops it.
							try {
								String endTime = vipInfo.getmEnd_time();
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
								Date endDate = sdf.parse(endTime);
								long endLong = endDate.getTime();
								long currentLong = new Date().getTime();
								if (endLong < currentLong) {
									return;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}

							if (ut.equalsIgnoreCase("vip_18") || ut.equalsIgnoreCase("vip_20")) {
								return;
							} else if (vipInfo.getLat() > 0.01 && vipInfo.getLon() > 0.01) {
								return;
							}

							// Targets are tried in order: a district ID opens the region screen,
							// then a housing ID opens the housing detail screen, and otherwise the
							// city screen opens.
							if (!Util.isEmptyValue(vipInfo.getmDistrictID())) {
								BasicInfo basicInfo = new BasicInfo();
								if(vipInfo.getmContentName() != null && vipInfo.getmContentName().length() > 0) {
									basicInfo.setCityName(vipInfo.getmContentName());
								}
								if(vipInfo.getmCity_code() != null && vipInfo.getmCity_code().length() > 0) {
									basicInfo.setCityCode(vipInfo.getmCity_code());
								}
								basicInfo.setRegioncode(vipInfo.getmDistrictID());
								basicInfo.setRegionname(vipInfo.getmContentName());
								// mapProductType returns a numeric string, so this parse always
								// succeeds.
								basicInfo.setProducttype(Integer.parseInt(mapProductType(ut)));
								openActivity(RegionActivity.class, basicInfo);
							} else if (!Util.isEmptyValue(vipInfo.getmHAID())) {
								BasicInfo basicInfo = new BasicInfo();
								basicInfo.setProducttype(Integer.parseInt(mapProductType(ut)));
								if(vipInfo.getmContentName() != null && vipInfo.getmContentName().length() > 0) {
									basicInfo.setCityName(vipInfo.getmContentName());
								}
								if(vipInfo.getmCity_code() != null && vipInfo.getmCity_code().length() > 0) {
									basicInfo.setCityCode(vipInfo.getmCity_code());
								}
								if (!Util.isEmptyValue(vipInfo.getmDealType())) {
									// Housing flag is 0 when the deal type is exactly "二手房" and 1
									// for any other non-empty value.
									basicInfo.setHousingflag(vipInfo.getmDealType().equals("二手房")?0:1);
								}
								basicInfo.setHaid(vipInfo.getmHAID());
								basicInfo.setHaname(vipInfo.getmContentName());
								basicInfo.setDistance(0);
								basicInfo.setSummaryType("pa");
								openActivity(HousingInfoDetailActivity.class, basicInfo);
							} else {
								BasicInfo basicInfo = new BasicInfo();
								basicInfo.setProducttype(Integer.parseInt(mapProductType(ut)));
								if(vipInfo.getmContentName() != null && vipInfo.getmContentName().length() > 0) {
									basicInfo.setCityName(vipInfo.getmContentName());
								}
								if(vipInfo.getmCity_code() != null && vipInfo.getmCity_code().length() > 0) {
									basicInfo.setCityCode(vipInfo.getmCity_code());
								}
								openActivity(CityOneActivity.class, basicInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}
	}

	/**
	 * Matching ignores case, so "VIP_C5" gives "21". Any type outside the three groups, for
	 * example "vip_x", falls back to "11".
	 */
	String mapProductType(String ut) {
		if (ut.equalsIgnoreCase("vip_c4") || ut.equalsIgnoreCase("vip_c1") || ut.equalsIgnoreCase("vip_c7")) {
			return "11";
		} else if (ut.equalsIgnoreCase("vip_c5") || ut.equalsIgnoreCase("vip_c2") || ut.equalsIgnoreCase("vip_c9")) {
			return "21";
		} else if (ut.equalsIgnoreCase("vip_c6") || ut.equalsIgnoreCase("vip_c3") || ut.equalsIgnoreCase("vip_c8")) {
			return "22";
		} else {
			return "11";
		}
	}

	/**
	 * Disables the reload view, shows the list and redraws it from the current vipInfos without
	 * sending a new request.
	 */
	void showContent() {
        try {
            View topView = findViewById(R.id.post_reload);
            if (topView != null)
                topView.setEnabled(false);

            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onPurchaseDone() {
		super.onPurchaseDone();

		if (!Util.isNetworkAvailable(this)) {
			ToastUtil.show(R.string.fyt_app_neterror2);
			refreshLayout.setRefreshing(false);
			return;
		}

		refreshLayout.setRefreshing(true);

		// Refreshes the account's user info rather than reloading the list. The spinner started
		// above is only stopped in this class by onMyServicesLoaded or onMessage.
		AccountManager.with(this).refreshUserInfo();
	}

	ServicesPresenter presenter = new ServicesPresenter(this);

	@Override
	public void onServiceOrdersLoaded(List<ServiceOrderBean> list) {

	}

	@Override
	public void onMyServicesLoaded(MyServicesBean value) {
		if(vipInfos == null) {
			vipInfos = new ArrayList<>();
		}
		// Cleared and redrawn first, so a reply with no entries leaves an empty list rather than
		// the previous rows.
		vipInfos.clear();
		adapter.notifyDataSetChanged();
		if(value != null && value.getVipInfoList() != null
				&& value.getVipInfoList().size() > 0) {
			ArrayList<VipInfo> infos = (ArrayList<VipInfo>) value.getVipInfoList();
			if(infos != null && infos.size() > 0) {
				vipInfos.addAll(infos);
				adapter.notifyDataSetChanged();
			}
			// Example: with pageSize 40 and 45 total results the footer stays; with 40 total it is
			// removed. If there is no page info or the total is 0, the footer keeps its current
			// state.
			if(value.getPageInfo() != null && value.getPageInfo().getTotalResults() > 0) {
				if(pageSize < value.getPageInfo().getTotalResults()) {
					setFooterVisible(true);
				} else {
					setFooterVisible(false);
				}
			}
		}

		// The empty-state view replaces the list whenever no entries were loaded.
		if(vipInfos == null || vipInfos.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}

		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onMessage(String errMsg) {
		// On an error only the spinner stops; the rows already shown stay as they are.
		refreshLayout.setRefreshing(false);
	}
}
