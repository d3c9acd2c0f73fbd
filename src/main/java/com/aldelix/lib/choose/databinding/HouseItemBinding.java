/*
 * Abstract binding for one house list item that exposes its photo, recommend badge and six text
 * views, and declares setters for the AgentHouse shown and the AgentHouseClickHandler for taps;
 * HouseItemBindingImpl maps the views and implements the setters.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.adapter.AgentHouseAdapter.AgentHouseClickHandler;
import com.ixlezo.entity.AgentHouse;

public abstract class HouseItemBinding extends ViewDataBinding {
  public final ImageView photo;
  public final ImageView recommendBadge;
  public final TextView addressText;
  public final TextView unitPriceText;
  public final TextView descriptionText;
  public final TextView headlineText;
  public final TextView totalPriceText;
  public final TextView totalPriceUnitText;
  /**
   * Held for the subclass, which reads both when binding and when a tap arrives.
   */
  protected AgentHouse mHouse;
  protected AgentHouseClickHandler mAdapter;
  /**
   * Views arrive in this fixed order from HouseItemBindingImpl, which casts each one from its
   * mapped slot; all eight are stored.
   */
  protected HouseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photo, ImageView recommendBadge, TextView addressText, TextView unitPriceText,
      TextView descriptionText, TextView headlineText, TextView totalPriceText,
      TextView totalPriceUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.recommendBadge = recommendBadge;
    this.addressText = addressText;
    this.unitPriceText = unitPriceText;
    this.descriptionText = descriptionText;
    this.headlineText = headlineText;
    this.totalPriceText = totalPriceText;
    this.totalPriceUnitText = totalPriceUnitText;
  }

  public abstract void setHouse(AgentHouse house);

  public abstract void setAdapter(AgentHouseClickHandler adapter);
}
