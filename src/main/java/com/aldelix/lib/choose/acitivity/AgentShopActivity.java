/*
 * Shows one agency shop: its header details, a call button, a share menu and four listing lists
 * hosted in AgentSpaceSubFragment. onCreate runs bindViews, which reads the AgentDealInfo passed
 * in the Intent and opens a loading dialog. It then runs loadShopInfo, which requests the shop
 * from the network, and loadFragments, which fills fl_0, fl_2 and fl_3 straight away. When the
 * response comes back with code 200, the callback replaces agentDealInfo, fills the header through
 * showShopInfo and puts the agent list into fl_1 through loadAgentSpace. onClick routes taps from
 * the header views.
 */
package com.aldelix.lib.choose.acitivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.DisplayConfig;
import com.aldelix.lib.choose.fragment.AgentSpaceSubFragment;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.util.ShareHelper;
import com.aldelix.lib.choose.view.ImageTransformation;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;

import java.util.Map;

public class AgentShopActivity extends BasicActivity implements View.OnClickListener {

	private ImageView companyLogoIcon;
	private ImageView agentIcon;
	private ImageView phoneIcon;
	private ImageView realNameIcon;
	private TextView contactNameView;
	private TextView companyNameView;
	private TextView regTimeView;
	private TextView noticeView;
	private TextView promisesView;
	private TextView titleNameView;
	private TextView addressView;
	private View shareLayout;
	private View medalView;
	private View companyLayout;
	private View timeLayout;
	private View promisesLayout;
	private View noticeLayout;
	private View phoneLayout;
	private View allLayout;
	private View dividerView;
	private View offerView;

	/**
	 * Opened in bindViews and dismissed only in the shop request callback; onClick also uses it to
	 * show the call confirmation.
	 */
	private DialogHelper loadingDialog = null;
	/**
	 * Set in loadFragments and reused by loadAgentSpace, so it must be assigned before the shop
	 * response is handled.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Starts as the Intent extra and is replaced by the server's copy after a successful shop
	 * request; it is null when the extra is absent.
	 */
	private AgentDealInfo agentDealInfo;
	/**
	 * Set from getComTel in showShopInfo and read by the call confirmation and by dialPhone.
	 */
	private String phoneNumber;

	/**
	 * true means collapsed: the first tap on the text expands it and the next tap collapses it
	 * again.
	 */
	boolean introExpanded = true;
	boolean noticeExpanded = true;

	/**
	 * Stays empty when no AgentDealInfo was passed in the Intent.
	 */
	private String shareUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agent_shop);
		super.onCreate(savedInstanceState);

		// bindViews has to run first, because it sets agentDealInfo and loadingDialog, which the
		// two later calls read.
		bindViews();
		loadShopInfo();
		loadFragments();
	}

	/**
	 * 加载房间列表
	 */
	private void loadFragments() {
		// Both codes fall back to null when no shop info was passed, and that null is set on every
		// query.
		String mCityCode = agentDealInfo != null ? agentDealInfo.getCityCode() : null;
		String mCoCode = agentDealInfo != null ? agentDealInfo.getComCode() : null;
		fragmentManager = getSupportFragmentManager();
		// The three lists share the city code as keyword and the company code as deal type. The
		// sale and rent lists also set the area codes "forsale" and "lease", and fl_1 is left for
		// loadAgentSpace.
		DisplayConfig config = new DisplayConfig(3, 2);
		DisplayConfig.QueryParams params = config.getQueryParams();
		params.setKeyword(mCityCode);
		params.setDealType(mCoCode);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fl_0, AgentSpaceSubFragment.newInstance(config));
		transaction.commit();

		DisplayConfig configSale = new DisplayConfig(1, 5);
		DisplayConfig.QueryParams paramsSale = configSale.getQueryParams();
		paramsSale.setKeyword(mCityCode);
		paramsSale.setAreaCode("forsale");
		paramsSale.setDealType(mCoCode);
		FragmentTransaction transactionSale = fragmentManager.beginTransaction();
		transactionSale.replace(R.id.fl_2, AgentSpaceSubFragment.newInstance(configSale));
		transactionSale.commit();

		DisplayConfig configRent = new DisplayConfig(2, 5);
		DisplayConfig.QueryParams paramsRent = configRent.getQueryParams();
		paramsRent.setKeyword(mCityCode);
		paramsRent.setAreaCode("lease");
		paramsRent.setDealType(mCoCode);
		FragmentTransaction transactionRent = fragmentManager.beginTransaction();
		transactionRent.replace(R.id.fl_3, AgentSpaceSubFragment.newInstance(configRent));
		transactionRent.commit();
	}

	/**
	 * 打电话
	 */
	private void dialPhone() {
		// From API 23 CALL_PHONE is a runtime permission, so it is checked before calling; older
		// versions call directly because the permission was granted at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE);
			if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
				PhoneCaller.call(getApplication(), phoneNumber);
			} else {
				if (Build.VERSION.SDK_INT >= 23) {
					// The reason is shown first. The permission is requested, with request code
					// 10, only after 确定 is tapped, and no call is placed in this branch.
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage(
									"如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									requestPermissions(
											new String[] { Manifest.permission.CALL_PHONE },
											10);
								}
							}).setNegativeButton("取消", null).show();
				} else {
					ToastUtils.showToastIn(this, "请授予电话权限！");
				}
			}
		} else {
			PhoneCaller.call(getApplication(), phoneNumber);
		}
	}

	/**
	 * 请求门店信息
	 */
	private void loadShopInfo() {
		// cityCode and coCode are added only when they are not blank, so with no Intent extra the
		// request carries just the common params.
		Map<String, Object> shopParams = Util.getApiParams();
		if (agentDealInfo != null) {
			Util.putIfNotBlank(shopParams, "cityCode",
					agentDealInfo.getCityCode());
			Util.putIfNotBlank(shopParams, "coCode", agentDealInfo.getComCode());
		}

		Network.get(Network.RequestID.user_shop, shopParams,
				new Network.Callback() {
					@Override
					public void onResult(int code, Object result) {
						// A code other than 200, or a null result, leaves the screen unchanged,
						// but the loading dialog is dismissed in every case.
						if (code == 200) {
							AgentDealInfo dealInfo = (AgentDealInfo) result;
							if (dealInfo != null) {
								// A response without a city code keeps the one from the Intent, so
								// loadAgentSpace still gets a city.
								if (Util.isBlankOrZero(dealInfo.getCityCode())) {
									dealInfo.setCityCode(agentDealInfo
											.getCityCode());
								}
								agentDealInfo = dealInfo;
								showShopInfo(dealInfo);
								loadAgentSpace(dealInfo);
							}
						}
						loadingDialog.dismissLoading();
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {

		// The dialog opens before any data is read and stays up until the shop response callback.
		loadingDialog = new DialogHelper(this);
		loadingDialog.showLoading();

		agentDealInfo = (AgentDealInfo) this.getIntent().getSerializableExtra(
				"agentDealInfo");

		if (agentDealInfo != null) {
			// For city code "A1" and company code "B2" the link is the share_shop URL followed by
			// "/A1/B2".
			shareUrl = Network.getUrl(Network.RequestID.share_shop) + "/"
					+ agentDealInfo.getCityCode() + "/"
					+ agentDealInfo.getComCode();
		}

		phoneLayout = findViewById(R.id.ll_phone); // 电话号片段
		contactNameView = findViewById(R.id.tv_contactName); // 联系人
		dividerView = findViewById(R.id.v_divide);
		shareLayout = findViewById(R.id.ll_agent_share);
		realNameIcon = findViewById(R.id.iv_agent_real_name);
		agentIcon = findViewById(R.id.iv_agent_icon);
		phoneIcon = findViewById(R.id.iv_agent_phone);
		shareLayout.setOnClickListener(this);

		medalView = findViewById(R.id.iv_agent_medal);
		medalView.setOnClickListener(this);

		companyLayout = findViewById(R.id.ll_company);
		companyNameView = findViewById(R.id.tv_comName);
		regTimeView = findViewById(R.id.tv_time);
		timeLayout = findViewById(R.id.ll_time);
		promisesLayout = findViewById(R.id.ll_promises);
		promisesView = findViewById(R.id.tv_promises);
		promisesView.setOnClickListener(this);

		noticeLayout = findViewById(R.id.ll_notice);
		noticeView = findViewById(R.id.tv_notice);
		companyLogoIcon = findViewById(R.id.iv_icon);

		offerView = findViewById(R.id.inclue_community_offer);
		offerView.setBackgroundColor(getResources().getColor(R.color.white));
		allLayout = findViewById(R.id.ll_all);
		titleNameView = findViewById(R.id.tv_coName);
		addressView = findViewById(R.id.tv_address);

		noticeView.setOnClickListener(this);

		phoneLayout.setOnClickListener(this);
	}

	private void loadAgentSpace(AgentDealInfo dealInfo) {
		// Deals are set only when the response lists agents; otherwise the fragment gets just the
		// city keyword.
		DisplayConfig config = new DisplayConfig(0, 2);
		if (dealInfo != null && !Util.isListEmpty(dealInfo.getAgents())) {
			config.setDeals(dealInfo.getAgents());
		}
		config.getQueryParams().setKeyword(dealInfo.getCityCode());

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fl_1, AgentSpaceSubFragment.newInstance(config));
		transaction.commit();
	}

	/**
	 * 显示商店信息
	 */
	void showShopInfo(AgentDealInfo dealInfo) {
		// The default image is set first, so both icons show it when there is no logo and while
		// Glide is still loading.
		companyLogoIcon.setImageResource(R.drawable.nocom);
		agentIcon.setImageResource(R.drawable.nocom);
		if (Util.isNotBlankOrZero(dealInfo.getComLogo())) {
			// Two separate Glide requests load the same logo, one for each ImageView, and each
			// applies ImageTransformation.
			DrawableTypeRequest<String> request = Glide.with(this).load(dealInfo.getComLogo());
			request.transform(new ImageTransformation(this));
			request.into(agentIcon);

			DrawableTypeRequest<String> requests = Glide.with(this).load(dealInfo.getComLogo());
			requests.transform(new ImageTransformation(this));
			requests.into(companyLogoIcon);
		}
		// When a company name exists it replaces the contact name in 17sp text, and the title view
		// is hidden.
		if (Util.isNotBlankOrZero(dealInfo.getComName())) {
			contactNameView.setTextSize(17);
			contactNameView.setText(dealInfo.getComName());
			titleNameView.setVisibility(View.GONE);
		}
		// Only the value 1 shows the badge; any other value hides it, and the same rule holds for
		// the real-name icon below.
		if (dealInfo.getPhoneCertification() == 1) {
			phoneIcon.setVisibility(View.VISIBLE);
		} else {
			phoneIcon.setVisibility(View.GONE);
		}
		if (dealInfo.getCertification() == 1) {
			realNameIcon.setVisibility(View.VISIBLE);
		} else {
			realNameIcon.setVisibility(View.GONE);
		}

		if (Util.isNotBlankOrZero(dealInfo.getComName())) {
			companyLayout.setVisibility(View.VISIBLE);
			companyNameView.setText(dealInfo.getComName());
		} else {
			companyNameView.setText("暂无");
		}
		if (Util.isNotBlankOrZero(dealInfo.getRegTime())) {
			timeLayout.setVisibility(View.VISIBLE);
			regTimeView.setText(Util.formatDayDate(dealInfo.getRegTime()));
		} else {
			timeLayout.setVisibility(View.GONE);
		}
		if (Util.isNotBlankOrZero(dealInfo.getCoBrief())) {
			promisesLayout.setVisibility(View.VISIBLE);
			promisesView.setText(Html.fromHtml(dealInfo.getCoBrief()));
		} else {
			promisesLayout.setVisibility(View.GONE);
		}
		if (Util.isNotBlankOrZero(dealInfo.getCoNotice())) {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeView.setText(Html.fromHtml(dealInfo.getCoNotice()));
		} else {
			noticeLayout.setVisibility(View.GONE);
		}
		phoneNumber = dealInfo.getComTel();
		// A blank phone number makes the row INVISIBLE, which keeps its space; this method never
		// makes it visible again.
		if (Util.isBlankOrZero(phoneNumber)) {
			phoneLayout.setVisibility(View.INVISIBLE);
		}

		if (Util.isNotBlankOrZero(dealInfo.getComAddr())) {
			addressView.setText(dealInfo.getComAddr());
		} else {
			addressView.setText("");
		}

		// The divider is hidden only when both the brief and the notice are blank.
		if (Util.isBlankOrZero(dealInfo.getCoBrief())
				&& Util.isBlankOrZero(dealInfo.getCoNotice())) {
			dividerView.setVisibility(View.GONE);
		} else {
			dividerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// backView is inherited, and tapping it closes the screen.
		if (v == backView) {
			finish();
		} else if (v == medalView) {
			startActivity(new Intent(AgentShopActivity.this,
					AgentWebActivity.class));
		} else if (v == promisesView) {
			// Expanding removes the ellipsis and allows up to 10 lines, and collapsing restores 2
			// lines with an end ellipsis. noticeView below does the same with its own flag.
			if (introExpanded) {
				introExpanded = false;
				promisesView.setEllipsize(null);
				promisesView.setMaxLines(10);
			} else {
				introExpanded = true;
				promisesView.setEllipsize(TextUtils.TruncateAt.END);
				promisesView.setMaxLines(2);
			}
		} else if (v == noticeView) {
			if (noticeExpanded) {
				noticeExpanded = false;
				noticeView.setEllipsize(null);
				noticeView.setMaxLines(10);
			} else {
				noticeExpanded = true;
				noticeView.setEllipsize(TextUtils.TruncateAt.END);
				noticeView.setMaxLines(2);
			}
		} else if (v == shareLayout) {
			new ShareHelper(this).showCopyMenu(this, allLayout, shareUrl);
		} else if (v == phoneLayout) {
			// The user is asked to confirm, with the number shown, before dialPhone handles the
			// permission and the call.
			loadingDialog.showDialog("提示", "是否拨打" + phoneNumber + "?", "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialPhone();
						}
					}, "取消", null);
		}
	}
}
