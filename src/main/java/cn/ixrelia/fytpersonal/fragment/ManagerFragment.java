/*
 * Shows a web page for the logged-in user in an X5 web view, or a login prompt when no user is
 * logged in. onCreateView builds the view once and caches it in rootView. It sets up the web view,
 * a JavaScript bridge named "action", a page client, a file chooser and a login/logout receiver.
 * Each onCreateView and each broadcast then calls reloadPage. The inherited title and subtitle add
 * a list-page target to the URL and are cleared on back navigation and in onDestroy. A file
 * chooser request from the page is held in filePathCallback until a camera or gallery result
 * reaches onActivityResult.
 */
package cn.ixrelia.fytpersonal.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import app.activity.MainActivity;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.net.Network;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.valrolio.view.X5WebView;
import com.lib.fragment.BackHandledFragment;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;
import com.lib.user.LoginActivity;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class ManagerFragment extends BackHandledFragment {
    View rootView;
    TextView titleView;
    private DialogHelper webHelper = null;
    private View backButton, loginPrompt;
    private X5WebView webView = null;
    private boolean firstResume = true;

    /**
     * Static, so the values are shared by all instances; openCamera sets both before it starts the
     * capture.
     */
    public static String photoPath = "";
    public static String photoDir;
    /**
     * File Uri of the latest capture target, used in onActivityResult when the camera returns no
     * data Uri.
     */
    Uri photoUri;
    /**
     * Pending chooser callback from the page, set in onShowFileChooser and answered with a Uri
     * array or null.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery pick.
     */
    private int cameraRequestCode = 100;
    private int pickRequestCode = 101;

    private LoginBroadCastReceiver loginReceiver;

    /**
     * Capture only starts if the camera permission is granted. Otherwise a rationale dialog asks
     * for it with request code 11; on older systems a toast is shown instead. The picker callback
     * is answered with null on that path.
     */
    private void openCamera() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // mkdirs is not checked; a folder that already exists is fine.
            photoDir = Environment.getExternalStorageDirectory().getPath() + "/" + Util.getAppLabel(getActivity()) + "/Cache/Photos/";
            new File(photoDir).mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the current time in the given pattern plus ".jpeg", so each capture
            // gets its own file.
            photoPath = photoDir + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg";
            photoUri = Uri.fromFile(new File(photoPath));
            // EXTRA_OUTPUT makes the camera write to photoUri, so its result intent often carries
            // no data Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, cameraRequestCode);
        } else {
            // The callback is answered with null before the permission request, so the page's
            // chooser is not left waiting.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("为便于您添加图片，我们需要获取拍照权限。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 11);
                    }
                }).setNegativeButton("取消", null).show();
            } else {
                ToastUtils.showToastIn(activity, "请授予拍照权限！");
            }
        }
    }

    /**
     * Clearing title and subtitle stops a later onResume from reloading the list-page target.
     * Returns true only when the web view had history to step back through, so the back press is
     * consumed.
     */
    boolean goBack() {
        title = "";
        subtitle = "";

        // web view返回逻辑展示
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera example: RESULT_OK with null data gives uri null, then requestCode 100 selects
        // photoUri and the page receives [photoUri]. A gallery pick passes data.getData() instead.
        if (resultCode == RESULT_OK) {
            if (filePathCallback != null) {
                Uri uri = null;
                if (data != null && resultCode == RESULT_OK) {
                    uri = data.getData();
                }
                if (requestCode == cameraRequestCode && uri == null)
                    uri = photoUri;
                filePathCallback.onReceiveValue(new Uri[]{uri});
                filePathCallback = null;
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // This id is the one bound to backButton in onCreateView, so the back button steps back
        // through web history.
        if (id == 2131296767) {
            goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting firstResume stops the onResume that follows from loading a second time, since
        // reloadPage runs at the end of this method.
        activity = getActivity();
        firstResume = true;

        // The view and all its listeners are built only on the first call; later calls return the
        // same rootView and only reload the page.
        if (rootView == null) {
            rootView = inflater.inflate(2131493016, null);
            loginPrompt = rootView.findViewById(2131296947);
            webView = (X5WebView) rootView.findViewById(2131298012);
            backButton = rootView.findViewById(2131296767);
            titleView = (TextView) rootView.findViewById(2131297692);

            rootView.findViewById(2131297324).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });

            webHelper = new DialogHelper(activity);
            backButton.setOnClickListener(this);

            // Web view初始化，使用X5内核加载h5页面
            webView.clearCache(true);
            webView.clearHistory();

            WebSettings webSetting = webView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            // Long.MAX_VALUE lifts the size limit of the app cache.
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            webSetting.setPluginState(WebSettings.PluginState.OFF);

            System.currentTimeMillis();
            // createInstance must come before getInstance, or no instance exists to sync.
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();

            // The page calls action.detail(text) from a non-UI thread, so the work is posted to
            // the UI thread. Text equal to the literal in the check hides the back button, sets a
            // fixed title and shows the app navigation. Any other non-blank text shows the back
            // button, uses the text as the title and hides navigation. Blank text changes nothing.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void detail(final String text) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Util.isNotBlankOrZero(text) && text.equals("房产管家")) {
                                backButton.setVisibility(View.GONE);
                                titleView.setText("查房价");

                                MainActivity activity = (MainActivity) getActivity();
                                if (activity == null) return;
                                activity.setNavigationVisible(true);
                            } else {
                                if (Util.isNotBlankOrZero(text)) {
                                    backButton.setVisibility(View.VISIBLE);
                                    titleView.setText(text);

                                    MainActivity activity = (MainActivity) getActivity();
                                    activity.setNavigationVisible(false);
                                }
                            }
                        }
                    });
                }
            }, "action");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // Closes the loading dialog that reloadPage opens before each load.
                    webHelper.dismissLoading();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // URLs with these prefixes are passed to the system as VIEW intents, and true
                    // keeps the web view from loading them itself. If no app can open one, the
                    // exception is printed and the URL is still consumed. All other URLs return
                    // false and load in the web view.
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay") || url.startsWith("wechat")) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new android.content.Intent("android.intent.action.VIEW", uri);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(
                        WebView webView, ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {
                    // Returning true tells the web view that the app will answer this callback
                    // itself, after the image source dialog.
                    ManagerFragment.this.filePathCallback = filePathCallback;
                    showImageSourceDialog();

                    return true;
                }
            });

            // The receiver reloads the page on login and logout, so the view switches between the
            // web page and the login prompt. It is unregistered in onDestroy.
            loginReceiver = new LoginBroadCastReceiver();
            BroadcastHelper.registerActions(loginReceiver, "action_login", "action_logout");
        }

        reloadPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the receiver does not outlive the
        // fragment.
        BroadcastHelper.unregister(loginReceiver);
        title = "";
        subtitle = "";
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume after onCreateView is skipped because the page has just loaded. Later
        // resumes reload only when both title and subtitle are set, for example when they were
        // written while the fragment was hidden.
        if (firstResume) {
            firstResume = false;
        } else {
            if (Util.isNotBlankOrZero(title) && Util.isNotBlankOrZero(subtitle)) {
                reloadPage();
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        return goBack();
    }

    void reloadPage() {
        // 网页刷新
        if (UserSession.getInstance().isLoggedIn()) {
            webHelper.showLoading();
            rootView.findViewById(2131297155).setVisibility(View.VISIBLE);
            loginPrompt.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // The user token is appended to the base URL as is.
            String url = Network.getUrl(Network.RequestID.web_manager) + UserSession.getInstance().getCurrentUser().getUserToken();

            // Example: title "A1" and subtitle "2" add
            // to=%2fhouse%2ftrade%2flist%3fsuitCode%3dA1%26flag%3d2, which decodes to
            // /house/trade/list?suitCode=A1&flag=2. Both values are inserted without encoding.
            if (Util.isNotBlankOrZero(title) && Util.isNotBlankOrZero(subtitle)) {
                // 带上目标列表页的参数
                url += "&state=ixrelia.mobile.android&to=%2fhouse%2ftrade%2flist%3fsuitCode%3d" + title + "%26flag%3d" + subtitle;
            }

            LogUtils.logNetwork(url);
            // Cache and history are cleared on every load, so back navigation never returns to a
            // page from an earlier load.
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadUrl(url);
        } else {
            // Logged out: only the login prompt is shown, and its button opens LoginActivity.
            rootView.findViewById(2131297155).setVisibility(View.GONE);
            loginPrompt.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Item 0 starts the camera and item 1 starts a gallery pick. The dialog cannot be cancelled,
     * so the chooser waits for one of the two.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{"拍照", "从相册选取"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera();
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, pickRequestCode);
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadPage();
        }
    }

}
