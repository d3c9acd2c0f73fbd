package cn.ixrelia.creprice.basic.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.ixrelia.creprice.basic.activity.BasicActivity;

/**
 * Base of the trend-era fragments: keeps the host activity as context and a "please wait" dialog
 * of its own, and receives the clicks of the views a subclass registers.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected FragmentActivity context;
    protected BasicActivity.LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host activity is known from onAttach on, and is null before it.
        context = getActivity();
        // The dialog is bound to the host activity, so a new one is made on each attach.
        loadingDialog = new BasicActivity.LoadingDialog(context);
    }

    @Override
    public void onDestroy() {
        // Null when the fragment was never attached.
        if (loadingDialog != null) {
            // Closed so the dialog does not stay on screen after the fragment is gone.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
