/*
 * Holds the list for one tab and loads it page by page. The tab type from DisplayConfig.getPageNo
 * picks the stream: 3 loads AgentHa items, 1 and 2 load AgentHouse items, and 0 loads nothing.
 * Each load moves the shared QueryParams to the next page, asks AgentSpaceRepository for it, and
 * adds the reply LiveData as a one-time source whose observer merges the page into the NetResource
 * list, updates totalSize and removes the source. refresh resets paging and loads again, and
 * swipe-to-refresh calls it.
 */
package com.aldelix.lib.choose.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldelix.lib.choose.entity.DisplayConfig;
import com.ixlezo.entity.AgentHa;
import com.ixlezo.entity.AgentHouse;
import com.ixlezo.entity.NetResource;
import com.ixlezo.entity.ResResult;
import com.ixlezo.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseHouseViewModel extends AndroidViewModel {
    private final DisplayConfig displayConfig;
    private final int tabType;
    private final AgentSpaceRepository repository;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Counts the non-empty pages merged since the last reset, so the next request is for pageCount
     * + 1.
     */
    private int pageCount = 0;
    private MediatorLiveData<Integer> totalSize = new MediatorLiveData<Integer>();
    public MediatorLiveData<Boolean> refreshing = new MediatorLiveData<Boolean>();
    /**
     * Starts as loading with an empty list only for tab type 3, and has no value for the other
     * tabs.
     */
    private MediatorLiveData<NetResource<List<AgentHa>>> agentHaResult = new MediatorLiveData<NetResource<List<AgentHa>>>();
    private MediatorLiveData<NetResource<List<AgentHouse>>> agentHouseResult = new MediatorLiveData<NetResource<List<AgentHouse>>>();

    public ChooseHouseViewModel(Application application, DisplayConfig displayConfig, LifecycleOwner lifecycleOwner) {
        super(application);
        this.displayConfig = displayConfig;
        tabType = displayConfig.getPageNo();
        repository = new AgentSpaceRepository();
        this.lifecycleOwner = lifecycleOwner;
        this.init();
    }

    /**
     * With pageCount 0 this requests page 1, and after two merged pages it requests page 3.
     * pageCount itself is unchanged, so a second load sent before the reply asks for the same page
     * again.
     */
    private void nextPage() {
        displayConfig.getQueryParams().setPageIndex(pageCount + 1);
    }


    private void init() {
        totalSize.setValue(0);
        pageCount = 0;
        // refreshFlag is declared further down, but all field initializers run before the
        // constructor body, so it already exists here.
        refreshFlag.setValue(false);
        refreshing.setValue(false);
        // The non-null loading value sends the first reply into the counting branch of onChanged,
        // so pageCount becomes 1 and the list is replaced.
        if (tabType == 3) {
            agentHaResult.setValue(NetResource.<List<AgentHa>>loading(new ArrayList<AgentHa>()));
        } else if (tabType == 2 || tabType == 1) {
            agentHouseResult.setValue(NetResource.<List<AgentHouse>>loading(new ArrayList<AgentHouse>()));
        }
    }

    /**
     * The next load then asks for page 1 and replaces the list instead of appending to it. The old
     * list stays visible until that reply arrives.
     */
    public void resetPaging() {
        totalSize.setValue(0);
        pageCount = 0;
    }

    public void loadData() {
        if (tabType == 0) {
            // nothing to load for this tab type
        } else if (tabType == 3) {
            this.loadAgentHa();
        } else if (tabType == 2 || tabType == 1) {
            this.loadAgentHouses();
        }
    }


    public void loadAgentHa() {
        this.nextPage();
        final MutableLiveData<ResResult<AgentHa>> source = repository.queryAgentHa(displayConfig.getQueryParams());
        agentHaResult.addSource(source, new Observer<ResResult<AgentHa>>() {
            @Override
            public void onChanged(@Nullable ResResult<AgentHa> agentHaResResult) {
                // After a reset, pageCount is 0: a page with items raises it to 1 and replaces the
                // list, and the next page raises it to 2 and is appended.
                if (agentHaResResult != null && agentHaResResult.getData() != null) {
                    totalSize.setValue(agentHaResResult.getData().getTotalSize());
                    if (agentHaResult.getValue() == null) {
                        agentHaResult.setValue(NetResource.<List<AgentHa>>done(agentHaResResult.getData().getItems()));
                    } else if (!Util.isListEmptyRaw(agentHaResResult.getData().getItems())) {
                        pageCount++;
                        if (pageCount == 1) {
                            List<AgentHa> allItems = agentHaResResult.getData().getItems();
                            agentHaResult.setValue(NetResource.<List<AgentHa>>done(allItems));
                        } else {
                            // The page is added in place to the list the current value already
                            // holds, and that same list is then wrapped in a new done resource.
                            List<AgentHa> allItems = agentHaResult.getValue().data;
                            allItems.addAll(agentHaResResult.getData().getItems());
                            agentHaResult.setValue(NetResource.<List<AgentHa>>done(agentHaResult.getValue().data));
                        }

                    } else if (pageCount == 0) {
                        agentHaResult.setValue(NetResource.<List<AgentHa>>done(new ArrayList<AgentHa>()));
                    }
                    // Each load adds its own source, so removing it after its one reply keeps the
                    // mediator from holding an observer for every page ever requested.
                    agentHaResult.removeSource(source);
                } else {
                    // A failed request (a null reply) ends the loading state with an error and
                    // keeps the current list.
                    agentHaResult.setValue(NetResource.<List<AgentHa>>error(null, agentHaResult.getValue().data));
                    agentHaResult.removeSource(source);
                }
            }
        });

    }

    /**
     * Uses the same paging and merge rules as loadAgentHa, applied to agentHouseResult for tab
     * types 1 and 2.
     */
    public void loadAgentHouses() {
        this.nextPage();
        final MutableLiveData<ResResult<AgentHouse>> source = repository.queryAgentHouses(displayConfig.getQueryParams());
        agentHouseResult.addSource(source, new Observer<ResResult<AgentHouse>>() {
            @Override
            public void onChanged(@Nullable ResResult<AgentHouse> agentHaResResult) {
                if (agentHaResResult != null && agentHaResResult.getData() != null) {
                    totalSize.setValue(agentHaResResult.getData().getTotalSize());
                    if (agentHouseResult.getValue() == null) {
                        agentHouseResult.setValue(NetResource.<List<AgentHouse>>done(agentHaResResult.getData().getItems()));
                    } else if (!Util.isListEmptyRaw(agentHaResResult.getData().getItems())) {
                        pageCount++;
                        if (pageCount == 1) {
                            agentHouseResult.setValue(NetResource.<List<AgentHouse>>done(agentHaResResult.getData().getItems()));
                        } else {
                            List<AgentHouse> allItems = agentHouseResult.getValue().data;
                            allItems.addAll(agentHaResResult.getData().getItems());
                            agentHouseResult.setValue(NetResource.<List<AgentHouse>>done(agentHouseResult.getValue().data));
                        }

                    } else if (pageCount == 0) {
                        agentHouseResult.setValue(NetResource.<List<AgentHouse>>done(new ArrayList<AgentHouse>()));
                    }
                    agentHouseResult.removeSource(source);
                } else {
                    agentHouseResult.setValue(NetResource.<List<AgentHouse>>error(null, agentHouseResult.getValue().data));
                    agentHouseResult.removeSource(source);
                }
            }
        });
    }

    public MediatorLiveData<Boolean> refreshFlag = new MediatorLiveData<Boolean>();

    // 刷新相关功能
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        // A swipe runs the same steps as refresh: reset paging, then load page 1.
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public LiveData<NetResource<List<AgentHa>>> getAgentHaResult() {
        return agentHaResult;
    }

    public LiveData<NetResource<List<AgentHouse>>> getAgentHouseResult() {
        return agentHouseResult;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it. It starts at 0 and
     * takes the server's total from each reply that has data.
     */
    public MutableLiveData<Integer> getTotalSize2() {
        return totalSize;
    }

    /**
     * The reset must come first, so that loadData asks for page 1 and the reply replaces the list.
     */
    public void refresh() {
        resetPaging();
        loadData();
    }

    public void setRefreshing(boolean onOff) {
        refreshFlag.setValue(onOff);
    }


}
