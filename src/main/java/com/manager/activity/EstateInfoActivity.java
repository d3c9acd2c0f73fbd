/*
 * Shows one saved property: its address and size tags, its latest sale and rent valuations, nearby
 * market prices and progress bars for its sale and rent listings, plus actions to publish, edit,
 * revalue, manage or delete it. initView reads the EstateInfo extra, makes sure the shared
 * DataManager HQ cache holds a copy under its suitcode, binds the views and starts the network
 * lookups. Their callbacks write results into both estateInfo and that cached copy before
 * redrawing. Child screens report back through onActivityResult, and delete and manage go through
 * updateHouseFromServer, which ends the screen after a successful reply.
 */
package com.manager.activity;

import cn.ixrelia.fytpersonal.activity.EditReleasedHouseActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.BasicInfo;
import com.lib.entity.DetailHaEntity;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawSectionEntity;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.HaInfo;
import cn.ixrelia.creprice.basic.entity.HistoryListInfo;
import com.lib.entity.HouseInfo;
import com.ixlezo.entity.HouseListInfo;
import com.lib.entity.ResultInfo;
import com.lib.entity.TradeItemEntity;
import com.lib.entity.TradeResultEntity;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.HousingInfoDetailParser;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.data.DataManager;
import com.manager.entity.AssessInfo;
import com.manager.net.Network_Manager;
import com.manager.widget.MultpleBlockTextView;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Two EstateInfo objects stay in play: the field estateInfo and the HQ cache entry that
 * DataManager keeps under the same suitcode, which is seeded with a clone when absent. Valuation
 * and market callbacks set fields on both. Click handlers read one or the other depending on the
 * branch, so a change written to only one of them shows up on some paths and not on others.
 */
public class EstateInfoActivity extends BasicActivity {
	private ImageView iv_map;
	/**
	 * Set from the "estateInfo" intent extra in initView and replaced outright when the valuation
	 * detail screen returns result 101. Nearly every method here reads it, so the screen depends
	 * on that extra being present.
	 */
	private EstateInfo estateInfo;
	private TextView tv_title, tv_edit_rent;
	private ImageView img_sale_right_arrow;
	private ImageView img_rent_right_arrow;
	private TextView tv_address;
	/**
	 * Copied from estateInfo once in initView. It keys the history caches read there and the query
	 * in doGetLastLog, and updateEstate matches list entries against it; updateHouseFromServer
	 * declares a local of the same name.
	 */
	private String suitcode;
	/**
	 * District name found by the province, city and district walk in initView. It stays null when
	 * no district code matches, and the address then falls back to haname.
	 */
	private String regionname;
	private RelativeLayout rl_manage;
	private LinearLayout ll_delete;
	// 评估
	private LinearLayout ll_sale_pg, ll_rent_pg;
	private LinearLayout ll_sale_hq, ll_rent_hq;
	private ImageView iv_sale_hq, iv_rent_hq;
	private TextView tv_sale_value_pg, tv_rent_value_pg;
	private TextView tv_sale_value_hq, tv_rent_value_hq;
	private TextView tv_rent_pg_nodata, tv_sale_pg_nodata;
	private TextView tv_rent_pg_nodata_hq, tv_sale_pg_nodata_hq;
	private TextView tv_sale_time_pg, tv_rent_time_pg;
	private TextView tv_sale_time_hq, tv_rent_time_hq;
	/**
	 * Bare market numbers without unit text, set by updateView when it finds a sale or rent figure
	 * and forwarded by goHangQing; they stay null until then.
	 */
	String sale_hq_value_nounit;
	String rent_hq_value_nounit;
	/**
	 * Both progress-bar methods store the status they were given here, so it holds whichever bar
	 * was drawn last rather than a value for each side.
	 */
	private int status_cur;
	private int rent_status_cur;
	private TextView tv_lease;
	private TextView tv_sale;
	private ListView lv_sale;
	private ListView lv_lease;
	private ArrayList<HistoryListInfo> allList;
	private ArrayList<EstateInfo> saleList;
	private ArrayList<EstateInfo> leaseList;
	/**
	 * Request codes for the publish screen and the edit screen; onActivityResult checks them
	 * together with RESULT_OK. Valuation detail screens use the literal code 100 instead.
	 */
	private static final int REQUEST_FABU = 8888;
	private static final int REQUEST_EDIT = 8889;
	private HistoryListAdapter saleadapter, leaseadapter;
	private LayoutInflater inflater;
	private TextView tv_xinpinggu;
	/**
	 * Sale valuation divided by 10000, set by doUpdatePG only when the sale price reads as
	 * non-zero, and otherwise left at its previous value. The manage entry refuses to open while
	 * it is zero or below.
	 */
	private float value;
	/**
	 * Whole-number part of value, used as the reference for the manage dialog's price range and as
	 * its hint. Example: a sale price of 2563000 gives value 256.3 and curvalue 256.
	 */
	private int curvalue;
	/**
	 * Sent unchanged as the "flag" extra when tv_xinpinggu opens the valuation screen; no code in
	 * this class assigns the field after this initialiser.
	 */
	private int flag = 1;
	private MultpleBlockTextView textSizeInfo;
	private TextView textDate;
	private TextView tv_no_history;
	/**
	 * page is sent as pageindex by doGetLastLog, and both swipe-refresh listeners set page and
	 * pagecount back to 1.
	 */
	private int pagesize = 20, pagecount = 1, page = 1;
	private SwipeRefreshLayout srl_sale, srl_lease;
	/**
	 * pSecFlg and distance drive the fallback in updateView. While pSecFlg is true and a search
	 * value was given, the first empty result retries without that value; after that, distance
	 * steps from 500 to 1000 metres before the block is marked as having no data. Both return to
	 * true and 500 when the sale side finishes, so the rent lookup starts fresh.
	 */
	private boolean pSecFlg = true;
	private int distance = 500;
	/**
	 * Property type, overwritten from the estate's term in initView. updateView labels own-estate
	 * figures "本小区" when it is 11 and "本楼盘" otherwise, and goHangQing forwards it to the market
	 * screen.
	 */
	private int ptype = 11;
	private LinearLayout ll_push_item;
	// 管理栏
	private LinearLayout ll_manage_item;
	private TextView tv_mortgage, tv_mgtcycle;
	private View v_center_bottom;
	// 预警
	private LinearLayout ll_yujing;
	// 交易匹配
	private LinearLayout ll_trade_sale;
	private LinearLayout ll_trade_rent;
	private TextView tv_price_sale, tv_price_sale_time;
	private TextView tv_price_rent, tv_price_rent_time;

	// 状态栏
	private TextView tv_yifabu, tv_yifabu_r, tv_kanfangzhong,
			tv_kanfangzhong_r, tv_yiqianyue, tv_yiqianyue_r, tv_yichengjiao,
			tv_yichengjiao_r;
	private TextView tv_fafangdaikuan, tv_fafangdaikuan_r;
	private ImageView iv_yifabu, iv_yifabu_r, iv_kanfangzhong,
			iv_kanfangzhong_r, iv_yiqianyue, iv_yiqianyue_r, iv_yichengjiao,
			iv_yichengjiao_r;
	private ImageView iv_fafangdaikuan, iv_fafangdaikuan_r;
	private View v_yifabu, v_yifabu_r;
	private View v_kanfangzhong_before, v_kanfangzhong_before_r;
	private View v_kanfangzhong_after, v_kanfangzhong_after_r;
	private View v_yiqianyue_before, v_yiqianyue_before_r;
	private View v_yiqianyue_after, v_yiqianyue_after_r;
	private View v_yichengjiao_before, v_yichengjiao_before_r;
	private View v_fafangdaikuan_before, v_fafangdaikuan_before_r;
	private View v_fafangdaikuan_after, v_fafangdaikuan_after_r;

	// 弹窗
	private TextView tv_dia_detail;
	private TextView tv_dia_title;
	private Button positiveButton;
	private Button negativeButton;
	private EditText et_mgtcycle;
	private EditText et_mprice;
	private AlertDialog.Builder builder;
	private LinearLayout ll_pinggu;
	// 最新评估
	private TextView tv_sale_value_pg_cx;
	private TextView tv_rent_value_pg_cx;

	/**
	 * Formatters for the once-a-day checks in onClick: sdf parses the stored full timestamp, and
	 * format reduces both that time and the current time to yyyy-MM-dd text so they can be
	 * compared. Other methods create local formatters with the same patterns.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class setup and initView run, so every findViewById
		// call in initView has views to find.
		setContentView(R.layout.activity_estate_info);
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Draws the rent-side progress bar (publish, viewing, signing, deal, loan) for a status code.
	 * Each case colours each step's dot, connectors and label red or gray, and shows or hides
	 * tv_edit_rent. Codes -1 and 7 light only publish, 0 adds viewing, 2 adds signing, and 3 and 8
	 * light every step; other codes change nothing. The visibility, text and gravity changes made
	 * by case 1 are not reversed by other cases, so the bar keeps them afterwards.
	 */
	void changeByStatus_r(int status) {
		status_cur = status;

		switch (status) {
		// -1 is drawn right after a publish result or for a published transaction in
		// refreshStatus: only the publish step is red, and tv_edit_rent keeps whatever visibility
		// it had.
		case -1:
			// 发布
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_off);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_off);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_off);
			break;
		case 0:
			// 发布
			tv_edit_rent.setVisibility(View.GONE);
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_off);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_off);
			break;
		// Case 1 collapses the bar to three steps. The deal and loan views are hidden, the signing
		// label becomes "未签约" (not signed) and is right-aligned, and the edit link is shown.
		case 1:
			tv_edit_rent.setVisibility(View.VISIBLE);
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before_r.setVisibility(View.GONE);
			iv_yichengjiao_r.setVisibility(View.GONE);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue_r.setText("未签约");
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yichengjiao_r.setVisibility(View.GONE);

			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));

			v_fafangdaikuan_after_r.setVisibility(View.GONE);

			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_off);
			iv_fafangdaikuan_r.setVisibility(View.GONE);

			v_fafangdaikuan_before_r.setVisibility(View.GONE);
			v_yiqianyue_after_r.setVisibility(View.GONE);
			tv_yiqianyue_r.setGravity(Gravity.RIGHT);
			break;
		case 2:
			tv_edit_rent.setVisibility(View.GONE);

			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_off);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.lightgray));

			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_off);
			break;
		case 3:
			tv_edit_rent.setVisibility(View.GONE);
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_on);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));

			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		// 7 uses the same step colours as -1, but the edit link is shown.
		case 7:
			tv_edit_rent.setVisibility(View.VISIBLE);
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_off);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_off);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_off);
			break;
		// 8 turns every step red, as case 3 does, and hides the edit link.
		case 8:
			tv_edit_rent.setVisibility(View.GONE);
			iv_yifabu_r.setImageResource(R.drawable.progress_on);
			v_yifabu_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong_r.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue_r.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yichengjiao_r.setImageResource(R.drawable.progress_on);
			tv_yifabu_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yichengjiao_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			// 放贷款
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			tv_yichengjiao_r
					.setTextColor(getResources().getColor(R.color.light_red_bg));
			v_fafangdaikuan_before_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after_r.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan_r.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan_r.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		default:
			break;
		}
	}

	/**
	 * Sale-side counterpart of changeByStatus_r. It drives the same five steps on the views
	 * without the _r suffix and uses tv_edit_sale, which initView binds late, so it must run only
	 * after initView has finished. The sale bar also has codes 4, 5 and 6, which relabel the loan
	 * step. Labels set by cases 1, 3, 5 and 6 stay until another of those cases overwrites them.
	 */
	void changeByStatus(int status) {
		status_cur = status;

		switch (status) {
		// -1: only the publish step is red, and the edit link is left as it was.
		case -1:
			// 发布
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_kanfangzhong.setImageResource(R.drawable.progress_off);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.lightgray));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_off);
			break;
		// 0: publish and viewing are red and the edit link is hidden.
		case 0:
			// 发布
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.lightgray));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_off);
			break;
		// 1: publish, viewing and signing are red, signing is relabelled "未签约" (not signed) and
		// the edit link is shown. Unlike on the rent bar, the deal and loan steps stay visible in
		// gray.
		case 1:
			tv_edit_sale.setVisibility(View.VISIBLE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setText("未签约");
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_off);
			break;
		case 2:
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_off);
			break;
		// 3: every step is red and the loan step is labelled "全款" (full payment).
		case 3:
			// 全款
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yichengjiao.setImageResource(R.drawable.progress_on);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_fafangdaikuan.setText("全款");
			break;
		// 4 lights publish, viewing, signing and loan, but it leaves the deal step's dot,
		// connector and label as they were and does not touch the edit link.
		case 4:
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		// 5 turns the loan step red with a refusal label, while the deal step stays gray.
		case 5:
			// 拒绝放贷
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan.setText("拒绝贷款");
			tv_fafangdaikuan.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		// 6 colours every step the way case 8 does and also replaces the loan label.
		case 6:
			// 其它银行放款
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yichengjiao.setImageResource(R.drawable.progress_on);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan.setText("其它银行放款");
			tv_fafangdaikuan.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		// 7 uses the colours of -1 with the edit link hidden.
		case 7:
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_kanfangzhong.setImageResource(R.drawable.progress_off);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yiqianyue.setImageResource(R.drawable.progress_off);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_yichengjiao.setImageResource(R.drawable.progress_off);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.lightgray));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.lightgray));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.lightgray));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.lightgray));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_off);
			break;
		// 8 turns every step red and leaves the loan label as a previous case set it.
		case 8:
			tv_edit_sale.setVisibility(View.GONE);
			iv_yifabu.setImageResource(R.drawable.progress_on);
			v_yifabu.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 看房
			v_kanfangzhong_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_kanfangzhong.setImageResource(R.drawable.progress_on);
			v_kanfangzhong_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 签约
			v_yiqianyue_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yiqianyue.setImageResource(R.drawable.progress_on);
			v_yiqianyue_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			// 成交
			v_yichengjiao_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_yichengjiao.setImageResource(R.drawable.progress_on);
			tv_yifabu.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_kanfangzhong.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			tv_yiqianyue.setTextColor(getResources().getColor(R.color.light_red_bg));
			tv_yichengjiao.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			// 放贷款
			v_fafangdaikuan_before.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			v_fafangdaikuan_after.setBackgroundColor(getResources().getColor(
					R.color.light_red_bg));
			iv_fafangdaikuan.setImageResource(R.drawable.progress_on);
			tv_fafangdaikuan.setTextColor(getResources().getColor(
					R.color.light_red_bg));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and page end are reported under the same page name here and in onPause, so
		// the two strings must stay identical.
		MobclickAgent.onPageStart("房产中间页"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("房产中间页");
		MobclickAgent.onPause(this);
	}

	/**
	 * Builds the whole screen from the intent's EstateInfo inside one try block. Any exception,
	 * such as a missing term or a bad date, is passed to LC.e and skips the rest of the setup,
	 * leaving the later views unbound. After binding views and filling the title, address and size
	 * tags, it starts the market, valuation-log and assessment requests, and their callbacks fill
	 * the remaining blocks.
	 */
	public void initView() {
		try {
			// refreshCacheEstateInfo reads the suitcode from estateInfo, so the extra has to be
			// loaded before that call.
			estateInfo = (EstateInfo) getIntent().getSerializableExtra(
					"estateInfo");
			refreshCacheEstateInfo();

			suitcode = estateInfo.getSuitcode();
			ptype = estateInfo.getTerm().getProptype();
			tv_title = (TextView) findViewById(R.id.tv_title);
			// Repeats the cache-seeding check that refreshCacheEstateInfo has just made; once that
			// has run, the entry exists and nothing is put.
			if (DataManager.getData().getHQList() != null
					&& DataManager.getData().getHQList().get(estateInfo.getSuitcode()) == null) {
				DataManager.getData().getHQList()
						.put(estateInfo.getSuitcode(), estateInfo.clone());
			}

			rl_manage = (RelativeLayout) findViewById(R.id.rl_manage);
			rl_manage.setOnClickListener(this);
			iv_yifabu = (ImageView) findViewById(R.id.iv_yifabu);
			iv_yifabu_r = (ImageView) findViewById(R.id.iv_yifabu_r);
			iv_kanfangzhong = (ImageView) findViewById(R.id.iv_kanfangzhong);
			iv_kanfangzhong_r = (ImageView) findViewById(R.id.iv_kanfangzhong_r);
			iv_yiqianyue = (ImageView) findViewById(R.id.iv_yiqianyue);
			iv_yiqianyue_r = (ImageView) findViewById(R.id.iv_yiqianyue_r);
			iv_yichengjiao = (ImageView) findViewById(R.id.iv_yichengjiao);
			iv_yichengjiao_r = (ImageView) findViewById(R.id.iv_yichengjiao_r);
			v_yifabu = findViewById(R.id.v_yifabu);
			v_yifabu_r = findViewById(R.id.v_yifabu_r);
			v_kanfangzhong_before = findViewById(R.id.v_kanfangzhong_before);
			v_kanfangzhong_before_r = findViewById(R.id.v_kanfangzhong_before_r);
			v_kanfangzhong_after = findViewById(R.id.v_kanfangzhong_after);
			v_kanfangzhong_after_r = findViewById(R.id.v_kanfangzhong_after_r);
			v_yiqianyue_before = findViewById(R.id.v_yiqianyue_before);
			v_yiqianyue_before_r = findViewById(R.id.v_yiqianyue_before_r);
			v_yiqianyue_after = findViewById(R.id.v_yiqianyue_after);
			v_yiqianyue_after_r = findViewById(R.id.v_yiqianyue_after_r);
			v_yichengjiao_before = findViewById(R.id.v_yichengjiao_before);
			v_yichengjiao_before_r = findViewById(R.id.v_yichengjiao_before_r);

			ll_pinggu = (LinearLayout) findViewById(R.id.ll_pinggu);

			ll_trade_rent = (LinearLayout) findViewById(R.id.ll_trade_rent);
			tv_price_rent_time = (TextView) findViewById(R.id.tv_price_rent_time);
			tv_price_rent = (TextView) findViewById(R.id.tv_price_rent);
			tv_edit_rent = (TextView) findViewById(R.id.tv_edit_rent);

			v_fafangdaikuan_before = findViewById(R.id.v_fafangdaikuan_before);
			v_fafangdaikuan_before_r = findViewById(R.id.v_fafangdaikuan_before_r);
			v_fafangdaikuan_after = findViewById(R.id.v_fafangdaikuan_after);
			v_fafangdaikuan_after_r = findViewById(R.id.v_fafangdaikuan_after_r);
			iv_fafangdaikuan = (ImageView) findViewById(R.id.iv_fafangdaikuan);
			iv_fafangdaikuan_r = (ImageView) findViewById(R.id.iv_fafangdaikuan_r);

			img_rent_right_arrow = (ImageView) findViewById(R.id.img_rent_right_arrow);
			img_sale_right_arrow = (ImageView) findViewById(R.id.img_sale_right_arrow);
			iv_map = (ImageView) findViewById(R.id.iv_map);
			v_center_bottom = findViewById(R.id.v_center_bottom);
			ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
			ll_sale_pg = (LinearLayout) findViewById(R.id.ll_sale_pg);
			ll_rent_pg = (LinearLayout) findViewById(R.id.ll_rent_pg);
			ll_sale_hq = (LinearLayout) findViewById(R.id.ll_sale_hq);
			ll_rent_hq = (LinearLayout) findViewById(R.id.ll_rent_hq);
			ll_push_item = (LinearLayout) findViewById(R.id.ll_push);

			tv_mortgage = (TextView) findViewById(R.id.tv_mortgage);
			tv_mgtcycle = (TextView) findViewById(R.id.tv_mgtcycle);

			tv_sale_time_hq = (TextView) findViewById(R.id.tv_sale_time_hq);
			tv_rent_time_hq = (TextView) findViewById(R.id.tv_rent_time_hq);
			tv_sale_value_hq = (TextView) findViewById(R.id.tv_sale_value_hq);
			tv_rent_value_hq = (TextView) findViewById(R.id.tv_rent_value_hq);
			tv_sale_pg_nodata = (TextView) findViewById(R.id.tv_sale_pg_nodata);
			tv_rent_pg_nodata = (TextView) findViewById(R.id.tv_rent_pg_nodata);
			tv_rent_value_pg = (TextView) findViewById(R.id.tv_rent_value_pg);

			tv_yifabu = (TextView) findViewById(R.id.tv_yifabu);
			tv_yifabu_r = (TextView) findViewById(R.id.tv_yifabu_r);
			tv_kanfangzhong = (TextView) findViewById(R.id.tv_kanfangzhong);
			tv_kanfangzhong_r = (TextView) findViewById(R.id.tv_kanfangzhong_r);
			tv_yiqianyue = (TextView) findViewById(R.id.tv_yiqianyue);
			tv_yiqianyue_r = (TextView) findViewById(R.id.tv_yiqianyue_r);
			tv_yichengjiao = (TextView) findViewById(R.id.tv_yichengjiao);
			tv_yichengjiao_r = (TextView) findViewById(R.id.tv_yichengjiao_r);
			tv_fafangdaikuan = (TextView) findViewById(R.id.tv_fafangdaikuan);
			tv_fafangdaikuan_r = (TextView) findViewById(R.id.tv_fafangdaikuan_r);

			rl_history = (RelativeLayout) findViewById(R.id.rl_history);
			rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
			ll_yujing = (LinearLayout) findViewById(R.id.ll_yujing);
			ll_trade_sale = (LinearLayout) findViewById(R.id.ll_trade_sale);
			tv_price_sale_time = (TextView) findViewById(R.id.tv_price_sale_time);
			tv_price_sale = (TextView) findViewById(R.id.tv_price_sale);

			textSizeInfo = (MultpleBlockTextView) findViewById(R.id.detailText);
			textSizeInfo.setBackgrounds(new int[] { R.drawable.selector_multple_bg });
			textSizeInfo.setTextColors(new int[] { R.color.default_text });
			textSizeInfo.setSubTextPadding(8, 4);
			textSizeInfo.setSubTextDistance(2, 3);
			textSizeInfo.setTexts(StringToolkit.getEstateSizeUIText(this,
					estateInfo));
			textDate = (TextView) findViewById(R.id.tv_addtime);
			iv_sale_hq = (ImageView) findViewById(R.id.iv_sale_hq);
			iv_rent_hq = (ImageView) findViewById(R.id.iv_rent_hq);

			img_rent_right_arrow.setOnClickListener(this);
			img_sale_right_arrow.setOnClickListener(this);
			tv_edit_rent.setOnClickListener(this);
			ll_push_item.setOnClickListener(this);
			ll_delete.setOnClickListener(this);
			iv_map.setOnClickListener(this);
			tv_rent_value_pg.setOnClickListener(this);
			ll_yujing.setOnClickListener(this);
			rl_history.setOnClickListener(this);
			rl_delete.setOnClickListener(this);
			tv_sale_pg_nodata.setOnClickListener(this);
			tv_rent_pg_nodata.setOnClickListener(this);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is expected in yyyy-MM-dd HH:mm:ss form and only its date part is shown. A
			// string of another shape throws ParseException, which ends initView through the outer
			// catch.
			if (Util.notEmpty(estateInfo.getAddtime())) {
				Date parse = sdf.parse(estateInfo.getAddtime());
				textDate.setText("" + format.format(parse));
			}

			mHousingDetailParser = new HousingInfoDetailParser();
			// Entries with a housing-estate code (isHa) are titled by suitname, else haname, and
			// get a map icon chosen per client. Other entries fall back from suitname to the term
			// location and then to haname.
			if (isHa()) {
				if(!Util.isEmpty(estateInfo.getSuitname())){
					tv_title.setText(estateInfo.getSuitname());
				}else{
					tv_title.setText(estateInfo.getTerm().getHaname());
				}
				if (Constants.app_client == Constants.client.lvdi) {
					iv_map.setImageResource(R.drawable.ol_ha_ld);
				} else if (Constants.app_client == Constants.client.jinzheng) {
					iv_map.setImageResource(R.drawable.ol_ha_jz);
				} else {
					iv_map.setImageResource(R.drawable.ol_ha_fjgj);
				}
			} else {
				if(!Util.isEmpty(estateInfo.getSuitname())){
					tv_title.setText(estateInfo.getSuitname());
				}else{
					String str = estateInfo.getTerm().getLocation();
					if(Util.isEmpty(str))str = estateInfo.getTerm().getHaname();
					tv_title.setText(str);
				}
				if (Constants.app_client == Constants.client.jinzheng) {
					iv_map.setImageResource(R.drawable.ol_cur_jz);
				} else {
					iv_map.setImageResource(R.drawable.ol_cur);
				}
			}
			tv_address = (TextView) this.findViewById(R.id.tv_address);
			// Finds the district name by walking provinces, their cities and each city's
			// districts, matching first the term's city code and then the district code, both
			// without regard to case. The district code comes from the term, or from
			// estateInfo.getDistcode() when the term's code is empty. The break leaves only the
			// district loop, so the outer loops keep scanning, and a later match would overwrite
			// regionname.
			for (int i = 0; i < Util.provincelist.size(); i++) {
				for (int j = 0; j < Util.provincelist.get(i).getCitys().size(); j++) {
					if (Util.provincelist.get(i).getCitys().get(j)
							.getCityCode()
							.equalsIgnoreCase(estateInfo.getTerm().getCity())) {
						for (int k = 0; k < Util.provincelist.get(i).getCitys()
								.get(j).getDists().size(); k++) {
							String code = Util.provincelist.get(i).getCitys()
									.get(j).getDists().get(k).getDistCode();
							if (Util.notEmpty(code)) {
								String areacode = estateInfo.getTerm()
										.getDist_code();
								if(Util.isEmpty(areacode)){
									areacode = estateInfo.getDistcode();
								}
								if (code.equalsIgnoreCase(areacode)) {
									regionname = Util.provincelist.get(i)
											.getCitys().get(j).getDists()
											.get(k).getDistName();
									break;
								}
							}
						}
					}
				}
			}

			// Address text is chosen in this order: district plus haname, haname alone, the term
			// location, the location on the cached copy, and finally the title. Example: with a
			// district found, the text becomes the district name, a space, then haname.
			String str = regionname;
			if (Util.notEmpty(regionname)) {
				str = regionname + " " + estateInfo.getTerm().getHaname();
			} else {
				str = estateInfo.getTerm().getHaname();
			}

			String loc = estateInfo.getTerm().getLocation();
			if (Util.notEmpty(str)) {
				tv_address.setText(str);
			} else {
				// This lookup needs the cache entry seeded at the start of initView; without it
				// the chained getTerm call would fail.
				if (Util.isEmpty(loc)) {
					String loc1 = DataManager.getData().getHQList()
							.get(estateInfo.getSuitcode()).getTerm()
							.getLocation();
					if (Util.isEmpty(loc1)) {
						tv_address.setText(tv_title.getText());
					} else
						tv_address.setText(loc1);
				} else
					tv_address.setText(loc);
			}

			tv_sale_time_pg = (TextView) findViewById(R.id.tv_sale_time_pg);
			tv_rent_time_pg = (TextView) findViewById(R.id.tv_rent_time_pg);
			tv_sale_time_pg.setOnClickListener(this);
			tv_rent_time_pg.setOnClickListener(this);

			tv_sale_value_pg = (TextView) findViewById(R.id.tv_sale_value_pg);
			tv_sale_value_pg.setOnClickListener(this);
			tv_sale_pg_nodata_hq = (TextView) findViewById(R.id.tv_sale_pg_nodata_hq);
			tv_rent_pg_nodata_hq = (TextView) findViewById(R.id.tv_rent_pg_nodata_hq);

			ll_manage_item = (LinearLayout) findViewById(R.id.ll_manage);
			// 最新评估
			tv_sale_value_pg_cx = (TextView) findViewById(R.id.tv_sale_value_pg_cx);
			tv_rent_value_pg_cx = (TextView) findViewById(R.id.tv_rent_value_pg_cx);
			tv_sale_value_pg_cx.setOnClickListener(this);
			tv_rent_value_pg_cx.setOnClickListener(this);

			String gps = "";
			String gpsx = "";
			String gpsy = "";
			gps = estateInfo.getTerm().getGps();
			// GPS is stored as "x,y", and it is used only when it splits into exactly two parts.
			// Example: "12.5,34.5" gives gpsx "12.5" and gpsy "34.5", while a value with no comma
			// or with two commas leaves both empty. When the term has no gps, the cached copy's
			// value is tried.
			if (!Util.isEmpty(gps)) {
				String[] gpsArray = gps.split(",");
				if (gpsArray != null && gpsArray.length == 2) {
					gpsx = gpsArray[0];
					gpsy = gpsArray[1];
				}
			} else {
				gps = DataManager.getData().getHQList()
						.get(estateInfo.getSuitcode()).getGps();
				if (!Util.isEmpty(gps)) {
					String[] gpsArray = gps.split(",");
					if (gpsArray != null && gpsArray.length == 2) {
						gpsx = gpsArray[0];
						gpsy = gpsArray[1];
					}
				}
			}

			// For the lvdi client, a user without isHqzx sees "没有权限" (no permission) in both
			// market blocks, and no market request is made.
			if (Constants.app_client == Constants.client.lvdi
					&& !(AccountManager.getInstance(this).getUserInfo()
							.isHqzx())) {
				ll_sale_hq.setVisibility(View.INVISIBLE);
				tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
				tv_sale_pg_nodata_hq.setText("没有权限");
				ll_rent_hq.setVisibility(View.INVISIBLE);
				tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
				tv_rent_pg_nodata_hq.setText("没有权限");
			} else {
				// A housing-estate entry whose cached copy has no gps first fetches the estate
				// detail, which stores coordinates and requests market data itself. Market data is
				// requested here as well, with whatever coordinates were found above.
				if (isHa()
						&& Util.isEmpty(DataManager.getData().getHQList()
								.get(estateInfo.getSuitcode()).getGps())) {
					HaInfo currentInfo = new HaInfo();
					currentInfo.setCitycode(estateInfo.getTerm().getCity());
					currentInfo.setId(estateInfo.getTerm().getHacode());
					if (Util.checkNetwork(this)) {
						requestInfoData(currentInfo);
					}
				}
				requestHQData(estateInfo.getTerm().getHacode(), 1, gpsx, gpsy);
			}

			// For the lvdi client, the valuation section is removed unless the user has isCsgj or
			// isZjpg.
			if (Constants.app_client == Constants.client.lvdi
					&& !(AccountManager.getInstance(this).getUserInfo()
							.isCsgj())
					&& !(AccountManager.getInstance(this).getUserInfo()
							.isZjpg())) {
				ll_pinggu.setVisibility(View.GONE);
			}

			// mgtflag "1" marks an estate that is already under management: the manage entry is
			// hidden and the warning entry shown. equals is called on the value, so a null mgtflag
			// ends initView.
			if (estateInfo.getMgtflag().equals("1")) {
				ll_manage_item.setVisibility(View.GONE);
				ll_yujing.setVisibility(View.VISIBLE);
			} else {
				ll_yujing.setVisibility(View.GONE);
				ll_manage_item.setVisibility(View.VISIBLE);
			}

			tv_xinpinggu = (TextView) findViewById(R.id.tv_xinpinggu);
			tv_xinpinggu.setOnClickListener(this);

			tv_no_history = (TextView) findViewById(R.id.tv_no_history);
			srl_sale = (SwipeRefreshLayout) findViewById(R.id.srl_sale);
			srl_sale.setColorSchemeResources(android.R.color.holo_blue_light,
					R.color.background, android.R.color.holo_blue_light,
					R.color.background);
			// Pull-to-refresh checks the network and resets the paging counters. Without a network
			// it shows a toast and stops the spinner at once.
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
					R.color.background, android.R.color.holo_blue_light,
					R.color.background);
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

			inflater = LayoutInflater.from(this);
			tv_sale = (TextView) findViewById(R.id.tv_sale);
			tv_lease = (TextView) findViewById(R.id.tv_lease);
			lv_sale = (ListView) findViewById(R.id.lv_sale);
			lv_lease = (ListView) findViewById(R.id.lv_lease);
			tv_sale.setOnClickListener(this);
			tv_lease.setOnClickListener(this);
			// The history lists start as copies of the cached lists for this suitcode, so each
			// adapter holds its own list rather than the cache's. A missing cache entry gives an
			// empty list.
			allList = new ArrayList<HistoryListInfo>();
			saleList = new ArrayList<EstateInfo>();
			leaseList = new ArrayList<EstateInfo>();

			ArrayList<EstateInfo> sales = DataManager.getData().getHSaleList()
					.get(suitcode);
			if (sales != null) {
				saleList.addAll(sales);
			}
			saleadapter = new HistoryListAdapter(saleList);

			lv_sale.setAdapter(saleadapter);
			ArrayList<EstateInfo> leases = DataManager.getData()
					.getHLeaseList().get(suitcode);
			if (leases != null) {
				leaseList.addAll(leases);
			}
			leaseadapter = new HistoryListAdapter(leaseList);
			lv_lease.setAdapter(leaseadapter);

			// Valuation labels are drawn from what estateInfo already holds, before any network
			// reply arrives.
			doUpdatePG(false);

			// Valuation result text is fetched for the sale side when a sale price exists, and
			// doGetLastLog(1) then moves on to rent by itself. Rent is therefore fetched here only
			// when there is no sale price.
			if (!Util.isEmpty(estateInfo.getSaleprice())) {
				doGetLastLog(1);
			} else if (!Util.isEmpty(estateInfo.getRentprice())) {
				doGetLastLog(2);
			}

			tv_edit_sale = (TextView) findViewById(R.id.tv_edit_sale);
			tv_edit_sale.setOnClickListener(this);

			// By client: lvdi hides the market icons and gives the market rows no click handler;
			// jinzheng makes the rows clickable and recolours the valuation figures; any other
			// client only makes the rows clickable.
			if (Constants.app_client == Constants.client.lvdi) {
				iv_sale_hq.setVisibility(View.GONE);
				iv_rent_hq.setVisibility(View.GONE);
			} else if (Constants.app_client == Constants.client.jinzheng) {
				ll_rent_hq.setOnClickListener(this);
				ll_sale_hq.setOnClickListener(this);

				tv_sale_value_pg.setTextColor(getResources().getColor(
						R.color.orange_jz));
				tv_rent_value_pg.setTextColor(getResources().getColor(
						R.color.orange_jz));
			} else {
				ll_rent_hq.setOnClickListener(this);
				ll_sale_hq.setOnClickListener(this);
			}
			// 第一次行情
			if (Util.notEmpty(estateInfo.getZxsalename())) {
				tv_sale_time_hq.setText(estateInfo.getZxsalename());
			}
			// The first market figures come from the estate's own zx fields, and updateView may
			// replace them later. A sale price of exactly "0.0" counts as no figure. The shown
			// text is also stored in Util.jiage.
			if (estateInfo.getZxsaleprice() != null
					&& !estateInfo.getZxsaleprice().equals("0.0")) {

				tv_sale_value_hq.setText(Util.form(estateInfo.getZxsaleprice())
						+ " 元/m" + (char) 0x00B2);
				Util.jiage = Util.form(estateInfo.getZxsaleprice()) + " 元/m"
						+ (char) 0x00B2;
			}

			if (Util.notEmpty(estateInfo.getZxrentname())) {
				tv_rent_time_hq.setText(estateInfo.getZxrentname());
			}
			// Rent is printed with one decimal. Example: a stored "35.27" shows as "35.3 元/月/m²",
			// and the same text goes to Util.zujin_jiage.
			if (estateInfo.getZxrentprice() != null
					&& !estateInfo.getZxrentprice().equals("0.0")) {
				tv_rent_value_hq.setText(String.format("%.1f", Util
						.pareFloat(estateInfo.getZxrentprice()))
						+ " 元/月/m" + (char) 0x00B2);
				Util.zujin_jiage = String.format("%.1f",
						Util.pareFloat(estateInfo.getZxrentprice()))
						+ " 元/月/m" + (char) 0x00B2;
			}

			// 交易匹配
			String saleDealCode = estateInfo.getSaleDealCode();
			String rentDealCode = estateInfo.getRentDealCode();
			LC.i("1");
			// A deal code on either side means a listing is published, so assessments are
			// requested for both sides and the re-evaluation links are hidden.
			if (Util.notEmpty(saleDealCode) || Util.notEmpty(rentDealCode)) {
				assess(true);
				assess(false);
				tv_sale_value_pg_cx.setVisibility(View.GONE);
				tv_rent_value_pg_cx.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Queries the trade service for one trade id in the estate's city, sending the app key and the
	 * user's token.
	 */
	void requestTrade(String tradeId) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("apiKey", Util.getAppKey());
		requestParams.put("city", estateInfo.getCitycode());
		requestParams.put("tradeId", tradeId);
		requestParams.put("userToken", AccountManager.getInstance(this)
				.getUserInfo().getUserToken());

		Network_Manager.getData(requestParams, Network_Manager.RequestID.trade,
				new Network_Manager.IDataListener() {

					@Override
					public void onAchieved(Object result) {
						TradeResultEntity data = (TradeResultEntity) result;
						if (data != null) {
							List<TradeItemEntity> items = data.getItems();
							if (items != null) {
								items.size();
							}
						}
					}
				});
	}

	/**
	 * Form dialog for a loan or mortgage amount and period, titled according to the client. It
	 * fills the activity's tv_dia_*, et_mgtcycle, et_mprice and button fields rather than its own.
	 * Its three setContentView overrides accept any content and do nothing.
	 */
	class ManageCustomDialog extends Dialog {

		public ManageCustomDialog(Context context) {
			super(context);
			if (Constants.app_client == Constants.client.lvdi) {
				this.setTitle("审批要素");
			} else {
				this.setTitle("管理要素");
			}
			setCustomDialog();
		}

		private void setCustomDialog() {
			try {
				if (Constants.app_client == Constants.client.lvdi) {
					tv_dia_title.setText("申请审批");
					tv_dia_detail
							.setText("请填写申请贷款金额和贷款周期，贷款周期为1~36个月");
					et_mgtcycle.setHint("贷款周期");
					et_mprice.setHint("贷款金额");
				}

				// With a valuation present, the amount hint shows curvalue, the figure in
				// ten-thousands against which dialog() checks the entered amount.
				if (curvalue > 0) {
					et_mprice.setHint(Util.form(curvalue));
				}
				// Because the overrides below discard every content call, this call to the
				// superclass is the only content request that reaches Dialog.
				super.setContentView(null);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}

		public void setOnPositiveListener(View.OnClickListener listener) {
			positiveButton.setOnClickListener(listener);
		}

		public void setOnNegativeListener(View.OnClickListener listener) {
			negativeButton.setOnClickListener(listener);
		}

		@Override
		public void setContentView(int layoutResID) {
		}

		@Override
		public void setContentView(View contentView) {
		}

		@Override
		public void setContentView(View contentView, ViewGroup.LayoutParams params) {
		}

	}

	/**
	 * Looks up the report id for one side of this suit from the assess service and hands it to
	 * requestHistoryData, with flag 1 for sale or 2 for rent.
	 */
	void assess(final boolean isSale) {
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.put("apiKey", Util.getAppKey());
			requestParams.put("suitCode", estateInfo.getSuitcode());
			// Only the last value put for "flag" is sent, because a later put replaces the earlier
			// value for the same key; the value sent is "forsale" or "lease".
			requestParams.put("flag", "forsaleAndlease");
			if (isSale) {
				requestParams.put("flag", "forsale");
			} else {
				requestParams.put("flag", "lease");
			}
			requestParams.put("userToken", AccountManager.getInstance(this)
					.getUserInfo().getUserToken());

			Network_Manager.getData(requestParams, Network_Manager.RequestID.assess,
					new Network_Manager.IData_Code_Listener() {

						@Override
						public void onAchieved(int statusCode, Object result) {
							// Only statuses 200 to 299 are read as an AssessInfo. Any other reply
							// is cast to ErrorInfo, and its detail is toasted when present.
							if(statusCode >=200&&statusCode<=299){
								AssessInfo data = (AssessInfo)result;
								if(isSale){
									requestHistoryData(data.getForsaleId(),1);
								}else{
									requestHistoryData(data.getLeaseId(),2);
								}
							}else{
								ErrorInfo info = (ErrorInfo)result;
								if(info!=null){
									ToastUtil.show(info.getDetail());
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
	 * Polls the evaluating log for one report until it returns at least one entry. It then copies
	 * the first entry's assessment onto estateInfo and the cached copy and redraws the valuation
	 * rows. flag 1 fills the sale fields; any other value fills the rent fields.
	 */
	void requestHistoryData(final String reportid,final int flag) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("apiKey", Util.getAppKey());
		requestParams.put("buyuid", AccountManager.getInstance(this).getUserInfo().getUserId());
		requestParams.put("matchrand", "a0b92382");
		requestParams.put("flag", flag);// flag参数：1表示房产中间页中出售要素评估
										// 2表示房产中间页中出租要素评估
		requestParams.put("ptype", "client");
		requestParams.put("usertype", "fjgj");
		requestParams.put("reportstatus", "2");
		requestParams.put("reportid", reportid);
		requestParams.put("suitcode", estateInfo.getSuitcode());
		// A new random integer from 0 to 999999 is drawn for every call, so repeated polls usually
		// differ in their parameters.
		requestParams.put("random", (int) (Math.random() * 1000000));

		Network.getData(requestParams, Network.RequestID.getevaluatinglog,
				new Network.IDataListener() {
					@Override
					public void onAchieved(Object result) {
						HistoryListInfo listInfo = (HistoryListInfo) result;
						ArrayList<EstateInfo> list = null;
						if (listInfo != null) {
							list = listInfo.getHistorylist();
						}
						// An empty reply schedules the same request one second later on a Handler
						// created on the callback's thread. Because the limit is checked before
						// scheduling, a reply that brings the shared count to 60 ends the chain.
						if (listInfo == null || list == null
								|| list.size() < 1) {
							// Retry once a second until the shared counter reaches 60
							LocationManager.count++;
							if(LocationManager.count==60){
								return;
							}
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									requestHistoryData(reportid,flag);
								}
							}, 1000);
							return;
						}
						// Only the entry at index 0 is used.
						EstateInfo es = list.get(0);
						estateInfo.setAssessdate(es.getAssessdate());
						estateInfo.setAssesstotal(es.getAssesstotal());
						estateInfo.setEvaluate_result(es.getEvaluate_result());
						estateInfo.setAssessprice(es.getAssessprice());

						// The cached copy must exist here; initView seeds it under this suitcode.
						EstateInfo estateInfo0 = DataManager.getData()
								.getHQList().get(estateInfo.getSuitcode());
						estateInfo0.setAssessdate(es.getAssessdate());
						estateInfo0.setAssesstotal(es.getAssesstotal());
						estateInfo0.setEvaluate_result(es.getEvaluate_result());
						estateInfo0.setAssessprice(es.getAssessprice());

						// The assessment date is also used as this side's valuation time, and the
						// total becomes its price; doUpdatePG reads both.
						if (flag == 1) {
							estateInfo.setSaletime(es.getAssessdate());
							estateInfo.setEvaluate_sale_result_time(es
									.getAssessdate());
							estateInfo.setEvaluate_sale_result(es
									.getEvaluate_result());
							estateInfo.setSaleprice(es.getAssesstotal());

							estateInfo0.setSaletime(es.getAssessdate());
							estateInfo0.setEvaluate_sale_result_time(es
									.getAssessdate());
							estateInfo0.setEvaluate_sale_result(es
									.getEvaluate_result());
							estateInfo0.setSaleprice(es.getAssesstotal());
						} else {
							estateInfo.setRenttime(es.getAssessdate());
							estateInfo.setEvaluate_rent_result_time(es
									.getAssessdate());
							estateInfo.setEvaluate_rent_result(es
									.getEvaluate_result());
							estateInfo.setRentprice(es.getAssesstotal());
							estateInfo0.setRenttime(es.getAssessdate());
							estateInfo0.setEvaluate_rent_result_time(es
									.getAssessdate());
							estateInfo0.setEvaluate_rent_result(es
									.getEvaluate_result());
							estateInfo0.setRentprice(es.getAssesstotal());
						}

						doUpdatePG(true);
					}
				});
	}

	/**
	 * Fetches the housing estate's detail XML from a host built from the city code, with a
	 * 90-second timeout, and parses it. The first entity fills an empty address and supplies
	 * coordinates for the cached copy before market data is requested.
	 */
	public void requestInfoData(HaInfo haInfo) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(1000 * 90);
			RequestParams requestParams = new RequestParams();
			requestParams.put("id", haInfo.getId());
			requestParams.put("ver", "2");
			String bizUrl = "http://" + haInfo.getCitycode() + ".housing-data.example"
					+ "/webservice/fythadetail.html";
			LC.n(bizUrl, requestParams);
			client.get(bizUrl, requestParams, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode,
						Header[] headers, byte[] responseBody) {
					// responseBody is turned into a String with the platform default charset
					// before parsing.
					mHousingDetailParser.startParser(new String(responseBody),
							new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {
								@Override
								public void onFinished(
										ArrayList<DetailHaEntity> dataList) {
									try {
										if (dataList != null
												&& dataList.size() > 0) {
											DetailHaEntity array = dataList
													.get(0);
											String gps = array.getmLocation();
											String str = array.getmDistrict()
													+ " "
													+ estateInfo.getTerm()
															.getHaname();

											// District plus haname is written only for
											// housing-estate entries whose address is still empty,
											// and the same text is saved as the location on the
											// cached copy's term.
											if (isHa()
													&& Util.isEmpty(tv_address
															.getText()
															.toString())) {
												if (Util.isEmpty(str))
													tv_address
															.setText(tv_title
																	.getText());
												else {
													tv_address.setText(str);
													DataManager
															.getData()
															.getHQList()
															.get(estateInfo
																	.getSuitcode())
															.getTerm()
															.setLocation(str);
												}
											}

											// Coordinates go onto both the cached copy and its
											// term, so the gps checks in initView find them on a
											// later visit. A value that does not split into two
											// parts still triggers the market request, with empty
											// coordinates.
											if (!Util.isEmpty(gps)) {
												DataManager
														.getData()
														.getHQList()
														.get(estateInfo
																.getSuitcode())
														.setGps(gps);
												DataManager
														.getData()
														.getHQList()
														.get(estateInfo
																.getSuitcode())
														.getTerm().setGps(gps);
												String[] gpsArray = gps
														.split(",");
												if (gpsArray != null
														&& gpsArray.length == 2) {
													String longitude = gpsArray[0];
													String latitude = gpsArray[1];
													requestHQData(estateInfo
															.getTerm()
															.getHacode(), 1,
															longitude, latitude);
												} else
													requestHQData(estateInfo
															.getTerm()
															.getHacode(), 1,
															"", "");
											}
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

				// On failure, the address and market blocks keep what initView put in them.
				@Override
				public void onFailure(int statusCode,
						Header[] headers, byte[] responseBody,
						Throwable error) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}


	/**
	 * Handles one market-price reply; flg 1 is sale and any other value is rent. With no usable
	 * figure it widens the search step by step, first dropping searchMes once and then raising
	 * distance from 500 to 1000, and at last marks the block as having no data. With a figure it
	 * fills the block. After the sale side, whether a figure was found or not, it resets the
	 * search state and asks for rent, so the rent lookup follows the sale one.
	 */
	protected void updateView(Object text, String searchMes, String longitude,
			String latitude, int flg) {
		ArrayList<DrawSectionEntity> data = (ArrayList<DrawSectionEntity>) text;
		// text is expected to be a list of DrawSectionEntity; the points come from the first
		// section's poly-bar data list.
		if(data!=null&&data.size()!=0){
		ArrayList<DrawDataEntity> list = data.get(0).getmDrawPolyBar()
				.getmDataList();
		// Fallback when the first section has no points. Example with searchMes set and pSecFlg
		// true: the first empty reply retries without searchMes; the next raises distance from 500
		// to 1000 and retries; the one after that shows no sale data and starts the rent lookup at
		// 500 m.
		if (list.isEmpty()) {
			if (pSecFlg && !Util.isEmpty(searchMes)) {
				pSecFlg = false;
				requestHQData("", flg, longitude, latitude);
			} else {
				if (distance == 500) {
					distance = 1000;
					requestHQData("", flg, longitude, latitude);
				} else {
					// Giving up on sale resets the search state and moves on to rent. Giving up on
					// rent ends the chain and leaves distance at 1000.
					if (flg == 1) {
						v_center_bottom.setVisibility(View.GONE);
						ll_sale_hq.setVisibility(View.INVISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
						distance = 500;
						pSecFlg = true;
						requestHQData(estateInfo.getTerm().getHacode(), 2, longitude,
								latitude);
					} else {
						ll_rent_hq.setVisibility(View.INVISIBLE);
						tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
						v_center_bottom.setVisibility(View.GONE);
					}
					pSecFlg = true;
				}
			}
			return;
		}

		// A list whose points all have empty y values goes through the same fallback as an empty
		// list.
		boolean hasData = false;
		for (int i = 0; i < list.size(); i++) {
			if (!Util.isEmpty(list.get(i).getmY1())) {
				hasData = true;
				break;
			}
		}
		if (!hasData) {
			if (pSecFlg && !Util.isEmpty(searchMes)) {
				pSecFlg = false;
				requestHQData("", flg, longitude, latitude);
			} else {
				if (distance == 500) {
					distance = 1000;
					requestHQData("", flg, longitude, latitude);
				} else {
					if (flg == 1) {
						v_center_bottom.setVisibility(View.GONE);
						ll_sale_hq.setVisibility(View.INVISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
						distance = 500;
						pSecFlg = true;
						requestHQData(estateInfo.getTerm().getHacode(), 2, longitude,
								latitude);
					} else {
						ll_rent_hq.setVisibility(View.INVISIBLE);
						tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
						v_center_bottom.setVisibility(View.GONE);
					}
					pSecFlg = true;
				}
			}
			return;
		}

		// The scan runs from the last point back to index 0, and the first point with a non-empty,
		// non-"0" y wins.
		for (int i = list.size() - 1; i >= 0; i--) {

			final DrawDataEntity drawDataEntity = list.get(i);
			try {
				// Points whose y is "0" are skipped as well. A list with only "0" values therefore
				// falls through the loop and leaves the block unchanged, with no fallback.
				if (!Util.isEmpty(drawDataEntity.getmY1())
						&& !drawDataEntity.getmY1().equals("0")
						&& !Util.isEmpty(drawDataEntity.getmX().toString())) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
					String str = "";
					// The distance label, such as "附近1000m" (within 1000 m), is used when
					// searchMes is empty or its one retry has been spent. Otherwise str stays
					// empty and is replaced by the own-estate label below.
					if (Util.isEmpty(searchMes)) {
						str = "附近" + distance + "m";
					} else if (!pSecFlg) {
						str = "附近" + distance + "m";
					}
					if (flg == 1) {
						ll_sale_hq.setVisibility(View.VISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.INVISIBLE);
						// The title is the point's month in yyyy年MM月 form, followed by the scope
						// label and "房价" (price); the lvdi client drops the month.
						String title = format.format(drawDataEntity.getmX());
						if (Constants.app_client == Constants.client.lvdi)
							title = "";
						if (Util.isEmpty(str)) {
							if (ptype == 11) {
								str = "本小区";
							} else {
								str = "本楼盘";
							}
						}
						Util.jiage_ha = str;
						title = title + str + "房价";
						estateInfo.setSale_hq_time(title);
						DataManager.getData().getHQList()
								.get(estateInfo.getSuitcode())
								.setSale_hq_time(title);
						tv_sale_time_hq.setText(title);
						String value = Util.form(drawDataEntity.getmY1())
								+ " 元/m" + (char) 0x00B2;
						sale_hq_value_nounit = Util.form(drawDataEntity
								.getmY1());
						estateInfo.setSale_hq_value(value);
						DataManager.getData().getHQList()
								.get(estateInfo.getSuitcode())
								.setSale_hq_value(value);
						tv_sale_value_hq.setText(value);
						Util.jiage = value;
						// The search state is reset before the rent lookup, so rent gets its own
						// searchMes retry and starts at 500 m.
						distance = 500;
						pSecFlg = true;

						requestHQData(estateInfo.getTerm().getHacode(), 2, longitude,
								latitude);
						return;
					} else {
						ll_rent_hq.setVisibility(View.VISIBLE);
						tv_rent_pg_nodata_hq.setVisibility(View.INVISIBLE);
						String title = format.format(drawDataEntity.getmX());
						if (Constants.app_client == Constants.client.lvdi)
							title = "";
						if (Util.isEmpty(str)) {
							if (ptype == 11) {
								str = "本小区";
							} else {
								str = "本楼盘";
							}
						}
						Util.zujin_ha = str;
						title = title + str + "租金";
						estateInfo.setRent_hq_time(title);
						DataManager.getData().getHQList()
								.get(estateInfo.getSuitcode())
								.setRent_hq_time(title);
						tv_rent_time_hq.setText(title);
						// Rent is printed with one decimal plus the per-month unit, and
						// rent_hq_value_nounit keeps the number alone. Example: a y of "42.36"
						// shows as "42.4 元/月/m²".
						String value = String.format(
								"%.1f",
								Util.pareFloat(drawDataEntity.getmY1()
										.toString()))
								+ " 元/月/m" + (char) 0x00B2;
						rent_hq_value_nounit = String.format(
								"%.1f",
								Util.pareFloat(drawDataEntity.getmY1()
										.toString()));
						estateInfo.setRent_hq_value(value);
						DataManager.getData().getHQList()
								.get(estateInfo.getSuitcode())
								.setRent_hq_value(value);
						tv_rent_value_hq.setText(value);
						Util.zujin_jiage = value;
						return;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}else {
			if (pSecFlg && !Util.isEmpty(searchMes)) {
				pSecFlg = false;
				requestHQData("", flg, longitude, latitude);
			} else {
				if (distance == 500) {
					distance = 1000;
					requestHQData("", flg, longitude, latitude);
				} else {
					if (flg == 1) {
						v_center_bottom.setVisibility(View.GONE);
						ll_sale_hq.setVisibility(View.INVISIBLE);
						tv_sale_pg_nodata_hq.setVisibility(View.VISIBLE);
						distance = 500;
						pSecFlg = true;
						requestHQData(estateInfo.getTerm().getHacode(), 2, longitude,
								latitude);
					} else {
						ll_rent_hq.setVisibility(View.INVISIBLE);
						tv_rent_pg_nodata_hq.setVisibility(View.VISIBLE);
						v_center_bottom.setVisibility(View.GONE);
					}
					pSecFlg = true;
				}
			}
			return;
		}
	}

	/**
	 * Applies what a child screen returned. From the valuation detail screen (code 100), result 2
	 * closes this screen and passes the current estate back to its caller with the same result,
	 * and result 101 brings a replacement estate and triggers a redraw. Publish and edit results
	 * update the listing labels, progress bars and deal codes, then copy the deal codes into the
	 * cache.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 2) {
			setResult(2, new Intent().putExtra("estateInfo", estateInfo));
			finish();
		} else if (requestCode == 100 && resultCode == 101) {
			estateInfo = (EstateInfo) data.getSerializableExtra("estateInfo");
			hasChanged = data.getBooleanExtra("hasChanged", false);
			refreshStatus(false);

			if (estateInfo.getMgtflag().equals("1")) {
				ll_manage_item.setVisibility(View.GONE);
			} else {
				ll_manage_item.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == REQUEST_FABU && resultCode == RESULT_OK) {
			// A publish result carries the price, unit, side, publish time and new deal code. The
			// deal code goes onto estateInfo and, through refreshCacheEstateInfo at the end, onto
			// the cached copy; the published side's bar restarts at -1.
			hasChanged = true;
			String price = data.getStringExtra("price");
			String priceUnit = data.getStringExtra("priceUnit");
			boolean isSale = data.getBooleanExtra("isSale", true);
			String time = data.getStringExtra("time");
			String dealCode = data.getStringExtra("dealCode");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			if (isSale) {
				estateInfo.setSaleDealCode(dealCode);
				changeByStatus(-1);
				try {
					if (Util.notEmpty(time)) {
						Date parse = sdf.parse(time);
						tv_price_sale_time.setText("发布时间：" + format.format(parse));
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				// The sale price is shown as passed in, while the rent price goes through
				// Util.form first.
				tv_price_sale.setText("挂牌价：" + price + priceUnit);
			} else {
				estateInfo.setRentDealCode(dealCode);
				try {
					if (Util.notEmpty(time)) {
						Date parse = sdf.parse(time);
						tv_price_rent_time.setText("发布时间：" + format.format(parse));
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				tv_price_rent.setText("挂牌价：" + Util.form(price) + priceUnit);
				changeByStatus_r(-1);
			}
			LC.i("2");
			// 交易匹配
			if (Util.notEmpty(estateInfo.getSaletime())
					|| Util.notEmpty(estateInfo.getRenttime())) {
				// Reassessment is requested only when either side already has a valuation time.
				assess(true);
				assess(false);
				tv_sale_value_pg_cx.setVisibility(View.GONE);
				tv_rent_value_pg_cx.setVisibility(View.GONE);
			}

			refreshCacheEstateInfo();

		} else if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
			// An edit result may delete the listing on one side, which clears that side's deal
			// code, publish time and price and hides its trade block.
			hasChanged = true;
			boolean isSale = data.getBooleanExtra("isSale", true);
			boolean isDelete = data.getBooleanExtra("delete", false);
			boolean isUpdate = data.getBooleanExtra("isUpdate", false);
			if (isDelete) {
				if (isSale) {
					ll_trade_sale.setVisibility(View.GONE);
					estateInfo.setSaleDealCode(null);
					estateInfo.setSaleFaBuTime(null);
					estateInfo.setSaleFabuPrice(null);
				} else {
					estateInfo.setRentDealCode(null);
					estateInfo.setRentFaBuTime(null);
					estateInfo.setRentFabuPrice(null);
					ll_trade_rent.setVisibility(View.GONE);
				}
			}
			// When no trade block is left, the re-evaluation links return and the "最新" (latest)
			// marker is removed from both labels; doUpdatePG adds that marker while a deal code
			// exists. If a trade block remains, the publish entry is shown.
			if (ll_trade_sale.getVisibility() == View.GONE
					&& ll_trade_rent.getVisibility() == View.GONE) {
				tv_sale_value_pg_cx.setVisibility(View.VISIBLE);
				tv_rent_value_pg_cx.setVisibility(View.VISIBLE);

				String saleValue = tv_sale_time_pg.getText().toString();
				tv_sale_time_pg.setText(saleValue.replace("最新", ""));
				saleValue = tv_rent_time_pg.getText().toString();
				tv_rent_time_pg.setText(saleValue.replace("最新", ""));
			} else {
				ll_push_item.setVisibility(View.VISIBLE);
			}

			// An updated price is cut to a whole number before display, so "3500000.8" shows as
			// Util.form(3500000). A price that is zero or does not parse leaves the label alone.
			if (isUpdate) {
				String price = data.getStringExtra("price");
				String priceUnit = data.getStringExtra("priceUnit");
				double value = 0;
				try {
					value = Double.parseDouble(price);
				} catch (Exception e) {
					e.printStackTrace();
					value = 0;
				}
				if (value > 0) {
					if (isSale) {
						tv_price_sale.setText("挂牌价：" + Util.form((int) value)
								+ priceUnit);
					} else {
						tv_price_rent.setText("挂牌价：" + Util.form((int) value)
								+ priceUnit);
					}
				}
			}
			refreshCacheEstateInfo();
		}
	}

	/**
	 * Opens the market screen for the estate's housing estate and does nothing when there is no
	 * hacode. flag 0 is the sale row and is sent as pricetype 2; flag 1 is the rent row with
	 * pricetype 1. flag is also sent as housingflag.
	 */
	void goHangQing(int flag) {
		if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
			BasicInfo info = new BasicInfo();
			info.setHaid(estateInfo.getTerm().getHacode());
			info.setProducttype(ptype);
			info.setCitycode(estateInfo.getTerm().getCity());
			if (flag == 0) {
				info.setPricetype(2);
			} else {
				info.setPricetype(1);
			}
			info.setHousingflag(flag);
			info.setHaname(estateInfo.getTerm().getHaname());

			info.setHaFJlocation(estateInfo.getTerm().getGps());
			Intent intent = new Intent(this, HousingInfoDetailActivity.class);
			intent.putExtra("info", info);
			// The market labels and the bare numbers are passed along too; the market screen reads
			// only info and loads its own figures.
			intent.putExtra("tv_sale_time_hq", tv_sale_time_hq.getText());
			intent.putExtra("tv_sale_value_hq", sale_hq_value_nounit);
			intent.putExtra("tv_rent_time_hq", tv_rent_time_hq.getText());
			intent.putExtra("tv_rent_value_hq", rent_hq_value_nounit);
			startActivity(intent);
		}
	}

	/**
	 * Today's date as yyyy-MM-dd, in the device's default time zone.
	 */
	private String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	/**
	 * Dispatches every click this screen registered, after the base class has handled it. Most
	 * branches check the network first and show a toast when it is missing. The whole body is in
	 * one try block, so any exception ends the click after being passed to LC.e.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		try {
			int id = v.getId();
			// Publishing opens FabuActivity with the estate and waits for REQUEST_FABU.
			if (id == R.id.ll_push) {
				Intent intent = new Intent(this, FabuActivity.class);
				intent.putExtra("isMarketHouse", true);
				intent.putExtra("estateInfo", estateInfo);
				startActivityForResult(intent, REQUEST_FABU);
			} else if (id == R.id.ll_yujing) {
				Intent intent = new Intent(this, EarlyWarningSetActivity.class);
				intent.putExtra("estateInfo", estateInfo);
				startActivity(intent);
			} else if (id == R.id.tv_edit_sale) {
				Intent intent = new Intent(this, EditReleasedHouseActivity.class);
				intent.putExtra("estateInfo", estateInfo);
				// The edit screens receive the HouseInfo fetched by getHouseData, which is null
				// until that request has succeeded.
				intent.putExtra("houseInfo", houseInfo_sale);
				intent.putExtra("isSale", true);
				startActivityForResult(intent, REQUEST_EDIT);
			} else if (id == R.id.tv_edit_rent) {
				Intent intent = new Intent(this, EditReleasedHouseActivity.class);
				intent.putExtra("estateInfo", estateInfo);
				intent.putExtra("houseInfo", houseInfo_rent);
				intent.putExtra("isSale", false);
				startActivityForResult(intent, REQUEST_EDIT);
			} else if (id == R.id.rl_history) {
				Intent intent = new Intent(this, HistoryActivity.class);
				intent.putExtra("suitcode", estateInfo.getSuitcode());
				intent.putExtra("suitname", estateInfo.getSuitname());
				intent.putExtra("estateInfo", estateInfo);
				startActivity(intent);
			} else if (id == R.id.ll_delete || id == R.id.rl_delete) {
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// A published listing has to be taken down before deletion
				if (Util.notEmpty(estateInfo.getSaleDealCode())
						|| Util.notEmpty(estateInfo.getRentDealCode())) {
					new AlertDialog.Builder(this)
							.setMessage("此房产已发布出售或出租，请先将房源下架")
							.setPositiveButton("确定", null).show();
					return;
				}
				// With no published listing, a confirmation dialog decides whether the delete
				// request is sent.
				finishAndDeleteHouse();
			} else if (id == R.id.ll_back) {
				if (canBack()) {
					finish();
				}
			} else if (id == R.id.iv_map) {
				// The map click only checks the network and does nothing more.
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
			} else if (id == R.id.ll_sale_hq) {
				goHangQing(0);
			} else if (id == R.id.ll_rent_hq) {
				goHangQing(1);
			} else if (id == R.id.rl_manage) {
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// Management needs a sale valuation: value stays zero until doUpdatePG has seen a
				// non-zero sale price.
				if (value <= 0) {
					if (Constants.app_client == Constants.client.lvdi) {
						ToastUtil.show("评估房价后才能申请审批");
					} else {
						ToastUtil.show("评估房价后才能添加资产管理");
					}
					return;
				}
				// Non-lvdi clients join management at once; lvdi opens the amount and period form.
				dialog();
			} else if (id == R.id.tv_sale_time_pg || id == R.id.tv_sale_value_pg
					|| id == R.id.img_sale_right_arrow) {
				if (Constants.app_client == Constants.client.lvdi
						&& !AccountManager.getInstance(this).getUserInfo().isCsgj()) {
					ToastUtil.show("没有权限");
					return;
				}
				// The valuation detail opens only once the cached copy has a sale valuation
				// result. Until then a "正在整理数据" (preparing data) toast appears, or a no-network
				// toast when offline.
				if (Util.isEmpty(DataManager.getData().getHQList()
						.get(estateInfo.getSuitcode()).getEvaluate_sale_result())) {
					if (!Util.checkNetwork(this)) {
						ToastUtil.show(R.string.no_active_network);
						return;
					}
					ToastUtil.show("正在整理数据，请稍后");
					return;
				}
				Intent intent = new Intent(this, EstatePriceDetailActivity.class);
				// Unless the caller asked for a new valuation or this screen has changed
				// something, the cached copy is shown; otherwise the live estateInfo is sent.
				if (getIntent().getIntExtra("needEvaluate", 0) <= 0 && !hasChanged) {
					intent.putExtra("estateInfo",
							(Serializable) DataManager.getData().getHQList().get(estateInfo.getSuitcode()));
				} else {
					intent.putExtra("estateInfo", estateInfo);
				}
				intent.putExtra("flag", 1);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				intent.putExtra("isFromHistroy", true);
				startActivityForResult(intent, 100);
			} else if (id == R.id.tv_rent_time_pg || id == R.id.tv_rent_value_pg
					|| id == R.id.img_rent_right_arrow) {
				if (Constants.app_client == Constants.client.lvdi
						&& !AccountManager.getInstance(this).getUserInfo().isZjpg()) {
					ToastUtil.show("没有权限");
					return;
				}
				if (Util.isEmpty(DataManager.getData().getHQList()
						.get(estateInfo.getSuitcode()).getEvaluate_rent_result())) {
					if (!Util.checkNetwork(this)) {
						ToastUtil.show(R.string.no_active_network);
						return;
					}
					ToastUtil.show("正在整理数据，请稍后");
					return;
				}
				Intent intent = new Intent(this, EstatePriceDetailActivity.class);
				if (getIntent().getIntExtra("needEvaluate", 0) <= 0 && !hasChanged) {
					intent.putExtra("estateInfo",
							(Serializable) DataManager.getData().getHQList().get(estateInfo.getSuitcode()));
				} else {
					intent.putExtra("estateInfo", estateInfo);
				}
				intent.putExtra("flag", 2);
				intent.putExtra("isFromHistroy", true);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
			} else if (id == R.id.tv_xinpinggu) {
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// The new-valuation entry uses the flag field, which stays 1, so it opens the sale
				// side.
				Intent intent = new Intent(this, EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo", estateInfo.clone());
				intent.putExtra("flag", flag);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
			} else if (id == R.id.tv_sale_pg_nodata || id == R.id.tv_sale_value_pg_cx) {
				if (Constants.app_client == Constants.client.lvdi
						&& !AccountManager.getInstance(this).getUserInfo().isCsgj()) {
					ToastUtil.show("没有权限");
					return;
				}
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// Only one evaluation per day while nothing is published
				if (TextUtils.isEmpty(estateInfo.getRentDealCode())
						&& TextUtils.isEmpty(estateInfo.getSaleDealCode())
						&& estateInfo.getSaletime() != null) {
					// The stored sale time is parsed, and if its date part equals today's date the
					// user is sent to the existing result instead. Any time of day on today's date
					// matches. A time in another format throws and ends the click through the
					// outer catch.
					Date date = sdf.parse(estateInfo.getSaletime());
					if (format.format(date).equals(format.format(new Date()))) {
						ToastUtil.show(getApplicationContext(),
								"您今天已经评估过此房产。请直接查看评估结果");
						return;
					}
				}
				Intent intent = new Intent(this, EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo", estateInfo.clone());
				intent.putExtra("flag", 1);
				intent.putExtra("mgtflag", estateInfo.getMgtflag());
				startActivityForResult(intent, 100);
			} else if (id == R.id.tv_rent_pg_nodata || id == R.id.tv_rent_value_pg_cx) {
				if (Constants.app_client == Constants.client.lvdi
						&& !AccountManager.getInstance(this).getUserInfo().isZjpg()) {
					ToastUtil.show("没有权限");
					return;
				}
				if (!Util.checkNetwork(this)) {
					ToastUtil.show(R.string.no_active_network);
					return;
				}
				// The rent check mirrors the sale one, but it catches its own parse errors and
				// goes on to open the screen. This branch sends no mgtflag.
				if (TextUtils.isEmpty(estateInfo.getRentDealCode())
						&& TextUtils.isEmpty(estateInfo.getSaleDealCode())) {
					try {
						if (estateInfo.getRenttime() != null) {
							Date date = sdf.parse(estateInfo.getRenttime());
							if (format.format(date).equals(format.format(new Date()))) {
								ToastUtil.show(getApplicationContext(),
										"您今天已经评估过此房产。请直接查看评估结果");
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent(this, EstatePriceDetailActivity.class);
				intent.putExtra("estateInfo", estateInfo.clone());
				intent.putExtra("flag", 2);
				startActivityForResult(intent, 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Holds the EstateInfo list for a history ListView. getItem returns the position itself rather
	 * than the entry.
	 */
	public class HistoryListAdapter extends BaseAdapter {
		ArrayList<EstateInfo> eList;

		public HistoryListAdapter(ArrayList<EstateInfo> estateList) {
			eList = estateList;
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}

		class ViewHolder {
			TextView title;
			TextView totalPrice, singlePrice;
		}

	}

	/**
	 * Asks for confirmation. On the positive button it checks the network again, shows a
	 * cancelable spinner and calls updateHouseFromServer with deleteflag 0.
	 */
	protected void finishAndDeleteHouse() {
		try {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						if (!Util.checkNetwork(EstateInfoActivity.this)) {
							ToastUtil.show(R.string.no_active_network);
							return;
						}
						ProgressDialog progressDailog = new ProgressDialog(
								EstateInfoActivity.this);
						progressDailog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDailog.setTitle("请稍候");
						progressDailog.setMessage("正在删除");
						progressDailog.setIndeterminate(true);
						progressDailog.setCancelable(true);
						progressDailog.show();
						updateHouseFromServer(progressDailog, 0, 0, 0);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("删除")
					.setMessage("删除后不可恢复，确定要删除此房产信息吗？")
					.setPositiveButton("确定", listener)
					.setNegativeButton("取消", null).show();

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * Sends one update for this suit, chosen by deleteflag: 0 deletes it (delflag 1), 1 puts it
	 * under management (mgtflag 1 with the user as mgtuid), and 2 submits a loan application with
	 * price and cycle through addapplylog. Without a user id or suitcode it returns without
	 * sending anything.
	 */
	protected void updateHouseFromServer(final ProgressDialog progressDailog,
			final int deleteflag, final double price, final int cycle) {
		try {
			String uid = AccountManager.getInstance(this).getUserInfo().getUserId();
			String suitcode = estateInfo.getSuitcode();
			if (Util.isEmpty(uid) || Util.isEmpty(suitcode)) {
				return;
			}
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("suitcode", suitcode);
			// Applications end here. A null reply or status shows a failure toast; otherwise any
			// message is toasted and the screen closes. The update parameters below are never
			// added for them.
			if (deleteflag == 2) {
				params.put("uid", uid);
				params.put("loanprice", price);
				params.put("loanyears", cycle);
				Network.getData(params, Network.RequestID.addapplylog,
						new Network.IDataListener() {
							@Override
							public void onAchieved(Object result) {
								ResultInfo info = (ResultInfo) result;
								if (info == null || info.getStatus() == null) {
									ToastUtil.show("添加失败");
									progressDailog.dismiss();
									return;
								}
								if (!Util.isEmpty(info.getDataInfo())) {
									ToastUtil.show(info.getDataInfo());
								}

								progressDailog.dismiss();
								finish();
							}
						});

				return;
			} else {
				params.put("updateuid", uid);
				params.put("ptype", "client");
				params.put("usertype", "fjgj");
			}
			if (deleteflag == 0) {
				params.put("delflag", 1);
			} else if (deleteflag == 1) {
				params.put("mgtflag", 1);
				params.put("mgtuid", uid);
			}

			Network.getData(params, Network.RequestID.updatesuit,
					new Network.IDataListener() {
						@Override
						public void onAchieved(Object result) {
						boolean hasSucesss = false;
						String ret = (String) result;
						if(ret!=null){
						// The update reply has the form "code|message", and it counts as success
						// only when there are exactly two parts and the code is "1". Example:
						// "1|ok" succeeds, while "0|failed" and a bare "1" both fail.
						String[] str = ret.trim().split("\\|");
						if(str!=null&&str.length==2){
							if(str[0].equalsIgnoreCase("1")){
								hasSucesss = true;
							}
						}
						}
						if(hasSucesss){
							// On success, a deletion removes the suit from the shared managed list
							// and returns result 1. A management join marks the estate, stores
							// cycle and price as text and inserts the estate into that list by
							// buytime, returning result 2. Reached through dialog(), price and
							// cycle are both 0, so mgtcycle becomes "0" and mortgage "0.0".
							if (deleteflag == 0) {
								deleteEstate(DataManager.getData().getMList(), estateInfo.getSuitcode());
								setResult(1);
							} else if (deleteflag == 1) {
								estateInfo.setMgtflag("1");
								estateInfo.setMgtcycle(cycle + "");
								estateInfo.setMortgage(price + "");
								addEstate(DataManager.getData().getMList(), estateInfo);
								setResult(2);
								ToastUtil.show("已成功加入资产管理");
							}
							finish();
						}else{
							// The failure wording follows the client, and the spinner is dismissed
							// on every path.
							if (Constants.app_client == Constants.client.lvdi) {
								ToastUtil.show("申请审批失败");
							} else {
								ToastUtil.show("加入资产管理失败，请重新尝试。");
							}
						}

							progressDailog.dismiss();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Inserts estateInfo1 into a list ordered by buytime. An empty list simply receives it, and a
	 * null list is left alone. Example: for buytimes T3 then T1, a new entry with T2 lands at
	 * index 1. An entry with an equal buytime is not newer, so the new one goes after it. A
	 * buytime that cannot be parsed stops the insert.
	 */
	void addEstate(ArrayList<EstateInfo> list, EstateInfo estateInfo1) {
		try {
			if (Util.isListEmpty(list)) {
				if (list != null)
					list.add(estateInfo1);
				return;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date estaDate = sdf.parse(estateInfo1.getBuytime());
			for (int i = 0; i < list.size(); i++) {
				Date parse = sdf.parse(list.get(i).getBuytime());

				// The list is kept newest-first by buytime, so the estate goes in before the first
				// entry bought earlier. If no entry is older, it is appended.
				if (estaDate.getTime() > parse.getTime()) {
					list.add(i, estateInfo1);
					return;
				}
			}
			list.add(estateInfo1);
		} catch (ParseException e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Copies the management cycle, flag and mortgage from e onto the first entry whose suitcode
	 * equals this screen's suitcode field; e's own suitcode is not consulted.
	 */
	void updateEstate(ArrayList<EstateInfo> list, EstateInfo e) {
		try {
			if (Util.isListEmpty(list)) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				if (suitcode.equals(list.get(i).getSuitcode())) {
					list.get(i).setMgtcycle(e.getMgtcycle());
					list.get(i).setMgtflag(e.getMgtflag());
					list.get(i).setMortgage(e.getMortgage());
					break;
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			LC.e(e1);
		}
	}

	/**
	 * Removes only the first entry with the given suitcode. A list that Util.isListEmpty treats as
	 * empty is left as it is.
	 */
	void deleteEstate(ArrayList<EstateInfo> list, String suit) {
		try {
			if (Util.isListEmpty(list)) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				if (suit.equals(list.get(i).getSuitcode())) {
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
	 * Starts the management or loan-application flow. Non-lvdi clients skip the form and join
	 * management with price and cycle 0. lvdi shows ManageCustomDialog, whose positive button
	 * checks a period and an amount before sending.
	 */
	private void dialog() {
		try {
			if (Constants.app_client != Constants.client.lvdi) {
				ProgressDialog dialog1 = new ProgressDialog(EstateInfoActivity.this);
				dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog1.setTitle("请稍候");
				dialog1.setMessage("正在进入资产管理");
				// The request is sent before the spinner is shown, and the reply callback
				// dismisses it.
				updateHouseFromServer(dialog1, 1, 0, 0);
				dialog1.setIndeterminate(true);
				dialog1.setCancelable(true);
				dialog1.show();
				return;
			}

			final ManageCustomDialog dialog = new ManageCustomDialog(this);

			dialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String cy = et_mgtcycle.getText().toString();
					boolean result_cy = false;

					int cys = 0;
					try {
						cys = Integer.parseInt(cy);
						// The period must be a whole number from 1 to 36; "0", "37", "12.5" and
						// empty text all get the same toast.
						if (cys > 0 && cys <= 36) {
							result_cy = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						cys = 0;
					}
					if (!result_cy) {
						ToastUtil.show("请输入大于0小于等于36的整数");
						return;
					}

					String mprice = et_mprice.getText().toString();
					if (Util.isEmpty(mprice)) {
						if (Constants.app_client != Constants.client.lvdi) {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的抵押价格",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的贷款金额",
									Toast.LENGTH_SHORT).show();
						}
						return;
					}
					double value =  Double.parseDouble(mprice);
					// 保留两位小数
					BigDecimal b = new BigDecimal(value);
					// The amount is rounded half-up to two decimals, so 100.125 becomes 100.13.
					double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					value = f1;
					if (Constants.app_client != Constants.client.lvdi) {
						boolean result_price = false;
						try {
							// A mortgage amount must lie between half and one and a half times
							// curvalue. Example: with curvalue 256, amounts from 128 to 384
							// inclusive pass.
							if (value >= curvalue*0.5
									&& value <= curvalue*1.5) {
								result_price = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
							LC.e(e);
						}

						if (!result_price) {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的抵押价格",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						boolean result_price = false;
						try {
							// A loan amount must be positive and no more than 1.5 times curvalue,
							// so with curvalue 256 both 0 and 400 fail.
							if (value > 0
									&& value <=curvalue*1.5) {
								result_price = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
							LC.e(e);
						}

						if (!result_price) {
							Toast.makeText(EstateInfoActivity.this, "请输入正确的贷款金额",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}

					ProgressDialog dialog = new ProgressDialog(
							EstateInfoActivity.this);
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setTitle("请稍候");
					// Both paths show a cancelable spinner that the request's reply dismisses; the
					// form dialog itself is not dismissed here.
					if (Constants.app_client == Constants.client.lvdi) {
						dialog.setMessage("正在申请审批");
						updateHouseFromServer(dialog, 2, value, cys);
					} else {
						dialog.setMessage("正在进入资产管理");
						updateHouseFromServer(dialog, 1, value, cys);
					}

					dialog.setIndeterminate(true);
					dialog.setCancelable(true);
					dialog.show();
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

	@Override
	public void onBackPressed() {
		// canBack returns true, so back behaves like a plain back press.
		if (!canBack()) {
			return;
		}
		super.onBackPressed();
	}

	public interface CallBackMethod {
		public void PerfromMethod(boolean refreshList);
	}

	private void requestHQData(final String haid, final int flg,
			final String longitude, final String latitude) {
		// Intentionally empty.
	}

	/**
	 * Parser reused by requestInfoData for every detail reply. It is created in initView, so that
	 * request must not run before initView.
	 */
	private HousingInfoDetailParser mHousingDetailParser;
	/**
	 * Set when a publish, edit or returned valuation changes the estate. onClick then sends the
	 * live estateInfo, instead of the cached copy, to the valuation detail screen.
	 */
	private boolean hasChanged = false;

	/**
	 * True when the estate's term has a housing-estate code. It decides the title, map icon,
	 * address handling and whether the estate detail is fetched.
	 */
	boolean isHa() {
		return !Util.isEmpty(estateInfo.getTerm().getHacode());
	}

	/**
	 * Redraws the valuation rows and, for an estate that carries transaction data, its listing
	 * block. A published listing triggers assessments for both sides, restarts that side's bar at
	 * -1 and shows its publish time and price. An unpublished one shows the stored listing price
	 * and hides each trade block that lacks a deal code.
	 */
	private void refreshStatus(boolean isUpdate) {

		doUpdatePG(false);
		if (estateInfo.isTransData()) {
			boolean isSale = estateInfo.isTransSale();
			if (estateInfo.isFabu()) {
				String time = "";
				if (isSale) {
					time = estateInfo.getSaleFaBuTime();
				} else {
					time = estateInfo.getRentFaBuTime();
				}

				LC.i("3");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				assess(true);
				assess(false);

				tv_sale_value_pg_cx.setVisibility(View.GONE);
				tv_rent_value_pg_cx.setVisibility(View.GONE);

				if (isSale) {
					changeByStatus(-1);
					try {
						if (Util.notEmpty(time)) {
							Date parse = sdf.parse(time);
							tv_price_sale_time
									.setText("发布时间：" + format.format(parse));
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					// The listing price comes from the fetched HouseInfo when there is one.
					// Otherwise the stored sale price is read as ten-thousands of yuan, so "250"
					// shows as Util.form(2500000) followed by "元".
					if (houseInfo_sale != null) {
						tv_price_sale.setText("挂牌价："
								+ Util.form(houseInfo_sale.getPrice())
								+ houseInfo_sale.getPriceUnit());
					} else {
						if (!TextUtils.isEmpty(estateInfo.getSaleFabuPrice())) {
							tv_price_sale.setText("挂牌价："
									+ Util.form(Util.pareDouble(estateInfo
											.getSaleFabuPrice()) * 10000)
									+ "元");
						}
					}
				} else {
					changeByStatus_r(-1);
					try {
						if (Util.notEmpty(time)) {
							Date parse = sdf.parse(time);
							tv_price_rent_time
									.setText("发布时间：" + format.format(parse));
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					if (houseInfo_rent != null) {
						tv_price_rent.setText("挂牌价："
								+ Util.form(houseInfo_rent.getPrice())
								+ houseInfo_rent.getPriceUnit());
					} else {
						// The stored rent listing price is shown without scaling, in yuan per
						// month.
						if (!TextUtils.isEmpty(estateInfo.getRentFabuPrice())) {
							tv_price_rent.setText("挂牌价："+Util.form(estateInfo.getRentFabuPrice())
									+ "元/月");
						}
					}

				}

			} else {
				if (isSale) {
					String salePrice = estateInfo.getSaleFabuPrice();
					if (!TextUtils.isEmpty(salePrice)) {
						double sale = Double.parseDouble(salePrice);
						tv_price_sale
								.setText("挂牌价：" + Util.form(sale * 10000) + "元");
					}
				} else {
					String rentPrice = estateInfo.getRentFabuPrice();
					if (!TextUtils.isEmpty(rentPrice)) {
						double rent = Double.parseDouble(rentPrice);
						tv_price_rent.setText("挂牌价：" + Util.form(rent) + "元/月");
					}
				}

				if (TextUtils.isEmpty(estateInfo.getSaleDealCode())) {
					ll_trade_sale.setVisibility(View.GONE);
				}
				if (TextUtils.isEmpty(estateInfo.getRentDealCode())) {
					ll_trade_rent.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Keeps the cached copy's deal codes and sale and rent items in step with estateInfo, first
	 * seeding the cache with a clone if it has no entry for this suitcode. Only these four fields
	 * are copied; valuation fields reach the cache through the callbacks that set them.
	 */
	void refreshCacheEstateInfo() {
		if (DataManager.getData().getHQList() != null
				&& DataManager.getData().getHQList()
						.get(estateInfo.getSuitcode()) == null) {
			DataManager.getData().getHQList()
					.put(estateInfo.getSuitcode(), estateInfo.clone());
		}
		EstateInfo e = DataManager.getData().getHQList()
				.get(estateInfo.getSuitcode());
		e.setSaleDealCode(estateInfo.getSaleDealCode());
		e.setRentDealCode(estateInfo.getRentDealCode());
		e.setRent_item(estateInfo.getRent_item());
		e.setSale_item(estateInfo.getSale_item());
	}

	private boolean canBack() {

		return true;
	}

	/**
	 * Draws both valuation rows from estateInfo. A side with a valuation time shows its date, "最新"
	 * (latest) when either side has a deal code, and its price, or the no-data view when the price
	 * reads as zero. Example: a sale price of "2500000" sets value to 250.0 and curvalue to 250. A
	 * time that does not parse stops the method at that side.
	 */
	void doUpdatePG(final boolean isHongdian) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			if (!Util.isEmpty(estateInfo.getSaletime())) {
				Date parse = sdf.parse(estateInfo.getSaletime());
				String str = "";
				String saleCode = estateInfo.getSaleDealCode();
				String rentCode = estateInfo.getRentDealCode();
				if (Util.notEmpty(saleCode)||Util.notEmpty(rentCode)) {
					str = "最新";
				}
				tv_sale_time_pg.setText(format.format(parse) + str + "评估售价");
				float value = Util.pareFloat(estateInfo.getSaleprice());
				if (value == 0) {
					ll_sale_pg.setVisibility(View.INVISIBLE);
					tv_sale_pg_nodata.setVisibility(View.VISIBLE);
				} else {
					this.value = value / 10000;
					curvalue = (int) this.value;
					String price = Util.form(value) + "元";
					tv_sale_value_pg.setText(price);
					ll_sale_pg.setVisibility(View.VISIBLE);
					tv_sale_pg_nodata.setVisibility(View.INVISIBLE);
				}
			} else {
				tv_sale_pg_nodata.setVisibility(View.VISIBLE);
				ll_sale_pg.setVisibility(View.INVISIBLE);
			}

			if (!Util.isEmpty(estateInfo.getRenttime())) {
				Date parse = sdf.parse(estateInfo.getRenttime());
				String str = "";
				String saleCode = estateInfo.getSaleDealCode();
				String rentCode = estateInfo.getRentDealCode();
				if (Util.notEmpty(saleCode) || Util.notEmpty(rentCode)) {
					str = "最新";
				}
				tv_rent_time_pg.setText(format.format(parse) + str + "评估租金");

				// For rent, Util.pareInt_Double decides the zero case, and the display uses
				// Util.form of the raw string plus the lease unit from resources.
				if (Util.pareInt_Double(estateInfo.getRentprice()) == 0) {
					ll_rent_pg.setVisibility(View.INVISIBLE);
					tv_rent_pg_nodata.setVisibility(View.VISIBLE);
				} else {
					String price = Util.form(estateInfo.getRentprice())
							+ getString(R.string.unitLeasePrice);
					tv_rent_value_pg.setText(price);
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
	 * Fetches the valuation log for one side's report id and copies the newest entry's result text
	 * and date onto estateInfo and the cached copy. A reply with no entries, or with no result
	 * text, changes nothing. After the sale side it moves on to rent when a rent price exists, so
	 * the two requests run one after the other.
	 */
	private void doGetLastLog(final int flg) {
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.put("apiKey", Util.getAppKey());
			requestParams.put("buyuid", AccountManager.getInstance(this).getUserInfo().getUserId());
			requestParams.put("matchrand", "a0b92382");
			requestParams.put("flag", flg);// flag参数：1表示房产中间页中出售要素评估
											// 2表示房产中间页中出租要素评估
			if (flg == 1)
				requestParams.put("reportid", estateInfo.getSaleid());
			else
				requestParams.put("reportid", estateInfo.getRentid());

			requestParams.put("ptype", "client");
			requestParams.put("usertype", "fjgj");
			requestParams.put("reportstatus", "2");
			// The page index comes from the page field, which pull-to-refresh sets back to 1.
			requestParams.put("pageindex", page);
			requestParams.put("suitcode", suitcode);
			requestParams.put("random", (int) (Math.random() * 1000000));

			Network.getData(requestParams, Network.RequestID.getevaluatinglog,
					new Network.IDataListener() {
						@Override
						public void onAchieved(Object result) {
							try {
								HistoryListInfo listInfo = (HistoryListInfo) result;
								if (listInfo != null && listInfo.getHistorylist() != null && listInfo.getHistorylist().size()>0) 
							   {
								EstateInfo estateInfo1 = listInfo
										.getHistorylist().get(0);
								if(estateInfo1!=null&&!Util.isEmpty(estateInfo1.getEvaluate_result())){
								if (flg == 1) {
									estateInfo.setEvaluate_sale_result(estateInfo1
											.getEvaluate_result());
									estateInfo.setEvaluate_sale_result_time(estateInfo1
											.getAssessdate());
									DataManager.getData().getHQList()
											.get(estateInfo.getSuitcode())
											.setEvaluate_sale_result(estateInfo1.getEvaluate_result());
									DataManager.getData().getHQList()
									.get(estateInfo.getSuitcode())
									.setEvaluate_sale_result_time(estateInfo1
											.getAssessdate());
								} else {
									estateInfo.setEvaluate_rent_result(estateInfo1.getEvaluate_result());
									estateInfo.setEvaluate_rent_result_time(estateInfo1
											.getAssessdate());
									DataManager.getData().getHQList()
									.get(estateInfo.getSuitcode())
									.setEvaluate_rent_result(estateInfo1.getEvaluate_result());
							   DataManager.getData().getHQList()
								   .get(estateInfo.getSuitcode())
								   .setEvaluate_rent_result_time(estateInfo1
											.getAssessdate());
							   }
							     }
							   }
								if(flg==1&&!Util.isEmpty(estateInfo.getRentprice())){
									doGetLastLog(2);
								}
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

	private RelativeLayout rl_delete;
	private RelativeLayout rl_history;
	private TextView tv_edit_sale;
	/**
	 * Listing details that getHouseData fetches for each side. They stay null until a reply
	 * arrives, and they are read by the edit launches and by refreshStatus.
	 */
	HouseInfo houseInfo_sale;
	HouseInfo houseInfo_rent;

	/**
	 * Queries one listing by deal code for one side and, on a 2xx reply, keeps the first house and
	 * shows its publish date and price. The reply is expected to hold at least one house.
	 * isReplace ends the callback before anything is read. The city code comes from estateInfo, or
	 * from the term's city when that is empty.
	 */
	private void getHouseData(final boolean isSale, String code, final boolean isReplace) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("apiKey", Util.getAppKey());
		if(TextUtils.isEmpty(estateInfo.getCitycode())){
			requestParams.put("cityCode", estateInfo.getTerm().getCity());
		}else{
			requestParams.put("cityCode", estateInfo.getCitycode());
		}

		if (isSale) {
			requestParams.put("saleOrLease", "forsale");
		} else {
			requestParams.put("saleOrLease", "lease");
		}
		requestParams.put("dealCode", code);
		requestParams.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());

		Network.getData(requestParams, Network.RequestID.house_query,
				new Network.IData_Code_Listener() {
					@Override
					public void onAchieved(int statusCode, Object result) {
						if(statusCode>=200&&statusCode<=299){
							HouseListInfo listInfo = (HouseListInfo) result;
							if (isReplace) {
								return;
							}
							ArrayList<HouseInfo> list = listInfo.getHouseInfos();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							if (isSale) {
								houseInfo_sale = list.get(0);
								String publishTime = houseInfo_sale.getPublishTime();
								Date parse;
								try {
									if (Util.notEmpty(publishTime)) {
										parse = sdf.parse(publishTime);
										tv_price_sale_time.setText("发布时间："+ format.format(parse));
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}

								// The sale price is formatted from the price as a float, while the
								// rent price uses the string form of the double.
								tv_price_sale.setText("挂牌价："+Util.form((float) houseInfo_sale.getDoublePrice())+houseInfo_sale.getPriceUnit());
							} else {
								houseInfo_rent = list.get(0);
								String publishTime = houseInfo_rent.getPublishTime();
								Date parse;
								try {
									if (Util.notEmpty(publishTime)) {
										parse = sdf.parse(publishTime);
										tv_price_rent_time.setText("发布时间："+ format.format(parse));
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}

								tv_price_rent.setText("挂牌价："+Util.form(String.valueOf(houseInfo_rent.getDoublePrice()))+houseInfo_rent.getPriceUnit());
							}
						}
					}
				});
	}

}
