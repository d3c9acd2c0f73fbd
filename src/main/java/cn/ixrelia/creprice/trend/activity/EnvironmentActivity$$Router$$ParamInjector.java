/*
 * Copies the "around_item" and "haInfo" serializable extras from the launching intent into an
 * EnvironmentActivity's fields. When the intent carries no extras bundle, both fields are left
 * untouched.
 */
package cn.ixrelia.creprice.trend.activity;

import android.os.Bundle;

import com.ixlezo.entity.AroundSummaryItem;
import cn.ixrelia.creprice.basic.entity.HaInfo;

public class EnvironmentActivity$$Router$$ParamInjector implements com.chenenyu.router.template.ParamInjector {
    @Override
    public void inject(Object target) {
        EnvironmentActivity t = (EnvironmentActivity) target;
        Bundle extras = t.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        t.aroundItem = (AroundSummaryItem) extras.getSerializable("around_item");
        t.haInfo = (HaInfo) extras.getSerializable("haInfo");
    }
}
