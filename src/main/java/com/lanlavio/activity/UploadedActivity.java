/*
 * Shows a user's upload records in three swipeable pages, for passed, waiting and refused audits,
 * under a tab strip whose labels each carry a count. onCreate builds the pages, attaches the tabs
 * with zero counts, then asks UploadApi for statistics. Each UploadRecordListView also reports its
 * own total through onTotalCount, so both sources write the tab labels and the later call wins.
 * Tab indexes 0, 1 and 2 must stay in step with the page order and with the keys "passed",
 * "waiting" and "refused".
 */
package com.lanlavio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lorvovia.lib.listing.UploadApi;
import com.lorvovia.lib.util.DataCallback;
import com.google.android.material.tabs.TabLayout;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.UploadStatistics;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lanlavio.adapter.PageAdapter;
import com.lanlavio.view.UploadRecordListView;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadedActivity extends BasicActivity implements View.OnClickListener, UploadRecordListView.UploadCountListener {

    private ViewPager      viewPager;
    private PageAdapter    pagerAdapter;
    private List<PageAdapter.Page> pageViews;
    private TabLayout      tabLayout;

    private Context activityContext;
    private UploadApi       statisticsLoader;

    /**
     * activityContext must be set before initPagerAdapter, which passes it to every page and to
     * the adapter.
     */
    private void initViews() {
        activityContext = this;

        TextView tipsView=findViewById(R.id.tv_tip);
        tabLayout = (TabLayout) findViewById(R.id.uploaded_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.uploaded_list_view_pager);

        Intent intent = getIntent();
        boolean isUpload = intent.getBooleanExtra("isUpload", false);
        // The adapter has to be on the ViewPager before setupWithViewPager, because that call
        // creates one tab per adapter page; otherwise getTabAt below would return null.
        initPagerAdapter();

        // setup pager and tab
        tabLayout.setupWithViewPager(viewPager);

        // Each label format takes one count; 0 holds the place until statistics or a page total
        // arrive.
        tabLayout.getTabAt(0).setText(String.format(getString(R.string.audit_passed), 0));
        tabLayout.getTabAt(1).setText(String.format(getString(R.string.audit_pending), 0));
        tabLayout.getTabAt(2).setText(String.format(getString(R.string.audit_refused), 0));

    }

    /**
     * pageViews is only created when null, so a second call would append three more pages to the
     * same list.
     */
    private void initPagerAdapter() {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }

        // The key given to each page is the one it hands back in onTotalCount.
        UploadRecordListView passedPageView = new UploadRecordListView(activityContext, "passed",
                R.layout.view_upload_record, this);

        UploadRecordListView waitingPageView = new UploadRecordListView(activityContext, "waiting",
                R.layout.view_upload_record, this);

        UploadRecordListView refusedPageView = new UploadRecordListView(activityContext, "refused",
                R.layout.view_upload_record, this);

        // Insertion order fixes page positions 0, 1 and 2, which the tab indexes rely on.
        pageViews.add(passedPageView);
        pageViews.add(waitingPageView);
        pageViews.add(refusedPageView);

        pagerAdapter = new PageAdapter(activityContext, pageViews);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
    }

    /**
     * The loader is created once and reused; with no network a toast is shown and the tabs keep
     * their current counts.
     */
    private void loadStatistics() {
        if (statisticsLoader == null) {
            statisticsLoader = new UploadApi();
        }

        if (!Util.isNetworkAvailable(activityContext)) {
            Toast.makeText(activityContext, R.string.network_no_active, Toast.LENGTH_SHORT).show();
            return;
        }

        UserSession userSession = UserSession.initInstance(this);
        // The token comes from the session's current user, so a logged-in user is required.
        statisticsLoader.getUploadStatistics(userSession.getCurrentUser().getUserToken(), new DataCallback<UploadStatistics>() {
            @Override
            public void onSuccess(UploadStatistics param) {
                // A null result leaves the labels unchanged.
                if (param != null) {
                    tabLayout.getTabAt(0).setText(String.format(getString(R.string.audit_passed), param.getPassed()));
                    tabLayout.getTabAt(1).setText(String.format(getString(R.string.audit_pending), param.getWaiting()));
                    tabLayout.getTabAt(2).setText(String.format(getString(R.string.audit_refused), param.getRefused()));
                }
            }

            @Override
            public void onError(ErrorInfo err) {

            }
        });
    }

    /**
     * Matching ignores case, and any other key changes no tab; for example ("Waiting", 7) rewrites
     * tab 1 with the pending format and 7.
     */
    @Override
    public void onTotalCount(String listPartyPropertyType, int totalCount) {
        if ("passed".equalsIgnoreCase(listPartyPropertyType)) {
            tabLayout.getTabAt(0).setText(String.format(getString(R.string.audit_passed), totalCount));
        } else if ("waiting".equalsIgnoreCase(listPartyPropertyType)) {
            tabLayout.getTabAt(1).setText(String.format(getString(R.string.audit_pending), totalCount));
        } else if ("refused".equalsIgnoreCase(listPartyPropertyType)) {
            tabLayout.getTabAt(2).setText(String.format(getString(R.string.audit_refused), totalCount));
        }
    }

    /**
     * Statistics are requested after initViews, since the callback writes into the tabs it
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_uploaded);
        super.onCreate(savedInstanceState);
        initViews();
        loadStatistics();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

}
