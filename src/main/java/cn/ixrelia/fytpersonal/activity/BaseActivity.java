/*
 * Base activity that gives subclasses a shared loading presenter, title-bar setup, hide/show
 * fragment switching and analytics pause/resume calls. onCreate calls the subclass's initLayout
 * first and then passes getLayoutId to presenter.init. A subclass should therefore set its content
 * view inside initLayout.
 */
package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.mvp.ActivityPresenter;

import com.lib.activity.BasicActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends BasicActivity {

    /**
     * Created together with the activity. showLoading, hideLoading and onDestroy all use this one
     * instance.
     */
    protected ActivityPresenter presenter = new ActivityPresenter(this);

    public ActivityPresenter getPresenter() {
        return presenter;
    }

    public void hideLoading(){
        getPresenter().hideLoading();
    }

    public void setTitleResId(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * The current layout must contain titleText and topBackLayout; findViewById returns null
     * otherwise, and the calls here then throw. Tapping topBackLayout finishes the activity.
     */
    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.titleText)).setText(text);

        findViewById(R.id.topBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showLoading(){
        getPresenter().showLoading();
    }

    /**
     * 切换fragment
     *
     * @param mFragment        当前fragment
     * @param afterFragment    切换需要的fragment
     * @param fragmentManager  管理类
     * @param layoutResourceID 放置fragment的viewgroup
     */
    public void switchFragment(Fragment mFragment, Fragment afterFragment, FragmentManager fragmentManager, int layoutResourceID) {
        // Passing the same fragment twice does nothing. A null afterFragment returns after the
        // transaction is begun but before anything is committed.
        if (mFragment != afterFragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (afterFragment == null) {
                return;
            }

            // A fragment not yet added is added into the container; one already added is only
            // shown. In both cases a non-null current fragment is hidden rather than removed, so
            // it keeps its state.
            if (!afterFragment.isAdded()) {
                if (mFragment != null) {
                    fragmentTransaction.hide(mFragment);
                    fragmentTransaction.add(layoutResourceID, afterFragment);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(layoutResourceID, afterFragment);
                    fragmentTransaction.commit();
                }

            } else {
                if (mFragment != null) {
                    fragmentTransaction.hide(mFragment);
                    fragmentTransaction.show(afterFragment);
                    fragmentTransaction.commit();
                } else {
                   fragmentTransaction.show(afterFragment);
                   fragmentTransaction.commit();
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initLayout runs before presenter.init, so the subclass's content view already exists
        // when the presenter is set up.
        initLayout();

        getPresenter().init(this, getLayoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides any loading indicator still showing when the activity goes away.
        presenter.hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called as a pair around each visible period for
        // Umeng session statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public abstract void initLayout();

    /**
     * The default passes a color resource id to presenter.init; subclasses may override it.
     */
    public int getLayoutId(){
        return R.color.colorPrimary;
    }
}
