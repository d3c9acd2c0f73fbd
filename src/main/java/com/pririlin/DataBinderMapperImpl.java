/*
 * Data binding mapper for this module that binds no layouts of its own. Its layout tables are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0. It lists the
 * mappers of the base adapters and other modules as dependencies, through which the data binding
 * runtime can reach their layouts. It also maps its binding variable ids back to their names for
 * convertBrIdToString.
 */
package com.pririlin;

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

  private static final SparseIntArray emptyIds = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
    result.add(new com.ixlezo.DataBinderMapperImpl());
    result.add(new com.valrolio.DataBinderMapperImpl());
    result.add(new com.seltarel.DataBinderMapperImpl());
    result.add(new com.lib.DataBinderMapperImpl());
    result.add(new com.sina.weibo.sdk.DataBinderMapperImpl());
    result.add(new com.mivenia.module.net.DataBinderMapperImpl());
    result.add(new com.vincent.module.image.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int viewId) {
    // emptyIds holds no entries, so get returns 0 and the tag check is skipped.
    int localizedLayoutId = emptyIds.get(viewId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int viewId) {
    // A null or empty array returns null before index 0 is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIds.get(viewId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdsHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 return their names; any other id, such as 5, returns null.
    String tmpVal = BrIdsHolder.brIds.get(localId);
    return tmpVal;
  }
  /**
   * Each table sits in a nested holder class, so it is built only when that class is first used.
   */
  private static class BrIdsHolder {
    public static final SparseArray<String> brIds = new SparseArray<String>(5);
    static {
      // Id 0 is the _all entry; ids 1 to 4 are the bindable names in order.
      brIds.put(0, "_all");
      brIds.put(1, "address");
      brIds.put(2, "houseDescribe");
      brIds.put(3, "isRecommendVisible");
      brIds.put(4, "isSale");
    }
  }
  private static class LayoutIdsHolder {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
