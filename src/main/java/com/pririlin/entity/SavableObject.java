/*
 * Base class for objects persisted through the subclass hooks onLoad and onSave; it adds status
 * tracking, listener notices and a shared flag that keeps saves from overlapping. save and load
 * run the hook on the caller's thread, while loadAsync and saveAsync run it on a new thread. Every
 * path except saveNow sets the status first and tells listeners when it starts and when it ends.
 * status starts null, and while it is Saving or Loadding, calls to save, load and loadAsync return
 * false. A failure in save, load or loadAsync stores its exception for getException until the next
 * resetStatus.
 */
package com.pririlin.entity;

import java.util.Vector;

/**
 * Coordinates load and save through status, a busy-wait flag syncLock and listener notices.
 * syncLock is volatile, and the wait loops check and set it atomically through acquireLock.
 */
public abstract class SavableObject {
    /**
     * save the entity
     */
    public final boolean save() {
        // Returns false without doing anything while another save or load is marked as running.
        // Past these checks, resetStatus clears the previous status and exception.
        if (this.status == EStatus.Loadding) {
            return false;
        }
        if (this.status == EStatus.Saving) {
            return false;
        }
        this.resetStatus();

        try {
            // Polls every 300 ms until acquireLock takes the flag, so a save waits here while
            // saveNow, saveAsync or a background load holds it.
            while (!this.acquireLock()) {
                try {
                    Thread.sleep(300);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            this.syncLock = true;
            this.status = EStatus.Saving;
            this.sendNotice(true);
            this.onSave();
            this.syncLock = false;
            this.status = EStatus.Saved;
            this.sendNotice(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.exception = ex;
            this.syncLock = false;
            this.status = EStatus.SaveFailed;
            this.sendNotice(false);
        }

        // Returns true even when onSave failed; callers must check getActionStatus for SaveFailed
        // and getException for the cause.
        return true;
    }

    /**
     * fill the result to current object
     */
    public final boolean load() {
        if (this.status == EStatus.Loadding) {
            return false;
        }
        if (this.status == EStatus.Saving) {
            return false;
        }
        this.resetStatus();

        try {
            // Unlike save, a failure here is rethrown.
            this.syncLock = true;
            this.status = EStatus.Loadding;
            this.sendNotice(true);
            this.onLoad();
            this.syncLock = false;
            this.status = EStatus.Loaded;
            this.sendNotice(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.exception = ex;
            this.syncLock = false;
            this.status = EStatus.LoadFailed;
            this.sendNotice(false);
            // Listeners are told of LoadFailed before the exception reaches the caller.
            throw ex;
        }

        return true;
    }
    /**
     * Returns true once the worker has started; the load's outcome arrives only through listeners
     * and getActionStatus. A failure to start the thread is reported as LoadFailed but still
     * returns true.
     */
    public boolean loadAsync() {
        if (this.status == EStatus.Loadding) {
            return false;
        }
        if (this.status == EStatus.Saving) {
            return false;
        }
        this.resetStatus();

        try {
            this.syncLock = true;

            this.status = EStatus.Loadding;
            this.sendNotice(true);

            // The worker runs onLoad because status was set to Loadding just before. syncLock stays
            // set until the worker finishes the background load.
            this.thread_load = new ExcuteThread();

            this.thread_load.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            this.exception = ex;
            this.syncLock = false;
            this.status = EStatus.LoadFailed;
            this.sendNotice(false);
        }

        return true;
    }
    private volatile boolean syncLock = false;
    private final Object syncGuard = new Object();

    /**
     * Returns true only to the caller that switched the flag from false; that caller owns the flag
     * until it writes false.
     */
    private boolean acquireLock() {
        synchronized (syncGuard) {
            if (syncLock) {
                return false;
            }
            syncLock = true;
            return true;
        }
    }
    /**
     * Runs onSave on the caller's thread once the flag is free, polling every 10 ms. It neither
     * changes status nor notifies listeners, and a failure shows only in the false result, not in
     * getException. Being synchronized, it also lets just one saveNow run at a time.
     */
    public synchronized boolean saveNow() {
        while (!this.acquireLock()) {
            try {
                Thread.sleep(10);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        try {
            this.syncLock = true;
            this.onSave();
        } catch (Exception ex) {
            ex.printStackTrace();
            this.syncLock = false;
            return false;
        }

        this.syncLock = false;
        return true;
    }
    public final boolean saveAsync() {

        // Only a running load blocks this. A call during Saving is accepted, and its thread waits
        // for the earlier save to release the flag.
        if (this.status == EStatus.Loadding) {
            return false;
        }

        // The status check runs in the caller's thread, but the wait for syncLock happens on the
        // new thread, where acquireLock lets only one of two saveAsync calls take the lock.
        Thread thd = new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the catch ends the wait and the save goes on
                    // with the flag set below.
                    while (!acquireLock()) {
                        Thread.sleep(100);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                syncLock = true;

                // The caller has already set Saving and sent the start notice, so this branch
                // normally skips a second start notice.
                if (status != EStatus.Saving) {
                    status = EStatus.Saving;
                    sendNotice(true);
                }

                try {
                    onSave();
                    syncLock = false;
                    status = EStatus.Saved;
                    sendNotice(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    syncLock = false;
                    status = EStatus.SaveFailed;
                    sendNotice(false);
                }
            }
        };

        // Status and the start notice are set in the caller's thread before the thread starts, so
        // a load attempted right after saveAsync returns is rejected.
        if (this.status != EStatus.Saving) {
            this.status = EStatus.Saving;
            this.sendNotice(true);

        }

        thd.start();

        return true;
    }

    public EStatus getActionStatus() {
        return this.status;
    }
    public Exception getException() {
        return this.exception;
    }
    protected String savedPath = null;
    public void setSavePath(String sp) {
        this.savedPath = sp;
    }
    public String getSavePath() {
        return this.savedPath;
    }

    protected abstract void onLoad();

    protected abstract void onSave();

    //region events define
    private EStatus status = null;
    private Exception exception = null;

    public interface ActionListener {
        public void operationStart(SavableObject obj, EStatus oper);

        public void operationEnded(SavableObject obj, EStatus oper, Exception ex);
    }

    public enum EStatus {
        Saving, Saved, SaveFailed, Loadding, Loaded, LoadFailed
    }

    private Vector<ActionListener> listeners = new Vector<ActionListener>();

    public void registerActionListener(ActionListener aL) {
        if (aL == null) {
            return;
        }
        // A listener equal to one already registered is ignored, so each listener gets one notice
        // per event.
        if (this.listeners.indexOf(aL) != -1) {
            return;
        }

        this.listeners.add(aL);
    }

    public void unRegistActionListener(ActionListener aL) {
        if (aL == null) {
            return;
        }

        this.listeners.remove(aL);
    }

    /**
     * Refuses while an operation is running, so its status is not lost. Otherwise it clears the
     * last status and exception; for example, after SaveFailed it returns true and getActionStatus
     * becomes null.
     */
    public boolean resetStatus(){
        if(this.status == EStatus.Saving)
            return false;
        if(this.status == EStatus.Loadding)
            return false;

        this.status = null;
        this.exception = null;
        return true;
    }

    /**
     * Copies the listeners to an array first, so a listener that registers or unregisters during a
     * callback does not disturb the current pass. The status and exception passed are the field
     * values at the moment of the call.
     */
    private void sendNotice(boolean begin) {
        if (this.listeners.isEmpty()) {
            return;
        }

        int count = this.listeners.size();
        ActionListener[] aLs = new ActionListener[count];
        this.listeners.toArray(aLs);

        if (begin) {
            for (int i = 0; i < count; i++) {
                aLs[i].operationStart(this, this.status);
            }

            return;
        }

        for (int i = 0; i < count; i++) {
            aLs[i].operationEnded(this, this.status, this.exception);
        }
    }

    //endregion

    //region private method define
    class ExcuteThread extends Thread {

        @Override
        public void run() {
            try {
                // The branch follows the status that loadAsync set before the start. Only Saving
                // and Loadding run a hook; any other status just clears the flag and sends the end
                // notice.
                if (status == EStatus.Saving) {
                    onSave();
                    status = EStatus.Saved;
                } else if (status == EStatus.Loadding) {
                    onLoad();
                    status = EStatus.Loaded;
                }
                // The flag and the thread reference are cleared before the end notice, so a
                // listener may start a new save or load from its callback.
                syncLock = false;
                thread_load = null;

                sendNotice(false);
            } catch (Exception ex) {
                ex.printStackTrace();

                exception = ex;

                if (status == EStatus.Saving) {
                    status = EStatus.SaveFailed;
                } else if (status == EStatus.Loadding) {
                    status = EStatus.LoadFailed;
                }

                syncLock = false;
                thread_load = null;

                sendNotice(false);
            }
        }

    }

    //endregion

    private ExcuteThread thread_load = null;

}
