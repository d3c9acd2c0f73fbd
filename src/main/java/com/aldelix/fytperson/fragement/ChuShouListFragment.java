/*
 * Shows two house-listing tabs, each with its own SwipeRefreshLayout, ListView, backing ArrayList
 * and adapter, and the isMarketHouse flag decides which tab is current. It also picks which
 * "saleOrLease" value a request sends and which list the response fills. onCreateView wires the
 * views and starts the first load. After that, onResume, requestData, pull-to-refresh, the footer
 * more button and the tab clicks all call getData, whose asynchronous callback either replaces the
 * chosen list, notifies its adapter and stops its spinner, or shows the empty tip. Item clicks and
 * the submit button open FabuActivity with the current flag, plus the tapped HouseInfo for items.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.classes.Mylayout;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.ErrorInfo;
import com.aldelix.fytperson.entity.HouseInfo;
import com.aldelix.fytperson.entity.HouseListInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.manager.activity.FabuActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Handles its own clicks for the two tab labels, the slide button and the submit label through the
 * switch in onClick.
 */
public class ChuShouListFragment extends ReqFragment implements View.OnClickListener {
	// 控件
	public SwipeRefreshLayout srl_center;
	/**
	 * One refresh layout per tab. A tab click shows its own layout and hides the other, so only
	 * the current tab's list is on screen.
	 */
	public SwipeRefreshLayout srl_center_rent;// 界面的下拉刷新

	private TextView tv_chu_tip;
	private LinearLayout ll_chu_tip;
	private TextView tv_chushou;
	private TextView tv_chuzu;
	private TextView tv_submit;

	private ListView lvhouse;
	private ListView lvhouse_rent;
	private ImageButton btnSlide;

	// 其他辅助属性
	private View view;

	/**
	 * These two lists are the instances given to the adapters, so they are only cleared and
	 * refilled in place. Assigning a new list to either field would leave its adapter rendering
	 * the old one.
	 */
	private ArrayList<HouseInfo> houseList;
	private ArrayList<HouseInfo> houseList_rent;

	private AdapterHouseInfo adapterHouseInfo;/* 出售 */
	private AdapterHouseInfo adapterHouseInfo_rent;/* 出租 */

	private FytpersonApplication app;
	/** 是否是 出售房源 */
	private boolean isMarketHouse = true;
	/** 每页发多少条 */
	private int pagesize = 20;
	/** add load more to list view */
	private final int realpagesize = 20;
	private int pagecount = 1;
	private int page = 1;

	/** Progress view at footer */
	private View mFooterView = null;
	/**
	 * Footer button that loads more. It is hidden while a load is busy and shown again by
	 * showLoadingMore(false).
	 */
	private Button mMoreBtnView = null;

	// 触摸时隐藏软键盘
	View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Util.hideInputKeyboard(v);
			// Returning false leaves the touch unconsumed, so the touched view still gets its
			// normal handling after the keyboard is hidden.
			return false;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// app must be set before the getData call below, because getData reads the city code from
		// app.data.userConfig.
		app = (FytpersonApplication) getActivity().getApplication();
		view = inflater.inflate(R.layout.fragment_chushoulist, null);// 布局
		srl_center = (SwipeRefreshLayout) view.findViewById(R.id.srl_center);
		if (srl_center != null) {
			// The spinner colour cycle alternates two colours, with each one listed twice.
			srl_center.setColorSchemeResources(com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background, com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background);
		}
		// Either layout's pull calls doRefresh, which loads the tab chosen by the current flag
		// rather than the one tied to the layout that was pulled.
		srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doRefresh();
			}
		});

		srl_center_rent = (SwipeRefreshLayout) view
				.findViewById(R.id.srl_center_rent);
		if (srl_center_rent != null) {
			srl_center_rent.setColorSchemeResources(com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background, com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background);
		}
		srl_center_rent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doRefresh();
			}
		});

		// 房源tab
		tv_chushou = (TextView) view.findViewById(R.id.tv_chushou);// 出售
		tv_chu_tip = (TextView) view.findViewById(R.id.tv_chu_tip);// 无房源提示
		ll_chu_tip = (LinearLayout) view.findViewById(R.id.ll_chu_tip);// 无房源提示
		tv_chuzu = (TextView) view.findViewById(R.id.tv_chuzu);// 出租
		tv_chushou.setOnClickListener(this);
		tv_chuzu.setOnClickListener(this);

		tv_submit = (TextView) view.findViewById(R.id.tv_submit);// 提交
		btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);// 滑块
		lvhouse = (ListView) view.findViewById(R.id.lvhouse);// 出售
		lvhouse_rent = (ListView) view.findViewById(R.id.lvhouse_rent);// 出租

		// The lists are created before the adapters because each adapter keeps a reference to its
		// list instead of a copy.
		houseList_rent = new ArrayList<HouseInfo>();
		houseList = new ArrayList<HouseInfo>();

		adapterHouseInfo_rent = new AdapterHouseInfo(getActivity(),
				houseList_rent);
		adapterHouseInfo = new AdapterHouseInfo(getActivity(), houseList);
		lvhouse_rent.setAdapter(adapterHouseInfo_rent);// 出租
		lvhouse.setAdapter(adapterHouseInfo);// 出售
		btnSlide.setOnClickListener(this);
		tv_submit.setOnClickListener(this);

		mFooterView = LayoutInflater.from(getActivity()).inflate(
				R.layout.loading_list_view_footer, null);
		mMoreBtnView = (Button) mFooterView
				.findViewById(R.id.loading_list_footer_id_more_btn);
		// The more button starts hidden until showLoadingMore(false) reveals it.
		mMoreBtnView.setVisibility(View.INVISIBLE);
		if (mMoreBtnView != null) {
			mMoreBtnView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					loadMore();
				}
			});
		}

		// First load for the default tab (isMarketHouse starts true). The result arrives later
		// through the network callback.
		getData(isMarketHouse);

		lvhouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Both item listeners choose the list by the current flag, not by which ListView
				// was tapped. Position is therefore read from the current tab's list, which is the
				// one on screen after any tab click.
				Intent intent = new Intent(getActivity(), FabuActivity.class);
				if (isMarketHouse) {
					intent.putExtra("isMarketHouse", true);
					intent.putExtra("house", houseList.get(position));
				} else {
					intent.putExtra("isMarketHouse", false);
					intent.putExtra("house", houseList_rent.get(position));
				}
				startActivity(intent);
			}

		});

		lvhouse_rent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				Intent intent = new Intent(getActivity(), FabuActivity.class);
				if (isMarketHouse) {
					intent.putExtra("isMarketHouse", true);
					intent.putExtra("house", houseList.get(position));
				} else {
					intent.putExtra("isMarketHouse", false);
					intent.putExtra("house", houseList_rent.get(position));
				}
				startActivity(intent);
			}

		});

		return view;
	}

	/**
	 * Stops the current tab's spinner and returns early when there is no network. Otherwise it
	 * marks the view busy, grows pagesize by realpagesize (20 → 40 → 60 on successive calls) and
	 * reloads the current tab. Any exception is logged and swallowed.
	 */
	private void loadMore() {
		try {
			// check network
			if (!Util.checkNetwork(getActivity())) {
				ToastUtil.show(R.string.no_active_network);
				if (isMarketHouse) {
					srl_center.setRefreshing(false);
				} else {
					srl_center_rent.setRefreshing(false);
				}

				return;
			}
			showLoadingMore(true);
			pagesize = pagesize + realpagesize;// 加pagesize
			getData(isMarketHouse);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Busy state spins only the current tab's layout and hides the more button. Idle state stops
	 * that spinner and shows the button.
	 */
	private void showLoadingMore(boolean bBusy) {
		if (bBusy) {
			if (isMarketHouse) {
				srl_center.setRefreshing(true);
			} else {
				srl_center_rent.setRefreshing(true);
			}
			mMoreBtnView.setVisibility(View.INVISIBLE);
		} else {
			if (isMarketHouse) {
				srl_center.setRefreshing(false);
			} else {
				srl_center_rent.setRefreshing(false);
			}
			mMoreBtnView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新数据
	 */
	void doRefresh() {
		// check network
		if (!Util.checkNetwork(getActivity())) {
			// Without a network the spinner that a pull started is turned off here, so it does not
			// keep spinning.
			ToastUtil.show(R.string.no_active_network);
			if (isMarketHouse) {
				srl_center.setRefreshing(false);
			} else {
				srl_center_rent.setRefreshing(false);
			}
		} else {
			if (isMarketHouse) {
				// The spinner is set explicitly so that it also shows when doRefresh is called
				// without a pull gesture.
				srl_center.setRefreshing(true);
			} else {
				srl_center_rent.setRefreshing(true);
			}
			getData(isMarketHouse);
		}
	}

	@Override
	public void requestData() {
		// Skips the load while the fragment has no activity, since getData needs one for
		// AccountManager and the user token.
		if (getActivity() != null) {
			getData(isMarketHouse);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreateView. The first
		// display therefore issues two requests, and returning from FabuActivity reloads the
		// current tab.
		getData(isMarketHouse);
	}

	/**
	 * 获取出售或出租的房源
	 */
	private void getData(final boolean isMarketHouse) {
		// The parameter shadows the field. The value captured here decides which list the response
		// fills, while ChuShouListFragment.this.isMarketHouse in the callback reads the tab that
		// is current when the response arrives.
		UserInfo userInfo = AccountManager.getInstance(getActivity())
				.getUserInfo();

		RequestParams params = new RequestParams();
		params.put("apiKey", Util.getAppKey());
		params.put("cityCode", app.data.userConfig.cityCode);
		if (isMarketHouse) {
			params.put("saleOrLease", "forsale");
		} else {
			params.put("saleOrLease", "lease");
		}

		// Always asks for page 1 with 100 items, so each successful response replaces the whole
		// list rather than appending to it.
		params.put("page", 1);// 初始化加载一次
		params.put("pageSize", 100);

		String userToken = userInfo.getUserToken();
		params.put("userToken", userToken);
		Network.getData(params, Network.RequestID.house_query,
				new Network.IData_Code_Listener() {

					@Override
					public void onAchieved(int code, Object obj) {
						// A 2xx code means obj is a HouseListInfo. Any other code means obj is an
						// ErrorInfo, whose message is shown as a toast.
						if (code >= 200 && code <= 299) {
							HouseListInfo houseListInfo = (HouseListInfo) obj;
							// A null body or null house list shows the empty-tip and hides the
							// current tab's refresh layout; the success branch below hides the tip
							// again and shows that layout again if its tab is still the current
							// one.
							if (houseListInfo != null
									&& houseListInfo.getHouseInfos() != null) {
								ll_chu_tip.setVisibility(View.GONE);
								if (isMarketHouse) {
									// The list is refilled in place and then notifyDataSetChanged
									// redraws the ListView that shares it.
									houseList.clear();
									houseList.addAll(houseListInfo
											.getHouseInfos());
									adapterHouseInfo.notifyDataSetChanged();
								} else {
									houseList_rent.clear();
									houseList_rent.addAll(houseListInfo
											.getHouseInfos());
									adapterHouseInfo_rent
											.notifyDataSetChanged();
								}

								if (isMarketHouse) {
									if (ChuShouListFragment.this.isMarketHouse) {
										srl_center.setVisibility(View.VISIBLE);
									}
									// The requested tab's spinner is stopped even if the user
									// switched tabs before the response came back.
									srl_center.setRefreshing(false);
								} else {
									if (!ChuShouListFragment.this.isMarketHouse) {
										srl_center_rent.setVisibility(View.VISIBLE);
									}
									srl_center_rent.setRefreshing(false);
								}

							} else {
								ll_chu_tip.setVisibility(View.VISIBLE);
								if (isMarketHouse) {
									srl_center.setVisibility(View.GONE);
									srl_center.setRefreshing(false);
								} else {
									srl_center_rent.setVisibility(View.GONE);
									srl_center_rent.setRefreshing(false);
								}

							}
						} else {
							ErrorInfo errorInfo = (ErrorInfo) obj;
							ToastUtil.show(getActivity(),
									errorInfo.getMessage());
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_chuzu:// 出租
			// Switching tabs swaps which layout is visible, sets the flag before getData reads it,
			// restyles both labels, then reloads and sets the tab-specific empty-tip text.
			srl_center.setVisibility(View.GONE);
			srl_center_rent.setVisibility(View.VISIBLE);
			isMarketHouse = false;
			tv_chuzu.setBackgroundResource(R.drawable.selector_city_bg_right_detail);
			tv_chuzu.setTextColor(getResources().getColor(com.fytlib.R.color.white));

			// A resource id of 0 removes the background from the tab that is no longer selected.
			tv_chushou.setBackgroundResource(0);
			tv_chushou
					.setTextColor(getResources().getColor(com.fytlib.R.color.gray));
			getData(isMarketHouse);
			tv_chu_tip.setText("\u60a8\u5c1a\u672a\u53d1\u5e03\u51fa\u79df\u623f\u6e90");
			break;

		case R.id.tv_chushou:// 出售
			srl_center.setVisibility(View.VISIBLE);
			srl_center_rent.setVisibility(View.GONE);
			isMarketHouse = true;
			tv_chushou.setBackgroundResource(R.drawable.selector_city_bg_left_detail);
			tv_chushou.setTextColor(getResources().getColor(com.fytlib.R.color.white));

			tv_chuzu.setBackgroundResource(0);
			tv_chuzu.setTextColor(getResources().getColor(com.fytlib.R.color.gray));
			getData(isMarketHouse);
			tv_chu_tip.setText("\u60a8\u5c1a\u672a\u53d1\u5e03\u51fa\u552e\u623f\u6e90");
			break;

		case R.id.imgSlideBtn:
			InputMethodManager im = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard of the focused view, if there is one, before asking the host
			// activity to show its left panel. The cast requires the host to be an Activity_main.
			if (getActivity().getCurrentFocus() != null) {
				im.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			Activity_main mainAty = (Activity_main) getActivity();
			mainAty.showLeft();
			break;

		case R.id.tv_submit:// 发布房源
			Intent intent = new Intent(getActivity(), FabuActivity.class);
			// Passes only the current flag and no "house" extra, unlike the item clicks.
			intent.putExtra("isMarketHouse", isMarketHouse);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Renders one row per HouseInfo from the list it was given. isEdit controls whether each row's
	 * delete button is visible, and listenner receives the position when that button is tapped.
	 */
	public class AdapterHouseInfo extends BaseAdapter {
		private Context context;
		private ArrayList<HouseInfo> houseList;
		public boolean isEdit = false;
		public com.aldelix.fytperson.adapters.AdapterHouseInfo.onClickDelListenner listenner;

		private ViewHolder viewHolder;

		public AdapterHouseInfo(Context context, ArrayList<HouseInfo> houseList) {
			super();
			this.context = context;
			this.houseList = houseList;

			isEdit = false;

		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return houseList == null ? 0 : houseList.size();
		}

		@Override
		public Object getItem(int position) {
			return houseList == null ? position : houseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Base price text size in sp. The shorter price strings below use PRICETEXT_SIZE + 3,
		 * which is 22 sp.
		 */
		private final byte PRICETEXT_SIZE = 19;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Usual view-holder reuse: a new row inflates its layout and stores its looked-up
			// child views in the tag, and a recycled row reads them back.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.houseinfoitem_new, null);
				viewHolder = new ViewHolder();

				viewHolder.tvDistance = (TextView) convertView
						.findViewById(R.id.tvDistance);

				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvNameItem);
				viewHolder.ll_info = (RelativeLayout) convertView
						.findViewById(R.id.ll_info);// 控制背景
				// 左上角的帖子类型
				viewHolder.tvFirstItem = (TextView) convertView
						.findViewById(R.id.tvFirstItem);
				viewHolder.tvSecondItem = (TextView) convertView
						.findViewById(R.id.tvSecondItem);
				viewHolder.tvThirdItem = (TextView) convertView
						.findViewById(R.id.tvThirdItem);

				viewHolder.tvPriceItem = (TextView) convertView
						.findViewById(R.id.tvPriceItem);// 总价
				viewHolder.tv_price_unit = (TextView) convertView
						.findViewById(R.id.tv_price_unit);// 单位
				viewHolder.tvDistrictItem = (TextView) convertView
						.findViewById(R.id.tvDistriceItem);// 区域
				viewHolder.tvCommiItem = (TextView) convertView
						.findViewById(R.id.commiInfo);// 小区名

				viewHolder.tvHosueScaleItem = (TextView) convertView
						.findViewById(R.id.tvscaleInfo);// 面积
				viewHolder.tv_tupian = (TextView) convertView
						.findViewById(R.id.tv_tupian);// 图片数量
				viewHolder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);// 行政区地址
				viewHolder.tv_br = (TextView) convertView
						.findViewById(R.id.tv_br);// 室厅
				viewHolder.tv_jiange = (TextView) convertView
						.findViewById(R.id.tv_jiange);// 间隔
				viewHolder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);// 几分钟以前
				viewHolder.tvLastRefresh = (TextView) convertView
						.findViewById(R.id.lastRefreshInfo);
				viewHolder.btnDeleteItem = (ImageButton) convertView
						.findViewById(R.id.itemDeleltebtn);

				viewHolder.btnDeleteItem
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								System.out.println("\u70b9\u51fb\u4e86button");
								listenner.delItem(position);
							}
						});
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 隐藏左上角图标和图片数量
			viewHolder.tv_tupian.setVisibility(View.GONE);
			viewHolder.tvDistance.setVisibility(View.GONE);
			viewHolder.tvFirstItem.setVisibility(View.GONE);// 拍照
			viewHolder.tvSecondItem.setVisibility(View.GONE);// 个人房源
			viewHolder.tvThirdItem.setVisibility(View.GONE);// VIP
			if (isEdit) {
				viewHolder.btnDeleteItem.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btnDeleteItem.setVisibility(View.GONE);
			}

			final HouseInfo houseItem = houseList.get(position);
			viewHolder.tvTitle.setText(houseItem.getHa());
			// The room suffix switches to a second form when getPropTyp equals a fixed string. For
			// br=3 and lr=2 the text is "3" plus that suffix plus "2" plus the hall suffix. For
			// br=0 and lr=0 it stays empty.
			String jianOrshi = "\u5ba4";
			if (houseItem.getPropTyp().equals("\u529e\u516c")) {
				jianOrshi = "\u95f4";
			}
			String br = "";
			if (houseItem.getBr() != 0) {
				br += houseItem.getBr() + jianOrshi;
				if (houseItem.getLr() != 0) {
					br += houseItem.getLr() + "\u5385";
				}
			} else {
				if (houseItem.getLr() != 0) {
					br += houseItem.getLr() + "\u5385";
				}

			}
			viewHolder.tv_br.setText(br);

			// The separator is hidden when there is no room text to separate.
			if (Util.isEmpty(br)) {
				viewHolder.tv_jiange.setVisibility(View.GONE);
			} else {
				viewHolder.tv_jiange.setVisibility(View.VISIBLE);
			}

			if (Util.notEmpty(houseItem.refreshTime)) {
				// 计算刷新时间和当前时间间隔
				Calendar refreshDate = GeneralToolkit.getCalendarFromDateTimeStr(
						houseItem.refreshTime, null);
				String timeFromNow = StringToolkit.getDateDistanceStr(
						refreshDate, "-");
				viewHolder.tv_date.setText(timeFromNow);
			}
			viewHolder.tv_date.setVisibility(View.GONE);
			// 行政区
			viewHolder.tvDistrictItem.setText(houseItem.getDist());
			// 小区名字
			String title = houseItem.getHaName();
			if (Util.isEmpty(title)) {
				title = houseItem.getStreet();
			}
			if (Util.notEmpty(title)) {
				viewHolder.tvCommiItem.setText(title);// 小区名
			}

			// 面积 用来收索
			String strRawScale = String.valueOf(houseItem.getBldgArea());
			String[] strScale = StringToolkit.spliteText(strRawScale, ".");
			String scaleString = strScale[0] + "\u33a1";
			viewHolder.tvHosueScaleItem.setText(String.valueOf(scaleString));

			// 两种显示方式

			if (isMarketHouse) {
				// 出售价格，用来收索时判断（总价）
				String[] strRawTotPrice = StringToolkit.spliteText(
						String.valueOf(houseItem.getPrice()), ".");
				// Sale prices get a 10 px left padding and a yellow background, while rent prices
				// get no padding and a green one.
				viewHolder.tvPriceItem.setPadding(10, 0, 0, 0);
				String totPriceString = Mylayout.stringFormat(strRawTotPrice[0]);
				viewHolder.tvPriceItem.setText(totPriceString);
				viewHolder.tv_price_unit.setText(houseItem.getPriceUnit());
				viewHolder.ll_info.setBackgroundResource(R.drawable.circle_yellow);
				// Text size shrinks as the formatted price gets longer. More than 7 chars gives 16
				// sp, 7 gives 17, 6 gives 19, 5 gives 21, and 2 to 4 give 22. A length of 0 or 1
				// sets nothing, so the row keeps its previous size.
				int size = totPriceString.length();
				if (size > 7) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							16);
				} else if (size > 6) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							17);
				} else if (size > 5) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							19);
				} else if (size > 4) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							21);
				} else if (size > 3) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				} else if (size > 2) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				} else if (size > 1) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				}
			} else {
				// 出租价格.
				String priceString = Mylayout
						.stringFormat(StringToolkit.spliteText(
								String.valueOf(houseItem.getPrice()), ".")[0]);
				// Same size ladder as the sale branch, applied to the rent price string.
				viewHolder.tvPriceItem.setPadding(0, 0, 0, 0);
				viewHolder.tvPriceItem.setText(priceString);
				viewHolder.tv_price_unit.setText(houseItem.getPriceUnit());
				viewHolder.ll_info.setBackgroundResource(R.drawable.circle_green);
				int size = priceString.length();
				if (size > 7) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							16);
				} else if (size > 6) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							17);
				} else if (size > 5) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							19);
				} else if (size > 4) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							21);
				} else if (size > 3) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				} else if (size > 2) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				} else if (size > 1) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							PRICETEXT_SIZE + 3);
				}

			}

			String pic;
			int count = houseItem.imageCount;
			// Zero images gets a fixed label. Otherwise the label is the count plus a suffix, so 3
			// gives "3" followed by it.
			if (count == 0) {
				pic = "\u65e0\u56fe";
			} else {
				pic = count + "\u56fe";
			}
			viewHolder.tv_tupian.setText(pic);

			// The address is the district, street and street number joined with no separator. The
			// address view is shown only when the result is non-empty.
			String address = houseItem.getDist() + houseItem.getStreet()
					+ houseItem.getStno();
			// 地址的显示与否
			if (Util.notEmpty(address)) {
				viewHolder.tv_address.setVisibility(View.VISIBLE);
				viewHolder.tv_address.setText(address);
			} else {
				viewHolder.tv_address.setVisibility(View.GONE);
			}
			// The first corner badge is shown only for items that have at least one image.
			if (houseItem.imageCount > 0) {
				viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
			}

			// The second corner badge is shown only when getOffer equals a fixed string.
			if (Util.notEmpty(houseItem.getOffer())
					&& houseItem.getOffer().equals("\u4e2a\u4eba")) {

				viewHolder.tvSecondItem.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		public ArrayList<HouseInfo> getList() {
			// Returns the adapter's own list, not a copy, so changes made through it show up after
			// notifyDataSetChanged.
			return houseList;
		}

		public void replaceList(ArrayList<HouseInfo> list) {
			// Copies list into the adapter's list in place. Passing the adapter's own list leaves
			// it empty, because clear runs before addAll.
			houseList.clear();
			houseList.addAll(list);
			notifyDataSetChanged();
		}

		/**
		 * Caches one row's child views so that binding a recycled row avoids repeated findViewById
		 * calls.
		 */
		class ViewHolder {

			TextView tvTitle;

			RelativeLayout ll_info;// 可变背景
			TextView tv_tupian;
			TextView tv_address;
			TextView tv_br;// 室厅
			TextView tv_jiange;// 间隔
			TextView tv_date;

			TextView tvFirstItem;// 拍照
			TextView tvSecondItem;// 个人房源
			TextView tvThirdItem;// VIP

			TextView tvPriceItem;// 动态显示总价/每平?
			TextView tv_price_unit;
			TextView tvDistrictItem;// 所属区域
			TextView tvCommiItem;// 所属小区

			TextView tvHosueScaleItem;// 面积
			TextView tvDistance;
			TextView tvLastRefresh;// 最近刷新
			ImageButton btnDeleteItem;// 删除item
		}
	}
}
