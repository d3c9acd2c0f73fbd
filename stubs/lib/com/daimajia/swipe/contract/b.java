// Replacement in stubs/ for AndroidSwipeLayout's item-manager contract (obfuscated name kept, as the
// local adapter names it; not the real library).
package com.daimajia.swipe.contract;

/**
 * Implemented by swipe adapters that open and close their rows through an item manager.
 */
public interface b {
}
