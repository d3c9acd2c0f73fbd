/*
 * Lists a city's districts ranked by home price or rent, loaded through PriceViewModel. start puts
 * cityCode, cityName and isSale into the intent, and onCreate reads isSale into sale to choose the
 * labels. onCreate then observes priceData and calls loadRanking, which turns on the refresh
 * spinner and asks the view model for that city and mode. Each non-empty RankingResult is mapped
 * row by row into RankingInfoData and shown through a new RegionRankingAdapter. Tapping a row
 * opens ChooseHouseListActivity filtered to that district, and pulling to refresh runs loadRanking
 * again.
 */
package com.aldelix.lib.choose.acitivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldelix.lib.choose.R
import com.aldelix.lib.choose.adapter.RegionRankingAdapter
import com.aldelix.lib.choose.request.RankingRepository
import com.aldelix.lib.choose.viewmodel.PriceViewModel
import com.ixlezo.entity.ErrorInfo
import com.ixlezo.entity.RankingResult
import com.ixlezo.location.LocationHelper as LocationManager
import com.ixlezo.util.PinyinInitials
import com.ixlezo.util.Util
import com.lib.activity.BasicActivity
import com.lib.entity.Condition
import com.lib.entity.RankingInfoData
import java.io.Serializable

/**
 * 区域排名
 */
class RegionRankingActivity : BasicActivity() {

    /**
     * 是否是二手房
     */
    private var sale: Boolean = false
    /**
     * Created with the activity, so each instance has its own view model and repository.
     */
    private val presenter = PriceViewModel(RankingRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region_ranking)
        findViewById<LinearLayout>(R.id.ll_back_press).setOnClickListener(this)
        // sale must be read before the labels below and before loadRanking, since both depend on
        // it.
        sale = intent.getBooleanExtra("isSale", false)
        // With cityName "X" and sale true this gives "X各区县市住宅房价"; a missing cityName extra becomes
        // the text "null".
        val title = intent.getStringExtra("cityName") + "各区县市住宅" + if (sale) "房价" else "租金"
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_price).text = if (sale) "房价" else "租金"
        findViewById<TextView>(R.id.tv_unit).text = if (sale) "(元/㎡)" else "(元/月/㎡)"
        presenter.priceData.observe(this, object : Observer<Serializable> {
            override fun onChanged(s: Serializable?) {
                // Every emission stops the spinner, whether it is an error or a result.
                findViewById<SwipeRefreshLayout>(R.id.srl_center).isRefreshing = false
                // An ErrorInfo leaves the current list on screen unchanged.
                if (s is ErrorInfo) {
                } else if (s is RankingResult) {
                    s?.let {
                        // An empty or null rows list also keeps the adapter that was already set.
                        if (!Util.isListEmptyRaw(it.rows)) {
                            val list = ArrayList<RankingInfoData>()
                            for (i in 0 until it.rows.size) {
                                val data = RankingInfoData()
                                // Each row's district name is turned into initials and stored as
                                // sortLetters.
                                data.sortLetters = PinyinInitials.toInitials(it.rows[i].distName)
                                data.setmCode(it.rows[i].distCode)
                                data.setmKey(it.rows[i].distName)
                                // String templates turn these fields into text, so a null field is
                                // stored as the text "null".
                                data.setmPrice("${it.rows[i].data}")
                                data.setmLike("${it.rows[i].like}")
                                data.setmLink("${it.rows[i].link}")
                                list.add(data)
                            }
                            val info_list: ListView =
                                findViewById<ListView>(R.id.main_content_ranking_id_listview)
                            // A fresh adapter replaces the whole list on every successful load,
                            // for example after a pull-to-refresh.
                            info_list.adapter = RegionRankingAdapter(list, this@RegionRankingActivity)
                        }
                    }
                }
            }
        })
        findViewById<ListView>(R.id.main_content_ranking_id_listview)
            .onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val listView: ListView =
                    findViewById<ListView>(R.id.main_content_ranking_id_listview)
                // The cast assumes getItem returns the RankingInfoData objects built in the
                // observer above.
                val data = listView!!.adapter.getItem(position) as RankingInfoData
                val condition = Condition()
                // The city comes from the location helper's selected city, not from the cityCode
                // extra used to load this ranking.
                condition.cityCode = LocationManager.locationInfo.getSelectCityCode_choose()
                condition.cityName = LocationManager.locationInfo.getSelectCityName_choose()
                condition.isSale = sale
                condition.distCode = data.getmCode()
                condition.locationFlag = 0
                val intent = Intent()
                intent.putExtra("condition", condition)
                // sale goes both inside the Condition and as a separate isSale extra.
                intent.putExtra("isSale", sale)
                intent.setClass(this@RegionRankingActivity, ChooseHouseListActivity::class.java)
                startActivity(intent)
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.srl_center).setColorSchemeColors(resources.getColor(R.color.basic))
        findViewById<SwipeRefreshLayout>(R.id.srl_center).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadRanking()
            }
        })
        // The first load runs on creation; later loads come only from pull-to-refresh.
        loadRanking()
    }

    /**
     * Sets the spinner before the request, and the priceData observer clears it when a value
     * arrives.
     */
    private fun loadRanking() {
        findViewById<SwipeRefreshLayout>(R.id.srl_center).isRefreshing = true
        presenter.loadPrice(intent.getStringExtra("cityCode"), sale)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Only the back button finishes the activity; other clicks go to the base class alone.
        if (view == findViewById<LinearLayout>(R.id.ll_back_press)) {
            finish()
        }
    }

    companion object {
        /**
         * Puts in the three extras that onCreate and loadRanking read; cityCode drives the request
         * and cityName only the title.
         */
        fun start(context: Context, cityCode: String, cityName: String, sale: Boolean) {
            val starter =
                Intent(context, RegionRankingActivity::class.java)
                    .putExtra("cityCode", cityCode)
                    .putExtra("isSale", sale)
                    .putExtra("cityName", cityName)
            context.startActivity(starter)
        }
    }

}
