/*
 * Single-method interface that accepts an RxJava Observer for items of type T.
 */
package com.uber.autodispose;

public interface ObservableSubscribeProxy<T> {

    void subscribe(io.reactivex.Observer<? super T> s);
}
