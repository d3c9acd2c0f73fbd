/*
 * Decides when to ask for earlier items. checkUpFetch calls the listener only if one is set,
 * loading is false, and position is at or before preloadPosition. With the default of 0, only
 * position 0 triggers it. Setting a listener turns the check on, and passing null turns it off.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.listener.OnUpFetchListener

open class UpFetchHandler {

    private var upFetchListener: OnUpFetchListener? = null
    private var loadMoreEnabled: Boolean = false
    private var loading: Boolean = false

    //离头部多少个item开始加载，-1为不加载
    private var preloadPosition: Int = 0

    fun checkUpFetch(position: Int) {
        if (loadMoreEnabled && !loading && position <= preloadPosition) {
            upFetchListener?.onUpFetch()
        }
    }

    open fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        this.upFetchListener = listener
        this.loadMoreEnabled = listener != null
    }
}
