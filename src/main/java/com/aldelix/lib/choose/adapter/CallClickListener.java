/*
 * Handles a tap on a listing's call control by opening a confirmation dialog that shows the
 * agent's phone number. Only when the user confirms does it ask the adapter to call that same
 * number.
 */
package com.aldelix.lib.choose.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.ixlezo.entity.HouseInfo;
import com.lib.helper.DialogHelper;

class CallClickListener implements View.OnClickListener {
    final HouseListAdapter adapter;
    final HouseInfo info;

    CallClickListener(HouseListAdapter houseListAdapter, HouseInfo houseInfo) {
        this.adapter = houseListAdapter;
        this.info = houseInfo;
    }

    @Override
    public void onClick(View view) {
        DialogHelper dialogHelper = new DialogHelper(this.adapter.context);
        // The cancel button gets a null listener, so confirming is the only path that reaches
        // callPhone.
        dialogHelper.showDialog("提示", "是否拨打" + this.info.getAgentTel() + "?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adapter.callPhone(info.getAgentTel());
            }
        }, "取消", null);
    }
}
