// Stand-in for Didi Booster's AsyncTask instrument (stubs/, not the real library): leaves AsyncTask's executor as it is.
package com.didiglobal.booster.instrument;

public class ShadowAsyncTask {
    public static void optimizeAsyncTaskExecutor() {}
}
