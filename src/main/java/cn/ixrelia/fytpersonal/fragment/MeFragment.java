/*
 * Builds the personal-center screen: a list of rows that open other screens, a push-notification
 * switch, a login label and a version check that can download an update. Row taps and the switch
 * reach this fragment as listeners attached in initView, and onClick sends each one to a screen, a
 * test push request or checkVersion. checkVersion compares a cached build number with the
 * installed version code and, on approval, shows a progress dialog and binds the download service.
 * Download progress flows through the static handler into the static progress bar, so that bar
 * must be set up before progress messages are handled. The service binding is tracked in
 * bindContext so it can be released later.
 */
package cn.ixrelia.fytpersonal.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.activity.CodeActivity;
import cn.ixrelia.fytpersonal.activity.FeedbackActivity;
import cn.ixrelia.fytpersonal.activity.IntroduceActivity;
import cn.ixrelia.fytpersonal.activity.RecommendActivity;
import cn.ixrelia.fytpersonal.service.DownloadWcsApkService;
import cn.jpush.android.api.JPushInterface;

import com.aldelix.lib.choose.acitivity.SheQuActivity;
import com.aldelix.lib.choose.acitivity.TradeListActivity;
import com.galnero.activity.NewsListActivity;
import com.lib.account.AccountManager;
import com.lib.entity.Result_MsgInfo;
import com.ixlezo.entity.VersionInfo;
import com.lib.fragment.BasicFragment;
import com.lib.net.Network;
import com.lib.service.ICallbackResult;
import com.lib.user.LoginActivity;
import com.lib.user.UserInfoActivity;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import cn.ixrelia.fytpersonal.view.SaundProgressBar;
import com.loopj.android.http.RequestParams;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

/**
 * @des : 个人中心
 */
public class MeFragment extends BasicFragment implements SwitchButton.OnCheckedChangeListener {
    /**
     * Static so the static handler can reach it; it is only assigned when the update-progress
     * dialog is built in checkVersion.
     */
    private static SaundProgressBar mPbar;
    /**
     * Static so code outside this fragment can post to it without holding the fragment; msg.what
     * is taken as the new progress, e.g. what = 42 moves the bar to 42 of the maximum of 100 set
     * in checkVersion.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The value is kept in the static field as well as on the bar, so it persists after
            // the message is handled.
            progress = msg.what;
            mPbar.setProgress(progress);
        }
    };
    AlertDialog alert;
    /**
     * Once bound, registers callback with the service and then starts the download; addCallback
     * comes before start so no result is missed. The binding is released before a rebind and when
     * the fragment is destroyed.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadWcsApkService.DownloadBinder bind = (DownloadWcsApkService.DownloadBinder) service;
            System.out.println("服务启动!!!");
            System.out.println("服务启动!!!");
            // The binder is cast to the service's own DownloadBinder type, which only works while
            // the service runs in this process; checkVersion binds only in that case.
            bind.addCallback(callback);
            bind.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Static, so it survives this fragment instance; onDestroy and each new download reset it to
     * 0.
     */
    static int progress;
    /**
     * Holds the context the service was bound with, so the same one is used to unbind; null means
     * nothing is bound.
     */
    private Context bindContext;
    private View view;
    private RelativeLayout rl_trade;
    private LinearLayout ll_login;
    private RelativeLayout rl_about;
    private RelativeLayout rl_check;
    private RelativeLayout rl_share;
    private RelativeLayout rl_voice;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_more;
    private RelativeLayout rl_shequ;
    private TextView tv_login;
    private SwitchButton sb_push;
    /**
     * Built from the context in onCreateView and kept for the fragment's lifetime.
     */
    private UIWorker mBaseUiWorker;
    /**
     * Set to false when the progress dialog opens and to true when either of its two buttons is
     * tapped.
     */
    private boolean canceled;
    /**
     * Handed to the download binder through addCallback once the service connects.
     */
    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(Object objResult) {
            if ("finish".equals(objResult)) {
            }
        }
    };
    private RelativeLayout rl_test_push_xfd;
    private RelativeLayout rl_test_push_yj;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited context field is set here first, because onResume, onClick and the switch
        // handler all read it through AccountManager and the push calls.
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_me, container, false);
        mBaseUiWorker = new UIWorker(context);
        initView();
        return view;
    }

    /**
     * Looks up every row and registers this fragment as the listener for each. If a lookup or cast
     * fails, the catch logs it and skips every later step, so those rows stay unwired.
     */
    public void initView() {
        try {
            rl_trade = (RelativeLayout) view.findViewById(R.id.rl_trade);
            rl_about = (RelativeLayout) view.findViewById(R.id.rl_about);
            rl_shequ = (RelativeLayout) view.findViewById(R.id.rl_shequ);
            rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
            rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
            rl_more = (RelativeLayout) view.findViewById(R.id.rl_more);
            rl_test_push_xfd = (RelativeLayout) view.findViewById(R.id.rl_test_push_xfd);
            rl_test_push_yj = (RelativeLayout) view.findViewById(R.id.rl_test_push_yj);
            rl_check = (RelativeLayout) view.findViewById(R.id.rl_check);
            rl_voice = (RelativeLayout) view.findViewById(R.id.rl_voice);
            ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
            tv_login = (TextView) view.findViewById(R.id.tv_login);
            sb_push = (SwitchButton) view.findViewById(R.id.sb_push);
            // Passing this works because BasicFragment acts as a View.OnClickListener; taps arrive
            // in the onClick override below.
            ll_login.setOnClickListener(this);
            rl_trade.setOnClickListener(this);
            rl_share.setOnClickListener(this);
            rl_about.setOnClickListener(this);
            rl_shequ.setOnClickListener(this);
            rl_more.setOnClickListener(this);
            rl_check.setOnClickListener(this);
            rl_voice.setOnClickListener(this);
            rl_test_push_xfd.setOnClickListener(this);
            rl_test_push_yj.setOnClickListener(this);
            rl_feedback.setOnClickListener(this);
            // The switch reports to onCheckedChanged through the SwitchButton listener interface
            // this class implements.
            sb_push.setOnCheckedChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Runs on every resume, so returning from the login or user-info screen refreshes the
            // label. Logged in shows the user's display name; otherwise a fixed prompt is shown.
            if (AccountManager.getInstance(context).isLogin()) {
                tv_login.setText(AccountManager.getInstance(context).getUserInfo().showName());
            } else {
                tv_login.setText("点击登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progress is static, so without this reset a later instance would start with the old
        // value.
        progress = 0;
        // Unbinds only when a binding was recorded; clearing the field keeps a repeat call from
        // unbinding twice.
        if (bindContext != null) {
            bindContext.unbindService(conn);
            bindContext = null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            // The context is refreshed from the current activity before any Intent is built from
            // it.
            context = getActivity();
            // Views are matched by identity against the fields set in initView, so a view not
            // listed there does nothing.
            if (v == ll_login) {
                if (AccountManager.getInstance(context).isLogin()) {
                    // Each branch logs its own analytics event before opening the user-info or
                    // login screen.
                    MobclickAgent.onEvent(context, "denglu");
                    context.startActivity(new Intent(context, UserInfoActivity.class));
                } else {
                    MobclickAgent.onEvent(context, "weidenglu");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            } else if (v == rl_voice) {
                startActivity(new Intent(this.getActivity(), NewsListActivity.class));
            } else if (v == rl_trade) {
                if (AccountManager.getInstance(context).isLogin()) {
                    startActivity(new Intent(context, TradeListActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // When logged out, the target Activity class is passed as the "from" extra; a
                    // Class value is Serializable, so putExtra accepts it.
                    intent.putExtra("from", TradeListActivity.class);
                    context.startActivity(intent);
                }
            } else if (v == rl_about) {
                startActivity(new Intent(context, IntroduceActivity.class));
            } else if (v == rl_shequ) {
                if (AccountManager.getInstance(context).isLogin()) {
                    startActivity(new Intent(context, SheQuActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("from", SheQuActivity.class);
                    context.startActivity(intent);
                }
            } else if (v == rl_share) {
                //分享我的二维码
                startActivity(new Intent(context, CodeActivity.class));
            } else if (v == rl_check) {
                //版本更新
                checkVersion();
            } else if (v == rl_feedback) {
                //意见反馈
                startActivity(new Intent(context, FeedbackActivity.class));
            } else if (v == rl_more) {
                //为我打分
                startActivity(new Intent(context, RecommendActivity.class));
            } else if (v == rl_test_push_xfd) {
                // The two test rows differ only in the message URI they send through test_push.
                test_push("fytinfo://cus");
            } else if (v == rl_test_push_yj) {
                test_push("fytinfo://eva");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * 测试收到消息
     */
    void test_push(String url) {
        // Sends a push request built from the app key, fixed title and subtitle text, the given
        // URI as the message, and the current user's token and id.
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("producType", "csfc");
        params.put("message", url);
        params.put("title", "sss");
        params.put("subTitle", "aaa");
        params.put("platform", "android");
        params.put("userToken", AccountManager.getInstance(context).getUserInfo().getUserToken());
        params.put("unionUid", AccountManager.getInstance(context).getUserInfo().getUserId());
        // The reply arrives in onAchieved as an Object and is cast to Result_MsgInfo. A null reply
        // shows nothing; otherwise a toast shows result and message joined by a colon.
        Network.postDatas(params, Network.RequestID.product_push, new Network.IDataListener() {
            @Override
            public void onAchieved(Object data) {
                Result_MsgInfo result;
                result = (Result_MsgInfo)data;
                if (result!=null){
                    ToastUtil.show(result.getResult() + ":" +result.getMsg());
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Switching on registers the user id as the push alias with sequence number 0 and then
        // stores the enabled flag. Switching off stores the flag first and then replaces the
        // alias.
        if (isChecked) {
            JPushInterface.setAlias(context, 0, AccountManager.getInstance(context).getUserInfo().getUserId());
            SharedPreferencesUtil.setBoolean(context, Constants.OPEN_CLOSE_PUSH, true);
        } else {
            SharedPreferencesUtil.setBoolean(context, Constants.OPEN_CLOSE_PUSH, false);
            JPushInterface.setAlias(context, 0, "");
        }
    }

    private void checkVersion() {
        try {
            // Reads the version info cached in shared preferences; nothing is fetched from the
            // network here.
            final VersionInfo versionInfo = SharedPreferencesUtil.getVersion(getActivity());//获取版本信息
            String version = versionInfo.getBuild();
            // The build string is parsed as an integer and compared with the installed version
            // code. For example, build "120" against code 118 shows the update dialog, while "118"
            // or an empty build shows the up-to-date toast. A non-numeric build throws in
            // Integer.valueOf, and the outer catch logs it with no toast.
            if (Util.notEmpty(version) && Integer.valueOf(version) > Util.getVersionCode(getActivity())) {
                //有新版本需要更新
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The prompt can only be closed through its own buttons, not by tapping outside
                // it.
                builder.setCancelable(false);//点击对话框外面时，dialog不消除
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialog_view = inflater.inflate(R.layout.view_update_check, null);
                builder.setView(dialog_view);
                TextView tv_msg = (TextView) dialog_view.findViewById(R.id.tv_msg);
                TextView tv_cancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
                TextView tv_update = (TextView) dialog_view.findViewById(R.id.tv_update);
                //显示更新的相关信息
                tv_msg.setText(versionInfo.message);
                // Declared final so the button listeners below can dismiss this first dialog.
                final AlertDialog alert_out = builder.create();
                tv_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt closes first, and the URL is stored in the static
                        // Util.download_url, where the progress dialog's browser button reads it.
                        alert_out.dismiss();
                        Util.download_url = versionInfo.getVersionUrl();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialog_view = inflater.inflate(R.layout.view_update, null);
                        // Assigning the static bar here lets the static handler update the bar
                        // inside this dialog.
                        mPbar = (SaundProgressBar) dialog_view.findViewById(R.id.regularprogressbar);
                        TextView tv_back_down = (TextView) dialog_view.findViewById(R.id.tv_back_down);
                        TextView tv_go_view = (TextView) dialog_view.findViewById(R.id.tv_go_view);
                        mPbar.setMax(100);
                        Drawable drawable = getResources().getDrawable(R.drawable.download_text_bubble);
                        // The bubble drawable is sized to its intrinsic width plus 10dp and height
                        // plus 9dp, converted to pixels for this device, before it becomes the
                        // progress indicator.
                        drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth() + Util.dipToPix(context, 10), drawable.getIntrinsicHeight() + Util.dipToPix(context, 9)));
                        mPbar.setProgressIndicator(drawable);
                        mPbar.setProgress(0);
                        mPbar.setTextColor(getResources().getColor(R.color.blue_progress));
                        mPbar.setVisibility(View.VISIBLE);
                        canceled = false;
                        builder.setView(dialog_view);
                        builder.setCancelable(true);
                        //开始下载
                        alert = builder.create();
                        alert.show();
                        // The service is bound only when the current process name equals the
                        // package name, that is, the app's main process. getCurProcessName returns
                        // null when no entry matches, and then equals is false and nothing is
                        // bound.
                        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {
                            try {
                                // Progress is reset and any earlier binding is released before the
                                // new bind, so only one connection is held at a time.
                                progress = 0;
                                if (bindContext != null) {
                                    bindContext.unbindService(conn);
                                    bindContext = null;
                                }
                                Intent intent = new Intent(context, DownloadWcsApkService.class);
                                intent.putExtra("from", "MeFragment");
                                // With BIND_AUTO_CREATE the bind creates the service if needed,
                                // and the connection's onServiceConnected then starts the
                                // download.
                                context.bindService(intent, conn, context.BIND_AUTO_CREATE);
                                bindContext = context;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        tv_go_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                canceled = true;
                                alert.dismiss();
                                // Closes the dialog and opens the download URL with ACTION_VIEW,
                                // handing the download to whichever app handles that URL.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.download_url)));
                            }
                        });
                        tv_back_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                canceled = true;
                                alert.dismiss();
                                // Closes the dialog and calls the service's static showNofify, so
                                // progress can be followed outside this screen.
                                DownloadWcsApkService.showNofify();
                            }
                        });
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert_out.dismiss();
                    }
                });
                alert_out.show();
            } else {
                ToastUtil.show("已经是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Finds this process's name by matching its pid against the running app processes and returns
     * the first match, or null if none match.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
