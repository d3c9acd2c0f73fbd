/*
 * Binds the agent fragment layout to a ChooseHouseViewModel and shows the more text only while the
 * view model's refreshFlag LiveData holds true. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, and updates the view when any relevant bit is set. The LiveData is observed through
 * local slot 0, which is registered again on each pass that sees the view-model or invalidate-all
 * bit.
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

public class AgentFragmentBindingImpl extends AgentFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for views found by id alone; views with binding tags take their slot from the tag, so
     * slot 0 is the root and slot 1 the more text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_no_data, 2);
        sViewsWithIds.put(R.id.tv_no_data, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.rcl_agent_fragment, 5);
        sViewsWithIds.put(R.id.line_more, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
    }

    private final LinearLayout rootLayout;

    public AgentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 8 view references; the private
        // constructor only casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AgentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the refreshFlag LiveData, observed through slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags now that the views are mapped; setRootTag then ties this binding
        // to the root.
        this.rootLayout.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The invalidate-all bit lies in the 0x7 mask, so it alone makes the next pass rebind
            // the text.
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
                // Returning true has the base class schedule a rebind.
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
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
    public void setViewModel(ChooseHouseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it now.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // fresh bits for another pass.
        synchronized(this) {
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
                // Registering null, as when no view model is set, drops any earlier observation;
                // LiveData values arrive only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, refreshFlag);

                // read viewModel.refreshFlag.getValue()
                refreshFlagGetValue = ViewDataBinding.safeUnbox(refreshFlag != null ? refreshFlag.getValue() : null);
                if (viewModelDirtyFlags != 0) {
                    dirtyFlags |= refreshFlagGetValue ? 0x10L : 0x8L;
                }
                // Example: true gives VISIBLE; false, a null value or no view model gives GONE,
                // which also removes the text from layout.
                refreshFlagViewVISIBLEViewGONE = refreshFlagGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.moreText.setVisibility(refreshFlagViewVISIBLEViewGONE);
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
