/*
 * Shows an agent's personal space. The header is filled from an agent record: it comes first from
 * the "agentDealInfo" intent extra and is then replaced by the user_shop response. Three list
 * fragments below the header are set up from the same record's city code and user uid. onCreate
 * fixes the order: initViews reads the record, builds the share link and shows the loading dialog,
 * requestAgentInfo starts the fetch whose callback binds the views and closes that dialog, and
 * loadSubFragments adds the lists.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.DisplayConfig;
import com.aldelix.lib.choose.fragment.AgentSpaceSubFragment;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.util.ShareHelper;
import com.aldelix.lib.choose.view.ImageLoadListener;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 经纪人个人空间
 */
public class AgentSpaceActivity extends BasicActivity implements View.OnClickListener {

    //电话号码
    private String phone;
    //加载及提示对话框
    private DialogHelper loadingDialog = null;
    //视图
    private ImageView iconView, phoneView, realNameView, bigIconView;
    private TextView coNameView, contactNameView, nameView, comNameView, timeView, promisesView, noticeView;
    private View phoneLayout, medalView, companyLayout, timeLayout, promisesLayout, noticeLayout, enterCompanyView,
            shareLayout, allLayout, communityOfferView;
    //Fragment管理
    private FragmentManager fragmentManager;
    //转发链接
    private String shareUrl;
    //经纪人信息
    private AgentDealInfo dealInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_space);
        super.onCreate(savedInstanceState);

        // initViews has to run first, because the next two calls read dealInfo and the request
        // callback dismisses the loadingDialog that initViews creates.
        initViews();
        requestAgentInfo();
        loadSubFragments();
    }

    /**
     * Fills three containers with AgentSpaceSubFragment lists: fl_0 gets DisplayConfig(3, 2), fl_2
     * gets DisplayConfig(1, 5) with area code "forsale", and fl_3 gets DisplayConfig(2, 5) with
     * area code "lease". Each config carries the city code in keyword and the user uid in
     * sortOrder. The values come from dealInfo as it is when onCreate reaches this call, which is
     * the intent record unless the request callback has already replaced it.
     */
    private void loadSubFragments() {
        fragmentManager = this.getSupportFragmentManager();
        DisplayConfig config;
        String cityCode = dealInfo.getCityCode();
        String userUid = dealInfo.getUserUid();
        config = new DisplayConfig(3, 2);
        DisplayConfig.QueryParams params = config.getQueryParams();
        params.setKeyword(cityCode);
        params.setSortOrder(userUid);
        // Each fragment goes in its own transaction, and replace swaps out any fragment the
        // container already holds.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_0, AgentSpaceSubFragment.newInstance(config));
        transaction.commit();

        config = new DisplayConfig(1, 5);
        params = config.getQueryParams();
        params.setKeyword(cityCode);
        params.setSortOrder(userUid);
        params.setAreaCode("forsale");
        // 在售房源
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_2, AgentSpaceSubFragment.newInstance(config));
        transaction.commit();
        // 租赁房源
        config = new DisplayConfig(2, 5);
        params = config.getQueryParams();
        params.setKeyword(cityCode);
        params.setSortOrder(userUid);
        params.setAreaCode("lease");
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_3, AgentSpaceSubFragment.newInstance(config));
        transaction.commit();
    }

    //拨打电话
    private void callAgent() {
        // From API 23 CALL_PHONE is a runtime permission, so it is checked before dialing; on
        // older versions it is granted at install and the number is dialed directly.
        if(Build.VERSION.SDK_INT>=23){
            if(androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                PhoneCaller.callPhone(this.getApplication(),phone);
            }else{
                if(Build.VERSION.SDK_INT>=23){
                    // Without the permission, a dialog explains why it is needed, and only its
                    // confirm button sends the system request with request code 10; cancel just
                    // closes the dialog.
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},10);
                        }
                    }).setNegativeButton("取消",null).show();
                }else{
                    ToastUtils.showToastIn(this,"请授予电话权限！");
                }
            }
        }else{
            PhoneCaller.callPhone(this.getApplication(),phone);
        }
    }

    //网络请求，获取数据
    private void requestAgentInfo() {
        // Starts from the shared API parameters and adds cityCode and userUid only when dealInfo
        // exists and the value is not blank.
        Map<String, Object> map = Util.getApiParams();
        if (dealInfo != null) {
            Util.putIfNotBlank(map, "cityCode", dealInfo.getCityCode());
            Util.putIfNotBlank(map, "userUid", dealInfo.getUserUid());
        }
        Network.get(Network.RequestID.user_shop, map, new Network.Callback() {
            @Override
            public void onResult(int requestId, Object object) {
                // Only a requestId of 200 is treated as data; any other value leaves the views as
                // they are but still reaches the dismiss below.
                if (requestId == 200) {
                    AgentDealInfo info = (AgentDealInfo) object;
                    if (info != null) {
                        // If the response has no city code, the one from the earlier record is
                        // kept, so the shop screen that later receives dealInfo still gets one.
                        if (Util.isBlankOrZero(info.getCityCode())) {
                            info.setCityCode(dealInfo.getCityCode());
                        }
                        dealInfo = info;
                        bindAgentInfo(dealInfo);
                    }
                }
                // Runs on every callback, whether or not data arrived, so the dialog shown in
                // initViews always closes.
                loadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Toggle states for the promises and notice texts. While a flag is true, a click widens its
     * text to 10 lines with no ellipsis and sets the flag to false; the next click returns the
     * text to 2 lines with an end ellipsis.
     */
    private boolean promisesExpanded = true;
    private boolean noticeExpanded = true;

    //组件绑定
    private void initViews() {
        // The loading dialog is shown before any view lookup and stays up until the request
        // callback dismisses it.
        loadingDialog = new DialogHelper(this);
        loadingDialog.showLoading();
        dealInfo = (AgentDealInfo) getIntent().getSerializableExtra("agentDealInfo");
        if (dealInfo != null) {
            // The share link is the share_space URL followed by the city code and the user uid;
            // for example, city "0571" and uid "u1" give "<share_space url>/0571/u1". Without an
            // intent record, shareUrl stays null.
            shareUrl = Network.getUrl(Network.RequestID.share_space) + "/" + dealInfo.getCityCode() + "/" + dealInfo.getUserUid();
        }
        phoneLayout = findViewById(R.id.ll_phone);
        contactNameView = (TextView) findViewById(R.id.tv_contactName);
        shareLayout = findViewById(R.id.ll_agent_share);
        realNameView = (ImageView) findViewById(R.id.iv_agent_real_name);
        iconView = (ImageView) findViewById(R.id.iv_agent_icon);
        nameView = (TextView) findViewById(R.id.tv_agent_name);
        phoneView = (ImageView) findViewById(R.id.iv_agent_phone);
        medalView = findViewById(R.id.iv_agent_medal);
        companyLayout = findViewById(R.id.ll_company);
        enterCompanyView = findViewById(R.id.tv_com_enter);
        comNameView = (TextView) findViewById(R.id.tv_comName);
        timeView = (TextView) findViewById(R.id.tv_time);
        timeLayout = findViewById(R.id.ll_time);
        promisesLayout = findViewById(R.id.ll_promises);
        promisesView = (TextView) findViewById(R.id.tv_promises);
        noticeLayout = findViewById(R.id.ll_notice);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        bigIconView = (ImageView) findViewById(R.id.iv_icon);
        communityOfferView = findViewById(R.id.inclue_community_offer);
        communityOfferView.setBackgroundColor(getResources().getColor(R.color.white));
        allLayout = findViewById(R.id.ll_all);
        coNameView = (TextView) findViewById(R.id.tv_coName);

        // All six views send clicks to onClick below, which tells them apart by identity.
        noticeView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        enterCompanyView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        medalView.setOnClickListener(this);
        promisesView.setOnClickListener(this);
    }


    //绑定视图获取到的数据
    void bindAgentInfo(AgentDealInfo info) {
        //设置图像
        if (Util.isNotBlankOrZero(info.getUserIcon())) {
            // The avatar URL is loaded twice, once into the small icon and once into the large
            // image, each with its own ImageLoadListener transform.
            DrawableTypeRequest<String> iconRequest = Glide.with(this).load(info.getUserIcon());
            iconRequest.transform(new ImageLoadListener(this));
            iconRequest.into(iconView);
            DrawableTypeRequest<String> bigIconRequest = Glide.with(this).load(info.getUserIcon());
            bigIconRequest.transform(new ImageLoadListener(this));
            bigIconRequest.into(bigIconView);
        }
        //设置姓名
        if (Util.isNotBlankOrZero(info.getUserNickName())) {
            nameView.setText(info.getUserNickName());
            contactNameView.setText(info.getUserNickName());
        }
        //电话认证
        if (info.getPhoneCertification() == 1) {
            phoneView.setVisibility(View.VISIBLE);
        } else {
            phoneView.setVisibility(View.GONE);
        }
        //实名认证
        if (info.getCertification() == 1) {
            realNameView.setVisibility(View.VISIBLE);
        } else {
            realNameView.setVisibility(View.GONE);
        }
        //公司
        if (Util.isNotBlankOrZero(info.getComName())) {
            companyLayout.setVisibility(View.VISIBLE);
            comNameView.setText(info.getComName());
            enterCompanyView.setVisibility(View.VISIBLE);
            coNameView.setText(info.getComName());
        } else {
            comNameView.setText("暂无");
            enterCompanyView.setVisibility(View.GONE);
        }
        // An isAgent value of 1 hides the entry link even when a company name is present,
        // overriding the branch above.
        if (info.getIsAgent() == 1) {
            enterCompanyView.setVisibility(View.GONE);
        }
        //注册时间
        if (Util.isNotBlankOrZero(info.getRegTime())) {
            timeLayout.setVisibility(View.VISIBLE);
            timeView.setText(Util.formatDayDate(info.getRegTime()));
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        //个人宣言
        if (Util.isNotBlankOrZero(info.getPromises())) {
            promisesLayout.setVisibility(View.VISIBLE);
            // Promises and notice are parsed as HTML, so any markup in them is rendered rather
            // than shown as text.
            promisesView.setText(Html.fromHtml(info.getPromises()));
        } else {
            promisesLayout.setVisibility(View.GONE);
        }
        //公告
        if (Util.isNotBlankOrZero(info.getNotice())) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeView.setText(Html.fromHtml(info.getNotice()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // phone is set only here, so the call dialog and callAgent use the number from the most
        // recently bound record.
        phone = info.getUserTel();
        if (Util.isBlankOrZero(phone)) {
            // INVISIBLE hides the call row but keeps its space in the layout, unlike the GONE used
            // elsewhere in this method.
            phoneLayout.setVisibility(View.INVISIBLE);
        }
    }

    //标题栏返回键，以及各个点击事件
    @Override
    public void onClick(View v) {
        // backView is not declared in this class, so it is inherited from BasicActivity.
        if (v == backView) {
            finish();
        } else if (v == medalView) {
            startActivity(new Intent(this, AgentWebActivity.class));
        } else if (v == promisesView) {
            if (promisesExpanded) {
                promisesExpanded = false;
                promisesView.setEllipsize(null);
                promisesView.setMaxLines(10);
            } else {
                promisesExpanded = true;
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
            // The copy menu is anchored at allLayout and offers the share link built in initViews.
            new ShareHelper(this).showCopyMenu(this, allLayout, shareUrl);
        } else if (v == phoneLayout) {
            // Dialing first needs a confirmation whose message includes the current number;
            // confirming leads to callAgent and its permission check.
            loadingDialog.showDialog("提示", "是否拨打" + phone + "?", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callAgent();
                }
            }, "取消", null);
        } else if (v == enterCompanyView) {
            // The shop screen receives dealInfo under the same "agentDealInfo" key this activity
            // reads, already replaced by the response if one arrived.
            Intent intent = new Intent(this, AgentShopActivity.class);
            intent.putExtra("agentDealInfo", (Serializable) dealInfo);
            startActivity(intent);
        }
    }

}
