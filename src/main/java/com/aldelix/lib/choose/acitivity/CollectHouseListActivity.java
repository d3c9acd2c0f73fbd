/*
 * Shows the signed-in user's saved houses as a list loaded page by page, where each row can be
 * removed through a swipe menu. onResume calls loadHouses(true), which clears the list and asks
 * the API for page 1. Results come back through onCollectListLoaded, which appends them, and a
 * scroll listener asks for later pages while loading is false and hasMore is true. A tap on a
 * swipe menu item goes to deleteHouse, which records the house in pendingDeletes, and
 * onCollectDeleted then removes it from houses. The houses list is handed to the adapter when it
 * is created, and every change to it is followed by a matching notify call.
 */
package com.aldelix.lib.choose.acitivity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.aldelix.lib.choose.adapter.HouseColListAdapter;
import com.aldelix.lib.choose.data.HouseCollectCallback;
import com.aldelix.lib.choose.data.HouseCollectContract;
import com.aldelix.lib.choose.data.HouseCollectModel;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.location.LocationHelper;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.view.ListDividerDecoration;
import com.lib.view.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectHouseListActivity extends BasicActivity implements HouseCollectCallback, HouseColListAdapter.DataListener {

    /**
     * Made visible whenever houses ends up empty, and hidden otherwise.
     */
    @BindView(R2.id.empty_content)
    View mEmptyView;
    //房源收藏列表
    @BindView(R2.id.rcl)
    SwipeMenuRecyclerView mRecycleView;
    /**
     * Its spinner is switched on by every load and switched off by onCollectListLoaded or onError,
     * and a pull on it starts a full reload.
     */
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its text is reset on each restart and whenever the list becomes empty, and tapping it only
     * shows a hint toast.
     */
    @BindView(R2.id.tx_edit)
    TextView tx_edit;

    /**
     * Passed to every API request, so a pending request holds only a weak reference to the
     * activity; it is assigned in onCreate.
     */
    private WeakReference<HouseCollectCallback> listener = null;

    //API接口
    private HouseCollectContract api = new HouseCollectModel();

    //分页号码
    private int pageIndex = 0;
    //保存的房源
    private List<HouseInfo> houses = new ArrayList<>();
    //用户信息
    private UserInfo user = null;
    //用户个人收藏房源所用的布局viewmanager
    private LinearLayoutManager layoutManager = null;
    //用户个人收藏房源所用的adapter
    private HouseColListAdapter adapter = null;

    /**
     * Read in onCreate from the selected city and sent with every list and delete request.
     */
    private String cityCode = null;

    //是否有分页请求在进行
    private boolean loading = false;
    //是否还有更多分页
    private boolean hasMore = true;
    //待删除的房源，按请求位置保存
    private final SparseArray<HouseInfo> pendingDeletes = new SparseArray<>();

    /**
     * Compares collection ids as strings and returns the first match, or -1; for ids 5 and 9 in
     * the list, a house with id 9 gives 1.
     */
    private int indexOfCollect(HouseInfo house) {
        String id = String.valueOf(house.getMyCollectionId());
        for (int i = 0; i < houses.size(); i++) {
            if (id.equals(String.valueOf(houses.get(i).getMyCollectionId()))) return i;
        }
        return -1;
    }

    /**
     * On a restart, pageIndex goes to 0 and the increment below makes it 1; each later call asks
     * for the next page, 10 rows at a time.
     */
    private void loadHouses(boolean bRestart) {
        //显示刷新进度
        swipeRefreshLayout.setRefreshing(true);
        if (bRestart) {
            tx_edit.setText("编辑");
            //重置编辑模式
            adapter.exitDeleteMode();
            //清空已加载的数据
            int deleteSize = houses.size();
            houses.clear();

            // The count is taken before clear(), so the adapter is told exactly how many rows went
            // away.
            adapter.notifyItemRangeRemoved(0, deleteSize);
            pageIndex = 0;
            hasMore = true;
        }
        // Set before the request so the scroll listener cannot start a second one;
        // onCollectListLoaded or onError clears it.
        loading = true;
        pageIndex++;
        api.getHouseCollects(user.getUserToken(), cityCode, "3", "", "",
                pageIndex, 10, listener);
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHouses(true);
            }
        });

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the items left beyond the visible ones drop to no more than the first
                // visible position. Example: 10 items with 6 children on screen loads once the
                // first visible index reaches 4. No request is made while one is pending or after
                // the last page.
                if (!loading && hasMore && layoutManager.getItemCount() - recyclerView.getChildCount()
                        <= layoutManager.findFirstVisibleItemPosition())
                    loadHouses(false);

            }
        });

        //条目点击暂不处理
        adapter.setOnItemClickListener(new HouseColListAdapter.ItemClickListener() {
        });
    }

    /**
     * Clearing loading lets the next scroll try again.
     */
    @Override
    public void onError(String errorMsg) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        ToastHelper.showToastText(errorMsg);
    }

    public void deleteHouse(int pos) {
        // Positions outside the list are ignored, so a stale swipe index sends no request.
        if (pos >= 0 && pos < houses.size()) {
            HouseInfo house = houses.get(pos);
            // pos is also handed to the API, and the house is kept under it so that
            // onCollectDeleted can find the same row.
            pendingDeletes.put(pos, house);
            api.deleteHouseCollect(user.getUserToken(), cityCode, house.getMyCollectionId(), pos, listener);
        }
    }

    @Override
    public void onCollectListLoaded(List<HouseInfo> houses) {
        loading = false;
        // Only a full page of 10 keeps paging on; a page of 7, an empty page or null sets hasMore
        // to false and stops scroll loads.
        hasMore = houses != null && houses.size() >= 10;
        if (houses != null && houses.size() > 0) {
            // The new rows are inserted after the existing ones: with 10 rows loaded and 10 more
            // arriving, positions 10 to 19 are inserted.
            int insertPos = this.houses.size();
            this.houses.addAll(houses);
            adapter.notifyItemRangeInserted(insertPos, houses.size());
        }
        if (this.houses.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            tx_edit.setText("编辑");
            mEmptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R2.id.img_back)
    void backClick() {
        finish();
    }

    @Override
    public void onCollectAdded(String collectId) {

    }

    /**
     * Edit mode is not entered here; the toast points the user to the swipe menu.
     */
    @OnClick(R2.id.tx_edit)
    void editClick() {
        ToastUtils.showToastText("请左滑列表条目删除房源");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_house_list);
        ButterKnife.bind(this);

        // If no one is signed in, the activity finishes before any field is set, and the return
        // skips the rest of the setup.
        if (!UserSession.initInstance(this).isLoggedIn()) {
            ToastHelper.showToastText("请先登录");
            finish();
            return;
        }

        //设置刷新进度颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.basic);
        cityCode = LocationHelper.getInstance(getApplicationContext()).getLocationInfo().getSelectCityCode_choose();
        listener = new WeakReference<HouseCollectCallback>(this);
        user = UserSession.initInstance(this).getCurrentUser();

        // Kept in a field because the scroll listener reads findFirstVisibleItemPosition from it.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager = layoutManager;
        mRecycleView.setLayoutManager(manager);

        //设置左滑菜单
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            // Every view type gets the same single delete item on the right: 200 wide and as tall
            // as the row.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(CollectHouseListActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.basic));
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(15);
                deleteItem.setWidth(200);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        mRecycleView.setSwipeMenuCreator(menuCreator);

        //菜单点击事件回调
        com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener itemClickListener = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before deleteHouse runs.
                menuBridge.closeMenu();
                deleteHouse(adapterPosition);
            }
        };
        mRecycleView.setSwipeMenuItemClickListener(itemClickListener);
        int dividerColor = ContextCompat.getColor(this, R.color.divider_color);
        mRecycleView.addItemDecoration(new ListDividerDecoration(this, 0, 1, dividerColor));
        mRecycleView.setHasFixedSize(true);

        // This activity is passed as both the context and the DataListener.
        adapter = new HouseColListAdapter(this, HouseColListAdapter.DisplayType.COLLECTION, this, houses);
        // The adapter must be set before bindListeners, which registers an item click listener on
        // it.
        mRecycleView.setAdapter(adapter);

        //绑定监听器
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics times this page.
        MobclickAgent.onPageEnd("收藏房源列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so pages loaded earlier are dropped and the list
        // starts again from page 1.
        loadHouses(true);
        MobclickAgent.onPageStart("收藏房源列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCollectDeleted(int position) {
        // position comes from the delete request; the house kept for it is looked up again, since
        // a reload in between can clear or reorder the list.
        HouseInfo deleted = pendingDeletes.get(position);
        // The entry is removed even when no row matches, so keys from old requests do not pile up.
        pendingDeletes.remove(position);
        // A null entry, or a house that a reload has already removed, leaves the list untouched.
        int index = deleted == null ? -1 : indexOfCollect(deleted);
        if (index >= 0) {
            houses.remove(index);
            adapter.notifyItemRemoved(index);
            adapter.notifyDataSetChanged();
        }

        if (houses.size() <= 0) {
            tx_edit.setText("编辑");
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty view's layout space, while onCollectListLoaded uses GONE.
            mEmptyView.setVisibility(View.INVISIBLE);

        }
    }
}
