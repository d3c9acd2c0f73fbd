/*
 * Maps data-binding layout and variable ids for this module and chains to thirteen dependency
 * mappers. The framework asks collectDependencies for the other modules' mappers, then calls
 * getDataBinder, getLayoutId and convertBrIdToString here. Because tagRequiredIds and LayoutIds
 * hold no entries, this mapper creates no bindings itself and resolves every layout tag to 0.
 * BrIdNames translates variable ids 0 to 9 into names.
 */
package com.galnero;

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
   * Empty, so get returns the SparseIntArray default 0 for every layoutId and the tag checks below
   * never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the thirteen mappers added below, and they are returned in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
    result.add(new com.aldelix.lib.choose.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.ixlezo.DataBinderMapperImpl());
    result.add(new com.valrolio.DataBinderMapperImpl());
    result.add(new com.pririlin.DataBinderMapperImpl());
    result.add(new com.seltarel.DataBinderMapperImpl());
    result.add(new com.lib.DataBinderMapperImpl());
    result.add(new com.sina.weibo.sdk.DataBinderMapperImpl());
    result.add(new com.mivenia.module.net.DataBinderMapperImpl());
    result.add(new com.vincent.module.image.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // lookup the correct layoutId
    if (tagRequiredIds.get(layoutId) > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout ids are registered here, so every lookup falls through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // lookup the correct layoutId, and then look up by tag if necessary
    if (views == null || views.length == 0) {
      // A null or empty array yields null before views[0] is read.
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value returned for a tag that is not in the map.
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 9, for example 10.
    return BrIdNames.brIdNames.get(localId);
  }

  /**
   * Holder class: the name table is built on first access to brIdNames, not when the mapper class
   * loads.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(10);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "address");
      brIdNames.put(2, "agent");
      brIdNames.put(3, "clickHandler");
      brIdNames.put(4, "ha");
      brIdNames.put(5, "house");
      brIdNames.put(6, "houseDescribe");
      brIdNames.put(7, "isRecommendVisible");
      brIdNames.put(8, "isSale");
      brIdNames.put(9, "viewModel");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
