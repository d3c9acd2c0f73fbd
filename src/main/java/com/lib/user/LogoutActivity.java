/*
 * Sends the log_out request for the signed-in user and offers a tappable support phone number. On
 * success the screen switches to a confirmation view. After 2.5 seconds it broadcasts
 * action_logout, clears the stored user and VIP list, returns result 1001 and closes. Failures
 * open a dialog, with a separate message when the server reports the account in use elsewhere.
 * Tapping the phone text dials support, first asking for CALL_PHONE on API 23 and later and
 * retrying from onRequestPermissionsResult once it is granted.
 */
package com.lib.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.R;
import com.lib.activity.BasicActivity;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LogoutActivity extends BasicActivity {

    /**
     * Confirmation view, hidden until log_out returns 200.
     */
    private View successView;
    private TextView phoneText;
    private TextView logoutButton;

    /**
     * Dials through PhoneCaller when CALL_PHONE is already granted, or when the device is below
     * API 23, where permissions are granted at install time. Otherwise it explains the request in
     * a dialog. Confirming asks for the permission with request code 10, which
     * onRequestPermissionsResult matches before it calls again.
     */
    private void callPhone(String phoneNumber) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                PhoneCaller.dial(getApplication(), phoneNumber);
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogoutActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10);
                                }
                            }).setNegativeButton("取消", null).show();
                } else {
                    ToastUtils.showToastIn(this, "请授予电话权限！");
                }
            }
        } else {
            PhoneCaller.dial(getApplication(), phoneNumber);
        }
    }

    /**
     * Reply handling: 200 starts the success sequence. For 400, the message "userInUse" in
     * ErrorInfo selects the dialog text. Any other code shows the generic failure dialog.
     */
    private void requestLogout() {
        try {
            Map<String, Object> params = new HashMap();
            params.put("apiKey", Util.getApiKey());
            params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
            Network.post(Network.RequestID.log_out, params, new Network.Callback() {
                @Override
                public void onResult(int code, Object data) {
                    if (code == 200) {
                        //注销成功
                        successView.setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_content).setVisibility(View.GONE);
                        findViewById(R.id.ll_logout).setVisibility(View.GONE);
                        phoneText.setVisibility(View.GONE);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadcastHelper.sendAction("action_logout");
                                // Passing null drops the stored user, and the broadcast has
                                // already gone out by this point. The VIP list is cleared only
                                // when it exists.
                                UserSession.initInstance(LogoutActivity.this).saveUserInfo(null);
                                if (UserSession.initInstance(LogoutActivity.this).vipInfos != null) {
                                    UserSession.initInstance(LogoutActivity.this).vipInfos.clear();
                                }
                                setResult(1001);// 注销成功
                                finish();
                            }
                        }, 2500L);
                    } else if (code == 400) {
                        ErrorInfo errorInfo = (ErrorInfo) data;
                        //注销错误
                        if (errorInfo != null && errorInfo.getMessage().equals("userInUse")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LogoutActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("您在我司其他相关平台使用过该账号，为保障您的权益，请联系客服电话：0000-00000000");
                            builder.setPositiveButton("确定", null);
                            AlertDialog ad = builder.create();
                            ad.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LogoutActivity.this);
                            builder.setTitle("注销失败");
                            builder.setMessage("注销过程出现异常。请联系客服电话：0000-00000000");
                            builder.setPositiveButton("确定", null);
                            AlertDialog ad = builder.create();
                            ad.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LogoutActivity.this);
                        builder.setTitle("注销失败");
                        builder.setMessage("注销过程出现异常。请联系客服电话：0000-00000000");
                        builder.setPositiveButton("确定", null);
                        AlertDialog ad = builder.create();
                        ad.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            super.onClick(view);
            int id = view.getId();
            if (id == R.id.ll_back) {
                finish();
            } else if (id == R.id.tv_phone) {
                //打电话
                callPhone("0000-00000000");
            } else if (id == R.id.btn_logout) {
                requestLogout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.acticity_logout);
            super.onCreate(savedInstanceState);
            phoneText = findViewById(R.id.tv_phone);
            logoutButton = findViewById(R.id.btn_logout);
            successView = findViewById(R.id.ll_finish);

            SpannableString spannableString = new SpannableString(phoneText.getText().toString());
            // Both overrides are empty, so the span adds no click action and none of the default
            // link underline or color. The ForegroundColorSpan alone colors the range, and taps
            // reach onClick through the listener on the whole TextView.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            };
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 9, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(clickableSpan, 9, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            phoneText.setText(spannableString);
            phoneText.setOnClickListener(LogoutActivity.this);

            logoutButton.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone("0000-00000000");
            } else {
                ToastHelper.showToastText("请开启拨打电话的权限");
            }
        }
    }
}
