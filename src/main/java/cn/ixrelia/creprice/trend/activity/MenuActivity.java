/*
 * Base activity for screens with a four-tab bar. bindViews attaches this activity as click
 * listener to each tab it finds. onClick records the chosen tab in a static field shared by all
 * instances and sets a fade transition; the "my" tab first requires a logged-in account. Back must
 * be pressed twice within two seconds to exit, and exit stops location, saves the current user and
 * calls ExitHelper.onExit.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import com.seltarel.AccountManager;

public class MenuActivity extends TrendBasicActivity implements View.OnClickListener {

    /**
     * Static, so the selection outlives any single activity instance and every instance reads the
     * same value; it starts on the home tab.
     */
    public static int selectedTab = R.id.home_icon;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;
    /**
     * Starting at 0 makes now minus it far above 2000, so the first back press always shows the
     * prompt.
     */
    private long lastBackPressTime = 0;

    /**
     * Empty hook, run only when the home tab is clicked while already selected.
     */
    public void onReselectTab () {

    }

    /**
     * A layout may lack some tab ids, so each view is null-checked and only found tabs get a
     * listener.
     */
    private void bindViews () {
        try {
            firstTab = (TextView) findViewById(R.id.home_icon);
            secondTab = (TextView) findViewById(R.id.market_icon);
            thirdTab = (TextView) findViewById(R.id.my_icon);
            fourthTab = (TextView) findViewById(R.id.psu_icon);
            if (firstTab != null)
                    firstTab.setOnClickListener(this);
            if (secondTab != null)
                    secondTab.setOnClickListener(this);
            if (thirdTab != null)
                    thirdTab.setOnClickListener(this);
            if (fourthTab != null)
                    fourthTab.setOnClickListener(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSelectedTab (int id) {
        return selectedTab == id;
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second back press within two seconds exits the app
        if (now - lastBackPressTime > 2000) {
            // Example: presses at 10000 and 11500 ms differ by 1500, so the second exits; a press
            // at 12500 instead differs by 2500 and shows the prompt again, restarting the window.
            ToastUtil.showText(this, "再按一次退出程序");
            lastBackPressTime = now;
        }
        else {
            super.onBackPressed();
            finish();
            LocationManager2.getInstance(this).stop();
            // Saves whatever getCurrentUser returns, so its state survives the exit.
            AccountManager.getInstance(this).saveUser(AccountManager.getInstance(this).getCurrentUser());
            ExitHelper.onExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);

            switch (v.getId()) {
                case R.id.home_icon:
                    // Reselecting home runs the hook, reselecting market just returns, and the psu
                    // case has no such check, so it always reapplies the transition.
                    if (selectedTab == R.id.home_icon) {
                        onReselectTab();
                        return;
                    }
                    selectedTab = R.id.home_icon;
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.market_icon:
                    if (selectedTab == R.id.market_icon) {
                        return;
                    }
                    selectedTab = R.id.market_icon;
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.my_icon:
                    if (isSelectedTab(R.id.my_icon)) {
                        return;
                    }
                    // Logged-out users are sent to login and selectedTab stays unchanged, so a
                    // later click tries again.
                    if(!AccountManager.getInstance(this).isLoggedIn()){
                        LoginHelper.startLoginFor(12, "ManageActivity", this);
                        return;
                    }
                    selectedTab = R.id.my_icon;
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.psu_icon:
                    selectedTab = R.id.psu_icon;
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The content view must already be set here, or every lookup returns null and no tab gets
        // a listener.
        bindViews();
    }
}
