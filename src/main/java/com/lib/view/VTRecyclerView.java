/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout inflated from a layout, and drives page
 * loading through a PageCallback. Pulling to refresh resets pageNum to 1 and requests that page.
 * When scrolling comes to rest with the last visible position plus one equal to getTotalPages,
 * pageNum is incremented and the next page is requested while the spinner shows. Nothing happens
 * until setViewCallBack has supplied a callback, and nothing in this class turns the spinner off.
 */
package com.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.R;

public class VTRecyclerView extends LinearLayout {

    private Context context = null;

    private RecyclerView recyclerView = null;
    private SwipeRefreshLayout swipeRefresh = null;

    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll callback and read once scrolling stops; it stays 0 until the first
     * scroll.
     */
    private int lastVisiblePosition = 0;
    private PageCallback callback = null;
    /**
     * The page requested most recently; it starts at DEFAULT_PAGE (1) and is reset to it on
     * refresh.
     */
    private int pageNum = DEFAULT_PAGE;
    private static final int DEFAULT_PAGE = 1;

    public VTRecyclerView(Context context) {
        super(context);
        initView();

    }

    public VTRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VTRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();
        // Inflates the layout into this view itself, so the ids below are looked up inside it.
        LayoutInflater.from(context).inflate(R.layout.include_vt_recyclerview, this);
        recyclerView = (RecyclerView) findViewById(R.id.vt_recycler_rcl);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.vt_recycler_swipe);
        swipeRefresh.setColorSchemeResources(R.color.basic);
        findViewById(R.id.vt_recycler_empty_content);//empty data
        setupRecycler();
    }

    private void setupRecycler() {
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The decoration gets a one-pixel size in this colour, so each item gets a one-pixel
        // filled strip.
        int dividerColor = ContextCompat.getColor(context, R.color.divider_color);
        // orientation 0: a divider below each item
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(context, 0, 1, dividerColor);
        recyclerView.addItemDecoration(listDividerDecoration);
        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callback != null) {
                    // Resetting before the call means the callback always receives page 1 from a
                    // pull to refresh.
                    resetPageNum();
                    callback.loadPage(pageNum);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (callback == null) return;
                // Loads more only when scrolling has stopped, the list is not at its top, the last
                // visible position plus one equals getTotalPages(), and no refresh is showing.
                // Example: getTotalPages returns 20 and the last visible position is 19, so
                // pageNum goes from 1 to 2 and loadPage(2) is called.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() != 0
                        && lastVisiblePosition + 1 == callback.getTotalPages() && !swipeRefresh.isRefreshing()) {
                    // Turning the spinner on first makes the isRefreshing check block a second
                    // request until someone turns it off.
                    swipeRefresh.setRefreshing(true);

                    if (callback != null) {
                        ++pageNum;
                        callback.loadPage(pageNum);
                    }
                }
                if (callback != null) {
                    // Every scroll-state change is forwarded: loading is disabled while idle and
                    // enabled while dragging or settling.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            callback.setLoadingEnabled(false);
                            break;
                        default:
                            callback.setLoadingEnabled(true);
                            break;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dr, int dy) {
                super.onScrolled(recyclerView, dr, dy);
                // Cached here because onScrollStateChanged reads it when scrolling stops.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Only resets the counter; it does not request a page.
     */
    public void resetPageNum() {
        pageNum = DEFAULT_PAGE;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setViewCallBack(PageCallback callBack) {
        this.callback = callBack;
    }

    public interface PageCallback {
        void loadPage(int pageNum);

        int getTotalPages();

        void setLoadingEnabled(boolean loadingEnabled);
    }

}
