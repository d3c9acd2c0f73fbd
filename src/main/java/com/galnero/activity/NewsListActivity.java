/*
 * Builds a five-tab news list screen. One NewsListView per category string goes into a ViewPager,
 * and a FixedTabsView shows the titles and follows the pager. A tab title and its page share an
 * index, so tabTitles and the pages list must stay in the same order. Switching tabs writes the
 * matching category into the static Util.mediaType, a field any code can read.
 */
package com.galnero.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galnero.R;
import com.galnero.adapter.FixedTabViewFactory;
import com.galnero.adapter.PageAdapter;
import com.galnero.view.FixedTabsView;
import com.galnero.view.NewsListView;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BasicActivity{

	/**
	 * These fields belong to each instance. Each onCreate assigns them.
	 */
	private FixedTabsView tabsView; // 自定义切换页面时的header
	private ViewPager viewPager; // 左右切换的内容
	private List<PageAdapter.InflatedPage> pages;
	
	/**
	 * Index i labels pages.get(i), so the array needs one entry per page added in onCreate.
	 */
	private static final String[] tabTitles = new String[] {
		    "声音", "最新", "新闻", "观点", "研究"
		};
    
    
	@Override
    public void onClick(View v) {
		try {
			super.onClick(v);
			if(v.getId() == R.id.ll_back){
	            finish();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_newslist);
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		if (pages == null) {
			pages = new ArrayList<PageAdapter.InflatedPage>(4);
		}

		// The third argument is the category each page loads: "video", "headline", "A1", "A2" and
		// "A3", in tab order.
		NewsListView headlinePage0 = new NewsListView(
				NewsListActivity.this, R.layout.newslist , "video" );		
		NewsListView headlinePage1 = new NewsListView(
				NewsListActivity.this, R.layout.newslist , "headline");
		NewsListView headlinePage2 = new NewsListView(
				NewsListActivity.this, R.layout.newslist , "A1");
		
		NewsListView headlinePage3 = new NewsListView(
				NewsListActivity.this, R.layout.newslist , "A2");
		NewsListView headlinePage4 = new NewsListView(
				NewsListActivity.this, R.layout.newslist , "A3");


		
		pages.add(headlinePage0);
		pages.add(headlinePage1);
		pages.add(headlinePage2);
		pages.add(headlinePage3);
		pages.add(headlinePage4);
		
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		PageAdapter pageAdapter = new PageAdapter(NewsListActivity.this, pages);
		viewPager.setAdapter(pageAdapter);
		viewPager.setPageMargin(1);
		// Set after the adapter, so page 0 exists when it is selected.
		viewPager.setCurrentItem(0);

		tabsView = (FixedTabsView) findViewById(R.id.fixedtabs);
		tabsView.setAdapter(new FixedTabViewFactory(NewsListActivity.this, tabTitles));
		tabsView.setViewPager(viewPager);
		// tabChangeListener is a field initializer, so it is already built when onCreate runs.
		tabsView.setOnTabChangeListener(tabChangeListener);
	}
	
	protected FixedTabsView.TabChangeListener tabChangeListener = new FixedTabsView.TabChangeListener(){
		@Override
		public void onTabChanged(int index) {
			try {
				// Tab 1 stores an empty string rather than the "headline" its page was built with.
				// Indexes outside 0 to 4 leave mediaType unchanged.
				if (index == 0) 
					Util.mediaType = "video";
				else if (index == 1)
					Util.mediaType = "";
				else if (index == 2)
					Util.mediaType = "A1";
				else if (index == 3)
					Util.mediaType = "A2";
				else if (index == 4)
					Util.mediaType = "A3";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("楼市声音"); //统计页面
		// Page end and session pause pair with page start and session resume in onResume.
		MobclickAgent.onPause(NewsListActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("楼市声音"); //统计页面
		MobclickAgent.onResume(NewsListActivity.this);
	}

}
