/*
 * Writes network and error messages to logcat at info level, only while the package-level DEBUG
 * flag is true.
 */
package com.mivenia.module.net;

import android.util.Log;

public class NetLog {

    static boolean DEBUG;

    public static void logError( String errMsg){
        if ( DEBUG ){
            Log.i( "error", errMsg );

        }
    }

    public static void logNetwork( String errMsg){

        if ( DEBUG ){
            Log.i( "networknetwork", errMsg );
        }
    }
}
