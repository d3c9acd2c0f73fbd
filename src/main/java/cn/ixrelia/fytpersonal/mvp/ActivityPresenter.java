package cn.ixrelia.fytpersonal.mvp;

import android.app.Activity;

import com.lib.helper.DialogHelper;

/**
 * Screen-level helper of an activity (and of the fragments it hosts): colours the status bar and
 * shows or hides the loading dialog. The dialog helper is made on first use, so the presenter can
 * be built before the activity is created or a fragment attached.
 */
public class ActivityPresenter {

    private final Activity activity;
    private DialogHelper dialogHelper;

    public ActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    private DialogHelper getDialogHelper() {
        // Made once and reused, so showLoading and hideLoading act on the same helper's dialog.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(activity);
        }
        return dialogHelper;
    }

    /** Colours the status bar of the activity with the colour resource. */
    public void init(Activity activity, int colorRes) {
        // Uses the activity passed in, which need not be the one the helper was made with.
        getDialogHelper().setStatusBarColorRes(activity, colorRes);
    }

    public void showLoading() {
        getDialogHelper().showLoading();
    }

    public void hideLoading() {
        getDialogHelper().dismissLoading();
    }
}
