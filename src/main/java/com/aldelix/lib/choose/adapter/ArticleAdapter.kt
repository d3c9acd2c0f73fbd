/*
 * Binds a list of ArticleInfo to news rows in an AdapterView. getView inflates item_verscroll_news
 * only when no row is offered for reuse, and stores an ArticleViewHolder in the row's tag. It then
 * fills the title, date, source and type from the item at that position. The constructor's list is
 * held as given, so the count and the items come straight from it.
 */
package com.aldelix.lib.choose.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.ixlezo.entity.ArticleInfo
import java.text.SimpleDateFormat

class ArticleAdapter(
    mArticleList: List<ArticleInfo>
) : BaseAdapter() {
    private val items = mArticleList
    private var sdf: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")

    override fun getItem(position: Int): ArticleInfo {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled row reuses the holder from its tag, so every call sets all four texts and no
     * earlier item's text is left behind. parent must be non-null whenever a new row has to be
     * inflated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        val holder: ArticleViewHolder
        if (v == null) {
            v = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_verscroll_news, parent, false)
            holder = ArticleViewHolder(v)
            v.tag = holder
        } else {
            holder = v.tag as ArticleViewHolder
        }

        val articleInfo = getItem(position)
        holder.getTitleView()
            .setText(articleInfo.title)

        // 只显示日期部分
        holder.getDateView()
            .setText(
                articleInfo.bookingTime?.let {
                    // Keeps the text before the first space, so "day time" shows "day" and a value
                    // with no space shows in full. A null bookingTime passes null to setText.
                    val parts = it.split(" ")
                    if (parts.isNotEmpty()) parts[0] else ""
                }
            )
        holder.getSourceView()
            .setText(articleInfo.source)

        holder.getTypeView()
            .setText(articleInfo.typeA)
        return v!!
    }

    /**
     * Finds the four TextViews once for each inflated row, so rebinding a recycled row needs no
     * findViewById lookups.
     */
    private class ArticleViewHolder internal constructor(row: View) {
        fun getDateView(): TextView {
            return dateView
        }

        fun getSourceView(): TextView {
            return sourceView
        }

        fun getTitleView(): TextView {
            return titleView
        }

        fun getTypeView(): TextView {
            return typeView
        }

        private val titleView: TextView
        private val dateView: TextView
        private val typeView: TextView
        private val sourceView: TextView

        init {
            titleView = row.findViewById(R.id.tv_title)
            dateView = row.findViewById(R.id.tv_date)
            typeView = row.findViewById(R.id.tv_type)
            sourceView = row.findViewById(R.id.tv_source)
        }
    }
}
