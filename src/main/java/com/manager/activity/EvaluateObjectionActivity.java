/*
 * Lets the user object to a valuation by picking one of three objection types, optionally giving
 * an expected price and a note, and sending them to the server. onCreate reads the reference
 * price, report id and mode from the intent. The three buttons set yiyiflg and highlight
 * themselves, and submit checks the network before submitYiyi validates the input and subyiyi
 * posts it. The expected price must lie between half and one and a half times the reference price.
 * A success reply closes the screen; any other reply shows a message and allows another try.
 */
package com.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.EstateInfo;
import com.lib.entity.ResultInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.net.Network;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.manager.R;

public class EvaluateObjectionActivity extends BasicActivity {

	@BindView(R.id.btnpiangao) Button btnpiangao;
	@BindView(R.id.btnpiandi) Button btnpiandi;
	@BindView(R.id.btnqita) Button btnqita;
	@BindView(R.id.etprice) EditText etprice;
	@BindView(R.id.etyijian) EditText etyijian;
	@BindView(R.id.tv_wanyuan_title) TextView tv_wanyuan_title;
	private String wanyuan;
	private String suitCode;
	private String reportid;
	/**
	 * 0 until a type button is clicked, then 1, 2 or 3 for the three buttons; submitYiyi refuses
	 * to send while it is 0.
	 */
	private int yiyiflg;
	private EstateInfo estateInfo;
	/**
	 * Set while a submission is in flight so that further submits return early; cleared when a
	 * non-success reply arrives or building the request fails.
	 */
	private boolean yirequstflag;
	private String yuan;
	private UIWorker mUiWorker;

	@OnClick(R.id.iv_back) void backClick() {
		finish();
	}

	/**
	 * The pressed drawable depends on Constants.app_client, with a default for any client other
	 * than lvdi and jinzheng; resetBtn runs first so that only one button looks selected.
	 */
	@OnClick(R.id.btnpiangao) void paingaoClick() {// 偏高
		yiyiflg = 1;
		resetBtn();
		if (Constants.app_client == Constants.client.lvdi) {
			btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
		} else if (Constants.app_client == Constants.client.jinzheng) {
			btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
		} else {
			btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_press);
		}
	}

	@OnClick(R.id.btnpiandi) void paindiClick() {// 偏低
		yiyiflg = 2;
		resetBtn();
		if (Constants.app_client == Constants.client.lvdi) {
			btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
		} else if (Constants.app_client == Constants.client.jinzheng) {
			btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
		} else {
			btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_press);
		}
	}

	@OnClick(R.id.btnqita) void qitaiClick() {// 其他
		yiyiflg = 3;
		resetBtn();
		if (Constants.app_client == Constants.client.lvdi) {
			btnqita.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
		} else if (Constants.app_client == Constants.client.jinzheng) {
			btnqita.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
		} else {
			btnqita.setBackgroundResource(R.drawable.btn_yiyi_press);
		}
	}

	@OnClick(R.id.btnsubmit)void submit() {// 提交
		if (!Util.checkNetwork(this)) {
			ToastUtil.show(R.string.no_active_network);
			return;
		}
		submitYiyi();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_objection);
		ButterKnife.bind(this);
		mUiWorker = new UIWorker(this);
		Intent intent = getIntent();
		// Util.flag is static and so shared beyond this screen; 1, also the default, makes wanyuan
		// the reference price, and any other value uses yuan.
		Util.flag = intent.getIntExtra("flag", 1);
		wanyuan = intent.getStringExtra("wanyuan");
		yuan = intent.getStringExtra("yuan");
		suitCode = intent.getStringExtra("suitCode");
		reportid = intent.getStringExtra("reportid");

		if (Util.flag == 1) {
			etprice.setHint("" + wanyuan);
		} else {
			if (!TextUtils.isEmpty(yuan)) etprice.setHint(yuan);
		}
		// In mode 2 the unit title next to the price field is replaced.
		if(Util.flag == 2){
			tv_wanyuan_title.setText("\u5143/\u6708");
		}
	}

	void resetBtn() {
		btnpiangao.setBackgroundResource(R.drawable.selector_bg_lightgray);
		btnpiandi.setBackgroundResource(R.drawable.selector_bg_lightgray);
		btnqita.setBackgroundResource(R.drawable.selector_bg_lightgray);
	}

	private void submitYiyi() {
		try {
			if (yiyiflg == 0) ToastUtil.show("请选择偏高、偏低或其他");
			else if (yiyiflg == 1 || yiyiflg == 2) {
				// Types 1 and 2 require an expected price.
				if (Util.isEmpty(etprice.getText().toString())) {
					ToastUtil.show("请输入预期价格");
				} else {
					String yiyijianyi = etprice.getText().toString();
					double exprice = 0;
					boolean isok = false;
					try {
						exprice = Double.parseDouble(yiyijianyi);
						double price ;
						if (Util.flag == 1) {
							// Commas are stripped before parsing. Example: wanyuan "1,200" gives
							// 1200, so accepted prices run from 600 to 1800 and 2000 is rejected.
							price = Double.parseDouble(wanyuan.replace(",", ""));
						} else {
							price = Double.parseDouble(yuan.replace(",", ""));
						}
						if (exprice > 0 && (exprice >= price * 0.5 && exprice <= price * 1.5)) {
							isok = true;
						} else {
							isok = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
					// isok stays false when the input fails to parse or the reference price is
					// missing, and that leads to the same deviation message.
					if (isok) {
						subyiyi(yiyiflg, Util.flag, exprice, etyijian.getText()
								.toString());
					} else {
						Toast.makeText(this, "您输入的数值严重偏离市场价值，请输入真实数据。", Toast.LENGTH_SHORT).show();

					}

				}
			} else if (yiyiflg == 3) {
				// Type 3 requires a note; the price is optional and is sent as 0 when left empty.
				if (Util.isEmpty(etyijian.getText().toString())) {
					ToastUtil.show("请输入异议说明");
				} else {
					String yiyijianyi = etprice.getText().toString();
					double exprice = 0;
					boolean isok = false;
					if (!Util.isEmpty(yiyijianyi)) {
						// Here an unparsable price is not caught locally, so the outer catch logs
						// it and nothing is sent.
						exprice = Double.parseDouble(yiyijianyi);
						double price;
						if (Util.flag == 1) {
							price = Double.parseDouble(wanyuan.replace(",", ""));
						} else {
							price = Double.parseDouble(yuan.replace(",", ""));
						}
						if (exprice > 0 && exprice >= price*0.5 && exprice <= price*1.5){
							isok = true;
						}
						if (!isok && !Util.isEmpty(yiyijianyi)) {
							Toast.makeText(this, "您输入的数值严重偏离市场价值，请输入真实数据。", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					subyiyi(yiyiflg, Util.flag, exprice, etyijian.getText()
							.toString());

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	// 提交异议
	protected void subyiyi(int yiyiflg2, int flag, double exprice,
			String yiyijianyi) {
		mUiWorker.showProgressDialog();
		try {
			// Without a report id nothing is sent and the user is asked to wait.
			if (Util.isEmpty(reportid)) {
				mUiWorker.hideProgressDialog();
				ToastUtil.show("正在获取数据，请稍等一下");
			} else {
				if (yirequstflag) {
					return;
				}
				// Set before posting, so a second tap during the request is ignored.
				yirequstflag = true;
				AccountManager am = AccountManager.getInstance(this);
				UserInfo userInfo = am.getUserInfo();
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				params.put("suitcode", suitCode);
				params.put("reportid", reportid);
				params.put("yyflag", yiyiflg2);
				params.put("appraisalflag", flag);
				// exprice is 0 when a type 3 objection is sent without a price.
				params.put("exprice", Double.valueOf(exprice));
				params.put("note", yiyijianyi);
				params.put("uid", userInfo.getUserId());
				Network.postData(params, Network.RequestID.add_feedback, new Network.IDataListener() {
					@Override
					public void onAchieved(Object obj) {
						ResultInfo result = (ResultInfo) obj;
						mUiWorker.hideProgressDialog();
						String info = "提交失败，请稍后再试";
						// A null result or status counts as failure and shows the default message;
						// any other status shows the server's data info instead.
						if (result != null && result.getStatus() != null) {
							if (result.getStatus().equals("success")) {
								// On success the screen closes and the flag stays set, because the
								// activity is finishing.
								finish();
								return;
							} else {
								info = result.getDataInfo();
							}
						}
						ToastUtil.show(info);
						yirequstflag = false;
					}
				});

			}

		} catch (Exception e) {
			// If building or sending the request throws, the flag and the dialog are reset so the
			// user can submit again.
			e.printStackTrace();
			LC.e(e);
			yirequstflag = false;
			mUiWorker.hideProgressDialog();
		}
	}
}
