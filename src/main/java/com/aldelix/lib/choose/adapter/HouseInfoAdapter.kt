/*
 * Binds HouseInfo listings to rows of item_verscroll_house and reuses rows through a
 * HouseViewHolder kept in the view tag. For each position, getView writes a refresh label and the
 * headline. It then writes one detail line joined from area, layout, floor, facilities and, for
 * leases, rent. Last comes a price whose unit depends on whether the listing is for sale or lease.
 * Each text is set on every call, and is empty when its source fails Util.isNotBlankOrZero, so a
 * recycled row shows nothing from an earlier listing.
 */
package com.aldelix.lib.choose.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.ixlezo.entity.HouseInfo
import com.ixlezo.util.Util

class HouseInfoAdapter(
    mArticleList: List<HouseInfo>
) : BaseAdapter() {
    private val items = mArticleList

    override fun getItem(position: Int): HouseInfo {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: HouseViewHolder
        if (view == null) {
            view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_verscroll_house, parent, false)
            holder = HouseViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as HouseViewHolder
        }

        val houseInfo = getItem(position)
        // A refresh description that passes Util.isNotBlankOrZero gets the suffix "更新"; otherwise
        // the view is cleared.
        val time: String = houseInfo.flushTimeDescribe
        if (Util.isNotBlankOrZero(time)) {
            holder.getCharView()
                .setText(time + "更新")
        } else {
            holder.getCharView()
                .setText("")
        }
        if (Util.isNotBlankOrZero(houseInfo.headline)) {
            holder.getMainInfoView()
                .setText(houseInfo.headline)
        } else {
            holder.getMainInfoView()
                .setText("")
        }
        // The detail line grows step by step. Each part is appended after " | " only when both the
        // line so far and the part pass Util.isNotBlankOrZero, and it replaces the line while the
        // line is still blank. With area text A, layout T, floor F and facilities C the result is
        // "A | T | F层 | C". A bldgArea of zero or less starts the line empty, so the layout comes
        // first.
        var time_str: String = if (houseInfo.bldgArea > 0) Util.formatWan(houseInfo.bldgArea) + "m²" else ""
        val houseType = houseInfo.getHouseTypeDescribe()
        if (Util.isNotBlankOrZero(time_str)) {
            if (Util.isNotBlankOrZero(houseType)) {
                time_str = "$time_str | $houseType"
            }
        } else {
            time_str = houseType
        }

        val floor_str = houseInfo.floor_str
        if (Util.isNotBlankOrZero(time_str)) {
            if (Util.isNotBlankOrZero(floor_str)) {
                time_str = "$time_str | $floor_str" + "层"
            }
        } else {
            // When nothing came before it, the floor stands alone, without the 层 suffix that the
            // joined case adds.
            time_str = floor_str
        }


        val fac = houseInfo.fac
        if (Util.isNotBlankOrZero(time_str)) {
            if (Util.isNotBlankOrZero(fac)) {
                time_str = "$time_str | $fac"
            }
        } else {
            time_str = fac
        }
        // Rent is appended only when saleOrLease is exactly "lease".
        if (houseInfo.saleOrLease == "lease") {
            val zj = houseInfo.chummage
            if (Util.isNotBlankOrZero(time_str)) {
                if (Util.isNotBlankOrZero(zj)) {
                    time_str = "$time_str | $zj"
                }
            } else {
                time_str = zj
            }
        }
        if (Util.isNotBlankOrZero(time_str)) {
            holder.getTimeView()
                .setText(time_str)
        } else {
            holder.getTimeView()
                .setText("")
        }
        // Only "forsale" is priced as a total; any other saleOrLease value falls into the monthly
        // branch.
        if (houseInfo.saleOrLease == "forsale") {
            // A totalPrice of 120 becomes 1,200,000 before Util.formatWan and shows with the unit
            // 元. A totalPrice of zero or less clears both price views.
            if (houseInfo.totalPrice > 0) {
                // 总价以万元计，换算为元显示
                holder.getPriceView()
                    .setText(Util.formatWan(houseInfo.totalPrice * 10000))
                holder.getPriceUnitView()
                    .setText("元")
            } else {
                holder.getPriceView()
                    .setText("")
                holder.getPriceUnitView()
                    .setText("")
            }
        } else {
            // Non-sale prices go to formatWan unscaled, with the unit 元/月.
            if (houseInfo.totalPrice > 0) {
                holder.getPriceView()
                    .setText(Util.formatWan(houseInfo.totalPrice))
                holder.getPriceUnitView()
                    .setText("元/月")
            } else {
                holder.getPriceView()
                    .setText("")
                holder.getPriceUnitView()
                    .setText("")
            }
        }

        return view!!

    }


    // 缓存类
    private class HouseViewHolder internal constructor(row: View) {
        /**
         * The getters cross over. getTimeView returns the view found by tv_choose_char, and
         * getCharView returns the one found by tv_choose_top_time. So getView's refresh label
         * lands in tv_choose_top_time and the detail line lands in tv_choose_char.
         */
        private val charView: TextView //详细信息
        private val timeView: TextView //更新时间
        private val mainInfoView: TextView //标题
        fun getTimeView(): TextView {
            return charView
        }

        fun getMainInfoView(): TextView {
            return mainInfoView
        }

        fun getPriceView(): TextView {
            return priceView
        }

        fun getPriceUnitView(): TextView {
            return priceUnitView
        }

        private val priceView: TextView
        private val priceUnitView: TextView

        fun getCharView(): TextView {
            return timeView
        }

        /**
         * The !! calls make a row layout that lacks any of the five ids throw here, when the
         * holder is built, and not later when a text is set.
         */
        init {
            timeView = row.findViewById(R.id.tv_choose_top_time)!!
            mainInfoView = row.findViewById(R.id.tv_choose_top_main_info)!!
            charView = row.findViewById(R.id.tv_choose_char)!!
            priceView = row.findViewById(R.id.tv_choose_top_price)!!
            priceUnitView = row.findViewById(R.id.tv_choose_top_price_unit)!!
        }
    }

}
