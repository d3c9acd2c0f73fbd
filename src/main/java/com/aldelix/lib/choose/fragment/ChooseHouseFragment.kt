/*
 * Fragment for a housing home page tied to a city. It waits until a location fix gives a city and
 * a district, then asks the view model for city price summaries, district rankings, news and the
 * latest order, and builds a tab pager of listing fragments. Control starts in onViewCreated,
 * which binds views, attaches the LiveData observers and calls checkLocation. checkLocation polls
 * once a second until LocationHelper holds usable codes, then calls refreshData, whose loads come
 * back through the observers and fill the views. Location broadcasts go to the handler, which
 * either re-runs checkLocation or shows a failure dialog. The retryCount, refreshing and
 * locationDialog fields are shared by these paths, and login changes or a city picked from the
 * list rebuild the tabs and reload the order.
 */
package com.aldelix.lib.choose.fragment

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.aldelix.lib.choose.R
import com.aldelix.lib.choose.acitivity.ChooseHouseListActivity
import com.aldelix.lib.choose.acitivity.CityListActivity
import com.aldelix.lib.choose.acitivity.RealEstateActivity
import com.aldelix.lib.choose.acitivity.RegionRankingActivity
import com.aldelix.lib.choose.acitivity.SearchActivity
import com.aldelix.lib.choose.adapter.ArticleAdapter
import com.aldelix.lib.choose.adapter.HouseFragmentPagerAdapter
import com.aldelix.lib.choose.adapter.VerScrollDistrictPriceAdapter
import com.aldelix.lib.choose.order.OrderManager
import com.aldelix.lib.choose.request.ChooseDataSource
import com.aldelix.lib.choose.view.ChildViewPager
import com.aldelix.lib.choose.viewmodel.OrderDetailViewModel
import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.ArticleListInfo
import com.ixlezo.entity.BasicInfo
import com.ixlezo.entity.ChTrendResult
import com.ixlezo.entity.CityInfo
import com.ixlezo.entity.TrendInfoItem
import com.ixlezo.location.LocationHelper
import com.ixlezo.util.RouterUtils
import com.ixlezo.util.Util
import com.valrolio.view.VerticalScrollLayout
import com.seltarel.UserSession
import com.lib.entity.Condition
import com.lib.fragment.BaseFragment
import com.lib.helper.ToastUtils
import com.lib.receiver.LoginStateReceiver
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.IndicatorViewPager

class ChooseHouseFragment : BaseFragment() {

    /**
     * Picks which of the four tabs setupTabs builds. setupTabsForLogin chooses it from the login
     * state and from whether the selected city is the located city.
     */
    enum class TabDisplayType { ALL, FIRST_TWO, LAST_TWO, NONE }

    companion object {
        /**
         * Titles line up by position with the fragment arrays in setupTabs. The two shorter arrays
         * are the first and last halves of this one, so they keep the same order.
         */
        private val allTabTitles = arrayOf("附近新盘", "附近小区", "买好房", "租好房")
        private val firstTwoTabTitles = arrayOf("附近新盘", "附近小区")
        private val lastTwoTabTitles = arrayOf("买好房", "租好房")
    }

    // ── Views ──
    private lateinit var txCity: TextView
    private lateinit var llSearch: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tvNewCount: TextView
    private lateinit var tvNewAvPriceTitle: TextView
    private lateinit var tvNewAvPrice: TextView
    private lateinit var tvSaleCount: TextView
    private lateinit var tvSaleCityPrice: TextView
    private lateinit var tvLeaseCount: TextView
    private lateinit var tvLeaseCityPrice: TextView
    private lateinit var verticalSale: VerticalScrollLayout
    private lateinit var verticalLease: VerticalScrollLayout
    private lateinit var tvXfdName: TextView
    private lateinit var tvXfdCondition: TextView
    private lateinit var tvXfdNum: TextView
    private lateinit var rlXfd: RelativeLayout
    private lateinit var ivAd: ImageView
    private lateinit var verticalNews: VerticalScrollLayout
    private lateinit var houseIndicator: FixedIndicatorView
    private lateinit var housePager: ChildViewPager
    private lateinit var llHouse: View
    private lateinit var rlNew: View
    private lateinit var llSale: View
    private lateinit var llLease: View
    private lateinit var rlHouseListSale: View
    private lateinit var rlHouseListLease: View
    private lateinit var rlNewHa: View
    private lateinit var inflater: LayoutInflater

    /**
     * Location receiver. It is created at most once per fragment instance and unregistered only in
     * onDestroy.
     */
    private var receiver: BroadcastReceiver? = null
    private var loginReceiver: LoginStateReceiver? = null
    /**
     * Counts the one-second polls made by checkLocation. Once it is above 5 and there is still no
     * usable fix, a dialog is shown instead of another poll. Dismissing that dialog puts it back
     * to 0.
     */
    private var retryCount = 0
    /**
     * Non-null while a failure dialog built here is showing. Each dialog path checks it first, so
     * a second dialog is not stacked on top, and each dismiss listener clears it.
     */
    private var locationDialog: AlertDialog.Builder? = null
    /**
     * Set by refreshOrder so that a new order load is not started while one is pending. It is
     * cleared when latestOrder emits or when handler message 0 arrives.
     */
    private var refreshing = false

    // ViewModel
    private val viewModel = OrderDetailViewModel(ChooseDataSource())

    // News adapter for updating content
    private lateinit var verScrollNewsAdapter: ArticleAdapter

    // Binds the tab indicator to the house pager
    private lateinit var indicatorViewPager: IndicatorViewPager

    /**
     * Uses the city chosen on this page if one is stored, otherwise the city from the location
     * fix.
     */
    private fun selectedCityName(): String {
        return LocationHelper.locationInfo.getSelectCityName_choose()
            ?: LocationHelper.locationInfo.getCityName()
    }

    /**
     * Code counterpart of selectedCityName, with the same fallback to the located city.
     */
    private fun selectedCityCode(): String {
        return LocationHelper.locationInfo.getSelectCityCode_choose()
            ?: LocationHelper.locationInfo.getCityCode()
    }

    /**
     * True when the user is viewing the city they are located in. It decides whether district
     * codes are sent to loadHistory and which tabs setupTabs shows.
     */
    private fun isSameCity(): Boolean =
        LocationHelper.locationInfo.getCityCode() == selectedCityCode()

    // ── Lifecycle ──

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent; the fragment machinery attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_choose_house, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for HouseFragmentPagerAdapter, which setupTabs creates on every rebuild.
        inflater = LayoutInflater.from(context)

        // ── Bind views ──
        houseIndicator = view.findViewById(R.id.house_indicator)
        llHouse = view.findViewById(R.id.ll_house)
        swipeRefreshLayout = view.findViewById(R.id.swipe)
        txCity = view.findViewById(R.id.tx_city)
        llSearch = view.findViewById(R.id.ll_search)
        tvNewCount = view.findViewById(R.id.tv_new_count)
        tvNewAvPriceTitle = view.findViewById(R.id.tv_new_av_price_title)
        tvNewAvPrice = view.findViewById(R.id.tv_new_av_price)
        tvSaleCount = view.findViewById(R.id.tv_sale_count)
        tvSaleCityPrice = view.findViewById(R.id.tv_sale_city_price)
        tvLeaseCount = view.findViewById(R.id.tv_lease_count)
        tvLeaseCityPrice = view.findViewById(R.id.tv_lease_city_price)
        tvXfdName = view.findViewById(R.id.tv_xfd_name)
        tvXfdCondition = view.findViewById(R.id.tv_xfd_condition)
        tvXfdNum = view.findViewById(R.id.tv_xfd_num)
        ivAd = view.findViewById(R.id.iv_ad)
        verticalNews = view.findViewById(R.id.verticalNews)
        rlXfd = view.findViewById(R.id.rl_xfd)
        verticalLease = view.findViewById(R.id.verticalLease)
        verticalSale = view.findViewById(R.id.verticalSale)

        // Indicator scroll bar
        val slidBar = com.shizhefei.view.indicator.slidebar.ColorBar(
            context,
            resources.getColor(R.color.find_indicator),
            15
        )
        // The underline bar under the selected tab is drawn in the indicator color set above.
        slidBar.setWidth(60)
        houseIndicator.setScrollBar(slidBar)

        val colorBar =
            com.shizhefei.view.indicator.transition.OnTransitionTextListener()
        // The selected tab text uses the first color at size 16, and the other tabs use the second
        // color at size 12.
        colorBar.setColor(resources.getColor(R.color.color_buy_price_old), resources.getColor(R.color.find_light_gray))
        colorBar.setSize(16f, 12f)
        houseIndicator.setOnTransitionListener(colorBar)

        housePager = view.findViewById(R.id.house_viewPager)

        rlNew = view.findViewById(R.id.rl_new)
        llSale = view.findViewById(R.id.ll_sale)
        llLease = view.findViewById(R.id.ll_lease)
        rlNewHa = view.findViewById(R.id.rl_new_ha)
        rlHouseListSale = view.findViewById(R.id.rl_house_list_sale)
        rlHouseListLease = view.findViewById(R.id.rl_house_list_lease)

        // Swipe refresh color and listener
        swipeRefreshLayout.setColorSchemeColors(context!!.resources.getColor(R.color.basic))
        // Pulling to refresh only restarts locating. The data reload happens later, when the
        // location broadcast reaches the handler and message 0 calls checkLocation. The spinner is
        // stopped in the receiver.
        swipeRefreshLayout.setOnRefreshListener {
            LocationHelper.getInstance(context).startLocating()
        }

        // Click listeners
        txCity.setOnClickListener(this)
        // Every listener here is this fragment. onClick tells the views apart by comparing them
        // one at a time.
        llSearch.setOnClickListener(this)
        rlXfd.setOnClickListener(this)
        ivAd.setOnClickListener(this)
        view.findViewById<View>(R.id.fl_dist_sale).setOnClickListener(this)
        view.findViewById<View>(R.id.fl_dist_lease).setOnClickListener(this)
        rlNew.setOnClickListener(this)
        llSale.setOnClickListener(this)
        llLease.setOnClickListener(this)
        rlHouseListSale.setOnClickListener(this)
        rlHouseListLease.setOnClickListener(this)
        rlNewHa.setOnClickListener(this)
        view.findViewById<View>(R.id.iv_shop).setOnClickListener(this)

        // Observe ViewModel
        observeViewModel()

        // Start location check
        checkLocation()

        // Register location receiver
        try {
            // The null check keeps the receiver from being registered twice when the view is
            // recreated and this instance survives. Only onDestroy unregisters it.
            if (receiver == null) {
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // Locating is stopped and the spinner cleared for both actions. The action
                        // is then mapped to handler message 0 for a fix and 1 for a failure.
                        LocationHelper.getInstance(activity).stopLocating()
                        swipeRefreshLayout.setRefreshing(false)
                        val action = intent.action
                        if (action != null && action.equals("action_get_location")) {
                            handler.sendEmptyMessage(0)
                        } else if (action != null && action.equals("action_no_location")) {
                            handler.sendEmptyMessage(1)
                        }
                    }
                }
                // A single receiver listens for both the success action and the failure action.
                BroadcastHelper.registerActions(
                    receiver!!,
                    "action_get_location",
                    "action_no_location"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending order id left in Util.statusMessage, for example by a click on the order card,
        // is opened each time the fragment resumes.
        openLatestOrder()
    }

    // ── Location ──

    val handler: Handler = object : Handler() {
        // Message 0 clears refreshing first so that refreshOrder inside the next refreshData is
        // not skipped. Message 1 shows the dialog only when there is no last fix or its latitude
        // equals Double.MIN_VALUE. Unlike the checkLocation dialogs, this dismiss listener leaves
        // retryCount unchanged.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    refreshing = false
                    checkLocation()
                }
                1 -> {
                    val l = LocationHelper.lastBdLocation
                    if (l == null || l.latitude == Double.MIN_VALUE) {
                        if (locationDialog == null) {
                            locationDialog = AlertDialog.Builder(context)
                            locationDialog?.setTitle("提示")
                            locationDialog?.setMessage("获取定位失败，请下拉状态栏或进入系统设置，查看是否已打开位置信息或定位服务开关")
                                ?.setPositiveButton("确定", null)
                            locationDialog?.setOnDismissListener { locationDialog = null }
                            locationDialog?.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Works in three stages: the city code must be present, then the district code, taken from
     * live or cached info. After that it defaults the selected city and refreshes. Whenever a
     * stage is missing, it posts itself again after 1000 ms on a new Handler. For example, with no
     * fix at all, calls made at retryCount 0 to 5 each add one and repost; the seventh call sees 6
     * > 5 and shows the dialog, about six seconds after the first. If a fix exists but the city
     * code is still blank, the dialog branch is never taken and polling continues.
     */
    private fun checkLocation() {
        if (LocationHelper.locationInfo == null ||
            !Util.isNotBlankOrZero(LocationHelper.locationInfo.getCityCode())
        ) {
            // The dialog is shown only after more than five retries and only when there is still
            // no fix or the latitude equals Double.MIN_VALUE.
            if (retryCount > 5 && (LocationHelper.lastBdLocation == null ||
                        LocationHelper.lastBdLocation.latitude == Double.MIN_VALUE)
            ) {
                if (locationDialog == null) {
                    locationDialog = AlertDialog.Builder(context)
                    locationDialog?.setTitle("提示")
                    locationDialog?.setMessage("获取定位失败，请下拉状态栏或进入系统设置，查看是否已打开位置信息或定位服务开关")
                        ?.setPositiveButton("确定", null)
                    locationDialog?.setOnDismissListener {
                        // Resetting the count means a later checkLocation, for example after a
                        // pull to refresh, gets the full set of polls again before the dialog
                        // returns.
                        setRetryCount(0)
                        locationDialog = null
                    }
                    locationDialog?.show()
                }
                return
            }
            // The count rises on every missed poll, so the delay before the dialog is about
            // retryCount seconds.
            retryCount++
            Handler().postDelayed({ checkLocation() }, 1000)
            return
        }

        // The live info may have a city but no district. In that case the cached location info is
        // checked, and its district code is used if present.
        if (!Util.isNotBlankOrZero(LocationHelper.locationInfo.getDistCode())) {
            val info = LocationHelper.getInstance(context).cachedLocationInfo
            if (!Util.isNotBlankOrZero(info.getDistCode())) {
                // Same give-up rule as the city stage, sharing the same retryCount. Retries
                // already spent waiting for the city count toward this limit.
                if (retryCount > 5 && (LocationHelper.lastBdLocation == null ||
                            LocationHelper.lastBdLocation.latitude == Double.MIN_VALUE)
                ) {
                    if (locationDialog == null) {
                        locationDialog = AlertDialog.Builder(context)
                        locationDialog?.setTitle("提示")
                        locationDialog?.setMessage("获取定位失败，请下拉状态栏或进入系统设置，查看是否已打开位置信息或定位服务开关")
                            ?.setPositiveButton("确定", null)
                        locationDialog?.setOnDismissListener {
                            setRetryCount(0)
                            locationDialog = null
                        }
                        locationDialog?.show()
                    }
                    return
                }
                retryCount++
                Handler().postDelayed({ checkLocation() }, 1000)
                return
            }
            // Copies the cached district into the live info, so later reads and refreshData's
            // district code see it.
            LocationHelper.locationInfo.setDistCode(
                LocationHelper.getInstance(context).cachedLocationInfo.getDistCode()
            )
        }

        // Location valid
        if (Util.isBlankOrZero(LocationHelper.locationInfo.getSelectCityCode_choose())) {
            // The selected city defaults to the located city only when it is blank or zero, so a
            // stored selection is kept.
            LocationHelper.locationInfo
                .setSelectCityCode_choose(LocationHelper.locationInfo.getCityCode())
            LocationHelper.locationInfo
                .setSelectCityName_choose(LocationHelper.locationInfo.getCityName())
        }
        txCity.setText(selectedCityName())
        // Reached only when both city and district codes are usable.
        refreshData()
        BroadcastHelper.sendAction("action_re_get_orders")
    }

    // ── ViewModel ──

    private fun observeViewModel() {
        // Fills the three city summary blocks from the "newhaHistory", "saleLive" and "leaseLive"
        // entries of the city infos. It then fills the sale and lease district ranking flippers
        // from the dist map. A missing entry shows the placeholder text and clears the trend icon.
        // Values that are not a ChTrendResult only stop the spinner.
        viewModel.history.observe(viewLifecycleOwner, Observer { data ->
            swipeRefreshLayout.setRefreshing(false)
            if (data is ChTrendResult) {
                if (data.city != null) {
                    val city = data.city
                    if (city != null) {
                        if (city.getInfos().get("newhaHistory") != null) {
                            val newInfo = city.getInfos().get("newhaHistory")
                            if (newInfo != null) {
                                // The month is appended to the title: a month value M gives
                                // 新盘均价(M). A blank or zero month leaves the title as it was.
                                if (Util.isNotBlankOrZero(newInfo.getMonth())) {
                                    tvNewAvPriceTitle.setText("新盘均价(${newInfo.getMonth()})")
                                }
                                // A price of zero or below shows the placeholder instead of a
                                // formatted price.
                                if (newInfo.getPrice() > 0) {
                                    tvNewAvPrice.setText(Util.formatWan(newInfo.getPrice()) + newInfo.getUnit())
                                } else {
                                    tvNewAvPrice.setText("暂无数据")
                                }
                                // pricelink only sets the arrow icon through its sign; the value
                                // itself is not shown here.
                                applyTrend(newInfo.getPricelink(), tvNewAvPrice)
                                // The count is passed as a float to formatRoundedNumber. A zero
                                // count shows "0个", while the sale and lease counts are cleared to
                                // an empty string instead.
                                if (newInfo.getNewhaCount() != 0) {
                                    tvNewCount.setText(
                                        Util.formatRoundedNumber(1.0f * newInfo.getNewhaCount()) + "个新楼盘"
                                    )
                                } else {
                                    tvNewCount.setText("0个")
                                }
                            }
                        } else {
                            tvNewAvPriceTitle.setText("新盘均价")
                            tvNewAvPrice.setText("暂无数据")
                            applyTrend(0.0, tvNewAvPrice)
                            tvNewCount.setText("0个")
                        }
                        if (city.getInfos().get("saleLive") != null) {
                            val saleInfK = city.getInfos().get("saleLive")
                            if (saleInfK != null) {
                                if (saleInfK.getPrice() > 0) {
                                    tvSaleCityPrice.setText(Util.formatWan(saleInfK.getPrice()) + saleInfK.getUnit())
                                } else {
                                    tvSaleCityPrice.setText("暂无数据")
                                }
                                applyTrend(saleInfK.getPricelink(), tvSaleCityPrice)
                                if (saleInfK.getPricecount() != 0) {
                                    tvSaleCount.setText(
                                        Util.formatRoundedNumber(1.0f * saleInfK.getPricecount()) + "套"
                                    )
                                } else {
                                    tvSaleCount.setText("")
                                }
                            }
                        } else {
                            tvSaleCityPrice.setText("暂无数据")
                            applyTrend(0.0, tvSaleCityPrice)
                            tvSaleCount.setText("")
                        }
                        if (city.getInfos().get("leaseLive") != null) {
                            val leaseInfoK = city.getInfos().get("leaseLive")
                            if (leaseInfoK != null) {
                                if (leaseInfoK.getPrice() > 0) {
                                    tvLeaseCityPrice.setText(Util.formatWan(leaseInfoK.getPrice()) + leaseInfoK.getUnit())
                                } else {
                                    tvLeaseCityPrice.setText("暂无数据")
                                }
                                applyTrend(leaseInfoK.getPricelink(), tvLeaseCityPrice)
                                if (leaseInfoK.getPricecount() != 0) {
                                    tvLeaseCount.setText(
                                        Util.formatRoundedNumber(1.0f * leaseInfoK.getPricecount()) + "套"
                                    )
                                } else {
                                    tvLeaseCount.setText("")
                                }
                            }
                        } else {
                            tvLeaseCityPrice.setText("暂无数据")
                            applyTrend(0.0, tvLeaseCityPrice)
                            tvLeaseCount.setText("")
                        }
                    }
                } else {
                    // Without city data, all three blocks fall back to the same placeholders used
                    // for missing entries.
                    tvNewAvPriceTitle.setText("新盘均价")
                    tvNewAvPrice.setText("暂无数据")
                    applyTrend(0.0, tvNewAvPrice)
                    tvNewCount.setText("0个")
                    tvSaleCityPrice.setText("暂无数据")
                    applyTrend(0.0, tvSaleCityPrice)
                    tvSaleCount.setText("")
                    tvLeaseCityPrice.setText("暂无数据")
                    applyTrend(0.0, tvLeaseCityPrice)
                    tvLeaseCount.setText("")
                }

                // ── 片区涨跌排行 ──
                if (data.dist != null && data.dist?.map != null) {
                    // These returns leave only this observer call, skipping the ranking update for
                    // this emission. The outer check has already made sure neither value is null.
                    val distResult = data.dist ?: return@Observer
                    val distMap = distResult.map ?: return@Observer

                    if (distMap.get("saleLive") != null) {
                        val saleList = distMap.get("saleLive")
                        // An empty list takes the else branch and shows the no-data label. Any
                        // non-empty list is shown.
                        if (saleList == null || saleList.size != 0) {
                            val saleDatas = distMap.get("saleLive")
                            if (saleDatas != null) {
                                verticalSale.setAdapter(VerScrollDistrictPriceAdapter(saleDatas, true))
                                // With fewer than two entries there is nothing to cycle through,
                                // so the flipper is stopped on its single entry.
                                if (saleDatas.size < 2) {
                                    verticalSale.stopFlipping()
                                }
                                verticalSale.setVisibility(View.VISIBLE)
                                // INVISIBLE keeps the label's space, so the layout does not jump
                                // between data and no data.
                                requireView().findViewById<View>(R.id.tv_dist_sale_no_data)
                                    .setVisibility(View.INVISIBLE)
                            }
                        } else {
                            resetVerticalList(verticalSale)
                        }
                    } else {
                        resetVerticalList(verticalSale)
                    }

                    if (distMap.get("leaseLive") != null) {
                        val leaseList = distMap.get("leaseLive")
                        if (leaseList == null || leaseList.size != 0) {
                            val leaseDatas = distMap.get("leaseLive")
                            if (leaseDatas != null) {
                                // The lease adapter gets false where the sale adapter gets true;
                                // everything else matches the sale block.
                                verticalLease.setAdapter(VerScrollDistrictPriceAdapter(leaseDatas, false))
                                if (leaseDatas.size < 2) {
                                    verticalLease.stopFlipping()
                                }
                                verticalLease.setVisibility(View.VISIBLE)
                                requireView().findViewById<View>(R.id.tv_dist_lease_no_data)
                                    .setVisibility(View.INVISIBLE)
                            }
                        } else {
                            resetVerticalList(verticalLease)
                        }
                    } else {
                        resetVerticalList(verticalLease)
                    }
                } else {
                    resetVerticalList(verticalSale)
                    resetVerticalList(verticalLease)
                }
            }
        })

        // Despite the name, this stream carries the news list. The section is hidden when the
        // value is not an ArticleListInfo or its items are null. Otherwise it gets a new adapter.
        viewModel.cityInfo.observe(viewLifecycleOwner, Observer { data ->
            swipeRefreshLayout.setRefreshing(false)
            if (data is ArticleListInfo) {
                requireView().findViewById<View>(R.id.ll_news)
                    .setVisibility(View.VISIBLE)
                if (data.getItems() == null) {
                    requireView().findViewById<View>(R.id.ll_news)
                        .setVisibility(View.GONE)
                } else {
                    val info = data
                    val adapter = ArticleAdapter(info.getItems())
                    // The field is updated on every emission, and the click listener reads the
                    // field. A click therefore looks up the item in the newest adapter.
                    verScrollNewsAdapter = adapter
                    verticalNews.setAdapter(adapter)
                    verticalNews.setOnClickListener {
                        // The clicked article is the one currently displayed by the flipper, found
                        // by its displayed child index.
                        val article = verScrollNewsAdapter.getItem(
                            verticalNews.getDisplayedChild()
                        )
                        RouterUtils.openNews(article)
                    }
                }
            } else {
                requireView().findViewById<View>(R.id.ll_news).setVisibility(View.GONE)
            }
        })

        // Shows the order card only when the order has an id. Clearing refreshing here lets the
        // next refreshOrder start a new load.
        viewModel.latestOrder.observe(viewLifecycleOwner, Observer { order ->
            swipeRefreshLayout.setRefreshing(false)
            if (order.id != null) {
                rlXfd.setVisibility(View.VISIBLE)
                tvXfdName.setText(order.title)
                // The condition text comes from describeOrder on the view model and not from a
                // field of the order.
                tvXfdCondition.setText(viewModel.describeOrder(order))
                tvXfdNum.setText("${order.dealNum}套")
            } else {
                rlXfd.setVisibility(View.GONE)
            }
            refreshing = false
        })
    }

    // ── Data refresh ──

    private fun refreshData() {
        // Steps run in this order: show the spinner, rebuild the tabs, load the order, then the
        // news and the history. Each observer stops the spinner when its data arrives.
        swipeRefreshLayout.setRefreshing(true)
        setupTabsForLogin()
        refreshOrder()
        viewModel.loadCityInfo(selectedCityCode())
        val cityCode = selectedCityCode()
        // District code and name are sent only for the located city. For any other selected city,
        // null is passed for both.
        val distCode = if (isSameCity()) LocationHelper.locationInfo.distCode else null
        val distName = if (isSameCity()) LocationHelper.locationInfo.distName else null
        viewModel.loadHistory(cityCode, distCode, distName)
    }

    private fun refreshOrder() {
        // A call made while an order load is pending does nothing, including the broadcast below.
        if (refreshing) return
        refreshing = true
        viewModel.loadOrder(selectedCityCode())
        BroadcastHelper.sendAction("action_re_get_orders")
    }

    // ── Tab display ──

    private fun setupTabsForLogin() {
        // Logged in and in the same city gives ALL. Logged in but another city gives LAST_TWO.
        // Logged out and in the same city gives FIRST_TWO. Logged out and another city gives NONE.
        val us = UserSession.getInstance()
        if (us.isLoggedIn()) {
            if (isSameCity()) {
                setupTabs(TabDisplayType.ALL)
            } else {
                setupTabs(TabDisplayType.LAST_TWO)
            }
        } else {
            if (isSameCity()) {
                setupTabs(TabDisplayType.FIRST_TWO)
            } else {
                setupTabs(TabDisplayType.NONE)
            }
        }
    }

    /**
     * Called on every refresh and login change. All four fragments are built each time, even when
     * only two are used. The position passed to each fragment matches its index in the adapter
     * array: in ALL, f2 is 0, f1 is 1, f3 is 2 and f4 is 3; in LAST_TWO, f3 is 0 and f4 is 1.
     */
    fun setupTabs(display: TabDisplayType) {
        // Old page views are removed before a new adapter is set, and also before the section is
        // hidden.
        housePager.removeAllViews()

        if (display == TabDisplayType.NONE) {
            llHouse.setVisibility(View.GONE)
            return
        }
        llHouse.setVisibility(View.VISIBLE)

        // ── Create sub-fragments ──
        // Nearby community
        val condition = Condition().apply {
            // Searches around the latitude_bd and longitude_bd of the current location within
            // distance 2000, in the selected city.
            distance = 2000
            isOnlyNewHa = false
            latitude = LocationHelper.locationInfo.latitude_bd
            longitude = LocationHelper.locationInfo.longitude_bd
            cityCode = LocationHelper.locationInfo.selectCityCode_choose
            haOb = "d1"
        }
        val f1 = run {
            val frag = HaListFragment.newInstanceInPager(condition, housePager, 1)
            frag.compactMode = true
            frag
        }

        // New house: same condition, new ones only
        val f2 = run {
            // The new-only flag is set on a clone, so f1 keeps isOnlyNewHa false.
            val newHaCondition = condition.clone() as Condition
            newHaCondition.isOnlyNewHa = true
            val frag = HaListFragment.newInstanceInPager(newHaCondition, housePager, 0)
            frag.compactMode = true
            frag
        }

        // Buy good house
        val condition3 = Condition().apply {
            cityCode = LocationHelper.locationInfo.selectCityCode_choose
            isSale = true
            houseOb = "3"
        }
        // The position follows where f3 sits in the adapter: 0 when only the last two tabs are
        // shown, 2 when all four are.
        val f3 = HouseListFragment.newPagerInstance(
            condition3,
            housePager,
            if (display == TabDisplayType.LAST_TWO) 0 else 2
        )
        f3.isChooseMode = true

        // Rent good house
        val condition4 = Condition().apply {
            cityCode = LocationHelper.locationInfo.selectCityCode_choose
            isSale = false
            houseOb = "3"
        }
        // Same rule for f4: 1 in LAST_TWO, 3 in ALL.
        val f4 = HouseListFragment.newPagerInstance(
            condition4,
            housePager,
            if (display == TabDisplayType.LAST_TWO) 1 else 3
        )
        f4.isChooseMode = true

        // ── Setup viewpager adapter ──
        indicatorViewPager = IndicatorViewPager(houseIndicator, housePager)

        // Guard: if detached, don't add fragments
        if (!isAdded) return

        // Pages are added through the child fragment manager, so they belong to this fragment. The
        // titles array and the fragment array must have the same length and order.
        when (display) {
            TabDisplayType.ALL -> indicatorViewPager.setAdapter(
                HouseFragmentPagerAdapter(inflater, getChildFragmentManager(), allTabTitles,
                    arrayOf<Fragment>(f2, f1, f3, f4))
            )
            TabDisplayType.FIRST_TWO -> indicatorViewPager.setAdapter(
                HouseFragmentPagerAdapter(inflater, getChildFragmentManager(), firstTwoTabTitles,
                    arrayOf<Fragment>(f2, f1))
            )
            TabDisplayType.LAST_TWO -> indicatorViewPager.setAdapter(
                HouseFragmentPagerAdapter(inflater, getChildFragmentManager(), lastTwoTabTitles,
                    arrayOf<Fragment>(f3, f4))
            )
            else -> {}
        }

        // ViewPager interaction
        housePager.clearOnPageChangeListeners()
        // Existing page listeners are cleared just before this one is added, so listeners do not
        // pile up across rebuilds. On each page change, the ChildViewPager position and the
        // indicator are updated without animation.
        housePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(pos: Int) {
                housePager.setCurrentPosition(pos)
                houseIndicator.setCurrentItem(pos, false)
            }
        })
        // Every rebuild returns to the first tab.
        housePager.setCurrentItem(0)
        houseIndicator.setCurrentItem(0, false)
        // Off-screen limit: 4 for "all" mode, 2 for others
        housePager.setOffscreenPageLimit(if (display == TabDisplayType.ALL) 4 else 2)
    }

    // ── Helpers ──

    private fun applyTrend(change: Double, view: TextView) {
        // The icon follows the sign of change. For example, 0.8 shows the grow arrow, -0.3 shows
        // the down arrow, and 0.0 removes all compound drawables.
        if (change > 0) {
            Util.setRightDrawable(view, R.drawable.ch_price_grow)
        } else if (change < 0) {
            Util.setRightDrawable(view, R.drawable.ch_price_down)
        } else {
            view.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun resetVerticalList(layout: VerticalScrollLayout) {
        // The no-data label is chosen by identity: verticalLease gets the lease label, and any
        // other layout gets the sale label.
        if (layout === verticalLease) {
            requireView().findViewById<TextView>(R.id.tv_dist_lease_no_data)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_dist_sale_no_data)
                .setVisibility(View.VISIBLE)
        }
        // An empty adapter replaces old entries, so onClick's isEmpty check blocks opening the
        // rankings. INVISIBLE lets the label show in the same space.
        layout.setAdapter(VerScrollDistrictPriceAdapter(emptyList(), true))
        layout.setVisibility(View.INVISIBLE)
    }

    /**
     * Util.statusMessage works as a one-shot pending order id. It is cleared before the list is
     * opened, so a later onResume does not open it again. The order's deal field equal to "出售"
     * sets isSale to true. An id that OrderManager no longer finds shows a toast instead.
     */
    fun openLatestOrder() {
        if (!Util.isNotBlankOrZero(Util.statusMessage)) return
        val order = OrderManager.getInstance().getOrderById(Util.statusMessage)
        Util.statusMessage = ""
        if (order != null) {
            val intent = Intent(context, ChooseHouseListActivity::class.java)
            intent.putExtra("isSale", order.deal.equals("出售"))
            startActivity(intent)
        } else {
            ToastUtils.showToastText("该选房单已经删除")
        }
    }

    // ── Click handling ──

    override fun onClick(v: View?) {
        // Handled by BaseFragment first; v null ends here.
        super.onClick(v)
        if (v == null) return
        // Branches are matched by equality in order. Views that are not kept in fields are looked
        // up with findViewById at click time.
        when (v) {
            txCity -> {
                val intent = Intent(v.context, CityListActivity::class.java)
                intent.putExtra("fromflg", 1)
                // Request code 1000 is the one onActivityResult checks for a new city.
                startActivityForResult(intent, 1000)
            }

            llSearch -> {
                val intent = Intent(v.context, SearchActivity::class.java)
                intent.putExtra("homePage", true)
                // The search screen receives the selected city code and the flags homePage and
                // toSecond.
                intent.putExtra("cityCode", LocationHelper.locationInfo.selectCityCode_choose)
                intent.putExtra("toSecond", true)
                startActivityForResult(intent, 1001)
            }

            rlXfd -> {
                val orderInfo = viewModel.latestOrder.value
                if (orderInfo != null) {
                    // Sets the pending id and reuses the same path that onResume takes.
                    Util.statusMessage = orderInfo.id
                    openLatestOrder()
                }
            }

            ivAd -> {
                BroadcastHelper.sendIntent(
                    Intent("cn.ixrelia.fytpersonal.action.open.discovery.fragment")
                )
            }

            requireView().findViewById<View>(R.id.fl_dist_sale) -> {
                // The rankings open only when the flipper has entries. The last argument is true
                // for sale and false for lease.
                if (!verticalSale.isEmpty()) {
                    RegionRankingActivity.start(v.context, selectedCityCode(), selectedCityName(), true)
                }
            }

            requireView().findViewById<View>(R.id.fl_dist_lease) -> {
                if (!verticalLease.isEmpty()) {
                    RegionRankingActivity.start(v.context, selectedCityCode(), selectedCityName(), false)
                }
            }

            // The new-house block and the sale block open the same trend page with pricetype 2 and
            // housingflag 0. The lease block uses 1 and 1.
            rlNew, llSale -> {
                val bi = BasicInfo()
                bi.pricetype = 2
                bi.housingflag = 0
                bi.cityCode = selectedCityCode()
                bi.cityName = selectedCityName()
                RouterUtils.openCityTrend(bi)
            }

            llLease -> {
                val bi = BasicInfo()
                bi.pricetype = 1
                bi.housingflag = 1
                bi.cityCode = selectedCityCode()
                bi.cityName = selectedCityName()
                RouterUtils.openCityTrend(bi)
            }

            // Opens the listing screen with isSale set to true here and to false for the lease
            // view below.
            rlHouseListSale -> {
                startActivity(
                    Intent(v.context, ChooseHouseListActivity::class.java)
                        .putExtra("isSale", true)
                )
            }

            rlHouseListLease -> {
                startActivity(
                    Intent(v.context, ChooseHouseListActivity::class.java)
                        .putExtra("isSale", false)
                )
            }

            rlNewHa -> {
                startActivity(Intent(v.context, RealEstateActivity::class.java))
            }

            requireView().findViewById<View>(R.id.iv_shop) -> {
                // This entry passes isHouse false rather than an isSale flag.
                startActivity(
                    Intent(v.context, ChooseHouseListActivity::class.java)
                        .putExtra("isHouse", false)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the city list request with result code 100 and a non-null intent is handled. A
        // blank or zero city name is ignored.
        if (requestCode == 1000 && resultCode == 100 && data != null) {
            val c = data.getSerializableExtra("cityinfo") as CityInfo
            if (c != null && Util.isNotBlankOrZero(c.name)) {
                // Updates the label at once. refreshData then reloads everything for
                // selectedCityCode as stored in LocationHelper.
                txCity.setText(c.name)
                refreshOrder()
                refreshData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register login state listener to refresh tabs and orders
        loginReceiver = LoginStateReceiver.register(context,
            object : LoginStateReceiver.LoginStateListener {
                // The tab set depends on login state, so a login change rebuilds the tabs and
                // reloads the order.
                override fun onLoginStateChanged(loggedIn: Boolean) {
                    refreshOrder()
                    setupTabsForLogin()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers live as long as the fragment instance, so they are released here and not
        // when the view is destroyed.
        loginReceiver?.unregister()
        try {
            if (receiver != null) {
                BroadcastHelper.unregister(receiver!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the checkLocation dismiss listeners to restart the polling budget.
     */
    fun setRetryCount(count: Int) {
        retryCount = count
    }
}
