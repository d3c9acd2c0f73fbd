package com.aldelix.lib.choose;

/**
 * Ids of the data-binding variables and bindable properties of this module's bindings. 0 is
 * the id that stands for all properties at once.
 */
public class BindingIds {
  public static final int _all = 0;
  /**
   * A change reported with id 0 means every property changed; onChangeAgentHa treats it so.
   */
  public static final int all = _all;
  /**
   * These ids are compared with the fieldId a binding receives, so each value must stay as it is.
   */
  public static final int adapter = 1;
  public static final int address = 2;
  public static final int agentHa = 3;
  public static final int dealInfo = 4;
  public static final int house = 5;
  public static final int houseDescribe = 6;
  public static final int isRecommendVisible = 7;
  public static final int viewModel = 8;
}
