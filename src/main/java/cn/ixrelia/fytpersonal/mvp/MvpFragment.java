/*
 * PresenterFragment with an MVP presenter. It is created in onCreate with this fragment attached
 * as its view, and detached in onDestroy.
 */
package cn.ixrelia.fytpersonal.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class MvpFragment<V, P extends BasePresenter<V>> extends PresenterFragment {

    private P presenter2 = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter2 = createPresenter();
        // Unlike MVPBaseActivity there is no null check, so a null from createPresenter throws
        // NullPointerException here.
        presenter2.attachView((V) this);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter2.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
