package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;

import com.ixlezo.entity.BasicInfo;

import com.chenenyu.router.template.ParamInjector;

public class BuyDataActivity$$Router$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        BuyDataActivity activity = (BuyDataActivity)target;
        Bundle bundle = activity.getIntent().getExtras();
        // getExtras() is used without a null check, so the intent must carry extras. A missing
        // "isCity" keeps the field's current default of true.
        activity.injectedInfo = (BasicInfo) bundle.getSerializable("info");
        activity.cityExtra = bundle.getBoolean("isCity", activity.cityExtra);
    }
}
