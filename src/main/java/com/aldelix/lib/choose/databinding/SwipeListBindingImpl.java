/*
 * Binds the swipe list layout to a ChooseHouseViewModel and shows the empty view, title and
 * subtitle together only while the view model's refreshFlag LiveData holds true. Setters and
 * LiveData callbacks mark bits in mDirtyFlags and request a rebind. executeBindings later takes
 * the bits under the lock and sets all three visibilities to one computed value. The LiveData sits
 * in observable slot 0 and is registered again on each pass that sees the view-model or
 * invalidate-all bit.
 */
package com.aldelix.lib.choose.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldelix.lib.choose.BindingIds;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.viewmodel.ChooseHouseViewModel;

public class SwipeListBindingImpl extends SwipeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id alone get slots 4 to 8; slots 1 to 3 come from binding tags, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_no_data, 4);
        sViewsWithIds.put(R.id.tv_no_data, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.swipe, 7);
        sViewsWithIds.put(R.id.rcl_agent_fragment, 8);
    }

    private final LinearLayout rootLayout;

    public SwipeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SwipeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.emptyView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyTitle.setTag(null);
        this.emptySubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The invalidate-all bit lies in the 0x7 mask, so it alone makes the next pass set all
            // three visibilities.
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds refreshFlag; returning true has the base class schedule a rebind.
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with the _all id and mark the refreshFlag bit; other ids are
            // ignored.
            case BindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic setVariable calls land here; only the viewModel id is accepted, and a false
        // result tells the caller that any other id was not used.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a ChooseHouseViewModel.
            setViewModel((ChooseHouseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ChooseHouseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // requestRebind schedules executeBindings; executePendingBindings applies it at once.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets bits set during the pass trigger a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseHouseViewModel viewModel = mViewModel;
        LiveData<Boolean> refreshFlag = null;
        boolean refreshFlagGetValue = false;
        int refreshFlagViewVISIBLEViewGONE = 0;

        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        if (viewModelDirtyFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshFlag
                    refreshFlag = viewModel.refreshFlag;
                }
                // Null, when no view model is set, removes any earlier observation; values arrive
                // only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, refreshFlag);

                // read viewModel.refreshFlag.getValue()
                refreshFlagGetValue = ViewDataBinding.safeUnbox(refreshFlag != null ? refreshFlag.getValue() : null);
                if (viewModelDirtyFlags != 0) {
                    dirtyFlags |= refreshFlagGetValue ? 0x10L : 0x8L;
                }
                refreshFlagViewVISIBLEViewGONE = refreshFlagGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: refreshFlag true makes all three VISIBLE; false, null or no view model
            // makes all three GONE.
            this.emptyView.setVisibility(refreshFlagViewVISIBLEViewGONE);
            this.emptyTitle.setVisibility(refreshFlagViewVISIBLEViewGONE);
            this.emptySubtitle.setVisibility(refreshFlagViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.refreshFlag.getValue() is false
        flag 4 (0x10L): viewModel.refreshFlag.getValue() is true
    flag mapping end*/
}
