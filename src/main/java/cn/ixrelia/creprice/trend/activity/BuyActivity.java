/*
 * Offers a confirmed phone call behind a runtime permission check and launches the purchase flow
 * through BuyVipLauncher. callPhone either requests the permissions with code 888, whose result
 * handler resumes the flow, or shows the dialog directly; the dialog checks CALL_PHONE again
 * before dialling. Purchases start for result with code 666, and a result code of 1030 triggers
 * the onPurchaseDone hook, which is empty here.
 */
package cn.ixrelia.creprice.trend.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixlezo.entity.BasicInfo;
import com.lib.util.Constants;
import cn.ixrelia.creprice.trend.util.BuyVipLauncher;

public class BuyActivity extends MenuActivity {

    public void callPhone() {
        // Stores the required permission set in the permissions field so requestCallPermission
        // asks for the same set.
        permissions = Constants.requiredPermissions;
        if (!hasPermissions(permissions, BuyActivity.this))
            requestCallPermission();
        else
            showCallDialog();
    }

    private void requestCallPermission() {
        // Runtime requests exist only from API 23; on older versions nothing happens here and the
        // dialog is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissions, 888);
    }

    @Override
    public AssetManager getAssets() {
        // On API 21 and 22 the assets are taken from the resources directly
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 21 || sdkInt == 22) {
            return getResources().getAssets();
        }
        return super.getAssets();
    }

    void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("是否拨打电话？000-00000000").setCancelable(false)
                .setPositiveButton("是", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_CALL dials without confirmation in the dialer, so
                                // CALL_PHONE is checked again at click time; without it only a
                                // toast is shown.
                                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:000-00000000"));
                                if (ContextCompat.checkSelfPermission(BuyActivity.this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                                    //判断是否有拨打电话权限
                                    Toast.makeText(BuyActivity.this, "请在设置中授予相关权限", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    startActivity(phoneIntent);   //执行动作
                                }
                            }
                        });
        builder.setNegativeButton("否", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void openTrend(BasicInfo basicInfo, boolean isForeign) {
        // The favourite flag is always passed as true; openTrendWithOptions lets callers choose
        // it.
        BuyVipLauncher.start(isForeign, true, basicInfo, this, 666);
    }

    public void openTrendWithOptions(BasicInfo basicInfo, boolean isForeign, boolean isFavorite) {
        BuyVipLauncher.start(isForeign, isFavorite, basicInfo, this, 666);
    }

    /**
     * Hook for subclasses, reached only from onActivityResult.
     */
    public void onPurchaseDone() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code used by openTrend and the 1030 result are required; any other
        // result is ignored.
        if (requestCode == 666 && resultCode == 1030) {
            onPurchaseDone();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy, and any exception it raises is printed rather than
        // allowed to crash teardown.
        try {
            if (pendingLoader != null)
                pendingLoader.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the full required set again rather than grantResults, so the dialog opens only
        // once every permission is held.
        if (requestCode == 888 && hasPermissions(Constants.requiredPermissions, BuyActivity.this)) {
            showCallDialog();
        }
    }
}
