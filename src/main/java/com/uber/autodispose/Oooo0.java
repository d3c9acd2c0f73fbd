package com.uber.autodispose;

/**
 * Single-method interface; implementations supply the io.reactivex.OooO0OO that OooO0Oo returns.
 */
public interface Oooo0 {

  /**
   * Takes no arguments, so each call decides what value to hand back.
   */
  io.reactivex.CompletableSource requestScope();
}
