/*
 * Shows one section of an agent's space, chosen by the page number in the DisplayConfig passed to
 * newInstance: agent deals (page 0), sale or lease houses (pages 1 and 2) or served estates (page
 * 3). onCreateView reads the config, builds a ChooseHouseViewModel and inflates one of two
 * layouts. It uses a fixed layout when a sort-type limit is set, or a swipe-refresh layout when
 * the sort type is -1. setupContent then attaches adapters to the view model's LiveData and calls
 * loadData. In the limited form lists are cut to the limit and a "more" link opens
 * AgentSubListActivity with an unlimited copy of the config; in the unlimited form pulling down
 * refreshes and scrolling to the last item loads again.
 */
package com.aldelix.lib.choose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.acitivity.AgentSubListActivity;
import com.aldelix.lib.choose.adapter.AgentDealAdapter;
import com.aldelix.lib.choose.adapter.AgentHaAdapter;
import com.aldelix.lib.choose.adapter.AgentHouseAdapter;
import com.aldelix.lib.choose.databinding.AgentFragmentBinding;
import com.aldelix.lib.choose.databinding.SwipeListBinding;
import com.aldelix.lib.choose.entity.DisplayConfig;
import com.aldelix.lib.choose.viewmodel.ChooseHouseViewModel;
import com.aldelix.lib.choose.viewmodel.ChooseViewModelFactory;
import com.aldelix.lib.choose.util.StringResUtil;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.AgentHa;
import com.ixlezo.entity.AgentHouse;
import com.ixlezo.entity.NetResource;
import com.ixlezo.util.Util;
import com.lib.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AgentSpaceSubFragment extends Fragment {
    @BindView(R2.id.rcl_agent_fragment)
    RecyclerView recyclerView;

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_more)
    TextView tv_more;
    @BindView(R2.id.line_more)
    View line_more;

    @BindView(R2.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R2.id.ll_content)
    LinearLayout ll_content;

    /**
     * Last item position recorded by onScrolled; onScrollStateChanged compares it with
     * getItemCount() - 1 to tell whether the end of the list is showing.
     */
    private int lastVisiblePosition;
    private WrapContentLinearLayoutManager layoutManager;
    private AgentHaAdapter agentHaAdapter;


    /**
     * Page 0 list, taken from the config in setupContent and possibly replaced by a truncated
     * view; getItemCount reads its size.
     */
    private List<AgentDealInfo> agentDeals = new ArrayList<>();
    private AgentDealAdapter agentDealAdapter = null;
    private AgentHouseAdapter agentHouseAdapter = null;
    private DisplayConfig config = null;
    private ChooseHouseViewModel viewModel = null;
    private AgentFragmentBinding binding = null;
    private SwipeListBinding swipeBinding = null;
    private View rootView;
    /**
     * True when the config's sort type is not -1; decides which layout onCreateView inflates and
     * whether setupContent shows the more text or sets up refreshing.
     */
    private boolean hasLimit = false;

    // Indexed by page number: 0 agents, 1 sale houses, 2 lease houses, 3 served estates
    private static final int[] titleResIds = {R.string.subagent_agent_title,
            R.string.subagent_salehouse_title,
            R.string.subagent_leasehouse_title,
            R.string.subagent_serveha_title
            };

    /**
     * More-link texts, indexed by page number in the same order as titleResIds.
     */
    private static final int[] moreTextResIds = {R.string.more_agent,
            R.string.more_salehouse,
            R.string.more_leasehouse,
            R.string.more_serveha
    };

    /**
     * Returns List.subList(0, limit), a view over the first limit items rather than a copy; every
     * caller checks size > limit first, so the range is valid.
     */
    private List limitList(List list, int limit) {
        return list.subList(0, limit);
    }

    private void setupContent() {
        // Seeds the view model's refreshing flag with hasLimit before any observer is attached.
        viewModel.setRefreshing(hasLimit);
        if (hasLimit) {
            updateTitle(0);
            tv_more.setText(StringResUtil.getString(moreTextResIds[config.getPageNo()]));
        } else {
            setupRefresh();
        }
        // The layout manager is kept in a field because the scroll listener asks it for the first
        // and last visible positions.
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new WrapContentLinearLayoutManager(getContext(),  LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Pages 1 to 3 take their title count from getTotalSize2(); page 0 sets its title directly
        // below.
        if(config.getPageNo() != 0){
            viewModel.getTotalSize2().observe(this,  new Observer<Integer>() {
                @Override
                public void onChanged(Integer i) {
                    updateTitle(i);
                }
            });
        }

        // Page 0 needs no network, because its deals come from the config. Example: with 8 deals
        // and sort type 3, the title shows 8, only the first 3 are listed and the more link is
        // shown; with 2 deals nothing is cut and the link is hidden.
        if (config.getPageNo() == 0) {
            agentDeals = config.getDeals();
            if (Util.isListEmptyRaw(agentDeals)) {
                showNoData(true);
                updateTitle(0);
            } else {
                updateTitle(agentDeals.size());
                showNoData(false);
                fillDefaultCityCode(agentDeals);
                if (isLimited()) {
                    if (agentDeals.size() > config.getSortType()) {
                        agentDeals = limitList(agentDeals, config.getSortType());
                        setMoreVisible(true);
                    } else {
                        setMoreVisible(false);
                    }
                } else {
                    setMoreVisible(false);
                }

                agentDealAdapter = new AgentDealAdapter(agentDeals, this);
                recyclerView.setAdapter(agentDealAdapter);
                // Publishes the listed count, which after truncation is the limit rather than the
                // full size.
                viewModel.getTotalSize2().setValue(Integer.valueOf(agentDeals.size()));
            }

        } else if (config.getPageNo() == 3) {
            agentHaAdapter = new AgentHaAdapter();
            recyclerView.setAdapter(agentHaAdapter);
            viewModel.getAgentHaResult().observe(this, new Observer<NetResource<List<AgentHa>>>() {
                @Override
                public void onChanged(NetResource<List<AgentHa>> listNetResource) {
                    // The refresh indicator stays on only while this emission's status is LOADING.
                    viewModel.refreshing.setValue(listNetResource.status == NetResource.NetStatus.LOADING);


                    List<AgentHa> agentHas = listNetResource.data;
                    if (isLimited()) {
                        if (agentHas.size() > config.getSortType()) {
                            setMoreVisible(true);
                            agentHas = limitList(agentHas, config.getSortType());
                        } else {
                            setMoreVisible(false);
                        }
                    } else {
                        setMoreVisible(false);
                    }

                    // The adapter receives the list after any truncation, so it shows at most
                    // sort-type items.
                    agentHaAdapter.updateList(agentHas);

                }
            });

        } else if (config.getPageNo() == 2 || config.getPageNo() == 1) {
            agentHouseAdapter = new AgentHouseAdapter(config.getPageNo());
            recyclerView.setAdapter(agentHouseAdapter);
            viewModel.getAgentHouseResult().observe(this, new Observer<NetResource<List<AgentHouse>>>() {
                @Override
                public void onChanged(NetResource<List<AgentHouse>> listNetResource) {
                    viewModel.refreshing.setValue(listNetResource.status == NetResource.NetStatus.LOADING);

                    List<AgentHouse> agentHouses = listNetResource.data;
                    // An empty house list hides the content area and shows this page's no-data
                    // text.
                    showNoData(agentHouses.size() == 0);
                    if (isLimited()) {
                        if (agentHouses.size() > config.getSortType()) {
                            setMoreVisible(true);
                            agentHouses = limitList(agentHouses, config.getSortType());
                        } else {
                            setMoreVisible(false);
                        }
                    } else {
                        setMoreVisible(false);
                    }

                    agentHouseAdapter.updateList(agentHouses);
                }
            });
        }
        // Starts loading once adapters and observers are in place; pages 1 to 3 are filled from
        // its results through the observers above.
        viewModel.loadData();
    }


    /**
     * Count used by the scroll listener to detect the last item. It is the current LiveData
     * result's data size for pages 1 to 3, the local deal list size for page 0, and 0 otherwise.
     */
    private int getItemCount() {
        if (config.getPageNo() == 2 ||
                config.getPageNo() == 1) {
            return viewModel.getAgentHouseResult().getValue().data.size();
        } else if (config.getPageNo() == 3) {
            return viewModel.getAgentHaResult().getValue().data.size();
        } else if(config.getPageNo() == 0){
            return agentDeals.size();
        }
        return 0;
    }

    /**
     * A sort type of -1 means no limit; any other value is used as the maximum number of items
     * shown.
     */
    private boolean isLimited() {
        return config.getSortType() != -1;
    }

    /**
     * Only reached in the unlimited layout, which holds the swipe view. Page 0 shows a fixed list
     * from the config, so pull-to-refresh is switched off and no scroll-based loading is added.
     */
    private void setupRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        if(config.getPageNo() == 0){
            swipeRefreshLayout.setEnabled(false);
            return;
        }
        viewModel.getRefreshing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                swipeRefreshLayout.setRefreshing(aBoolean);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(viewModel.getRefreshListener());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Loads more only when scrolling has stopped, the first visible item is not the
                // top one and the last visible item is the final one. A list that fits on screen
                // therefore never loads again. Example: with 20 items, first visible 12 and last
                // visible 19, loadData() runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem != 0
                        && (lastVisiblePosition == getItemCount() - 1)) {
                    viewModel.loadData();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Stores the config under the key "config", which onCreateView reads back.
     */
    public static AgentSpaceSubFragment newInstance(DisplayConfig php) {
        AgentSpaceSubFragment fragment = new AgentSpaceSubFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("config", php);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void updateTitle(int agentSize) {
        // The title format comes from titleResIds with the count filled in; the page number must
        // be 0 to 3 to index the array.
        tv_title.setText(StringResUtil.formatString(titleResIds[config.getPageNo()], Integer.valueOf(agentSize)));
    }

    private void setMoreVisible(boolean isVisible) {
        // When hidden, the divider keeps its space (INVISIBLE) while the text is removed from the
        // layout (GONE).
        line_more.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        tv_more.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showNoData(boolean show) {
        if (show) {
            ll_content.setVisibility(View.GONE);
            // Page 3 has no branch here and leaves the text as it is.
            if (config.getPageNo() == 2) {
                tv_no_data.setText("暂未发布出租房源~");
            } else if (config.getPageNo() == 1) {
                tv_no_data.setText("暂未发布二手房房源~");
            } else if (config.getPageNo() == 0) {
                tv_no_data.setText("暂无经纪人~");
            }
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Deals whose city code is blank or zero, as judged by Util.isBlankOrZero, get the keyword
     * from the config's query parameters. An exception is printed and ends the loop, leaving later
     * deals unchanged.
     */
    void fillDefaultCityCode(List<AgentDealInfo> deals) {
        try {
            for (AgentDealInfo dealInfo : deals) {
                if (Util.isBlankOrZero(dealInfo.getCityCode())) {
                    dealInfo.setCityCode(config.getQueryParams().getKeyword());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R2.id.tv_more)
    void moreClick() {
        try {
            // Works on a clone so this fragment's own limit stays as it is. The copy gets sort
            // type -1 (no limit) and the config's full deal list, not the truncated agentDeals.
            DisplayConfig c = (DisplayConfig) config.clone();
            c.setSortType(-1);
            c.setDeals(config.getDeals());
            AgentSubListActivity.start(getContext(), c);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Order matters: config must be read before isLimited and the view model factory use it.
        config = getArguments().getParcelable("config");
        hasLimit = isLimited();
        viewModel =
                ViewModelProviders.of(this,
                        new ChooseViewModelFactory(getActivity().getApplication(), config, this)).get(
                        ChooseHouseViewModel.class);

        // Limited mode uses the plain layout; unlimited mode uses the layout with the swipe view
        // that setupRefresh looks up by R.id.swipe.
        if (hasLimit) {
            binding = DataBindingUtil.inflate(inflater, R.layout.agentspace_sub_fragment, container, false);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);
            rootView = binding.getRoot();
        }
        else {
            swipeBinding = DataBindingUtil.inflate(inflater, R.layout.agentspace_sub_fragment_swipe, container, false);
            swipeBinding.setViewModel(viewModel);
            swipeBinding.setLifecycleOwner(this);
            rootView = swipeBinding.getRoot();
        }


        // Views must be bound before setupContent, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        if(config != null){
            setupContent();
        }
        return rootView;
    }
}
