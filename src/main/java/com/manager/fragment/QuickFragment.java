/*
 * Shows the signed-in user's estates in a paged, pull-to-refresh list and lets them open or add an
 * estate. onCreateView inflates the layout once, and initView wires the views, styles them for the
 * client build in app_client, and fills the list from the "QList" entry in ACache. Swipe refresh,
 * the footer's more button and onResume each call requestData; its response goes to updateView,
 * which refills lvlist in place and writes the result back to the cache. lvlist is the list the
 * adapter draws, and pagesize, page and pagecount hold the shared paging state. The trade helpers
 * group sale and lease trade IDs by city, fetch the trades, and attach each returned item to the
 * estate it matches.
 */
package com.manager.fragment;

import static com.lib.util.Constants.app_client;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.account.AccountManager;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.EstateListInfo;
import com.ixlezo.entity.HaInfo;
import com.lib.entity.TradeFenRen;
import com.lib.entity.TradeItemEntity;
import com.lib.entity.TradeResultEntity;
import com.lib.fragment.BasicFragment;
import com.lib.net.Network;
import com.lib.net.Network.IDataListener;
import com.lib.net.Network.RequestID;
import com.lib.user.LoginActivity;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.activity.AddEstateActivity;
import com.manager.activity.EstateInfoActivity;
import com.manager.adapter.EstateListAdapter;
import com.manager.data.DataManager;
import com.manager.net.Network_Manager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Click handling for the add and login views comes through the onClick override at the end of the
 * class, because initView passes this fragment as their listener.
 */
public class QuickFragment extends BasicFragment {

	private TextView tv_all;
	private LinearLayout ll_allow;
	private TextView tv_allow_add;
	private TextView tv_has_evaluate;
	private ImageView iv_quick_add;
	private ImageView tv_quick_add_big;
	private TextView tv_login;
	/**
	 * The same list object is given to eListAdapter, so it is cleared and refilled in place rather
	 * than replaced; otherwise the adapter would keep drawing the old list.
	 */
	private ArrayList<EstateInfo> lvlist;
	/**
	 * Kept across onCreateView calls so the layout is inflated, and initView run, only the first
	 * time.
	 */
	private View view;
	private EstateListAdapter eListAdapter;
	/**
	 * Shown when the user is logged out or the list comes back empty, and hidden once requestData
	 * returns estates.
	 */
	private LinearLayout manager_default_fragment_parent;
	private ListView lv_quick; // listview
	private TextView tv_total_price; // 评估后总价
	private TextView tv_total_price_title; // 评估后总价
	private SwipeRefreshLayout srl_center;
	private LinearLayout ll_nodata;
	private LinearLayout ll_nodata_fjgj;
	private TextView tv_nodata_ld;
	private TextView tv_quick_add_title;
	public QuickFragment() {
		mUiWorker = new UIWorker(getActivity());
		 
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, 
			@Nullable
			ViewGroup container,
			@Nullable
			Bundle savedInstanceState) {
		context = getActivity();
		if (view == null) {
			view = inflater.inflate(R.layout.activity_quick,
					container, false);
			initView();
		}
		return view;
	}

	@Override
	public void onStop() {
		SharedPreferencesUtil.setObj(context, "data2",
				android.R.attr.data);
		super.onStop();
	}
	/**
	 * The request size grows by realpagesize on each loadMore. page and pagecount are only ever
	 * set to 1 here, so every request asks for the first page.
	 */
	private int pagesize = 10;
	private final int realpagesize = 10;
	private int pagecount=1;
	private int page = 1;
 
	public void initView() {
		try {
			tv_nodata_ld = (TextView) view.findViewById(R.id.tv_nodata_ld);
			ll_nodata_fjgj = (LinearLayout) view.findViewById(R.id.ll_nodata_fjgj);
			lv_quick = (ListView) view.findViewById(R.id.lv_quick);
			// 共有房产套数
			tv_all = (TextView) view.findViewById(R.id.tv_all);
			// 还有可添加套数
			ll_allow = (LinearLayout) view.findViewById(R.id.ll_allow);
			tv_has_evaluate = (TextView) view.findViewById(R.id.tv_has_evaluate);
			tv_has_evaluate.setVisibility(View.GONE);
			tv_total_price_title = (TextView) view.findViewById(R.id.tv_total_price_title);
			tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
			ll_nodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
			tv_allow_add = (TextView) view.findViewById(R.id.tv_allow_add);

			iv_quick_add = (ImageView) view.findViewById(R.id.iv_quick_add);
			tv_quick_add_big = (ImageView) view.findViewById(R.id.tv_quick_add_big);
			tv_quick_add_title = (TextView) view.findViewById(R.id.tv_quick_add_title);
			
			tv_login = (TextView) view.findViewById(R.id.tv_login);

			srl_center = (SwipeRefreshLayout) view.findViewById(R.id.srl_center);
			// The jinzheng build recolours the add title and login prompt and uses its own add
			// icon; both jinzheng and fangjiaguanjia hide the remaining-slots text.
			if (app_client==Constants.client.jinzheng) {
				tv_quick_add_big.setImageResource(R.drawable.addbig_p);
				tv_quick_add_title.setTextColor(getResources().getColor(R.color.basic));
				tv_login.setTextColor(getResources().getColor(R.color.basic));
				tv_allow_add.setVisibility(View.GONE);
			}else if (app_client == Constants.client.fangjiaguanjia) {
				tv_allow_add.setVisibility(View.GONE);
			}
			iv_quick_add.setOnClickListener(QuickFragment.this);
			tv_quick_add_big.setOnClickListener(QuickFragment.this);
			tv_login.setOnClickListener(this);
			
			// The span from 6 to 8 (end exclusive) colours the two characters meaning "here", so
			// only the tappable word stands out.
			SpannableStringBuilder style = new SpannableStringBuilder("已有账号？点这里登录");
			
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
			if (app_client==Constants.client.jinzheng) {
				blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_jz));
				
			}
			style.setSpan(blueSpan, 6, 8,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_login.setText(style);

			srl_center.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh() {
					doRefresh();
				}
			});
			srl_center.setColorSchemeResources(R.color.basic);
			// The spinner starts at once; it stops below if the cache already holds estates, or
			// else when the first response arrives.
			srl_center.setRefreshing(true);
			// The count is written even though tv_has_evaluate is hidden above; updataSuits
			// rewrites it later.
			if (DataManager.getData().getYpgcs() == 0) {
				tv_has_evaluate.setText("还未评估过房产");
			} else {
				tv_has_evaluate.setText("已评估" + DataManager.getData().getYpgcs()
						+ "次");
			}
				// Negative counts are clamped, e.g. getHktjts() of -2 shows 0.
				tv_allow_add.setText("还可添加" + (DataManager.getData().getHktjts()>0?DataManager.getData().getHktjts():0) + "套");
			lvlist = new ArrayList<EstateInfo>();
			ArrayList<EstateInfo> list = null; 
			// The cache may not be set up; "QList" is the key updateView writes, and the unchecked
			// cast assumes it holds an ArrayList of EstateInfo.
			if (ACache.cache!=null) {
				list = (ArrayList<EstateInfo>) ACache.cache.getAsObject("QList");
			}
			if (!Util.isListEmpty(list)) {
				lvlist.addAll(list);
				srl_center.setRefreshing(false); 
			} 
			@SuppressWarnings("unused") 
			Drawable drawable = getResources().getDrawable(R.drawable.quick_p);
			// The lvdi build shows the total-count text and its own empty-state view; every other
			// build shows the remaining-slots row and the alternate empty-state view.
			if (app_client == Constants.client.lvdi) {
				drawable =  getResources().getDrawable(R.drawable.quick_ld_p);
				tv_all.setVisibility(View.VISIBLE);
				ll_allow.setVisibility(View.GONE);
				tv_nodata_ld.setVisibility(View.VISIBLE);
				ll_nodata_fjgj.setVisibility(View.GONE);
			} else if(app_client == Constants.client.jinzheng){
				drawable =  getResources().getDrawable(R.drawable.quick_jz_p);
				tv_all.setVisibility(View.GONE);
				ll_allow.setVisibility(View.VISIBLE);
				tv_nodata_ld.setVisibility(View.GONE);
				ll_nodata_fjgj.setVisibility(View.VISIBLE);
			}else {
				tv_all.setVisibility(View.GONE);
				ll_allow.setVisibility(View.VISIBLE);
				tv_nodata_ld.setVisibility(View.GONE);
				ll_nodata_fjgj.setVisibility(View.VISIBLE);
			}
			 
			eListAdapter = new EstateListAdapter(context, lvlist,0);
			lv_quick.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View clickedView,
						int position, long id) {
					// Guards clicks on positions outside the list, for instance on the
					// footer row.
					if (lvlist == null || position >= lvlist.size()) {
						return;
					}
					// An estate with zpflag 1 opens its detail screen; any other opens
					// AddEstateActivity in supplement mode ("buchong") so missing data can be
					// filled in.
					EstateInfo estateInfo = lvlist.get(position);
					if (estateInfo.getZpflag()==1) {
						Intent intent = new Intent(context,EstateInfoActivity.class);
						intent.putExtra("estateInfo", estateInfo);
						startActivityForResult(intent, 0);
					}else {
						Intent intent = new Intent(context,AddEstateActivity.class);
						// Three cases: a term with no hacode gets a location-only HaInfo and
						// result 2; a term with a hacode also sets the id, uses haname as the name
						// and sends result 1; no term sends an empty HaInfo, result 2 and no
						// ptype.
						if (estateInfo.getTerm()!=null && Util.isEmpty(estateInfo.getTerm().getHacode())) {
							HaInfo haInfo = new HaInfo();
							String gps = estateInfo.getTerm().getGps();
							if (gps!=null) {
								
								// gps is read as "longitude,latitude", e.g. "121.47,31.23" gives
								// longitude 121.47 and latitude 31.23; any other number of parts
								// leaves both unset.
								String[] split = gps.split(",");
								if (split.length==2) {
									haInfo.setLongitude(Util.pareFloat(split[0]));
									haInfo.setLatitude(Util.pareFloat(split[1]));
								}
							}
							String location = estateInfo.getTerm().getLocation();
							// When the term has no location text, the estate area name is used
							// instead as address and name.
							if (Util.isEmpty(location)) {
								location = estateInfo.getTerm().getHaname();
							} 
							haInfo.setAddress(location); 
							haInfo.setName(location); 
							haInfo.setCitycode(estateInfo.getTerm().getCity());
							intent.putExtra("ha", haInfo);
							intent.putExtra("suitname", estateInfo.getSuitname());
							intent.putExtra("buchong", true);
							intent.putExtra("suitcode", estateInfo.getSuitcode());
							intent.putExtra("result", 2);
							intent.putExtra("estateInfo", estateInfo);
							intent.putExtra("ptype", estateInfo.getTerm().getProptype());
							QuickFragment.this.startActivity(intent);
						}else if(estateInfo.getTerm()!=null){
							HaInfo haInfo = new HaInfo();
							String gps = estateInfo.getTerm().getGps();
							if (gps!=null) {
								
								String[] split = gps.split(",");
								if (split.length==2) {
									haInfo.setLongitude(Util.pareFloat(split[0]));
									haInfo.setLatitude(Util.pareFloat(split[1]));
								}
							}
							haInfo.setId(estateInfo.getTerm().getHacode());
							String location = estateInfo.getTerm().getLocation();
							if (Util.isEmpty(location)) {
								location = estateInfo.getTerm().getHaname();
							}
							haInfo.setAddress(location);
							haInfo.setName(estateInfo.getTerm().getHaname());
							
 							intent.putExtra("ha", haInfo);
 							haInfo.setCitycode(estateInfo.getTerm().getCity());
							intent.putExtra("buchong", true);
							intent.putExtra("suitname", estateInfo.getSuitname());
							intent.putExtra("suitcode", estateInfo.getSuitcode());
							intent.putExtra("estateInfo", estateInfo);
							intent.putExtra("result", 1);
							intent.putExtra("ptype", estateInfo.getTerm().getProptype());
							QuickFragment.this.startActivity(intent);
						}else{
							intent.putExtra("ha", new HaInfo());
							intent.putExtra("buchong", true);
							intent.putExtra("suitname", estateInfo.getSuitname());
							intent.putExtra("estateInfo", estateInfo);
							intent.putExtra("suitcode", estateInfo.getSuitcode());
							intent.putExtra("result", 2);
							QuickFragment.this.startActivity(intent);
						}
					}
				}
			});
			//尾部栏目
			mFooterView = LayoutInflater.from(context).inflate(
					R.layout.loading_list_view_footer, null);
			if (lv_quick.getFooterViewsCount() == 0) {
				lv_quick.addFooterView(mFooterView);
			}
			mMoreBtnView = (Button) mFooterView
					.findViewById(R.id.loading_list_footer_id_more_btn);
			if (null != mMoreBtnView) {
				mMoreBtnView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadMore();
					}
				});
			}
			manager_default_fragment_parent = (LinearLayout) view.findViewById(R.id.manager_default_fragment_parent);
			// The more button stays hidden until a response shows there are more rows than are
			// listed.
			mMoreBtnView.setVisibility(View.INVISIBLE);
			lv_quick.setAdapter(eListAdapter);
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}

	}

	/**
	 * Starts over from a first page of 10 rows and re-adds the footer in case showOrHideFooterView
	 * removed it.
	 */
	void doRefresh() {
		if (!Util.checkNetwork(context)) {
			ToastUtil.show(R.string.no_active_network);
			srl_center.setRefreshing(false);
			return;
		}
		srl_center.setRefreshing(true);
		pagesize = 10;
		page = 1;
		pagecount = 1;
		if (lv_quick.getFooterViewsCount() == 0) {
			lv_quick.addFooterView(mFooterView);
		}
		if (app_client==Constants.client.lvdi) {
			requestData();
		}else {
			requestData();
		}
		
	}
	/**
	 * While loading, the more button is hidden so it can't send a second request before the first
	 * one answers.
	 */
	private void showLoadingMore(boolean loading) {
		if (loading) {
			srl_center.setRefreshing(true);
			mMoreBtnView.setVisibility(View.INVISIBLE);
		} else {
			srl_center.setRefreshing(false);
			mMoreBtnView.setVisibility(View.VISIBLE);
		}
	}

	private View mFooterView = null;
	private Button mMoreBtnView = null;

	/**
	 * Loads more by asking again for page 1 with a larger size rather than a later page: one tap
	 * turns pagesize 10 into 20, so the server returns the first 20 rows and updateView replaces
	 * the whole list.
	 */
	private void loadMore() {
		try {

			if (!Util.checkNetwork(context)) {
				ToastUtil.show(R.string.no_active_network);
				srl_center.setRefreshing(false);
				return;
			}
			showLoadingMore(true);
			pagesize += realpagesize;
  			if (app_client==Constants.client.lvdi) {
				requestData();
			}else {
				requestData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * When hidden, the footer is also removed from the list; showing it re-adds it first if
	 * needed.
	 */
	private void showOrHideFooterView(boolean show) {
		if (show) {
			if (lv_quick.getFooterViewsCount() == 0) {
				lv_quick.addFooterView(mFooterView);
			}
			mFooterView.setVisibility(View.VISIBLE);
			mMoreBtnView.setVisibility(View.VISIBLE);
		} else {
			mFooterView.setVisibility(View.GONE);
			// The footer is detached from the list, not just hidden; it is re-added when shown again.
			lv_quick.removeFooterView(mFooterView);
		}
	}
 
	@Override
	public void onPause() {
		super.onPause();
		// Ends the page-tracking period begun in onResume under the same page name.
		MobclickAgent.onPageEnd("管家主页"); 
	}

	/**
	 * When offline, any cached list stays visible and no request is sent. When logged out, the
	 * default view is shown. When logged in, the login prompt is hidden and the data is reloaded
	 * from page 1; pagesize is kept, so rows gained through loadMore are fetched again.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();
 			MobclickAgent.onPageStart("管家主页");
  			if (!Util.checkNetwork(context)) {
  				try {
  					if (lvlist.size()>0) {
  						srl_center.setVisibility(View.VISIBLE);
  					}
  				} catch (Exception e) {
  	 				e.printStackTrace();
  	 				LC.e(e);
  				}
  				
  	 			return;
			}
  			if (!AccountManager.getInstance(context).isLogin()) {
				manager_default_fragment_parent.setVisibility(View.VISIBLE);
 			} else {
				tv_login.setVisibility(View.INVISIBLE);
				if (Util.checkNetwork(context)) {
					if (app_client==Constants.client.lvdi) {
						page = 1;
						pagecount = 1;
						requestData();
					}else {
						page = 1;
						pagecount = 1;
						requestData();
					}
					srl_center.setVisibility(View.VISIBLE);
				}
 				 

			}
			 
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}
	}

	private UIWorker mUiWorker;

	
	/**
	 * Does nothing but show the default view when logged out; otherwise it sends the list request,
	 * and its callback drives updateView and the empty, total and price views.
	 */
	private void requestData() {
		try {
		
   			if (!AccountManager.getInstance(context).isLogin()) {
				manager_default_fragment_parent.setVisibility(View.VISIBLE);
				return;
			}
 
			RequestParams mRequestParams = new RequestParams();
			mRequestParams.put("apiKey", Util.getAppKey());
    		// Every build except lvdi adds ptype=client.
    		if (app_client!=Constants.client.lvdi) {
    			mRequestParams.put("ptype", "client");
			}
			mRequestParams.put("mgtflag", 1);
			mRequestParams.put("pagesize", pagesize);
 			mRequestParams.put("pageindex", page);
 			// A number from 0 to 9999 so that otherwise identical requests differ.
 			mRequestParams.put("random", ((int)(Math.random() * 10000)));
 			mRequestParams.put("buyuid", AccountManager.getInstance(context)
 					.getUserInfo().getUserId());
			Network.getData(mRequestParams, Network.RequestID.quick_evaluate,
					new IDataListener() {

						@Override
						public void onAchieved(Object obj) {
							
 							EstateListInfo mEstateListInfo = (EstateListInfo) obj;
							if (mEstateListInfo != null) {
								// pagecount is 1 on every path in this class, so the total-count
								// text is updated on each response.
								if (pagecount == 1) {
									tv_all.setText("共" + mEstateListInfo.getValid()+ "套房产");
 
								}
								// The server's valid count is passed as the total that updateView
								// compares with the rows returned to decide whether the footer
								// appears.
								updateView(mEstateListInfo,mEstateListInfo.getValid());
								srl_center.setRefreshing(false);
 								if (lvlist.size()==0) {
									manager_default_fragment_parent.setVisibility(View.VISIBLE);
								}else {
									manager_default_fragment_parent.setVisibility(View.GONE);
								}
								// The market value is cut to a whole number before formatting,
								// e.g. 1234567.8 shows as 1234567.
								long total = (long) mEstateListInfo.getZsz();
								tv_total_price.setText("总市值：" + Util.form(total)+ "元");
							} else {
								showOrHideFooterView(false);
								tv_all.setText("");
								ll_nodata.setVisibility(View.VISIBLE);
								srl_center.setVisibility(View.GONE);
								srl_center.setRefreshing(false);
								manager_default_fragment_parent.setVisibility(View.VISIBLE);
							}
						}

					});
		} catch (Exception e) {
			// Stops the spinner so an exception while building the request doesn't leave it
			// spinning.
			e.printStackTrace();
			LC.e(e);
 			srl_center.setRefreshing(false);
		}
	}
 

	/**
	 * Merges the estates' trade IDs by city code, then sends one request per city and type. E.g.
	 * A(city 1, sale s1), B(city 1, sale s2, rent r1) and C(city 2, rent r2) give city 1 sale
	 * "s1,s2" and rent "r1", and city 2 rent "r2": three requests.
	 */
	void requestTrade(ArrayList<EstateInfo> mLvList) {
		ArrayList<TradeFenRen> tradeFenRenList = new  ArrayList<TradeFenRen>();
		for (int i = 0; i < mLvList.size(); i++) {
			String sale_tradeID = mLvList.get(i).getSaleTradeId();
			String rent_tradeID = mLvList.get(i).getRentTradeId();

			if (!TextUtils.isEmpty(sale_tradeID) || !TextUtils.isEmpty(rent_tradeID)) {

				boolean isFind = false;

				for (int j = 0; j < tradeFenRenList.size(); j++) {
					// Any estate with a sale or rent trade ID needs a non-null city code, since
					// equals is called on it.
					if (mLvList.get(i).getCitycode().equals(tradeFenRenList.get(j).getCityCode())) {

						if (Util.notEmpty(sale_tradeID)) {
							// A new ID starts the string when Util.isEmptyZero reports the stored
							// value as empty; otherwise it is appended after a comma.
							if (Util.isEmptyZero(tradeFenRenList.get(j).getSale_tradeID())) {
								tradeFenRenList.get(j).setSale_tradeID(sale_tradeID+ "");
							}else {
								tradeFenRenList.get(j).setSale_tradeID(tradeFenRenList.get(j).getSale_tradeID()+ ","+ sale_tradeID);
							}
						}
						if (Util.notEmpty(rent_tradeID) ) {
							if (Util.isEmptyZero(tradeFenRenList.get(j).getRent_tradeID())) {
								tradeFenRenList.get(j).setRent_tradeID(rent_tradeID+ "");
							}else {
								tradeFenRenList.get(j).setRent_tradeID(tradeFenRenList.get(j).getRent_tradeID()+ ","+ rent_tradeID);
							}
						}

						isFind = true;
						break;
					}
				}
				if (!isFind) {
					TradeFenRen tradeFenRen = new TradeFenRen();
					tradeFenRen.setCityCode(mLvList.get(i).getCitycode());
					if (Util.notEmpty(sale_tradeID)) {
						tradeFenRen.setSale_tradeID(sale_tradeID+ "");
					}
					if (Util.notEmpty(rent_tradeID) ) {
						tradeFenRen.setRent_tradeID(rent_tradeID + "");
					}
					tradeFenRenList.add(tradeFenRen);
				}
			}
		}

		// With no trade IDs there is nothing to fetch, so the adapter is only refreshed.
		if (tradeFenRenList.size() == 0) {
			eListAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < tradeFenRenList.size(); i++) {

				String sale_tradeID = tradeFenRenList.get(i).getSale_tradeID();
				String rent_tradeID = tradeFenRenList.get(i).getRent_tradeID();
				// Both branches send the same calls with isNotify true, so the adapter redraws
				// after each trade response.
				if (i == tradeFenRenList.size() - 1) {
					if (Util.notEmpty(sale_tradeID)) {
						requestTrade(tradeFenRenList.get(i).getCityCode(),
								sale_tradeID, "forsale", true);
					}
					if (Util.notEmpty(rent_tradeID)) {
						requestTrade(tradeFenRenList.get(i).getCityCode(),
								rent_tradeID, "lease", true);
					}

				} else {
					if (Util.notEmpty(sale_tradeID)) {
						requestTrade(tradeFenRenList.get(i).getCityCode(),
								sale_tradeID, "forsale", true);
					}
					if (Util.notEmpty(rent_tradeID)) {
						requestTrade(tradeFenRenList.get(i).getCityCode(),
								rent_tradeID, "lease", true);
					}

				}

			}
		}
	}

	/**
	 * Asks for up to 100 trades of one type (forsale or lease) in one city for a comma-joined ID
	 * list. Any returned items are merged into lvlist, and the adapter is refreshed on every
	 * outcome when isNotify is set.
	 */
	void requestTrade(String cityCode, String trade, String type,
			final boolean isNotify) {

		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("apiKey", Util.getAppKey());
		mRequestParams.put("city", cityCode);
		mRequestParams.put("saleOrLease", type);
		mRequestParams.put("tradeId", trade);
		mRequestParams.put("pageSize", 100);

		Network_Manager.getData(mRequestParams, Network_Manager.RequestID.trade,
				new Network_Manager.IDataListener() {

					@Override
					public void onAchieved(Object mTradeResultEntity) {
						TradeResultEntity resultEntity = (TradeResultEntity) mTradeResultEntity;
						if (resultEntity != null) {
							List<TradeItemEntity> list = resultEntity.getItems();
							if (list != null && list.size() > 0) {
								insertList(list);
								if (isNotify) {
									eListAdapter.notifyDataSetChanged();
								}

							} else {
								if (isNotify) {
									eListAdapter.notifyDataSetChanged();
								}
							}
						} else {
							if (isNotify) {
								eListAdapter.notifyDataSetChanged();
							}
						}

					}
				});
	}

	/**
	 * Each trade item is attached to the first estate whose sale or rent deal code and trade ID
	 * both match it, and the scan then stops, so an item goes to at most one estate. Each item's
	 * deal code must be non-null.
	 */
	void insertList(List<TradeItemEntity> tradeitemList) {

		for (int i = 0; i < tradeitemList.size(); i++) {
			boolean isFind = false;
			for (int j = 0; j < lvlist.size(); j++) {
				// 出售的
				if (tradeitemList.get(i).getDealCode()
						.equals(lvlist.get(j).getSaleDealCode())
						&& tradeitemList.get(i).getTradeId()
								.equals(lvlist.get(j).getSaleTradeId())) {
					lvlist.get(j).setSale_item(tradeitemList.get(i));
					isFind = true;
				}
				// 租的
				if (tradeitemList.get(i).getDealCode()
						.equals(lvlist.get(j).getRentDealCode())
						&& tradeitemList.get(i).getTradeId()
								.equals(lvlist.get(j).getRentTradeId())) {
					lvlist.get(j).setRent_item(tradeitemList.get(i));
					isFind = true;
				}
				if (isFind) {
					break;
				}
			}
		}

	}

	/**
	 * Refills the list from a response and keeps DataManager, the cache, the footer and the empty
	 * state in step with it.
	 */
	private void updateView(Object obj, int total) {
		try {
			
   			EstateListInfo info = (EstateListInfo) obj;
			ArrayList<EstateInfo> mLvList = new ArrayList<EstateInfo>();
			// A null response or a zero valid count both lead to the empty branch.
			if (info != null && info.getValid() > 0) {
 
					DataManager.getData().setYpgts(info.getYpgts());
					// Remaining slots are total suits minus the count used, e.g. 5 - 3 = 2.
					DataManager.getData().setHktjts(info.getSuits()-info.getCount());
				int lefttts = DataManager.getData().getHktjts();
 				tv_allow_add.setText("还可添加" + (lefttts>0?lefttts:0) + "套");
 
				mLvList.addAll(info.getEstateinfolist());
				// The footer shows while fewer rows came back than the total, e.g. pagesize 10 and
				// valid 25 gives 10 < 25, so the more button stays.
				if (mLvList.size() < total) {
					showOrHideFooterView(true);
				} else {
					showOrHideFooterView(false);
				}

				lvlist.clear();
				lvlist.addAll(mLvList);
				eListAdapter.notifyDataSetChanged();
				if (ACache.cache!=null) {
					ACache.cache.put("QList", mLvList);
				}
				srl_center.setRefreshing(false);
				srl_center.setVisibility(View.VISIBLE);
				ll_nodata.setVisibility(View.GONE);
			} else {
				// Clears the cached list so the next initView doesn't restore rows that are gone.
				if (ACache.cache!=null) {
					ACache.cache.put("QList",(Serializable)null);
				}
				lvlist.clear();
				eListAdapter.notifyDataSetChanged();
 				// With no estates, the remaining-slots text is reset to a fixed 5.
 				tv_allow_add.setText("还可添加5套");
				srl_center.setVisibility(View.GONE);
				ll_nodata.setVisibility(View.VISIBLE);
				tv_all.setText("");
			
			}

		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);

		}
	}

	/**
	 * Fetches the user's info as a raw string and hands it to the one-argument updataSuits;
	 * nothing is sent when logged out.
	 */
	void requestSuits() {
		try {
			if (!AccountManager.getInstance(context).isLogin()) {
  				return;
			}

			RequestParams mRequestParams = new RequestParams();
			mRequestParams.put("apiKey", Util.getAppKey());
			mRequestParams.put("uid", AccountManager.getInstance(context)
					.getUserInfo().getUserId());
			Network.getData(mRequestParams, RequestID.getuserinfo_php,
					new IDataListener() {

						@Override
						public void onAchieved(Object mUsersuitsnumEntity) {
							updataSuits(mUsersuitsnumEntity);
						}

					});
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}

	}

	/**
	 * Reads the string as "code=a|b": "1=7|3" gives code 1 and count 3 (the second field). Only
	 * code 1 updates the evaluation count; any other shape leaves the code at -1 and changes
	 * nothing.
	 */
	private void updataSuits(Object mUsersuitsnumEntity) {
		try {
			String result = (String) mUsersuitsnumEntity;
			if (result == null) {
				return;
			}
			int error_no = -1;
			String[] split = result.trim().split("=");
			int count = 0;
			if (split != null && split.length == 2) {
				// Fields that are not numbers throw NumberFormatException, which the catch below
				// logs.
				error_no = Integer.parseInt(split[0]);
 				String[] split2 = split[1].split("\\|");
				if (split2 != null && split2.length == 2) {
					count = Integer.parseInt( split2[1]);
				} 
 			} 
			if (error_no == 1) {
				DataManager.getData().setYpgcs(count);
				if (count == 0) {
					tv_has_evaluate.setText("还未评估过房产");
				} else {
					tv_has_evaluate.setText("已评估" + DataManager.getData().getYpgcs()
							+ "次");
				}
			}
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}
	}
	/**
	 * Reads the same "code=a|b" format but uses the first field: "1=7|3" with total 10 shows 10 -
	 * 7 = 3, clamped at 0. A null result throws inside the try and is only logged.
	 */
	private void updataSuits(Object mUsersuitsnumEntity,int total) {
		try {
			String result = (String) mUsersuitsnumEntity; 
			int error_no = -1;
			String[] split = result.trim().split("=");
			int count = 0;
			if (split != null && split.length == 2) {
				error_no = Integer.parseInt(split[0]);
				String[] split2 = split[1].split("\\|");
				if (split2 != null && split2.length == 2) {
					count = Integer.parseInt( split2[0]);
				} 
			} 
			if (error_no == 1) {
				tv_allow_add.setText("还可添加" + (total-count>0?total-count:0) + "套");
			}
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}
	}
	/**
	 * Both add views open AddEstateActivity with request code 100 and the login prompt opens
	 * LoginActivity with 101; when offline a toast is shown and nothing opens.
	 */
	@Override
	public void onClick(View v) {
		try {
			
   			super.onClick(v);
			int id = v.getId();
			Intent intent;
			if (id == R.id.iv_quick_add ||id == R.id.tv_quick_add_big) {
				if (!Util.checkNetwork(context)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
 				intent = new Intent(context,AddEstateActivity.class);
				MobclickAgent.onEvent(context, "tianjiafangchan");
				startActivityForResult(intent, 100);
			}else if (id == R.id.tv_login) {
				if (!Util.checkNetwork(context)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
 
				intent = new Intent(context,LoginActivity.class);
				startActivityForResult(intent, 101);
			} 
		} catch (Exception e) {
 			e.printStackTrace();
 			LC.e(e);
		}
	}

}
