/*
 * A Fragment that shows the signed-in user's property list for quick evaluation. onCreateView
 * binds the views, fills the list at once from the ACache entry "QList" if one exists, and wires
 * row taps and a footer "more" button. onResume and pull-to-refresh call requestData, whose
 * network callback hands the reply to updateView. updateView replaces lvlist in place, caches it
 * under "QList" and shows or removes the footer. Paging keeps page at 1 and widens pagesize
 * instead, so each reply carries every row loaded so far. Signed-out users get fixed default texts
 * and a login prompt instead of the list.
 */
package com.aldelix.fytperson.evaluate;

import static com.aldelix.fytperson.util.Util.checkNetwork;
import static com.aldelix.fytperson.util.Util.getAppKey;
import static com.aldelix.fytperson.util.Util.isEmpty;
import static com.aldelix.fytperson.util.Util.pareFloat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.login.LoginActivity;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.EstateListInfo;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.network.Network.RequestID;
import cn.ixrelia.creprice.basic.entity.ACache;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 房产列表
 * 
 */
@SuppressLint("NewApi")
public class QuickActivity extends Fragment implements OnClickListener  {

	/**
	 * Adapter over lvlist. It renders whatever lvlist holds after notifyDataSetChanged is called.
	 */
	private EstateListAdapter eListAdapter;
	private ListView lv_quick; // 房产列表
	private LinearLayout ll_nodata, ll_nodata_fjgj;
	private TextView tv_all;
	public SwipeRefreshLayout srl_center;
	private TextView tv_has_evaluate;
	private TextView tv_allow_add;
	private TextView tv_quick_add;
	private ImageView tv_quick_add_big;
	private TextView tv_quick_add_title;
	private TextView tv_login;
	private TextView tv_nodata_ld;
	private LinearLayout ll_allow;
	private ImageButton btnSlide;
	/**
	 * The same instance is handed to the adapter and read by the row click handler, so it is only
	 * ever changed in place with clear/addAll, never reassigned after setup.
	 */
	private ArrayList<EstateInfo> lvlist;
	/**
	 * Rows requested per call. It starts at 20, grows by realpagesize on each load-more (20, 40,
	 * 60) and is reset to 20 only by doRefresh, not by onResume.
	 */
	private int pagesize = 20;
	private final int realpagesize = 20;
	/**
	 * Only compared with 1 to decide whether the "共N套房产" total is written.
	 */
	private int pagecount = 1;
	/**
	 * Sent as pageindex. Set to 1 on refresh and resume.
	 */
	private int page = 1;

	/**
	 * Holds the evaluated count (ypgcs) and the remaining quota (hktjts) shown in the header
	 * texts.
	 */
	public Data data;

	/**
	 * Builds the screen, then shows cached rows if any. A network load is not started here, only
	 * the refresh spinner. Any exception is logged, and the view is returned as far as it got, or
	 * null if inflation failed.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;

		try {
			view = inflater.inflate(R.layout.activity_quick, null);
			data = new Data(getActivity());

			// Must run before the listeners and texts below, since it assigns every view field
			// they use.
			getView(view);
			
			btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);
			btnSlide.setOnClickListener(this);
			setListener();
			SpannableStringBuilder style = new SpannableStringBuilder("已有账号？点这里登录");
			ForegroundColorSpan orangeSpan = new ForegroundColorSpan(
					getResources().getColor(com.fytlib.R.color.orange));
			// The end index is exclusive, so 6..8 colours the two characters at indices 6 and 7
			// ("这里") orange.
			style.setSpan(orangeSpan, 6, 8,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_login.setText(style);
			srl_center.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh() {
					doRefresh();
				}
			});
			// The spinner stays on until cached rows are found below or a network reply arrives.
			srl_center.setRefreshing(true);
			if (data.getYpgcs() == 0)
				tv_has_evaluate.setText("还未评估过房产");
			else
				tv_has_evaluate.setText("已评估" + data.getYpgcs() + "次");
			// A negative quota is clamped, e.g. hktjts -2 gives "还可添加0套".
			tv_allow_add.setText("还可添加"
					+ (data.getHktjts() > 0 ? data.getHktjts() : 0) + "套");
			lvlist = new ArrayList<EstateInfo>();
			ArrayList<EstateInfo> QList = null;
			// ACache.cache is a static that may be null. A list stored by an earlier updateView is
			// shown at once and stops the spinner.
			if (ACache.cache != null)
				QList = (ArrayList<EstateInfo>) (ACache.cache
						.getAsObject("QList"));
			if (!Util.isListEmpty(QList)) {
				lvlist.addAll(QList);
				srl_center.setRefreshing(false);
			}
			
			tv_all.setVisibility(View.GONE);
			ll_allow.setVisibility(View.GONE);
			tv_nodata_ld.setVisibility(View.GONE);
			ll_nodata_fjgj.setVisibility(View.VISIBLE);
			eListAdapter = new EstateListAdapter(getActivity(), lvlist, 0);
			lv_quick.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The footer added below sits after the adapter rows, so tapping it gives
					// position == lvlist.size(); this return ignores that tap.
					if (position >= lvlist.size())
						return;
					EstateInfo eInfo = lvlist.get(position);

					// zpflag 1 opens the finished evaluation. Any other value opens
					// AddEstateActivity with "buchong" true to complete the record.
					if (eInfo.getZpflag() == 1) {
						Intent intent = new Intent(getActivity(),
								EstateInfoActivity.class);
						intent.putExtra("estateInfo", eInfo);
						startActivityForResult(intent, 0);
					} else {
						Intent intent = new Intent(getActivity(),
								AddEstateActivity.class);
						// Three cases: a term with an empty hacode sends result 2 and no id; a
						// term with a hacode sets the id and sends result 1; no term sends a blank
						// HaInfo, result 2 and no ptype.
						if (eInfo.getTerm() != null
								&& isEmpty(eInfo.getTerm().getHacode())) {
							HaInfo info = new HaInfo();
							String gps = eInfo.getTerm().getGps();
							if (gps != null) {
								// Expects "first,second", e.g. "113.2,23.1" sets longitude 113.2
								// and latitude 23.1. Any other number of parts leaves both unset.
								String[] gpsarr = gps.split(",");
								if (gpsarr.length == 2) {
									info.setLongitude(pareFloat(gpsarr[0]));
									info.setLatitude(pareFloat(gpsarr[1]));
								}
							}
							// Falls back to the estate name when no location text is stored. The
							// same text is then used for both address and name.
							String tmp = eInfo.getTerm().getLocation();
							if (isEmpty(tmp))
								tmp = eInfo.getTerm().getHaname();
							info.setAddress(tmp);
							info.setName(tmp);
							info.setCitycode(eInfo.getTerm().getCity());
							intent.putExtra("ha", info);
							intent.putExtra("suitname", eInfo.getSuitname());
							intent.putExtra("buchong", true);
							intent.putExtra("suitcode", eInfo.getSuitcode());
							intent.putExtra("result", 2);
							intent.putExtra("estateInfo", eInfo);
							intent.putExtra("ptype", eInfo.getTerm()
									.getProptype());
							startActivity(intent);
						} else if (eInfo.getTerm() != null) {
							HaInfo info = new HaInfo();
							String gps = eInfo.getTerm().getGps();
							if (gps != null) {
								String[] gpsarr = gps.split(",");
								if (gpsarr.length == 2) {
									info.setLongitude(pareFloat(gpsarr[0]));
									info.setLatitude(pareFloat(gpsarr[1]));
								}
							}
							info.setId(eInfo.getTerm().getHacode());
							String tmp = eInfo.getTerm().getLocation();
							if (isEmpty(tmp))
								tmp = eInfo.getTerm().getHaname();
							info.setAddress(tmp);
							// Unlike the branch above, the name here is always haname, while the
							// address may be the location.
							info.setName(eInfo.getTerm().getHaname());
							intent.putExtra("ha", info);
							info.setCitycode(eInfo.getTerm().getCity());
							intent.putExtra("buchong", true);
							intent.putExtra("suitname", eInfo.getSuitname());
							intent.putExtra("suitcode", eInfo.getSuitcode());
							intent.putExtra("estateInfo", eInfo);
							intent.putExtra("result", 1);
							intent.putExtra("ptype", eInfo.getTerm()
									.getProptype());
							startActivity(intent);
						} else {
							HaInfo info = new HaInfo();
							intent.putExtra("ha", info);
							intent.putExtra("buchong", true);
							intent.putExtra("suitname", eInfo.getSuitname());
							intent.putExtra("estateInfo", eInfo);
							intent.putExtra("suitcode", eInfo.getSuitcode());
							intent.putExtra("result", 2);
							startActivity(intent);
						}
					}
				}
			});

			// The footer is added before setAdapter and holds the "more" button. The button stays
			// hidden until updateView finds that more rows exist.
			mFooterView = LayoutInflater.from(getActivity()).inflate(
					R.layout.loading_list_view_footer, null);

			lv_quick.addFooterView(mFooterView);

			mMoreBtnView = (Button) mFooterView
					.findViewById(R.id.loading_list_footer_id_more_btn);
			if (mMoreBtnView != null)
				mMoreBtnView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						loadMore();
					}
				});

			mMoreBtnView.setVisibility(View.INVISIBLE);
			lv_quick.setAdapter(eListAdapter);

			CityInfo cityInfo = SharedPreferencesUtil
					.getSelectCityInfo(getActivity());
			// With no chosen city, or a city whose jm is empty, the city picker is opened over
			// this screen.
			if (cityInfo == null || isEmpty(cityInfo.getJm())) {
				NextActivity(CityListActivity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return view;
	}

	// Next Activity Class
	public void NextActivity(Class<?> targetActivityClass) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), targetActivityClass);
		startActivity(intent);
		// Swaps the default activity transition for a fade.
		getActivity().overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * An overload taking a View; it differs from Fragment.getView(), which takes no arguments.
	 */
	void getView(View view) {
		tv_nodata_ld = (TextView) view.findViewById(R.id.tv_nodata_ld);
		ll_nodata_fjgj = (LinearLayout) view
				.findViewById(R.id.ll_nodata_fjgj);
		
		lv_quick = (ListView) view.findViewById(R.id.lv_quick); // 房产列表
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		ll_allow = (LinearLayout) view.findViewById(R.id.ll_allow);
		tv_has_evaluate = (TextView) view.findViewById(R.id.tv_has_evaluate);
		ll_nodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
		tv_allow_add = (TextView) view.findViewById(R.id.tv_allow_add);
		tv_quick_add = (TextView) view.findViewById(R.id.tv_quick_add);
		tv_quick_add_big = (ImageView) view.findViewById(R.id.tv_quick_add_big);
		tv_quick_add_title = (TextView) view
				.findViewById(R.id.tv_quick_add_title);

		tv_login = (TextView) view.findViewById(R.id.tv_login);
		srl_center = (SwipeRefreshLayout) view.findViewById(R.id.srl_center);
		// The colours alternate through the four entries while the refresh spinner runs.
		if (srl_center != null) { // 设置下拉动画颜色
			srl_center.setColorSchemeResources(com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background, com.fytlib.R.color.red_bg,
					com.fytlib.R.color.background);
		}
	}

	void setListener() {
		tv_quick_add.setOnClickListener(this);
		tv_quick_add_big.setOnClickListener(this);
		tv_login.setOnClickListener(this);
	}

	// 刷新
	void doRefresh() {
		// When offline, a toast is shown and the spinner started by the swipe gesture is stopped.
		if (!checkNetwork(getActivity())) {
			ToastUtil.show(R.string.no_active_network);
			srl_center.setRefreshing(false);
		} else {
			srl_center.setRefreshing(true);
			// Drops any widening from load-more so the reply holds only the first 20 rows.
			pagesize = 20;
			page = 1;
			pagecount = 1;
			// showOrHideFooterView(false) detaches the footer, so it is re-attached here before
			// new data may need it.
			if (lv_quick.getFooterViewsCount() == 0)
				lv_quick.addFooterView(mFooterView);
			requestData();
		}
	}

	private View mFooterView = null;
	private Button mMoreBtnView = null;

	/**
	 * true shows the spinner and hides the button while a request runs. false restores the button.
	 */
	private void showLoadingMore(boolean active) {
		if (active) {
			srl_center.setRefreshing(true);
			mMoreBtnView.setVisibility(View.INVISIBLE);
		} else {
			srl_center.setRefreshing(false);
			mMoreBtnView.setVisibility(View.VISIBLE);
		}
	}

	// load more data
	private void loadMore() {
		try {
			if (!checkNetwork(getActivity())) {
				ToastUtil.show(R.string.no_active_network);
				srl_center.setRefreshing(false);
			} else {
				showLoadingMore(true);
				// e.g. from 20 to 40 with page unchanged, so the reply is the first 40 rows and
				// updateView replaces the whole list with them.
				pagesize += realpagesize;
				requestData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * false both hides and detaches the footer. true only makes it visible, so it relies on the
	 * footer still being attached.
	 */
	private void showOrHideFooterView(boolean flag) {
		if (flag) {
			mFooterView.setVisibility(View.VISIBLE);
			mMoreBtnView.setVisibility(View.VISIBLE);
		} else {
			mFooterView.setVisibility(View.GONE);
			lv_quick.removeFooterView(mFooterView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Offline: nothing is requested, and the list stays shown if it already holds rows.
			if (!checkNetwork(getActivity())) {
				try {
					if (lvlist.size() > 0) {
						srl_center.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
			} else {
				if (AccountManager.getInstance(getActivity()).isLogin()) {
					tv_login.setVisibility(View.INVISIBLE);
					if (checkNetwork(getActivity())) {
						// Reloads the first page with the current pagesize, so rows added by
						// load-more are fetched again on return.
						page = 1;
						pagecount = 1;
						if (lv_quick.getFooterViewsCount() == 0)
							lv_quick.addFooterView(mFooterView);
						requestData();
						srl_center.setVisibility(View.VISIBLE);
					}
				} else {
					// Signed out: header texts fall back to defaults with a fixed quota of 5, and
					// the list is replaced by the empty panel.
					tv_has_evaluate.setText("还未评估过房产");
					tv_all.setText("");
					tv_allow_add.setText("还可添加5套");
					tv_login.setVisibility(View.VISIBLE);
					ll_nodata.setVisibility(View.VISIBLE);
					srl_center.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 获取房产列表
	 */
	private void requestData() {
		try {
			// Checked again here because doRefresh and loadMore reach this without their own login
			// check.
			if (!AccountManager.getInstance(getActivity()).isLogin()) {
				tv_all.setText("");
				ll_nodata.setVisibility(View.VISIBLE);
				srl_center.setVisibility(View.GONE);
			} else {
				RequestParams params = new RequestParams();
				params.put("apiKey", getAppKey());
				// ptype is sent only when the build's client is not lvdi.
				if (Constants.app_client != Constants.client.lvdi)
					params.put("ptype", "client");
				params.put("mgtflag", 1);
				params.put("pagesize", pagesize);
				params.put("pageindex", page);
				// A random integer from 0 to 9999 is added to every request.
				params.put("random", (int) (Math.random() * 10000));
				params.put("buyuid", AccountManager.getInstance(getActivity())
						.getUserInfo().getUid());
				Network.getData(params, RequestID.quick_evaluate,
						new Network.IDataListener() {
							@Override
							public void onAchieved(Object obj) {
								// A null reply shows the empty panel and detaches the footer. A
								// non-null reply goes to updateView, with its valid count as the
								// total.
								EstateListInfo info = (EstateListInfo) obj;
								if (info != null) {
									if (pagecount == 1) {
										tv_all.setText("共" + info.getValid()
												+ "套房产");
									}
									updateView(info, info.getValid());
									srl_center.setRefreshing(false);
								} else {
									showOrHideFooterView(false);
									tv_all.setText("");
									ll_nodata.setVisibility(View.VISIBLE);
									srl_center.setVisibility(View.GONE);
									srl_center.setRefreshing(false);
								}
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			srl_center.setRefreshing(false);
		}
	}

	/**
	 * allsieze is the server's total row count, while elistinfo carries the rows returned for the
	 * current pagesize.
	 */
	private void updateView(Object obj, int allsieze) {
		try {
			EstateListInfo elistinfo = (EstateListInfo) obj;
			ArrayList<EstateInfo> QList = new ArrayList<EstateInfo>();
			// Any reply with valid 0 or less takes the empty branch, even if it carries rows.
			if (elistinfo != null && elistinfo.getValid() > 0) {
				data.setYpgts(elistinfo.getYpgts());
				// Remaining quota is suits minus count, e.g. suits 5 and count 3 give "还可添加2套".
				data.setHktjts(elistinfo.getSuits() - elistinfo.getCount());
				tv_allow_add.setText("还可添加"
						+ (data.getHktjts() > 0 ? data.getHktjts() : 0) + "套");
				QList.addAll(elistinfo.getEstateinfolist());
				// The footer stays while fewer rows are loaded than exist, e.g. 40 of 57 keeps it
				// and 57 of 57 removes it.
				if (QList.size() < allsieze)
					showOrHideFooterView(true);
				else
					showOrHideFooterView(false);
				lvlist.clear();
				lvlist.addAll(QList);
				eListAdapter.notifyDataSetChanged();
				// Stored so the next onCreateView can show these rows before the network replies.
				if (ACache.cache != null)
					ACache.cache.put("QList", QList);
				srl_center.setRefreshing(false);
				srl_center.setVisibility(View.VISIBLE);
				ll_nodata.setVisibility(View.GONE);
			} else {
				// Clears the cache so a later onCreateView shows no stale rows.
				if (ACache.cache != null)
					ACache.cache.put("QList", (ArrayList<EstateInfo>) null);
				lvlist.clear();
				eListAdapter.notifyDataSetChanged();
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
	 * Signed in only: fetches the user's info and passes the raw reply text to updataSuits.
	 */
	void requestSuits() {
		try {
			if (AccountManager.getInstance(getActivity()).isLogin()) {
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				params.put("uid", AccountManager.getInstance(getActivity())
						.getUserInfo().getUid());
				Network.getData(params, RequestID.getuserinfo_php,
						new Network.IDataListener() {
							@Override
							public void onAchieved(Object obj) {
								updataSuits(obj);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Parses a reply of the form "result=x|y". For example, "1=3|7" gives result 1 and pgs 7, and
	 * shows "已评估7次". Any other shape leaves result -1 and the text unchanged.
	 */
	private void updataSuits(Object obj) {
		try {
			int result = -1, pgs = 0;
			// This local shadows the field, which is why the field is reached through this.data
			// below.
			String data = (String) obj;
			if (data != null) {
				String[] a = data.trim().split("=");
				if (a != null && a.length == 2) {
					result = Integer.parseInt(a[0]);
					String[] b = a[1].split("\\|");
					if (b != null && b.length == 2)
						pgs = Integer.parseInt(b[1]);
				}
				if (result == 1) {
					this.data.setYpgcs(pgs);
					if (pgs == 0)
						tv_has_evaluate.setText("还未评估过房产");
					else
						tv_has_evaluate.setText("已评估" + this.data.getYpgcs()
								+ "次");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Same reply format, but it takes the first part after "=". For example, "1=3|7" with size 5
	 * shows 5-3=2; a pgs above size shows 0. A null reply throws inside the try and is only
	 * logged.
	 */
	private void updataSuits(Object obj, int size) {
		try {
			String data = (String) obj;
			String[] a = data.trim().split("=");
			int result = -1, pgs = 0;
			if (a != null && a.length == 2) {
				result = Integer.parseInt(a[0]);
				String[] b = a[1].split("\\|");
				if (b != null && b.length == 2)
					pgs = Integer.parseInt(b[0]);
			}
			if (result == 1) {
				tv_allow_add.setText("还可添加"
						+ (size - pgs > 0 ? size - pgs : 0) + "套");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Both add controls open SearchActivity with request code 100. Login opens LoginActivity with
	 * 101. Both need a network.
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.tv_quick_add:
			case R.id.tv_quick_add_big:
				if (!checkNetwork(getActivity())) {
					ToastUtil.show(R.string.no_active_network);
				} else {
					Intent intent = new Intent(getActivity(),
							SearchActivity.class);
					startActivityForResult(intent, 100);
				}
				break;
			case R.id.tv_login:
				if (!checkNetwork(getActivity())) {
					ToastUtil.show(R.string.no_active_network);
				} else {
					Intent intent1 = new Intent(getActivity(),
							LoginActivity.class);
					startActivityForResult(intent1, 101);
				}
				break;
			case R.id.imgSlideBtn:
				InputMethodManager im = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view has focus, since its window token comes
				// from that view.
				if (getActivity().getCurrentFocus() != null) {
					im.hideSoftInputFromWindow(getActivity().getCurrentFocus()
							.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Assumes the host activity is Activity_main. Any other host throws a
				// ClassCastException, which is only logged.
				Activity_main activity_main = (Activity_main) getActivity();
				activity_main.showLeft();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
}
