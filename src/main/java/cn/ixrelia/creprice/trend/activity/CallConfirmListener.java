/*
 * Positive-button handler of the call confirmation dialog. It dials the listing contact through
 * the activity, first requesting CALL_PHONE when it has not been granted. When it has to ask, it
 * stores the number on the activity so the permission result callback can dial it later.
 */
package cn.ixrelia.creprice.trend.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final PhoneClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (ContextCompat.checkSelfPermission(listener.activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 188 is checked in HouseDetailActivity.onRequestPermissionsResult.
                // The result arrives asynchronously, so this method returns here instead of
                // dialing.
                ActivityCompat.requestPermissions(listener.activity,
                        new String[]{Manifest.permission.CALL_PHONE},
                        188);

                listener.activity.phoneNumber = listener.houseInfo.contactPhone;
                return;
            }

            listener.activity.callPhone(listener.houseInfo.contactPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    CallConfirmListener(PhoneClickListener phoneClickListener) {
        this.listener = phoneClickListener;
    }
}
