/*
 * Holds one file-private SimpleLoadMoreView and returns that same instance from
 * getDefaultLoadMoreView. Java sees these functions on the class LoadMoreViewProvider.
 */
@file:JvmName("LoadMoreViewProvider")

package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView

/**
 * 全局加载更多VIEW
 */
private var defaultLoadMoreView: BaseLoadMoreView = SimpleLoadMoreView()

fun getDefaultLoadMoreView(): BaseLoadMoreView {
    return defaultLoadMoreView
}
