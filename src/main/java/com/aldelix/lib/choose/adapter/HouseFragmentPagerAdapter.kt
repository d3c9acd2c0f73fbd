/*
 * Supplies an indicator-based pager with one tab view and one fragment per page, where titles and
 * fragments are parallel arrays indexed by page position and the page count comes from titles
 * alone.
 */
package com.aldelix.lib.choose.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldelix.lib.choose.R
import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter

class HouseFragmentPagerAdapter(
    private val inflater: LayoutInflater,
    fragmentManager: FragmentManager,
    private val titles: Array<String>,
    private val fragments: Array<Fragment>
) : IndicatorFragmentPagerAdapter(fragmentManager) {

    override fun getViewForTab(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled tab view is reused as is; otherwise the title layout is inflated without
        // attaching, and its root must be a TextView for the cast below.
        val v = convertView ?: inflater.inflate(R.layout.house_page_title, parent, false)
        (v as TextView).setText(titles[position])
        return v
    }

    override fun getCount(): Int = titles.size

    override fun getFragmentForPage(position: Int): Fragment = fragments[position]
}
