/*
 * Abstract binding for one deal row that shows an agent's avatar, nickname and two certification
 * icons, with abstract setters for the AgentDealInfo shown and the AgentCallHandler that receives
 * taps; DealItemBindingImpl implements both.
 */
package com.aldelix.lib.choose.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldelix.lib.choose.adapter.AgentDealAdapter.AgentCallHandler;
import com.ixlezo.entity.AgentDealInfo;

public abstract class DealItemBinding extends ViewDataBinding {
  public final ImageView avatar;
  public final ImageView certifiedIcon;
  public final ImageView phoneCertifiedIcon;
  public final TextView nicknameText;
  protected AgentDealInfo mDealInfo;
  protected AgentCallHandler mAdapter;
  /**
   * The call icon is taken but not stored, so it is reachable only through the layout itself.
   */
  protected DealItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView callIcon, ImageView certifiedIcon, ImageView phoneCertifiedIcon,
      TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.certifiedIcon = certifiedIcon;
    this.phoneCertifiedIcon = phoneCertifiedIcon;
    this.nicknameText = nicknameText;
  }

  public abstract void setDealInfo(AgentDealInfo dealInfo);

  public abstract void setAdapter(AgentCallHandler adapter);
}
