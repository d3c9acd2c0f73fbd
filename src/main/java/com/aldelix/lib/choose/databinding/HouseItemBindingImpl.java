/*
 * Binds one house list item to an observable AgentHouse and forwards taps on the whole item to an
 * AgentHouseClickHandler. The house is registered in observable slot 0, so its property
 * notifications land in onHouseChanged, which marks either the whole house dirty or just the bit
 * for recommend visibility, address or description. executeBindings takes the flags, reads only
 * the getters each set bit needs, and writes each group of views under its own mask, so a
 * single-property notification updates one view. Prices become text through String.valueOf and are
 * hidden when zero.
 */
package com.aldelix.lib.choose.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.BindingIds;
import com.aldelix.lib.choose.adapter.AgentHouseAdapter;
import com.aldelix.lib.choose.adapter.AgentHouseAdapter.AgentHouseClickHandler;
import com.aldelix.lib.choose.listener.PositionClickListener;
import com.ixlezo.entity.AgentHouse;

public class HouseItemBindingImpl extends HouseItemBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no views found by id alone, all nine slots from mapBindings come from binding tags,
     * slot 0 being the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * The one tap listener for the item, built with id 1 and attached to the root; onPositionClick
     * ignores the id.
     */
    private final android.view.View.OnClickListener callback0;

    public HouseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HouseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the AgentHouse observed through slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.photo.setTag(null);
        this.recommendBadge.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.unitPriceText.setTag(null);
        this.descriptionText.setTag(null);
        this.headlineText.setTag(null);
        this.totalPriceText.setTag(null);
        this.totalPriceUnitText.setTag(null);
        setRootTag(root);
        callback0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask used by executeBindings, so this alone rebinds all views and
            // reattaches the listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHouseChanged((AgentHouse) object, fieldId);
        }
        return false;
    }
    private boolean onHouseChanged(AgentHouse House, int fieldId) {
        switch (fieldId) {
            // _all means any or every property changed, so the whole-house bit is set and all data
            // views refresh.
            case BindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A specific property marks only its bit; for example an address notification sets
            // 0x8, which only the 0x29 check at the end matches, so only addressText is rewritten.
            case BindingIds.isRecommendVisible: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BindingIds.address: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BindingIds.houseDescribe: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Notifications for other property ids return false and schedule no rebind; the headline,
        // price and photo views refresh only through the whole-house bit.
        return false;
    }

    @Override
    public void setAdapter(AgentHouseClickHandler Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No view depends on the adapter bit, so this rebind changes nothing on screen; taps read
        // mAdapter directly.
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }
    @Override
    public void setHouse(AgentHouse House) {
        // Registering first moves observation from the previous house to the new one, or stops it
        // when House is null, before the field is replaced.
        updateRegistration(0, House);
        this.mHouse = House;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.house);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and zeroed under the lock, so changes made during the pass set new bits and cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgentHouse house = mHouse;
        java.lang.String houseAddress = null;
        java.lang.String unitPriceString;
        int totalPriceUnitVisibility;
        int houseIsRecommendVisible;
        int totalPriceVisibility;
        java.lang.String houseTotalPriceUnit;
        java.lang.String houseHeadline;
        java.lang.String houseImageUrlLarge;
        int unitPriceVisibility;
        java.lang.String houseDescribe;
        java.lang.String totalPriceString;

        // 0x3d covers every house-related bit and invalidate-all but not the adapter bit; with
        // only the adapter dirty, all values default and no view is touched.
        if ((dirtyFlags & 0x3dL) != 0) {
            long houseDirtyFlags = dirtyFlags & 0x21L;
            // Headline, photo and prices are read only for a new house, an _all notification or
            // invalidate-all.
            if (houseDirtyFlags != 0) {
                double houseTotalPrice;
                java.lang.String houseUnitPriceUnit;
                double houseUnitPrice;
                if (house != null) {
                    houseTotalPriceUnit = house.getTotalPriceUnit();
                    houseHeadline = house.getHeadline();
                    houseImageUrlLarge = house.getImageUrlLarge();
                    houseTotalPrice = house.getTotalPrice();
                    houseUnitPriceUnit = house.getUnitPriceUnit();
                    houseUnitPrice = house.getUnitPrice();
                } else {
                    houseTotalPrice = 0.0;
                    houseUnitPrice = 0.0;
                    houseUnitPriceUnit = null;
                    houseTotalPriceUnit = null;
                    houseHeadline = null;
                    houseImageUrlLarge = null;
                }
                boolean totalPriceUnitIsNull = houseTotalPriceUnit == null;
                // Example: a total price of 150.0 gives the text "150.0", since String.valueOf
                // keeps the decimal part; a price of exactly 0.0 hides the view.
                totalPriceString = java.lang.String.valueOf(houseTotalPrice);
                boolean totalPriceIsZero = houseTotalPrice == 0.0;
                java.lang.String unitPriceValue = java.lang.String.valueOf(houseUnitPrice);
                boolean unitPriceIsZero = houseUnitPrice == 0.0;
                if (houseDirtyFlags != 0) {
                    dirtyFlags |= totalPriceUnitIsNull ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= totalPriceIsZero ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= unitPriceIsZero ? 0x200L : 0x100L;
                }
                // A null total price unit hides its view; any non-null value shows it.
                totalPriceUnitVisibility = totalPriceUnitIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                totalPriceVisibility = totalPriceIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: a unit price of 12.5 with unit "k" gives "12.5k".
                unitPriceString = unitPriceValue + houseUnitPriceUnit;
                unitPriceVisibility = unitPriceIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                unitPriceString = null;
                houseTotalPriceUnit = null;
                houseHeadline = null;
                houseImageUrlLarge = null;
                totalPriceString = null;
                totalPriceUnitVisibility = 0;
                totalPriceVisibility = 0;
                unitPriceVisibility = 0;
            }
            // Description and address are read only when their own bit, the house bit or
            // invalidate-all is set, so a single notification fetches just one getter.
            houseDescribe = (dirtyFlags & 0x31L) != 0 && house != null ? house.getHouseDescribe() : null;
            if ((dirtyFlags & 0x29L) != 0 && house != null) {
                houseAddress = house.getAddress();
            }
            if ((dirtyFlags & 0x25L) != 0 && house != null) {
                // Its int result is passed straight to setVisibility on the badge.
                houseIsRecommendVisible = house.getIsRecommendVisible();
            } else {
                // When the mask is set but there is no house, 0 is applied, and 0 equals
                // View.VISIBLE, so the badge shows.
                houseIsRecommendVisible = 0;
            }
        } else {
            houseImageUrlLarge = null;
            unitPriceString = null;
            houseHeadline = null;
            totalPriceString = null;
            houseTotalPriceUnit = null;
            houseDescribe = null;
            houseAddress = null;
            unitPriceVisibility = 0;
            totalPriceVisibility = 0;
            houseIsRecommendVisible = 0;
            totalPriceUnitVisibility = 0;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Photo, price and headline views are written together, for a new house, an _all
            // notification or invalidate-all.
            AgentHouseAdapter.loadImage(this.photo, houseImageUrlLarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPriceText, unitPriceString);
            this.unitPriceText.setVisibility(unitPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headlineText, houseHeadline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, totalPriceString);
            this.totalPriceText.setVisibility(totalPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceUnitText, houseTotalPriceUnit);
            this.totalPriceUnitText.setVisibility(totalPriceUnitVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.recommendBadge.setVisibility(houseIsRecommendVisible);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on invalidate-all passes; the listener reads the current house and
            // adapter when tapped.
            this.rootLayout.setOnClickListener(callback0);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, houseAddress);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, houseDescribe);
        }
    }
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // Reads mHouse and mAdapter at tap time, so the latest values are used; the house may be
        // null, and with no adapter the tap is dropped.
        AgentHouse house = mHouse;
        boolean adapterJavaLangObjectNull = false;
        AgentHouseClickHandler adapter = mAdapter;

        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {

            adapter.openHouseDetail(view, house);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): house
        flag 1 (0x2L): adapter
        flag 2 (0x4L): house.getIsRecommendVisible()
        flag 3 (0x8L): house.getAddress()
        flag 4 (0x10L): house.getHouseDescribe()
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L) / flag 7 (0x80L): house.getTotalPrice() is not zero / is zero
        flag 8 (0x100L) / flag 9 (0x200L): house.getUnitPrice() is not zero / is zero
        flag 10 (0x400L) / flag 11 (0x800L): house.getTotalPriceUnit() is not null / is null
    flag mapping end*/
}
