/*
 * Serves as this module's data-binding mapper. It registers no layouts of its own: the
 * tag-required table and the tag-to-layout map are both empty, so getDataBinder returns null and
 * getLayoutId returns 0 for every input. Binding-variable ids 0 to 4 resolve to names.
 * collectDependencies hands the framework the other modules' mappers, which handle everything this
 * one does not map.
 */
package com.lib;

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
     * Nothing is ever put here, so get returns the SparseIntArray default of 0 for every layout
     * id.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With the table empty this test is always true, so null is returned before the throw.
        // Only a positive entry paired with an untagged view would reach the throw.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read, and only the first view's tag
        // is checked.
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
        // Any tag missing from the map, which with an empty map is every tag, yields 0.
        Integer tmpVal = LayoutIds.layouts.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 4 get null, the SparseArray default for an absent key.
        return BrIdNames.names.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the seltarel and weibo mappers to those that seltarel itself lists.
        List<DataBinderMapper> result = new ArrayList<>(8);
        // Each call builds new mapper instances, and the capacity of 8 matches the eight entries
        // added.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
        result.add(new com.ixlezo.DataBinderMapperImpl());
        result.add(new com.valrolio.DataBinderMapperImpl());
        result.add(new com.seltarel.DataBinderMapperImpl());
        result.add(new com.sina.weibo.sdk.DataBinderMapperImpl());
        result.add(new com.mivenia.module.net.DataBinderMapperImpl());
        result.add(new com.vincent.module.image.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layouts = new HashMap<>(0);
    }

    private static class BrIdNames {
        /**
         * The nested holder class is initialised on first use, so this table is filled when
         * convertBrIdToString first reads it.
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
