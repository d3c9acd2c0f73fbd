package com.daimajia.swipe.interfaces;

/**
 * 使用Swipe的Adapter的标记接口
 */

public interface SwipeItemMangerInterface {
}
