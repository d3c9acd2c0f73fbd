/*
 * Serves as this module's data-binding mapper. The tag-required table and the tag-to-layout map
 * are empty, so getDataBinder returns null and getLayoutId returns 0 for every input.
 * Binding-variable ids 0 to 4 resolve to names. collectDependencies lists six other modules'
 * mappers for the framework to consult for everything this one does not map.
 */
package com.seltarel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Never filled, so get returns 0 for every layout id and both getDataBinder overloads return
     * null.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length check runs before views[0] is read, so an empty array returns null instead of
        // throwing.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A missing tag gives null, which is mapped to 0.
        Integer tmpVal = LayoutIds.layouts.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 to 4 return null.
        return BrIdNames.names.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
        result.add(new com.ixlezo.DataBinderMapperImpl());
        result.add(new com.valrolio.DataBinderMapperImpl());
        result.add(new com.mivenia.module.net.DataBinderMapperImpl());
        result.add(new com.vincent.module.image.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layouts = new HashMap<>(0);
    }

    private static class BrIdNames {
        /**
         * Filled when the holder class is first used, on the first convertBrIdToString call.
         */
        static final SparseArray<String> names = new SparseArray<>(5);

        static {
            names.put(0, "_all");
            names.put(1, "address");
            names.put(2, "houseDescribe");
            names.put(3, "isRecommendVisible");
            names.put(4, "isSale");
        }
    }
}
