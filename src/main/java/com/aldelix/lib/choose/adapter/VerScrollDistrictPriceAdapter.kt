/*
 * Lists district price trends, one row per DistrictTrend, each showing a TOP badge, the district
 * name and a price followed by its unit. isSale picks the badge drawable and the name and price
 * color for all rows at once. Rows reuse a ViewHolder stored in the view tag. The price text gets
 * a right-hand arrow drawable chosen by the sign of the price.
 */
package com.aldelix.lib.choose.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.ixlezo.entity.DistrictTrend
import com.ixlezo.util.Util

class VerScrollDistrictPriceAdapter(
    private val districts: List<DistrictTrend>,
    private val isSale: Boolean
) :
    BaseAdapter() {
    override fun getItem(position: Int): DistrictTrend {
        return this.districts[position]
    }

    override fun getCount(): Int {
        return this.districts.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * vg must be non-null when no recycled view is passed, because the inflater takes its context
     * from it; the later context lookups are null-safe, leaving a null badge background or
     * unchanged colors.
     */
    override fun getView(position: Int, v: View?, vg: ViewGroup?): View {
        var vi: View
        var item: ViewHolder
        if (v == null) {
            vi = LayoutInflater.from(vg!!.context).inflate(
                R.layout.item_verscroll_disctrict_price,
                vg,
                false
            )
            item = ViewHolder(vi)
            vi.setTag(item)
        } else {
            vi = v
            item = v.getTag() as ViewHolder
        }
        // Set on every bind, since a recycled row may have been drawn for either mode.
        item.getNumView().background = vg?.context?.getDrawable(
            if (isSale) R.drawable.ch_sale_top else R.drawable.ch_lease_top
        )
        val districtTrend = getItem(position)
        // The badge shows num after "TOP", so num 3 gives "TOP3".
        item.getNumView().text = "TOP" + districtTrend.num
        item.getNumView().visibility = View.VISIBLE
        var colorRes = R.color.ch_lease_district
        if (isSale) {
            colorRes = R.color.ch_sale_district
        }
        val color: Int? = vg?.context?.getResources()?.getColor(colorRes)
        if (color != null) {
            item.getNameView().setTextColor(color)
            item.getPriceView().setTextColor(color)
        }
        // Price 1.2 gets ch_price_grow, -0.4 gets ch_price_down, and 0 clears all compound
        // drawables so a recycled row loses its old arrow.
        setTrendArrow(districtTrend.price.toDouble(), item.getPriceView())
        item.getNameView().text = districtTrend.distName
        item.getPriceView().text =
            Util.form(districtTrend.price) + districtTrend.unit
        return vi
    }

    private fun setTrendArrow(d: Double, view: TextView) {
        if (d > 0.0) {
            Util.setRightDrawable(view, R.drawable.ch_price_grow)
        } else if (d < 0.0) {
            Util.setRightDrawable(view, R.drawable.ch_price_down)
        } else {
            view.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Looks up the three TextViews once per inflated row.
     */
    private class ViewHolder(view: View) {
        private val nameView: TextView = view.findViewById(R.id.tv_district_name)
        private val numView: TextView = view.findViewById(R.id.tv_district_num)
        private val priceView: TextView = view.findViewById(R.id.tv_district_price)

        fun getNameView(): TextView {
            return nameView
        }

        fun getNumView(): TextView {
            return numView
        }

        fun getPriceView(): TextView {
            return priceView
        }
    }
}
