/*
 * Declares the single callback a view offers, which receives a message text.
 */
package cn.ixrelia.fytpersonal.mvp;

public interface BaseView {

    void showMessage(String msg);
}
