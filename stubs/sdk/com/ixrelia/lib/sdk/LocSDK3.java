// Stand-in (stubs/, not the native locSDK3 library) for the codec the house search answers pass
// through: the server stand-in in stubs/server sends that data plain, so it is handed back unchanged.
package com.ixrelia.lib.sdk;

public class LocSDK3 {

    public static String getState(Object context, String data) {
        return data;
    }
}
