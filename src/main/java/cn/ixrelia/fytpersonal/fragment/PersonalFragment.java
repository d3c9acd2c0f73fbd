/*
 * Personal-center screen: shows whether a user is signed in, fetches two counts from the server
 * for that user and city, and routes taps on its rows to other screens, sending guests to login
 * for the gated ones. onCreateView stores the host activity and calls initViews, which binds the
 * views and registers this fragment as the click listener. onResume and setUserVisibleHint then
 * refresh labels and counts through requestSuitList, whose callback fills the two count labels. A
 * static handler and static fields let other code push a progress value into a shared progress
 * bar, and the switch callback turns push aliasing on or off and saves that choice.
 */
package cn.ixrelia.fytpersonal.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity.AboutActivity;
import app.activity.CodeActivity;
import app.activity.FeedbackActivity;
import app.activity.MainActivity;
import app.activity.PushSetActivity;
import app.activity.RecommendActivity;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.activity.ReleasedHouseActivity;
import cn.jpush.android.api.JPushInterface;

import com.aldelix.lib.choose.acitivity.CollectHouseListActivity;
import com.aldelix.lib.choose.acitivity.SheQuActivity;
import com.aldelix.lib.choose.acitivity.TradeListActivity;
import com.galnero.activity.NewsListActivity;
import com.ixlezo.entity.SummaryInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.net.Network;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.user.LoginActivity;
import com.lib.user.UserInfoActivity;
import com.lib.user.XieYiActivity;
import cn.ixrelia.fytpersonal.view.SaundProgressBar;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {

    /**
     * Static handler with no looper argument, so it binds to the thread that loads this class.
     * Each message's what field is taken as the new progress value, for example what=42 sets the
     * bar to 42. The bar is static and may not be assigned yet, in which case only the value is
     * kept.
     */
    public static Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressValue = msg.what;
            if (progressBar != null) {
                progressBar.setProgress(progressValue);
            }
        }
    };
    private View rootView;
    private LinearLayout llUserInfo;
    private TextView tvName, tvUserHint;
    private View viewPushSet;

    private static SaundProgressBar progressBar;
    /**
     * Static, so the last value is shared by every instance and outlives a single fragment until
     * onDestroy sets it back to 0.
     */
    static int progressValue = 0;


    private TextView txtDaiyusong;
    private TextView txtYishiliao;

    private LinearLayout llHome;
    private LinearLayout llReleased;

    private TextView tvSheQu, tvCollect, tvNews, tvAbout, tvFeedback, tvRate, tvCode, tvRecommend, tvTrade;

    private View viewYhxy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the inherited activity field before any listener or request reads it.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        DialogHelper dHelper = new DialogHelper(activity);

        // Forwards the hint row's tap to the user-info row, so both share onClick's
        // login-or-profile branch; llUserInfo is bound by initViews below, before any tap can
        // happen.
        rootView.findViewById(R.id.ll_user_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llUserInfo.performClick();
            }
        });
        // Must run before the view is returned, since onResume writes to tvName, tvUserHint and
        // the count labels it binds.
        initViews();


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static progress so a new fragment does not start from the old value.
        progressValue = 0;

    }


    @Override
    public void onResume() {
        // If initViews failed and a label is null, the resulting exception is caught here and only
        // printed.
        try {
            super.onResume();
            if (UserSession.initInstance(activity).isLoggedIn()) {
                tvName.setText(UserSession.initInstance(activity).getCurrentUser().showName());
                tvUserHint.setText("查看或编辑个人信息");
                refreshSummary();
            } else {
                tvName.setText("未登录");
                tvUserHint.setText("点击登录");
                // Guests see zero counts, so a previous user's numbers are not left on screen.
                txtYishiliao.setText("0");
                txtDaiyusong.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only on becoming visible; runs the same login and location check as refreshSummary but
        // with the activity field instead of getActivity.
        if (isVisibleToUser) {
            if (UserSession.initInstance(activity).isLoggedIn()
                    && LocationHelper.getInstance(activity).getLocationInfo() != null) {
                requestSuitList();
            }
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // One failed lookup skips the remaining bindings and listener registrations, and the error
        // is only printed.
        try {
            viewPushSet = rootView.findViewById(R.id.view_push_set);
            llUserInfo = rootView.findViewById(R.id.ll_user_info);
            tvName = rootView.findViewById(R.id.tv_name);
            tvUserHint = rootView.findViewById(R.id.tv_user_hint);
            tvSheQu = rootView.findViewById(R.id.tv_she_qu);
            tvCollect = rootView.findViewById(R.id.tv_collect);
            tvNews = rootView.findViewById(R.id.tv_news);
            tvAbout = rootView.findViewById(R.id.tv_about);
            tvFeedback = rootView.findViewById(R.id.tv_feedback);
            tvRate = rootView.findViewById(R.id.tv_rate);
            tvCode = rootView.findViewById(R.id.tv_code);
            tvRecommend = rootView.findViewById(R.id.tv_recommend);

            viewYhxy = rootView.findViewById(R.id.viewYhxy);
            // Opens the agreement screen with protocolType set to privacy.
            viewYhxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, XieYiActivity.class);
                    intent.putExtra("protocolType", "privacy");
                    startActivity(intent);
                }
            });


            txtYishiliao = rootView.findViewById(R.id.txtYishiliao);
            txtDaiyusong = rootView.findViewById(R.id.txtDaiyusong);

            llHome = rootView.findViewById(R.id.llHome);
            llReleased = rootView.findViewById(R.id.ll3);

            tvTrade = rootView.findViewById(R.id.tv_trade);

            // Every row shares this one listener; onClick tells them apart by comparing the view
            // reference.
            llUserInfo.setOnClickListener(this);
            viewPushSet.setOnClickListener(this);
            llHome.setOnClickListener(this);
            llReleased.setOnClickListener(this);
            tvTrade.setOnClickListener(this);
            tvSheQu.setOnClickListener(this);
            tvCollect.setOnClickListener(this);
            tvNews.setOnClickListener(this);
            tvAbout.setOnClickListener(this);
            tvFeedback.setOnClickListener(this);
            tvRate.setOnClickListener(this);
            tvCode.setOnClickListener(this);
            tvRecommend.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a local getActivity result that shadows the field, so a detached fragment with no
     * activity skips the request.
     */
    public void refreshSummary() {
        FragmentActivity activity = getActivity();
        if (activity != null && UserSession.initInstance(activity).isLoggedIn()) {
            // Location info is required because requestSuitList reads the static
            // LocationHelper.locationInfo directly.
            if (LocationHelper.getInstance(activity).getLocationInfo() != null) {
                requestSuitList();
            }
        }
    }

    /**
     * 请求选房单和已收藏数量
     */
    private void requestSuitList() {
        // Checks login again, since setUserVisibleHint, onResume and refreshSummary can all reach
        // this method.
        if (UserSession.initInstance(activity).isNotLoggedIn()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", UserSession.initInstance(activity).getCurrentUser().getUserToken());
        // The chosen city code wins unless blank or zero; for example a chosen code of "0" falls
        // back to the located city's code.
        String selectCode = LocationHelper.locationInfo.getSelectCityCode_choose();
        params.put("cityCode", Util.isBlankOrZero(selectCode) ? LocationHelper.locationInfo.getCityCode() : selectCode);
        // The response status and parsed object are passed on to onSuitListLoaded.
        Network.get(Network.RequestID.suit_list, params, (status, obj) -> onSuitListLoaded(status, obj));
    }

    private void onSuitListLoaded(int statusCode, Object object) {
        // Any status other than 200, or a null result, leaves the labels as they were.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            SummaryInfo summary = (SummaryInfo) object;
            if (summary != null) {
                txtYishiliao.setText(summary.getJoinPropertyCount() + "");
                // If both getters return numbers, they are added before the empty string turns the
                // total into text, so 3 for sale and 2 to lease shows 5.
                txtDaiyusong.setText(summary.getHouseCountForsale() + summary.getHouseCountLease() + "");
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // On: registers the user id as the push alias with sequence 0, then saves true under
        // open_close_push; off: saves false, then sets an empty alias.
        if (isChecked) {
            JPushInterface.setAlias(activity, 0, UserSession.initInstance(activity).getCurrentUser().getUserId());
            PreferenceUtils.putBoolean(activity, "open_close_push", true);
        } else {
            PreferenceUtils.putBoolean(activity, "open_close_push", false);
            JPushInterface.setAlias(activity, 0, "");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Gives the base class its own handling of the tap before this fragment's routing.
            super.onClick(v);
            // Refreshes the activity field, because the fragment may have been re-attached since
            // onCreateView.
            activity = getActivity();
            // Two separate if chains follow; no view appears in both, so a tap starts at most one
            // screen.
            if (v == llUserInfo) {
                if (UserSession.initInstance(activity).isLoggedIn()) {
                    MobclickAgent.onEvent(activity, "denglu");
                    Intent i = new Intent(activity, UserInfoActivity.class);
                    activity.startActivity(i);
                } else {
                    MobclickAgent.onEvent(activity, "weidenglu");
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                }
            } else if (v == tvNews) {
                startActivity(new Intent(getActivity(), NewsListActivity.class));
            } else if (v == viewPushSet) {
                startActivity(new Intent(getActivity(), PushSetActivity.class));
            } else if (v == llReleased) {
                if (!UserSession.initInstance(activity).isLoggedIn()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ReleasedHouseActivity.class));
                }
            } else if (v == tvTrade) {
                if (UserSession.initInstance(activity).isLoggedIn()) {
                    Intent i = new Intent(activity, TradeListActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    // Guests are sent to login with the trade list class passed as the from extra.
                    i.putExtra("from", TradeListActivity.class);
                    activity.startActivity(i);
                }
            } else if (v == tvAbout) {
                Intent i = new Intent(activity, AboutActivity.class);
                startActivity(i);
            } else if (v == tvSheQu) {
                if (UserSession.initInstance(activity).isLoggedIn()) {
                    Intent i = new Intent(activity, SheQuActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    // The community screen is passed as the from extra, the same way as the trade
                    // list.
                    i.putExtra("from", SheQuActivity.class);
                    activity.startActivity(i);
                }
            } else if (v == tvCode) {
                Intent i = new Intent(activity, CodeActivity.class);
                startActivity(i);
            }
            // Start of the second chain, checked on every tap even when the first chain already
            // matched.
            if (v == tvFeedback) {
                Intent i = new Intent(activity, FeedbackActivity.class);
                startActivity(i);
            } else if (v == tvRecommend) {
                Intent i = new Intent(activity, RecommendActivity.class);
                startActivity(i);
            } else if (v == tvCollect) {
                if (UserSession.initInstance(activity).isLoggedIn()) {
                    MobclickAgent.onEvent(activity, "denglu");
                    Intent i = new Intent(activity, CollectHouseListActivity.class);
                    startActivity(i);
                } else {
                    MobclickAgent.onEvent(activity, "weidenglu");
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                }
            } else if (v == tvRate) {
                try {
                    // Builds a store URI from this app's package name; the inner try catches the
                    // error startActivity throws when no app can handle it.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store screen as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == llHome) {
                // Signed-in users switch a tab on the host, which is cast to MainActivity; any
                // other host throws ClassCastException, caught by the outer catch.
                if (UserSession.initInstance(activity).isLoggedIn()) {
                    MobclickAgent.onEvent(activity, "denglu");
                    ((MainActivity) getActivity()).toggleManageTab();
                } else {
                    MobclickAgent.onEvent(activity, "weidenglu");
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
