/*
 * Supplies the data-binding lookups for this module and lists three other mappers as dependencies.
 * Its own tables hold no layouts, so layout lookups give 0 and binder requests give null. The
 * binding-variable id table maps ids 0 to 4 to names. Both lookup tables sit in nested holder
 * classes, so each is filled when that holder class is first used.
 */
package com.ixlezo;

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
     * Layout id to tag-check value; SparseIntArray.get returns 0 for a missing key, and this table
     * is created empty.
     */
    private static final SparseIntArray tagRequiredIds;

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap<>(0);
        }
    }

    /**
     * Binding-variable ids to their names; id 0 is the "_all" entry.
     */
    private static class BrIdNames {
        static final SparseArray<String> brIds;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(5);
            brIds = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "address");
            sparseArray.put(2, "houseDescribe");
            sparseArray.put(3, "isRecommendVisible");
            sparseArray.put(4, "isSale");
        }
    }

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dataBinders = new ArrayList<>(3);
        dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinders.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
        dataBinders.add(new com.mivenia.module.net.DataBinderMapperImpl());
        return dataBinders;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for a missing key, so any id outside 0..4 gives null.
        String key = BrIdNames.brIds.get(id);
        return key;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tagId = tagRequiredIds.get(layoutId);
        // With tagRequiredIds empty, tagId is 0 for every layout id, so this returns null before
        // the view's tag is read.
        if (tagId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;

        // The assignment inside the condition runs only for a non-null tag; an unknown tag also
        // yields 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutRes) {
        // The null and empty checks come first, so views[0] is read only when the array has an
        // element.
        if ((views == null || views.length == 0) || tagRequiredIds.get(layoutRes) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
