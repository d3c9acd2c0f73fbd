// Replacement in stubs/ for qingmei2 SlideBottomLayout's ShortSlideListener (not the real library).
package com.qingmei2.library;

/** Told how far (in pixels) a short slide moved the layout. */
public interface ShortSlideListener {
    void onShortSlide(float percent);
}
