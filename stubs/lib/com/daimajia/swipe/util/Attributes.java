// Replacement in stubs/ for AndroidSwipeLayout's Attributes (not the real library).
package com.daimajia.swipe.util;

public class Attributes {

    /** Single: at most one row open at a time; Multiple: any number. */
    public enum Mode {
        Single, Multiple
    }
}
