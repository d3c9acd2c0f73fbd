/*
 * Fades a view in from startAlpha, 0 by default, to fully opaque over 300 ms at a constant rate,
 * using one animator. @JvmOverloads also gives Java a constructor with no arguments.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaInAnimation @JvmOverloads constructor(private val startAlpha: Float = 0f) :
    BaseAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        val alpha = ObjectAnimator.ofFloat(
            view,
            "alpha",startAlpha, 1.0f
        )
        alpha.setDuration(300)
        alpha.setInterpolator(LinearInterpolator())
        return arrayOf(alpha)
    }


}
