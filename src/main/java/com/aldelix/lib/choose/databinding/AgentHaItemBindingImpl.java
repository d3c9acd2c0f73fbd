/*
 * Binds one AgentHa record onto a list-item layout and forwards taps on two of its views to an
 * AgentHaClickHandler. Setters and observable callbacks only raise bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots those bits and pushes only the affected values into
 * the views. Bits 0x1 (record) and 0x8 (full rebind) refresh every bound view, while 0x4 alone
 * refreshes only nameText with the address. Taps go through two PositionClickListener instances
 * with ids 1 and 2 into onPositionClick, which reads the current record and handler at tap time.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldelix.lib.choose.BindingIds;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.ImageBindingAdapter;
import com.aldelix.lib.choose.listener.PositionClickListener;
import com.ixlezo.util.Util;

public class AgentHaItemBindingImpl extends AgentHaItemBinding implements PositionClickListener.PositionClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns layout view ids to slots 11 to 21 of the bindings array so that mapBindings can
        // find those views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_new_price, 11);
        sViewsWithIds.put(R.id.tv_new_price_pre, 12);
        sViewsWithIds.put(R.id.tv_new_price_date, 13);
        sViewsWithIds.put(R.id.tv_new_price_value, 14);
        sViewsWithIds.put(R.id.tv_new_price_wan, 15);
        sViewsWithIds.put(R.id.tv_new_price_unit, 16);
        sViewsWithIds.put(R.id.tv_new_price_no_data, 17);
        sViewsWithIds.put(R.id.rl_sale_price, 18);
        sViewsWithIds.put(R.id.tv_sale_price_pre, 19);
        sViewsWithIds.put(R.id.rl_lease_price, 20);
        sViewsWithIds.put(R.id.tv_lease_price_pre, 21);
    }
    // dirty bits: 0x1 agentHa, 0x2 adapter, 0x4 address, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback30;

    public AgentHaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array (indices 0 to 21) from the view tree, and slot 0 holds
        // the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AgentHaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that it tracks one observable field: the AgentHa at local
        // field id 0, which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the view tags once mapBindings has located the views.
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.areaText.setTag(null);
        this.priceText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback31 = new PositionClickListener(this, 2);
        // Each listener's integer is the flag that onPositionClick switches on. As wired in
        // executeBindings, 1 belongs to typeText and 2 to badge.
        mCallback30 = new PositionClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first executeBindings sets every value and
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bit. 0x8 alone passes every mask tested
                // directly in executeBindings (0xd, 0x9, 0x8), so earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAgentHa(com.ixlezo.entity.AgentHa AgentHa) {
        // Registers the new record at local field id 0 so its property-change notifications reach
        // onFieldChange; this is done before the field is stored.
        updateRegistration(0, AgentHa);
        this.mAgentHa = AgentHa;
        synchronized(this) {
            // 0x1 makes the next executeBindings recompute every value that comes from the record.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.agentHa);
        super.requestRebind();
    }
    @Override
    public void setAdapter(com.aldelix.lib.choose.adapter.AgentHaAdapter.AgentHaClickHandler Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 only triggers a rebind. No block in executeBindings tests it, because the
            // handler is read when a click happens rather than pushed into a view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the AgentHa, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAgentHa((com.ixlezo.entity.AgentHa) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgentHa(com.ixlezo.entity.AgentHa AgentHa, int fieldId) {
        // A whole-object change (BindingIds.all) marks every record-derived value dirty.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.address) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids leave the dirty bits untouched and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the shared flags under the lock, so a change that
            // arrives while views are being updated sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every value below comes from this reference even if setAgentHa runs
        // meanwhile.
        com.ixlezo.entity.AgentHa agentHa = this.mAgentHa;
        boolean leaseMonthBlank = false;
        java.lang.String haName = null;
        boolean saleMonthBlank = false;
        java.lang.String salePriceText = null;
        java.lang.String leasePriceText = null;
        int salePriceVisibility = 0;
        int saleNoDataVisibility = 0;
        int leasePriceVisibility = 0;
        int leaseNoDataVisibility = 0;
        java.lang.String address = null;
        java.lang.String imageFile = null;
        java.lang.String leaseUnitPricemonth = null;
        java.lang.String saleUnitPricemonth = null;
        java.lang.String saleMonthText = null;
        java.lang.String leaseMonthText = null;
        java.lang.String saleMonthDisplay = null;
        java.lang.String leaseMonthDisplay = null;

        // 0xd is 0x1|0x4|0x8, meaning a record change, an address change or a full rebind is
        // pending.
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 is 0x1|0x8, and every value except the address is recomputed only in this case.
            if ((dirtyFlags & 0x9L) != 0) {
                java.lang.String saleUnitPriceUnit = null;
                java.lang.String leaseUnitPriceUnit = null;
                java.lang.String saleUnitPrice = null;
                java.lang.String leaseUnitPrice = null;
                java.lang.String fnSaleUnitPrice = null;
                java.lang.String fnLeaseUnitPrice = null;

                // With a null record every read stays null, and the blank checks and
                // concatenations below run on those nulls.
                if (agentHa != null) {
                    saleUnitPriceUnit = agentHa.getSaleUnitPriceUnit();
                    leaseUnitPriceUnit = agentHa.getLeaseUnitPriceUnit();
                    imageFile = agentHa.getImageFile();
                    leaseUnitPricemonth = agentHa.getLeaseUnitPricemonth();
                    saleUnitPrice = agentHa.getSaleUnitPrice();
                    leaseUnitPrice = agentHa.getLeaseUnitPrice();
                    saleUnitPricemonth = agentHa.getSaleUnitPricemonth();
                    fnSaleUnitPrice = agentHa.getFn_saleUnitPrice();
                    haName = agentHa.getHaName();
                    fnLeaseUnitPrice = agentHa.getFn_leaseUnitPrice();
                }

                // read Util.isBlankOrZero(agentHa.getLeaseUnitPricemonth())
                leaseMonthBlank = Util.isBlankOrZero(leaseUnitPricemonth);
                // read Util.isBlankOrZero(agentHa.getSaleUnitPrice())
                boolean salePriceBlank = Util.isBlankOrZero(saleUnitPrice);
                // read Util.isBlankOrZero(agentHa.getLeaseUnitPrice())
                boolean leasePriceBlank = Util.isBlankOrZero(leaseUnitPrice);
                // read Util.isBlankOrZero(agentHa.getSaleUnitPricemonth())
                saleMonthBlank = Util.isBlankOrZero(saleUnitPricemonth);
                // read agentHa.getFn_saleUnitPrice() + agentHa.getSaleUnitPriceUnit()
                salePriceText = fnSaleUnitPrice + saleUnitPriceUnit;
                // read agentHa.getFn_leaseUnitPrice() + agentHa.getLeaseUnitPriceUnit()
                leasePriceText = fnLeaseUnitPrice + leaseUnitPriceUnit;

                // Bits from 0x10 upward exist only in this local copy. Of them, only 0x1000 and
                // 0x4000 are read later, to decide whether the bracketed month strings are built.
                if((dirtyFlags & 0x9L) != 0) {
                    if(leaseMonthBlank) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(salePriceBlank) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(leasePriceBlank) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(saleMonthBlank) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read Util.isBlankOrZero(agentHa.getSaleUnitPrice()) ? View.GONE : View.VISIBLE
                salePriceVisibility = salePriceBlank ? android.view.View.GONE : android.view.View.VISIBLE;
                // read Util.isBlankOrZero(agentHa.getSaleUnitPrice()) ? View.VISIBLE : View.GONE
                saleNoDataVisibility = salePriceBlank ? android.view.View.VISIBLE : android.view.View.GONE;
                // read Util.isBlankOrZero(agentHa.getLeaseUnitPrice()) ? View.GONE : View.VISIBLE
                leasePriceVisibility = leasePriceBlank ? android.view.View.GONE : android.view.View.VISIBLE;
                // read Util.isBlankOrZero(agentHa.getLeaseUnitPrice()) ? View.VISIBLE : View.GONE
                leaseNoDataVisibility = leasePriceBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // read agentHa.getAddress()
            address = agentHa != null ? agentHa.getAddress() : null;
        }
        // For example, a sale month of "3" is not blank, so 0x4000 is set and this yields "(3)". A
        // blank one sets 0x8000 instead, and saleMonthText stays null.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read "(" + agentHa.getSaleUnitPricemonth() + ")"
                saleMonthText = "(" + saleUnitPricemonth + ")";
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read "(" + agentHa.getLeaseUnitPricemonth() + ")"
                leaseMonthText = "(" + leaseUnitPricemonth + ")";
        }
        // A blank month shows "" instead of the null saleMonthText or leaseMonthText left by the
        // skipped blocks above.
        if ((dirtyFlags & 0x9L) != 0) {
                // read Util.isBlankOrZero(agentHa.getSaleUnitPricemonth()) ? "" : "(" + agentHa.getSaleUnitPricemonth() + ")"
                saleMonthDisplay = saleMonthBlank ? "" : saleMonthText;
                // read Util.isBlankOrZero(agentHa.getLeaseUnitPricemonth()) ? "" : "(" + agentHa.getLeaseUnitPricemonth() + ")"
                leaseMonthDisplay = leaseMonthBlank ? "" : leaseMonthText;
        }
        // Each price drives two views with opposite visibility from one blank check. For a blank
        // lease price, phoneText is VISIBLE and priceText is GONE, and the reverse otherwise;
        // statusText and countText do the same for the sale price.
        if ((dirtyFlags & 0x9L) != 0) {
                // Receives the record's image file value, which is null when no record is bound.
                ImageBindingAdapter.loadImageNet(this.avatar, imageFile);
                this.phoneText.setVisibility(leaseNoDataVisibility);
                TextViewBindingAdapter.setText(this.areaText, leaseMonthDisplay);
                this.priceText.setVisibility(leasePriceVisibility);
                TextViewBindingAdapter.setText(this.priceText, leasePriceText);
                TextViewBindingAdapter.setText(this.typeText, haName);
                this.statusText.setVisibility(saleNoDataVisibility);
                TextViewBindingAdapter.setText(this.dateText, saleMonthDisplay);
                this.countText.setVisibility(salePriceVisibility);
                TextViewBindingAdapter.setText(this.countText, salePriceText);
        }
        // The click listeners depend only on the full-rebind bit, since the listener objects stay
        // fixed for the life of the binding.
        if ((dirtyFlags & 0x8L) != 0) {
                this.badge.setOnClickListener(mCallback31);
                this.typeText.setOnClickListener(mCallback30);
        }
        // nameText shows the address and is the only view refreshed when 0x4 alone is set.
        if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.nameText, address);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onPositionClick(int flag, android.view.View view) {
        // agentHa
        com.ixlezo.entity.AgentHa agentHa = this.mAgentHa;
        // adapter != null
        boolean adapterNull = false;
        // adapter
        com.aldelix.lib.choose.adapter.AgentHaAdapter.AgentHaClickHandler adapter = mAdapter;

        // Both flags lead to the same openHaDetail call, passing the tapped view and whatever
        // record is bound at tap time.
        switch(flag) {
            case 2: {
                // adapter != null
                adapterNull = (adapter) != (null);
                // adapterNull is true when a handler is set; without one the click does nothing.
                if (adapterNull) {
                    adapter.openHaDetail(view, agentHa);
                }
                break;
            }
            case 1: {
                // adapter != null
                adapterNull = (adapter) != (null);
                if (adapterNull) {
                    adapter.openHaDetail(view, agentHa);
                }
                break;
            }
        }
    }

}
