/*
 * Hosts the app's bottom navigation: a TabController swaps fragments in R.id.container as the four
 * tab views are clicked, and the layout of those tabs depends on tabOrder, read from the
 * "tab_order" preference. initView sets the layout, builds the tabs, registers one broadcast
 * receiver and only then handles any push extras, because that handling clicks tab views the
 * controller must already know. The receiver opens house-list or detail screens, clicks the
 * discovery tab, and rebuilds the tabs when the home-page order or the login state changes.
 * onResume restarts location and MainService, and relaunches the app through its launch intent if
 * the tabs were never built.
 */
package app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.TextView
import cn.ixrelia.fytpersonal.R
import cn.ixrelia.fytpersonal.app.MainApplication
import cn.ixrelia.fytpersonal.fragment.ManagerFragment
import cn.ixrelia.fytpersonal.fragment.PersonalFragment
import cn.ixrelia.fytpersonal.tabs.TabController
import com.aldelix.lib.choose.acitivity.HaDetailActivity
import com.aldelix.lib.choose.acitivity.QuoteHouseListActivity
import com.aldelix.lib.choose.fragment.ChooseHouseFragment
import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.LocationInfo
import com.ixlezo.location.LocationHelper
import com.ixlezo.util.PreferenceUtils
import com.ixlezo.util.Util
import com.lanlavio.fragment.DiscoveryFragment
import com.seltarel.UserSession
import com.lib.activity.BasicActivity
import com.lib.callback.BackHandledInterface
import com.lib.citydata.CityListLoader
import com.lib.fragment.BackHandledFragment
import com.lib.service.MainService
import com.umeng.analytics.MobclickAgent
import guest.discovery.GuestDiscoveryFragment
import kotlin.system.exitProcess

class MainActivity : BasicActivity(), BackHandledInterface, TabController.OnTabChangeListener {
    /**
     * Null until initTabsAndReceiver runs; onResume takes null to mean the tabs were never built.
     */
    var tabController: TabController? = null
        private set
    /**
     * Set by fragments through bindFragment; onBackPressed gives it the first chance to consume a
     * back press.
     */
    private var backHandler: BackHandledFragment? = null
    /**
     * 0 selects the layout with the choose tab first; any other value selects the layout with
     * ll_house1 first. Loaded from "tab_order" and replaced by the home-page broadcast.
     */
    private var tabOrder = 0
    override fun initView() {
        // Read before setupTabs and handlePushIntent, since both branch on it.
        tabOrder = PreferenceUtils.getInt(this, "tab_order", 0)
        // The layout has to exist before super.initView and the tab setup, which look up its
        // views.
        setContentView(2131492934)
        super.initView()
        // Tabs must be registered before handlePushIntent, which selects a tab by calling
        // performClick on its view.
        initTabsAndReceiver()
        handlePushIntent()
        scheduleUpdateCheck()
    }
    private fun initTabsAndReceiver() {
        tabController = TabController(this, supportFragmentManager, R.id.container)
        tabController!!.setTabChangeListener(this)
        setupTabs(tabOrder)
        // The same receiver is unregistered in onDestroy; any other action string reaches no
        // branch in onReceive.
        BroadcastHelper.registerActions(actionReceiver,
            "cn.ixrelia.fytpersonal.action.open.hadetail",
            PushSetActivity.Companion.homePageAction,
            "cn.ixrelia.fytpersonal.action.open.houselist",
            "cn.ixrelia.fytpersonal.action.open.discovery.fragment",
            "action_login", "action_logout")
    }

    /**
     * Dispatches on the action string. The comparisons use Kotlin's null-safe equals, so a null
     * action matches no branch and is ignored.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if (action.equals("cn.ixrelia.fytpersonal.action.open.houselist")) {
                val it = Intent(this@MainActivity, QuoteHouseListActivity::class.java)
                // Forwards the serializable "condition" extra unchanged and marks the list as a
                // quote list.
                it.putExtra("condition", intent!!.getSerializableExtra("condition"))
                it.putExtra("isQuote", true)
                startActivity(it)
            } else if (action.equals("cn.ixrelia.fytpersonal.action.open.hadetail")) {
                val it = Intent(this@MainActivity, HaDetailActivity::class.java)
                it.putExtra("haInfo", intent!!.getSerializableExtra("haInfo"))
                it.putExtra("peiTao", intent!!.getSerializableExtra("peiTao"))
                it.putExtra("from", 4)
                startActivity(it)
            } else if (action.equals(PushSetActivity.Companion.homePageAction)) {
                // A missing "order" extra reads as 0, so such a broadcast selects the choose-first
                // layout.
                val order = intent?.getIntExtra("order", 0)
                // Rebuilds only when the order changes. Example: tabOrder 0 and order 1 removes
                // the fragments, sets tabOrder to 1 and calls setupTabs(1); a second broadcast
                // with order 1 then does nothing.
                if (tabOrder != order) {
                    //删除fragment
                    for (frgNew in supportFragmentManager.fragments) {
                        // Only these two classes are removed because the two layouts swap them
                        // between the first and second tab positions. Fragments of the other tabs
                        // are kept.
                        if (frgNew !is ChooseHouseFragment && frgNew !is ManagerFragment) continue
                        val frgTrans = supportFragmentManager.beginTransaction()
                        frgTrans.remove(frgNew)
                        frgTrans.commit()
                    }
                    tabOrder = order!!
                    setupTabs(tabOrder)
                }
            } else if (action.equals("cn.ixrelia.fytpersonal.action.open.discovery.fragment")) {
                // A simulated tap, so the controller runs its normal selection and onTabChange
                // fires as it does for a user tap.
                findViewById<View>(R.id.ll_discovery).performClick()
            } else if (action.equals("action_login") || action.equals("action_logout")) {
                // Drops the fragments of the manage and discovery tabs, so the next selection
                // creates new ones. setupTabs then picks DiscoveryFragment or
                // GuestDiscoveryFragment from the new login state.
                for (frgNew in supportFragmentManager.fragments) {
                    if (frgNew !is ManagerFragment && frgNew !is DiscoveryFragment &&
                        frgNew !is GuestDiscoveryFragment) continue
                    val frgTrans = supportFragmentManager.beginTransaction()
                    frgTrans.remove(frgNew)
                    frgTrans.commit()
                }
                setupTabs(tabOrder)
            }
        }
    }

    /**
     * Registers, by position, the tab views, the icon and label pairs and the fragment classes;
     * the three lists must line up index for index. Order 0 gives choose, manage, discovery, me.
     * Any other order gives house1, choose, discovery, me, with ManagerFragment under ll_house1.
     */
    private fun setupTabs(order: Int) {
        if (order == 0) {
            //找房顺序
            findViewById<View>(R.id.ll_manage).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_house1).visibility = View.GONE
            tabController!!.setTabViews(
                findViewById(R.id.ll_choose),
                findViewById(R.id.ll_manage),
                findViewById(R.id.ll_discovery),
                findViewById(R.id.ll_me)
            )
            // Clears earlier pairs first, because setupTabs runs again on every order or login
            // broadcast and addViewGroup adds to what is already there.
            tabController!!.clearViewGroups()
            // Cached non-null reference, so the four addViewGroup calls need no further !! checks.
            val controller = tabController!!
            controller.addViewGroup(findViewById(R.id.iv_choose),
                findViewById<TextView>(R.id.tv_choose))
            controller.addViewGroup(findViewById(R.id.iv_manage),
                findViewById<TextView>(R.id.tv_manage))
            controller.addViewGroup(findViewById(R.id.iv_discovery),
                findViewById<TextView>(R.id.tv_discovery))
            controller.addViewGroup(findViewById(R.id.iv_me),
                findViewById<TextView>(R.id.tv_me))
            val session = UserSession.getInstance()
            tabController!!.setFragmentClasses(
                ChooseHouseFragment::class.java,
                ManagerFragment::class.java,
                if (session.isLoggedIn()) DiscoveryFragment::class.java else GuestDiscoveryFragment::class.java,
                PersonalFragment::class.java
            )
        } else {
            findViewById<View>(R.id.ll_manage).visibility = View.GONE
            findViewById<View>(R.id.ll_house1).visibility = View.VISIBLE
            // This branch clears before setTabViews rather than after; the final state matches the
            // other branch.
            tabController!!.clearViewGroups()
            tabController!!.setTabViews(
                findViewById(R.id.ll_house1),
                findViewById(R.id.ll_choose),
                findViewById(R.id.ll_discovery),
                findViewById(R.id.ll_me)
            )
            val controller = tabController!!
            controller.addViewGroup(findViewById(R.id.iv_house1),
                findViewById<TextView>(R.id.tv_house1))
            controller.addViewGroup(findViewById(R.id.iv_choose),
                findViewById<TextView>(R.id.tv_choose))
            controller.addViewGroup(findViewById(R.id.iv_discovery),
                findViewById<TextView>(R.id.tv_discovery))
            controller.addViewGroup(findViewById(R.id.iv_me),
                findViewById<TextView>(R.id.tv_me))
            val session = UserSession.getInstance()
            tabController!!.setFragmentClasses(
                ManagerFragment::class.java,
                ChooseHouseFragment::class.java,
                if (session.isLoggedIn()) DiscoveryFragment::class.java else GuestDiscoveryFragment::class.java,
                PersonalFragment::class.java
            )
        }

        // Once the fragment classes have been replaced, a logged-in user's current tab is clicked
        // again after 1000 ms so it shows the new class. Nothing happens if clickedView is null.
        val session = UserSession.getInstance()
        if (session.isLoggedIn) {
            Handler().postDelayed({
                val controller = tabController
                if (controller != null) {
                    controller.clickedView?.performClick()
                }
            }, 1000)
        }
    }

    /**
     * Reads "pushTo" from the launch intent. "action_choose" opens the choose tab and stores a
     * non-blank "orderId" in Util.statusMessage. "action_manage" opens the manage tab and passes
     * "suitcode" and "type" on through selectTabWithParams. Any other non-blank value selects no
     * tab.
     */
    private fun handlePushIntent() {
        val action = intent.getStringExtra("pushTo")
        if (Util.isNotBlankOrZero(action)) {
            if (action == "action_choose") {
                findViewById<View>(R.id.ll_choose).performClick()
                if (Util.isNotBlankOrZero(intent.getStringExtra("orderId"))) {
                    Util.statusMessage = intent.getStringExtra("orderId")
                }
            } else if (action == "action_manage") {
                findViewById<View>(R.id.ll_manage).performClick()
                tabController!!.selectTabWithParams(
                    findViewById(R.id.ll_manage),
                    intent.getStringExtra("suitcode"),
                    intent.getStringExtra("type"))
            }
        } else {
            // With no push target, the first tab of the current layout is selected: ll_choose for
            // order 0, ll_house1 otherwise.
            if (tabOrder == 0) {
                findViewById<View>(R.id.ll_choose).performClick()
            } else {
                findViewById<View>(R.id.ll_house1).performClick()
            }
        }
    }

    /**
     * Clicks whichever of ll_manage or ll_house1 is visible. These are the tabs that hold
     * ManagerFragment in order 0 and in the other order, so this opens that fragment under either
     * layout.
     */
    fun toggleManageTab() {
        if (findViewById<View>(R.id.ll_manage).visibility == View.VISIBLE) {
            findViewById<View>(R.id.ll_manage).performClick()
        } else {
            findViewById<View>(R.id.ll_house1).performClick()
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar also gives up its space in the layout.
     */
    fun setNavigationVisible(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.ll_navigation).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ll_navigation).visibility = View.GONE
        }
    }

    /**
     * Loads the city list through CityListLoader 60000 ms, or one minute, after the view is set
     * up.
     */
    fun scheduleUpdateCheck() {
        Handler().postDelayed({
            CityListLoader.getInstance(this@MainActivity).loadCityList()
        }, 60000)
    }

    /**
     * A fragment bound through bindFragment can consume the press. Otherwise, with an empty back
     * stack, the app stops MainService, lets the activity handle back and then finishes every
     * activity through MainApplication; with a non-empty back stack, it only pops the top entry.
     */
    override fun onBackPressed() {
        val handledFragment = backHandler
        if (handledFragment != null && handledFragment.handleBackPressed()) {
            return
        }
        if (supportFragmentManager.getBackStackEntryCount() == 0) {
            stopService(Intent(this@MainActivity, MainService::class.java))
            super.onBackPressed()
            (application as MainApplication).finishAllActivities()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Pairs with the registration in initTabsAndReceiver. If Util.initialized is false, the whole
     * process is ended with exitProcess(0).
     */
    override fun onDestroy() {
        super.onDestroy()
        BroadcastHelper.unregister(actionReceiver)
        if (!Util.initialized) {
            exitProcess(0)
        }
    }

    /**
     * setIntent makes later getIntent() calls return this intent. Push handling matches
     * handlePushIntent, except that a blank "pushTo" leaves the current tab selected.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val action = intent.getStringExtra("pushTo")
        if (Util.isNotBlankOrZero(action)) {
            if (action == "action_choose") {
                findViewById<View>(R.id.ll_choose).performClick()
                if (Util.isNotBlankOrZero(getIntent().getStringExtra("orderId"))) {
                    Util.statusMessage = getIntent().getStringExtra("orderId")
                }
            } else if (action == "action_manage") {
                findViewById<View>(R.id.ll_manage).performClick()
                tabController!!.selectTabWithParams(
                    findViewById(R.id.ll_manage),
                    intent.getStringExtra("suitcode"),
                    intent.getStringExtra("type"))
            }
        }
    }

    /**
     * Analytics pause and resume are paired with the activity's own lifecycle calls.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Locating starts again when there is no location yet, or when its city code is blank or
        // zero.
        val location: LocationInfo? = LocationHelper.locationInfo
        if (location != null) {
            val activeCityCode = location.cityCode
            if (Util.isBlankOrZero(activeCityCode)) {
                LocationHelper.getInstance(this).startLocating()
            }
        } else {
            LocationHelper.getInstance(this).startLocating()
        }
        // The running check goes by the service's class-name string, so the check has to change if
        // the class is renamed.
        if (!Util.isServiceRunning(this, "com.lib.service.MainService")) {
            startService(Intent(this, MainService::class.java))
        }
        // The normal path ends here. Beyond this point, the tabs were never built, so the launch
        // activity is started with CLEAR_TOP.
        if (tabController != null) {
            return
        }
        // The tabs were never set up: restart through the launch activity
        try {
            val packageManager: PackageManager = baseContext.packageManager
            val it: Intent? = packageManager.getLaunchIntentForPackage(
                baseContext.packageName)
            // The thrown exception is caught below and only printed, so a missing launch intent
            // leaves this activity as it is.
            if (it == null) {
                throw NullPointerException()
            }
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only on API levels above M. The choose tab gets one status bar colour. Manage, house1
     * and discovery get the other colour when logged in and the first colour when not; all of
     * these use a light status bar. Any other tab, such as ll_me, gets the second colour with all
     * system UI flags cleared.
     */
    override fun onTabChange(tab: View?) {
        if (tab != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (tab == findViewById<View>(R.id.ll_choose)) {
                getStatusBarHelper().setStatusBarColor(this, 2131100003)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (tab == findViewById<View>(R.id.ll_manage) ||
                tab == findViewById<View>(R.id.ll_house1) ||
                tab == findViewById<View>(R.id.ll_discovery)) {
                val session = UserSession.getInstance()
                if (session.isLoggedIn()) {
                    getStatusBarHelper().setStatusBarColor(this, 2131099970)
                } else {
                    getStatusBarHelper().setStatusBarColor(this, 2131100003)
                }
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                getStatusBarHelper().setStatusBarColor(this, 2131099970)
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    /**
     * Called by fragments to register themselves as the back-press handler that onBackPressed
     * consults.
     */
    override fun bindFragment(fragment: BackHandledFragment?) {
        backHandler = fragment
    }
}
