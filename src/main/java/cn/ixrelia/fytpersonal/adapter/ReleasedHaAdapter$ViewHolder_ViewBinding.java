/*
 * Binds and unbinds the views of a ReleasedHaAdapter.ViewHolder. The constructor looks up each
 * child of the row view by id and stores it in the holder's public fields, and unbind clears those
 * fields again. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's class name.
 */
package cn.ixrelia.fytpersonal.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelia.fytpersonal.R;

public class ReleasedHaAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    protected ReleasedHaAdapter.ViewHolder target;

    public ReleasedHaAdapter$ViewHolder_ViewBinding(ReleasedHaAdapter.ViewHolder target,
                                                    View source) {
        this.target = target;

        // Each lookup is required. findRequiredViewAsType throws an exception naming the quoted
        // field if the id is not found under source or the view is not of the given type.
        target.tx_HaName = Utils.findRequiredViewAsType(source, R.id.tx_released_ha, "field 'tx_HaName'", TextView.class);
        target.tx_Time = Utils.findRequiredViewAsType(source, R.id.tx_released_time, "field 'tx_Time'", TextView.class);
        target.tx_Price = Utils.findRequiredViewAsType(source, R.id.tx_released_price, "field 'tx_Price'", TextView.class);
        target.tx_Area = Utils.findRequiredViewAsType(source, R.id.tx_released_area, "field 'tx_Area'", TextView.class);
        target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", CheckBox.class);
        target.tx_Location = Utils.findRequiredViewAsType(source, R.id.tx_released_location, "field 'tx_Location'", TextView.class);
        target.tx_Unit = Utils.findRequiredViewAsType(source, R.id.tx_released_unit, "field 'tx_Unit'", TextView.class);
        target.tx_item_state = Utils.findRequiredViewAsType(source, R.id.tx_item_state, "field 'tx_item_state'", TextView.class);
        target.tx_item_check = Utils.findRequiredViewAsType(source, R.id.tx_item_check, "field 'tx_item_check'", TextView.class);
    }

    @Override
    public void unbind() {
        ReleasedHaAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_HaName = null;
        target.tx_Time = null;
        target.tx_Price = null;
        target.tx_Area = null;
        target.ckb = null;
        target.tx_Location = null;
        target.tx_Unit = null;
        target.tx_item_state = null;
        target.tx_item_check = null;
    }
}
