/*
 * Adds an MVP presenter to BaseActivity. createPresenter runs after super.onCreate, so after
 * initLayout, and a non-null presenter gets this activity as its view. onDestroy detaches it, and
 * a null presenter is simply skipped.
 */
package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;

import cn.ixrelia.fytpersonal.mvp.BasePresenter;

import com.umeng.analytics.MobclickAgent;

public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    private T presenter3 = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter3 = createPresenter();
        if(presenter3 !=null){
            // The cast is unchecked, so nothing here verifies that this activity implements V.
            presenter3.attachView((V) this);
        }
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter3 != null) {
            presenter3.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
