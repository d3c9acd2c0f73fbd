/*
 * Screen for the surroundings of one place: two EnvironmentFragment instances share one container
 * and are swapped by tabs, and a third tab opens an external map through a geo URI. onCreate reads
 * the intent extras, derives WGS84 coordinates from the place's location strings, builds or
 * restores the fragments, wires the tab clicks and picks the first tab from the requested type.
 * The tabIndex field records the shown tab so repeated switches are skipped. top_title is bound by
 * ButterKnife in onCreate, so the title methods work only after that call.
 */
package com.pririlin.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.util.Util;
import com.pririlin.R;
import com.pririlin.environment.EnvironmentFragment;
import com.lib.activity.BasicActivity;

import java.util.Objects;

public class EnvironmentActivity extends BasicActivity implements EnvironmentFragment.DataListener {

    @BindView(R.id.top_title)
    TextView top_title;
    private FragmentManager fragmentManager;

    /**
     * Taken from the "cityCode" extra, or from haInfo when that is blank, and handed to both
     * fragments.
     */
    private String cityCode = null;
    HaInfo haInfo;
    AroundSummaryItem summaryItem;
    private EnvironmentFragment envFragment = null;
    private EnvironmentFragment routeFragment = null;
    private TextView envTab, busTab;
    private TextView arriveTab;
    /**
     * 0 means the environment tab and 1 the bus tab; the byte default of 0 matches the environment
     * fragment shown at start.
     */
    private byte tabIndex;
    /**
     * WGS84 coordinates set in onCreate; both stay 0.0 when haInfo has no two-part location
     * string, and that is what the geo URI then carries.
     */
    private double longitude;
    private double latitude;
    /**
     * Starts as "" rather than null so the equals check at the end of onCreate cannot throw.
     */
    private String initialType = "";

    /**
     * The index is stored before the swap, so a second call with the same index does nothing; the
     * arrive tab calls startNavigation directly and never reaches case 2.
     */
    private void switchTab(int tabIndex) {
        if (this.tabIndex == tabIndex)
            return;

        this.tabIndex = (byte) tabIndex;
        updateTabTitle(tabIndex);
        switch (tabIndex) {
            case 0://环境情况
                swapFragment(routeFragment, envFragment, "envir", R.id.frame_content);
                break;
            case 1://周边公交
                swapFragment(envFragment, routeFragment, "route", R.id.frame_content);
                break;
            case 2://导航
                startNavigation();
                break;
        }

    }

    /**
     * Label choice: the place name when non-empty, else its address, and no label at all when
     * haInfo is null.
     */
    private void startNavigation() {
        boolean openResult = false;
        if (null != haInfo) {
            if (haInfo.getHaName() == null || haInfo.getHaName().length() == 0) {
                openResult = openNavigation(this, latitude, longitude, haInfo.getAddress());
            } else {
                openResult = openNavigation(this, latitude, longitude, haInfo.getHaName());
            }
        } else {
            openResult = openNavigation(this, latitude, longitude, null);
        }
        if (!openResult)
            Toast.makeText(this, getString(R.string.noNavigationActivity), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the URI from the coordinates, e.g. lat 31.2, lon 121.5 and label "X" give
     * "geo:31.2,121.5?q=X". Returns false when starting the activity throws, for example when no
     * installed app handles geo URIs, and the caller then shows a toast.
     */
    private static boolean openNavigation(Context context, double lat, double lon,
                                          String label) {
        Objects.requireNonNull(context, "can not open navigation activity , param context is null!");
        StringBuffer buffbuff = new StringBuffer("geo:");
        buffbuff.append(lat + "," + lon);
        if (null != label && 0 != label.length())
            buffbuff.append("?q=" + label);
        Intent i;
        try {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(buffbuff.toString()));
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The tag is what onCreate later looks up with findFragmentByTag to reuse fragments after the
     * activity is recreated, so "envir" and "route" must stay paired with their fragments.
     */
    private void swapFragment(Fragment fromFragment, Fragment toFragment, String tag, int container) {
        if (fromFragment == toFragment)
            return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fromFragment.isAdded())
            fragmentTransaction.hide(fromFragment);
        // A freshly added fragment is visible by default, so this branch needs no show call.
        if (!toFragment.isAdded()) {
            // 先判断是否被add过
            fragmentTransaction.add(container, toFragment, tag);
            // Commits even after the state was saved, avoiding an IllegalStateException, but then
            // the change may be lost when the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.hide(fromFragment); // 隐藏当前的fragment
            fragmentTransaction.show(toFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The title gains the environment fragment's selected name, e.g. "附近环境-X" for the name "X",
     * and is plain "附近环境" when the name is null or empty.
     */
    private void updateTitle() {

        String title = envFragment.getSelectedName();

        if (title == null || title.length() == 0) {
            top_title.setText("附近环境");
        } else
            top_title.setText("附近环境-" + title);
    }

    @OnClick(R.id.img_back)
    void backClick() {
        finish();
    }

    void resetTabColors() {
        envTab.setTextColor(getResources().getColor(R.color.default_text));
        busTab.setTextColor(getResources().getColor(R.color.default_text));

        envTab.setBackgroundColor(getResources().getColor(R.color.white));
        busTab.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * The default title is set first so any index other than 0 or 1, such as 2, keeps it.
     */
    public void updateTabTitle(int index) {
        top_title.setText("附近环境");
        switch (index) {
            case 0:
                updateTitle();
                break;
            case 1:
                top_title.setText("周边公交");
                break;
        }
    }

    /**
     * Called by the environment fragment when its data changes, so the title tracks its selected
     * name.
     */
    @Override
    public void onDataChanged() {
        updateTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        String type;
        cityCode = getIntent().getStringExtra("cityCode");
        type = getIntent().getStringExtra("type");
        // When the type extra is blank, the summary item's name is used as the type instead.
        if (summaryItem == null) {
            summaryItem = (AroundSummaryItem) getIntent().getSerializableExtra("summaryItem");
        }
        if (Util.isBlankOrZero(type)) {
            type = summaryItem.getName();
        }

        // haInfo is read from the intent only for these three "from" values; the coordinate code
        // below reads haInfo without a null check.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("hadetail")
                || getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("housedetail")
                || getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("FindFragment")) {
            haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
        }

        // Both strings hold "longitude,latitude", as the plain-location branch reads them and as
        // it writes bdlocation back; a string that does not split into exactly two parts leaves
        // the coordinates at 0.0.
        String bdlocation = haInfo.getBdlocation();
        if (Util.isNotBlankOrZero(bdlocation)) {
            final String[] items = bdlocation.split(",");
            if (items != null && items.length == 2) {
                // The BD-09 pair is converted to WGS84 for the geo URI; the second part (latitude)
                // is passed first.
                CoordTransform.LatLngPoint point = CoordTransform.bd09ToWgs84(Util.parseDoubleSafe(items[1]), Util.parseDoubleSafe(items[0]));

                longitude = point.getLongitude();
                latitude = point.getLatitude();
            }
        } else {
            String location = haInfo.getLocation();
            if (Util.isNotBlankOrZero(location)) {
                final String[] items = location.split(",");
                if (items != null && items.length == 2) {
                    longitude = Util.parseDoubleSafe(items[0]);
                    latitude = Util.parseDoubleSafe(items[1]);
                    // A plain location is used as is, and its BD-09 form is written back into
                    // haInfo before the fragments are created, so they receive both forms.
                    CoordTransform.LatLngPoint point = CoordTransform.wgs84ToBd09(Util.parseDoubleSafe(items[1]), Util.parseDoubleSafe(items[0]));
                    haInfo.setBdlocation(point.getLongitude() + "," + point.getLatitude());
                }
            }
        }

        if (!TextUtils.isEmpty(type)) {
            initialType = type;
        }

        if (Util.isBlankOrZero(cityCode)) {
            cityCode = haInfo.getCityCode();
        }
        // Only the "FindFragment" source uses the overload that takes an extra 2000 argument.
        if (getIntent().getStringExtra("from") != null && (getIntent().getStringExtra("from").equals("FindFragment"))) {
            envFragment = EnvironmentFragment.newInstance(2000, true, haInfo, cityCode, summaryItem);
            routeFragment = EnvironmentFragment.newInstance(2000, false, haInfo, cityCode, summaryItem);
        } else {
            envFragment = EnvironmentFragment.newInstance(true, haInfo, cityCode, summaryItem);
            routeFragment = EnvironmentFragment.newInstance(false, haInfo, cityCode, summaryItem);
        }
        // After recreation the fragment manager already holds fragments under these tags; reusing
        // them keeps a second copy from being added to the same container.
        Fragment restoredEnv = fragmentManager.findFragmentByTag("envir");
        if (restoredEnv != null) {
            envFragment = (EnvironmentFragment) restoredEnv;
        }
        Fragment restoredRoute = fragmentManager.findFragmentByTag("route");
        if (restoredRoute != null) {
            routeFragment = (EnvironmentFragment) restoredRoute;
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.textEnv) {
                    resetTabColors();
                    envTab.setTextColor(getResources().getColor(R.color.white));
                    envTab.setBackgroundColor(getResources().getColor(R.color.menu_choose_click));
                    switchTab(0);
                } else if (i == R.id.textBus) {
                    resetTabColors();
                    busTab.setTextColor(getResources().getColor(R.color.white));
                    busTab.setBackgroundColor(getResources().getColor(R.color.menu_choose_click));
                    switchTab(1);
                } else if (i == R.id.textArrive) {
                    startNavigation();
                }
            }
        };
        // The tabs are looked up here rather than bound by ButterKnife, so they are null until
        // this point in onCreate.
        envTab = (TextView) findViewById(R.id.textEnv);
        busTab = (TextView) findViewById(R.id.textBus);
        arriveTab = (TextView) findViewById(R.id.textArrive);

        envTab.setOnClickListener(clickListener);
        busTab.setOnClickListener(clickListener);
        arriveTab.setOnClickListener(clickListener);

        // The "交通" type opens on the bus tab. The other branch calls swapFragment directly because
        // switchTab(0) would return early, since tabIndex already starts at 0.
        if (initialType.equals("交通")) {
            resetTabColors();
            busTab.setTextColor(getResources().getColor(R.color.white));
            busTab.setBackgroundColor(getResources().getColor(R.color.menu_choose_click));
            switchTab(1);
        } else {
            resetTabColors();
            envTab.setTextColor(getResources().getColor(R.color.white));
            envTab.setBackgroundColor(getResources().getColor(R.color.menu_choose_click));
            swapFragment(routeFragment, envFragment, "envir", R.id.frame_content);
        }
    }


}
