/*
 * Shows a place's surroundings in two tabs, an environment view and a bus view, each a
 * TrendFragment placed in the same container, plus a third control that hands the place's
 * coordinates to an external map app. onCreate takes the place and summary from router-injected
 * fields or intent extras and derives coordinates in both systems. It then picks the starting tab
 * from the intent type or saved state and builds or reuses the tagged fragments. selectTab and
 * switchFragment change tabs by hiding one fragment and showing or adding the other, while tabMode
 * records the current tab for saving.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.location.CoordConverter;
import com.ixlezo.entity.AroundSummaryItem;
import cn.ixrelia.creprice.basic.entity.HaInfo;
import cn.ixrelia.creprice.basic.util.Util;

import com.chenenyu.router.Router;

import cn.ixrelia.creprice.trend.fragment.TrendFragment;

public class EnvironmentActivity extends TrendBasicActivity implements TrendFragment.OnTitleChangeListener {

    TextView titleView;
    private TextView envTab, busTab, navTab;
    private String cityCode = null;
    private TrendFragment envFragment = null;
    private TrendFragment busFragment = null;
    /**
     * Only the value "交通" selects the bus tab; any other value, including empty, opens the
     * environment tab.
     */
    private String type = "";

    AroundSummaryItem aroundItem;
    HaInfo haInfo;

    //地图模式
    private byte tabMode;
    private FragmentManager fragmentManager;
    /**
     * These are passed to the map app and stay 0.0 when neither location string splits into
     * exactly two parts.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_area_around);
        // Fills aroundItem and haInfo from the extras, so the intent fallbacks below only run for
        // fields it left null.
        Router.injectParams(this);
        fragmentManager = getSupportFragmentManager();
        cityCode = getIntent().getStringExtra("cityCode");
        String selectedType = getIntent().getStringExtra("type");
        // Falls back to the "summaryItem" extra when the "around_item" key was absent.
        if (aroundItem == null) {
            aroundItem = (AroundSummaryItem) getIntent().getSerializableExtra("summaryItem");
        }
        // Without an explicit type, the summary item's name decides the tab, so an item named "交通"
        // opens the bus tab.
        if (Util.isEmptyValue(selectedType) && aroundItem != null) {
            selectedType = aroundItem.getName();
        }
        if (haInfo == null) {
            haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
        }

        // Both location strings are in longitude,latitude order, which is why the converters are
        // given index 1 before index 0.
        if (Util.isNotEmptyValue(haInfo.getBdlocation())){
            //百度转高德
            String bdls = haInfo.getBdlocation();
            String[] loc = bdls.split(",");
            if (loc != null && loc.length == 2){
                CoordConverter.ConvertResult convertResult = CoordConverter.convertFromBaidu(Util.parseDouble(loc[1]),Util.parseDouble(loc[0]));
                longitude = convertResult.getLongitude();
                latitude = convertResult.getLatitude();
            }
        }else{
            String location = haInfo.getLocation();
            if (Util.isNotEmptyValue(location)){
                String[] loc = location.split(",");
                if (loc != null && loc.length == 2){
                    // The plain location is used as is for the map, and its converted form is
                    // written back into haInfo as longitude,latitude, so the fragments created
                    // below receive both forms.
                    longitude = Util.parseDouble(loc[0]);
                    latitude = Util.parseDouble(loc[1]);
                    //高德转百度
                    CoordConverter.ConvertResult convertResult = CoordConverter.convertToBaidu(Util.parseDouble(loc[1]),Util.parseDouble(loc[0]));
                    haInfo.setBdlocation(convertResult.getLongitude() + "," + convertResult.getLatitude());
                }
            }
        }

        if (!TextUtils.isEmpty(selectedType)) {
            type = selectedType;
        }
        if (savedInstanceState != null) {
            // Restored state overrides the intent: a saved tabMode of 1 reopens the bus tab, and
            // anything else reopens the environment tab.
            type = savedInstanceState.getByte("tabMode") == 1 ? "交通" : "";
        }

        if (Util.isEmptyValue(cityCode)) {
            // The intent's cityCode wins, and haInfo's city code is only the fallback.
            cityCode = haInfo.getCityCode();
        }
        // Looking fragments up by tag reuses the instances the FragmentManager restored after
        // recreation instead of adding duplicates.
        envFragment = (TrendFragment) fragmentManager.findFragmentByTag("envir");
        if (envFragment == null) {
            envFragment = TrendFragment.newInstance(true, haInfo, cityCode,aroundItem);
        }
        busFragment = (TrendFragment) fragmentManager.findFragmentByTag("route");
        if (busFragment == null) {
            busFragment = TrendFragment.newInstance(false, haInfo, cityCode,aroundItem);
        }


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.env_tab) {
                    resetTabColors();
                    envTab.setTextColor(getResources().getColor(R.color.tab_selected_color));
                    selectTab(0);
                }
                else if (id == R.id.bus_tab) {
                    resetTabColors();
                    busTab.setTextColor(getResources().getColor(R.color.tab_selected_color));
                    selectTab(1);
                }
                else if (id == R.id.nav_tab) {
                    openNavigation();
                }
            }
        };

        titleView = findViewById(R.id.map_title_group);
        findViewById(R.id.toolbar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        envTab = findViewById(R.id.env_tab);
        busTab = findViewById(R.id.bus_tab);
        navTab = findViewById(R.id.nav_tab);
        envTab.setOnClickListener(listener);
        busTab.setOnClickListener(listener);
        navTab.setOnClickListener(listener);
        // tabMode is not restored and starts at 0, so selectTab(1) always proceeds here.
        if (type.equals("交通")) {
            resetTabColors();
            busTab.setTextColor(getResources().getColor(R.color.tab_selected_color));
            selectTab(1);
        } else {//选择环境的
            resetTabColors();
            envTab.setTextColor(getResources().getColor(R.color.tab_selected_color));
            // selectTab(0) would return at once because tabMode already starts at 0, so the
            // environment fragment is shown directly.
            switchFragment(busFragment, envFragment, "envir", R.id.map_contenter);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab index survives recreation; onCreate maps it back to a type string.
        outState.putByte("tabMode", tabMode);
    }

    void resetTabColors() {
        envTab.setTextColor(getResources().getColor(R.color.block_desc_title));
        busTab.setTextColor(getResources().getColor(R.color.block_desc_title));
    }

    private void selectTab(int target) {
        // Clicking the current tab again does nothing, so no transaction or title reset runs.
        if (tabMode == target) return;
        tabMode = (byte) target;
        setTabTitle(target);
        switch (target) {
            case 0:
                switchFragment(busFragment, envFragment, "envir", R.id.map_contenter);
                break;
            case 1:
                switchFragment(envFragment, busFragment, "route", R.id.map_contenter);
                break;
            case 2:
                openNavigation();
                break;
        }
    }

    @Override
    public void onTitleChanged() {
        updateTitle();
    }

    /*
     * 切换模块标题
     * */
    public void setTabTitle(int target) {
        // Setting the base title first means case 2 leaves the plain title.
        titleView.setText("周边环境");
        switch (target) {
            case 0:
                updateTitle();
                break;
            case 1:
                titleView.setText("周边公交");
                break;
            case 2:
                break;
        }
    }

    private void updateTitle() {
        // The title comes from the environment fragment: a fragment title "公园" gives "周边环境-公园",
        // and a null or empty title gives the base text.
        String title = envFragment.getTitleName();
        if (title != null && title.length() != 0)
            titleView.setText("周边环境-" + title);
        else
            titleView.setText("周边环境");
    }

    private void openNavigation() {
        boolean r;
        if (haInfo != null) {
            // The label prefers the place name and falls back to the address; with no haInfo the
            // map opens without a label.
            if (haInfo.getHaName() != null && haInfo.getHaName().length() != 0) {
                r = openMap(this, latitude, longitude, haInfo.getHaName());
            } else {
                r = openMap(this, latitude, longitude, haInfo.getAddress());
            }
        }else{
            r = openMap(this, latitude, longitude, null);
        }
        // openMap returns false when no app could handle the request.
        if (!r) Toast.makeText(this, getString(R.string.fail_to_open_mapAPP), Toast.LENGTH_SHORT).show();
    }

    private static boolean openMap(Context ctx, double latitude, double longitude, String label) {
        if (ctx == null) {
            throw new NullPointerException("can not open navigation activity , param context is null!");
        }
        // For latitude 31.2, longitude 121.5 and label "X", the URI becomes "geo:31.2,121.5?q=X".
        StringBuffer stringBuffer = new StringBuffer("geo:");
        stringBuffer.append("" + latitude + "," + longitude);
        if (label != null && label.length() != 0) {
            stringBuffer.append("?q=" + label);
        }
        try {
            // startActivity throws when no installed app handles the geo: URI; that exception is
            // caught and reported as false.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString())));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment, String title, int containerId) {
        // Passing the same fragment on both sides leaves nothing to switch.
        if (fromFragment != toFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fromFragment.isAdded()) {
                transaction.hide(fromFragment);
            }
            // The first display adds the fragment under its tag so onCreate can find it after
            // recreation; later displays only show it.
            if (!toFragment.isAdded()) {
                transaction.add(containerId, toFragment, title);
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, though that change is then not kept in the saved state.
                transaction.commitAllowingStateLoss();
            } else {
                transaction.hide(fromFragment);
                transaction.show(toFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
