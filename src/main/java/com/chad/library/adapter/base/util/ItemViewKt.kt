/*
 * Inflates a layout with this ViewGroup supplying the layout params, without attaching the view,
 * as adapter item views need.
 */
package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int):View{
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
