/*
 * Shows the user's trade list for the selected city, with one tab for sale mode and one for lease
 * mode. onCreate fills the selected city and district from the current location, builds the views,
 * then clicks a tab in code. The tab clicks, pull-to-refresh, the load-more footer and a 201
 * result from the detail screen all end in loadTradeList, which sends the mode, city, page and
 * pageSize and replaces tradeItems with the reply. The shared fields saleOrLease, page and
 * pageSize drive both the request and how TradeListAdapter formats each row, so saleOrLease must
 * be set before any load or redraw.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.cofig.ChooseUrl;
import com.aldelix.lib.choose.util.StringResUtil;
import com.google.gson.Gson;
import com.ixlezo.entity.TradeResultEntity;
import com.ixlezo.entity.TradeItemEntity;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.app.AppApplication;
import com.lib.helper.ToastUtils;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeListActivity extends BasicActivity{
	
	/**
	 * Status filters; -1 makes loadTradeList send no status parameter at all.
	 */
	private final int[] statusValues = {-1, 2, 4, 5};
	private TradeListAdapter adapter = null;
	private List<TradeItemEntity> tradeItems;
	SwipeRefreshLayout swipeRefreshLayout;
	private TextView tv_sale;
	private TextView tv_lease;
	/**
	 * Starts at statusValues[0], which is -1, so requests go out unfiltered.
	 */
	int status = statusValues[0];
	/**
	 * page is only ever set to 1; paging grows pageSize in steps of 10 instead.
	 */
	private int pageSize = 10;
	private int page = 1;
	ListView listView;
	private View footerView = null;
	private Button loadMoreButton = null;

	private LinearLayout ll_tradelist_nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_tradelist);
		super.onCreate(savedInstanceState);
		// Any non-blank extra replaces the default "forsale".
		String saleOrLease_f = getIntent().getStringExtra("saleOrLease");
		if(Util.isNotBlankOrZero(saleOrLease_f))
			saleOrLease = saleOrLease_f;
		// When no city or district has been chosen yet, the location's current city and district
		// are used, so the request always has a city code.
		if(Util.isBlankOrZero(LocationHelper.locationInfo.getSelectCityCode_choose())){
			LocationHelper.locationInfo.setSelectCityCode_choose(LocationHelper.locationInfo.getCityCode());
			LocationHelper.locationInfo.setSelectCityName_choose(LocationHelper.locationInfo.getCityName());
		}
		if(Util.isBlankOrZero(LocationHelper.locationInfo.getSelectDistCode_choose())){
			LocationHelper.locationInfo.setSelectDistCode_choose(LocationHelper.locationInfo.getDistCode());
			LocationHelper.locationInfo.setSelectDistName_choose(LocationHelper.locationInfo.getDistName());
		}
		initViews();
		// Any value other than "forsale" selects the lease tab. performClick runs onClick, which
		// sets the tab colours and saleOrLease and makes the first request.
		if((!Util.isBlankOrZero(saleOrLease)) && (!saleOrLease.equals("forsale"))){
			tv_lease.performClick();
		}else{
			tv_sale.performClick();
		}
	}



	public void initViews() {
		tv_sale = (TextView)findViewById(R.id.tv_sale);
		tv_lease = (TextView)findViewById(R.id.tv_lease);
		ll_tradelist_nodata = (LinearLayout)findViewById(R.id.ll_trade_nodata);
		AppApplication app = (AppApplication) getApplication();
		
		listView = (ListView) findViewById(R.id.rcl_trade);
		TextView txWatching = (TextView) findViewById(R.id.tx_total_watching);
		TextView txOther = (TextView) findViewById(R.id.tx_total_other);
		findViewById(R.id.tx_emptycontent);

		tv_sale.setOnClickListener(this);
		tv_lease.setOnClickListener(this);
		
		
		swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.srl_center);
		swipeRefreshLayout.setColorSchemeResources(R.color.basic);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With no network, the spinner that the swipe started is stopped, so it does not
				// spin forever.
				if(!Util.isNetworkAvailable(TradeListActivity.this)) {
		            ToastUtils.showToastRes(R.string.no_active_network);
		            swipeRefreshLayout.setRefreshing(false);
		            return;
		        } 
			 	swipeRefreshLayout.setRefreshing(true);
				// This resets to the first 10 rows and drops any size grown by load-more.
				pageSize = 10;
				page = 1;
				refreshFlag = 1;
				loadTradeList();
				
			}
		});

		
		LinearLayout llType1 = (LinearLayout)findViewById(R.id.linear_trade_type1);
		LinearLayout llType2 = (LinearLayout)findViewById(R.id.linear_trade_type2);

		
		tradeItems = new ArrayList<TradeItemEntity>();
		adapter = new TradeListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks are ignored while a load is running, because tradeItems is about to be
				// replaced. There is no header view, so position indexes tradeItems directly.
				if(swipeRefreshLayout.isRefreshing())
					return;
				Intent intent = new Intent(TradeListActivity.this, TradeDetailActivity.class);
				TradeItemEntity t2 = tradeItems.get(position);
				// The detail screen gets the sale/lease flag from the current tab rather than from
				// the server data.
				if(saleOrLease.equals("lease"))
					t2.setSale(false);
				else
					t2.setSale(true);
				intent.putExtra("detail", t2);
				intent.putExtra("city", LocationHelper.locationInfo.getSelectCityCode_choose());
				intent.putExtra("position", position);
				// Request code 101; onActivityResult reloads on result code 201 without checking
				// the request code.
				startActivityForResult(intent, 101);
			}
		});

		footerView = LayoutInflater.from(this).inflate(R.layout.loading_list_view_footer_manager, null);
		loadMoreButton = (Button)footerView.findViewById(R.id.loading_list_footer_id_more_btn);
		// The footer's button is the only trigger for loadMore. It stays INVISIBLE until
		// setLoadingState(false) runs after the first response.
		if(loadMoreButton != null){
			loadMoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					loadMore();
				}
			});
			
		}
		loadMoreButton.setVisibility(View.INVISIBLE);
		// Passing false makes the footer unselectable, so onItemClick never receives its position.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);
		
	}
	
	void loadTradeList(){
		// The empty-data view is hidden while loading; onFailure shows it again if the reply is
		// empty.
		ll_tradelist_nodata.setVisibility(View.GONE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userToken", UserSession.initInstance(TradeListActivity.this).getCurrentUser().getUserToken());
		
		params.put("apiKey", Util.getApiKey());
		params.put("city", LocationHelper.locationInfo.getSelectCityCode_choose());
		params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
		int s = status;
		// -1 stands for all statuses, so the key is left out instead of being sent as "-1".
		if(-1 != s){
			params.put("status", String.valueOf(s));
		}
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("saleOrLease", saleOrLease);
		// The answer is one TradeResultEntity; page stays 1 and pageSize grows, so each answer replaces the list.
		HttpManager.getInstance().enqueueWithCallback(new HttpRequest(ChooseUrl.TRADE, params, 0).buildRequest(), new ResultCallback() {
			@Override
			public void onError(int statusCode, String error) {
				// On an error the loading state is cleared and the previous list stays as it was.
				setLoadingState(false);
				ToastUtils.showToastText(error);
			}

			@Override
			public void onFailure(int statusCode, String response) {
				setLoadingState(false);
				// The reply is parsed here only when the status code is 200. Any other code, or a
				// body without items, clears the list and shows the empty-data view.
				TradeResultEntity result = statusCode == 200 ? new Gson().fromJson(response, TradeResultEntity.class) : null;
				tradeItems.clear();
				if (result != null && result.getItems() != null) {
					tradeItems.addAll(result.getItems());
				}
				adapter.notifyDataSetChanged();
				ll_tradelist_nodata.setVisibility(tradeItems.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 201 from the detail screen triggers a reload with the current tab and
		// pageSize.
		if(resultCode == 201){
			loadTradeList();
		}
	}
	
	class TradeListAdapter extends BaseAdapter {
		private Context context;

		public TradeListAdapter(Context context) {
			this.context = context;
		}
		
		class ViewHolder {
			public TextView tvStatus;
			public TextView tvFullPay;
			public TextView tvHaName;
			public TextView tvRegion;
			public TextView tvArea;
			public TextView tvFloor;
			public TextView tvHangPrice;
			public TextView tvSignedPrice;
			public TextView tvTime;
		}
		
		/**
		 * Maps a status code to {status text, time label, text style, background}; getView reads
		 * them as ss[0], ss[1], ss[2] and ss[3]. Unknown codes keep the defaults: empty strings,
		 * the watching style and selector_trade.
		 */
		public int[] getStatusStyle(int status){
			int statusText = R.string.empty;
			int time = R.string.empty;
			int statusTextColor = R.style.trade_item_status_text_watching;
			int statusBackground = R.drawable.selector_trade;
			switch (status) {
			case 0: //已关注
				statusText = R.string.watching;
				statusTextColor = R.style.trade_item_status_text_watching;
				statusBackground = R.drawable.selector_trade;
				time = R.string.apply_time;
				break;
			case 1: //未签约
				statusText = R.string.unsigned;
				statusTextColor = R.style.trade_item_status_text_unsigned;
				statusBackground = R.drawable.shape_trade_status_grey;
				time = R.string.close_time;
				break;
			case 2://已签约\未缴款
			case 3:
				statusText = R.string.signed_unpay;
				statusTextColor = R.style.trade_item_status_text_signed;
				statusBackground = R.drawable.shape_trade_status_yellow;
				time = R.string.sign_time;
				break;
			// Status 4 changes only the text and time label and keeps the default watching style
			// and background.
			case 4: //待送贷
				statusText = R.string.to_lend;
				time = R.string.lend_time;
				break;
			case 5: //拒绝送贷
				statusText = R.string.refuse_lend;
				time = R.string.refuse_time;
				statusTextColor = R.style.trade_item_status_text_unsigned;
				statusBackground = R.drawable.shape_trade_status_grey;
				
				
				break;
			
			case 6:
				statusText = R.string.other_bank_lend;
				statusTextColor = R.style.trade_item_status_text_lend;
				statusBackground = R.drawable.shape_trade_status_yellow;
				time = R.string.submit_time;
				
				break;

			case 7: //关闭交易
				statusText = R.string.guanbijiaoyi;
				statusTextColor = R.style.trade_item_status_text_lend;
				statusBackground = R.drawable.shape_trade_status_yellow;
				time = R.string.close_time;
				
				break;
			case 8: //已交房
				statusText = R.string.yijiaofang;
				statusTextColor = R.style.trade_item_status_text_lend;
				statusBackground = R.drawable.shape_trade_status_yellow;
				time = R.string.jiaofang_time;
				
				break;

			default:
				break;
			}
			return new int[]{statusText,time,statusTextColor,statusBackground};
		}
		

		@Override
		public int getCount() {
			return tradeItems.size();
		}

		@Override
		public Object getItem(int position) {
			return tradeItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;
			// A recycled row keeps its ViewHolder in the view tag, so the lookups happen only when
			// a row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_trade, null);
				holder.tvStatus = (TextView) view.findViewById(R.id.tx_status);
				holder.tvFullPay = (TextView) view.findViewById(R.id.tx_fullpay);
				holder.tvHaName = (TextView) view.findViewById(R.id.tx_haname);
				holder.tvRegion = (TextView) view.findViewById(R.id.tx_region);
				holder.tvArea = (TextView) view.findViewById(R.id.tx_area);
				holder.tvFloor = (TextView) view.findViewById(R.id.tx_floor);
				holder.tvHangPrice = (TextView) view.findViewById(R.id.tx_hangprice);
				holder.tvSignedPrice = (TextView) view.findViewById(R.id.tx_signedprice);
				holder.tvTime = (TextView) view.findViewById(R.id.tx_time);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			TradeItemEntity tradeDetailEntity = tradeItems.get(position);
				int s = tradeDetailEntity.getStatus();
				
				int[] ss = getStatusStyle(s);
				
				holder.tvStatus.setText(StringResUtil.getString(ss[0]));
				holder.tvStatus.setBackgroundResource(ss[3]);
				// Statuses 0 and 1 have no signed price. INVISIBLE keeps the row layout the same
				// height.
				if(0 == s || 1 == s)
					holder.tvSignedPrice.setVisibility(View.INVISIBLE);
				else{
					holder.tvSignedPrice.setVisibility(View.VISIBLE);
					String signedPrice = tradeDetailEntity.getContractPrice();
					if(Util.isNotBlankOrZero(signedPrice)){
						if(saleOrLease.equals("lease")){
							signedPrice = Util.formatWan(Util.parseDoubleOrZero(signedPrice));
							holder.tvSignedPrice.setText("签约价："+ signedPrice +"元/月");
						}else{
							// For sale, the stored price is multiplied by 10000 before formatWan;
							// for example, "120" becomes 1200000.0. Lease prices are formatted as
							// they are, per month.
							signedPrice = Util.formatWan(Util.parseDoubleOrZero(signedPrice) * 10000.0);
							holder.tvSignedPrice.setText("签约价："+ signedPrice +"元");
						}
					}else 
						holder.tvSignedPrice.setText("");
						
				}
				// The single-argument setTextAppearance exists from API 23; older devices need the
				// Context overload.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					holder.tvStatus.setTextAppearance(ss[2]);
				}else{
					holder.tvStatus.setTextAppearance(holder.tvStatus.getContext(), ss[2]);
				}
				// The full-pay tag shows only for status 3 in sale mode.
				if(3 == s && saleOrLease.equals("forsale"))
					holder.tvFullPay.setVisibility(View.VISIBLE);
				else
					holder.tvFullPay.setVisibility(View.GONE);
				
				// Time label from ss[1] followed by the raw update time.
				holder.tvTime.setText(StringResUtil.getString(ss[1]) + tradeDetailEntity.getUpdateTime());
			holder.tvHaName.setText(tradeDetailEntity.getHaName());
			holder.tvRegion.setText(tradeDetailEntity.getDistName());
			holder.tvArea.setText(String.format(StringResUtil.getString(R.string.area_format), Util.formatArea(tradeDetailEntity.getBldgArea())));
			// If either floor or building height is 0, the floor text is hidden instead of showing
			// "0/…".
			if(tradeDetailEntity.getFloor()==0 || tradeDetailEntity.getHeight()==0){
				holder.tvFloor.setVisibility(View.INVISIBLE);
			}else{
				holder.tvFloor.setVisibility(View.VISIBLE);
				holder.tvFloor.setText(tradeDetailEntity.getFloor() + "/" + tradeDetailEntity.getHeight()+ StringResUtil.getString(R.string.floor));
			}
			if(saleOrLease.equals("lease"))
				holder.tvHangPrice.setText( Util.formatWan(tradeDetailEntity.getPrice())+"元/月");
			else
				holder.tvHangPrice.setText( Util.formatWan(tradeDetailEntity.getPrice()*10000.0)+"元");

			
			
			return view;
		}
	}


	@Override
	public void onClick(View v) {
		try{
			// The base class handles its own clicks first; the checks below are separate ifs, so
			// only the matching id acts.
			super.onClick(v);
			
			int id = v.getId();
			if(id == R.id.ll_back){
				this.finish();
			}
			if(id == R.id.tv_sale){
				// Only page is reset; pageSize keeps whatever load-more has grown it to.
				page = 1;
				tv_sale.setBackgroundResource(R.drawable.selector_city_bg_left);
				tv_sale.setTextColor(this.getResources().getColor(R.color.red_bg));
				tv_lease.setBackgroundResource(0);
				tv_lease.setTextColor(this.getResources().getColor(R.color.white));
				// saleOrLease must be changed before loadTradeList, because the request and the
				// adapter's formatting both read it.
				saleOrLease = "forsale";
				loadTradeList();
			}
			if(id == R.id.tv_lease){
					page = 1;
					tv_sale.setBackgroundResource(0);
					tv_sale.setTextColor(this.getResources().getColor(R.color.white));
					tv_lease.setBackgroundResource(R.drawable.selector_city_bg_right);
					tv_lease.setTextColor(this.getResources().getColor(R.color.red_bg));
					saleOrLease = "lease";
					loadTradeList();

			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Holds either "forsale" or "lease", as set by the tab clicks.
	 */
	private String saleOrLease = "forsale";
	private int refreshFlag;


	@Override
	public void onBackPressed() {
		// The activity finishes directly instead of calling the base class's back handling.
		this.finish();
	}
	private void loadMore() {
		try {
        	if (!Util.isNetworkAvailable(this)) {
    	        ToastUtils.showToastRes(R.string.no_active_network);
    	        swipeRefreshLayout.setRefreshing(false);
    	        return;
    	    }
        	// This hides the load-more button and shows the spinner; one of the callbacks in
        	// loadTradeList undoes both.
        	this.setLoadingState(true);
        	// The request is repeated from page 1 with a larger page size. For example, after two
        	// taps pageSize is 30, and those 30 rows replace the list.
        	pageSize += 10;
        	loadTradeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	/**
	 * true shows the spinner and hides the load-more button; false does the opposite. Each
	 * loadTradeList callback calls this with false.
	 */
	private void setLoadingState(boolean isLoadingMore) {
        if(isLoadingMore) {
            swipeRefreshLayout.setRefreshing(true);
            loadMoreButton.setVisibility(View.INVISIBLE);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreButton.setVisibility(View.VISIBLE);
        }
    }
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics page end here is paired with the page start in onResume, using the same
		// page name.
		MobclickAgent.onPageEnd("我的交易");  
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的交易"); 
		MobclickAgent.onResume(this);
	}
	
}
