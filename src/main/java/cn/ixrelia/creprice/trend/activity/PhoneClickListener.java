/*
 * Click handler for the call button. It opens a confirmation dialog showing the contact's phone
 * number. The positive button hands off to CallConfirmListener, which reads this listener's
 * activity and houseInfo fields; the negative button only dismisses the dialog.
 */
package cn.ixrelia.creprice.trend.activity;

import android.app.AlertDialog;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final HouseDetailActivity.HouseInfo houseInfo;

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("\u62e8\u6253\u7535\u8bdd");
        dialog.setMessage("\u662f\u5426\u62e8\u6253\u7535\u8bdd\uff1a" + this.houseInfo.contactPhone).setPositiveButton("\u786e\u5b9a",
                new CallConfirmListener(this)).setNegativeButton("\u53d6\u6d88", null);

        AlertDialog dlg = dialog.create();
        dlg.show();
    }

    PhoneClickListener(HouseDetailActivity activity, HouseDetailActivity.HouseInfo houseInfo) {
        this.activity = activity;
        this.houseInfo = houseInfo;
    }

    final HouseDetailActivity activity;
}
