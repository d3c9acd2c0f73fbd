/*
 * Binds the fragment's map view, list, button and container fields from an inflated root view, and
 * routes the button's debounced clicks to the target's locationClick. unbind clears those fields
 * and removes the click listener. The constructor must run once on the UI thread with the root
 * view. unbind may then be called only once, because the second call finds the target already
 * cleared and throws.
 */
package com.aldelix.lib.choose.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.aldelix.lib.choose.R;

public class SurroundingFragment_ViewBinding<T extends SurroundingFragment> implements Unbinder {
  protected T target;

  private View navigateBtnView;

  @UiThread
  public SurroundingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.listview_menu = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'listview_menu'", ListView.class);
    View view;
    // The button view is looked up once and kept in navigateBtnView so that unbind can detach its
    // click listener later.
    view = Utils.findRequiredView(source, R.id.navigateBtn, "field 'navigateBtn' and method 'locationClick'");
    target.navigateBtn = Utils.castView(view, R.id.navigateBtn, "field 'navigateBtn'", Button.class);
    navigateBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so locationClick is not run several times
    // for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.locationClick();
      }
    });
    target.kindListParent = Utils.findRequiredViewAsType(source, R.id.kindListParent, "field 'kindListParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mapView = null;
    target.listview_menu = null;
    target.navigateBtn = null;
    target.kindListParent = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the fragment reachable.
    navigateBtnView.setOnClickListener(null);
    navigateBtnView = null;

    this.target = null;
  }
}
