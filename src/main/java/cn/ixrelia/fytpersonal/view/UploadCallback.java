/*
 * Reports completion of an operation as a flag, or its failure as a message.
 */
package cn.ixrelia.fytpersonal.view;

public interface UploadCallback {

    void onCompleted(boolean completed);

    void onError(String msg);
}
