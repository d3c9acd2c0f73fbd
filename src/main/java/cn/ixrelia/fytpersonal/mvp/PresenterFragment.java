/*
 * Base fragment giving subclasses a loading presenter tied to the host activity. getPresenter
 * creates it lazily, and onAttach calls it so one exists once the fragment is attached. onCreate
 * then replaces it with a new instance when the activity is available.
 */
package cn.ixrelia.fytpersonal.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lib.app.AppApplication;

public class PresenterFragment extends Fragment {

    private ActivityPresenter presenter = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is set once super.onAttach returns, so the presenter built here gets the
        // host activity.
        getPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the presenter created during onAttach with a new one for the same activity.
        if(null!=getActivity()){
            presenter = new ActivityPresenter(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppApplication appApplication = AppApplication.instance;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public Activity getHostActivity(){
        return this.getActivity();
    }

    public ActivityPresenter getPresenter() {
        // Called before attachment, getActivity is null. The presenter is then built with null and
        // stays cached, because only a null field triggers creation.
        if (presenter == null) {
            FragmentActivity activity = getActivity();
            presenter = new ActivityPresenter(activity);
        }
        return presenter;
    }

    public void hideLoading(){
        getPresenter().hideLoading();
    }

    public void showLoading(){
        getPresenter().showLoading();
    }

}
