/*
 * Butter Knife binding for AgentSubListActivity: the constructor requires the tv_title view and
 * sends ll_back clicks to back() through a debouncing listener, and unbind clears the title field
 * and drops the target.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldelix.lib.choose.R;

public class AgentSubListActivity_ViewBinding implements Unbinder {
  private AgentSubListActivity target;

  public AgentSubListActivity_ViewBinding(final AgentSubListActivity target, View view) {
    this.target = target;
    target.tv_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    butterknife.internal.Utils.findRequiredView(view, R.id.ll_back, "method 'back'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    target.tv_title = null;
    target = null;
  }
}
