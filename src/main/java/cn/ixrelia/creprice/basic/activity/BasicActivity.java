package cn.ixrelia.creprice.basic.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.app.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the trend-era screens. Subclasses set their layout before super.onCreate, so the title
 * bar's back button (navi_btn_left, also mBackView) is found here and reports clicks to onClick.
 */
public class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    protected LinearLayout backLayout;
    protected SwipeRefreshLayout refreshLayout;
    public View navi_btn_left;
    public View mBackView;
    /** The title bar's right-hand button (navi_btn_right), where the layout has one. */
    public View topRightView;
    public LoadingDialog loadingDialog;
    public DialogUtil dialogUtil;
    public ConfirmHelper confirmHelper;
    /** Permissions the screen asks for at its next request. */
    public String[] permissions;
    /** Work the screen started and releases when it is destroyed (a subclass sets it). */
    public Releasable pendingLoader;
    /** The app's screens, this one among them while it lives. */
    public final AppManager appManager = new AppManager();

    public interface Releasable {
        void release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy, so the app's screen list holds this
        // screen only while it lives.
        AppManager.addActivity(this);
        loadingDialog = new LoadingDialog(this);
        dialogUtil = new DialogUtil(this);
        confirmHelper = new ConfirmHelper(this);
        // looked up by name: not every layout of this era has the title bar
        navi_btn_left = findViewById(getResources().getIdentifier("navi_btn_left", "id", getPackageName()));
        // Both fields hold the same view, and either may be used.
        mBackView = navi_btn_left;
        // Null when the layout has no navi_btn_right.
        topRightView = findViewById(getResources().getIdentifier("navi_btn_right", "id", getPackageName()));
        // Layouts without the title bar give null here, so no listener is set.
        if (mBackView != null) {
            mBackView.setOnClickListener(this);
        }
    }

    /**
     * Clicks on the back button and on views a subclass registers; a subclass decides what they
     * do.
     */
    @Override
    public void onClick(View v) {
    }

    /** Reports a user action to the analytics service. */
    public void trackEvent(String eventId) {
        // The activity itself is the context of the report.
        MobclickAgent.onEvent(this, eventId);
    }

    /**
     * Another name for trackEvent.
     */
    public void logEvent(String eventId) {
        trackEvent(eventId);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(String[] permissions, Context context) {
        // An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /** Opens the screen with the item it shows as the "info" extra. */
    public void openActivity(Class<?> target, java.io.Serializable info) {
        Intent intent = new Intent(this, target);
        // The target screen reads the item back under the key "info".
        intent.putExtra("info", info);
        startActivity(intent);
    }

    public void startActivityWithInfo(Class<?> target, java.io.Serializable info) {
        // Another name for openActivity with an item.
        openActivity(target, info);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs belong to this screen's window and are closed before it goes; a dialog left
        // showing past its activity's end makes the platform report a leaked window.
        loadingDialog.dismiss();
        dialogUtil.dismissDialog();
        if (pendingLoader != null) {
            // pendingLoader is cleared after release, so release runs at most once per loader.
            pendingLoader.release();
            pendingLoader = null;
        }
        // Removed from the screen list before the platform tears the activity down.
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    /** The screen's "please wait" dialog. */
    public static class LoadingDialog extends ProgressDialog {

        public LoadingDialog(Context context) {
            super(context);
            // The back key does not close it; only dismiss or hide does.
            setCancelable(false);
        }

        public void show(String message) {
            // The message is set before show, so the dialog never appears with the previous text.
            setMessage(message);
            show();
        }
    }

    /** Shows one confirm/cancel dialog at a time for its screen. */
    public static class DialogUtil {
        private final Context context;
        private AlertDialog dialog;

        public DialogUtil(Context context) {
            this.context = context;
        }

        public void showDialog(String title, String message, String confirmText, String cancelText,
                               DialogInterface.OnClickListener confirmListener,
                               DialogInterface.OnClickListener cancelListener) {
            // Any earlier dialog is closed first, so at most one is showing.
            dismissDialog();
            dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(confirmText, confirmListener)
                    .setNegativeButton(cancelText, cancelListener).create();
            // The back key does not close it, so the user must press one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
        }

        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already closed, so the next show starts fresh.
            dialog = null;
        }
    }

    /** Shows one message with an OK button at a time for its screen. */
    public static class ConfirmHelper {
        private final Context context;
        private AlertDialog dialog;

        public ConfirmHelper(Context context) {
            this.context = context;
        }

        public void showConfirm(String message, DialogInterface.OnClickListener confirmListener) {
            // Any earlier message is closed first.
            dismiss();
            dialog = new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(android.R.string.ok, confirmListener).create();
            dialog.show();
        }

        /**
         * Keeps the dialog reference; release drops it as well.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void release() {
            dismiss();
            dialog = null;
        }
    }
}
