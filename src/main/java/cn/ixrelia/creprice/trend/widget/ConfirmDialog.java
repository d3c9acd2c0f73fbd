/*
 * A prompt built from the city name and feature that asks the user to buy a data service. The
 * positive button runs the ConfirmListener. The negative button cancels the dialog, which, like
 * pressing back, reaches the cancel listener given to the constructor.
 */
package cn.ixrelia.creprice.trend.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks to buy the data of a city before a locked feature opens: confirming calls the
 * ConfirmListener, cancelling (button or back) the OnCancelListener if one was given.
 */
public class ConfirmDialog extends AlertDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void cancel();
    }

    public ConfirmDialog(Context context, String cityName, String feature, ConfirmListener listener) {
        this(context, cityName, feature, listener, null);
    }

    public ConfirmDialog(Context context, String cityName, String feature, final ConfirmListener listener,
                         final OnCancelListener cancelListener) {
        super(context);
        // A null city name or feature is left out of the message rather than shown as the text
        // null.
        setMessage("查看" + (cityName == null ? "" : cityName) + (feature == null ? "" : feature) + "需要购买数据服务");
        setButton(BUTTON_POSITIVE, "去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling instead of dismissing is what sends this button through the
                // OnCancelListener set below.
                dialog.cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) cancelListener.cancel();
            }
        });
    }
}
