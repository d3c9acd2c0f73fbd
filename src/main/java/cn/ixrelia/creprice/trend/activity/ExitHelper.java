package cn.ixrelia.creprice.trend.activity;

import android.os.Process;

/**
 * Ends the app after the main screen has closed on the second back press.
 */
class ExitHelper {

    static void onExit() {
        // Kills this process at once, so no further lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }
}
