/*
 * Collects the details of a property the user is adding, looks up recent sale and rent market
 * prices for the chosen community, and submits the property for valuation. Picking a community in
 * SearchHaActivity returns through onActivityResult, which sets haInfo and reruns initView(true).
 * That starts requestData or requestHQData, and updateView then chains a sale lookup and a rent
 * lookup, each with fallbacks. The chain ends in addadvisorylog or requestSuitCode, which fill
 * suitcode from the server. The sale and lease buttons check the form, then send
 * jsonfromHouseInfo's JSON through updateHouseFromServer(int) and open EstatePriceDetailActivity.
 * haInfo, suitcode, ptype, term, pSecFlg and distance are shared across these asynchronous
 * callbacks, so the order of the calls matters.
 */
package com.manager.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.data.DataType;
import com.lib.entity.AssessParam;
import com.lib.entity.CityInfo;
import com.lib.entity.DetailHaEntity;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.HaInfo;
import com.lib.entity.ResultInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.HousingInfoDetailParser;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.data.DataManager;
import com.manager.widget.BuildingTypeSpinner;
import com.manager.widget.DecoSpinner;
import com.belvetra.housekeeper.widget.DottedLineView;
import com.aldelix.fytperson.widget.FaceSpanner;
import com.lib.widgets.FloatNumberEdit;
import com.manager.widget.JieGouSpinner;
import com.manager.widget.NumberEdit;
import com.manager.widget.QuanShuSpinner;
import com.manager.widget.UsageSpinner;
import com.manager.widget.YearSpinner;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加房产
 */
public class AddEstateActivity extends BasicActivity {
    private static final int DECIMAL_DIGITS = 2;
    private BuildingTypeSpinner buildingTypeSpinner;
    private FaceSpanner spinnerFace;
    private DecoSpinner zhuangXiuSpinner;
    private JieGouSpinner jieGouSpinner;
    private YearSpinner spinnerYear;
    private UsageSpinner spinnerUsage;
    private QuanShuSpinner quanShuSpinner;

    private NumberEdit editFloor, editFloorTotal;
    private EditText editCommName;
    private FloatNumberEdit editSize;
    private EditText editRoom, editHall, editweiNum;
    /**
     * Community coordinates as a "longitude,latitude" string, taken from haInfo or from the
     * community detail response in requestData.
     */
    private String location;
    private HousingInfoDetailParser mHousingDetailParser;
    /**
     * Only assigned in onActivityResult after a community is picked. The request builders
     * (jsonfromHouseInfo, requestSuitCode, addadvisorylog) dereference it without a null check.
     */
    private HaInfo haInfo;
    /**
     * Chooses how initView loads market data. 1 uses haInfo's coordinates or fetches them; 2 uses
     * the address. It comes from the intent on first creation and is forced to 1 after a community
     * pick.
     */
    private int result;
    private Button btnSaleEstate, btnLeaseEstate;
    private LinearLayout ll_buildingtype, ll_quanshu, ll_jiegou, ll_back;
    private DottedLineView view_buildingtype, view_quanshu, view_jiegou;
    private EditText cityText;
    /**
     * Label and raw price of the latest sale and rent market points found by updateView.
     * addadvisorylog sends them only when both the label and the value are non-empty.
     */
    private String sale_hq_time, rent_hq_time;
    private String sale_hq_value_one, rent_hq_value_one;
    String sale_hq_value_nounit, rent_hq_value_nounit;
    private ImageView iv_sale_hq, iv_rent_hq;
    private TextView tv_rent_value_hq, tv_sale_value_hq, tv_sale_pg_nodata_hq,
            tv_rent_pg_nodata_hq, tv_rent_time_hq, tv_sale_time_hq, tv_title,
            tv_face_title, tv_zhuangxiu_title, tv_louceng, tv_div, tv_roomunit1, tv_roomunit2,
            tv_roomunit3;
    private TextView tv_quanshu;
    private LinearLayout ll_sale_hq, ll_rent_hq, ll_delete, ll_hangqing;

    private Intent intentdata;
    /**
     * When true, estateInfo is taken from the intent's "estateInfo" extra. An empty market result
     * then does not hide the market panel or request a suitcode.
     */
    private boolean buchong;
    /**
     * Server id of the property. It must be non-empty before either submit button proceeds.
     * requestSuitCode fills it, as does a successful addadvisorylog, and the intent's "suitcode"
     * extra can preset it.
     */
    private String suitcode;
    /**
     * Property type code. Going by the labels the code sets, 11 is residential (住宅), 22 is a shop
     * (商铺) and 21 is an office (办公). initView(false) overwrites it from the intent with a default
     * of 0. With 0, no label is set and proptype is left out of the JSON.
     */
    private int ptype = 11;
    private EstateInfo estateInfo;
    /**
     * Valuation parameters that jsonfromHouseInfo fills field by field as a side effect.
     * updateHouseFromServer(int) attaches them to estateInfo before opening the price detail
     * screen.
     */
    private AssessParam term;

    /**
     * True while the next market query may search by community id. updateView clears it to fall
     * back to a radius search around the coordinates, and sets it back when a lookup ends.
     */
    private boolean pSecFlg = true;
    //查找行情的范围，初始为500米，扩大到1000米
    private int distance = 500;
    private TextView tv_prop;
    private RelativeLayout rl_center;
    private EditText et_unit;
    private EditText et_roomno;
    private EditText et_buildno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown while inflating or binding the layout is printed and logged. The
        // activity stays open, possibly with views left unbound.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_addestate);
            initView(false);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Binds views and listeners, then starts the market lookup for the current haInfo. With flag
     * false (first creation), result, buchong, suitcode and ptype are read from the intent. With
     * flag true (after a community pick), those fields keep their current values, so a type the
     * user already changed survives. Each call creates a new term, estateInfo and parser.
     */
    public void initView(boolean flag) {
        intentdata = getIntent();
        if (!flag) {
            result = intentdata.getIntExtra("result", 0);
            buchong = intentdata.getBooleanExtra("buchong", false);
            suitcode = intentdata.getStringExtra("suitcode");
            ptype = intentdata.getIntExtra("ptype", 0);
        }
        mHousingDetailParser = new HousingInfoDetailParser();

        iv_sale_hq = (ImageView) findViewById(R.id.iv_sale_hq);
        iv_rent_hq = (ImageView) findViewById(R.id.iv_rent_hq);

        view_buildingtype = (DottedLineView) findViewById(R.id.view_buildingtype);
        view_quanshu = (DottedLineView) findViewById(R.id.view_quanshu);
        view_jiegou = (DottedLineView) findViewById(R.id.view_jiegou);
        ll_buildingtype = (LinearLayout) findViewById(R.id.ll_buildingtype);
        ll_quanshu = (LinearLayout) findViewById(R.id.ll_quanshu);
        ll_jiegou = (LinearLayout) findViewById(R.id.ll_jiegou);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_quanshu = (TextView) findViewById(R.id.tv_quanshu);
        tv_roomunit1 = (TextView) findViewById(R.id.tv_roomunit1);
        tv_roomunit2 = (TextView) findViewById(R.id.tv_roomunit2);

        editSize = (FloatNumberEdit) findViewById(R.id.editSize);
        tv_div = (TextView) findViewById(R.id.tv_div);
        tv_louceng = (TextView) findViewById(R.id.tv_louceng);
        // The area field shows two decimals, which matches the two-decimal cap the residential
        // size watcher enforces below.
        editSize.setFormatText("%.2f");
        editFloor = (NumberEdit) findViewById(R.id.editFloor);
        editFloorTotal = (NumberEdit) findViewById(R.id.editFloorTotal);
        editRoom = (EditText) findViewById(R.id.editRoomNum);
        editHall = (EditText) findViewById(R.id.editHallNum);
        spinnerFace = (FaceSpanner) findViewById(R.id.spinnerFace);
        spinnerYear = (YearSpinner) findViewById(R.id.spinnerBuildingYear);
        jieGouSpinner = (JieGouSpinner) findViewById(R.id.spinnerjiegou);

        spinnerUsage = (UsageSpinner) findViewById(R.id.spinnerProp);
        spinnerUsage.setData();
        spinnerUsage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Maps the usage spinner position to ptype: 0 gives 11, 1 gives 22 and 2 gives 21.
                // Any other position keeps the previous ptype.
                if (position == 0) {
                    ptype = 11;
                } else if (position == 1) {
                    ptype = 22;
                } else if (position == 2) {
                    ptype = 21;
                }

                // For residential, the two unit labels read 室/厅 (room and hall) and the third
                // count field stays visible. For shop or office, they read 间/卫 (room and
                // bathroom), and the third field and its label are hidden.
                if (ptype == 11) {
                    tv_prop.setText("住宅");
                    tv_roomunit1.setText("室");
                    tv_roomunit2.setText("厅");

                    // This callback runs after initView has returned, by which point editweiNum
                    // and tv_roomunit3 have been assigned further down.
                    editweiNum.setVisibility(View.VISIBLE);
                    tv_roomunit3.setVisibility(View.VISIBLE);
                } else if (ptype == 22) {
                    tv_prop.setText("商铺");
                    tv_roomunit1.setText("间");
                    tv_roomunit2.setText("卫");

                    editweiNum.setVisibility(View.GONE);
                    tv_roomunit3.setVisibility(View.GONE);
                } else if (ptype == 21) {
                    tv_prop.setText("办公");
                    tv_roomunit1.setText("间");
                    tv_roomunit2.setText("卫");

                    editweiNum.setVisibility(View.GONE);
                    tv_roomunit3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Tapping any spinner hides the soft keyboard first. The same listener is attached to the
        // other spinners further down.
        spinnerUsage.setOnTouchListener(spinnerTouchListener);

        buildingTypeSpinner = (BuildingTypeSpinner) findViewById(R.id.spinnerBuildingType);
        buildingTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // For shop and office types, the spinner is re-initialised through initBieShu on
                // every selection. Position 5 hides the floor number, its divider and the
                // structure row, and relabels the floor caption.
                if (ptype == 22 || ptype == 21) {
                    buildingTypeSpinner.initBieShu(AddEstateActivity.this);
                    if (position == 5) {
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
                    // For residential types, positions 5 and 7 hide the floor fields. A hidden
                    // floor field is skipped by the submit validation, which checks visibility,
                    // but jsonfromHouseInfo still sends any positive value typed earlier.
                    if (position == 5 || position == 7) {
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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        tv_zhuangxiu_title = (TextView) findViewById(R.id.tv_zhuangxiu_title);
        tv_face_title = (TextView) findViewById(R.id.tv_face_title);

        // The floor fields display as "第N层" (floor N) and "共N层" (N floors in total).
        editFloor.setFormatText("第%d层");
        editFloorTotal.setFormatText("共%d层");

        cityText = (EditText) findViewById(R.id.cityText);
        ll_hangqing = (LinearLayout) findViewById(R.id.ll_hangqing);
        cityText.setOnClickListener(this);

        editCommName = (EditText) findViewById(R.id.editCommName);
        // The community field opens the search screen with request code 1. The picked community
        // comes back in onActivityResult, which reruns initView.
        editCommName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //查找小区
                Intent intent = new Intent(AddEstateActivity.this, SearchHaActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        btnSaleEstate = (Button) findViewById(R.id.btn_sale_estate);
        btnLeaseEstate = (Button) findViewById(R.id.btn_lease_estate);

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

        et_buildno = (EditText) findViewById(R.id.et_buildno);
        et_unit = (EditText) findViewById(R.id.et_unit);
        et_roomno = (EditText) findViewById(R.id.et_roomno);

        // A fresh term per initView call, so parameters gathered before a new community pick are
        // discarded.
        term = new AssessParam();

        // Sets the initial unit labels from the ptype read from the intent. The usage spinner
        // listener repeats this logic whenever the user changes the type.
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

        spinnerFace.setOnTouchListener(spinnerTouchListener);
        zhuangXiuSpinner.setOnTouchListener(spinnerTouchListener);
        quanShuSpinner.setOnTouchListener(spinnerTouchListener);
        spinnerYear.setOnTouchListener(spinnerTouchListener);
        buildingTypeSpinner.setOnTouchListener(spinnerTouchListener);
        jieGouSpinner.setOnTouchListener(spinnerTouchListener);

        estateInfo = new EstateInfo();

        //加载数据
        if (buchong) {
            estateInfo = (EstateInfo) this.getIntent().getSerializableExtra("estateInfo");
            tv_title.setText("添加房产");
        } else {
            tv_title.setText("添加房产");
        }

        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_delete.setVisibility(View.VISIBLE);
        ll_delete.setOnClickListener(this);
        ll_sale_hq.setOnClickListener(this);
        ll_rent_hq.setOnClickListener(this);

        // The ownership spinner is always hidden, and a fixed "产权" (property right) label is shown
        // in its place.
        quanShuSpinner.setVisibility(View.GONE);
        tv_quanshu.setVisibility(View.VISIBLE);

        tv_roomunit3 = (TextView) findViewById(R.id.tv_roomunit3);
        editweiNum = (EditText) findViewById(R.id.editweiNum);

        // For the lvdi client, users without isHqzx lose the market panel, and users with neither
        // isCsgj nor isZjpg lose the centre area.
        if (Constants.app_client == Constants.client.lvdi && !AccountManager
                .getInstance(this)
                .getUserInfo().isHqzx()) {
            ll_hangqing.setVisibility(View.GONE);
        }

        if (Constants.app_client == Constants.client.lvdi && !AccountManager
                .getInstance(this)
                .getUserInfo().isCsgj() &&
                !AccountManager.getInstance(this).getUserInfo().isZjpg()) {
            rl_center.setVisibility(View.GONE);
        }

        // With result 1, coordinates are taken first from haInfo's location string, then from its
        // latitude and longitude fields. If neither exists, requestData fetches the community
        // detail to get them.
        if (result == 1) {
            if (haInfo != null) {
                editCommName.setText(haInfo.getName());
                location = haInfo.getLocation();
                if (!Util.isEmpty(location)) {
                    // For example, "121.47,31.23" splits into two parts that are passed as
                    // longitude and latitude. Any other part count starts no lookup.
                    String[] coordinate = location.split(",");
                    if (coordinate != null && coordinate.length == 2) {
                        // Users of the lvdi client without isHqzx see "没有权限" (no permission) in
                        // both market slots. The market lookup is skipped, and the suitcode is
                        // requested directly.
                        if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance
                                (this)
                                .getUserInfo()
                                .isHqzx()) {
                            ll_sale_hq.setVisibility(View.INVISIBLE);
                            tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
                            tv_sale_pg_nodata_hq.setText("没有权限");

                            ll_rent_hq.setVisibility(View.INVISIBLE);
                            tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
                            tv_rent_pg_nodata_hq.setText("没有权限");
                            requestSuitCode();
                        } else {
                            requestHQData(
                                    haInfo.getId(), 1, coordinate[0], coordinate[1]);
                        }
                    }

                } else if (haInfo.getLatitude() > 0) {
                    if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance
                            (this)
                            .getUserInfo()
                            .isHqzx()) {
                        ll_sale_hq.setVisibility(View.INVISIBLE);
                        tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
                        tv_sale_pg_nodata_hq.setText("没有权限");

                        ll_rent_hq.setVisibility(View.INVISIBLE);
                        tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
                        tv_rent_pg_nodata_hq.setText("没有权限");
                        requestSuitCode();
                    } else {
                        requestHQData(
                                haInfo.getId(), 1, "" + haInfo.getLongitude(),
                                "" + haInfo.getLatitude());
                    }

                } else {
                    requestData(haInfo);
                }

            }
        } else if (result == 2) {
            if (null != haInfo) {
                String address = haInfo.getAddress();
                if (Util.isEmpty(address)) {
                    address = haInfo.getName();
                }
                editCommName.setText(address);
                System.out.println(estateInfo.getTerm());
                if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this)
                        .getUserInfo
                                ().isHqzx()) {
                    ll_sale_hq.setVisibility(View.INVISIBLE);
                    tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
                    tv_sale_pg_nodata_hq.setText("没有权限");

                    ll_rent_hq.setVisibility(View.INVISIBLE);
                    tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
                    tv_rent_pg_nodata_hq.setText("没有权限");
                    requestSuitCode();
                } else {
                    requestHQData(
                            haInfo.getId(), 1, "" + haInfo.getLongitude(),
                            "" + haInfo.getLatitude());
                }
            }
        }

        // 设置间数和面积的依赖关系
        if (ptype == 11) {
            editSize.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Limits input to two decimals. For "12.345", the dot is at index 2 and
                    // 6-1-2=3 > 2, so the text is cut to its first 5 characters, "12.34". Setting
                    // the text re-enters this watcher with the trimmed value.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString()
                                    .subSequence(0,
                                            s.toString().indexOf(".") + 2 + 1);
                            editSize.setText(s);
                            editSize.setSelection(s.length());
                        }
                    }

                    // A lone "." becomes "0.", with the caret placed after it at index 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        editSize.setText(s);
                        editSize.setSelection(2);
                    }

                    // A leading zero must be followed by a dot. "05" is reduced to "0", while
                    // "0.5" is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            editSize.setText(s.subSequence(0, 1));
                            editSize.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Suggests a layout from the area using strict thresholds. 100 m² is > 90,
                    // giving 3 rooms and 2 halls. Exactly 21 m² matches no branch above and clears
                    // both fields. Above 220 m², it gives 5 and 2.
                    float s1 = editSize.getNumber();
                    if (s1 > 220) {
                        editRoom.setText("5");
                        editHall.setText("2");
                    } else if (s1 > 150) {
                        editRoom.setText("4");
                        editHall.setText("2");
                    } else if (s1 > 90) {
                        editRoom.setText("3");
                        editHall.setText("2");
                    } else if (s1 > 60) {
                        editRoom.setText("2");
                        editHall.setText("1");
                    } else if (s1 > 40) {
                        editRoom.setText("1");
                        editHall.setText("1");
                    } else if (s1 > 21) {
                        editRoom.setText("1");
                        editHall.setText("");
                    } else {
                        editRoom.setText("");
                        editHall.setText("");
                    }
                }
            });
        }

        // Shows any market prices already stored on estateInfo. A price of "0.0" counts as absent.
        // Rent is formatted to one decimal, as updateView does.
        if (Util.notEmpty(estateInfo.getZxsalename())) {
            tv_sale_time_hq.setText(estateInfo.getZxsalename());
        }
        if (estateInfo.getZxsaleprice() != null && !estateInfo.getZxsaleprice().equals("0.0")) {
            tv_sale_value_hq.setText(Util.form(estateInfo.getZxsaleprice()) + " 元/m²");
        }

        if (Util.notEmpty(estateInfo.getZxrentname())) {
            tv_rent_time_hq.setText(estateInfo.getZxrentname());
        }
        if (estateInfo.getZxrentprice() != null && !estateInfo.getZxrentprice().equals("0.0")) {
            tv_rent_value_hq.setText(
                    (String.format("%.1f", Util.pareFloat(estateInfo.getZxrentprice()))) +
                            " 元/月/m²");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加房产页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加房产页");
        MobclickAgent.onResume(this);
        // When a location fix exists and no manager city has been chosen, the located city's code
        // and name are stored as the selection. The selected name is then shown in the city field.
        if (LocationManager.mlLocation != null) {
            String cityname = LocationManager.mLocationInfo.getSelectCityName_manager();
            if (Util.isEmpty(cityname)) {
                cityname = LocationManager.mLocationInfo.getCityName();
                LocationManager.mLocationInfo.setSelectCityCode_manager(LocationManager
                        .mLocationInfo
                        .getCityCode());
                LocationManager.mLocationInfo.setSelectCityName_manager(cityname);
            }
            cityText.setText(cityname);
        }
    }

    // 获取坐标
    public void requestData(HaInfo info) {
        // Fetches the community detail to get its coordinates, then starts the sale lookup with
        // them. The host name is built from the community's city code, and the request uses a
        // 90-second timeout (the library counts in milliseconds).
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(90000);
            RequestParams params = new RequestParams();
            params.put("id", info.getId());
            params.put("ver", "2");
            final String url = "http://" + info.getCitycode() +
                    ".estate-data.example/webservice/fythadetail.html";
            LC.n(url, params);
            client.get(url, params, new AsyncHttpResponseHandler() {

                // A failed request is ignored. No market lookup starts, and suitcode stays as it
                // was.
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    mHousingDetailParser
                            .startParser(new String(arg2), new BaseXmlParser
                                    .IOnPullParserListener<DetailHaEntity>() {

                                @Override
                                public void onFinished(ArrayList<DetailHaEntity> listResult) {
                                    try {
                                        // Only the first parsed entry is used. Its location is
                                        // copied into haInfo so that later requests can reuse it.
                                        if (listResult != null && listResult.size() > 0) {
                                            DetailHaEntity curItem = listResult.get(0);
                                            location = curItem.getmLocation();
                                            haInfo.setLocation(location);
                                            String[] coordinate = location.split(",");
                                            if (coordinate != null && coordinate.length == 2) {
                                                requestHQData(
                                                        haInfo.getId(),
                                                        1,
                                                        coordinate[0], coordinate[1]);
                                            } else {
                                                // Without usable coordinates, the lookup still
                                                // starts with empty strings. It can then search only
                                                // by community id, and a radius fallback would send
                                                // an empty location.
                                                requestHQData(
                                                        haInfo.getId(),
                                                        1,
                                                        "", "");
                                            }
                                        } else {
                                            requestHQData(
                                                    haInfo.getId(), 1, "",
                                                    "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LC.e(e);
                                    }
                                }

                                @Override
                                public void onStart() {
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
     * Sends a consultation log with the market prices found and receives the suitcode in reply.
     * updateView calls it once the rent lookup ends, whether or not data was found.
     */
    void addadvisorylog() {
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        // The intent's "suitname" wins. The community name is the fallback.
        String suitname = intentdata.getStringExtra("suitname");
        if (Util.isEmpty(suitname)) {
            suitname = haInfo.getName();
        }
        params.put("suitname", suitname);
        String citycode = getCitycode();
        params.put("citycode", citycode);
        String distCode = haInfo.getDistCode();
        if (Util.isEmpty(distCode)) {
            distCode = haInfo.getDistrictid();
        }
        params.put("distcode", distCode);
        params.put("suitcode", suitcode);

        if (!Util.isEmpty(haInfo.getId())) {
            params.put("hacode", haInfo.getId());
        } else {
            // Without a community id, the coordinates from the location string are copied into the
            // numeric fields, but only if the longitude is still 0. They are then sent as lon and
            // lat.
            String[] s_ll = haInfo.getLocation().split(",");
            if (s_ll != null && s_ll.length == 2) {
                if (haInfo.getLongitude() == 0) {
                    haInfo.setLongitude(Util.pareDouble(s_ll[0]));
                    haInfo.setLatitude(Util.pareDouble(s_ll[1]));
                }
            }
            params.put("lon", Double.valueOf(haInfo.getLongitude()));
            params.put("lat", Double.valueOf(haInfo.getLatitude()));
        }
        params.put("reportquery", jsonfromHouseInfo());

        // A flag turns true when that side, sale or rent, has no complete label and value pair.
        boolean sale_flag = false, rent_flag = false;
        if (!Util.isEmpty(sale_hq_time) && !Util.isEmpty(sale_hq_value_one)) {
            params.put("spricename", sale_hq_time);
            params.put("sprice", sale_hq_value_one);
            params.put("spriceunit", "元/㎡");
        } else {
            sale_flag = true;
        }

        if (!Util.isEmpty(rent_hq_time) && !Util.isEmpty(rent_hq_value_one)) {
            params.put("rpricename", rent_hq_time);
            params.put("rprice", rent_hq_value_one);
            params.put("rpriceunit", "元/月/㎡");
        } else {
            rent_flag = true;
        }

        // The lvdi client without isHqzx never posts the log and only requests a suitcode.
        if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this)
                .getUserInfo().isHqzx()) {
            requestSuitCode();
            return;
        }

        // With no prices on either side, the market panel is hidden and a toast "未获取到行情数据" (no
        // market data) is shown before requesting a suitcode, unless buchong is set. With buchong
        // set, nothing is requested.
        if (sale_flag == true && rent_flag == true) {//也就是说，啥都没返回
            if (!buchong) {
                ll_hangqing.setVisibility(View.GONE);
                ToastUtil.show("未获取到行情数据");
                requestSuitCode();
            }
            return;
        }

        ll_hangqing.setVisibility(View.VISIBLE);

        String adduid = AccountManager.getInstance(this).getUserInfo().getUserId();
        params.put("adduid", adduid);

        // A "success" status stores the returned suitcode. On "failure", the server's message is
        // toasted if present. A null result is ignored.
        Network.postData(params, Network.RequestID.addadvisorylog, new Network.IDataListener() {
            @Override
            public void onAchieved(Object result) {
                try {
                    ResultInfo r = (ResultInfo) result;
                    if (r != null) {
                        if (r.getStatus().equals("success")) {
                            suitcode = r.getSuitcode();
                            return;
                        } else if (r.getStatus().equals("failure")) {
                            if (!Util.isEmpty(r.getDataInfo())) {
                                ToastUtil.show(r.getDataInfo());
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

    void requestSuitCode() {
        // Registers the property with the server to get a suitcode, which both submit buttons
        // require. It needs a logged-in user, otherwise it only shows a login toast.
        if (AccountManager.getInstance(this).notLogin()) {
            ToastUtil.show("请先登录...");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("buyuid", AccountManager.getInstance(this).getUserInfo()
                .getUserId());
        params.put("matchrand", "MATCHRAND_PLACEHOLDER");
        params.put("ptype", "client");
        params.put("usertype", "fjgj");
        params.put("citycode", getCitycode());
        // The community is identified by id when known, otherwise by "(lon,lat)", e.g.
        // "(121.47,31.23)".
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
            public void onAchieved(Object result) {
                String str = (String) result;
                if (str != null) {
                    // The reply is a pipe-separated pair. "1|X" stores X as the suitcode. Any
                    // other first part toasts the second part. Replies that do not split into
                    // exactly two parts are ignored.
                    String datas[] = str.trim().split("\\|");
                    if (datas != null && datas.length == 2) {
                        if (datas[0].equalsIgnoreCase("1")) {
                            suitcode = datas[1];
                        } else {
                            ToastUtil.show("" + datas[1]);
                        }
                    }
                }
            }
        });
    }

    /**
     * Submits the form for valuation and, on success, moves to the price detail screen. showtype
     * is 1 from the sale button and 2 from the lease button, and is passed on as "flag". It does
     * nothing but toast "请稍后再试" (try later) while the user id or suitcode is empty.
     */
    protected void updateHouseFromServer(final int showtype) {
        try {
            String updateuid = AccountManager.getInstance(this).getUserInfo().getUserId();
            if (Util.isEmpty(updateuid) || Util.isEmpty(suitcode)) {
                ToastUtil.show("请稍后再试");
                return;
            }

            final ProgressDialog dialog = new ProgressDialog(AddEstateActivity.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle("请稍候");
            dialog.setMessage("正在评估");
            dialog.setIndeterminate(true);
            // The progress dialog is cancelable. The request keeps running if it is dismissed, and
            // the callback still dismisses it.
            dialog.setCancelable(true);

            dialog.show();

            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", suitcode);

            String str = jsonfromHouseInfo();
            params.put("reportquery", str);
            params.put("updateuid", updateuid);
            params.put("ptype", "client");
            params.put("usertype", "fjgj");
            Network.getData(params, Network.RequestID.updatesuit, new Network.IDataListener() {

                @Override
                public void onAchieved(Object result) {
                    dialog.dismiss();
                    String str = (String) result;
                    if (str != null) {
                        String datas[] = str.trim().split("\\|");
                        if (datas != null && datas.length == 2) {
                            // On "1|X", result 103 is set and a clone of estateInfo is passed on,
                            // carrying term and the server's suitcode X. The activity then
                            // finishes. Any other reply only dismisses the dialog.
                            if (datas[0].equalsIgnoreCase("1")) {
                                setResult(103);
                                Intent intent = new Intent(AddEstateActivity.this,
                                        EstatePriceDetailActivity.class);
                                estateInfo.setTerm(term);
                                estateInfo.setSuitcode(datas[1]);
                                intent.putExtra("estateInfo", estateInfo.clone());
                                intent.putExtra("flag", showtype);
                                intent.putExtra("show", true);
                                intent.putExtra("isFromAddEstate", true);
                                AddEstateActivity.this.startActivityForResult(intent, 100);
                                AddEstateActivity.this.finish();
                                return;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * Serialises the form and community data to a JSON object for the server, copying each value
     * into term as it goes. Optional values are left out when empty, zero or -1. The map is a
     * HashMap, so key order in the JSON is not fixed.
     */
    protected String jsonfromHouseInfo() {
        Map<String, String> params = new HashMap<String, String>();
        String cityCode = getCitycode();
        // getHQCitycode returns getCitycode, so both branches give the same code.
        if (buchong) {
            cityCode = getHQCitycode();
        }

        if (!Util.isEmpty(cityCode)) {
            params.put("city", cityCode);
            term.setCity(cityCode);
        }

        // hacode and haname are sent only when the community has an id. The name alone is never
        // sent under haname.
        if (!Util.isEmpty(haInfo.getId())) {
            params.put("hacode", haInfo.getId());
            term.setHacode(haInfo.getId());

            if (!Util.isEmpty(haInfo.getName())) {
                params.put("haname", haInfo.getName());
                term.setHaname(haInfo.getName());
            }
        }
        // Location rules: with no district, the address is used. With a district and an address,
        // the lvdi client joins them as "district address", while other clients use the address
        // alone. With a district and no address, the district is used.
        String sName = haInfo.getDistrict();
        if (Util.isEmpty(sName)) {
            if (!Util.isEmpty(haInfo.getAddress())) {
                params.put("location", haInfo.getAddress());
                term.setLocation(haInfo.getAddress());
            }
        } else {
            if (!Util.isEmpty(haInfo.getAddress())) {
                if (Constants.app_client == Constants.client.lvdi) {
                    params.put("location", sName + " " + haInfo.getAddress());
                    term.setLocation(sName + " " + haInfo.getAddress());
                } else {
                    params.put("location", haInfo.getAddress());
                    term.setLocation(haInfo.getAddress());
                }
            } else {
                params.put("location", sName);
                term.setLocation(sName);
            }
        }

        // term lives for the whole initView cycle. If no rule above set a location, a value from
        // an earlier call may still be read here. The community name is used only when term has
        // none.
        if (Util.isEmpty(term.getLocation())) {
            params.put("location", haInfo.getName());
            term.setLocation(haInfo.getName());
        } else {
            params.put("location", term.getLocation());
        }

        // distCode falls back to districtid, as in addadvisorylog.
        String distCode = haInfo.getDistCode();
        if (Util.isEmpty(distCode)) {
            distCode = haInfo.getDistrictid();
        }
        if (!Util.isEmpty(distCode)) {
            params.put("dist_code", distCode);
            term.setDist_code(distCode);
        }

        if (ptype > 0) {
            params.put("proptype", ptype + "");
            term.setProptype(ptype);
        }

        // A whole-number area is sent as float text, e.g. 90 becomes "90.0". Fractional areas go
        // through Util.form.
        if (editSize.getNumber() > 0) {
            float a = editSize.getNumber();
            if (a % 1 == 0) {
                params.put("bldgarea", editSize.getNumber() + "");
                term.setBldgarea(editSize.getNumber());
            } else {
                params.put("bldgarea", Util.form(a + ""));
                term.setBldgarea(editSize.getNumber());
            }
        }

        // Floor and total floors are truncated to int, and only positive values are sent.
        if (((int) editFloor.getNumber()) > 0) {
            params.put("floor", ((int) editFloor.getNumber()) + "");
            term.setFloor(((int) editFloor.getNumber()));
        }

        if (((int) editFloorTotal.getNumber()) > 0) {
            params.put("height", ((int) editFloorTotal.getNumber()) + "");
            term.setHeight(((int) editFloorTotal.getNumber()));
        }

        if (!Util.isEmpty(et_buildno.getText().toString())) {
            params.put("buildno", et_buildno.getText().toString());
            term.setBuildno(et_buildno.getText().toString());
        }
        if (!Util.isEmpty(et_unit.getText().toString())) {
            params.put("unit", et_unit.getText().toString());
            term.setUnit(et_unit.getText().toString());
        }
        if (!Util.isEmpty(et_roomno.getText().toString())) {
            params.put("roomno", et_roomno.getText().toString());
            term.setRoomno(et_roomno.getText().toString());
        }

        // The face spinner's label is mapped to a byte code, and -1 means no usable selection.
        int selected = spinnerFace.getSelectedItemPosition();
        byte n = com.belvetra.general.Data.DataType.getFaceNumber(spinnerFace.getFaceAt(selected));
        if (n != -1) {
            params.put("facecode", n + "");
            term.setFacecode(n);
        }

        int t = DataType.getDecoNumber(zhuangXiuSpinner.getCurrentSel());
        if (t != -1) {
            params.put("int_deco", t + "");
            term.setInt_deco(t + "");
        }

        // selected is reused: the spinner position is first mapped to its label, then to the
        // building type code.
        selected = buildingTypeSpinner.getSelectedItemPosition();
        selected = DataType.getBuildingTypeCode(buildingTypeSpinner.getBuildTypeAt(selected));
        if (selected != -1) {
            params.put("bldgtype", selected + "");
            term.setBldgtype(selected);
        }

        // proprt is sent as 11 whatever the inputs are.
        params.put("proprt", 11 + "");
        term.setProprt(11);

        // A structure selection of 0 or -1 is left out.
        selected = jieGouSpinner.getCurrentSel();
        if (selected != -1 && selected != 0) {
            params.put("strucode", selected + "");
            term.setStrucode(selected);
        }

        // Counts are parsed in base 10, with 0 as the default for empty or invalid text, and 0 is
        // never sent.
        int roomNum = StringToolkit.getIntegerFromString(editRoom.getText().toString(), 10, 0);
        if (roomNum != 0) {
            params.put("br", roomNum + "");
            term.setBr(roomNum);
        }
        // For residential, the second field is the hall count (lr) and the third is the bathroom
        // count (ba). For other types, the second field is labelled 卫 and goes to ba. Nothing is
        // sent for ba when the second field is 0.
        int hall = StringToolkit.getIntegerFromString(editHall.getText().toString(), 10, 0);
        if (hall != 0) {
            if (ptype == 11) {
                int weihall = StringToolkit.getIntegerFromString(editweiNum.getText().toString(),
                        10, 0);
                params.put("lr", hall + "");
                term.setLr(hall);
                params.put("ba", weihall + "");
                term.setBa(weihall);
            } else {
                params.put("ba", hall + "");
                term.setBa(hall);
            }
        }

        // The position is mapped to a year, and 0 means none is chosen.
        selected = spinnerYear.getSelectedItemPosition();
        selected = spinnerYear.getSelectedYear(selected);
        if (selected != 0) {
            params.put("buildyear", selected + "");
            term.setBuildyear(selected);
        }

        String str = haInfo.getLocation();

        // Positive numeric coordinates override the location string for gps.
        if (haInfo.getLongitude() > 0 && haInfo.getLatitude() > 0) {
            str = haInfo.getLongitude() + "," + haInfo.getLatitude();
        }

        if (!Util.isEmpty(str)) {
            params.put("gps", str);
            term.setGps(str);
        }
        // Both fixed keys are added to every payload.
        params.put("test-update", "1");
        params.put("test", "test");

        return JSON.toJSONString(params);
    }

    //更新行情数据
    private void requestHQData(final String haid, final int flag, final String lng, final String lat) {
        // Queries the market price series for the community (flag 1 for sale, 2 for rent) and
        // hands the result to updateView. Coordinates are rounded to 4 decimals half-up, so
        // "121.473751" becomes "121.4738". lat is parsed only when lng is non-empty, and both must
        // then be decimal strings.
        String longitude = lng;
        String latitude = lat;

        if (!Util.isEmpty(lng)) {
            BigDecimal bd = new BigDecimal(lng);
            BigDecimal bd1 = new BigDecimal(lat);

            bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);   //ROUND_HALF_UP 四舍五入
            bd1 = bd1.setScale(4, BigDecimal.ROUND_HALF_UP);
            longitude = bd.toString();
            latitude = bd1.toString();
        }

        RequestParams params = new RequestParams();
        // While pSecFlg is set and an id is given, the search is by community id. Otherwise it is
        // by "lng|lat|radius", e.g. "121.4738|31.2304|500".
        if (pSecFlg == true && !Util.isEmpty(haid)) {
            params.put("ha", haid);
        } else {
            params.put("location", longitude + "|" + latitude + "|" +
                    distance);
        }
        params.put("key", Util.getAppKey());
        params.put("matchrand", "MATCHRAND_PLACEHOLDER");
        params.put("producttype", ptype);
        params.put("flag", flag);
        params.put("based", "price");
        params.put("tjtype", 2);
        // Uses the same selected-city lookup as jsonfromHouseInfo.
        params.put("city", getHQCitycode());
        params.put("sinceyear", "5");

        Network.getData(params, Network.RequestID.fyt_idata_supply_line, 604800, new Network.IDataListener() {

            @Override
            public void onAchieved(Object result) {
                updateView(result, haid, lng, lat, flag);
            }
        });
    }

    String getHQCitycode() {
        return getCitycode();
    }

    /**
     * Handles one market lookup and decides the next one. For each side, the order is: search by
     * community id, then radius 500, then radius 1000. A found sale point, or exhausted sale
     * searches, starts the rent lookup with pSecFlg and distance reset. Rent ends in
     * addadvisorylog either way. For example, with an empty id search and an empty 500 m search,
     * the next request uses 1000 m. If that is empty too for sale, the sale slot shows no data and
     * rent starts at id level.
     */
    protected void updateView(Object result, final String haid, final String lng,
                              String lat, final int flag) {
        ArrayList<DrawSectionEntity> mListData = (ArrayList<DrawSectionEntity>) result;
        if (mListData == null || mListData.size() == 0) {
            // Id search was empty: clear pSecFlg and retry by coordinates. Passing "" as haid
            // makes the next empty result fall to the radius branch.
            if (pSecFlg == true && !Util.isEmpty(haid)) {
                pSecFlg = false;
                requestHQData("", flag, lng, lat);
            } else {
                // Radius 500 widens once to 1000. A lookup that started with an empty haid skips
                // the id step and comes straight here.
                if (distance == 500) {
                    distance = 1000;
                    requestHQData("", flag, lng, lat);
                    return;
                }
                // All searches for this side are exhausted. After a sale failure, the rent lookup
                // restarts at 500 m with id search. After a rent failure, the lookup chain ends
                // with the log and suitcode request.
                if (flag == 1) {
                    ll_sale_hq.setVisibility(View.INVISIBLE);
                    tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
                    distance = 500;
                    pSecFlg = true;
                    requestHQData(haInfo.getId(), 2, lng, lat);
                } else {
                    ll_rent_hq.setVisibility(View.INVISIBLE);
                    tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
                    addadvisorylog();
                }
                pSecFlg = true;
                return;
            }
            return;
        } else {
            // Any non-empty list shows the market panel, even if its values later prove to be all
            // zero.
            ll_hangqing.setVisibility(View.VISIBLE);
        }

        // Only the first section's bar data is read. A list with entries whose mY1 values are all
        // empty or "0" is handled the same way as no list at all.
        ArrayList<DrawDataEntity> drawList = mListData.get(0).getmDrawPolyBar()
                .getmDataList();
        boolean flg = false;
        if (!drawList.isEmpty()) {
            for (int ii = 0; ii < drawList.size(); ii++) {
                if (!Util.isEmpty(drawList.get(ii).getmY1()) && !drawList.get(ii).getmY1().equals("0")) {
                    flg = true;
                    break;
                }
            }
        }

        // An all-zero series goes through the same id, 500 m and 1000 m fallback as an empty list.
        if (!flg) {
            if (pSecFlg == true && !Util.isEmpty(haid)) {//分析二次查找
                pSecFlg = false;
                requestHQData("", flag, lng, lat);
            } else {
                if (distance == 500) {
                    distance = 1000;
                    requestHQData("", flag, lng, lat);
                    return;
                }

                if (flag == 1) {
                    ll_sale_hq.setVisibility(View.INVISIBLE);
                    tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
                    distance = 500;
                    pSecFlg = true;
                    requestHQData(haInfo.getId(), 2, lng, lat);
                } else {
                    ll_rent_hq.setVisibility(View.INVISIBLE);
                    tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
                    addadvisorylog();
                }
                pSecFlg = true;
            }
            return;
        }

        // Walks the points from newest to oldest and uses the first with a non-empty, non-"0"
        // price. The loop runs down to index 0.
        for (int i = drawList.size() - 1; i >= 0; i--) {
            DrawDataEntity curItem = drawList.get(i);
            SimpleDateFormat format1 = null;
            try {
                // Points with no price, a "0" price or an empty date label are skipped.
                if (Util.isEmpty(curItem.getmY1()) || curItem.getmY1().equals("0")
                        || Util.isEmpty(curItem.getmX().toString())) {
                    continue;
                }
                format1 = new SimpleDateFormat("yyyy年MM月");
                String commName = "";

                // Results from a radius search are labelled "附近Nm" (within N metres), e.g.
                // "附近1000m". Id-based results get "本小区" (this community) for residential and "本楼盘"
                // (this development) for other types.
                if (Util.isEmpty(haid)) {
                    commName = "附近" + distance + "m";
                } else if (pSecFlg == false) {
                    commName = "附近" + distance + "m";
                }

                ll_sale_hq.setVisibility(View.VISIBLE);
                tv_sale_pg_nodata_hq.setVisibility(View.INVISIBLE);
                // A clone of estateInfo is cached in DataManager's market map under its suitcode,
                // only if absent. The setters below update that cached clone, not estateInfo
                // itself.
                if (DataManager.getData().getHQList().get(estateInfo.getSuitcode()) == null) {
                    DataManager.getData()
                            .getHQList()
                            .put(estateInfo.getSuitcode(),
                                    estateInfo.clone());
                }
                if (flag == 1) {
                    // The month label uses the "yyyy年MM月" pattern, and the lvdi client drops it.
                    String time = format1.format(curItem.getmX());
                    if (Constants.app_client == Constants.client.lvdi) {
                        time = "";
                    }

                    if (Util.isEmpty(commName)) {
                        if (ptype == 11) {
                            commName = "本小区";
                        } else {
                            commName = "本楼盘";
                        }
                    }

                    // The label and display value are also stored in Util's static fields for
                    // other screens to read.
                    Util.jiage_ha = commName;

                    sale_hq_time = time + commName + "房价";
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode())
                            .setSale_hq_time(sale_hq_time);
                    tv_sale_time_hq.setText(sale_hq_time);

                    String value = Util.form(curItem.getmY1()) + " 元/m²";
                    sale_hq_value_one = curItem.getmY1();
                    sale_hq_value_nounit = Util.form(curItem.getmY1());
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode())
                            .setSale_hq_value(value);
                    tv_sale_value_hq.setText(value);

                    Util.jiage = value;

                    // A sale price was found, so search state is reset before the rent lookup,
                    // letting it try the community id first.
                    distance = 500;
                    pSecFlg = true;
                    requestHQData(haInfo.getId(), 2, lng, lat);
                } else {
                    String time = format1.format(curItem.getmX());
                    if (Constants.app_client == Constants.client.lvdi) {
                        time = "";
                    }

                    if (Util.isEmpty(commName)) {
                        if (ptype == 11) {
                            commName = "本小区";
                        } else {
                            commName = "本楼盘";
                        }
                    }

                    Util.zujin_ha = commName;

                    rent_hq_time = time + commName + "租金";
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode())
                            .setRent_hq_time(rent_hq_time);
                    tv_rent_time_hq.setText(rent_hq_time);

                    // Rent shows one decimal, e.g. "52.36" becomes "52.4 元/月/m²" (yuan per month
                    // per m²). The raw value is kept for the log.
                    String value = (String.format("%.1f", Util.pareFloat(curItem.getmY1()))) +
                            " 元/月/m²";
                    rent_hq_value_one = curItem.getmY1();
                    rent_hq_value_nounit = Util.form(curItem.getmY1());

                    DataManager.getData().getHQList().get(estateInfo.getSuitcode())
                            .setRent_hq_value(value);
                    tv_rent_value_hq.setText(value);

                    Util.zujin_jiage = value;

                    addadvisorylog();
                }

                // Only the newest usable point is applied. An exception on one point is printed
                // and the loop moves on to the next older point.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false so the spinner still handles the touch and opens after the keyboard is hidden.
     */
    View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Util.hideInputKeyboard(v);
            return false;
        }
    };

    /**
     * Returns the manager's selected city code. When none is set, it loads the saved city from
     * shared preferences and stores both its code and name as the selection before returning it.
     */
    private String getCitycode() {

        if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_manager())) {
            CityInfo selectCityinfo = SharedPreferencesUtil.getSelectCityInfo(this);
            LocationManager.mLocationInfo
                    .setSelectCityCode_manager(selectCityinfo
                            .getCityCode());
            LocationManager.mLocationInfo
                    .setSelectCityName_manager(selectCityinfo
                            .getCityName());

            return selectCityinfo.getCityCode();
        }
        return LocationManager.mLocationInfo.getSelectCityCode_manager();
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    void goHangQing(int flag) {
        Util.isEmpty(haInfo.getId());
    }

    /**
     * Sends either a delete (delflag) or an enter-management request (mgtflag, with price and
     * cycle) for the current suitcode. finishAndDeleteHouse passes deleteflag true with zero price
     * and cycle.
     */
    protected void updateHouseFromServer(final ProgressDialog dialog, final boolean deleteflag,
                                         final double price,
                                         final int cycle) {
        try {
            String updateuid = AccountManager.getInstance(this).getUserInfo().getUserId();
            if (Util.isEmpty(updateuid) || Util.isEmpty(suitcode)) {
                return;
            }

            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("updateuid", updateuid);
            params.put("ptype", "client");
            params.put("usertype", "fjgj");
            params.put("suitcode", suitcode);
            if (deleteflag) {
                // 删除
                params.put("delflag", 1);
            } else {
                // 进入管理
                params.put("mgtflag", 1);
                params.put("mgtuid", updateuid);
                params.put("mprice", Double.valueOf(price));
                params.put("mgtcycle", cycle);
            }
            Network.getData(params, Network.RequestID.updatesuit, new Network.IDataListener() {

                @Override
                public void onAchieved(Object result) {
                    String str = (String) result;
                    boolean issuccess = false;
                    if (str != null) {
                        String datas[] = str.trim().split("\\|");
                        if (datas != null && datas.length == 2) {
                            // Success requires a two-part reply starting with "1". Anything else,
                            // including null, counts as failure.
                            if (datas[0].equalsIgnoreCase("1")) {
                                issuccess = true;
                            }
                        }
                    }

                    if (issuccess) {
                        // A successful delete removes the property from DataManager's list and
                        // returns result 1. Either success finishes the activity. Failure toasts a
                        // delete or management error and keeps the screen.
                        if (deleteflag) {
                            deleteEstate(DataManager.getData()
                                            .getMList(),
                                    estateInfo.getSuitcode());
                            setResult(1);
                        }
                        finish();

                    } else {
                        if (deleteflag) {
                            ToastUtil.show("删除房产失败");
                        } else {
                            ToastUtil.show("进入资产管理失败");
                        }
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * Removes only the first entry whose suitcode equals the given one. It returns at once when
     * Util.isListEmpty reports the list empty, and exceptions are logged.
     */
    void deleteEstate(ArrayList<EstateInfo> list, String suitcode) {
        try {
            if (Util.isListEmpty(list)) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                if (suitcode.equals(list.get(i).getSuitcode())) {
                    list.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Asks for confirmation, then shows a "正在删除" (deleting) dialog and sends the delete request.
     * The network is checked only after the user confirms.
     */
    protected void finishAndDeleteHouse() {
        try {
            DialogInterface.OnClickListener btnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (!Util.checkNetwork(AddEstateActivity.this)) {
                                ToastUtil.show(R.string.no_active_network);
                                return;
                            }
                            final ProgressDialog dialogRs = new ProgressDialog(AddEstateActivity.this);
                            dialogRs.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            dialogRs.setTitle("请稍候");
                            dialogRs.setMessage("正在删除");
                            dialogRs.setIndeterminate(true);
                            dialogRs.setCancelable(true);

                            dialogRs.show();
                            updateHouseFromServer(dialogRs, true, 0, 0);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                        default:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(AddEstateActivity.this);
            builder.setTitle("删除")
                    .setMessage("确定删除这条房产信息？")
                    .setPositiveButton("确定", btnClickListener)
                    .setNegativeButton("取消", null).show();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * super.onClick runs first for any base-class handling. Exceptions from any branch are logged.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;

                // Despite the delete id, this opens QuickHisActivity after a network check.
                case R.id.ll_delete:
                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    NextActivity(QuickHisActivity.class);
                    break;

                case R.id.ll_sale_hq:
                    goHangQing(0);
                    break;

                case R.id.ll_rent_hq:
                    goHangQing(1);
                    break;

                // editCommName has its own click listener set in initView, so this activity's
                // handler is not called for it.
                case R.id.editCommName:
                    break;

                // The city picker also uses request code 1, so onActivityResult tells the two
                // apart only by result code.
                case R.id.cityText:
                    //城市选择页
                    Intent intentCity = new Intent(this, CityListActivity.class);
                    intentCity.putExtra("fromflg", 1);
                    startActivityForResult(intentCity, 1);
                    break;

                case R.id.btn_sale_estate:
                    // Sale validation order: lvdi permission (isCsgj), network, three text
                    // lengths, room and hall counts, area, floor, total floors, floor against
                    // total, network, community name, then suitcode. The first failure toasts and
                    // stops.
                    MobclickAgent.onEvent(this, "tianjiaxiayibu");

                    if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this)
                            .getUserInfo().isCsgj()) {
                        ToastUtil.show("没有权限");
                        return;
                    }

                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }

                    // Building, unit and room numbers may be empty, but longer than 16 characters
                    // they are rejected.
                    if (!Util.isEmpty(et_buildno.getText().toString())) {
                        if (et_buildno.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }
                    if (!Util.isEmpty(et_unit.getText().toString())) {
                        if (et_unit.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }
                    if (!Util.isEmpty(et_roomno.getText().toString())) {
                        if (et_roomno.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }

                    // Both counts must parse to non-zero. For shop and office types, the second
                    // field is the bathroom count.
                    int room = Util.pareInt(editRoom.getText().toString());
                    if (room == 0) {
                        ToastUtil.show("请正确填写户型信息");
                        return;
                    }
                    int hall = Util.pareInt(editHall.getText().toString());
                    if (hall == 0) {
                        ToastUtil.show("请正确填写户型信息");
                        return;
                    }

                    // Area must be at least 1. The floor is checked only while visible. For
                    // example, floor 12 with a total of 10 is rejected as a floor-count error.
                    if (editSize.getNumber() < 1) {
                        ToastUtil.show("请正确填写房产面积");
                        return;
                    } else if (((int) editFloor.getNumber()) < 1 && editFloor.getVisibility() ==
                            View.VISIBLE) {
                        ToastUtil.show("请正确填写楼层");
                        return;
                    } else if (((int) editFloorTotal.getNumber()) <= 0) {
                        ToastUtil.show("请正确填写层高");
                        return;
                    } else if (((int) editFloorTotal.getNumber()) > 0 &&
                            (((int) editFloorTotal.getNumber()) < ((int) editFloor.getNumber()))) {
                        ToastUtil.show("请正确填写楼层数");
                        return;
                    } else if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    String name = editCommName.getText().toString().trim();
                    // "请输入" is treated the same as an empty community name.
                    if (TextUtils.isEmpty(name) || name.equals("请输入")) {
                        ToastUtil.show("请选择房产位置");
                        return;
                    }
                    // suitcode may still be pending from the server, hence the "try later"
                    // message.
                    if (Util.isEmpty(suitcode)) {
                        ToastUtil.show("请稍后再试");
                        return;
                    }
                    updateHouseFromServer(1);
                    break;

                case R.id.btn_lease_estate:
                    // The lease path requires isZjpg for the lvdi client. Unlike the sale path, it
                    // does not check the room and hall counts, the floor against the total, or the
                    // community name.
                    if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(this)
                            .getUserInfo().isZjpg()) {
                        ToastUtil.show("没有权限");
                        return;
                    }
                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }

                    if (!Util.isEmpty(et_buildno.getText().toString())) {
                        if (et_buildno.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }
                    if (!Util.isEmpty(et_unit.getText().toString())) {
                        if (et_unit.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }
                    if (!Util.isEmpty(et_roomno.getText().toString())) {
                        if (et_roomno.getText().toString().length() > 16) {
                            ToastUtil.show("输入正确信息！");
                            return;
                        }
                    }

                    if (editSize.getNumber() < 1) {
                        ToastUtil.show("请正确填写房产面积");
                        return;
                    } else if (((int) editFloor.getNumber()) < 1 && editFloor.getVisibility() ==
                            View.VISIBLE) {
                        ToastUtil.show("请正确填写楼层");
                        return;
                    } else if (((int) editFloorTotal.getNumber()) < 1) {
                        ToastUtil.show("请正确填写层数");
                        return;
                    } else if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }

                    if (Util.isEmpty(suitcode)) {
                        ToastUtil.show("请稍后再试");
                        return;
                    }

                    updateHouseFromServer(2);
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
        // Code 2 from the price detail screen is passed up with the current estateInfo. Code 101
        // takes the returned estateInfo and reports 103. Both finish this screen.
        if (requestCode == 100 && resultCode == 2) {
            setResult(2, new Intent().putExtra
                    ("estateInfo", estateInfo));
            finish();
        } else if (requestCode == 100 && resultCode == 101) {
            estateInfo = (EstateInfo) data.getSerializableExtra("estateInfo");
            setResult(103);
            this.finish();
        } else if (requestCode == 1 && resultCode == 1) {
            haInfo = (HaInfo) data.getSerializableExtra("haInfo");
            String address = "";
            if (haInfo != null) {
                address = haInfo.getName();
            }
            if (Util.notEmpty(address)) {
                editCommName.setText(address);
            }
            result = 1;
            initView(true);
        }
    }
}
