/*
 * Shows a paged, pull-to-refresh list of the current user's upload records for one record type,
 * fetched through the upload API. setTitle supplies the record type, builds the views and loads
 * the first page. Pull-to-refresh resets paging and reloads, and the footer's load-more button
 * requests the next page. Each successful response recomputes the page count, replaces or appends
 * records, toggles the footer and switches between the list and an empty layout. The total is
 * reported to the count listener, and tapping a record's count opens the album screen with that
 * record's images.
 */
package com.lanlavio.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovia.lib.listing.UploadApi;
import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.UploadRecord;
import com.ixlezo.entity.UploadRecordList;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lanlavio.R;
import com.lanlavio.activity.UploadAlbumActivity;
import com.lanlavio.adapter.UploadRecordAdapter;
import com.lanlavio.adapter.PageAdapter.Page;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordListView extends Page implements UploadRecordAdapter.OnCountClickListener {

    private LinearLayout emptyLayout;

    private UploadApi fetcher;

    private SwipeRefreshLayout refreshLayout;

    private TextView auditHintText;

    private LinearLayout auditHintLayout;
    /**
     * Record type taken from the page title. It chooses the audit hint text and is sent with every
     * request.
     */
    private String recordType;

    private View footerView;

    private Button loadMoreButton;
    private List<UploadRecord> records;

    private UploadRecordAdapter adapter;

    private ListView listView;

    private int pageSize = 20;

    /**
     * Total number of pages, recomputed from the server's total on each successful response.
     */
    private int pageCount = 1;

    /**
     * 1-based page last requested. A value of 1 means the next result replaces the list rather
     * than extending it.
     */
    private int pageIndex = 1;

    private UploadCountListener countListener;


    public UploadRecordListView(Context context, String pageTitle, int index, UploadCountListener listener) {
        super(context, index, pageTitle);
        this.countListener = listener;
    }

    public interface UploadCountListener{
        void onTotalCount(String type, int count);
    }

    /**
     * Showing only makes the footer and button visible, so the caller must add the footer to the
     * list first. Hiding also detaches the footer, so it has to be re-added when more pages
     * appear.
     */
    private void setFooterVisible(boolean visible){
        if(visible){
            footerView.setVisibility(View.VISIBLE);
            loadMoreButton.setVisibility(View.VISIBLE);
        }
        else{
            footerView.setVisibility(View.GONE);
            if(listView.getFooterViewsCount() > 0){
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the footer's height while loading, and an invisible button
     * takes no taps, so a second page cannot be requested mid-load.
     */
    private void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
        loadMoreButton.setVisibility(refreshing?View.INVISIBLE:View.VISIBLE);
    }

    /**
     * Returns to page 1 so that the next successful response clears the existing records.
     */
    private void resetAndLoad(){
        pageIndex = 1;
        pageCount = 1;
        pageSize = 20;
        loadRecords();
    }

    /**
     * The list counts as empty only when the first page has no records; an empty later page keeps
     * earlier records shown.
     */
    private void updateEmptyState() {
        boolean empty = pageIndex == 1 && records.size() == 0;
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void initFooter(){
        // Inflated without a parent; it is attached to the list only when more pages exist.
        footerView = inflater.inflate(R.layout.view_list_footer, null);
        loadMoreButton = footerView.findViewById(R.id.list_footer_load_more_btn);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        loadMoreButton.setVisibility(View.GONE);
    }

    private void initViews() {

        auditHintLayout = view.findViewById(R.id.audit_refused_hint_ll);
        auditHintText = view.findViewById(R.id.tv_audit_refused_hint_ll);
        // The hint bar appears only for the passed and refused types. Any other type still gets
        // the refused text, but the bar stays hidden.
        auditHintLayout.setVisibility("passed".equals(recordType) ||
                "refused".equals(recordType) ? View.VISIBLE : View.GONE);

        if ("passed".equals(recordType)){

            auditHintText.setText(view.getResources().getString(R.string.audit_passed_message));
        }else {

            auditHintText.setText(view.getResources().getString(R.string.audit_refused_message));
        }

        emptyLayout = view.findViewById(R.id.upload_no_data_ll);

        refreshLayout = view.findViewById(R.id.upload_record_srl);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white,
                android.R.color.holo_blue_light, android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network, the spinner stops at once and paging is left unchanged.
                if (!Util.isNetworkAvailable(context)) {
                    Toast.makeText(context, R.string.network_no_active, Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                    return;
                } else {
                    refreshLayout.setRefreshing(true);
                    resetAndLoad();
                }
            }

        });
        listView = view.findViewById(R.id.upload_record_lv);

        // The adapter shares this list, so changes to records appear after notifyDataSetChanged.
        records = new ArrayList<>();
        adapter = new UploadRecordAdapter(context, records, recordType);
        adapter.setOnCountClickListener(this);
        listView.setAdapter(adapter);
        initFooter();
    }

    /**
     * Called from the footer button. It starts the spinner itself, unlike a pull-to-refresh, where
     * the gesture handler has already started it.
     */
    private void loadNextPage(){
        pageIndex++;
        setRefreshing(true);
        loadRecords();
    }

    private void loadRecords() {

        // With no network, no request is sent; the spinner stops and the empty state is recomputed
        // from the records already held.
        if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_no_active, Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
            updateEmptyState();
            return;
        }

        // The API object is created once, on first use, and reused for every page.
        if (fetcher == null) {
            fetcher = new UploadApi();
        }

        // Sends the API key, the current user's token, the record type, and the 1-based page
        // number with its size.
        fetcher.getUploadRecords(Util.getApiKey(), UserSession.initInstance(context).getCurrentUser().getUserToken(), recordType, pageIndex, pageSize,
                new DataCallback<UploadRecordList>() {
                    @Override
                    public void onSuccess(UploadRecordList result) {
                        refreshLayout.setRefreshing(false);
                        if (result != null) {
                            int count = result.getTotalSize();
                            if (countListener != null) {
                                countListener.onTotalCount(recordType, count);
                            }
                            // Ceiling division. A total of 45 with page size 20 gives 45/20 = 2,
                            // plus 1 for the remainder 5, so 3 pages. A total of 40 gives exactly
                            // 2, and a total of 0 gives 0.
                            pageCount = count % pageSize > 0
                                    ? count / pageSize + 1
                                    : count / pageSize;
                            // The first page replaces the list; later pages append to it.
                            if (pageIndex == 1) {
                                records.clear();
                            }
                            if (result.getItems() != null && result.getItems().size() > 0) {
                                records.addAll(result.getItems());
                            }
                            adapter.notifyDataSetChanged();
                            // When pages remain, the footer is attached only if none is attached,
                            // then shown. On the last page it is hidden and detached.
                            if (pageIndex < pageCount) {
                                if (listView.getFooterViewsCount() == 0) {
                                    listView.addFooterView(footerView);
                                }
                                setFooterVisible(true);
                            }
                            else{
                                setFooterVisible(false);
                            }

                        }else{
                            setFooterVisible(false);
                        }
                        updateEmptyState();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        refreshLayout.setRefreshing(false);
                        updateEmptyState();
                    }
                });
    }

    /**
     * Called by the adapter with a row position. It opens UploadAlbumActivity with the record's
     * images and haName; the cast needs the record's image list to be an ArrayList.
     */
    @Override
    public void onCountClick(int position) {
        if (records.get(position) != null) {

            Intent intent = new Intent(context, UploadAlbumActivity.class);
            intent.putStringArrayListExtra("images",
                    (ArrayList<String>) records.get(position).getImages());
            intent.putExtra("haName", records.get(position).getHaName());
            context.startActivity(intent);
        }
    }

    /**
     * The page title doubles as the record type. Each call rebuilds the views and adapter and
     * reloads from page 1, so it must run after the page view exists.
     */
    @Override
    public void setTitle(String title) {
        recordType = title;
        initViews();
        resetAndLoad();
    }
}
