/*
 * Connects this module's five layouts to their binding classes for the data binding library.
 * Layout resource ids map to local codes 1 to 5 in viewTypeIds. getDataBinder checks the root
 * view's tag against the one tag expected for that layout before it builds the binding.
 * getLayoutId and convertBrIdToString answer the reverse lookups from the two holder tables, and
 * collectDependencies lists the mappers of twelve other modules.
 */
package com.aldelix.lib.choose;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.databinding.AgentFragmentBindingImpl;
import com.aldelix.lib.choose.databinding.AgentHaItemBindingImpl;
import com.aldelix.lib.choose.databinding.DealItemBindingImpl;
import com.aldelix.lib.choose.databinding.HouseItemBindingImpl;
import com.aldelix.lib.choose.databinding.SwipeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 5 matches the five layouts. Any layout id not put here reads back as 0, the
   * SparseIntArray default, which both getDataBinder methods treat as not belonging to this
   * module.
   */
  private static final SparseIntArray viewTypeIds = new SparseIntArray(5);
  
  static  {
    viewTypeIds.put(R.layout.agentspace_sub_fragment, 1);
    viewTypeIds.put(R.layout.agentspace_sub_fragment_swipe, 2);
    viewTypeIds.put(R.layout.item_agentsapce_house, 3);
    viewTypeIds.put(R.layout.item_agentspace_agent, 4);
    viewTypeIds.put(R.layout.item_agentspace_ha, 5);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixrelia.lib.sdk.DataBinderMapperImpl());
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
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not in BrIdMap, and that null is returned as is; for
    // example 4 gives "ha" and 10 gives null.
    String tmpVal = BrIdMap.brNames.get(id);
    return tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    // A layout id not in viewTypeIds yields 0, which skips the block and ends in the null return,
    // so only this module's layouts get a binding here.
    int localizedLayoutId = viewTypeIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout is known to belong here, a missing tag is an error rather than a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0". For item_agentspace_ha the local code is
      // 5: a view tagged "layout/item_agentspace_ha_0" gets an AgentHaItemBindingImpl, and any
      // other tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/agentspace_sub_fragment_0".equals(tag)) {
            return new AgentFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for agentspace_sub_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/agentspace_sub_fragment_swipe_0".equals(tag)) {
            return new SwipeListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for agentspace_sub_fragment_swipe is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_agentsapce_house_0".equals(tag)) {
            return new HouseItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_agentsapce_house is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_agentspace_agent_0".equals(tag)) {
            return new DealItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_agentspace_agent is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_agentspace_ha_0".equals(tag)) {
            return new AgentHaItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_agentspace_ha is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; a known tag gives its layout resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and the method returns null for every input.
    int localizedLayoutId = viewTypeIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  /**
   * Holder class whose map is filled when the class is first used, holding the reverse of the tags
   * that getDataBinder checks.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);
    
    static  {
      layoutTags.put("layout/agentspace_sub_fragment_0", com.aldelix.lib.choose.R.layout.agentspace_sub_fragment);
      layoutTags.put("layout/agentspace_sub_fragment_swipe_0", com.aldelix.lib.choose.R.layout.agentspace_sub_fragment_swipe);
      layoutTags.put("layout/item_agentsapce_house_0", com.aldelix.lib.choose.R.layout.item_agentsapce_house);
      layoutTags.put("layout/item_agentspace_agent_0", com.aldelix.lib.choose.R.layout.item_agentspace_agent);
      layoutTags.put("layout/item_agentspace_ha_0", com.aldelix.lib.choose.R.layout.item_agentspace_ha);
    }
  }
  
  /**
   * Holder class filled on first use. Index 0 is "_all", and 1 to 9 are the property names in
   * alphabetical order.
   */
  private static class BrIdMap {
    static final SparseArray<String> brNames = new SparseArray<String>(10);
    
    static  {
      brNames.put(0, "_all");
      brNames.put(1, "address");
      brNames.put(2, "agent");
      brNames.put(3, "clickHandler");
      brNames.put(4, "ha");
      brNames.put(5, "house");
      brNames.put(6, "houseDescribe");
      brNames.put(7, "isRecommendVisible");
      brNames.put(8, "isSale");
      brNames.put(9, "viewModel");
    }
  }
}
