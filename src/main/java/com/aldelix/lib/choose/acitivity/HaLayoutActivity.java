/*
 * Shows floor-plan images for house layouts grouped by an integer room type, with one tab per type
 * above a ViewPager and a text line for the shown plan's layout and building area. onCreate reads
 * the grouped map, a starting tab and a starting page from the Intent. It builds the tabs in
 * ascending key order, creates the pager adapter, then clicks the requested tab and moves to the
 * requested page. Tab clicks, page scrolls and the arrow buttons all work through the shared
 * houseLayouts list, which holds the group of the selected tab.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.adapter.BannerPagerAdapter;
import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 户型
 */

public class HaLayoutActivity extends BasicActivity {
    @BindView(R2.id.ll_huxing)
    LinearLayout ll_huxing;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tv_area)
    TextView tv_area;

    /**
     * Four ImageViews are created in onCreate and handed to the adapter together with imageUrls.
     */
    List<ImageView> imageViews = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();
    /**
     * Group shown in the pager; its index matches the pager page, so page changes and arrow clicks
     * read from it.
     */
    private List<HouseLayoutEntity> houseLayouts;
    /**
     * Tabs keyed by room type, so onCreate can select the starting tab by the Intent's tag.
     */
    private Map<Integer, TextView> tabViews = new HashMap<>();
    BannerPagerAdapter adapter;

    /**
     * Keeps input order, so URL i belongs to layout i; the large image wins unless its URL is null
     * or empty, then the big one is used.
     */
    private List<String> extractImageUrls(List<HouseLayoutEntity> layouts) {
        List<String> urls = new ArrayList<>();
        for (HouseLayoutEntity layout : layouts) {
            if (!TextUtils.isEmpty(layout.getImageUrlLarge())) {
                urls.add(layout.getImageUrlLarge());
            } else {
                urls.add(layout.getImageUrlBig());
            }
        }
        return urls;
    }

    /**
     * Builds a single-line tab label, ellipsized at the end, in the unselected style of black text
     * on no background.
     */
    private TextView createTabView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float margin = getResources().getDimension(R.dimen.layout_item_tx_margin);
        // Horizontal margins use the full dimension and vertical ones half of it: a 10px dimension
        // gives 10, 5, 10, 5.
        layoutParams.setMargins((int) margin, (int) (margin / 2), (int) margin, (int) (margin / 2));
        tv.setPadding(15, 6, 15, 6);
        tv.setLayoutParams(layoutParams);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Casts every child to TextView, so ll_huxing must hold only tab labels.
     */
    private void resetTabStyles() {
        int count = ll_huxing.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) ll_huxing.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackground(null);
        }
    }

    @OnClick
    void backClick() {
        finish();
    }


    /**
     * Does nothing on the first page.
     */
    @OnClick
    void leftLayout() {
        int current = viewpager.getCurrentItem();
        if (current > 0) {
            viewpager.setCurrentItem(current - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ha_layout);
        ButterKnife.bind(this);
        // The map is keyed by room type; tag picks the starting tab and position the starting
        // page, each defaulting to 0.
        Map<Integer, List<HouseLayoutEntity>> layouts = (Map<Integer, List<HouseLayoutEntity>>) getIntent().getSerializableExtra("layouts");
        int tag = getIntent().getIntExtra("tag", 0);
        int position = getIntent().getIntExtra("position", 0);

        // TreeSet orders tabs by ascending room type, so type 0 comes first.
        TreeSet<Integer> sortedRoomTypes = new TreeSet<>(layouts.keySet());
        for (final Integer roomType : sortedRoomTypes) {
            int count = layouts.get(roomType).size();
            String roomTypeName = "";
            // Types above 5 share one name: type 8 gives index 6 and reads roomTypeNames[5], while
            // type 3 reads roomTypeNames[2].
            int index = roomType > 5 ? 6 : roomType;
            // A failed lookup is logged and leaves the name empty, so the tab still shows its
            // count.
            try {
                if (roomType != 0) {
                    roomTypeName = HaDetailActivity.roomTypeNames[index - 1];
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type 0 gets a fixed label with no count; other types show name and group size, such
            // as name(4) for four layouts.
            String tabText = roomType == 0 ? "全部" : StringUtils.concat(roomTypeName, "(", count, ")");
            final TextView tv = createTabView(tabText);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Highlights this tab, swaps the adapter's titles for this group's image URLs,
                    // returns to page 0 and shows the first layout's details.
                    resetTabStyles();
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_layout_tx));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    houseLayouts = layouts.get(roomType);
                    adapter.getTitles().clear();
                    adapter.getTitles().addAll(extractImageUrls(houseLayouts));
                    adapter.notifyDataSetChanged();
                    viewpager.setCurrentItem(0);
                    HouseLayoutEntity entity = houseLayouts.get(0);
                    tv_area.setText(Util.formatHouseLayout("11", entity) + " " + Util.formatPriceString(entity.getBldgarea()) + Constants.areaUnit);
                }
            });
            // Type 0 starts highlighted because its group is loaded before the Intent's tab is
            // clicked.
            if (roomType == 0) {
                tv.setBackground(getResources().getDrawable(R.drawable.shape_layout_tx));
                tv.setTextColor(getResources().getColor(R.color.white));
            }
            tabViews.put(roomType, tv);
            ll_huxing.addView(tv);
        }

        //初始展示
        houseLayouts = layouts.containsKey(0) ? layouts.get(0) : new ArrayList<HouseLayoutEntity>();
        // Starts on type 0's group, or an empty list when the map lacks that key.
        imageUrls.addAll(extractImageUrls(houseLayouts));
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(this);
            imageViews.add(imageView);
        }

        // The adapter must exist before the tab click below, whose handler writes to its titles.
        adapter = new BannerPagerAdapter(this, imageUrls, imageViews);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reads the entry of houseLayouts at the page index reported while scrolling.
                HouseLayoutEntity entity = houseLayouts.get(position);
                tv_area.setText(Util.formatHouseLayout("11", entity) + " " + Util.formatPriceString(entity.getBldgarea()) + Constants.areaUnit);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clicking the tab loads its group and resets to page 0, so the Intent's page must be set
        // afterwards or the reset would override it.
        tabViews.get(tag).performClick();
        viewpager.setCurrentItem(position);
    }

    @OnClick
    void rightLayout() {
        int current = viewpager.getCurrentItem();
        // Moves forward while the current index is below the group size.
        if (current < houseLayouts.size()) {
            viewpager.setCurrentItem(current + 1);
        }
    }

}
