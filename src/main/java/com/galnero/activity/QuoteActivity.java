/*
 * Shows house-price quotes for the current city or district on two swipeable pages, sale and
 * lease, under fixed tabs. onCreate reads the "type" and "isSale" extras, titles the screen from
 * the stored location, then calls initView. initView builds both QuotesDetailView pages once and
 * links the pager to the tabs. Selecting a tab writes the shared Util.type, which the comment
 * screens read to choose between video and article requests.
 */
package com.galnero.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnero.R;
import com.galnero.adapter.TabPagerAdapter;
import com.galnero.adapter.TopFixedTabsAdapter;
import com.galnero.view.FixedTabsView;
import com.galnero.view.QuotesDetailView;
import com.lib.activity.BasicActivity;
import com.lib.entity.LocationInfo;
import com.lib.map.LocationManager;
import com.lib.util.UIWorker;
import com.lib.util.Util;

import java.util.ArrayList;

public class QuoteActivity extends BasicActivity implements QuotesDetailView.QuotesDetailCallback {
	@BindView(R.id.top_title)
	TextView top_title;//标题
	@BindView(R.id.fixedtabs)
	FixedTabsView mFixedTabs;
	@BindView(R.id.viewpager)
	ViewPager mViewPager;

	public static final String KEY_TYPE = "type";
	/**
	 * Values of the "type" extra; any value other than TYPE_CITY is handled like TYPE_DISTRICT.
	 */
	public static final int TYPE_CITY = 0;
	public static final int TYPE_DISTRICT = 1;

	private static final String[] tabsTitle = {"房价行情", "租金行情"};
	private int mType = 0;
	private boolean mIsCity;
	/**
	 * Chooses the starting page: true opens the sale page at index 0, false the lease page at
	 * index 1.
	 */
	private boolean mIsSale = false;
	private ArrayList<TabPagerAdapter.TabPagerView> mViewList;
	private QuotesDetailView quoteDetail_Sale;
	private QuotesDetailView quoteDetail_Lease;
	private UIWorker mUIWorker = new UIWorker(this);


	@OnClick(R.id.img_back)
	void backClick()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		mType = intent.getIntExtra("type", 0);
		mIsSale = intent.getBooleanExtra("isSale", false);
		// The location is read once here and used only for the title.
		LocationInfo locationInfo = LocationManager.getInstance(this).getLocationInfo();
		if (mType == TYPE_CITY) {
			mIsCity = true;
			// mIsCity is set before initView, which passes it to both detail views.
			top_title.setText(locationInfo.getCityName() + "行情");
		} else {
			mIsCity = false;
			top_title.setText(locationInfo.getDistName() + "行情");
		}
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void initView() {

		try {
			// The null check keeps repeated calls from creating a second pair of views and
			// adapters.
			if (mViewList == null) {
				mViewList = new ArrayList<TabPagerAdapter.TabPagerView>(2);
				quoteDetail_Sale = new QuotesDetailView(this, R.layout.view_quote_detail, "sale", mIsCity);
				quoteDetail_Sale.setCallback(this);
				mViewList.add(quoteDetail_Sale);
				quoteDetail_Lease = new QuotesDetailView(this, R.layout.view_quote_detail, "lease", mIsCity);
				quoteDetail_Lease.setCallback(this);
				mViewList.add(quoteDetail_Lease);
				mViewPager.setAdapter(new TabPagerAdapter(this, mViewList));
				mViewPager.setPageMargin(1);
				if (mIsSale) {
					mViewPager.setCurrentItem(0);
				} else {
					mViewPager.setCurrentItem(1);
				}
				mFixedTabs.setAdapter(new TopFixedTabsAdapter(this, tabsTitle));
				mFixedTabs.setViewPager(mViewPager);
				mFixedTabs.setOnTabChangeListener(mOnTabChangeListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected FixedTabsView.OnTabChangeListener mOnTabChangeListener = new FixedTabsView.OnTabChangeListener() {
		public void onSelectTab(final int nSelectIndex) {
			try {
				// Index 0 sets "video" and index 1 an empty string, which the comment requests
				// treat as the article case. Indices 2 to 4 set other codes, and any other index
				// leaves Util.type unchanged.
				if (nSelectIndex == 0) {
					Util.type = "video";
				} else if (nSelectIndex == 1) {
					Util.type = "";
				} else if (nSelectIndex == 2) {
					Util.type = "A1";
				} else if (nSelectIndex == 3) {
					Util.type = "A2";
				} else if (nSelectIndex == 4) {
					Util.type = "A3";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refetchData() {

	}
}
