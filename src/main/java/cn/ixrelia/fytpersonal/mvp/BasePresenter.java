/*
 * Keeps the attached view only through a WeakReference, so the presenter does not keep it alive.
 * getView returns null after detachView or once the view has been collected, and isViewAttached
 * checks both cases.
 */
package cn.ixrelia.fytpersonal.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {

    private Reference<T> viewRef = null;

    public void attachView(T view){
        // Attaching again replaces the earlier reference.
        viewRef = new WeakReference<>(view);
    }

    public void detachView(){
        if(viewRef!=null){
            viewRef.clear();
            viewRef = null;
        }
    }

    protected T getView(){
        if(viewRef!=null){
            return viewRef.get();
        }
        return null;
    }

    public boolean isViewAttached(){
        return viewRef!=null && viewRef.get()!=null;
    }


}
