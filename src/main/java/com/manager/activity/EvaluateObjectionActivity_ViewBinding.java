/*
 * Binds the buttons, text fields and click handlers of an EvaluateObjectionActivity layout to its
 * target activity, and undoes that binding in unbind. The constructor looks up each required view
 * under the given root view, stores the buttons and text fields on the target, and keeps its own
 * reference to each clickable view so that unbind can detach the listeners. Binding happens once
 * in the constructor; unbind may run once afterwards, and a second call throws because target is
 * already null.
 */
package com.manager.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.manager.R;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it.
 */
public class EvaluateObjectionActivity_ViewBinding<T extends EvaluateObjectionActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value is what marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the click listener; the other four click-view fields below
   * serve the same purpose.
   */
  private View pianGaoClickView;

  private View pianDiClickView;

  private View qiTaClickView;

  private View ivBackClickView;

  private View submitClickView;

  @UiThread
  public EvaluateObjectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, Butter Knife throws with the quoted description, so
    // a layout change fails at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.btnpiangao, "field 'btnpiangao' and method 'paingaoClick'");
    target.btnpiangao = Utils.castView(view, R.id.btnpiangao, "field 'btnpiangao'", Button.class);
    pianGaoClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls paingaoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paingaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpiandi, "field 'btnpiandi' and method 'paindiClick'");
    target.btnpiandi = Utils.castView(view, R.id.btnpiandi, "field 'btnpiandi'", Button.class);
    pianDiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paindiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnqita, "field 'btnqita' and method 'qitaiClick'");
    target.btnqita = Utils.castView(view, R.id.btnqita, "field 'btnqita'", Button.class);
    qiTaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qitaiClick();
      }
    });
    // These three views get no click handler, so they are only stored on the target and no
    // listener field is kept for them.
    target.etprice = Utils.findRequiredViewAsType(source, R.id.etprice, "field 'etprice'", EditText.class);
    target.etyijian = Utils.findRequiredViewAsType(source, R.id.etyijian, "field 'etyijian'", EditText.class);
    target.tv_wanyuan_title = Utils.findRequiredViewAsType(source, R.id.tv_wanyuan_title, "field 'tv_wanyuan_title'", TextView.class);
    // The back view is bound only to a method, so nothing is stored on the target for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsubmit, "method 'submit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnpiangao = null;
    target.btnpiandi = null;
    target.btnqita = null;
    target.etprice = null;
    target.etyijian = null;
    target.tv_wanyuan_title = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the target activity.
    pianGaoClickView.setOnClickListener(null);
    pianGaoClickView = null;
    pianDiClickView.setOnClickListener(null);
    pianDiClickView = null;
    qiTaClickView.setOnClickListener(null);
    qiTaClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
