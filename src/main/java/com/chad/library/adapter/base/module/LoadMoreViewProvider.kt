@file:JvmName("LoadMoreViewProvider")

package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView

/**
 * 全局加载更多VIEW
 */
private var defaultLoadMoreView: LoadMoreView = SimpleLoadMoreView()

/**
 * Every caller shares the same SimpleLoadMoreView instance held at file level.
 */
fun getDefaultLoadMoreView(): LoadMoreView {
    return defaultLoadMoreView
}
