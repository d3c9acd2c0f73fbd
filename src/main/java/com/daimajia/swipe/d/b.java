package com.daimajia.swipe.d;

/**
 * 使用Swipe的Adapter的标记接口
 */

public interface b {
}
