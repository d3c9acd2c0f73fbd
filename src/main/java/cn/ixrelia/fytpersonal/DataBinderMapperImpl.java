/*
 * Registers the data-binding mappers of fourteen dependent modules and answers binding lookups for
 * this module itself. The variable-name table has ten entries. The layout tables are empty, so
 * this mapper itself never creates a binding. The framework calls collectDependencies to reach the
 * other modules' mappers, and those supply the actual bindings.
 */
package cn.ixrelia.fytpersonal;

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
   * Holds no entries, and SparseIntArray.get returns 0 for a missing key, so every layout id maps
   * to 0 here.
   */
  private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 matches the fourteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
    result.add(new com.aldelix.lib.choose.DataBinderMapperImpl());
    result.add(new com.galnero.DataBinderMapperImpl());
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
  public String convertBrIdToString(int localId) {
    // Looks up the name of a binding-variable id; for example, 5 gives "house". Ids outside 0 to 9
    // give null, because SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty table this is always 0, so the tag check is skipped and the method returns
    // null for any layout id.
    int localizedLayoutId = emptyIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key would throw NullPointerException if the null were unboxed, so it becomes 0
    // instead; with the empty map every tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Maps binding-variable ids to their names; id 0 is the "_all" entry, and the capacity of 10
     * fits the ten entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "agent");
      sKeys.put(3, "clickHandler");
      sKeys.put(4, "ha");
      sKeys.put(5, "house");
      sKeys.put(6, "houseDescribe");
      sKeys.put(7, "isRecommendVisible");
      sKeys.put(8, "isSale");
      sKeys.put(9, "viewModel");
    }
  }
}
