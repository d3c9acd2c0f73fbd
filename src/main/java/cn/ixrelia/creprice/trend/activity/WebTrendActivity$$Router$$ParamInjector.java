package cn.ixrelia.creprice.trend.activity;

import android.os.Bundle;

import com.ixlezo.entity.BasicInfo;

import com.chenenyu.router.template.ParamInjector;

public class WebTrendActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object o) {
    WebTrendActivity target = (WebTrendActivity) o;
    Bundle extras = target.getIntent().getExtras();
    // getExtras() returns null for an intent with no extras, and then routerInfo stays null, as
    // it does for a missing "info" key.
    if (extras == null) {
      return;
    }
    target.routerInfo = (BasicInfo) extras.getSerializable("info");
  }
}
