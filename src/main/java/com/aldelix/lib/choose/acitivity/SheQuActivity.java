/*
 * Shows a paged list of the communities the current user follows, fetched from the ha_collect
 * request 10 items at a time, with pull-to-refresh and automatic load-more at the list's end. The
 * shared page field drives every request: refresh and a detail-screen result of 1000 reset it to
 * 1, and each successful response advances it. The response handler replaces the list when the
 * server reports page 1 and appends otherwise, then ends load-more once that page reaches the
 * rounded-up page count. Before the first fetch, onCreate fills a blank selected city and district
 * from the located ones, because the request sends the selected city code.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.util.StringUtils;
import com.aldelix.lib.choose.view.LoadMoreFooter;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.lib.view.VTRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.vincent.module.image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我关注的社区
 */

public class SheQuActivity extends BasicActivity implements VTRecyclerView.PageCallback {
	/**
	 * Next page to request, starting at 1. Refresh and result code 1000 reset it to 1, and only a
	 * successful response that does not return early advances it.
	 */
	int page = 1;
	private RecyclerView recyclerView;
	private CommunityAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	private ArrayList<HaInfo> haList = new ArrayList<HaInfo>();
	private boolean pendingReload = false;




	@Override
	public void setLoadingEnabled(boolean b) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_back) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我关注的社区");
		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before fetching, so one resume triggers at most one reload.
		if (pendingReload) {
			pendingReload = false;
			fetchCommunities();
		}
		MobclickAgent.onPageStart("我关注的社区");
		MobclickAgent.onResume(this);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_shequ);
		super.onCreate(savedInstanceState);
		// A blank or zero selection is seeded from the located city, so cityCode in
		// fetchCommunities is not empty on first use. The district is seeded the same way, though
		// only the city code is sent.
		if (Util.isBlankOrZero(LocationHelper.locationInfo.getSelectCityCode_choose())) {
			LocationHelper.locationInfo.setSelectCityCode_choose(LocationHelper.locationInfo.getCityCode());
			LocationHelper.locationInfo.setSelectCityName_choose(LocationHelper.locationInfo.getCityName());
		}
		if (Util.isBlankOrZero(LocationHelper.locationInfo.getSelectDistCode_choose())) {
			LocationHelper.locationInfo.setSelectDistCode_choose(LocationHelper.locationInfo.getDistCode());
			LocationHelper.locationInfo.setSelectDistName_choose(LocationHelper.locationInfo.getDistName());
		}

		recyclerView = (RecyclerView) findViewById(R.id.rv_list);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		initAdapter();
		initRefresh();
		initLoadMore();
		fetchCommunities();
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> announceADAdapter1, View view, int position) {
				// The detail screen gets every loaded item plus the tapped index. It is started
				// with request code 1, and result code 1000 from it is handled in
				// onActivityResult.
				Intent data = new Intent(SheQuActivity.this, HaDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", (Serializable) announceADAdapter1.getData());
				data.putExtras(bundle);
				data.putExtra("position", position);
				startActivityForResult(data, 1);
			}
		});
	}


	private void initAdapter() {
		adapter = new
				CommunityAdapter();
		adapter.setAnimationEnable(true);
		recyclerView.setAdapter(adapter);
	}

	private void initLoadMore() {
		adapter.getLoadMoreModule().setOnLoadMoreListener(
				new OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						fetchCommunities();
					}
				});
		// Load-more fires when scrolling reaches the end, but not when the first page does not
		// fill the screen.
		adapter.getLoadMoreModule().setAutoLoadMore(true);
		adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

	}

	private void initRefresh() {
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.basic));
		// The spinner shows from creation until the first response stops it in either branch of
		// the callback.
		refreshLayout.setRefreshing(true);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes the server return page 1, so the callback replaces the list
				// instead of appending.
				page = 1;
				fetchCommunities();
			}

		});
		adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooter());
	}

	@Override
	public int getTotalPages() {
		return haList.size();
	}

	@Override
	public void loadPage(int pageNumber) {
		fetchCommunities();

	}


	/**
	 * Sends the current page with pageSize 10 and the user's token. The list and load-more state
	 * change only in the asynchronous callback, so callers must set page beforehand.
	 */
	void fetchCommunities() {
		UserInfo user = UserSession.initInstance(this).getCurrentUser();
		Map<String, Object> params = new HashMap<>();
		params.put("apiKey", Util.getApiKey());
		params.put("userToken", user.getUserToken());
		params.put("page", page);
		params.put("pageSize", 10);
		params.put("cityCode", LocationHelper.locationInfo.getSelectCityCode_choose());
		Network.get(Network.RequestID.ha_collect, params, new Network.Callback() {
			@Override
			public void onResult(int status, Object result) {
				// Only a 2xx status is treated as an HaListInfo. Any other status treats the
				// result as an ErrorInfo and marks load-more as failed, so the footer can retry.
				if (status >= 200 && status <= 299) {
					HaListInfo listInfo = (HaListInfo) result;
					if (listInfo == null) {
						return;
					}
					final ArrayList<HaInfo> haAlbumInfos = listInfo.getItems();
					refreshLayout.setRefreshing(false);
					adapter.getLoadMoreModule().setEnableLoadMore(true);
					// This branches on the page the server reports, not on the local page field.
					if (listInfo.getPage() == 1) {
						// With no items on page 1, the list is emptied and a toast says there are
						// no followed communities. It returns before page++, so page stays 1.
						if (haAlbumInfos == null) {
							adapter.getData().clear();
							adapter.notifyDataSetChanged();
							ToastUtils.showToastText("暂无关注的社区");
							return;
						} else {
							adapter.setList(haAlbumInfos);
						}
					} else {
						adapter.addData(haAlbumInfos);
					}
					page++;
					// The page count is rounded up, so a total of 25 gives 3.0. Page 2 then keeps
					// loading enabled, and page 3 ends it.
					double i = Math.ceil(listInfo.getTotalSize() / 10.0);
					if (listInfo.getPage() < i) {
						adapter.getLoadMoreModule().loadMoreComplete();
					} else {
						adapter.getLoadMoreModule().loadMoreEnd();
					}
				} else {
					refreshLayout.setRefreshing(false);
					adapter.getLoadMoreModule().loadMoreFail();
					final ErrorInfo errorInfo = (ErrorInfo) result;
					if (errorInfo != null) {
						ToastUtils.showToastText(errorInfo.getMessage());
					}
				}
			}
		});
	}


	/**
	 * Binds each HaInfo to item_hacollist. Implementing LoadMoreModule is what makes
	 * getLoadMoreModule available to the activity.
	 */
	public class CommunityAdapter extends BaseQuickAdapter<HaInfo, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

		public CommunityAdapter() {
			super(R.layout.item_hacollist);
		}

		@Override
		protected void convert(BaseViewHolder helper, HaInfo item) {
			helper.setText(R.id.tv_ha, item.getHaName());
			String info = item.getImageFile();
			// The placeholder branch matters because rows are recycled. Without it, a row with no
			// image would show the previous item's picture.
			if (Util.isNotBlankOrZero(info)) {
				ImageLoader.getInstance().load(info, ((ImageView) helper.getView(R.id.userimage)));
			} else {
				helper.setImageResource(R.id.userimage, R.drawable.empty_photo_ha_csfc);
			}
			// District and address are joined with a space, and blank parts become empty. For
			// example, district "A" with a blank address gives "A ".
			String addrTemp = StringUtils.concat(
					new String[]{
							(Util.isBlankOrZero(item.getDistName()) ? "" : item.getDistName()),
							" ",
							(Util.isBlankOrZero(item.getAddress()) ? "" : item.getAddress())});
			if (Util.isNotBlankOrZero(addrTemp)) {
				helper.setText(R.id.tv_addr, addrTemp);
			} else {
				helper.setText(R.id.tv_addr, "");
			}

			// With no lease price, the update time is shown in place of the rent block. With a
			// lease price, the rent block and its unit text replace the time.
			if (Util.isBlankOrZero(item.getLeasePriceWithUnit())) {
				helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
				helper.getView(R.id.ll_rent_price).setVisibility(View.GONE);
			} else {
				helper.getView(R.id.tv_time).setVisibility(View.GONE);
				helper.getView(R.id.ll_rent_price).setVisibility(View.VISIBLE);
				if (Util.isNotBlankOrZero(item.getLeasePriceWithUnit())) {
					helper.setText(R.id.tv_rentprice_unit, item.getLeasePriceWithUnit());
				} else {
					helper.setText(R.id.tv_rentprice_unit, "");
				}
				if (Util.isNotBlankOrZero(item.getHaPropType())) {
					helper.setText(R.id.tv_type, item.getHaPropType());
				}
			}
			// INVISIBLE keeps the price row's space when both prices are blank. Otherwise the
			// price is shown in preference to the new price.
			if (Util.isBlankOrZero(item.getPriceWithUnit()) && Util.isBlankOrZero(item.getNewPriceWithUnit())) {
				helper.getView(R.id.rl_price).setVisibility(View.INVISIBLE);
			} else {
				helper.getView(R.id.rl_price).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_ceng, item.getBldgType());
				if (Util.isNotBlankOrZero(item.getPriceWithUnit())) {
					// This reads the rent block's visibility, which was set earlier in this same
					// call, so that block must stay before this one. The price title appears only
					// when a rent price is also shown.
					if (helper.getView(R.id.ll_rent_price).getVisibility() == View.VISIBLE) {
						helper.getView(R.id.tv_price_title).setVisibility(View.VISIBLE);
					} else {
						helper.getView(R.id.tv_price_title).setVisibility(View.GONE);
					}
					helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_price_unit, item.getPriceWithUnit());
				} else if (Util.isNotBlankOrZero(item.getNewPriceWithUnit())) {
					if (helper.getView(R.id.ll_rent_price).getVisibility() == View.GONE) {
						helper.getView(R.id.tv_price_title).setVisibility(View.GONE);
					} else {
						helper.getView(R.id.tv_price_title).setVisibility(View.VISIBLE);
					}
					helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_price_unit, item.getNewPriceWithUnit());
				} else {
					helper.getView(R.id.ll_price).setVisibility(View.INVISIBLE);
				}
			}
			// The phase text is shown only together with a sale phase. Without a sale phase, both
			// labels are hidden.
			if (!TextUtils.isEmpty(item.getSalePhase())) {
				helper.getView(R.id.tv_new_zaishou).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_new_zaishou, item.getSalePhase());
				if (!TextUtils.isEmpty(item.getPhases())) {
					helper.getView(R.id.tx_jungong).setVisibility(View.VISIBLE);
					helper.setText(R.id.tx_jungong, item.getPhases());
				} else {
					helper.getView(R.id.tx_jungong).setVisibility(View.INVISIBLE);
				}
			} else {
				helper.getView(R.id.tv_new_zaishou).setVisibility(View.INVISIBLE);
				helper.getView(R.id.tx_jungong).setVisibility(View.INVISIBLE);
			}
			// The time is always set, even when the rent block hides this view, so a recycled row
			// never keeps stale text.
			helper.setText(R.id.tv_time, item.getUpdateTime());

		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any screen returning 1000 reloads the list from page
		// 1.
		if (resultCode == 1000) {
			page = 1;
			fetchCommunities();
		}
	}


}
