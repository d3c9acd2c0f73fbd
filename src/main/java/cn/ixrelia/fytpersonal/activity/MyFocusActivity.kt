/*
 * Shows the signed-in user's paged list of collected items, and opens a matching detail screen
 * when one is tapped. onCreate builds the adapter over the shared focusList, wires up the
 * RecyclerView, then calls loadFocusList for the first page. The scroll listener calls
 * loadFocusList again when scrolling stops with the last row on screen. Each load bumps
 * focusList.pageNo before fetching; its observer appends the returned items, copies the server's
 * page and total back, and switches between the list and the empty view. A tap hands the item to
 * openFocusItem, which decodes its queryJson into a BasicInfo and picks the target activity from
 * collectType.
 */
package cn.ixrelia.fytpersonal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.basic.json.JsonUtil
import com.ixlezo.entity.BasicInfo
import cn.ixrelia.creprice.basic.entity.CityInfo
import cn.ixrelia.creprice.basic.entity.FocusItemEntity
import cn.ixrelia.creprice.basic.entity.FocusListEntity
import com.ixlezo.entity.UserInfo
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.basic.util.Util
import com.lib.view.ListDividerDecoration as DividerDecoration
import cn.ixrelia.creprice.trend.repository.CollectRepository
import cn.ixrelia.creprice.trend.activity.CityOneActivity
import cn.ixrelia.creprice.trend.activity.HousingInfoDetailActivity
import cn.ixrelia.creprice.trend.activity.RegionActivity
import cn.ixrelia.creprice.trend.activity.TownActivity
import cn.ixrelia.creprice.trend.activity.TrendActivity
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.adapter.FocusListAdapter
import cn.ixrelia.fytpersonal.util.FocusItemUtil

import com.seltarel.AccountManager

import org.json.JSONObject

class MyFocusActivity : TrendBasicActivity() {

    private val presenter: CollectRepository = CollectRepository()

    /**
     * Shared state: the adapter renders its items, the scroll listener compares against their
     * count, and loadFocusList both reads and overwrites its pageNo.
     */
    private var focusList: FocusListEntity = FocusListEntity()

    private lateinit var focusListAdapter: FocusListAdapter
    /**
     * Refreshed on every scroll and read when scrolling goes idle, to tell whether the final row
     * is on screen.
     */
    private var lastVisiblePosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_focus)
        super.onCreate(savedInstanceState)
        // Must exist before initRecyclerView, which registers the click listener on it and
        // attaches it to the list.
        focusListAdapter = FocusListAdapter(focusList)
        backLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        initRecyclerView()

        loadFocusList()
    }

    private fun initRecyclerView() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mRecyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        mRecyclerView.layoutManager = layoutManager
        val dividerColor: Int = ContextCompat.getColor(this, R.color.white)
        mRecyclerView.addItemDecoration(
            DividerDecoration(
                this, 0,
                1, dividerColor
            )
        )
        mRecyclerView.setHasFixedSize(true)

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动到列表末尾时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    layoutManager.findFirstVisibleItemPosition() != 0 &&
                    lastVisiblePosition + 1 == focusList.items.size
                ) {
                    // Fires only when scrolling is idle, the first visible row is not position 0,
                    // and the last visible index plus one equals the item count. For example, with
                    // 20 items and lastVisiblePosition 19, the next page is requested.
                    loadFocusList()
                }
            }
        })

        focusListAdapter.setOnItemClickListener(object : FocusListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The position indexes focusList.items directly, which relies on the adapter
                // showing this same list.
                val focusItem: FocusItemEntity = focusList.items[position]
                if (FocusItemUtil.isSupported(focusItem)) {
                    openFocusItem(focusItem)
                } else {
                    ToastUtil.showToast("暂不支持该类型，请在PC端查看")
                }
            }
        })
        mRecyclerView.adapter = focusListAdapter
    }

    fun loadFocusList() {
        // Advanced before the request, so each call asks for the page after the last one recorded.
        // The observer later overwrites it with the page the server reports.
        focusList.pageNo += 1
        val userInfo: UserInfo = AccountManager.getInstance().userInfo
        val userToken: String = userInfo.userToken
        val focusListData: LiveData<FocusListEntity> =
            presenter.fetchFocusList(userToken, focusList.pageNo)!!
        // Each call observes a new LiveData tied to this activity's lifecycle, so results are
        // delivered only while the activity is active.
        focusListData.observe(this, object : Observer<FocusListEntity> {
            override fun onChanged(t: FocusListEntity) {
                val items = t.items
                // A page with null items leaves the list unchanged, but pageNo and total are still
                // updated below.
                if (items != null) {
                    focusList.items.addAll(items)
                }
                focusList.pageNo = t.pageNo
                focusList.total = t.total
                // Items were appended in place, so the adapter is told to rebind everything.
                focusListAdapter.notifyDataSetChanged()
                if (focusList.items.size > 0) {
                    findViewById<RecyclerView>(R.id.recyclerview).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_nodata).setVisibility(View.GONE)
                } else {
                    findViewById<RecyclerView>(R.id.recyclerview).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.ll_nodata).setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * Reads the routing fields from the item's queryJson, fills a BasicInfo, and starts the screen
     * chosen by collectType with that info as the "info" extra.
     */
    fun openFocusItem(focusItem: FocusItemEntity) {
        val collectType: String? = focusItem.collectType
        val jsonObject = JSONObject(focusItem.queryJson)
        val city = JsonUtil.getString(jsonObject, "city")
        val proptype: Int = JsonUtil.getInt(jsonObject, "proptype")
        val district = JsonUtil.getString(jsonObject, "district")
        val town = JsonUtil.getString(jsonObject, "town")
        val flag: Int = JsonUtil.getInt(jsonObject, "flag")
        val hacode = JsonUtil.getString(jsonObject, "hacode")
        val haname = JsonUtil.getString(jsonObject, "haname")
        val townname = JsonUtil.getString(jsonObject, "townname")
        val gps = JsonUtil.getString(jsonObject, "gps")

        var intent: Intent? = null

        val info = BasicInfo()
        info.cityCode = city
        info.townCode = ""
        info.regioncode = district
        info.townCode = town
        info.producttype = proptype
        info.haid = hacode
        info.towname = townname
        // Takes haname from the JSON when there is no hacode or haname is present. Otherwise it
        // falls back to the item title, cut at the first "、", so a title "A、B" gives "A".
        if (TextUtils.isEmpty(hacode) || !TextUtils.isEmpty(haname)) {
            info.haname = haname
        } else {
            val focusTitle = focusItem.title
            if (!TextUtils.isEmpty(focusTitle)) {
                if (focusTitle.contains("、")) {
                    info.haname = focusTitle.split("、")[0]
                } else {
                    info.haname = focusTitle
                }
            }
        }
        // addr is filled only for entries located by gps rather than by hacode.
        if (TextUtils.isEmpty(hacode) && !TextUtils.isEmpty(gps)) {
            info.addr = haname
        }
        // flag 2, 7 or 8 gives housingflag 1; every other value, including 1, gives 0.
        when (flag) {
            1 -> info.housingflag = 0
            2, 7, 8 -> info.housingflag = 1
            else -> info.housingflag = 0
        }

        if (!TextUtils.isEmpty(gps)) {
            // gps is read as "longitude,latitude". A value without a comma, or with a non-numeric
            // part, throws here.
            val gpsArray = gps.split(",")
            info.coordtype = "bd09ll"
            info.bdlongitude = gpsArray[0].toDouble()
            info.bdlatitude = gpsArray[1].toDouble()
        }
        // 区县编码为 allsq1 时清空
        var regionCode: String = ""
        // When the district is "allsq1", regionCode stays empty, which sends the AREA case below
        // to the city screen.
        if (!TextUtils.isEmpty(info.regioncode) && info.regioncode == "allsq1") {
            info.regioncode = ""
        } else {
            regionCode = district
        }

        // MACRO shows a toast and stops. Any unlisted type leaves intent null, so nothing opens.
        when (collectType) {
            "MACRO" -> {
                ToastUtil.showToast("暂不支持该类型，请在PC端查看")
                return
            }

            "HA" -> {
                intent = Intent(this, HousingInfoDetailActivity::class.java)
            }

            "GPS" -> {
                intent = Intent(this, TrendActivity::class.java)
            }

            "AREA" -> {
                // Picks the narrowest level present: town first, then region, then city.
                if (!TextUtils.isEmpty(town)) {
                    intent = Intent(this, TownActivity::class.java)
                } else if (!TextUtils.isEmpty(regionCode)) {
                    intent = Intent(this, RegionActivity::class.java)
                } else {
                    intent = Intent(this, CityOneActivity::class.java)
                }
            }

            else -> {}
        }

        if (intent != null) {
            if (!TextUtils.isEmpty(info.cityCode)) {
                // Looks up display names by city code and the possibly cleared region code. If no
                // match is found, the names stay unset.
                val regionCode1: CityInfo? = Util.findCityInfo(info.cityCode, info.regioncode)
                if (regionCode1 != null) {
                    info.cityName = regionCode1.cityName
                    info.regionname = regionCode1.distName
                }
            }
            intent.putExtra("info", info)
            AppLog.log("MyFocusActivity", "----jump--$jsonObject")
            startActivity(intent)
        }
    }
}
