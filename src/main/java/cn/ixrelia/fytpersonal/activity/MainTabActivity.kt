/*
 * Hosts a four-tab bottom bar where each tab shows a WebFragment loaded with a page name and city
 * data, and it also handles the location-permission prompt. onCreate binds the four tab TextViews,
 * tags each with its TabId and routes their clicks through onClick to switchTab. switchTab
 * recolors the bar, then detaches the current fragment before adding or reattaching the target
 * one. createTabFragment builds the arguments only the first time a tab is shown, because later
 * visits find the fragment by tag. onResume opens the manage tab on first entry, and the result
 * and new-intent callbacks jump to tabs by simulating clicks.
 */
package cn.ixrelia.fytpersonal.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.basic.callback.ActivityCallback
import cn.ixrelia.creprice.basic.location.LocationManager2 as LocationManager
import com.ixlezo.entity.BasicInfo
import cn.ixrelia.creprice.basic.util.LocalStorage
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.activity.BuyActivity
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import com.galnero.trend.BaseTrendChartConfig
import cn.ixrelia.fragment.WebFragment
import cn.ixrelia.fytpersonal.R
import com.seltarel.AccountManager

/**
 * 主页面
 */
class MainTabActivity : BuyActivity(), ActivityCallback {
    /**
     * The fragment last attached by switchTab; it is detached on the next switch, so only one
     * tab's page is attached at a time.
     */
    private var currentFragment: Fragment? = null
    /**
     * Filled in onCreate in TabId order, so index i is the tab whose getId() is i; it is null
     * before onCreate, where the !! uses would throw.
     */
    private var tabViews: Array<TextView>? = null
    private var permissionSettingsOpened = false
 	/**
 	 * Each tab's number is its index in tabViews, pageUrls and both icon arrays, and as a string
 	 * it is the fragment tag; for example, TAB_MANAGE gives index 2 and tag "2".
 	 */
 	enum class TabId(private val tabId: Int) {
        TAB_LIVING(0), TAB_SELECTHOUSE(1), TAB_MANAGE(2), TAB_ME(3);

        fun getId(): Int {
            return tabId
        }
    }

    /**
     * 每个标签对应的页面地址
     */
    private val pageUrls = arrayOf("livingIndex", "selecthouse", "Oauth", "manage")
    /**
     * 未选中图片
     */
    private val selectedIcons = intArrayOf(R.drawable.tab_living,
            R.drawable.tab_buy, R.drawable.tab_resource, R.drawable.tab_me)
    /**
     * 选中图片
     */
    private val normalIcons = intArrayOf(R.drawable.tab_living_select,
            R.drawable.tab_buy_select, R.drawable.tab_resource_select,
            R.drawable.tab_me_select)
    /**
     * 当前页面在tabViews中的index
     */
    private var currentTab: Int = -1

    /**
     * Gives the tab at index the muted color and the icon from selectedIcons at the same index,
     * drawn above the text.
     */
    private fun setTabUnselected(index: Int) {
        tabViews!![index].setTextColor(resources.getColor(R.color.muted))
        val drawable = resources.getDrawable(selectedIcons[index])
        tabViews!![index].setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                null, null)
    }

    /**
     * Gives the tab at index the mainblue color and the icon from normalIcons at the same index,
     * drawn above the text.
     */
    private fun setTabSelected(index: Int) {
        tabViews!![index].setTextColor(resources.getColor(R.color.mainblue))
        val drawable = resources.getDrawable(normalIcons[index])
        tabViews!![index].setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                null, null)
    }

    private fun switchTab(view: View) {
        val id = view.tag as TabId
        val tag = id.getId()
        // Tapping the tab already shown does nothing, so no duplicate transaction and no session
        // clearing happens.
        if (currentTab == tag) {
            return
        }
        // Every switch into the manage tab clears the account session, including switches
        // triggered by onResume and by simulated clicks.
        if (id == TabId.TAB_MANAGE) {
            val accountManager = AccountManager.getInstance(this)
            accountManager.clearSession()
        }
        val tabTag = tag.toString() // tab标识符字符串（tag从0开始）
        // 设置按钮栏状态
        for (index in tabViews!!.indices) {
            if (index == tag) {
                setTabSelected(index)
            } else {
                setTabUnselected(index)
            }
        }
        // 设置当前页面
        val transaction = supportFragmentManager.beginTransaction()
        // Detached fragments stay in the manager under their tag, so a tab visited before is found
        // here and reused rather than created again.
        var fragment = supportFragmentManager.findFragmentByTag(tabTag)
        if (fragment == null) {
            // Both branches detach the previous page first; on the very first switch
            // currentFragment is null and nothing is detached.
            if (currentFragment != null) {
                transaction.detach(currentFragment!!) // 让当前显示的页面无效
            }
            fragment = createTabFragment(tag) // 创建新的页面
            transaction.add(R.id.container, fragment, tabTag) // 将新页面添加到Activity
        } else {
            if (currentFragment != null) {
                transaction.detach(currentFragment!!) // 让当前显示的页面无效
            }
            transaction.attach(fragment) // 将新页面添加到Activity
        }
        currentFragment = fragment
        // commit only schedules the transaction, so the views change after this method returns,
        // while currentFragment and currentTab are updated at once.
        transaction.commit()
        currentTab = tag
    }

    /**
     * 该方法不会处理fragment重用的逻辑，该逻辑由switchTab执行
     */
    private fun createTabFragment(index: Int): Fragment {
        val info = BasicInfo()
        // City code and name are resolved only while either shared value is empty; once both are
        // set, every later tab reuses them. The sources are tried in order: current location,
        // saved storage, then the last known location.
        if (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix)) {
            var locationInfo = LocationManager.mLocationInfo
            if (locationInfo != null) {
                Util.defaultText = locationInfo.cityCode
                Util.defaultSuffix = locationInfo.cityName
            }
            if (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix)) {
                val citycode = LocalStorage.loadString(this, "citycode")
                val cityname = LocalStorage.loadString(this, "cityname")
                // Both values are overwritten with whatever storage returns, even if empty, so the
                // next check can still fall through to the last location.
                Util.defaultText = citycode
                Util.defaultSuffix = cityname
            }
            if (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix)) {
                locationInfo = LocationManager.mLocationInfo
                if (locationInfo != null) {
                    Util.defaultText = locationInfo.cityCode_last
                    Util.defaultSuffix = locationInfo.cityName_last
                }
            }
        }
        info.cityCode = Util.defaultText
        info.cityName = Util.defaultSuffix
        // Falls back to a fixed city when no code was resolved or the code is the literal "ncc";
        // for example, an empty cityCode yields bj and 北京.
        if (Util.isEmptyValue(info.cityCode) || "ncc" == info.cityCode) {
            info.cityCode = "bj"
            info.cityName = "北京"
        }
        // These query values are the same for every tab and do not depend on the index.
        info.housingflag = 0
        info.pricetype = 2
        info.producttype = 11
        val locationInfo = LocationManager.mLocationInfo
        // District and town come only from the current location; without one, these fields are
        // left unset here.
        if (locationInfo != null) {
            info.regionname = locationInfo.distName
            info.regioncode = locationInfo.distCode
            info.towname =locationInfo.townName
        }
        info.level = "3"
        // The index picks the page: 0 livingIndex, 1 selecthouse, 2 Oauth, 3 manage.
        val pageUrl = pageUrls[index]
        val bundle = Bundle()
        // Arguments are stored under the keys info, type and pageurl, and the type is always the
        // CITY page type.
        bundle.putSerializable("info", info)
        bundle.putSerializable("type", BaseTrendChartConfig.PageType.CITY)
        bundle.putSerializable("pageurl", pageUrl)
        val fragment = WebFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onBottomBarVisibilityChanged(visibility: Int) {
        // Only two codes are acted on: 1997 hides the bottom bar and 1998 shows it; any other
        // value is ignored.
        when (visibility) {
            1997 -> {
                val bottomBar = findViewById<RelativeLayout>(R.id.rl_main_bottom)
                bottomBar.visibility = View.GONE
            }
            1998 -> {
                val bottomBar = findViewById<RelativeLayout>(R.id.rl_main_bottom)
                bottomBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 判断用户是否不允许弹框，点击暂不开启，之后不再弹框
     */
    fun isLocationDialogDisabled(): Boolean {
        // Defaults to false, so a failed storage read counts as the dialog still being allowed.
        var isDisabled = false
        try {
            isDisabled = LocalStorage.loadBoolean(this, "not_show_location_dlg")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isDisabled
    }

    /**
     * 判断是否具有定位权限
     * 如果没有且用户未禁止弹框，弹框提示
     */
    fun checkLocationPermission() {
        val hasPermission = hasLocationPermissions()
        val isDisabled = isLocationDialogDisabled()
        // The dialog appears only when permission is missing and the user has not earlier chosen
        // 暂不开启.
        if (!hasPermission && !isDisabled) {
            val denied = isPermissionPermanentlyDenied()
            if (denied) {
                showPermissionDialog()
            } else {
                showPermissionDialog()
            }
        }
    }

    /**
     * 是否有定位权限不再显示申请说明
     */
    fun isPermissionPermanentlyDenied(): Boolean {
        // Returns true as soon as one location permission reports no rationale on Android M or
        // later; below M the check is skipped and the result is false.
        val permissionList = TrendBasicActivity.locationPermissions
        for (s in permissionList) {
            // 拒绝或者第一次，调用该方法false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(s)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否具有定位权限
     */
    fun hasLocationPermissions(): Boolean {
        // Checks the same permission list that isPermissionPermanentlyDenied walks, through the
        // base class helper.
        return hasPermissions(TrendBasicActivity.locationPermissions, this)
    }

    /**
     * 显示定位权限弹框提示
     */
    fun showPermissionDialog() {
        // Any dialog already shown is closed first so that two prompts do not stack.
        dialogUtil.dismissDialog()

        dialogUtil.showDialog(
                "打开权限申请",
                "为了更好的使用程序，精确获取周边小区及相关信息，请打开定位权限。\n点击'设置'，进入应用信息页，打开并允许定位权限",
                "转至'设置'",
                "暂不开启",
                DialogInterface.OnClickListener { dialog, which ->
                    dialogUtil.dismissDialog()
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // On GINGERBREAD and later the system app-details screen for this package is
                    // opened; the second branch covers FROYO and earlier through the settings
                    // app's own component.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", packageName, null)
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.action = Intent.ACTION_VIEW
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
                        intent.putExtra("com.android.settings.ApplicationPkgName", packageName)
                    }
                    // Choosing settings keeps the flag false, so the dialog can be shown again if
                    // permission is still missing.
                    LocalStorage.saveBoolean(this@MainTabActivity, "not_show_location_dlg", false)
                    startActivity(intent)
                    permissionSettingsOpened = true
                },
                DialogInterface.OnClickListener { dialog, which ->
                    LocalStorage.saveBoolean(this@MainTabActivity, "not_show_location_dlg", true)
                    // The cancel button has stored true, after which isLocationDialogDisabled
                    // returns true and checkLocationPermission no longer prompts.
                    dialogUtil.dismissDialog()
                }
        )
    }

    override fun onPurchaseDone() {
        super.onPurchaseDone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity started with request code 12 returns result 1212, the manage tab is
        // opened by a simulated click, which passes through onClick and switchTab and so also
        // clears the session.
        if (requestCode == 12 && resultCode == 1212) {
            val managetv = findViewById<TextView>(R.id.tv_manage)
            managetv.performClick()
        }
    }

    override fun onClick(v: View) {
        // The base class handles the click first; views other than the four tabs get no further
        // handling here.
        super.onClick(v)
        if (v == findViewById<View>(R.id.tv_living)) {
            val tab = findViewById<View>(R.id.tv_living) as TextView
            switchTab(tab) // 显示第一个Tab
        } else if (v == findViewById<View>(R.id.tv_selecthouse)) {
            val tab = findViewById<View>(R.id.tv_selecthouse) as TextView
            switchTab(tab)
        } else if (v == findViewById<View>(R.id.tv_manage)) {
            val tab = findViewById<View>(R.id.tv_manage) as TextView
            switchTab(tab)
        } else if (v == findViewById<View>(R.id.tv_mine)) {
            val tab = findViewById<View>(R.id.tv_mine) as TextView
            switchTab(tab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)
        // The order must match the TabId numbers, because switchTab uses getId() as the index into
        // this array.
        tabViews = arrayOf<TextView>(
                this.findViewById<TextView>(R.id.tv_living)!!,
                this.findViewById<TextView>(R.id.tv_selecthouse)!!,
                this.findViewById<TextView>(R.id.tv_manage)!!,
                this.findViewById<TextView>(R.id.tv_mine)!!)
        // Each tab carries its TabId as its view tag; switchTab casts the tag back, so a clicked
        // tab without one would fail the cast.
        findViewById<TextView>(R.id.tv_living)!!.setTag(TabId.TAB_LIVING)
        findViewById<TextView>(R.id.tv_living)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_selecthouse)!!.setTag(TabId.TAB_SELECTHOUSE)
        findViewById<TextView>(R.id.tv_selecthouse)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_manage)!!.setTag(TabId.TAB_MANAGE)
        findViewById<TextView>(R.id.tv_manage)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mine)!!.setTag(TabId.TAB_ME)
        findViewById<TextView>(R.id.tv_mine)!!.setOnClickListener(this)
        // The bottom bar starts hidden until onBottomBarVisibilityChanged receives 1998.
        findViewById<RelativeLayout>(R.id.rl_main_bottom)!!.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val fromWhere = intent.getStringExtra("from")
            if (fromWhere != null) {
                // Returning after register or resetpwd opens the mine tab by a simulated click.
                if (fromWhere == "register" || fromWhere == "resetpwd") {
                    findViewById<TextView>(R.id.tv_mine)!!.performClick()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        // Only forwards the result to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // currentTab stays -1 until the first switch, so the manage tab is opened on the first
        // resume.
        if (currentTab < 0) {
            val tab = findViewById<View>(R.id.tv_manage) as TextView
            switchTab(tab)
            // Without cached location, currentTab is reset to -1, so every later resume runs this
            // switch again: the session is cleared again and the fragment found under tag "2" is
            // reattached instead of rebuilt.
            if (LocationManager.locationCache == null) {
                // 未获取到定位信息，重置tab
                currentTab = -1
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Logs each trim level with an activity marker; nothing else is done here beyond the base
        // class.
        AppLog.log("==", "onTrimMemory__" + level + "__activity")
    }
}
