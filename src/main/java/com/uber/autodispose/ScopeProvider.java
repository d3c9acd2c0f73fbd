package com.uber.autodispose;

/**
 * Single-method interface; implementations supply the CompletableSource that requestScope returns.
 */
public interface ScopeProvider {

  /**
   * Takes no arguments, so each call decides what value to hand back.
   */
  io.reactivex.CompletableSource requestScope();
}
