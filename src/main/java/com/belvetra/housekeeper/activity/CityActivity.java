/*
 * Shows a city's housing-market trend screen built from five AChartEngine charts, each with its
 * own dataset, renderer and container. The screen state comes from the BasicInfo passed in the
 * intent. requestData fetches one chart at a time by a type code from 30 to 34. It hands the
 * response text to TrendMapParser, draws the first parsed section through
 * appendingSeriesDatasetForChartView, and then sends the next request from its own callback. A
 * final pass for chart 30 with isTitle set only fills the latest average-price text. PopMenu
 * drop-downs change the shared info object and restart this chain, as do onResume and
 * pull-to-refresh.
 */
package com.belvetra.housekeeper.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.BasicInfo;
import com.aldelix.fytperson.parse.BaseXmlParser;
import com.aldelix.fytperson.util.Util;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.parser.TrendMapParser;
import com.belvetra.housekeeper.widget.HousingTrendingSeriesDatasetFactory;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import cz.msebera.android.httpclient.Header;

//城市行情
public class CityActivity extends BasicActivity {
	private LinearLayout ll_trend;// 走势图容器
	private GraphicalView viewone;// 走势图一
	private GraphicalView viewtwo;// 走势图二
	private GraphicalView viewthree;// 走势图三
	private GraphicalView viewfour;// 走势图四
	private GraphicalView viewfive;// 走势图五
	private LinearLayout ll_nodata;// 无数据图

	private XYMultipleSeriesDataset datasetone;// series一
	private XYMultipleSeriesDataset datasettwo;// series二
	private XYMultipleSeriesDataset datasetthree;// series三
	private XYMultipleSeriesDataset datasetfour;// series四
	private XYMultipleSeriesDataset datasetfive;// series五

	private XYMultipleSeriesRenderer rendererone;
	private XYMultipleSeriesRenderer renderertwo;
	private XYMultipleSeriesRenderer rendererthree;
	private XYMultipleSeriesRenderer rendererfour;
	private XYMultipleSeriesRenderer rendererfive;

	/**
	 * Holds the y-axis title of the chart drawn most recently; it is written only in
	 * appendingSeriesDatasetForChartView, when a non-empty series is added.
	 */
	protected String mYTitle;

	private boolean isvip;
	/**
	 * onCreate replaces this with the BasicInfo from the intent extra "info". Every request reads
	 * its product type, price type, housing flag and city code from here, and the menu click
	 * handler changes it in place before reloading.
	 */
	BasicInfo info = new BasicInfo();// 搜索参数

	private TrendMapParser parser;// 走势图解析器

	private TextView tv_districk;// 区域选择按钮

	private TextView tv_title;// 标题
	/** 单价，总价，套数，均价 层 */
	private ScrollView sv_center;
	/**
	 * Holds the expansion state of the four collapsible sections; onClick flips the matching flag
	 * on each title click. When a flag is true, the next click hides its section and shows the
	 * "open" icon. Only the unit-price section starts as expanded.
	 */
	private boolean isOpen = true;
	private boolean isOpen2 = false;
	private boolean isOpen3 = false;
	private boolean isOpen4 = false;

	private TextView tv_dis_nodata;

	private TextView tv_all_nodata;

	private TextView tv_supply_nodata;

	private TextView tv_dis_tr_nodata;

	private LinearLayout ll_select;// 选择房屋或二手房 菜单

	private TextView tv_second;// 选择二手房和新楼盘

	private TextView tv_function;// 选择住宅，商铺 或 办公

	private TextView tv_sale_rent;// 选择出售或出租

	private TextView tv_one_price;

	private LinearLayout ll_one_price;// 单价层

	private TextView tv_time;

	private TextView tv_avprice;

	private TextView tv_avprice_unit;

	private LinearLayout ll_all_price;// 总价层

	private LinearLayout ll_dis;// 分布层

	private LinearLayout ll_supply;// 供应层

	private LinearLayout ll_function;// 选择住宅，商铺 或 办公 点击事件

	private LinearLayout ll_sale_rent;// 选择出售或出租 点击事件

	private ImageView iv_one_price;// 单价层
	private LinearLayout ll_one_price_title;// 单价层 标题 点击开闭事件

	private ImageView iv_all_price;// 总价层
	private LinearLayout ll_all_price_title;// 总价层 标题点击开闭事件

	private ImageView iv_dis;// 分布层
	private LinearLayout ll_dis_title;// 分布层 标题点击开闭事件

	private ImageView iv_supply;// 供应层
	private LinearLayout ll_supply_title;// 供应 标题点击开闭事件

	private ImageView iv_sale_rent;// 选择出售出租下拉
	private ImageView iv_function;// 住宅办公商业下拉

	private LayoutInflater layoutInflater;

	/**
	 * Rebuilt on every drop-down click, so each menu gets its own PopupWindow and item listener.
	 */
	private PopMenu popMenu;
	private BaseAdapter baseAdapter;
	/**
	 * Holds the labels the menu adapter shows. onClick points it at houses or seconds before
	 * building the PopMenu, and the adapter reads it each time it is asked for a count or a row.
	 */
	private String[] selects;

	/**
	 * The click handler maps menu positions to product type codes: 0 to 11, 1 to 22 and 2 to 21.
	 * initTopbar turns these same codes back into these labels.
	 */
	private String[] houses = {"住宅", "商铺", "办公"};
	/**
	 * The click handler maps menu positions to price type and housing flag: 0 gives price type 2
	 * with flag 0, 1 gives price type 3 with flag 0, and 2 gives price type 1 with flag 1.
	 */
	private String[] seconds = {"二手房", "新楼盘", "租金"};

	/**
	 * Tells the shared item-click handler which menu is open: 0 for the houses menu, 1 for the
	 * seconds menu.
	 */
	private int selectFlg = 0;

	private TextView tv_dis_tr;

	private LinearLayout ll_dis_title_tr;

	private LinearLayout ll_dis_tr;

	private SwipeRefreshLayout srl_center;

	private RelativeLayout rl_one;

	private RelativeLayout rl_two;

	private RelativeLayout rl_three;

	private RelativeLayout rl_four;

	private RelativeLayout rl_five;

	private boolean isRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.activity_city);
			super.onCreate(savedInstanceState);
			// The intent must carry a BasicInfo under "info". getSerializableExtra returns null
			// when it is absent, so the next line would throw, and the surrounding catch only logs
			// the error.
			info = (BasicInfo) getIntent().getSerializableExtra("info");
			info.setLevel("3");
			ll_trend = (LinearLayout) findViewById(R.id.ll_trend);

			tv_time = (TextView) findViewById(R.id.tv_time);
			tv_avprice = (TextView) findViewById(R.id.tv_avprice);
			tv_avprice_unit = (TextView) findViewById(R.id.tv_avprice_unit);

			tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(info.getCityname() + "行情");
			tv_districk = (TextView) findViewById(R.id.tv_districk);
			sv_center = (ScrollView) findViewById(R.id.sv_center);

			tv_dis_nodata = (TextView) findViewById(R.id.tv_dis_nodata);
			tv_all_nodata = (TextView) findViewById(R.id.tv_all_nodata);
			tv_supply_nodata = (TextView) findViewById(R.id.tv_supply_nodata);
			tv_dis_tr_nodata = (TextView) findViewById(R.id.tv_dis_tr_nodata);
			ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);

			tv_second = (TextView) findViewById(R.id.tv_second);

			tv_function = (TextView) findViewById(R.id.tv_function);
			tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);

			tv_dis_tr = (TextView) findViewById(R.id.tv_dis_tr);
			iv_function = (ImageView) findViewById(R.id.iv_function);
			iv_sale_rent = (ImageView) findViewById(R.id.iv_sale_rent);
			tv_one_price = (TextView) findViewById(R.id.tv_one_price);
			srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);

			ll_select = (LinearLayout) findViewById(R.id.ll_select);

			// When a network is available, pull-to-refresh restarts the whole request chain at
			// chart 30. Without a network it clears the indicator at once, because no response
			// will arrive to clear it later.
			srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					if (!Util.checkNetwork(CityActivity.this)) {
						ToastUtil.show(R.string.no_active_network);
						srl_center.setRefreshing(false);
					} else {
						srl_center.setRefreshing(true);
						requestData(30, viewone, rendererone, datasetone, false);
					}
				}
			});

			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			tv_districk.setOnClickListener(this);
			tv_second.setOnClickListener(this);
			tv_function = (TextView) findViewById(R.id.tv_function);
			tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);

			ll_function = (LinearLayout) findViewById(R.id.ll_function);
			ll_function.setOnClickListener(this);
			ll_sale_rent = (LinearLayout) findViewById(R.id.ll_sale_rent);
			ll_sale_rent.setOnClickListener(this);
			iv_one_price = (ImageView) findViewById(R.id.iv_one_price);
			iv_all_price = (ImageView) findViewById(R.id.iv_all_price);
			iv_dis = (ImageView) findViewById(R.id.iv_dis);
			iv_function = (ImageView) findViewById(R.id.iv_function);
			iv_supply = (ImageView) findViewById(R.id.iv_supply);
			ll_one_price = (LinearLayout) findViewById(R.id.ll_one_price);
			ll_all_price = (LinearLayout) findViewById(R.id.ll_all_price);
			ll_supply = (LinearLayout) findViewById(R.id.ll_supply);
			ll_dis = (LinearLayout) findViewById(R.id.ll_dis);
			ll_dis_tr = (LinearLayout) findViewById(R.id.ll_dis_tr);
			ll_one_price_title = (LinearLayout) findViewById(R.id.ll_one_price_title);
			ll_all_price_title = (LinearLayout) findViewById(R.id.ll_all_price_title);
			ll_dis_title = (LinearLayout) findViewById(R.id.ll_dis_title);
			ll_dis_title_tr = (LinearLayout) findViewById(R.id.ll_dis_title_tr);
			ll_supply_title = (LinearLayout) findViewById(R.id.ll_supply_title);
			iv_sale_rent = (ImageView) findViewById(R.id.iv_sale_rent);
			ll_dis.setOnClickListener(this);

			tv_function = (TextView) findViewById(R.id.tv_function);
			tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);

			ll_function = (LinearLayout) findViewById(R.id.ll_function);
			ll_function.setOnClickListener(this);
			ll_sale_rent = (LinearLayout) findViewById(R.id.ll_sale_rent);
			ll_sale_rent.setOnClickListener(this);

			// Shared by every request; the success callback in requestData passes each response
			// through it.
			parser = new TrendMapParser();

			// 走势视图
			rl_one = (RelativeLayout) findViewById(R.id.rl_one);
			rl_two = (RelativeLayout) findViewById(R.id.rl_two);
			rl_three = (RelativeLayout) findViewById(R.id.rl_three);
			rl_four = (RelativeLayout) findViewById(R.id.rl_four);
			rl_five = (RelativeLayout) findViewById(R.id.rl_five);

			// Must run after the findViewById calls above, since it sets labels and section
			// visibility from info.
			initTopbar();

			// The renderers and datasets must exist before setPageType, which hands these same
			// objects to each chart view. Later responses fill them in place and then only
			// repaint.
			initAChartEngine();

			setPageType(30, 31, 32, 33, 34);

			// Only the indicator is started here. Android calls onResume after onCreate, and
			// onResume sends the first request through checkVIP.
			isRequest = true;
			srl_center.setRefreshing(true);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void initView() {
	}

	private void initTopbar() {
		// 设置顶部信息
		switch (info.getProducttype()) {
		case 11:
			tv_function.setText("住宅");
			break;
		case 21:
			tv_function.setText("办公");
			break;
		case 22:
			tv_function.setText("商铺");
			break;
		}
		// Price types 1 and 2 show the total, distribution and supply sections and hide the
		// ll_dis_tr section. Price type 3 does the reverse, which matches requestData: for type 3
		// it jumps from chart 30 straight to chart 34.
		switch (info.getPricetype()) {
		case 1:
			tv_sale_rent.setText("租金");
			tv_dis_tr.setText("租金分布（近3个月）");
			ll_all_price_title.setVisibility(View.VISIBLE);
			ll_all_price.setVisibility(View.VISIBLE);
			ll_dis_title.setVisibility(View.VISIBLE);
			ll_dis.setVisibility(View.VISIBLE);
			ll_supply_title.setVisibility(View.VISIBLE);
			ll_supply.setVisibility(View.VISIBLE);

			ll_dis_title_tr.setVisibility(View.GONE);
			ll_dis_tr.setVisibility(View.GONE);
			break;
		case 2:
			tv_sale_rent.setText("二手房");
			tv_dis_tr.setText("房价分布（近6个月）");
			ll_all_price_title.setVisibility(View.VISIBLE);
			ll_all_price.setVisibility(View.VISIBLE);
			ll_dis_title.setVisibility(View.VISIBLE);
			ll_dis.setVisibility(View.VISIBLE);
			ll_supply_title.setVisibility(View.VISIBLE);
			ll_supply.setVisibility(View.VISIBLE);

			ll_dis_title_tr.setVisibility(View.GONE);
			ll_dis_tr.setVisibility(View.GONE);

			break;
		case 3:
			tv_sale_rent.setText("新楼盘");
			tv_dis_tr.setText("房价分布（近6个月）");
			ll_all_price_title.setVisibility(View.GONE);
			ll_all_price.setVisibility(View.GONE);
			ll_dis_title.setVisibility(View.GONE);
			ll_dis.setVisibility(View.GONE);
			ll_supply_title.setVisibility(View.GONE);
			ll_supply.setVisibility(View.GONE);

			ll_dis_title_tr.setVisibility(View.VISIBLE);
			ll_dis_tr.setVisibility(View.VISIBLE);

			tv_second.setVisibility(View.INVISIBLE);
			break;
		}

		// A housing flag of 1 forces the rent labels whatever the price type.
		if (info.getHousingflag() == 1) {
			tv_sale_rent.setText("租金");
			tv_dis_tr.setText("租金分布（近3个月）");
		}
	}

	/**
	 * Makes the chart container visible and restarts the chain at the first
	 * chart.
	 */
	void checkVIP() {
		try {
			ll_trend.setVisibility(View.VISIBLE);
			requestData(30, viewone, rendererone, datasetone, false);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Sends the request for one chart, where type is the chart code from 30 to 34. The callback
	 * draws into the fields chosen by type, not into the view, renderer and dataset arguments.
	 * isTitle marks the summary pass for chart 30. Each success starts the next request, so the
	 * requests run one after another.
	 */
	public synchronized void requestData(final int type, final GraphicalView view, final XYMultipleSeriesRenderer renderer,
			final XYMultipleSeriesDataset dataset, final boolean isTitle) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(90 * 1000);
			RequestParams params = new RequestParams();
			// The default endpoint and the "based" value of "price" serve charts 30 to 33; the
			// branches below change only "based". Price type 3 is the exception: it swaps the
			// endpoint for charts 30 and 34 and adds isnew.
			String url = "http://trend.example:8081/efdcthr/fyt_idata_supply_line.php";
			params.put("based", "price");
			if (type == 30) {
				if (info.getPricetype() == 3) {
					url = "http://trend.example:8081/efdcthr/newha_price_supply_line.php";
					params.put("isnew", 1);
					params.put("proptype", info.getProducttype());
				}
			} else if (type == 31) {
				params.put("based", "total");
			} else if (type == 32) {
				params.put("based", "area");
			} else if (type == 33) {
				params.put("based", "count");
			} else if (type == 34) {
				if (info.getPricetype() == 3) {
					url = "http://trend.example:8081/efdcthr/newha_pirce_supply_bar.php";
					params.put("proptype", info.getProducttype());
					params.put("isnew", 1);
				} else {
					params.put("based", "total");
				}
			}
			params.put("key", Util.getAppKey());
			params.put("producttype", info.getProducttype());
			// The product type is sent under three keys. For price type 3 this puts proptype again
			// with the same value set above.
			params.put("proptype", info.getProducttype());
			params.put("pproptype", info.getProducttype());
			params.put("matchrand", "a0b92382");
			// 出售或出租标志
			params.put("flag", info.getHousingflag() + 1);
			params.put("city", info.getCitycode());
			params.put("sinceyear", "5");

			// 城市趋势 新月走势图参数
			if (isTitle) {
				params.put("tjtype", 3);
			} else {
				params.put("tjtype", 1);
			}

			LC.n(url, params);
			client.get(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] headers, byte[] response) {
					// The bytes are decoded with the platform default charset before the XML
					// parser sees them.
					String result = new String(response);

					parser.startParser(result, new BaseXmlParser.IOnPullParserListener<DrawSectionEntity>() {

						@Override
						public void onStart() {

						}

						@Override
						public void onFinished(ArrayList<DrawSectionEntity> trendInfo) {
							try {
								// A null or empty result for chart 30 ends the chain here: no
								// later chart is requested and the indicator is cleared.
								if (type == 30
										&& (trendInfo == null || trendInfo.size() == 0)) {
									srl_center.setRefreshing(false);
								} else {
									// 处理返回的数据
									if (trendInfo != null && !trendInfo.isEmpty()
											&& !trendInfo.get(0).getmDrawPolyBar().getmDataList().isEmpty()) {
										DrawSectionEntity seriesDataset = trendInfo.get(0);
										if (!seriesDataset.getmDrawPolyBar().getmDataList().isEmpty()) {
											// Each chart code hides its own no-data label and
											// shows its container before drawing. Chart 30 also
											// swaps the whole no-data page for the scrolling
											// content.
											if (type == 30) {
												ll_nodata.setVisibility(View.GONE);
												sv_center.setVisibility(View.VISIBLE);
												srl_center.setVisibility(View.VISIBLE);
												appendingSeriesDatasetForChartView("key_nearby",
														"", seriesDataset.getmDrawPolyBar().getmUnit(),
														seriesDataset.getmDrawPolyBar().getmDataList(),
														viewone, rendererone, datasetone,
														30, isTitle);
											} else if (type == 31) {
												tv_all_nodata.setVisibility(View.GONE);
												rl_two.setVisibility(View.VISIBLE);
												appendingSeriesDatasetForChartView("key_nearby",
														"", seriesDataset.getmDrawPolyBar().getmUnit(),
														seriesDataset.getmDrawPolyBar().getmDataList(),
														viewtwo, renderertwo, datasettwo,
														31, isTitle);
											} else if (type == 32) {
												tv_dis_nodata.setVisibility(View.GONE);
												rl_three.setVisibility(View.VISIBLE);
												appendingSeriesDatasetForChartView("key_nearby",
														"", seriesDataset.getmDrawPolyBar().getmUnit(),
														seriesDataset.getmDrawPolyBar().getmDataList(),
														viewthree, rendererthree, datasetthree,
														32, isTitle);
											} else if (type == 33) {
												tv_supply_nodata.setVisibility(View.GONE);
												rl_four.setVisibility(View.VISIBLE);
												appendingSeriesDatasetForChartView("key_nearby",
														"", seriesDataset.getmDrawPolyBar().getmUnit(),
														seriesDataset.getmDrawPolyBar().getmDataList(),
														viewfour, rendererfour, datasetfour,
														33, isTitle);
											} else if (type == 34) {
												tv_dis_tr_nodata.setVisibility(View.GONE);
												rl_five.setVisibility(View.VISIBLE);
												appendingSeriesDatasetForChartView("key_nearby",
														"", seriesDataset.getmDrawPolyBar().getmUnit(),
														seriesDataset.getmDrawPolyBar().getmDataList(),
														viewfive, rendererfive, datasetfive,
														34, isTitle);
											}
										}
									} else {
										// For chart 30 this branch is reached only when the first
										// section's point list is empty, since an empty result was
										// handled above. The page switches to the no-data view and
										// the method returns, so no later chart is requested. For
										// the other charts, the no-data label is shown and the
										// chain continues below.
										if (type == 30) {
											srl_center.setVisibility(View.INVISIBLE);
											ll_nodata.setVisibility(View.VISIBLE);
											return;
										} else if (type == 31) {
											tv_all_nodata.setVisibility(View.VISIBLE);
											rl_two.setVisibility(View.GONE);
										} else if (type == 34) {
											tv_dis_tr_nodata.setVisibility(View.VISIBLE);
											rl_five.setVisibility(View.GONE);
										} else if (type == 33) {
											tv_supply_nodata.setVisibility(View.VISIBLE);
											rl_four.setVisibility(View.GONE);
										} else if (type == 32) {
											tv_dis_nodata.setVisibility(View.VISIBLE);
											rl_three.setVisibility(View.GONE);
										}
									}
									// 依次请求下一张走势图
									if (type == 30) {
										if (!isTitle) {
											if (info.getPricetype() == 3) {
												requestData(34,
														viewfive, rendererfive, datasetfive, false);
											} else {
												requestData(31,
														viewtwo, renderertwo, datasettwo, false);
											}
										}

									} else if (type == 31) {
										requestData(32, viewthree,
												rendererthree, datasetthree, false);

									} else if (type == 32) {
										requestData(33, viewfour,
												rendererfour, datasetfour, false);
									} else if (type == 33
											|| type == 34) {

										requestData(30, viewone,
												rendererone, datasetone, true);

										// The indicator is cleared 1.5 seconds after the summary
										// request is sent, whether or not its answer has arrived.
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												srl_center.setRefreshing(false);
											}
										}, 1500);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								LC.e(e);
								srl_center.setRefreshing(false);
							}
						}
					});
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] responseString, Throwable error) {

					srl_center.setRefreshing(false);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);

			srl_center.setRefreshing(false);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Runs the full request chain on every resume, so returning to this screen reloads all
			// charts.
			checkVIP();
			isRequest = false;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);

		}
	}

	/**
	 * 初始化    AChartEngine
	 */
	private void initAChartEngine() {
		// Builds one renderer and one empty dataset per chart; these objects live as long as the
		// activity and are reused by every reload.
		try {
			rendererone = builderRenderer();
			renderertwo = builderRenderer();
			rendererthree = builderRenderer();
			rendererfour = builderRenderer();
			rendererfive = builderRenderer();

			datasetone = new XYMultipleSeriesDataset();
			datasettwo = new XYMultipleSeriesDataset();
			datasetthree = new XYMultipleSeriesDataset();
			datasetfour = new XYMultipleSeriesDataset();
			datasetfive = new XYMultipleSeriesDataset();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Each call returns a new renderer with the common chart style, so charts do not share series
	 * renderers or titles.
	 */
	private XYMultipleSeriesRenderer builderRenderer() {
		Resources res = getResources();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.argb(255, 3, 112, 197));
		renderer.setLabelsTextSize(res.getDimensionPixelSize(R.dimen.dp_12));// 是坐标轴上坐标值的大小，非坐标轴标题大小
		renderer.setLabelsColor(getResources().getColor(com.fytlib.R.color.trend_lables));
		renderer.setShowLegend(false);

		// AChartEngine reads margins in the order top, left, bottom, right.
		int[] margins = {res.getDimensionPixelSize(R.dimen.dp_10), res.getDimensionPixelSize(R.dimen.dp_30),
				res.getDimensionPixelSize(R.dimen.dp_13), res.getDimensionPixelSize(R.dimen.dp_15)};
		renderer.setMargins(margins);
		renderer.setPanEnabled(true);
		renderer.setAntialiasing(true);

		renderer.setBarSpacing(0.5);
		renderer.setBarWidth(getResources().getDimensionPixelSize(R.dimen.dp_12));

		renderer.setAxisTitleTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
		renderer.setLegendTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));

		// Pins the y axis to start at zero, so values are not drawn against a shifted baseline.
		renderer.setYAxisMin(0);
		return renderer;
	}

	/**
	 * 创建五个走势图view并加入各自的容器
	 * @param typeone - 获得不同的view type
	 * @param typetwo
	 * @param typethree
	 * @param typefour
	 * @param typefive
	 */
	public void setPageType(int typeone, int typetwo, int typethree, int typefour, int typefive) {
		try {
			// The type codes given to the factory are the same codes that requestData and
			// appendingSeriesDatasetForChartView use to pick a chart. Each view is created and
			// added to its container only here.
			viewone = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typeone, datasetone, rendererone);
			rl_one.addView(viewone);
			viewtwo = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typetwo, datasettwo, renderertwo);
			rl_two.addView(viewtwo);
			viewthree = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typethree, datasetthree,
					rendererthree);
			rl_three.addView(viewthree);
			viewfour = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typefour, datasetfour,
					rendererfour);
			rl_four.addView(viewfour);
			viewfive = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typefive, datasetfive,
					rendererfive);
			rl_five.addView(viewfive);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 为走势图view设置series数据集
	 * @param mPageType view type
	 * @param seriesDatasetList 数据集
	 */
	private synchronized void appendingSeriesDatasetForChartView(String pageKey, String title,
			String yTitle, ArrayList<DrawDataEntity> seriesDatasetList, GraphicalView view,
			XYMultipleSeriesRenderer renderer, XYMultipleSeriesDataset dataset, int mPageType, boolean isTitle) {
		try {
			// A null or empty list leaves the chart and the labels untouched.
			if (seriesDatasetList != null && seriesDatasetList.size() > 0) {
				// A rent total chart (31) gets the monthly-rent unit, and the count chart (33)
				// always gets the unit for number of units. Both replace the unit from the
				// response.
				if (info.getHousingflag() == 1) {
					if (mPageType == 31) {
						yTitle = "元/月";
					}
				}
				if (mPageType == 33) {
					yTitle = "套";
				}
				// The summary pass scans from the last point backward, stopping before index 0. It
				// takes the first point whose Y1 and X are both non-empty and shows that point's
				// formatted date, price and the unit from info. For example, with 10 points whose
				// last two have empty Y1, index 7 is shown. If only index 0 has data, the labels
				// stay as they were.
				if (mPageType == 30 && isTitle) {
					try {
						for (int i = seriesDatasetList.size() - 1;i > 0;i --){
							DrawDataEntity de = seriesDatasetList .get(i);
							try {
								// An error on one point is logged and the scan moves on to the
								// next earlier point.
								if (!Util.isEmpty(de.getmY1()) && !Util.isEmpty(de.getmX().toString())) {
									SimpleDateFormat format = new SimpleDateFormat(
											getString(R.string.string_housing_date_format));
									tv_time.setText(format.format(de.getmX()) + "平均单价");
									tv_avprice.setText(StringUtils.strToENNum((de.getmY1())));
									tv_avprice_unit.setText(info.getRealPriceUnit(info.getHousingflag()));
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
								LC.e(e);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
				// Chart passes replace the dataset contents (clear, then add), so each chart shows
				// one series. This happens only when the factory built at least one item;
				// otherwise the previous drawing stays.
				if (!isTitle) {
					XYSeries seriesDataset = HousingTrendingSeriesDatasetFactory.buildSeriesDataset(title,
							mPageType, seriesDatasetList, renderer);
					if (seriesDataset.getItemCount() > 0) {
						mYTitle = yTitle;

						dataset.clear();
						dataset.addSeries(seriesDataset);
						XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
						xyRenderer.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_1_5));
						// Only the supply-count chart gets a filled area around its line.
						if (mPageType == 33) {
							XYSeriesRenderer.FillOutsideLine fillLine = new XYSeriesRenderer.FillOutsideLine(
									XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
							fillLine.setColor(getResources().getColor(com.fytlib.R.color.trend_support));
							xyRenderer.addFillOutsideLine(fillLine);
						}

						xyRenderer.setColor(getResources().getColor(com.fytlib.R.color.trendline));
						renderer.addSeriesRenderer(xyRenderer);
						renderer.setYTitle(yTitle);
						// The view keeps a reference to the dataset and renderer, and changing
						// them does not redraw it, so it must be repainted here.
						view.repaint();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void onClick(View v) {
		// BasicActivity's handler runs first for every click, before the ids handled here.
		super.onClick(v);
		try {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_function:
				// The label colour and arrow icon show that a menu is open; the PopMenu dismiss
				// listener restores them.
				selectFlg = 0;
				iv_function.setImageResource(R.drawable.all_down);
				tv_function.setTextColor(getResources().getColor(com.fytlib.R.color.color_buy_price_old));
				selects = houses;
				popMenu = new PopMenu(this);
				popMenu.showAsDropDown(v);
				break;
			case R.id.ll_sale_rent:
				selectFlg = 1;
				iv_sale_rent.setImageResource(R.drawable.all_down);
				tv_sale_rent.setTextColor(getResources().getColor(com.fytlib.R.color.color_buy_price_old));
				selects = seconds;
				popMenu = new PopMenu(this);
				popMenu.showAsDropDown(v);
				break;
			case R.id.tv_second:
				BasicInfo sendInfo = (BasicInfo) info.clone();
				sendInfo.setSecondflag(2);
				break;
			case R.id.ll_one_price_title:
				// Each title click flips both the content visibility and the icon, then flips the
				// flag so the next click does the opposite.
				if (isOpen) {
					iv_one_price.setImageResource(R.drawable.open);// 关闭
					ll_one_price.setVisibility(View.GONE);
				} else {
					iv_one_price.setImageResource(R.drawable.close);// 开
					ll_one_price.setVisibility(View.VISIBLE);
				}
				isOpen = !isOpen;
				break;
			case R.id.ll_all_price_title:
				if (isOpen2) {
					iv_all_price.setImageResource(R.drawable.open);// 关闭
					ll_all_price.setVisibility(View.GONE);
				} else {
					iv_all_price.setImageResource(R.drawable.close);// 开
					ll_all_price.setVisibility(View.VISIBLE);
				}
				isOpen2 = !isOpen2;
				break;
			case R.id.ll_dis_title:
				if (isOpen3) {
					iv_dis.setImageResource(R.drawable.open);// 关闭
					ll_dis.setVisibility(View.GONE);
				} else {
					iv_dis.setImageResource(R.drawable.close);// 开
					ll_dis.setVisibility(View.VISIBLE);
				}
				isOpen3 = !isOpen3;
				break;
			case R.id.ll_supply_title:
				if (isOpen4) {
					iv_supply.setImageResource(R.drawable.open);// 关闭
					ll_supply.setVisibility(View.GONE);
				} else {
					iv_supply.setImageResource(R.drawable.close);// 开
					ll_supply.setVisibility(View.VISIBLE);
				}
				isOpen4 = !isOpen4;
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	public class PopMenu {
		private PopupWindow popupWindow;

		/**
		 * Builds a drop-down over the current selects array. The item handler reads selectFlg when
		 * the item is clicked, so it serves both menus.
		 */
		public PopMenu(Context context) {
			try {
				LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu, null);
				ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
				lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Dismissing first fires the dismiss listener, which restores the label
						// colours and arrows before the data reloads.
						dismiss();
						srl_center.setRefreshing(true);
						switch (selectFlg) {
						case 0:// 住宅、商业、办公
							switch (position) {
							case 0:
								info.setProducttype(11);
								tv_function.setText("住宅");
								break;
							case 1:
								info.setProducttype(22);
								tv_function.setText("商铺");
								break;
							case 2:
								info.setProducttype(21);
								tv_function.setText("办公");
								break;
							}
							// Changing the product type keeps the current price type. checkVIP
							// also makes the trend container visible before it restarts the chain
							// at chart 30.
							checkVIP();
							return;
						case 1:// 二手房、新楼盘、租金
							// Each branch sets the price type, housing flag, labels and section
							// visibility the same way initTopbar does for that price type, then
							// restarts the chain at chart 30.
							switch (position) {
							case 0:
								info.setPricetype(2);
								tv_sale_rent.setText("二手房");
								info.setHousingflag(0);// 出售
								tv_one_price.setText("房价走势");
								ll_all_price_title.setVisibility(View.VISIBLE);
								ll_all_price.setVisibility(View.VISIBLE);
								ll_dis_title.setVisibility(View.VISIBLE);
								ll_dis.setVisibility(View.VISIBLE);
								ll_supply_title.setVisibility(View.VISIBLE);
								ll_supply.setVisibility(View.VISIBLE);

								ll_dis_title_tr.setVisibility(View.GONE);
								ll_dis_tr.setVisibility(View.GONE);
								requestData(30, viewone, rendererone,
										datasetone, false);
								return;
							case 1:
								info.setPricetype(3);
								tv_sale_rent.setText("新楼盘");
								tv_one_price.setText("房价走势");
								info.setHousingflag(0);// 出售
								ll_all_price_title.setVisibility(View.GONE);
								ll_all_price.setVisibility(View.GONE);
								ll_dis_title.setVisibility(View.GONE);
								ll_dis.setVisibility(View.GONE);
								ll_supply_title.setVisibility(View.GONE);
								ll_supply.setVisibility(View.GONE);

								ll_dis_title_tr.setVisibility(View.VISIBLE);
								ll_dis_tr.setVisibility(View.VISIBLE);
								tv_second.setVisibility(View.INVISIBLE);
								tv_districk.setVisibility(View.INVISIBLE);
								requestData(30, viewone, rendererone,
										datasetone, false);
								return;
							case 2:
								tv_sale_rent.setText("租金");
								tv_one_price.setText("租金走势");
								info.setPricetype(1);
								info.setHousingflag(1);// 出租
								ll_all_price_title.setVisibility(View.VISIBLE);
								ll_all_price.setVisibility(View.VISIBLE);
								ll_dis_title.setVisibility(View.VISIBLE);
								ll_dis.setVisibility(View.VISIBLE);
								ll_supply_title.setVisibility(View.VISIBLE);
								ll_supply.setVisibility(View.VISIBLE);

								ll_dis_title_tr.setVisibility(View.GONE);
								ll_dis_tr.setVisibility(View.GONE);
								requestData(30, viewone, rendererone,
										datasetone, false);
								return;
							default:
								requestData(30, viewone, rendererone,
										datasetone, false);
								return;
							}
						}
						// Reached only when selectFlg is neither 0 nor 1, because both switch
						// cases return.
						requestData(30, viewone, rendererone, datasetone, false);
					}

				});
				baseAdapter = new myBaseAdapter();
				lv_select.setAdapter(baseAdapter);
				popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// On older Android versions a PopupWindow needs a background drawable before an
				// outside touch or the back key will dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						tv_function.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
						tv_sale_rent.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
						iv_function.setImageResource(R.drawable.down_jz);
						iv_sale_rent.setImageResource(R.drawable.down_jz);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);

			}
		}

		public void showAsDropDown(View parent) {

			try {
				popupWindow.showAsDropDown(parent);
				// The flags are set after the window is shown, and update() applies them to the
				// window that is already on screen.
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);

			}
		}

		public void dismiss() {
			popupWindow.dismiss();
		}

		class myBaseAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				// The count follows whichever array selects points to when the list is laid out.
				return selects.length;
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
					// Only new rows are inflated; a recycled row reuses the ViewHolder stored in
					// its tag, so the title view is not looked up again.
					if (convertView == null) {
						view = layoutInflater.inflate(R.layout.listview_item, null);
						ViewHolder viewHolder = new ViewHolder();

						viewHolder.title = (TextView) view.findViewById(R.id.title);
						view.setTag(viewHolder);

					}
					ViewHolder viewHolder = (ViewHolder) view.getTag();
					viewHolder.title.setText(selects[position]);
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
				return view;
			}
		}

		class ViewHolder {
			TextView title;
		}
	}
}
