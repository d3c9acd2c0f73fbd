/*
 * Drives a form screen where a user describes one property, sees recent sale and rent price
 * figures for its community, and submits it for an assessment or deletes it. initView reads the
 * intent extras, then starts a chain of calls. requestData (only when no coordinates are known)
 * leads to requestHQData with flag 1 for sale, and updateView retries and then moves to flag 2 for
 * rent. The rent step ends in addadvisorylog, which either posts a log or calls requestSuitCode.
 * Both the log reply and the add_suits reply can set suitcode, which the sale, lease and delete
 * actions require before they contact updatesuit. The fields pSecFlg and distance hold the retry
 * state of that chain, and jsonfromHouseInfo turns the form into the reportquery JSON while also
 * filling term.
 */
package com.aldelix.fytperson.evaluate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.alibaba.fastjson.JSON;
import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.activities.search.SearchHaActivity;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.DetailHaEntity;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.parse.BaseXmlParser;
import com.aldelix.fytperson.parse.HousingInfoDetailParser;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.widget.BuildingTypeSpinner;
import com.aldelix.fytperson.widget.DecoSpinner;
import com.aldelix.fytperson.widget.FaceSpanner;
import com.aldelix.fytperson.widget.JieGouSpinner;
import com.aldelix.fytperson.widget.QuanShuSpinner;
import com.aldelix.fytperson.widget.YearSpinner;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EBuildingType;
import com.belvetra.general.Data.DataType.EDecoration;
import com.belvetra.general.Data.DataType.EFace;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.entity.AssessParam;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.belvetra.housekeeper.widget.DottedLineView;
import com.lib.widgets.FloatNumberEdit;
import com.lib.widgets.NumberEdit;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

public class AddEstateActivity extends BasicActivity {
	private EditText cityText;
	private EditText editCommName;
	private Button btnSaleEstate, btnLeaseEstate;
	private ImageView iv_sale_hq, iv_rent_hq;
	private LinearLayout ll_buildingtype, ll_quanshu, ll_jiegou;
	private DottedLineView view_buildingtype, view_quanshu, view_jiegou;
	private EditText et_buildno, et_unit, et_roomno;
	private RelativeLayout rl_center;
	private TextView tv_sale_time_hq, tv_rent_time_hq;
	private TextView tv_sale_value_hq, tv_rent_value_hq;
	private LinearLayout ll_sale_hq, ll_rent_hq;

	/**
	 * Starts as a new EstateInfo and is replaced by the "estateInfo" extra in buchong mode. Its
	 * citycode is the first choice in getHQCitycode, and its suitcode is the key of the HQ cache
	 * entries written in updateView.
	 */
	private EstateInfo estateInfo;
	private NumberEdit editFloor, editFloorTotal;
	private EditText editRoom;
	private EditText editHall;

	private FaceSpanner spinnerFace;
	private YearSpinner spinnerYear;
	private BuildingTypeSpinner buildingTypeSpinner;
	private JieGouSpinner jieGouSpinner;
	private DecoSpinner zhuangXiuSpinner;
	private QuanShuSpinner quanShuSpinner;
	private FloatNumberEdit editSize;
	private TextView tv_roomunit1, tv_roomunit2;// 间厅
	private TextView tv_div, tv_louceng;// 楼层
	private TextView tv_zhuangxiu_title, tv_face_title, tv_quanshu;// 装修
	/**
	 * The "result" extra, defaulting to RESULT_CANCELED. RESULT_FIRST_USER and RESULT_FIRST_USER +
	 * 1 decide how haInfo is used to start the price requests. Any other value starts no request
	 * from initView.
	 */
	private int result;
	private Intent intentdata;
	/**
	 * The "ha" extra. requestSuitCode, addadvisorylog, jsonfromHouseInfo and getHQCitycode all
	 * dereference it without a null check, so they rely on it having been passed.
	 */
	private HaInfo haInfo;
	private TextView tv_title;
	private TextView tv_prop;// 房产类型标题

	private TextView tv_sale_pg_nodata_hq, tv_rent_pg_nodata_hq;
	private LinearLayout ll_hangqing;
	/**
	 * Starts from the "suitcode" extra and is overwritten by a successful add_suits or
	 * addadvisorylog reply. The sale and lease buttons and both updateHouseFromServer overloads
	 * stop while it is empty.
	 */
	private String suitcode;
	/**
	 * The "buchong" extra. When true, estateInfo comes from the intent, the delete row is shown,
	 * jsonfromHouseInfo uses getHQCitycode for the city, and addadvisorylog does nothing when no
	 * price data was found.
	 */
	private boolean buchong;
	private LinearLayout ll_delete;
	private HousingInfoDetailParser mHousingDetailParser;
	/**
	 * Filled as a side effect of each jsonfromHouseInfo call. It is attached to estateInfo just
	 * before the price detail screen opens.
	 */
	private AssessParam term;
	/**
	 * The sale_hq_* and rent_hq_* strings are set by updateView. addadvisorylog sends a sale or
	 * rent figure only when both its time text and its raw value are non-empty.
	 */
	private String sale_hq_time;
	private String rent_hq_time;
	private String sale_hq_value_one, rent_hq_value_one;
	String rent_hq_value_nounit;
	String sale_hq_value_nounit;
	/**
	 * Holds a "lng,lat" string, taken from haInfo or from the fetched detail. Callers split it on
	 * the comma and use it only when there are exactly two parts.
	 */
	private String location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. An exception from either call is caught and
		// handed to LC.e, so the activity is not torn down by it.
		try {
			setContentView(R.layout.activity_addestate);
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void initView() {
		intentdata = getIntent();
		result = intentdata.getIntExtra("result", RESULT_CANCELED);
		buchong = intentdata.getBooleanExtra("buchong", false);
		suitcode = intentdata.getStringExtra("suitcode");
		// When the extra is missing, this sets ptype to 0 and replaces the field's initial 11.
		// With 0, no ptype branch matches, so there are no unit labels, no size watcher, and
		// jsonfromHouseInfo omits proptype.
		ptype = intentdata.getIntExtra("ptype", 0);
		mHousingDetailParser = new HousingInfoDetailParser();
		iv_sale_hq = (ImageView) findViewById(R.id.iv_sale_hq);
		iv_rent_hq = (ImageView) findViewById(R.id.iv_rent_hq);
		view_buildingtype = (DottedLineView) findViewById(R.id.view_buildingtype);
		view_quanshu = (DottedLineView) findViewById(R.id.view_quanshu);
		view_jiegou = (DottedLineView) findViewById(R.id.view_jiegou);
		ll_buildingtype = (LinearLayout) findViewById(R.id.ll_buildingtype);
		ll_quanshu = (LinearLayout) findViewById(R.id.ll_quanshu);
		ll_jiegou = (LinearLayout) findViewById(R.id.ll_jiegou);
		tv_quanshu = (TextView) findViewById(R.id.tv_quanshu);

		tv_roomunit1 = (TextView) findViewById(R.id.tv_roomunit1);
		tv_roomunit2 = (TextView) findViewById(R.id.tv_roomunit2);
		editSize = (FloatNumberEdit) findViewById(R.id.editSize);
		tv_div = (TextView) findViewById(R.id.tv_div);
		tv_louceng = (TextView) findViewById(R.id.tv_louceng);
		// The size field shows two decimals followed by the unit string resource, so a size of
		// 88.5 is shown as 88.50 plus the unit.
		editSize.setFormatText("%.2f"
				+ getString(com.sina.weibo.sdk.R.string.unitsize));

		editFloor = (NumberEdit) findViewById(R.id.editFloor);
		editFloorTotal = (NumberEdit) findViewById(R.id.editFloorTotal);

		editRoom = (EditText) findViewById(R.id.editRoomNum);
		editHall = (EditText) findViewById(R.id.editHallNum);

		spinnerFace = (FaceSpanner) findViewById(R.id.spinnerFace);
		spinnerYear = (YearSpinner) findViewById(R.id.spinnerBuildingYear);
		jieGouSpinner = (JieGouSpinner) findViewById(R.id.spinnerjiegou);// 结构
		buildingTypeSpinner = (BuildingTypeSpinner) findViewById(R.id.spinnerBuildingType);// 别墅
		// Hides or shows the floor-number field and the jiegou row as the building type changes. A
		// hidden editFloor also makes onClick skip its floor check, because that check applies
		// only while the field is visible.
		buildingTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// For ptype 21 and 22, initBieShu runs on every selection, and only
						// position 5 hides the rows. For ptype 11, positions 5 and 7 hide them.
						// Any other ptype leaves the rows unchanged.
						if (ptype == 22 || ptype == 21) {
							buildingTypeSpinner.initBieShu(AddEstateActivity.this);
							// Hiding editFloor, tv_div and both jiegou views leaves only the
							// total-floor field, relabelled as the floor. jsonfromHouseInfo still
							// reads editFloor, but only values above 0 are sent.
							if (position == 5) {
								// 别墅
								editFloor.setVisibility(View.GONE);
								tv_div.setVisibility(View.GONE);
								view_jiegou.setVisibility(View.GONE);
								ll_jiegou.setVisibility(View.GONE);
								tv_louceng.setText("  楼层：");
							} else {
								editFloor.setVisibility(View.VISIBLE);
								tv_div.setVisibility(View.VISIBLE);
								view_jiegou.setVisibility(View.VISIBLE);
								ll_jiegou.setVisibility(View.VISIBLE);
							}
						} else if (ptype == 11) {
							// 住宅
							if (position == 5 || position == 7) {
								// 别墅
								editFloor.setVisibility(View.GONE);
								tv_div.setVisibility(View.GONE);
								view_jiegou.setVisibility(View.GONE);
								ll_jiegou.setVisibility(View.GONE);
								tv_louceng.setText("  楼层：");
							} else {
								editFloor.setVisibility(View.VISIBLE);
								tv_div.setVisibility(View.VISIBLE);
								view_jiegou.setVisibility(View.VISIBLE);
								ll_jiegou.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		tv_zhuangxiu_title = (TextView) findViewById(R.id.tv_zhuangxiu_title);
		tv_face_title = (TextView) findViewById(R.id.tv_face_title);
		// The printf patterns become the shown text for the floor number and the total floors. A
		// floor of 3 of 18 reads 第3层 and 共18层.
		editFloor.setFormatText("第%d层");
		editFloorTotal.setFormatText("共%d层");

		cityText = (EditText) findViewById(R.id.cityText);
		ll_hangqing = (LinearLayout) findViewById(R.id.ll_hangqing);
		cityText.setOnClickListener(this);
		// Shows the saved city's name only. The city code used in requests comes from getCitycode
		// and getHQCitycode, not from this text.
		cityText.setText(SharedPreferencesUtil.getSelectCityInfo(this).getName() + "");
		editCommName = (EditText) findViewById(R.id.editCommName);
		btnSaleEstate = (Button) findViewById(R.id.btn_sale_estate);
		btnLeaseEstate = (Button) findViewById(R.id.btn_lease_estate);
		btnSaleEstate
				.setBackgroundResource(R.drawable.selector_btn_bg_orange_jz);
		btnLeaseEstate
				.setBackgroundResource(R.drawable.selector_btn_bg_orange_jz);
		tv_quanshu.setText("产权");
		btnSaleEstate.setOnClickListener(this);
		btnLeaseEstate.setOnClickListener(this);
		rl_center = (RelativeLayout) findViewById(R.id.rl_center);
		tv_sale_time_hq = (TextView) findViewById(R.id.tv_sale_time_hq);
		tv_rent_time_hq = (TextView) findViewById(R.id.tv_rent_time_hq);
		tv_sale_value_hq = (TextView) findViewById(R.id.tv_sale_value_hq);
		tv_rent_value_hq = (TextView) findViewById(R.id.tv_rent_value_hq);
		ll_sale_hq = (LinearLayout) findViewById(R.id.ll_sale_hq);
		ll_rent_hq = (LinearLayout) findViewById(R.id.ll_rent_hq);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_prop = (TextView) findViewById(R.id.tv_prop);

		tv_sale_pg_nodata_hq = (TextView) findViewById(R.id.tv_sale_pg_nodata_hq);
		tv_rent_pg_nodata_hq = (TextView) findViewById(R.id.tv_rent_pg_nodata_hq);

		zhuangXiuSpinner = (DecoSpinner) findViewById(R.id.spinnerZhuangXiu);
		quanShuSpinner = (QuanShuSpinner) findViewById(R.id.spinnerquanshu);

		et_buildno = (EditText) this.findViewById(R.id.et_buildno);
		et_unit = (EditText) this.findViewById(R.id.et_unit);
		et_roomno = (EditText) this.findViewById(R.id.et_roomno);

		term = new AssessParam();
		// For ptype 22 and 21 the two count fields are labelled 间 and 卫. jsonfromHouseInfo then
		// sends the second count as "ba" instead of "lr".
		if (ptype == 11) {
			tv_prop.setText("住宅");
			tv_roomunit1.setText("室");
			tv_roomunit2.setText("厅");
		} else if (ptype == 22) {
			tv_prop.setText("商铺");
			tv_roomunit1.setText("间");
			tv_roomunit2.setText("卫");
		} else if (ptype == 21) {
			tv_prop.setText("办公");
			tv_roomunit1.setText("间");
			tv_roomunit2.setText("卫");
		}

		// The same listener on every spinner closes the soft keyboard when a spinner is touched.
		spinnerFace.setOnTouchListener(spinnerTouchListener);
		zhuangXiuSpinner.setOnTouchListener(spinnerTouchListener);
		quanShuSpinner.setOnTouchListener(spinnerTouchListener);
		spinnerYear.setOnTouchListener(spinnerTouchListener);
		buildingTypeSpinner.setOnTouchListener(spinnerTouchListener);
		jieGouSpinner.setOnTouchListener(spinnerTouchListener);

		estateInfo = new EstateInfo();
		// In buchong mode the intent's EstateInfo replaces the empty one created above, and the
		// delete row becomes clickable.
		if (buchong) {
			estateInfo = (EstateInfo) getIntent().getSerializableExtra(
					"estateInfo");
			tv_title.setText("补充信息");
			ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
			ll_delete.setVisibility(View.VISIBLE);
			ll_delete.setOnClickListener(this);
		} else {
			tv_title.setText("+快速估价");
		}
		haInfo = (HaInfo) intentdata.getSerializableExtra("ha");
		ll_sale_hq.setOnClickListener(this);
		ll_rent_hq.setOnClickListener(this);

		// The quanshu spinner is never shown, and only its fixed label is visible.
		// jsonfromHouseInfo always sends proprt as 11 and ignores the spinner.
		quanShuSpinner.setVisibility(View.GONE);
		tv_quanshu.setVisibility(View.VISIBLE);
		// 房产隐藏行情提示
		if (Constants.app_client == Constants.client.lvdi) {
			// Applies only to the lvdi client. Without isHqzx the price section is hidden. Without
			// both isCsgj and isZjpg the centre block is hidden.
			if (!AccountManager.getInstance(this).getUserInfo().isHqzx()) {
				// 没有行情权限
				ll_hangqing.setVisibility(View.GONE);
			}
			if (!AccountManager.getInstance(this).getUserInfo().isCsgj()
					&& !AccountManager.getInstance(this).getUserInfo().isZjpg()) {
				// 存量评估权限与自动评估
				rl_center.setVisibility(View.GONE);
			}
		}
		// 参数传入
		if (result == RESULT_FIRST_USER) {

			// With RESULT_FIRST_USER the code tries three sources in order: the location string,
			// then a positive latitude, then a detail fetch through requestData.
			if (haInfo != null) {
				editCommName.setText(haInfo.getName());
				location = haInfo.getLocation();
				if (!Util.isEmpty(location)) {
					// A location such as "116.40,39.90" gives lng "116.40" and lat "39.90". A
					// string that does not split into exactly two parts starts nothing here.
					String[] gpsArr = location.split(",");
					if (gpsArr != null && gpsArr.length == 2) {
						// An lvdi user without isHqzx gets fixed no-permission texts instead of a
						// price lookup. requestSuitCode is called directly, so the buttons can
						// still get a suitcode.
						if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this).getUserInfo().isHqzx()) {
							// 没有行情权限，写死
							ll_sale_hq.setVisibility(View.INVISIBLE);
							tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
							tv_sale_pg_nodata_hq.setText("没有权限");
							ll_rent_hq.setVisibility(View.INVISIBLE);
							tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
							tv_rent_pg_nodata_hq.setText("没有权限");
							requestSuitCode();
						} else {
							requestHQData(haInfo.getId(), 1, gpsArr[0],
									gpsArr[1]);
						}
					}
				} else {
					// Only the latitude is tested here. The longitude is passed as it is, even
					// when it is 0.
					if (haInfo.getLatitude() > 0) {
						if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this).getUserInfo().isHqzx()) {
							// 没有行情权限，写死
							ll_sale_hq.setVisibility(View.INVISIBLE);
							tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
							tv_sale_pg_nodata_hq.setText("没有权限");
							ll_rent_hq.setVisibility(View.INVISIBLE);
							tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
							tv_rent_pg_nodata_hq.setText("没有权限");
							requestSuitCode();
						} else {
							requestHQData(haInfo.getId(), 1,
									haInfo.getLongitude() + "",
									haInfo.getLatitude() + "");
						}
					} else {
						// The community has neither a location string nor a positive latitude, so
						// its coordinates are fetched first.
						requestData(haInfo);
					}
				}
			}

		} else if (result == RESULT_FIRST_USER + 1) {
			// With RESULT_FIRST_USER + 1 the name field shows the address, falling back to the
			// name. The price lookup uses haInfo's longitude and latitude without testing them.
			if (haInfo != null) {
				String address = haInfo.getAddress();
				if (Util.isEmpty(address))
					address = haInfo.getName();
				editCommName.setText(address);
				System.out.println(estateInfo.getTerm());
				if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this).getUserInfo().isHqzx()) {
					// 没有行情权限，写死
					ll_sale_hq.setVisibility(View.INVISIBLE);
					tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					tv_sale_pg_nodata_hq.setText("没有权限");
					ll_rent_hq.setVisibility(View.INVISIBLE);
					tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
					tv_rent_pg_nodata_hq.setText("没有权限");
					requestSuitCode();
				} else {
					requestHQData(haInfo.getId(), 1,
							haInfo.getLongitude() + "", haInfo.getLatitude()
									+ "");
				}
			}
		}
		// The size-to-rooms suggestion applies only to ptype 11. It overwrites the room and hall
		// fields each time the size text changes.
		if (ptype == 11) {
			editSize.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The thresholds are strict. 100 gives 3 rooms and 2 halls, exactly 90 gives 2
					// and 1, 30 gives 1 room with the hall cleared, and 20 clears both.
					float size = editSize.getNumber();
					if (size > 220) {
						editRoom.setText("5");
						editHall.setText("2");
					} else if (size > 150) {
						editRoom.setText("4");
						editHall.setText("2");
					} else if (size > 90) {
						editRoom.setText("3");
						editHall.setText("2");
					} else if (size > 60) {
						editRoom.setText("2");
						editHall.setText("1");
					} else if (size > 40) {
						editRoom.setText("1");
						editHall.setText("1");
					} else if (size > 21) {
						editRoom.setText("1");
						editHall.setText("");
					} else {
						editRoom.setText("");
						editHall.setText("");
					}
				}
			});
		}
		// These pre-fill the price texts from estateInfo when it carries values, for example one
		// passed in buchong mode. A sale price stored as "0.0" is not shown.
		if (Util.notEmpty(estateInfo.getZxsalename())) {
			tv_sale_time_hq.setText(estateInfo.getZxsalename());

		}
		if (estateInfo.getZxsaleprice() != null
				&& !estateInfo.getZxsaleprice().equals("0.0")) {
			tv_sale_value_hq.setText(StringUtils.strToENNum(estateInfo
					.getZxsaleprice())
					+ " 元/m²");
		}
		if (Util.notEmpty(estateInfo.getZxrentname())) {
			tv_rent_time_hq.setText(estateInfo.getZxrentname());
		}
		if (estateInfo.getZxrentprice() != null
				&& !estateInfo.getZxrentprice().equals("0.0")) {
			// The rent is shown with one decimal, so a stored "45.678" appears as 45.7 元/月/m².
			tv_rent_value_hq.setText(String.format("%.1f", Util.pareFloat(estateInfo.getZxrentprice())) + " 元/月/m²");
		}
	}

	/**
	 * GETs the community detail with a 90-second timeout and parses the XML reply with
	 * mHousingDetailParser. The first entry's location is copied into both location and haInfo,
	 * and then the sale price lookup starts.
	 */
	public void requestData(HaInfo ha) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(90 * 1000);
			RequestParams params = new RequestParams();
			params.put("id", ha.getId());
			params.put("ver", "2");
			String url = "http://" + ha.getCitycode()
					+ ".estatedata.example/webservice/fythadetail.html";
			LC.n(url, params);
			// Only a success continues the chain. onFailure is empty, so after a failed fetch no
			// price request, log or suitcode request follows.
			client.get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					mHousingDetailParser.startParser(new String(responseBody),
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
											DetailHaEntity detail = housingInfoData
													.get(0);
											// A null location makes split throw. The catch below
											// then ends the chain without a sale request.
											location = detail.getmLocation();
											haInfo.setLocation(location);
											String[] gpsArr = location
													.split(",");
											if (gpsArr != null
													&& gpsArr.length == 2) {
												requestHQData(haInfo.getId(),
														1, gpsArr[0], gpsArr[1]);
											} else {
												// With empty coordinates requestHQData skips its
												// rounding. Its first query goes by haid, and only
												// the later fallbacks send the location form.
												requestHQData(haInfo.getId(),
														1, "", "");
											}
										} else {
											requestHQData(haInfo.getId(), 1, "",
													"");
										}
									} catch (Exception e) {
										e.printStackTrace();
										LC.e(e);
									}
								}
							});
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Runs at the end of the rent step in updateView. It builds a log request with the reportquery
	 * JSON, which also refreshes term, and includes whichever sale and rent figures were found.
	 */
	void addadvisorylog() {
		RequestParams params = new RequestParams();
		params.put("apiKey", Util.getAppKey());

		// The suitname extra has priority, and haInfo's name is the fallback.
		String suitname = intentdata.getStringExtra("suitname");
		if (Util.isEmpty(suitname))
			suitname = haInfo.getName();
		params.put("suitname", suitname);
		params.put("citycode", getCitycode());
		params.put("distcode", haInfo.getDistrictid());
		params.put("suitcode", suitcode);
		// The community is identified by hacode when haInfo has an id, and otherwise by lon and
		// lat.
		if (!Util.isEmpty(haInfo.getId())) {
			params.put("hacode", haInfo.getId());
		} else {
			params.put("lon", haInfo.getLongitude());
			params.put("lat", haInfo.getLatitude());
		}
		params.put("reportquery", jsonfromHouseInfo());
		boolean noData_sale = true;
		boolean noData_rent = true;
		if (!Util.isEmpty(sale_hq_time)
				&& !Util.isEmpty(sale_hq_value_one)) {
			params.put("spricename", sale_hq_time);
			params.put("sprice", sale_hq_value_one);
			params.put("spriceunit", "元/㎡");
			noData_sale = false;
		}
		if (!Util.isEmpty(rent_hq_time)
				&& !Util.isEmpty(rent_hq_value_one)) {
			params.put("rpricename", rent_hq_time);
			params.put("rprice", rent_hq_value_one);
			params.put("rpriceunit", "元/月/㎡");
			noData_rent = false;
		}

		// An lvdi user without isHqzx never posts the log and only requests a suitcode.
		if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this).getUserInfo().isHqzx()) {
			requestSuitCode();
		} else {
			// When neither figure was found, a new estate hides the price section, shows a notice
			// and requests a suitcode. In buchong mode nothing is sent.
			if (noData_sale && noData_rent) {
				if (!buchong) {
					ll_hangqing.setVisibility(View.GONE);// 无行情，隐藏“行情一览”
					ToastUtil.show("未获取到行情数据");
					requestSuitCode();
				}
			} else {
				// The log is posted only when at least one figure exists. A success reply supplies
				// the suitcode and shows the price section. A failure reply shows its dataInfo
				// text, if any, and hides the section.
				params.put("adduid", AccountManager.getInstance(AddEstateActivity.this).getUserInfo().getUid());
				Network.postData(params, Network.RequestID.addadvisorylog,
						new Network.IDataListener() {
							@Override
							public void onAchieved(Object obj) {
								try {
									ResultInfo resultInfo = (ResultInfo) obj;
									if (resultInfo != null) {
										if (resultInfo.getStatus().equals("success")) {
											suitcode = resultInfo.getSuitcode();
											ll_hangqing.setVisibility(View.VISIBLE);
										} else if (resultInfo.getStatus().equals("failure")) {
											if (!Util.isEmpty(resultInfo.getDataInfo())) {
												ToastUtil.show(resultInfo.getDataInfo());
											}
											ll_hangqing.setVisibility(View.GONE);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									LC.e(e);
								}
							}
						});
			}
		}
	}

	/**
	 * Needs a logged-in user, otherwise it only shows a login prompt. The code field is the
	 * community id, or "(lon,lat)" built from haInfo's coordinates when there is no id.
	 */
	void requestSuitCode() {// 获取一个suitcode
		if (AccountManager.getInstance(this).notLogin()) {
			ToastUtil.show("请先登录...");
			return;
		} else {
			RequestParams params = new RequestParams();

			params.put("apiKey", Util.getAppKey());
			params.put("buyuid", AccountManager.getInstance(this).getUserInfo()
					.getUid());
			params.put("matchrand", "YOUR_MATCHRAND");
			params.put("ptype", "client");
			params.put("usertype", "fjgj");

			String citycode = getCitycode();

			params.put("citycode", citycode);
			if (!Util.isEmpty(haInfo.getId())) {
				params.put("code", haInfo.getId());
			} else {
				params.put("code", "(" + haInfo.getLongitude() + ","
						+ haInfo.getLatitude() + ")");
			}
			params.put("name", haInfo.getName());
			params.put("reportquery", jsonfromHouseInfo());
			Network.getData(params, Network.RequestID.add_suits, new Network.IDataListener() {

				@Override
				public void onAchieved(Object obj) {
					String response = (String) obj;
					// 1|suitcode
					if (response != null) {
						// The reply is trimmed and split on the pipe character. "1|ABC" sets
						// suitcode to ABC, "0|msg" shows msg, and a reply with any other number of
						// parts, such as "1|a|b", is ignored.
						String[] parts = response.trim().split("\\|");
						if (parts == null || parts.length != 2) {

						} else {
							if (parts[0].equalsIgnoreCase("1")) {
								suitcode = parts[1];
							} else {
								ToastUtil.show(parts[1] + "");
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Sends the current form as reportquery to updatesuit under the existing suitcode. flag is 1
	 * from the sale button and 2 from the lease button, and it is forwarded to the detail screen.
	 */
	protected void updateHouseFromServer(final int flag) {
		try {
			String uid = AccountManager.getInstance(this).getUserInfo().getUid();
			// Shows a retry notice and sends nothing while the user id or the suitcode is empty.
			// The suitcode is often still empty while the price chain is running.
			if (Util.isEmpty(uid) || Util.isEmpty(suitcode)) {
				ToastUtil.show("请稍后再试");
				return;
			}

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("请稍候");
			progressDialog.setMessage("正在评估");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();

			RequestParams params = new RequestParams();

			params.put("apiKey", Util.getAppKey());
			params.put("suitcode", suitcode);
			params.put("reportquery", jsonfromHouseInfo());

			params.put("updateuid", uid);
			params.put("ptype", "client");
			params.put("usertype", "fjgj");
			Network.getData(params, Network.RequestID.updatesuit, new Network.IDataListener() {

				@Override
				public void onAchieved(Object obj) {
					// The progress dialog closes on every reply. A reply that is null or not
					// "1|..." shows no message.
					progressDialog.dismiss();

					String response = (String) obj;
					if (response != null) {
						String[] parts = response.trim().split("\\|");
						if (parts == null || parts.length != 2) {
						} else {
							// On "1|code", the activity result becomes 103. estateInfo takes the
							// term that jsonfromHouseInfo just refreshed and the suitcode from the
							// reply. A clone is passed to EstatePriceDetailActivity under request
							// code 100, which onActivityResult handles.
							if (parts[0].equalsIgnoreCase("1")) {
								setResult(103);
								Intent intent = new Intent(AddEstateActivity.this, EstatePriceDetailActivity.class);
								estateInfo.setTerm(term);
								estateInfo.setSuitcode(parts[1]);
								intent.putExtra("estateInfo", estateInfo.clone());
								intent.putExtra("flag", flag);
								intent.putExtra("show", true);
								startActivityForResult(intent, 100);
							}
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	};

	/**
	 * 根据表单内容生成JSON字符串，并同时填充term
	 * 
	 * @return jsonData
	 */
	@SuppressWarnings("unused")
	protected String jsonfromHouseInfo() {
		// Only filled values go into the map. Each value put here is mirrored into term, so term
		// describes the last JSON sent.
		Map<String, String> map = new HashMap<String, String>();

		String citycode = getCitycode();
		// In buchong mode the city comes from getHQCitycode, which prefers the estate's own
		// citycode over the user's selected city.
		if (buchong) {
			citycode = getHQCitycode();
		}
		if (!Util.isEmpty(citycode)) {
			map.put("city", citycode);
			term.setCity(citycode);
		}
		// haname is sent only together with hacode. A community without an id sends neither.
		if (!Util.isEmpty(haInfo.getId())) {
			map.put("hacode", haInfo.getId());
			term.setHacode(haInfo.getId());

			if (!Util.isEmpty(haInfo.getName())) {
				map.put("haname", haInfo.getName());
				term.setHaname(haInfo.getName());
			}
		}
		// Location rules: address alone gives the address. District plus address gives "D R" on
		// lvdi and only the address elsewhere. District alone gives the district. If term's
		// location is still empty after these rules, the community name is used.
		String dist = haInfo.getDistrict();
		if (Util.isEmpty(dist)) {
			if (!Util.isEmpty(haInfo.getAddress())) {// 没有区域，就直接加address
				map.put("location", haInfo.getAddress());
				term.setLocation(haInfo.getAddress());
			}
		} else {
			if (!Util.isEmpty(haInfo.getAddress())) {
				if (Constants.app_client == Constants.client.lvdi) {
					map.put("location", dist + " " + haInfo.getAddress());
					term.setLocation(dist + " " + haInfo.getAddress());
				} else {
					map.put("location", haInfo.getAddress());
					term.setLocation(haInfo.getAddress());
				}
			} else {
				map.put("location", dist);
				term.setLocation(dist);
			}
		}
		if (Util.isEmpty(term.getLocation())) {
			map.put("location", haInfo.getName());
			term.setLocation(haInfo.getName());
		} else {
			map.put("location", term.getLocation());
		}
		if (!Util.isEmpty(haInfo.getDistrictid())) {
			map.put("dist_code", haInfo.getDistrictid());
			term.setDist_code(haInfo.getDistrictid());
		}
		// A ptype of 0, which happens when the extra is missing, omits proptype entirely.
		if (ptype > 0) {
			map.put("proptype", ptype + "");
			term.setProptype(ptype);
		}
		if (editSize.getNumber() > 0) {
			map.put("bldgarea", editSize.getNumber() + "");
			term.setBldgarea(editSize.getNumber());
		}
		// Floor and total floors are cast to int, so a fractional value is truncated, and values
		// of 0 or below are left out.
		if ((int) editFloor.getNumber() > 0) {
			map.put("floor", (int) editFloor.getNumber() + "");
			term.setFloor((int) editFloor.getNumber());
		}
		if ((int) editFloorTotal.getNumber() > 0) {
			map.put("height", (int) editFloorTotal.getNumber() + "");
			term.setHeight((int) editFloorTotal.getNumber());
		}
		if (!Util.isEmpty(et_buildno.getText().toString())) {
			map.put("buildno", et_buildno.getText().toString());
			term.setBuildno(et_buildno.getText().toString());
		}
		if (!Util.isEmpty(et_unit.getText().toString())) {
			map.put("unit", et_unit.getText().toString());
			term.setUnit(et_unit.getText().toString());
		}
		if (!Util.isEmpty(et_roomno.getText().toString())) {
			map.put("roomno", et_roomno.getText().toString());
			term.setRoomno(et_roomno.getText().toString());
		}
		// A spinner code of -1 means the spinner had no mapped choice, and that key is left out.
		// The same rule applies to deco and bldgtype.
		int facecode = -1;
		EFace face;
		face = spinnerFace.getFaceAt(spinnerFace.getSelectedItemPosition());
		facecode = DataType.getFaceNumber(face);
		if (facecode != -1) {
			map.put("facecode", facecode + "");
			term.setFacecode(facecode);
		}
		int int_deco = -1;
		EDecoration deco;
		deco = zhuangXiuSpinner.getCurrentSel();
		int_deco = DataType.getDecoNumber(deco);
		if (int_deco != -1) {
			map.put("int_deco", int_deco + "");
			term.setInt_deco(int_deco + "");
		}
		int bldgtype = -1;
		EBuildingType buildType;
		buildType = buildingTypeSpinner
				.getBuildTypeAt(buildingTypeSpinner.getSelectedItemPosition());
		bldgtype = DataType.getBuildingTypeCode(buildType);
		if (bldgtype != -1) {
			map.put("bldgtype", bldgtype + "");
			term.setBldgtype(bldgtype);
		}
		// proprt is fixed at 11, so the test always passes and proprt is always sent.
		int proprt = 11;
		if (proprt != -1 && proprt != 0) {
			map.put("proprt", proprt + "");
			term.setProprt(proprt);
		}
		// strucode is left out when it is -1 or 0, for example while the jiegou row is hidden and
		// never set.
		int strucode = jieGouSpinner.getCurrentSel();
		if (strucode != -1 && strucode != 0) {
			map.put("strucode", strucode + "");
			term.setStrucode(strucode);
		}
		// A blank or non-numeric count parses to 0 and is left out. The second count goes to "lr"
		// for ptype 11 and to "ba" for every other ptype.
		int roomNum = StringToolkit.getIntegerFromString(
				editRoom.getText().toString(), 10, 0);
		if (roomNum != 0) {
			map.put("br", roomNum + "");
			term.setBr(roomNum);
		}
		int lr = StringToolkit.getIntegerFromString(editHall.getText()
				.toString(), 10, 0);
		if (lr != 0) {
			if (ptype == 11) {
				map.put("lr", lr + "");
				term.setLr(lr);
			} else {
				map.put("ba", lr + "");
				term.setBa(lr);
			}
		}
		// getSelectedYear returns 0 when no year applies, and that year is left out.
		int year = spinnerYear.getSelectedYear(spinnerYear
				.getSelectedItemPosition());
		if (year != 0) {
			map.put("buildyear", year + "");
			term.setBuildyear(year);
		}

		String gps = haInfo.getLocation();// 小区的gps可能为空，但经纬度有值
		// A positive longitude and latitude replace the stored location, giving for example
		// "116.4,39.9".
		if (haInfo.getLongitude() > 0 && haInfo.getLatitude() > 0) {
			gps = haInfo.getLongitude() + "," + haInfo.getLatitude();
		}
		if (!Util.isEmpty(gps)) {
			map.put("gps", gps);
			term.setGps(gps);
		}

		// These two fixed keys are added to every JSON produced here.
		map.put("test-update", "1");

		map.put("test", "test");
		String jsonData = JSON.toJSONString(map);
		return jsonData;
	}

	/**
	 * Requests one price series: flag 1 for sale, 2 for rent. The query goes by community id while
	 * pSecFlg is true and haid is non-empty, and otherwise by coordinates and the current
	 * distance.
	 */
	private void requestHQData(final String haid, final int flag,
			final String lng0, final String lat0) {
		String lng = lng0;
		String lat = lat0;
		// Rounds to 4 decimals with HALF_UP, so "116.404556" becomes "116.4046". lat is rounded
		// only when lng is non-empty.
		if (!Util.isEmpty(lng)) {
			lng = new BigDecimal(lng).setScale(4, BigDecimal.ROUND_HALF_UP)
					.toString();
			lat = new BigDecimal(lat).setScale(4, BigDecimal.ROUND_HALF_UP)
					.toString();
		}
		RequestParams params = new RequestParams();
		// The location form joins the values with pipes, as in "116.4046|39.9050|500".
		if (pSecFlg && !Util.isEmpty(haid)) {
			params.put("ha", haid);
		} else {
			params.put("location", lng + "|" + lat + "|" + distance + "");
		}
		params.put("key", Util.getAppKey());
		params.put("matchrand", "YOUR_MATCHRAND");
		params.put("producttype", ptype);
		params.put("flag", flag);
		params.put("based", "price");
		params.put("tjtype", 2);
		params.put("city", getHQCitycode());
		params.put("sinceyear", "5");
		// 7 * 24 * 3600 is 604800 seconds, one week, passed to Network.getData for this request.
		Network.getData(params, Network.RequestID.fyt_idata_supply_line,
				7 * 24 * 3600, new Network.IDataListener() {

					@Override
					public void onAchieved(Object obj) {
						// The unrounded lng0 and lat0 are forwarded, so each retry rounds from the
						// original strings again.
						updateView(obj, haid, lng0, lat0, flag);
					}
				});
	}

	/**
	 * Returns the first non-empty code among estateInfo, haInfo and the user's selected city.
	 * Unlike getCitycode, it does not fall back to the saved preferences.
	 */
	String getHQCitycode() {
		if (!Util.isEmpty(estateInfo.getCitycode())) {
			return estateInfo.getCitycode();
		}
		if (!Util.isEmpty(haInfo.getCitycode())) {
			return haInfo.getCitycode();
		}
		//用户选择的城市
		return LocationManager.mLocationInfo.getSelectCitycode();
	}

	/**
	 * Retry state shared by requestHQData and updateView. pSecFlg true means query by community
	 * id, and distance is the radius in metres of the location query, 500 first and then 1000.
	 */
	private boolean pSecFlg = true;
	private int distance = 500;

	/**
	 * Handles one price reply. An empty or all-zero series steps down a ladder: the community id
	 * first, then 500 m, then 1000 m, and then giving up for that flag. A usable point fills the
	 * texts and moves on to the next step of the chain.
	 */
	protected void updateView(Object obj, String haid, String lng, String lat,
			int flag) {
		ArrayList<DrawSectionEntity> mInfoDataList = (ArrayList<DrawSectionEntity>) obj;
		// Trace with haid "H": the id query is empty, so location at 500; empty again, so location
		// at 1000; still empty, so sale shows no data and the rent query restarts with "H".
		if (mInfoDataList == null || mInfoDataList.size() == 0) {
			if (pSecFlg && !Util.isEmpty(haid)) {// 严格小区
				pSecFlg = false;
				requestHQData("", flag, lng, lat);
				return;

			} else if (distance == 500) {
				distance = 1000;
				requestHQData("", flag, lng, lat);
				return;
			} else {
				// Giving up on sale resets the ladder and starts the rent lookup. Giving up on
				// rent shows its no-data text and sends the log, which ends the chain.
				if (flag == 1) {// 用于出售
					ll_sale_hq.setVisibility(View.INVISIBLE);
					tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					distance = 500;
					pSecFlg = true;// 恢复
					requestHQData(haInfo.getId(), 2, lng, lat);
				} else {
					ll_rent_hq.setVisibility(View.INVISIBLE);
					tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
					addadvisorylog();
				}
				pSecFlg = true;// 恢复
				return;
			}
		}
		// Only the first section's poly-bar data list is read.
		DrawSectionEntity seriesDataset = mInfoDataList.get(0);
		ArrayList<DrawDataEntity> list = seriesDataset.getmDrawPolyBar()
				.getmDataList();
		// An empty point list follows the same retry ladder as an empty reply.
		if (list.isEmpty()) {
			if (pSecFlg && !Util.isEmpty(haid)) {// 严格小区
				pSecFlg = false;
				requestHQData("", flag, lng, lat);
				return;

			} else if (distance == 500) {
				distance = 1000;
				requestHQData("", flag, lng, lat);
				return;
			} else {
				if (flag == 1) {// 用于出售
					ll_sale_hq.setVisibility(View.INVISIBLE);
					tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
					distance = 500;
					pSecFlg = true;// 恢复
					requestHQData(haInfo.getId(), 2, lng, lat);
				} else {// 租赁
					ll_rent_hq.setVisibility(View.INVISIBLE);
					tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
					addadvisorylog();
				}
				pSecFlg = true;// 恢复
				return;
			}
		} else {
			// Points with no Y value or a "0" value do not count. The series is usable only if at
			// least one point has a non-empty, non-"0" getmY1.
			boolean flg=false;
			if(!list.isEmpty())
			{
				for (int j=0;j<list.size();j++) {
					String tmp=list.get(j).getmY1();
					if (!Util.isEmpty(tmp) && !tmp.equals("0"))
						{
						flg=true;
						break;
						}
					
					}
			}
			if(!flg)
			{
				if (pSecFlg && !Util.isEmpty(haid)) {// 严格小区
					pSecFlg = false;
					requestHQData("", flag, lng, lat);
					return;

				} else if (distance == 500) {
					distance = 1000;
					requestHQData("", flag, lng, lat);
					return;
				}
				// 显示没有行情
				else
				{
					if (flag == 1) {// 用于出售
						ll_sale_hq.setVisibility(View.INVISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
						distance = 500;
						pSecFlg = true;// 恢复
						requestHQData(haInfo.getId(), 2, lng, lat);
					} else {// 租赁
						ll_rent_hq.setVisibility(View.INVISIBLE);
						tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
						addadvisorylog();
					}
					pSecFlg = true;// 恢复
					return;
				}
			}
			// Walks from the newest point (last index) toward older ones and uses the first point
			// with a non-empty, non-"0" price and a date. The loop runs down to index 0, so every
			// point is read.
			for (int i = list.size() - 1; i >= 0; i--) {
				DrawDataEntity de = list.get(i);// 较新的价格
				try {
					if (!Util.isEmpty(de.getmY1())&&!de.getmY1().equals("0")&&!Util.isEmpty(de.getmX().toString())) {
						// Dates are shown as year and month, for example 2016年06月. The lvdi client
						// blanks them later.
						SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");// 2016年06月
						String add = "";
						// Results from a location query are labelled "附近" plus the radius, for
						// example 附近1000m. Results from the id query get the community or building
						// label below.
						if (Util.isEmpty(haid)) {
							add = "附近" + distance + "m";
						} else if (!pSecFlg) {
							add = "附近" + distance + "m";
						}
						ll_sale_hq.setVisibility(View.VISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.INVISIBLE);
						// Caches a clone of estateInfo in data's HQ list under its suitcode, only
						// once. The setters below update that cached copy.
						if (data.getHQList().get(estateInfo.getSuitcode()) == null) {
							data.getHQList().put(estateInfo.getSuitcode(),
									estateInfo.clone());
						}
						// A sale figure sets the sale texts and immediately starts the rent lookup
						// with the ladder reset. It returns, so the rent code below runs only for
						// flag 2.
						if (flag == 1) {// 用于出售
							String tmptime = format.format(de.getmX());
							if(Constants.app_client == Constants.client.lvdi){
								// lvdi不显示时间
								tmptime = "";
							}
							if (Util.isEmpty(add)) {
								if (ptype == 11) {
									add = "本小区";
								} else {
									add = "本楼盘";
								}
							}
							// For example "2016年06月" plus "本小区" plus "房价". The raw value is kept
							// in sale_hq_value_one for the log request.
							sale_hq_time = tmptime + add + "房价";
							data.getHQList().get(
									estateInfo.getSuitcode())
									.setSale_hq_time(sale_hq_time);
							tv_sale_time_hq.setText(sale_hq_time);
							String sale_hq_value = StringUtils
									.strToENNum(de.getmY1()) + " 元/m²";
							sale_hq_value_one = de.getmY1();
							sale_hq_value_nounit = StringUtils
									.strToENNum(de.getmY1());
							data.getHQList().get(
									estateInfo.getSuitcode())
									.setSale_hq_value(sale_hq_value);
							tv_sale_value_hq.setText(sale_hq_value);
							// 自动发起租赁行情补充
							distance = 500;
							pSecFlg = true;// 恢复
							requestHQData(haInfo.getId(), 2, lng, lat);
							return;
						}
						String tmptime = format.format(de.getmX());
						if(Constants.app_client == Constants.client.lvdi){
							tmptime = "";
						}
						if (Util.isEmpty(add)) {
							if (ptype == 11) {
								add = "本小区";
							} else {
								add = "本楼盘";
							}
						}
						rent_hq_time = tmptime + add + "租金";
						data.getHQList().get(
								estateInfo.getSuitcode())
								.setRent_hq_time(rent_hq_time);
						tv_rent_time_hq.setText(rent_hq_time);
						// The rent is formatted to one decimal, unlike the sale figure, which goes
						// through strToENNum.
						String rent_hq_value = String.format("%.1f", Util.pareFloat(de.getmY1())) + " 元/月/m²";
						rent_hq_value_one = de.getmY1();
						rent_hq_value_nounit = StringUtils.strToENNum(de
								.getmY1());
						data.getHQList().get(
								estateInfo.getSuitcode())
								.setRent_hq_value(rent_hq_value);
						tv_rent_value_hq.setText(rent_hq_value);

						// A rent figure ends the chain by sending the log, which may also supply
						// the suitcode.
						addadvisorylog();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * When LocationManager has no selected city, the saved CityInfo's jm and name are written into
	 * it. Later calls, and getHQCitycode's last fallback, then see the same city.
	 */
	private String getCitycode() {
		String jm;
		if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCitycode())) {
			CityInfo cInfo = SharedPreferencesUtil.getSelectCityInfo(this);
			LocationManager.mLocationInfo.setSelectCitycode(cInfo.getJm());
			LocationManager.mLocationInfo.setSelectCityname(cInfo.getName());
			jm = cInfo.getJm();
		} else {
			jm = LocationManager.mLocationInfo.getSelectCitycode();
		}
		return jm;
	}

	/**
	 * Finishes without setting a result, so the caller gets any result set earlier, such as 103
	 * after a successful assessment.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	void goHangQing(int flg) {
		Util.isEmpty(haInfo.getId());
	}

	/**
	 * Sends a delete (delflag 1) or a management update (mgtflag, mprice, mgtcycle) for suitcode.
	 * The caller owns the progress dialog, which is dismissed after the reply.
	 */
	protected void updateHouseFromServer(final ProgressDialog progressDialog,final boolean deleteflag,double price,int cycle) {
		try {
			String uid = AccountManager.getInstance(this).getUserInfo().getUid();
			// Returns without a request when the user id or the suitcode is empty.
			if (Util.isEmpty(uid) || Util.isEmpty(suitcode)) {
				return;
			}
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("updateuid", uid);
			params.put("ptype", "client");
			params.put("usertype", "fjgj");
			params.put("suitcode", suitcode);
			if (deleteflag) {
				params.put("delflag", 1);
			} else {
				params.put("mgtflag", 1);
				params.put("mgtuid", uid);
				params.put("mprice", price);
				params.put("mgtcycle", cycle);
			}
			Network.getData(params, Network.RequestID.updatesuit, new Network.IDataListener() {

				@Override
				public void onAchieved(Object obj) {
					// Success means a reply of exactly two pipe-separated parts with "1" first.
					// Every other reply, including null, counts as failure.
					boolean reqflag=false;
					String response = (String) obj;
					if (response != null) {
						String[] parts = response.trim().split("\\|");
						if (parts == null || parts.length != 2) {
							reqflag=false;
						} else {
							if (parts[0].equalsIgnoreCase("1")) {
								reqflag=true;
							}
							else
								reqflag=false;
						}
					} 
					if(reqflag)
					{
						// A successful delete removes the matching entry from data's list by
						// estateInfo's suitcode and sets result 1. Both successful paths then
						// finish the activity.
						if(deleteflag)
						{
							deleteEstate(data.getMList(), estateInfo.getSuitcode());
							setResult(1);
						}
						finish();
					}
					else
					{
						if(deleteflag)
							ToastUtil.show("删除房产失败");
						else
							ToastUtil.show("进入资产管理失败");
					}
					progressDialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	};
	/**
	 * Removes only the first entry whose suitcode matches, then returns. An empty list is left
	 * alone, and a null suitcode throws inside the try and is caught.
	 */
	void deleteEstate(ArrayList<EstateInfo> estatelist,String suitcode) {// 去掉已经删除的 suitcode相同的仓位
		try {
			if (!Util.isListEmpty(estatelist)) {
				for (int i = 0; i < estatelist.size(); i++) {
					if (suitcode.equals(estatelist.get(i).getSuitcode())) {
						estatelist.remove(i);
						return;
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return;
	
	}
	/**
	 * Asks for confirmation first. Only the positive button reaches the listener, which checks the
	 * network, shows a progress dialog and sends the delete.
	 */
	protected void finishAndDeleteHouse() {
		try {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						if (!Util.checkNetwork(AddEstateActivity.this)) {
							ToastUtil.show(R.string.no_active_network);
							return;
						}
						final ProgressDialog progressDialog=new ProgressDialog(AddEstateActivity.this);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setTitle("请稍候");
						progressDialog.setMessage("正在删除");
						progressDialog.setIndeterminate(true);
						progressDialog.setCancelable(true);
						progressDialog.show();
						updateHouseFromServer(progressDialog,true,0,0);
						break;

					case DialogInterface.BUTTON_NEGATIVE:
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

	@Override
	public void onClick(View v) {
		try {
			// The base class gets the click first, and then this switch handles the views
			// registered in initView.
			super.onClick(v);
			Intent intent;
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_delete:
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				finishAndDeleteHouse();
				break;

			// Opens community search with request code 2 and city selection with request code 1.
			case R.id.editCommName:
				// 传到SearchHaActivity中
				intent = new Intent(this, SearchHaActivity.class);
				startActivityForResult(intent, 2);
				break;
			case R.id.ll_sale_hq:// 出售行情
				goHangQing(0);
				break;
			case R.id.ll_rent_hq:// 租赁行情
				goHangQing(1);
				break;
			case R.id.cityText:// 城市列表
				intent = new Intent(this, CityListActivity.class);
				intent.putExtra("fromflg", 1);
				startActivityForResult(intent, 1);
				break;

			case R.id.btn_sale_estate:// 房产出售
				// Sale checks, in order: lvdi isCsgj, a suitcode present, network, building, unit
				// and room texts of at most 16 characters, size of at least 1, then a floor of at
				// least 1 while the floor field is visible.
				if (Constants.app_client == Constants.client.lvdi) {
					if (!AccountManager.getInstance(this).getUserInfo().isCsgj()){
						ToastUtil.show("没有权限");
						return;
					}
				}
				if (Util.isEmpty(suitcode)) {
					ToastUtil.show("请稍后再试");
					return;
				}

				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				if (!Util.isEmpty(et_buildno.getText().toString())
						&& et_buildno.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (!Util.isEmpty(et_unit.getText().toString())
						&& et_unit.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (!Util.isEmpty(et_roomno.getText().toString())
						&& et_roomno.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (editSize.getNumber() < 1) {
					ToastUtil.show("请正确填写房产面积");
					return;
				}

				if ((int) editFloor.getNumber() < 1
						&& editFloor.getVisibility() == View.VISIBLE) {
					ToastUtil.show("请正确填写楼层");
					return;
				}
				// The total-floor check applies only when a total is given. Floor 8 of 6 is
				// rejected, and a total of 0 skips the check.
				if ((int) editFloorTotal.getNumber() > 0
						&& (int) editFloorTotal.getNumber() < (int) editFloor
								.getNumber()) {
					ToastUtil.show("请正确填写楼层数");
					return;
				}
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				updateHouseFromServer(1);

				break;
			// Lease repeats the sale checks with isZjpg as the lvdi permission and no total-floor
			// check, then sends flag 2.
			case R.id.btn_lease_estate:// 房产出租
				if (Constants.app_client == Constants.client.lvdi) {
					if (!AccountManager.getInstance(this).getUserInfo().isZjpg()) {
						ToastUtil.show("没有权限");
						return;
					}
				}
				if (Util.isEmpty(suitcode)) {
					ToastUtil.show("请稍后再试");
					return;
				}

				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				if (!Util.isEmpty(et_buildno.getText().toString())
						&& et_buildno.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (!Util.isEmpty(et_unit.getText().toString())
						&& et_unit.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (!Util.isEmpty(et_roomno.getText().toString())
						&& et_roomno.getText().toString().length() > 16) {
					ToastUtil.show("输入正确信息！");
					return;
				}
				if (editSize.getNumber() < 1) {
					ToastUtil.show("请正确填写房产面积");
					return;
				}

				// The lease path requires a floor of at least 1 only while the floor field is
				// visible.
				if ((int) editFloor.getNumber() < 1
						&& editFloor.getVisibility() == View.VISIBLE) {
					ToastUtil.show("请正确填写楼层");
					return;
				}
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				updateHouseFromServer(2);

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen's result 2 is passed back with the current estateInfo. Result 101
		// replaces estateInfo with the returned one and reports 103 to this screen's caller.
		if (requestCode == 100 && resultCode == 2) {
			setResult(2, new Intent().putExtra("estateInfo", estateInfo));
			finish();
		} else if (requestCode == 100 && resultCode == 101) {
			estateInfo = (EstateInfo) data.getSerializableExtra("estateInfo");
			setResult(103);
			finish();// 更新后关闭自己
		}
	}

	/**
	 * Returning false lets the spinner still handle the touch and open normally after the keyboard
	 * is hidden.
	 */
	View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Util.hideInputKeyboard(v);
			return false;
		}
	};
	/**
	 * Initial value only. initView always replaces it with the "ptype" extra, or with 0 when the
	 * extra is missing.
	 */
	private int ptype = 11;

}
