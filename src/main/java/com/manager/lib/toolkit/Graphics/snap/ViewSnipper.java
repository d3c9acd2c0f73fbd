/*
 * Captures an Android View into an RGB_565 bitmap and can save it as a JPEG file. The static
 * helpers work synchronously. A capture call draws the bitmap on the calling thread, sets status
 * to Running, posts a start message and hands the bitmap to a SaveThread. The SaveThread writes
 * the file when a path is set, then moves status to Success or Failed and posts message 1 or 2.
 * The Handler turns these messages into listener callbacks. capture, cancel and the thread share
 * the status, bitmap, path, exception and current-thread fields, and cancel makes a running thread
 * drop its result.
 */
package com.manager.lib.toolkit.Graphics.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.snap.ViewCapturer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Android 视图截屏器
 */
public final class ViewSnipper {

    /**
     * 截屏事件监听接口
     */
    public interface CaptureEventListener {

        /**
         * 截屏失败
         */
        void onCaptureFailed(View view, Exception error);

        /**
         * 截屏成功
         *
         * @param savedPath 如果没有设置保存路径则为null
         */
        void onCaptured(View view, Bitmap bmp, String savedPath);

        /**
         * 截屏开始
         */
        void onCaptureStart(View view);
    }

    public enum EStatus {
        /**
         * 截屏进行中
         */
        Running,
        /**
         * 截屏失败
         */
        Failed,
        /**
         * 截屏成功
         */
        Success,
        /**
         * 未进行截屏
         */
        NotRun
    }

    /**
     * The save thread of the latest capture; a SaveThread that no longer finds itself here treats
     * its work as superseded and neither reports nor keeps its bitmap.
     */
    private SaveThread captureThread = null;
    private String savedPath = null;

    /**
     * Bitmap of the latest capture, returned by getCapturedBmp; it is recycled when the next
     * capture starts or on cancel, so callers must not keep using it after those calls.
     */
    private Bitmap bmp = null;
    private View view = null;
    /**
     * capture sets it to Running, SaveThread moves it to Success or Failed, and cancel resets it
     * to NotRun; while it is Running, both capture overloads refuse a new request.
     */
    private EStatus status = EStatus.NotRun;
    private Exception exception = null;
    private CaptureEventListener captureListener = null;
    /**
     * Each message names its event (0 start, 1 success, 2 failure); status is checked when it is
     * handled on the handler's thread.
     */
    private Handler captureHandler = new Handler() {

        // Runs on the looper of the thread that constructed this object, since the Handler is
        // created without a looper argument; a message whose status no longer matches, for example
        // after cancel reset it to NotRun, is dropped.
        public void handleMessage(Message msg) {
            if (captureListener == null) return;

            if (msg.what == 0 && status != EStatus.NotRun)
                captureListener.onCaptureStart(view);
            else if (msg.what == 1 && status == EStatus.Success)
                captureListener.onCaptured(view, bmp, savedPath);
            else if (msg.what == 2 && status == EStatus.Failed)
                captureListener.onCaptureFailed(view, exception);
        }
    };

    /**
     * 将视图转为像素值
     */
    public static int[] captureToData(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // The array holds twice width*height ints; getPixels fills only the first width*height,
        // row by row with a stride of width, and the rest stay 0.
        int[] pixAll = new int[width * height * 2];
        Bitmap bmp = captureToBmp(view);
        bmp.getPixels(pixAll, 0, width, 0, 0, width, height);
        bmp.recycle();
        return pixAll;
    }

    /**
     * 将视图转为位图
     */
    public static Bitmap captureToBmp(View view) {
        // Draws the view at its current laid-out size into an RGB_565 bitmap, which has no alpha;
        // a view with zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmapOfViewWiget = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmapOfViewWiget));
        return bitmapOfViewWiget;
    }

    /**
     * 将视图截图为文件
     */
    public static File captureToFile(View view, String savedPath) throws Exception {
        // The bitmap is written as a JPEG at quality 100 into the file returned by
        // GeneralToolkit.createFile, then recycled, so only the file remains.
        Bitmap bmp = captureToBmp(view);
        File file1 = GeneralToolkit.createFile(savedPath, false, true);
        FileOutputStream out = new FileOutputStream(file1);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception ex) {
            throw ex;
        }
        GeneralToolkit.closeOutputStream(out);
        bmp.recycle();
        return file1;
    }

    public void setCaptureListener(CaptureEventListener captureListener) {
        this.captureListener = captureListener;
    }

    /**
     * 截屏
     *
     * @param savedPath       保存路径，如果为null则不保存
     * @return 是否成功载入截屏器
     */
    public synchronized boolean capture(View view, CaptureEventListener captureListener, String savedPath) {
        // Returns false without touching state for a null view, a null listener or a capture still
        // Running; otherwise drawing happens here on the calling thread and only saving runs on
        // SaveThread.
        if (view == null) return false;
        if (captureListener == null) return false;
        if (this.status == EStatus.Running) return false;//正在进行截屏

        status = EStatus.Running;
        this.view = view;
        exception = null;
        this.savedPath = savedPath;

        if (this.bmp != null) {
            if (!bmp.isRecycled())
                bmp.recycle();
            bmp = null;
        }

        try {
            bmp = captureToBmp(view);
        } catch (RuntimeException ex) {
            status = EStatus.Failed;
            exception = ex;
            throw ex;
        }
        this.status = EStatus.Running;
        this.captureListener = captureListener;

        // This message fires onCaptureStart, unless the capture was cancelled before it is
        // handled.
        this.captureHandler.sendEmptyMessage(0);

        captureThread = new SaveThread();
        // The thread holds the same Bitmap object as the bmp field, so recycling it in cancel or
        // in the next capture affects the thread too.
        captureThread.start(bmp, savedPath);

        return true;
    }

    /**
     * 截屏
     */
    public synchronized boolean capture(ViewCapturer viewCapture, CaptureEventListener captureListener, String savedPath, Context context) {
        // Unlike the View overload, the bitmap comes from viewCapture.capture() and the view field
        // is not set, so callbacks receive whatever view an earlier capture left.
        if (captureListener == null) return false;
        if (this.status == EStatus.Running) return false;//正在进行截屏

        status = EStatus.Running;
        this.exception = null;
        this.savedPath = savedPath;

        if (this.bmp != null && !bmp.isRecycled())
            bmp.recycle();

        bmp = viewCapture.capture();
        this.status = EStatus.Running;
        this.captureListener = captureListener;

        this.captureHandler.sendEmptyMessage(0);

        captureThread = new SaveThread();
        captureThread.start(bmp, savedPath);
        return true;
    }

    /**
     * 停止截屏
     */
    public synchronized void cancel() {
        // Clearing isRunning and captureThread makes a SaveThread still working skip its report.
        if (this.captureThread != null) {
            captureThread.isRunning = false;
            captureThread = null;
        }

        // Clearing savedPath before the thread writes skips saving, because SaveThread reads this
        // outer field, not its own savePath.
        this.savedPath = null;

        if (this.bmp != null) {
            if (!bmp.isRecycled())
                bmp.recycle();
            bmp = null;
        }

        status = EStatus.NotRun;
    }

    /**
     * 获得当前截屏状态
     */
    public EStatus getCaptureStatus() {
        return status;
    }

    /**
     * 获得已截屏的位图数据
     */
    public Bitmap getCapturedBmp() {
        return bmp;
    }

    /**
     * 获得已保存的路径
     */
    public String getSavedPath() {
        return savedPath;
    }

    /**
     * 获取截屏失败异常
     */
    public Exception getException() {
        return exception;
    }

    @Override
    protected void finalize() throws Throwable {
        cancel();
        this.exception = null;
        super.finalize();
    }

    /**
     * 保存线程
     */
    class SaveThread extends Thread {
        /**
         * Set by start and cleared only by cancel; start does nothing while it is set, and run
         * returns at once when it is not.
         */
        boolean isRunning = false;
        String savePath = null;
        Bitmap bmp = null;

        public void start(Bitmap bmp, String savePath) {
            if (this.isRunning) return;
            this.isRunning = true;
            this.bmp = bmp;
            this.savePath = savePath;
            super.start();
        }

        public void run() {
            if (!this.isRunning) {
                if (captureThread == this)
                    captureThread = null;
                return;
            }
            try {
                // An existing file at the path is deleted and recreated before the JPEG is
                // written.
                if (savedPath != null) {
                    File f = new File(savedPath);
                    if (f.exists()) f.delete();
                    f.createNewFile();

                    FileOutputStream out = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                }

                // If the thread was cancelled or replaced, the status is no longer Running, or no
                // listener is set, then no one will receive this bitmap, so it is recycled here.
                if (!this.isRunning || captureThread != this ||
                        status != EStatus.Running || captureListener == null) {
                    bmp.recycle();
                    bmp = null;
                } else {
                    // The start message was already sent by capture(); only success is sent here.
                    status = EStatus.Success;
                    captureHandler.sendEmptyMessage(1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                // Any save error recycles the bitmap; Failed and message 2 are set only when this
                // thread is still the current, running one.
                if (bmp != null && !bmp.isRecycled())
                    bmp.recycle();
                bmp = null;

                if (this.isRunning && captureThread == this &&
                        status == EStatus.Running && captureListener != null) {
                    status = EStatus.Failed;
                    exception = ex;
                    captureHandler.sendEmptyMessage(2);
                }
            }
            // Clears the field only if no newer thread has replaced this one.
            synchronized (ViewSnipper.this) {
                if (captureThread == this)
                    captureThread = null;
            }
        }
    }//class SaveThread
}
