package com.aldelix.lib.choose.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.ixlezo.util.Util
import com.lib.entity.RankingInfoData

/**
 * The rank column is always position + 1; rankOffset is stored but never read when a row is bound.
 */
class RegionRankingAdapter : BaseAdapter {
    private var rankOffset = 0
    private var rankingList: List<RankingInfoData>? = null
    private val activity: Activity
    /**
     * saleMode is never set here, so rows always use the rent layout unless this field is changed.
     */
    private var saleMode = false

    inner class ViewHolder {
        private var avgPrice: TextView? = null
        private var avgRent: TextView? = null
        private var mon: TextView? = null
        var number: TextView? = null
        var price: TextView? = null
        var title: TextView? = null
        var yoy: TextView? = null
        var zushoubi: TextView? = null

        fun getavgPrice(): TextView? {
            return this.avgPrice
        }

        fun getavgRent(): TextView? {
            return this.avgRent
        }

        fun getmon(): TextView? {
            return this.mon
        }

        fun setavgPrice(avgPrice2: TextView) {
            this.avgPrice = avgPrice2
        }

        fun setavgRent(avgRent2: TextView) {
            this.avgRent = avgRent2
        }

        fun setmon(mon2: TextView) {
            this.mon = mon2
        }
    }

    override fun getCount(): Int {
        // A null list shows as empty; getItem and getView still dereference it, so they must only
        // be called while it is non-null.
        return if (rankingList == null) 0 else rankingList!!.size
    }

    override fun getItem(position: Int): RankingInfoData? {
        return rankingList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindRow(convertView, rankingList!![position], rankOffset, position)
    }

    constructor(rankingList2: List<RankingInfoData>?, activity2: Activity) {
        rankingList = rankingList2
        activity = activity2
    }

    /**
     * Column visibility and text size are set only when a row is first inflated, so changing
     * saleMode later leaves recycled rows in the old layout.
     */
    private fun bindRow(v: View?, item: RankingInfoData, rankOffset: Int, position: Int): View {
        var v2 = v
        if (v2 == null) {
            val viewHolder = ViewHolder()
            // Inflated with no parent, so the root layout params of the row layout are not
            // applied.
            v2 = LayoutInflater.from(activity).inflate(R.layout.ranking_list_item, null as ViewGroup?)
            viewHolder.number = v2.findViewById(R.id.ranking_list_item_id_number) as TextView
            viewHolder.title = v2.findViewById(R.id.ranking_list_item_id_title) as TextView
            viewHolder.price = v2.findViewById(R.id.tv_price) as TextView
            viewHolder.setmon(v2.findViewById(R.id.tv_mon) as TextView)
            viewHolder.yoy = v2.findViewById(R.id.tv_yoy) as TextView
            viewHolder.zushoubi = v2.findViewById(R.id.tv_zushoubi) as TextView
            viewHolder.setavgPrice(v2.findViewById(R.id.tv_avgprice) as TextView)
            viewHolder.setavgRent(v2.findViewById(R.id.tv_avgrent) as TextView)
            if (saleMode) {
                viewHolder.price!!.visibility = View.GONE
                viewHolder.getmon()!!.visibility = View.GONE
                viewHolder.yoy!!.visibility = View.GONE
                viewHolder.zushoubi!!.visibility = View.VISIBLE
                viewHolder.getavgPrice()!!.visibility = View.VISIBLE
                viewHolder.getavgRent()!!.visibility = View.VISIBLE
                viewHolder.number!!.textSize = 13.0f
                viewHolder.title!!.textSize = 13.0f
                viewHolder.zushoubi!!.textSize = 13.0f
                viewHolder.getavgPrice()!!.textSize = 13.0f
                viewHolder.getavgRent()!!.textSize = 13.0f
            } else {
                viewHolder.price!!.visibility = View.VISIBLE
                viewHolder.getmon()!!.visibility = View.VISIBLE
                viewHolder.yoy!!.visibility = View.VISIBLE
                viewHolder.zushoubi!!.visibility = View.GONE
                viewHolder.getavgPrice()!!.visibility = View.GONE
                viewHolder.getavgRent()!!.visibility = View.GONE
            }
            v2.setTag(viewHolder)
        }
        val holder = v2!!.tag as ViewHolder
        holder.number!!.text = "${position + 1}"
        holder.title!!.text = item.getmKey()
        if (saleMode) {
            val middleStr2: String = item.getSaleprice()
            val rating2: String = item.getRentprice()
            // The ratio is shown rounded to a whole number with an approximate sign, so 12.6 shows
            // as "≈13".
            if (Util.isNotBlankOrZero(item.getData())) {
                try {
                    holder.zushoubi!!.text =
                        "≈" + Math.round(Util.parseDoubleOrZero(item.getData()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.zushoubi!!.text = "--"
            }
            if (Util.isNotBlankOrZero(middleStr2)) {
                holder.getavgPrice()!!.text = middleStr2
            } else {
                holder.getavgPrice()!!.text = "--"
            }
            if (Util.isNotBlankOrZero(rating2)) {
                holder.getavgRent()!!.text = rating2
                return v2
            }
            holder.getavgRent()!!.text = "--"
            return v2
        }
        // An empty, zero or "0" formatted price all show as "--".
        var price2: String = Util.form(item.getmPrice())
        if (Util.isBlankOrZero(price2) || price2 == "0") {
            price2 = "--"
        }
        holder.price!!.text = price2
        var rating3: String = item.getmLike()
        if (Util.isNotBlankOrZero(rating3)) {
            // A leading minus sign is kept; otherwise any plus sign is dropped
            if (!rating3.trim { it <= ' ' }.startsWith("-")) {
                rating3 = rating3.replace("+", "")
            }
        } else {
            // The grey color is set only for missing values and is never reset, so a recycled row
            // can keep it after real data arrives.
            holder.yoy!!.setTextColor(activity.resources.getColor(R.color.color_buy_price_old))
            rating3 = "--"
        }
        holder.yoy!!.text = "$rating3%"
        // The month-on-month column is hidden on every bind, even though its text is still filled
        // in below.
        holder.getmon()!!.visibility = View.GONE
        val middleStr: String = item.getmLink()
        var monText = "--"
        if (Util.isNotBlankOrZero(middleStr)) {
            monText = if (!middleStr.trim { it <= ' ' }.startsWith("-")) middleStr.replace("+", "") else middleStr
        } else {
            // As with the yearly change, this grey is never cleared when the row is reused.
            holder.getmon()!!.setTextColor(activity.resources.getColor(R.color.color_buy_price_old))
        }
        holder.getmon()!!.text = monText
        return v2
    }
}
