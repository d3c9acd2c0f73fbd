/*
 * Shows one saved property, passed in as the "estateInfo" extra, with its sale and rent evaluation
 * results, nearby market price figures and two history lists, and offers delete, add-to-management
 * and approval-request actions. initView seeds the shared `data.getHQList()` map with a clone
 * keyed by suitcode, fills the views, then starts several network calls. requestInfoData fetches
 * coordinates, the requestHQData/updateView pair fetches market prices, and doGetLastLog fetches
 * the latest evaluation records; each writes its results back into that map entry, which the click
 * handlers later read. The market chain does the sale figure first and then the rent figure,
 * widening its search from the ha id to 500 m to 1000 m, and tracks its place in the `pSecFlg` and
 * `distance` fields. doUpdatePG sets `value` and `curvalue`, which the management action and its
 * dialog depend on.
 */
package com.aldelix.fytperson.evaluate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.BasicInfo;
import com.aldelix.fytperson.entity.DetailHaEntity;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.parse.BaseXmlParser;
import com.aldelix.fytperson.parse.HousingInfoDetailParser;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.widget.MultpleBlockTextView;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.belvetra.housekeeper.entity.HistoryListInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Util;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cz.msebera.android.httpclient.Header;

/**
 * Registers itself as the click listener for most views in initView and dispatches every click
 * through onClick by view id.
 */
public class EstateInfoActivity extends BasicActivity {

	private TextView tv_address, tv_mortgage, tv_mgtcycle, textDate, tv_manage,
			tv_add_manage, tv_title, tv_no_history, tv_xinpinggu;
	private ImageView iv_history, iv_manage, iv_map, iv_delete, iv_sale_hq,
			iv_rent_hq;
	private LinearLayout ll_manage_item, ll_yujing, ll_delete, ll_no_manage,
			ll_had_manage, ll_hangqing, ll_sale_pg, ll_rent_pg, ll_sale_hq,
			ll_rent_hq, ll_pinggu, ll_diver;
	private RelativeLayout rl_history, rl_delete, rl_manage, rl_sale_hq,
			rl_rent_hq;
	private TextView tv_sale, tv_lease;
	private SwipeRefreshLayout srl_lease, srl_sale;
	private ListView lv_sale, lv_lease;
	/**
	 * Whole part of `value`, used as the base for the mortgage or loan range check and as the
	 * price hint in the management dialog; for a sale price of 1,250,000 it is 125.
	 */
	private int curvalue;
	/**
	 * Sale price divided by 10000, set only by doUpdatePG when the price is non-zero; onClick
	 * refuses the management action while this is 0 or less.
	 */
	private float value;
	private LayoutInflater inflater;
	private HistoryListAdapter saleadapter, leaseadapter;
	/**
	 * Holds the last page set handed to updataView, which concatenates every page's history list
	 * into saleList or leaseList.
	 */
	private ArrayList<HistoryListInfo> allList;
	private ArrayList<EstateInfo> saleList, leaseList;
	// 1代表交易历史 2代表租赁历史
	private int flag = 1;
	/**
	 * Paging counters; the refresh listeners reset `page` and `pagecount` to 1, and doGetLastLog
	 * sends `page` as the page index.
	 */
	private int pagesize = 20, pagecount = 1;
	private int page = 1;
	private String suitcode;
	private TextView tv_dia_title, tv_dia_detail;
	private Button positiveButton, negativeButton;
	private EditText et_mgtcycle, et_mprice;
	// 二级行情点击标志
	private boolean pSecFlg = true;
	/**
	 * Search radius in metres for location-based market queries; updateView raises it from 500 to
	 * 1000 once, and it is set back to 500 when the sale step hands over to the rent step.
	 */
	private int distance = 500;
	// 11代表住宅
	private int ptype = 11;
	private View v_center_bottom;
	// 小区信息
	private MultpleBlockTextView textSizeInfo;
	private EstateInfo estateInfo;
	private HousingInfoDetailParser mHousingDetailParser;
	// 结果价格
	private TextView tv_sale_time_pg, tv_rent_time_pg, tv_sale_value_pg,
			tv_rent_value_pg, tv_sale_time_hq, tv_rent_time_hq,
			tv_sale_value_hq, tv_rent_value_hq, tv_rent_pg_nodata,
			tv_sale_pg_nodata, tv_sale_pg_nodata_hq, tv_rent_pg_nodata_hq;
	private TextView tv_rent_value_pg_cx, tv_sale_value_pg_cx;
	/**
	 * Market values without the unit suffix, filled by updateView and passed to the market screen
	 * by goHangQing; they stay null until a value has been found.
	 */
	String sale_hq_value_nounit, rent_hq_value_nounit;
	private TextView tv_address_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_estate_info);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs from the base activity's setup. A missing "estateInfo" extra or term makes the first
	 * lines throw, and the catch at the end then leaves the rest of the screen unfilled.
	 */
	@Override
	public void initView() {

		try {
			estateInfo = (EstateInfo) this.getIntent().getSerializableExtra(
					"estateInfo");
			this.suitcode = estateInfo.getSuitcode();
			this.ptype = estateInfo.getTerm().getProptype();
			tv_title = (TextView) findViewById(R.id.tv_title);
			// Every later `data.getHQList().get(suitcode)` call assumes this entry exists; it is
			// stored as a clone, so fields written into it later (gps, evaluation results, market
			// labels) do not change `estateInfo` itself.
			if (this.data.getHQList().get(this.estateInfo.getSuitcode()) == null) {
				this.data.getHQList().put(this.estateInfo.getSuitcode(),
						this.estateInfo.clone());
			}
			ll_pinggu = (LinearLayout) findViewById(R.id.ll_pinggu);
			tv_address_title = (TextView) findViewById(R.id.tv_address_title);
			iv_map = (ImageView) findViewById(R.id.iv_map);
			rl_sale_hq = (RelativeLayout) findViewById(R.id.rl_sale_hq);
			rl_rent_hq = (RelativeLayout) findViewById(R.id.rl_rent_hq);
			v_center_bottom = findViewById(R.id.v_center_bottom);
			this.iv_map.setOnClickListener(this);
			this.ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
			ll_sale_pg = (LinearLayout) findViewById(R.id.ll_sale_pg);
			this.ll_delete.setOnClickListener(this);
			this.ll_no_manage = (LinearLayout) findViewById(R.id.ll_no_manage);
			ll_rent_pg = (LinearLayout) findViewById(R.id.ll_rent_pg);
			ll_sale_hq = (LinearLayout) findViewById(R.id.ll_sale_hq);
			ll_rent_hq = (LinearLayout) findViewById(R.id.ll_rent_hq);
			ll_had_manage = (LinearLayout) findViewById(R.id.ll_had_manage);
			ll_diver = (LinearLayout) findViewById(R.id.ll_diver);
			ll_hangqing = (LinearLayout) findViewById(R.id.ll_hangqing);
			this.iv_history = (ImageView) findViewById(R.id.iv_history);
			this.iv_manage = (ImageView) findViewById(R.id.iv_manage);
			tv_mortgage = (TextView) findViewById(R.id.tv_mortgage);
			tv_mgtcycle = (TextView) findViewById(R.id.tv_mgtcycle);
			// 行情
			tv_sale_time_hq = (TextView) findViewById(R.id.tv_sale_time_hq);
			tv_rent_time_hq = (TextView) findViewById(R.id.tv_rent_time_hq);
			tv_sale_value_hq = (TextView) findViewById(R.id.tv_sale_value_hq);
			tv_rent_value_hq = (TextView) findViewById(R.id.tv_rent_value_hq);

			tv_sale_pg_nodata = (TextView) findViewById(R.id.tv_sale_pg_nodata);
			tv_rent_pg_nodata = (TextView) findViewById(R.id.tv_rent_pg_nodata);
			tv_rent_value_pg = (TextView) findViewById(R.id.tv_rent_value_pg);
			tv_rent_value_pg.setOnClickListener(this);

			this.rl_history = (RelativeLayout) findViewById(R.id.rl_history);
			this.rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
			this.rl_manage = (RelativeLayout) findViewById(R.id.rl_manage);
			ll_yujing = (LinearLayout) findViewById(R.id.ll_yujing);
			this.ll_yujing.setOnClickListener(this);
			this.rl_history.setOnClickListener(this);
			this.rl_delete.setOnClickListener(this);
			this.rl_manage.setOnClickListener(this);
			// 显示房价评估
			this.tv_sale_pg_nodata.setOnClickListener(this);
			this.tv_rent_pg_nodata.setOnClickListener(this);

			// 显示面积信息
			textSizeInfo = (MultpleBlockTextView) findViewById(R.id.detailText);
			textSizeInfo.setBackgrounds(new int[] { R.drawable.selector_multple_bg });
			textSizeInfo
					.setTextColors(new int[] { com.fytlib.R.color.default_text });
			textSizeInfo.setSubTextPadding(8, 4);
			textSizeInfo.setSubTextDistance(2, 3);
			textSizeInfo.setTexts(StringToolkit.getEstateSizeUIText(this,
					estateInfo));

			this.textDate = (TextView) findViewById(R.id.tv_addtime);
			iv_delete = (ImageView) findViewById(R.id.iv_delete);
			iv_sale_hq = (ImageView) findViewById(R.id.iv_sale_hq);
			iv_rent_hq = (ImageView) findViewById(R.id.iv_rent_hq);
			StringToolkit.setEditText(estateInfo.getAddtime(), textDate);
			mHousingDetailParser = new HousingInfoDetailParser();
			// Title falls back from the suit name to the ha name when there is an ha code,
			// otherwise to the term location and then to the ha name.
			if (isHa()) {
				if (!Util.isEmpty(estateInfo.getSuitname())) {
					tv_title.setText(estateInfo.getSuitname());
				} else {
					tv_title.setText(estateInfo.getTerm().getHaname());
				}
				if (Constants.app_client == Constants.client.lvdi)
					iv_map.setImageResource(R.drawable.ol_ha_ld);
				else if (Constants.app_client == Constants.client.jinzheng) {
					iv_map.setImageResource(R.drawable.ol_ha_jz);
				} else
					iv_map.setImageResource(R.drawable.ol_ha_jz);
			} else {
				if (!Util.isEmpty(estateInfo.getSuitname())) {
					tv_title.setText(estateInfo.getSuitname());
				} else {
					String tmp = estateInfo.getTerm().getLocation();
					if (Util.isEmpty(tmp)) {
						tmp = estateInfo.getTerm().getHaname();
					}
					tv_title.setText(tmp);
				}
				if (Constants.app_client == Constants.client.jinzheng)
					iv_map.setImageResource(R.drawable.ol_cur_jz);
				else
					iv_map.setImageResource(R.drawable.ol_cur);
			}
			tv_address = (TextView) findViewById(R.id.tv_address);
			// The address falls back from the term location to the cached entry's location and
			// then to the title text.
			String address = estateInfo.getTerm().getLocation();
			if (Util.isEmpty(address)) {
				String tmp = this.data.getHQList()
						.get(this.estateInfo.getSuitcode()).getTerm()
						.getLocation();
				if (Util.isEmpty(tmp)) {
					tv_address.setText(tv_title.getText());
				} else {
					tv_address.setText(tmp);
				}
			} else {
				tv_address.setText(address);
			}
			tv_sale_time_pg = (TextView) findViewById(R.id.tv_sale_time_pg);
			tv_rent_time_pg = (TextView) findViewById(R.id.tv_rent_time_pg);
			tv_sale_time_pg.setOnClickListener(this);
			tv_rent_time_pg.setOnClickListener(this);

			tv_sale_value_pg = (TextView) findViewById(R.id.tv_sale_value_pg);

			tv_sale_value_pg.setOnClickListener(this);
			tv_sale_pg_nodata_hq = (TextView) findViewById(R.id.tv_sale_pg_nodata_hq);
			tv_rent_pg_nodata_hq = (TextView) findViewById(R.id.tv_rent_pg_nodata_hq);
			ll_manage_item = (LinearLayout) this
					.findViewById(R.id.ll_manage_item);
			tv_sale_value_pg_cx = (TextView) findViewById(R.id.tv_sale_value_pg_cx);
			tv_rent_value_pg_cx = (TextView) findViewById(R.id.tv_rent_value_pg_cx);
			tv_sale_value_pg_cx.setOnClickListener(this);
			tv_rent_value_pg_cx.setOnClickListener(this);
			String lng = "";
			String lat = "";
			// Coordinates are expected as "lng,lat"; "121.47,31.23" gives lng "121.47" and lat
			// "31.23", while any other part count leaves both empty, which makes requestHQData
			// query by ha id only.
			String gps = estateInfo.getTerm().getGps();
			if (!Util.isEmpty(gps)) {
				String[] gpsarr = gps.split(",");
				if (gpsarr != null && gpsarr.length == 2) {
					lng = gpsarr[0];
					lat = gpsarr[1];
				}
			} else {
				if (!Util.isEmpty(this.data.getHQList()
						.get(this.estateInfo.getSuitcode()).getGps())) {
					String[] gpsarr = this.data.getHQList()
							.get(this.estateInfo.getSuitcode()).getGps()
							.split(",");
					if (gpsarr != null && gpsarr.length == 2) {
						lng = gpsarr[0];
						lat = gpsarr[1];
					}
				}

			}
			// For the lvdi client the market section is hidden with a no-permission message unless
			// the user has isHqzx; then no market request is sent from here.
			if (Constants.app_client == Constants.client.lvdi) {
				if (!AccountManager.getInstance(this).getUserInfo().isHqzx()) {
					ll_sale_hq.setVisibility(View.INVISIBLE);
					this.tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					tv_sale_pg_nodata_hq.setText("没有权限");
					ll_rent_hq.setVisibility(View.INVISIBLE);
					this.tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
					tv_rent_pg_nodata_hq.setText("没有权限");
					this.ll_diver.setVisibility(View.GONE);
					this.ll_hangqing.setVisibility(View.GONE);
				} else {
					// When the ha has no cached coordinates yet, a detail lookup is started. Its
					// success handler issues a second requestHQData with the coordinates it finds,
					// in addition to the call just below.
					if (isHa()) {
						if (Util.isEmpty(this.data.getHQList()
								.get(this.estateInfo.getSuitcode()).getGps())) {
							HaInfo haInfo = new HaInfo();
							haInfo.setCitycode(estateInfo.getTerm()
									.getCity());
							haInfo.setId(estateInfo.getTerm()
									.getHacode());
							if (Util.checkNetwork(this)) {
								this.requestInfoData(haInfo);
							}
						}
					}
					// Starts the market chain with the sale figure (flag 1); updateView moves on
					// to the rent figure (flag 2) itself.
					requestHQData(estateInfo.getTerm()
							.getHacode(), 1, lng, lat);

				}
			} else {
				if (isHa()) {
					if (Util.isEmpty(this.data.getHQList()
							.get(this.estateInfo.getSuitcode()).getGps())) {
						HaInfo haInfo = new HaInfo();
						haInfo.setCitycode(estateInfo.getTerm()
								.getCity());
						haInfo.setId(estateInfo.getTerm().getHacode());
						if (Util.checkNetwork(this)) {
							this.requestInfoData(haInfo);
						}
					}
				}
				requestHQData(estateInfo.getTerm()
						.getHacode(), 1, lng, lat);

			}
			// For the lvdi client, a user with neither isCsgj nor isZjpg gets no evaluation
			// section.
			if (Constants.app_client == Constants.client.lvdi) {
				if (!AccountManager.getInstance(this).getUserInfo().isCsgj()
						&& !AccountManager.getInstance(this).getUserInfo()
								.isZjpg()) {
					ll_pinggu.setVisibility(View.GONE);
					ll_diver.setVisibility(View.GONE);
				}

			}
			// An mgtflag of "1" hides the management entry and the warning row; getMgtflag must
			// not be null here, or the exception skips the remaining setup.
			if (estateInfo.getMgtflag().equals("1")) {
				ll_manage_item.setVisibility(View.GONE);
				ll_yujing.setVisibility(View.GONE);
			} else
				ll_manage_item.setVisibility(View.VISIBLE);
			// 管理按钮
			tv_manage = (TextView) findViewById(R.id.tv_manage);
			tv_add_manage = (TextView) findViewById(R.id.tv_add_manage);
			tv_manage.setOnClickListener(this);
			tv_add_manage.setOnClickListener(this);
			tv_xinpinggu = (TextView) findViewById(R.id.tv_xinpinggu);
			tv_xinpinggu.setOnClickListener(this);
			this.tv_no_history = (TextView) findViewById(R.id.tv_no_history);
			srl_sale = (SwipeRefreshLayout) findViewById(R.id.srl_sale);
			srl_sale.setColorSchemeResources(android.R.color.holo_blue_light,
					com.fytlib.R.color.background,
					android.R.color.holo_blue_light,
					com.fytlib.R.color.background);
			// After the network check this listener only shows the spinner and resets paging to
			// page 1; updataView is where both spinners are stopped.
			srl_sale.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (!Util.checkNetwork(EstateInfoActivity.this)) {
						ToastUtil.show(R.string.no_active_network);
						srl_sale.setRefreshing(false);
						return;
					}
					srl_sale.setRefreshing(true);
					page = 1;
					pagecount = 1;
				}
			});
			srl_lease = (SwipeRefreshLayout) findViewById(R.id.srl_lease);
			srl_lease.setColorSchemeResources(android.R.color.holo_blue_light,
					com.fytlib.R.color.background,
					android.R.color.holo_blue_light,
					com.fytlib.R.color.background);
			srl_lease.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (!Util.checkNetwork(EstateInfoActivity.this)) {
						ToastUtil.show(R.string.no_active_network);
						srl_lease.setRefreshing(false);
						return;
					}
					srl_lease.setRefreshing(true);
					page = 1;
					pagecount = 1;
				}
			});
			this.inflater = LayoutInflater.from(this);

			this.tv_sale = (TextView) findViewById(R.id.tv_sale);
			this.tv_lease = (TextView) findViewById(R.id.tv_lease);
			this.lv_sale = (ListView) findViewById(R.id.lv_sale);
			this.lv_lease = (ListView) findViewById(R.id.lv_lease);
			this.tv_sale.setOnClickListener(this);
			this.tv_lease.setOnClickListener(this);
			allList = new ArrayList<HistoryListInfo>();
			saleList = new ArrayList<EstateInfo>();
			leaseList = new ArrayList<EstateInfo>();
			// History lists start from the per-suitcode caches, copied into the field lists so
			// that each adapter keeps one list object for its whole life.
			ArrayList<EstateInfo> tmplist = this.data.getHSaleList()
					.get(this.suitcode);
			if (tmplist != null) {
				saleList.addAll(tmplist);
			}
			saleadapter = new HistoryListAdapter(saleList);

			this.lv_sale.setAdapter(saleadapter);
			ArrayList<EstateInfo> tmplistlease = this.data.getHLeaseList()
					.get(this.suitcode);
			if (tmplistlease != null) {
				leaseList.addAll(tmplistlease);
			}
			leaseadapter = new HistoryListAdapter(leaseList);
			this.lv_lease.setAdapter(leaseadapter);
			// Evaluation display comes first so that `value` and `curvalue` are set. The sale log
			// is fetched when there is a sale price, otherwise the rent log; doGetLastLog chains
			// from sale to rent by itself.
			doUpdatePG();
			if (!Util.isEmpty(estateInfo.getSaleprice()))
				doGetLastLog(1);
			else if (!Util.isEmpty(estateInfo.getRentprice()))
				doGetLastLog(2);
			// 置换样式
			if (Constants.app_client == Constants.client.lvdi) {
				this.iv_history.setImageResource(R.drawable.history_ld);
				this.iv_manage.setImageResource(R.drawable.manage_ld);
				this.iv_delete.setImageResource(R.drawable.delete_ld);
				iv_sale_hq.setVisibility(View.GONE);
				iv_rent_hq.setVisibility(View.GONE);
				// For lvdi the item ends up visible whatever mgtflag decided above, relabelled as
				// an approval request.
				ll_manage_item.setVisibility(View.GONE);
				ll_manage_item.setVisibility(View.VISIBLE);
				this.iv_manage.setImageResource(R.drawable.icon_shenpi);
				tv_add_manage.setText("申请审批");
			} else if (Constants.app_client == Constants.client.jinzheng) {
				this.iv_history.setImageResource(R.drawable.history_jz);
				this.iv_manage.setImageResource(R.drawable.manage_jz);
				this.iv_delete.setImageResource(R.drawable.delete_jz);
				ll_rent_hq.setOnClickListener(this);
				ll_sale_hq.setOnClickListener(this);
				tv_sale_value_pg.setTextColor(getResources().getColor(
						R.color.orange_jz));
				tv_rent_value_pg.setTextColor(getResources().getColor(
						R.color.orange_jz));
			} else {
				this.iv_history.setImageResource(R.drawable.history_fjgj);
				this.iv_manage.setImageResource(R.drawable.manage_fjgj);
				this.iv_delete.setImageResource(R.drawable.delete_fjgj);
				ll_rent_hq.setOnClickListener(this);
				ll_sale_hq.setOnClickListener(this);

			}

			// Stored market values from the intent are shown right away; "0.0" counts as no value,
			// matching the check that decides whether requestHQData queries the network.
			if (!Util.isEmpty(estateInfo.getZxsalename())) {
				tv_sale_time_hq.setText(estateInfo.getZxsalename());
			}
			if (estateInfo.getZxsaleprice() != null
					&& !estateInfo.getZxsaleprice().equals("0.0")) {
				tv_sale_value_hq.setText(StringUtils.strToENNum(estateInfo
						.getZxsaleprice()) + " 元/m²");
			}
			if (!Util.isEmpty(estateInfo.getZxrentname())) {
				tv_rent_time_hq.setText(estateInfo.getZxrentname());
			}
			if (estateInfo.getZxrentprice() != null
					&& !estateInfo.getZxrentprice().equals("0.0")) {
				tv_rent_value_hq.setText(String.format("%.1f",
						Util.pareFloat(estateInfo.getZxrentprice()))
						+ " 元/月/m²");
			}

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Looks up ha details on a host chosen by the city code, with a 90-second timeout. It uses the
	 * parsed result to fill a missing address and cached coordinates, then reruns the market
	 * query.
	 */
	public void requestInfoData(HaInfo info) {

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			// 设置超时时间
			client.setTimeout(90 * 1000);
			RequestParams params = new RequestParams();
			params.put("id", info.getId());
			params.put("ver", "2");
			String url = "http://" + info.getCitycode() + ".housing-data.example"
					+ "/webservice/fythadetail.html";
			LC.n(url, params);
			client.get(url, params, new AsyncHttpResponseHandler() {

				// A failed request is ignored, so the address and coordinates stay as initView
				// left them.
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
				}

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					mHousingDetailParser.startParser(
							new String(arg2),
							new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {

								@Override
								public void onStart() {

								}

								@Override
								public void onFinished(
										ArrayList<DetailHaEntity> housingInfoData) {
									try {
										if (housingInfoData != null
												&& housingInfoData.size() > 0) {
											// Only the first parsed entity is used; an empty or
											// null result changes nothing.
											DetailHaEntity detail = housingInfoData
													.get(0);
											String gps = detail.getmLocation();

											// Built as district, a space, then the ha name.
											String location = detail
													.getmDistrict()
													+ " "
													+ estateInfo.getTerm()
															.getHaname();

											// Only fills the address when the screen is for an ha
											// and the address is still blank, writing the location
											// into the cached entry as well.
											if (isHa()
													&& Util.isEmpty(tv_address
															.getText()
															.toString())) {
												if (Util.isEmpty(location)) {
													tv_address
															.setText(tv_title
																	.getText());
												} else {
													tv_address
															.setText(location);
													data.getHQList()
															.get(estateInfo
																	.getSuitcode())
															.getTerm()
															.setLocation(
																	location);
												}
											}
											// Coordinates go into both the cached entry and its
											// term, so the isHa check in initView finds them on a
											// later visit and skips this lookup.
											if (!Util.isEmpty(gps)) {
												data.getHQList()
														.get(estateInfo
																.getSuitcode())
														.setGps(gps);
												data.getHQList()
														.get(estateInfo
																.getSuitcode())
														.getTerm().setGps(gps);

												String[] gpsarr = gps
														.split(",");
												// A value that does not split into exactly two parts
												// still reruns the market query, but with empty
												// coordinates, so only the ha id can be used.
												if (gpsarr != null
														&& gpsarr.length == 2) {
													requestHQData(
															estateInfo
																	.getTerm()
																	.getHacode(),
															1, gpsarr[0],
															gpsarr[1]);

												} else {
													requestHQData(
															estateInfo
																	.getTerm()
																	.getHacode(),
															1, "", "");
												}
											}
										}

									} catch (Exception e) {
										e.printStackTrace();
										LC.e(e);
									}
								}
							});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Fills the sale and rent evaluation blocks from `estateInfo`. Times must parse as "yyyy-MM-dd
	 * HH:mm:ss", and the dates are shown in Chinese year-month-day form. A parse failure stops the
	 * method, so a bad sale time also leaves the rent block unchanged.
	 */
	void doUpdatePG() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			String saletime = estateInfo.getSaletime();
			if (!Util.isEmpty(saletime)) {
				Date date = sdf.parse(estateInfo.getSaletime());
				tv_sale_time_pg.setText(format.format(date) + "房价评估");
				float price = Util.pareFloat(estateInfo
						.getSaleprice());
				// A zero or unparsable sale price hides the sale result; the rent section is still
				// updated below.
				if (price == 0) {
					ll_sale_pg.setVisibility(View.INVISIBLE);
					tv_sale_pg_nodata.setVisibility(View.VISIBLE);
				} else {
					// 1,250,000 gives value 125.0 and curvalue 125; 98,000 gives 9.8 and 9. A
					// positive price is shown through quzhengwanyuan in 万元, any other non-zero
					// price rounded in 元.
					value = price / 10000;
					curvalue = (int) value;
					String text = "";
					if (value > 0) {
						text = Util.quzhengwanyuan(price)
								+ "万元";
					} else
						text = Math.round(price) + "元";
					tv_sale_value_pg.setText(text);
					ll_sale_pg.setVisibility(View.VISIBLE);
					tv_sale_pg_nodata.setVisibility(View.INVISIBLE);
				}
			} else {
				tv_sale_pg_nodata.setVisibility(View.VISIBLE);
				ll_sale_pg.setVisibility(View.INVISIBLE);
			}

			String renttime = estateInfo.getRenttime();
			if (!Util.isEmpty(renttime)) {
				Date rentdate = sdf.parse(estateInfo.getRenttime());
				tv_rent_time_pg.setText(format.format(rentdate) + "租金评估");
				// The rent price is read as an int through pareInt_Float, so a zero result hides
				// the rent figure the same way the sale branch does.
				int price = Util.pareInt_Float(estateInfo
						.getRentprice());
				if (price == 0) {
					ll_rent_pg.setVisibility(View.INVISIBLE);
					tv_rent_pg_nodata.setVisibility(View.VISIBLE);
				} else {
					String text = Util.quzhengqianwei(price)
							+ getString(com.fytlib.R.string.unitLeasePrice);
					tv_rent_value_pg.setText(text);
					tv_rent_pg_nodata.setVisibility(View.INVISIBLE);
					ll_rent_pg.setVisibility(View.VISIBLE);
				}
			} else {
				tv_rent_pg_nodata.setVisibility(View.VISIBLE);
				ll_rent_pg.setVisibility(View.INVISIBLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Requests the newest evaluation log for the sale (flg 1) or rent (flg 2) report and copies
	 * its result and assess date into the cached entry. The sale and rent evaluation clicks check
	 * for that result before opening the detail screen.
	 */
	private void doGetLastLog(final int flg) {
		try {
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("buyuid", AccountManager.getInstance(this).getUserInfo()
					.getUid());
			params.put("matchrand", "MATCHRAND_PLACEHOLDER");
			params.put("flag", flg);
			// The report id comes from the sale id or the rent id, matching flg.
			if (flg == 1)
				params.put("reportid", estateInfo.getSaleid());
			else
				params.put("reportid", estateInfo.getRentid());
			params.put("ptype", "client");
			params.put("usertype", "fjgj");
			params.put("reportstatus", "2");
			params.put("pageindex", page);
			params.put("suitcode", this.suitcode);
			// A random integer below 1,000,000 is added to every request.
			params.put("random", (int) (Math.random() * 1000000));
			Network.getData(params, Network.RequestID.getevaluatinglog,
					new Network.IDataListener() {
						@Override
						public void onAchieved(Object obj) {
							try {
								HistoryListInfo info = (HistoryListInfo) obj;
								// Only the first history entry counts, and only when its
								// evaluation result is non-empty; otherwise the cached entry keeps
								// what it had.
								if (info != null && info.getHistorylist() != null && info.getHistorylist().size() > 0) {
									EstateInfo eInfo = info.getHistorylist().get(0);
									if(eInfo!=null&&!Util.isEmpty(eInfo.getEvaluate_result())) {
										if (flg == 1) {
											data.getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result(eInfo.getEvaluate_result());
											data.getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result_time(eInfo.getAssessdate());
										} else {
											data.getHQList().get( estateInfo.getSuitcode()).setEvaluate_rent_result(eInfo.getEvaluate_result());
											data.getHQList().get( estateInfo.getSuitcode()).setEvaluate_rent_result_time(eInfo.getAssessdate());
										}
									}
								}
								// After the sale log, the rent log is fetched when a rent price
								// exists, so the two requests run one after the other and never at
								// the same time from this path.
								if (flg == 1 && !Util.isEmpty(estateInfo.getRentprice()))
									doGetLastLog(2);
							} catch (Exception e) {
								e.printStackTrace();
								LC.e(e);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Replaces the current history list (sale when flag is 1, otherwise lease) with all pages in
	 * order. The same list object is stored in the shared cache, so the adapter, the field and the
	 * cache all see one list. Null or empty input returns before the spinners are stopped.
	 */
	private void updataView(Object obj) {
		try {
			this.allList = (ArrayList<HistoryListInfo>) obj;
			if (this.allList == null || this.allList.size() < 1)
				return;
			if (this.flag == 1) {
				this.saleList.clear();
				for (int i = 0; i < allList.size(); i++) {
					this.saleList.addAll(allList.get(i).getHistorylist());
				}
				// Removing first and putting again leaves the same object under suitcode, and the
				// setter writes the map back to the store.
				this.data.getHSaleList().remove(this.suitcode);
				this.data.getHSaleList().put(this.suitcode, saleList);
				this.data.setHSaleList(this.data.getHSaleList());
				this.saleadapter.notifyDataSetChanged();
			} else {
				this.leaseList.clear();
				for (int i = 0; i < allList.size(); i++) {
					this.leaseList.addAll(allList.get(i).getHistorylist());
				}
				this.data.getHLeaseList().remove(suitcode);
				this.data.getHLeaseList().put(this.suitcode, leaseList);
				this.data.setHLeaseList(this.data.getHLeaseList());
				this.leaseadapter.notifyDataSetChanged();
			}
			this.srl_sale.setRefreshing(false);
			this.srl_lease.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * True when the term carries a non-empty ha code; this chooses the title source, the map icon
	 * and whether the ha detail lookup runs.
	 */
	boolean isHa() {
		return !Util.isEmpty(this.estateInfo.getTerm().getHacode());
	}

	/**
	 * Asks for confirmation and, on the positive button, checks the network and shows a
	 * cancellable spinner before sending the delete through updateHouseFromServer with deleteflag
	 * 0.
	 */
	protected void finishAndDeleteHouse() {
		try {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						if (!Util.checkNetwork(EstateInfoActivity.this)) {
							ToastUtil.show(R.string.no_active_network);
							return;
						}
						ProgressDialog progressDialog = new ProgressDialog(
								EstateInfoActivity.this);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setTitle("请稍候");
						progressDialog.setMessage("正在删除");
						progressDialog.setIndeterminate(true);
						progressDialog.setCancelable(true);
						progressDialog.show();
						updateHouseFromServer(progressDialog, 0, 0, 0);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						// 取消操作
						dialog.dismiss();
						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("删除");
			builder.setMessage("确定删除这条房产信息？")
					.setPositiveButton("确定", dialogClickListener)
					.setNegativeButton("取消", null).show();

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * deleteflag selects the request: 0 deletes the suit, 1 marks it as managed, 2 submits an
	 * approval request with loan amount and years. price and cycle are only sent for 2 and only
	 * stored for 1. A success closes the screen with a result code the caller can tell apart.
	 */
	protected void updateHouseFromServer(final ProgressDialog progressDialog,
			final int deleteflag, final double price, final int cycle) {

		try {
			String uid = AccountManager.getInstance(this).getUserInfo()
					.getUid();
			final String suitcode = this.estateInfo.getSuitcode();
			// Without a uid and a suitcode nothing is sent.
			if (!Util.isEmpty(uid) && !Util.isEmpty(suitcode)) {
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				params.put("suitcode", suitcode);
				if (deleteflag == 2) {
					params.put("uid", uid);
					params.put("loanprice", price);
					params.put("loanyears", cycle);
					Network.getData(params, Network.RequestID.addapplylog,
							new Network.IDataListener() {
								@Override
								public void onAchieved(Object obj) {
									// A null result or status counts as failure; otherwise any
									// message text is shown and the screen closes, whatever the
									// status says.
									ResultInfo resultInfo = (ResultInfo) obj;
									if (resultInfo == null
											|| resultInfo.getStatus() == null) {
										ToastUtil.show("添加失败");
										progressDialog.dismiss();
										return;
									}
									if (!Util.isEmpty(resultInfo.getDataInfo()))
										ToastUtil.show(resultInfo.getDataInfo());
									progressDialog.dismiss();
									finish();
								}
							});
				} else {
					params.put("updateuid", uid);
					params.put("ptype", "client");
					params.put("usertype", "fjgj");
					if (deleteflag == 0) {
						params.put("delflag", 1);

					} else if (deleteflag == 1) {
						params.put("mgtflag", 1);
						params.put("mgtuid", uid);
					}

					Network.getData(params, Network.RequestID.updatesuit,
							new Network.IDataListener() {
								@Override
								public void onAchieved(Object obj) {
									boolean reqflag = false;
									// Success needs a reply of exactly two "|"-separated parts
									// with "1" first: "1|ok" succeeds, while "0|err", "1" or
									// "1|a|b" fail.
									String str = (String) obj;
									if (str != null) {
										String[] parts = str.trim().split(
												"\\|");
										if (parts != null && parts.length == 2
												&& parts[0].equalsIgnoreCase("1")) {
											reqflag = true;
										}
									}
									if (reqflag) {
										if (deleteflag == 0) {

											// The deleted suit is removed from the shared managed
											// list and result code 1 is set.
											deleteEstate(
													data.getMList(),
													estateInfo.getSuitcode());

											setResult(1);
										} else if (deleteflag == 1) {

											// The in-memory copy is marked as managed with the
											// entered cycle and price, then inserted into the
											// shared list by buy time; result code 2 is set.
											estateInfo
													.setMgtflag("1");
											estateInfo.setMgtcycle(cycle
													+ "");
											estateInfo.setMortgage(price + "");
											addEstate(data.getMList(),
													estateInfo);

											setResult(2);
											ToastUtil.show("已成功加入资产管理");
										}
										finish();
									} else if (Constants.app_client == Constants.client.lvdi) {
										ToastUtil.show("申请审批失败");
									} else {
										ToastUtil
												.show("加入资产管理失败，请重新尝试。");
									}
									progressDialog.dismiss();
								}
							});
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Inserts the entry before the first element with an earlier buy time, keeping the list newest
	 * first. It is appended when every element is newer or the list is empty.
	 */
	void addEstate(ArrayList<EstateInfo> estatelist, EstateInfo estateInfo) {
		try {
			if (Util.isListEmpty(estatelist)) {
				if (estatelist != null)
					estatelist.add(estateInfo);
				return;
			}
			// Buy times are parsed with a 12-hour hour field. An unparsable time on the new entry
			// or on any scanned element ends the method without inserting.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

			Date orgdate = df.parse(estateInfo.getBuytime());
			for (int i = 0; i < estatelist.size(); i++) {
				Date date = df.parse(estatelist.get(i).getBuytime());

				// Strictly later only, so an entry with the same buy time as existing ones goes
				// after them.
				if (orgdate.getTime() > date.getTime()) {
					estatelist.add(i, estateInfo);
					return;
				}
			}
			estatelist.add(estateInfo);
		} catch (ParseException e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Copies the management cycle, flag and mortgage onto the first element whose suitcode equals
	 * this screen's suitcode, not the argument's; with no match nothing changes.
	 */
	void updateEstate(ArrayList<EstateInfo> estatelist, EstateInfo estateInfo) {
		try {
			if (Util.isListEmpty(estatelist)) {
				return;
			}
			for (int i = 0; i < estatelist.size(); i++) {
				if (this.suitcode.equals(estatelist.get(i).getSuitcode())) {
					estatelist.get(i).setMgtcycle(estateInfo.getMgtcycle());
					estatelist.get(i)
							.setMgtflag(estateInfo.getMgtflag());
					estatelist.get(i).setMortgage(estateInfo.getMortgage());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Removes only the first element with a matching suitcode; a duplicate further on stays in the
	 * list.
	 */
	void deleteEstate(ArrayList<EstateInfo> estatelist, String suitcode) {
		try {
			if (Util.isListEmpty(estatelist)) {
				return;
			}
			for (int i = 0; i < estatelist.size(); i++) {
				if (suitcode.equals(estatelist.get(i).getSuitcode())) {
					estatelist.remove(i);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * For every client except lvdi the suit is marked as managed at once, with price and cycle 0.
	 * Only lvdi opens the dialog for loan amount and cycle.
	 */
	private void dialog() {
		try {
			if (Constants.app_client != Constants.client.lvdi) {
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("请稍候");
				progressDialog.setMessage("正在进入资产管理");
				updateHouseFromServer(progressDialog, 1, 0, 0);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
				return;
			}

			final ManageCustomDialog dialog = new ManageCustomDialog(this);
			dialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cycle must be a whole number from 1 to 36; "0", "37" or "abc" all give
					// the same message and keep the dialog open.
					String cycleStr = et_mgtcycle.getText().toString();
					boolean flg = false;
					int cycle = 0;
					try {
						cycle = Integer.parseInt(cycleStr);
						if (cycle > 0 && cycle <= 36) {
							flg = true;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!flg) {
						ToastUtil.show("请输入大于0小于等于36的整数");
						return;
					}

					String priceStr = et_mprice.getText().toString();
					if (Util.isEmpty(priceStr)) {
						if (Constants.app_client != Constants.client.lvdi)
							Toast.makeText(EstateInfoActivity.this,
									"请输入正确的抵押价格", Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(EstateInfoActivity.this, "请输入正确的贷款金额",
									Toast.LENGTH_SHORT).show();
						return;
					}
					// Rounded to two decimals half-up, so 100.125 becomes 100.13.
					double price = Double.parseDouble(priceStr);
					BigDecimal b = new BigDecimal(price);
					price = b.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					// With curvalue 125, the mortgage branch accepts 62.5 to 187.5 inclusive, and
					// the loan branch accepts anything above 0 up to 187.5. The input is compared
					// directly against curvalue, which is the sale price in units of 10000.
					if (Constants.app_client != Constants.client.lvdi) {
						flg = false;
						try {
							double low = curvalue * 0.5;
							double hig = curvalue * 1.5;
							if (price >= low && price <= hig) {
								flg = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
							LC.e(e);
						}
						if (!flg) {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的抵押价格",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						flg = false;
						try {
							double hig = curvalue * 1.5;
							if (price > 0 && price <= hig) {
								flg = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
							LC.e(e);
						}
						if (!flg) {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的贷款金额",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					ProgressDialog progressDialog = new ProgressDialog(
							EstateInfoActivity.this);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setTitle("请稍候");
					// lvdi sends an approval request (deleteflag 2); otherwise the suit is marked
					// as managed (deleteflag 1) with the entered values.
					if (Constants.app_client == Constants.client.lvdi) {
						progressDialog.setMessage("正在申请审批");
						updateHouseFromServer(progressDialog, 2, price, cycle);
					} else {
						progressDialog.setMessage("正在进入资产管理");
						updateHouseFromServer(progressDialog, 1, price, cycle);
					}
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(true);
					progressDialog.show();

				}
			});
			dialog.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Input dialog for management or approval details. Its title and hints depend on the client,
	 * and its buttons are the activity's `positiveButton` and `negativeButton` fields.
	 */
	class ManageCustomDialog extends Dialog {

		public ManageCustomDialog(Context context) {
			super(context);
			if (Constants.app_client == Constants.client.lvdi) {
				this.setTitle("审批要素");
			} else
				this.setTitle("管理要素");
			setCustomDialog();
		}

		/**
		 * When curvalue is positive, the price hint shows it formatted through getFormatedNumber,
		 * replacing the lvdi loan-amount hint set just before.
		 */
		private void setCustomDialog() {
			View mView = null;
			try {
				if (Constants.app_client == Constants.client.lvdi) {
					tv_dia_title.setText("申请审批");
					tv_dia_detail
							.setText("请填写申请贷款金额和贷款周期，贷款周期为1~36个月");
					et_mgtcycle.setHint("贷款周期");
					et_mprice.setHint("贷款金额");
				}
				String wanyan = StringToolkit.getFormatedNumber(curvalue, true);
				if (curvalue > 0) {
					et_mprice.setHint(wanyan);
				}
				super.setContentView(mView);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}

		/**
		 * These overrides do nothing, so setContentView calls from outside have no effect;
		 * setCustomDialog goes through super directly.
		 */
		@Override
		public void setContentView(View view, ViewGroup.LayoutParams params) {
		}

		@Override
		public void setContentView(View view) {
		}

		@Override
		public void setContentView(int layoutResID) {
		}

		public void setOnPositiveListener(View.OnClickListener listener) {
			positiveButton.setOnClickListener(listener);
		}

		public void setOnNegativeListener(View.OnClickListener listener) {
			negativeButton.setOnClickListener(listener);
		}
	}

	/**
	 * Callback with a single boolean argument.
	 */
	public interface CallBackMethod {
		void PerfromMethod(boolean b);
	}

	/**
	 * Adapter over a list it shares with the activity: changes made to that list show after
	 * notifyDataSetChanged. getItem returns the position, not the element.
	 */
	public class HistoryListAdapter extends BaseAdapter {
		ArrayList<EstateInfo> eList;

		public HistoryListAdapter(ArrayList<EstateInfo> list) {
			this.eList = list;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			return view;
		}

		@Override
		public int getCount() {
			return eList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView title, singlePrice, totalPrice;
		}
	}

	/**
	 * Request code 100 is used by every detail screen started from onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent idata) {
		super.onActivityResult(requestCode, resultCode, idata);
		// Result 2 from the detail screen is passed on to this screen's caller with the current
		// estate, and this screen closes.
		if (requestCode == 100 && resultCode == 2) {
			this.setResult(2, new Intent().putExtra("estateInfo", estateInfo));
			finish();
		} else if (requestCode == 100 && resultCode == 101) {
			// Result 101 replaces the estate with the returned one and redraws only the evaluation
			// blocks; the cached map entry is not touched here.
			this.estateInfo = (EstateInfo) idata
					.getSerializableExtra("estateInfo");
			doUpdatePG();
		}
	};

	/**
	 * Builds the market details for the ha: flg 0 asks for the sale figure (price type 2), any
	 * other value for the rent figure (price type 1). It also passes the labels and unit-less
	 * values currently shown. Without an ha code nothing happens.
	 */
	void goHangQing(int flg) {
		if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
			BasicInfo info = new BasicInfo();
			info.setHaid(estateInfo.getTerm().getHacode());
			info.setProducttype(ptype);
			info.setCitycode(estateInfo.getTerm().getCity());
			if (flg == 0)// 为0 代表二手房行情
				info.setPricetype(2);
			else
				info.setPricetype(1);
			info.setHousingflag(flg);
			info.setHaname(this.estateInfo.getTerm().getHaname());
			info.setHaFJlocation(this.estateInfo.getTerm().getGps());
			Intent i = new Intent();
			i.putExtra("info", info);
			i.putExtra("tv_sale_time_hq", tv_sale_time_hq.getText());
			i.putExtra("tv_sale_value_hq", sale_hq_value_nounit);
			i.putExtra("tv_rent_time_hq", tv_rent_time_hq.getText());
			i.putExtra("tv_rent_value_hq", rent_hq_value_nounit);

			startActivity(i);

		}

	}

	/**
	 * Sends a market query only while either stored zx price is missing or "0.0". It asks by ha id
	 * while pSecFlg is set and haid is non-empty, otherwise by rounded location and the current
	 * distance. updateView handles the reply and chooses the next step.
	 */
	private void requestHQData(final String haid, final int flag,
			final String lng, final String lat) {
		if (this.estateInfo.getZxsaleprice() == null
				|| this.estateInfo.getZxsaleprice().equals("0.0")
				|| this.estateInfo.getZxrentprice() == null
				|| this.estateInfo.getZxrentprice().equals("0.0")) {
			String newLng = "";
			String newLat = "";
			// Coordinates are rounded to four decimals half-up, so "121.473701" becomes "121.4737"
			// and the location parameter reads "121.4737|31.2304|500". lat is only converted when
			// lng is non-empty.
			if (!Util.isEmpty(lng)) {
				BigDecimal b = new BigDecimal(lng);
				newLng = b.setScale(4, BigDecimal.ROUND_HALF_UP).toString();
				b = new BigDecimal(lat);
				newLat = b.setScale(4, BigDecimal.ROUND_HALF_UP).toString();
			}
			RequestParams params = new RequestParams();

			if (pSecFlg && !Util.isEmpty(haid)) {
				params.put("ha", haid);
			} else {
				params.put("location", newLng + "|" + newLat + "|" + distance);
			}
			params.put("key", Util.getAppKey());
			params.put("matchrand", "MATCHRAND_PLACEHOLDER");
			params.put("producttype", ptype);
			params.put("flag", flag);
			params.put("based", "price");
			params.put("tjtype", 2);
			params.put("city", estateInfo.getCitycode());
			params.put("sinceyear", "5");
			// The 604800 argument is passed through to Network.getData with the request id.
			Network.getData(params, Network.RequestID.fyt_idata_supply_line,
					604800, new Network.IDataListener() {

						@Override
						public void onAchieved(Object obj) {
							updateView(obj, haid, lng, lat, flag);
						}
					});

		}
	}

	/**
	 * Steps through the fallback order. With haid "H1" and no data each time: by ha id, then by
	 * location at 500 m (pSecFlg false), then at 1000 m, then give up. A sale give-up resets
	 * distance and pSecFlg and starts the rent query with flag 2; a rent give-up hides the rent
	 * row.
	 */
	protected void updateView(Object obj, final String haid, final String lng,
			final String lat, final int flag) {
		// An empty reply and a series with no non-empty Y value in the else branch further down
		// lead to the same retry steps.
		ArrayList<DrawSectionEntity> mInfoDataList = (ArrayList<DrawSectionEntity>) obj;
		if (mInfoDataList == null || mInfoDataList.size() == 0) {
			// The ha-id attempt is tried only once; clearing pSecFlg makes the retry use the
			// location.
			if (pSecFlg && !Util.isEmpty(haid)) {
				pSecFlg = false;
				requestHQData("", flag, lng, lat);
			} else if (distance == 500) {
				distance = 1000;
				requestHQData("", flag, lng, lat);
			} else {
				if (flag == 1) {
					rl_sale_hq.setVisibility(View.GONE);
					v_center_bottom.setVisibility(View.GONE);
					ll_sale_hq.setVisibility(View.INVISIBLE);
					this.tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					distance = 500;
					pSecFlg = true;
					requestHQData(this.estateInfo.getTerm().getHacode(), 2,
							lng, lat);
				} else {
					ll_rent_hq.setVisibility(View.INVISIBLE);
					this.tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);

					rl_rent_hq.setVisibility(View.GONE);
					v_center_bottom.setVisibility(View.GONE);
					// The whole market section and divider are hidden only when the sale row was
					// already removed, that is, when neither figure was found.
					if (rl_sale_hq.getVisibility() == View.GONE) {
						ll_hangqing.setVisibility(View.GONE);
						ll_diver.setVisibility(View.GONE);
					}
				}
				pSecFlg = true;
				return;

			}
			return;
		}

		// Only the first series is read, and its bar data list must not be null.
		DrawSectionEntity seriesDataset = mInfoDataList
				.get(0);
		ArrayList<DrawDataEntity> list = seriesDataset.getmDrawPolyBar()
				.getmDataList();
		// True when at least one point has a non-empty Y value; otherwise the same fallback as an
		// empty reply runs.
		boolean flg = false;
		if (!list.isEmpty()) {
			for (int j = 0; j < list.size(); j++) {
				String tmp = list.get(j).getmY1();
				if (!Util.isEmpty(tmp)) {
					flg = true;
					break;
				}
			}
		}
		if (flg) {
			// Walks from the newest point backwards and stops at the first usable one, so only the
			// latest non-empty, non-"0" value is shown. The loop runs down to index 0.
			for (int i = list.size() - 1; i >= 0; i--) {
				DrawDataEntity de = list.get(i);
				try {
					if (Util.isEmpty(de.getmY1()) || de.getmY1().equals("0")
							|| Util.isEmpty(de.getmX().toString())) {
						continue;
					}
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
					String add = "";
					// The label says "nearby N m" whenever the value came from a location query
					// (empty haid or pSecFlg cleared), otherwise "this ha" or "this building"
					// depending on whether ptype is 11.
					if (Util.isEmpty(haid)) {
						add = "附近" + distance + "m";
					} else if (!pSecFlg) {
						add = "附近" + distance + "m";
					}
					if (flag == 1) {
						ll_sale_hq.setVisibility(View.VISIBLE);
						this.tv_sale_pg_nodata_hq.setVisibility(View.INVISIBLE);
						// The month of the point's X value comes first, and lvdi leaves it out, so
						// the label is e.g. the month followed by "nearby 1000m" and "房价".
						String tmptime = format.format(de.getmX());
						if (Constants.app_client == Constants.client.lvdi)
							tmptime = "";
						if (Util.isEmpty(add)) {
							if (ptype == 11)
								add = "本小区";
							else
								add = "本楼盘";
						}
						String sale_hq_time = tmptime + add + "房价";
						data.getHQList()
								.get(estateInfo.getSuitcode())
								.setSale_hq_time(sale_hq_time);
						tv_sale_time_hq.setText(sale_hq_time);

						String sale_hq_value = StringUtils.strToENNum(de
								.getmY1()) + " 元/m²";
						// The unit-less copy is what goHangQing passes on; the labelled text goes
						// into the cached entry and the view.
						sale_hq_value_nounit = StringUtils.strToENNum(de
								.getmY1());
						data.getHQList()
								.get(estateInfo.getSuitcode())
								.setSale_hq_value(sale_hq_value);
						tv_sale_value_hq.setText(sale_hq_value);
						// Resets the search state so the rent query starts again from the ha id at
						// 500 m.
						distance = 500;
						pSecFlg = true;
						requestHQData(this.estateInfo.getTerm().getHacode(), 2,
								lng, lat);
					} else {
						ll_rent_hq.setVisibility(View.VISIBLE);
						this.tv_rent_pg_nodata_hq.setVisibility(View.INVISIBLE);
						String tmptime = format.format(de.getmX());
						if (Constants.app_client == Constants.client.lvdi)
							tmptime = "";
						if (Util.isEmpty(add)) {
							if (ptype == 11)
								add = "本小区";
							else
								add = "本楼盘";
						}

						String rent_hq_time = tmptime + add + "租金";
						data.getHQList()
								.get(estateInfo.getSuitcode())
								.setRent_hq_time(rent_hq_time);
						tv_rent_time_hq.setText(rent_hq_time);

						// Shown with one decimal, so "35.27" becomes "35.3"; the rent step does
						// not reset distance or pSecFlg.
						String rent_hq_value = String.format("%.1f",
								Util.pareFloat(de.getmY1()))
								+ " 元/月/m²";
						rent_hq_value_nounit = String.format("%.1f",
								Util.pareFloat(de.getmY1()));
						data.getHQList()
								.get(estateInfo.getSuitcode())
								.setRent_hq_value(rent_hq_value);
						tv_rent_value_hq.setText(rent_hq_value);
					}
					return;
				} catch (Exception e) {
					// A point that throws while formatting is skipped and the loop tries the next
					// older point; if every point fails, nothing is shown and no fallback runs.
					e.printStackTrace();
				}

			}
		} else {
			if (pSecFlg && !Util.isEmpty(haid)) {
				pSecFlg = false;
				requestHQData("", flag, lng, lat);
			} else if (distance == 500) {
				distance = 1000;
				requestHQData("", flag, lng, lat);
			} else {
				if (flag == 1) {
					rl_sale_hq.setVisibility(View.GONE);
					v_center_bottom.setVisibility(View.GONE);
					ll_sale_hq.setVisibility(View.INVISIBLE);
					this.tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					distance = 500;
					pSecFlg = true;
					requestHQData(this.estateInfo.getTerm().getHacode(), 2,
							lng, lat);
				} else {
					ll_rent_hq.setVisibility(View.INVISIBLE);
					this.tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);

					rl_rent_hq.setVisibility(View.GONE);
					v_center_bottom.setVisibility(View.GONE);
					if (rl_sale_hq.getVisibility() == View.GONE) {
						ll_hangqing.setVisibility(View.GONE);
						ll_diver.setVisibility(View.GONE);
					}
				}
				pSecFlg = true;
			}
		}

	}

	/**
	 * Every branch that opens another screen or sends a request first checks the network. For
	 * lvdi, the sale evaluation clicks need isCsgj and the rent evaluation clicks need isZjpg.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		try {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_delete:
			case R.id.rl_delete:
				if (!Util.checkNetwork(EstateInfoActivity.this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				finishAndDeleteHouse();
				break;
			case R.id.ll_sale_hq:
				goHangQing(0);
				break;
			case R.id.ll_rent_hq:

				goHangQing(1);
				break;
			case R.id.iv_map:
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				break;
			case R.id.tv_sale_time_pg:
			case R.id.tv_sale_value_pg:
				if (Constants.app_client == Constants.client.lvdi) {

					if (!AccountManager.getInstance(this).getUserInfo()
							.isCsgj()) {
						ToastUtil.show("没有权限");
						return;
					}

				}
				// Until doGetLastLog has stored a sale evaluation result in the cached entry, the
				// click only shows a please-wait message.
				if (Util.isEmpty(this.data.getHQList()
						.get(this.estateInfo.getSuitcode())
						.getEvaluate_sale_result())) {
					if (!Util.checkNetwork(this)) {
						ToastUtil.show(R.string.no_active_network);
						return;
					}
					ToastUtil.show("正在整理数据，请稍后");
					return;
				}

				Intent intent = new Intent(EstateInfoActivity.this,
						EstatePriceDetailActivity.class);
				// The cached entry is sent rather than `estateInfo`, because only it holds the
				// evaluation result and market labels written by the network callbacks.
				intent.putExtra("estateInfo",
						(Serializable) this.data.getHQList().get(this.estateInfo.getSuitcode()));
				intent.putExtra("flag", 1);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				intent.putExtra("isFromHistroy", true);
				startActivityForResult(intent, 100);
				break;
			case R.id.tv_sale_value_pg_cx:
			case R.id.tv_sale_pg_nodata:
				if (Constants.app_client == Constants.client.lvdi) {

					if (!AccountManager.getInstance(this).getUserInfo()
							.isCsgj()) {
						ToastUtil.show("没有权限");
						return;
					}

				}

				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				intent = new Intent(EstateInfoActivity.this,
						EstatePriceDetailActivity.class);
				// These entry points start a new evaluation from a clone of the current estate, so
				// the detail screen cannot change this screen's copy.
				intent.putExtra("estateInfo", this.estateInfo.clone());
				intent.putExtra("flag", 1);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
				break;
			case R.id.tv_rent_time_pg:
			case R.id.tv_rent_value_pg:
				if (Constants.app_client == Constants.client.lvdi) {

					if (!AccountManager.getInstance(this).getUserInfo()
							.isZjpg()) {
						ToastUtil.show("没有权限");
						return;
					}

				}
				// Rent evaluation results follow the same rule as the sale ones: the detail screen
				// opens only after doGetLastLog has stored a rent result.
				if (Util.isEmpty(this.data.getHQList()
						.get(this.estateInfo.getSuitcode())
						.getEvaluate_rent_result())) {
					if (!Util.checkNetwork(this)) {
						ToastUtil.show(R.string.no_active_network);
						return;
					}
					ToastUtil.show("正在整理数据，请稍后");
					return;
				}

				intent = new Intent(EstateInfoActivity.this,
						EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo",
						(Serializable) this.data.getHQList().get(this.estateInfo.getSuitcode()));
				intent.putExtra("flag", 2);
				intent.putExtra("isFromHistroy", true);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
				break;
			case R.id.tv_rent_value_pg_cx:
			case R.id.tv_rent_pg_nodata:
				if (Constants.app_client == Constants.client.lvdi) {

					if (!AccountManager.getInstance(this).getUserInfo()
							.isZjpg()) {
						ToastUtil.show("没有权限");
						return;
					}

				}
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}

				intent = new Intent(EstateInfoActivity.this,
						EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo", this.estateInfo.clone());
				intent.putExtra("flag", 2);
				startActivityForResult(intent, 100);
				break;
			case R.id.rl_manage:
			case R.id.tv_manage:
				if (!Util.checkNetwork(EstateInfoActivity.this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// `value` is above 0 only after doUpdatePG has seen a non-zero sale price, so an
				// unevaluated suit cannot be managed or sent for approval.
				if (value <= 0) {
					if (Constants.app_client == Constants.client.lvdi)
						ToastUtil.show("评估房价后才能申请审批");
					else
						ToastUtil.show("评估房价后才能添加资产管理");
					return;
				}
				dialog();

				break;
			case R.id.tv_xinpinggu:// 新评估点击
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				intent = new Intent(EstateInfoActivity.this,
						EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo", this.estateInfo.clone());
				// The `flag` field is passed as is, so this evaluation uses sale (1) unless the
				// field was changed elsewhere.
				intent.putExtra("flag", flag);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Returns the current date as "yyyy-MM-dd" in the device's default time zone.
	 */
	private String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
}
