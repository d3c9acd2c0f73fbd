package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;

import com.ixlezo.entity.BasicInfo;

import com.chenenyu.router.template.ParamInjector;

public class BuyDataActivity$$Router$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        BuyDataActivity activity = (BuyDataActivity)target;
        Bundle bundle = activity.getIntent().getExtras();
        // Without extras the fields keep their defaults. A missing "isCity" keeps the field's
        // current default of true.
        if (bundle == null) {
            return;
        }
        activity.injectedInfo = (BasicInfo) bundle.getSerializable("info");
        activity.cityExtra = bundle.getBoolean("isCity", activity.cityExtra);
    }
}
