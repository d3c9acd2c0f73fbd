/*
 * Binds one deal row to an AgentDealInfo and routes taps on two of its containers to an
 * AgentCallHandler. Setting the deal info marks a dirty bit and requests a rebind; executeBindings
 * then copies the nickname, the avatar URL and two certification states into the views. The two
 * click listeners are built once in the constructor and attached on the invalidate-all pass. They
 * call back into onPositionClick, which reads the current deal info and handler at tap time, so
 * setting the adapter needs no view update.
 */
package com.aldelix.lib.choose.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.BindingIds;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.AgentDealAdapter.AgentCallHandler;
import com.aldelix.lib.choose.adapter.AgentHouseAdapter;
import com.aldelix.lib.choose.listener.PositionClickListener;
import com.ixlezo.entity.AgentDealInfo;

public class DealItemBindingImpl extends DealItemBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the call icon is found by id, at slot 6; slot 0 is the root and slots 1 to 5 come
        // from binding tags.
        sViewsWithIds.put(R.id.iv_call, 6);
    }

    private final RelativeLayout callLayout;
    private final RelativeLayout messageLayout;
    private final android.view.View.OnClickListener callClickListener;
    private final android.view.View.OnClickListener messageClickListener;

    public DealItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DealItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is registered; onFieldChange therefore
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.certifiedIcon.setTag(null);
        this.phoneCertifiedIcon.setTag(null);
        // The root view doubles as callLayout, so its listener covers the row itself.
        this.callLayout = (android.widget.RelativeLayout) bindings[0];
        this.callLayout.setTag(null);
        this.messageLayout = (android.widget.RelativeLayout) bindings[5];
        this.messageLayout.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // The listeners are built with ids 1 and 2, matching the two cases in onPositionClick.
        callClickListener = new PositionClickListener(this, 1);
        messageClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The invalidate-all bit alone is enough, since it lies in both the 0x5 data mask and
            // the 0x4 listener mask.
            mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public void setDealInfo(AgentDealInfo DealInfo) {
        this.mDealInfo = DealInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.dealInfo);
        super.requestRebind();
    }
    @Override
    public void setAdapter(AgentCallHandler Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit is outside every mask in executeBindings; the handler is read only
            // when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so bits set during this pass schedule a
        // later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgentDealInfo dealInfo = mDealInfo;
        java.lang.String dealInfoUserIcon = null;
        int dealInfoPhoneCertificationViewVISIBLEViewINVISIBLE = 0;
        int dealInfoCertification1ViewVISIBLEViewINVISIBLE = 0;
        java.lang.String dealInfoUserNickName = null;
        boolean dealInfoCertification1 = false;
        boolean dealInfoPhoneCertification1 = false;

        long dealInfoDirtyFlags = dirtyFlags & 0x5L;
        if (dealInfoDirtyFlags != 0) {
                int dealInfoCertification = 0;
                int dealInfoPhoneCertification = 0;
                // A null dealInfo leaves the nickname and icon URL null and both certification
                // values at 0.
                if (dealInfo != null) {
                    // read dealInfo.getUserNickName()
                    dealInfoUserNickName = dealInfo.getUserNickName();
                    // read dealInfo.getUserIcon()
                    dealInfoUserIcon = dealInfo.getUserIcon();
                    dealInfoCertification = dealInfo.getCertification();
                    dealInfoPhoneCertification = dealInfo.getPhoneCertification();
                }

                // read dealInfo.getCertification() == (1)
                dealInfoCertification1 = dealInfoCertification == 1;
                // read dealInfo.getPhoneCertification() == (1)
                dealInfoPhoneCertification1 = dealInfoPhoneCertification == 1;
                if (dealInfoDirtyFlags != 0) {
                    dirtyFlags |= dealInfoCertification1 ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= dealInfoPhoneCertification1 ? 0x40L : 0x20L;
                }

                // read dealInfo.getCertification() == (1) ? View.VISIBLE : View.INVISIBLE
                dealInfoCertification1ViewVISIBLEViewINVISIBLE = ((dealInfoCertification1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read dealInfo.getPhoneCertification() == (1) ? View.VISIBLE : View.INVISIBLE
                dealInfoPhoneCertificationViewVISIBLEViewINVISIBLE = ((dealInfoPhoneCertification1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for a new deal info or an invalidate-all pass; the icon URL, null when dealInfo
            // is null, goes to AgentHouseAdapter.loadImage.
            AgentHouseAdapter.loadImage(this.avatar, dealInfoUserIcon);
            this.certifiedIcon.setVisibility(dealInfoCertification1ViewVISIBLEViewINVISIBLE);
            this.phoneCertifiedIcon.setVisibility(dealInfoPhoneCertificationViewVISIBLEViewINVISIBLE);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dealInfoUserNickName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on invalidate-all passes.
            this.callLayout.setOnClickListener(callClickListener);
            this.messageLayout.setOnClickListener(messageClickListener);
        }
    }
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // Example: a tap on messageLayout arrives with position 2 and calls callAgent with the
        // current mDealInfo, which may be null.
        switch(position) {
            case 1: {
                AgentDealInfo dealInfo = mDealInfo;
                boolean adapterJavaLangObjectNull = false;
                AgentCallHandler adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                // With no adapter set, the tap is ignored.
                if (adapterJavaLangObjectNull) {

                    // Position 1, the root row, goes to openAgentSpace.
                    adapter.openAgentSpace(view, dealInfo);
                }
                break;
            }
            case 2: {
                AgentDealInfo dealInfo = mDealInfo;
                boolean adapterJavaLangObjectNull = false;
                AgentCallHandler adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.callAgent(view, dealInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dealInfo
        flag 1 (0x2L): adapter
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L) / flag 4 (0x10L): dealInfo.getCertification() == (1) is false / true
        flag 5 (0x20L) / flag 6 (0x40L): dealInfo.getPhoneCertification() == (1) is false / true
    flag mapping end*/
}
