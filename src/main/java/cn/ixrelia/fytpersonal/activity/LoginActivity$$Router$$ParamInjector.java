package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;

public class LoginActivity$$Router$$ParamInjector implements com.chenenyu.router.template.ParamInjector {
    @Override
    public void inject(Object target) {
        LoginActivity realTarget = (LoginActivity) target;
        Bundle bundle = realTarget.getIntent().getExtras();
        // Each field keeps its current value when the extra is absent, or when there are no extras.
        if (bundle == null) {
            return;
        }
        realTarget.isStartup = bundle.getBoolean("isLogout", realTarget.isStartup);
        realTarget.pendingFrom = bundle.getString("fromPage", realTarget.pendingFrom);
        realTarget.hideRegisterEntry = bundle.getBoolean("isDialogStyle", realTarget.hideRegisterEntry);
    }
}
