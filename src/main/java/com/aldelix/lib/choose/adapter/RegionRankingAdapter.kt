/*
 * Feeds a ranking list with one row per RankingInfoData, numbering rows from 1 by position. Each
 * row is inflated once and keeps a ViewHolder in its tag. At inflation, saleMode fixes which
 * columns are visible and their text size. Each bind then fills either the sale columns (zushoubi,
 * average sale price and average rent) or the price, yoy and mon columns. Any missing value shows
 * as "--".
 */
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

class RegionRankingAdapter : BaseAdapter {
    private var rankOffset = 0
    /**
     * A null list is treated as empty by getCount.
     */
    private var rankingList: List<RankingInfoData>? = null
    private val activity: Activity
    /**
     * Read both when a row is inflated and when it is bound, so the visible columns and the filled
     * columns agree only if it is the same at both times.
     */
    private var saleMode = false

    /**
     * Caches a row's TextViews so findViewById runs only on inflation; avgPrice, avgRent and mon
     * are reached through the accessor functions, the other views directly.
     */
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

        fun setavgPrice(avgPrice: TextView) {
            this.avgPrice = avgPrice
        }

        fun setavgRent(avgRent: TextView) {
            this.avgRent = avgRent
        }

        fun setmon(mon: TextView) {
            this.mon = mon
        }
    }

    override fun getCount(): Int {
        return if (rankingList == null) 0 else rankingList!!.size
    }

    override fun getItem(position: Int): RankingInfoData? {
        return rankingList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are built and filled in bindRow.
        return bindRow(convertView, rankingList!![position], rankOffset, position)
    }

    constructor(rankingList: List<RankingInfoData>?, activity: Activity) {
        this.rankingList = rankingList
        this.activity = activity
    }

    /**
     * Reuses the given row or inflates a new one, then fills it from item; the rank shown is
     * position + 1, so position 0 shows "1".
     */
    private fun bindRow(v: View?, item: RankingInfoData, rankOffset: Int, position: Int): View {
        var rowView = v
        if (rowView == null) {
            val viewHolder = ViewHolder()
            // Inflated with no parent, so the list supplies layout params when it adds the row.
            rowView = LayoutInflater.from(activity).inflate(R.layout.ranking_list_item, null as ViewGroup?)
            viewHolder.number = rowView.findViewById(R.id.ranking_list_item_id_number) as TextView
            viewHolder.title = rowView.findViewById(R.id.ranking_list_item_id_title) as TextView
            viewHolder.price = rowView.findViewById(R.id.tv_price) as TextView
            viewHolder.setmon(rowView.findViewById(R.id.tv_mon) as TextView)
            viewHolder.yoy = rowView.findViewById(R.id.tv_yoy) as TextView
            viewHolder.zushoubi = rowView.findViewById(R.id.tv_zushoubi) as TextView
            viewHolder.setavgPrice(rowView.findViewById(R.id.tv_avgprice) as TextView)
            viewHolder.setavgRent(rowView.findViewById(R.id.tv_avgrent) as TextView)
            // Visibility and the 13f text size are applied only here, on first inflation; a
            // recycled row keeps the column set it was created with.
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
            rowView.setTag(viewHolder)
        }
        // New and recycled rows are both bound through the holder found in the tag.
        val holder = rowView!!.tag as ViewHolder
        holder.number!!.text = "${position + 1}"
        holder.title!!.text = item.getmKey()
        if (saleMode) {
            val salePrice: String = item.getSaleprice()
            val rentPrice: String = item.getRentprice()
            // The value from Util.parseDoubleOrZero is rounded with Math.round, so 23.6 would show
            // as "≈24"; if anything throws, the stack trace is printed and zushoubi keeps its
            // earlier text.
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
            if (Util.isNotBlankOrZero(salePrice)) {
                holder.getavgPrice()!!.text = salePrice
            } else {
                holder.getavgPrice()!!.text = "--"
            }
            // Both branches return, so in sale mode the price, yoy and mon columns below are never
            // filled.
            if (Util.isNotBlankOrZero(rentPrice)) {
                holder.getavgRent()!!.text = rentPrice
                return rowView
            }
            holder.getavgRent()!!.text = "--"
            return rowView
        }
        // A formatted price that Util.isBlankOrZero flags, or the literal "0", is shown as "--".
        var priceText: String = Util.form(item.getmPrice())
        if (Util.isBlankOrZero(priceText) || priceText == "0") {
            priceText = "--"
        }
        holder.price!!.text = priceText
        var yoyText: String = item.getmLike()
        if (Util.isNotBlankOrZero(yoyText)) {
            // A leading minus sign is kept; otherwise any plus sign is dropped
            if (!yoyText.trim { it <= ' ' }.startsWith("-")) {
                yoyText = yoyText.replace("+", "")
            }
        } else {
            // A missing value is drawn in the color_buy_price_old color.
            holder.yoy!!.setTextColor(activity.resources.getColor(R.color.color_buy_price_old))
            yoyText = "--"
        }
        // The percent sign is appended in every case, so "+3.2" shows as "3.2%" and a missing
        // value reads "--%".
        holder.yoy!!.text = "$yoyText%"
        // mon is hidden for every row in this mode, though its text is still set below.
        holder.getmon()!!.visibility = View.GONE
        val monValue: String = item.getmLink()
        var monText = "--"
        if (Util.isNotBlankOrZero(monValue)) {
            // Same sign rule as yoy but without a percent sign: "+1.5" becomes "1.5", while "-1.5"
            // stays as it is.
            monText = if (!monValue.trim { it <= ' ' }.startsWith("-")) monValue.replace("+", "") else monValue
        } else {
            holder.getmon()!!.setTextColor(activity.resources.getColor(R.color.color_buy_price_old))
        }
        holder.getmon()!!.text = monText
        return rowView
    }
}
