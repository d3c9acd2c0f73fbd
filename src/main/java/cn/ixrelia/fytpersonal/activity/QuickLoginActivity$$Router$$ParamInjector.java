package cn.ixrelia.fytpersonal.activity;

public class QuickLoginActivity$$Router$$ParamInjector implements com.chenenyu.router.template.ParamInjector {
    @Override
    public void inject(Object target) {
        QuickLoginActivity realTarget = (QuickLoginActivity) target;
        // Keeps the current phoneNumber when the extra is absent; a null extras bundle is not
        // handled.
        realTarget.phoneNumber = realTarget.getIntent().getExtras().getString("phoneNumber", realTarget.phoneNumber);
    }
}
