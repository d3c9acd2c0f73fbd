package cn.ixrelia.creprice.trend.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixlezo.entity.BasicInfo;

import com.chenenyu.router.template.ParamInjector;

public class SecondhandActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object o) {
    SecondhandActivity target = (SecondhandActivity) o;
    Intent intent = target.getIntent();
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    // The field's current value is the default when the extra is missing; getExtras() returns null
    // for an intent with no extras, and then the defaults are kept.
    target.formRouter = extras.getBoolean("formRouter", target.formRouter);
    target.routerBasicInfo = (BasicInfo) extras.getSerializable("basicInfoRouter");
  }
}
