/*
 * Serves the data binding library's lookups for the image module and passes on the library's base
 * adapter mapper as its one dependency. No layouts are registered and only binding id 0 carries a
 * name, so layout and binder lookups return their defaults.
 */
package com.vincent.module.image;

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
   * Holds no entries, so get yields 0 for any layout id and the tag checks below are never
   * reached.
   */
  private static final SparseIntArray bindingIds = new SparseIntArray(0);
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  private static class LayoutIds {
    static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
  private static class ConvertIds {
    static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {idToName.put(0, "_all");
    }
  }
  @Override
  public String convertBrIdToString(int id) {
    // Id 0 resolves to "_all"; every other id resolves to null.
    return ConvertIds.idToName.get(id);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (bindingIds.get(layoutId) > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.nameToId.get(tag);
    // Since nameToId is empty, each non-null tag returns 0 here as well.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is touched.
    if(views == null || views.length == 0) {
    	return null;
    }
    if (bindingIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
