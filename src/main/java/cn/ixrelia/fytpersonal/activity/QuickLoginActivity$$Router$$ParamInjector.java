package cn.ixrelia.fytpersonal.activity;

public class QuickLoginActivity$$Router$$ParamInjector implements com.chenenyu.router.template.ParamInjector {
    @Override
    public void inject(Object target) {
        QuickLoginActivity realTarget = (QuickLoginActivity) target;
        // Keeps the current phoneNumber when the extra is absent, or when there are no extras.
        if (realTarget.getIntent().getExtras() == null) {
            return;
        }
        realTarget.phoneNumber = realTarget.getIntent().getExtras().getString("phoneNumber", realTarget.phoneNumber);
    }
}
