/*
 * Abstract binding for an item layout bound to an AgentHa record and an AgentHaClickHandler,
 * giving callers direct access to ten of its views: an avatar, a badge and eight text fields. Both
 * setters are left to a subclass, which passes the views it finds in the layout to the
 * constructor.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.adapter.AgentHaAdapter.AgentHaClickHandler;
import com.ixlezo.entity.AgentHa;

public abstract class AgentHaItemBinding extends ViewDataBinding {
  public final ImageView avatar;
  public final ImageView badge;
  public final TextView nameText;
  public final TextView phoneText;
  public final TextView areaText;
  public final TextView priceText;
  public final TextView typeText;
  public final TextView statusText;
  public final TextView dateText;
  public final TextView countText;
  protected AgentHa mAgentHa;
  protected AgentHaClickHandler mAdapter;
  /**
   * Of the twenty-one views taken, only the ten exposed ones are stored; the three RelativeLayouts
   * and the numbered TextViews are not kept in fields here.
   */
  protected AgentHaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView badge, RelativeLayout callLayout, RelativeLayout layoutHa,
      RelativeLayout messageLayout, TextView nameText, TextView phoneText, TextView areaText,
      TextView textView3, TextView priceText, TextView typeText, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView statusText, TextView dateText, TextView textView14,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.areaText = areaText;
    this.priceText = priceText;
    this.typeText = typeText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
  }

  public abstract void setAgentHa(AgentHa agentHa);

  public abstract void setAdapter(AgentHaClickHandler adapter);
}
