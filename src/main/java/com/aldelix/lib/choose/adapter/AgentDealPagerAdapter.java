/*
 * Builds ViewPager pages, one per AgentDealInfo, each inflated from the inclue_agent layout and
 * filled by hand according to the agent's userType. Types "1" and "2" show a company or a personal
 * agent with name and icon, and tapping opens a detail screen. Type "3" shows a sales office
 * unless the request id is agent_show_community; in that case, as for type "4", the page becomes
 * an ad image that opens AgentWebActivity. instantiateItem also writes the number to call into the
 * info's agentTel. The phone row's listener later reads that number, confirms in a dialog, and
 * calls through RxPermissions.
 */
package com.aldelix.lib.choose.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.AgentShopActivity;
import com.aldelix.lib.choose.acitivity.AgentSpaceActivity;
import com.aldelix.lib.choose.acitivity.AgentWebActivity;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.view.AgentIconRequestListener;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgentDealPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater = null;

	private List<AgentDealInfo> agentList;

	/**
	 * Created in the constructor from the activity and shared by every callPhone.
	 */
	private com.tbruyelle.rxpermissions2.RxPermissions  permissionRequester = null;

	/**
	 * Decides whether userType "3" pages render as sales offices or as ad pages.
	 */
	private Network.RequestID requestId;

	/**
	 * Package-visible so AgentPhoneClickListener can reach the dialog helper through the adapter.
	 */
	final BasicActivity activity;

	/**
	 * Copied into each info just before it is passed to a detail screen.
	 */
	private String cityCode;

	public AgentDealPagerAdapter(List<AgentDealInfo> agentList , BasicActivity activity, Network.RequestID requestId,String cityCode) {

		this.agentList = agentList;
		this.activity = activity;
		this.requestId = requestId;
		this.cityCode = cityCode;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(activity);

	}

	/**
	 * RxPermissions.request combines every permission in Constants.callPhonePermissions into one
	 * Boolean that is true only when all are granted; false does nothing.
	 */
	final void callPhone(String tel){

		// The callback checks the grant result before PhoneCaller.call.
		permissionRequester.request(Constants.callPhonePermissions)
				.subscribe(new io.reactivex.functions.Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						if (aBoolean) {
							PhoneCaller.call(activity, tel);
						}
					}
			});
	}

	@Override
	public int getCount() {
		return agentList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		AgentDealInfo info = agentList.get(position);

		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.inclue_agent, null);
		ImageView medalIv = (ImageView) view.findViewById(R.id.iv_medal);
		View rlContent = view.findViewById(R.id.rl_agent_content);
		TextView signTv = (TextView) view.findViewById(R.id.tv_sign);
		ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
		LinearLayout llAllName = (LinearLayout) view.findViewById(R.id.ll_all_name);
		TextView coNameTv = (TextView) view.findViewById(R.id.tv_coName);
		TextView contactNameTv = (TextView) view.findViewById(R.id.tv_contactName);
		LinearLayout llPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
		ImageView saleImageView =  (ImageView) view.findViewById(R.id.iv_agent_sale);

		// Starting values are a 20sp name, empty text and a hidden company line; type "1" shrinks
		// the name to 16sp and type "2" may show the company line.
		contactNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP ,20);
		contactNameTv.setText("");
		coNameTv.setVisibility(View.GONE);

		// Must be non-null, since each branch calls equals on it; only "1" to "4" change the page.
		String userType = info.getUserType();

		rlContent.setVisibility(View.VISIBLE);
		view.setBackground(null);

		// Only "sale" and "lease" set a badge image; another non-blank value leaves the badge as
		// the layout defines it.
		if(Util.isNotBlankOrZero(info.getServiceType())) {
			if (info.getServiceType().equals("sale")) {
				saleImageView.setVisibility(View.VISIBLE);

				saleImageView.setImageResource(R.drawable.agent_sale);
			}else if (info.getServiceType().equals("lease")) {
				saleImageView.setVisibility(View.VISIBLE);

				saleImageView.setImageResource(R.drawable.agent_rent);
			}
		}

		// Company agent: company name or a fallback label, company logo, and the company phone as
		// the number to call.
		if (userType.equals("1")) {
			iconIv.setImageResource(R.drawable.nocom);
			medalIv.setVisibility(View.VISIBLE);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.agent_orange));
			if (Util.isNotBlankOrZero(info.getComName())) {
				contactNameTv.setText(info.getComName());
			} else {
				contactNameTv.setText("社区中介");
			}

			// Writes agentTel on the shared info object; the phone dialog and callPhone read this
			// value when clicked.
			info.setAgentTel(info.getComTel());
            contactNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			// nocom was set first and stays when comLogo is blank; otherwise Glide loads the logo
			// into the same view with AgentIconRequestListener attached.
			if (Util.isNotBlankOrZero(info.getComLogo())) {

				com.bumptech.glide.DrawableTypeRequest<String> comLogoBuilder = com.bumptech.glide.Glide
						.with(activity)
						.load(info.getComLogo());
				comLogoBuilder.listener(new AgentIconRequestListener(activity));
				comLogoBuilder.into(iconIv);
			}
		}  else if (userType.equals("2")) {

			// Personal agent: nickname or fallback label, optional company line, the user's own
			// icon, and the user phone as agentTel.
			iconIv.setImageResource(R.drawable.nohead);
			medalIv.setVisibility(View.VISIBLE);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.agent_orange));
			if (Util.isNotBlankOrZero(info.getUserNickName())) {
				contactNameTv.setText(info.getUserNickName());
			} else {
				contactNameTv.setText("社区中介");
			}

			if (Util.isNotBlankOrZero(info.getComName())) {
				coNameTv.setVisibility(View.VISIBLE);
				coNameTv.setText(info.getComName());
			}

			info.setAgentTel(info.getUserTel());

			if (Util.isNotBlankOrZero(info.getUserIcon())) {

				com.bumptech.glide.DrawableTypeRequest<String> userIconBuilder = com.bumptech.glide.Glide
						.with(activity)
						.load(info.getUserIcon());
				userIconBuilder.listener(new AgentIconRequestListener(activity));
                userIconBuilder.into(iconIv);
			}
		} else if (userType.equals("3")  && requestId != Network.RequestID.agent_show_community) {

			// Sales office page for type "3" outside agent_show_community: badge hidden, gray
			// background, no medal, and the office phone as agentTel.
			saleImageView.setVisibility(View.INVISIBLE);

			iconIv.setImageResource(R.drawable.nolou);

			medalIv.setVisibility(View.GONE);
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.agent_gray));
			if (Util.isNotBlankOrZero(info.getSaleOfficeName())) {
				contactNameTv.setText(info.getSaleOfficeName());
			} else {
				contactNameTv.setText("售楼处");
			}

			info.setAgentTel(info.getSaleOfficeTel());
			if (Util.isNotBlankOrZero(info.getSaleOfficeIcon())) {

				com.bumptech.glide.DrawableTypeRequest<String> officeOfficeIconBuilder = com.bumptech.glide.Glide
						.with(activity)
						.load(info.getSaleOfficeIcon());
				officeOfficeIconBuilder.listener(new AgentIconRequestListener(activity));
                officeOfficeIconBuilder.into(iconIv);
			}
		} else if (userType.equals("3")  && requestId == Network.RequestID.agent_show_community || userType.equals("4")) {

			// Ad page, reached for type "3" under agent_show_community and for any type "4",
			// because && binds tighter than ||. The content is hidden, the background is the noad
			// drawable, and agentTel is not set here.
			saleImageView.setVisibility(View.INVISIBLE);
			rlContent.setVisibility(View.GONE);
			view.setBackgroundResource(R.drawable.noad);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity ,
							AgentWebActivity.class);
					activity.startActivity(intent);
				}
			});
		}

		// Sign badge: "1" and "2" each pick a label, text color and frame; any other non-blank
		// value shows the badge with its layout defaults.
		if (Util.isNotBlankOrZero(info.getUserSign())) {
			signTv.setVisibility(View.VISIBLE);
			if (info.getUserSign().equals("1")) {
				signTv.setText("认证用户");
				signTv.setTextColor(activity.getResources().getColor(
						R.color.agent_orange_text));
				signTv.setBackgroundResource(R.drawable.rect_orange);
			} else if (info.getUserSign().equals("2")) {
				signTv.setText("社区中介");
				signTv.setTextColor(activity.getResources().getColor(
						R.color.agent_red_text));
				signTv.setBackgroundResource(R.drawable.rect_red);
			}
		} else {
			signTv.setVisibility(View.GONE);
		}

		// The listener holds this adapter and the info, so the number is read from agentTel at
		// click time.
		llPhone.setOnClickListener(new AgentPhoneClickListener(this , info));


		// Both the medal and the sign open AgentWebActivity with no extras.
		medalIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						AgentWebActivity.class);
				activity.startActivity(intent);
			}
		});
		signTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						AgentWebActivity.class);
				activity.startActivity(intent);
			}
		});

		// Both the icon and the name area open the detail screen for this page's info.
		iconIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAgentDetail(info);
			}
		});

		llAllName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAgentDetail(info);
			}
		});

		// The page must be in the container before it is returned; destroyItem removes this same
		// view.
		container.addView(view);

		return view;
	}

	/**
	 * Type "1" opens AgentShopActivity and type "2" opens AgentSpaceActivity, each with cityCode
	 * copied into info first. Any other type, or a null info or userType, does nothing. For type
	 * "1", the isAd=1 branch and the path after it start the same screen with the same extra.
	 */
	void openAgentDetail(AgentDealInfo info) {
		if (info == null || info.getUserType() == null) return;
		if (info.getUserType().equals("1")) {
			if (info.getIsAd() == 1) {
				Intent intent = new Intent(activity,
						AgentShopActivity.class);
				info.setCityCode(cityCode);

				// 将对象放入bundle中
				// 第二个参数要为Serializable的子类
				intent.putExtra("agentDealInfo", (Serializable) info);
				activity.startActivity(intent);
				return;
			}

			Intent intent = new Intent(activity, AgentShopActivity.class);
			info.setCityCode(cityCode);
			// 将对象放入bundle中
			// 第二个参数要为Serializable的子类
			intent.putExtra("agentDealInfo", (Serializable) info);
			activity.startActivity(intent);
		} else if (info.getUserType().equals("2")) {
			Intent intent = new Intent(activity, AgentSpaceActivity.class);
			info.setCityCode(cityCode);
			// 将对象放入bundle中
			// 第二个参数要为Serializable的子类
			intent.putExtra("agentDealInfo", (Serializable) info);
			activity.startActivity(intent);
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Tapping the phone row shows a confirm dialog naming agentTel; confirming passes that number
	 * to callPhone.
	 */
	static class AgentPhoneClickListener implements View.OnClickListener {

		final AgentDealPagerAdapter pager;
		final AgentDealInfo info;

		AgentPhoneClickListener(AgentDealPagerAdapter pager, AgentDealInfo info) {
			this.pager = pager;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// Cancel gets no listener, so only the confirm button leads to callPhone.
			this.pager.activity.getDialogHelper().showDialog(
					"提示",
					"是否拨打" + info.getAgentTel() + "?",
					"确定", new CallConfirmListener(this), "取消",
					null);
		}

		/**
		 * Reads agentTel again at confirm time rather than keeping a copy.
		 */
		static class CallConfirmListener implements DialogInterface.OnClickListener {

			final AgentPhoneClickListener phoneListener;

			CallConfirmListener(AgentPhoneClickListener phoneListener) {
				this.phoneListener = phoneListener;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				this.phoneListener.pager.callPhone(this.phoneListener
						.info
						.getAgentTel());
			}
		}
	}

}
