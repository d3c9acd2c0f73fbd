/*
 * Shows a city's district or town price ranking, lets the user filter it by product type and price
 * type and sort it, and asks for a purchase before locked data is shown. Filter taps, sort taps,
 * swipe refresh, retry and purchase completion all go through loadRanking, which picks a sort
 * field and mode from basicInfo and isTownRank and asks RankingPresenter for rows. Results come
 * back through onRankingLoaded or onLoadFailed, which fill the shared rankingList that the
 * ListView's RankingAdapter displays. Each locked case shows a ConfirmDialog; confirming while
 * logged out sets pendingReload, so onResume reloads once after login.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.RankingInfo;
import cn.ixrelia.creprice.basic.entity.RankingResult;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.PinyinUtil;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.presenter.contract.RankingView;
import cn.ixrelia.creprice.trend.adapter.RankingAdapter;
import cn.ixrelia.creprice.trend.presenter.RankingPresenter;
import cn.ixrelia.creprice.basic.entity.RankingInfoData;
import cn.ixrelia.creprice.trend.util.ImageUtil;
import cn.ixrelia.creprice.trend.widget.ConfirmDialog;
import cn.ixrelia.creprice.trend.widget.ProgressView;
import com.seltarel.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Screen state lives in basicInfo, whose product type, price type and housing flag drive both the
 * labels and the request, and in rankingResult, whose buy flag decides whether locked options open
 * a purchase prompt.
 */
public class RegionRankingActivity
extends BuyActivity
implements RankingView {



    /**
     * A fresh FilterPopup is built on each filter-tab tap, after filterIndex and currentOptions
     * are set, so its list and click handling always follow the tab that opened it.
     */
    public class FilterPopup {
        /**
         * Created in the constructor; if inflation throws, the exception is only printed and this
         * stays null.
         */
        private PopupWindow popupWindow;

        /**
         * Reads the activity's currentOptions on every call, so the option array must be chosen
         * before the popup is shown.
         */
        class OptionAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                // The option count is the length of whichever array onClick assigned, e.g. one row
                // when only the residential option is offered.
                return currentOptions.length;
            }

            @Override
            public Object getItem(int pos) {
                return pos;
            }

            @Override
            public long getItemId(int pos) {
                return pos;
            }

            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                // Reuses a recycled row's OptionViewHolder from its tag, so findViewById runs only
                // once per inflated row.
                OptionViewHolder holder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_filter, null);
                    holder = new OptionViewHolder();
                    holder.label = (TextView) convertView.findViewById(R.id.filter_item_text);
                    convertView.setTag(holder);
                } else {
                    holder = (OptionViewHolder) convertView.getTag();
                }
                holder.label.setText(currentOptions[pos]);
                return convertView;
            }
        }

        /**
         * Every option tap first closes the popup, then changes basicInfo according to filterIndex
         * and the tapped position, and for changes that go through reloads the ranking with
         * refreshed labels and sort icons.
         */
        public FilterPopup(Context context) {
            try {
                LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.choice_filter, null);
                ListView listView = (ListView)layout.findViewById(R.id.popup_list);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 点击某一项如何处理
                        dismiss();
                        // name holds the other filter's current label and is used only to build
                        // the purchase prompt text.
                        String name = "";
                        // filterIndex 0 means the product-type list is open and 1 means the
                        // price-type list; other values skip straight to the reload below.
                        switch (filterIndex) {
                            case 0:
                                // 产品类型
                                int pricetype = basicInfo.getPricetype();
                                switch (pricetype) {
                                    case 1:
                                        // 租金
                                        name = "租金";
                                        break;
                                    case 3:
                                        name = "新楼盘";
                                        break;
                                    default:
                                        name = "二手房";
                                        break;
                                }
                                // Positions follow productTypeOptions: 0 sets product type 11, 1
                                // sets 22 and 2 sets 21.
                                switch (position) {
                                    case 0:
                                        // 住宅
                                        basicInfo.setProducttype(11);
                                        productTypeText.setText("住宅");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201044");
                                        break;
                                    case 1:
                                        // 商铺
                                        if (!isBought()) {
                                            // When nothing is bought, choosing a shop or office
                                            // ranking only opens a purchase prompt and returns,
                                            // leaving the filter and list unchanged; e.g. town
                                            // rank with price type 1 asks for town shop rent data.
                                            String msg = "";
                                            if (isTownRank) {
                                                msg = "乡镇商铺" + name + "数据";
                                            } else {
                                                msg = "行政区商铺" + name + "数据";
                                            }
                                            ConfirmDialog dialog = new ConfirmDialog(RegionRankingActivity.this, basicInfo.getCityName(), msg, new ConfirmDialog.ConfirmListener(){

                                                @Override
                                                public void onConfirm() {
                                                    if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                                                        LoginHelper.startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrend(basicInfo, false);
                                                    logEvent("202007");
                                                }
                                            });
                                            dialog.show();
                                            logEvent("202010");
                                            return;
                                        }
                                        // Price type 3 has no shop data, so the choice is refused
                                        // with a toast and the current product type is kept.
                                        if (basicInfo.getPricetype() == 3) {
                                            ToastUtil.showText(RegionRankingActivity.this, "暂无商铺新楼盘数据");
                                            return;
                                        }
                                        basicInfo.setProducttype(22);
                                        productTypeText.setText("商铺");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201046");
                                        break;
                                    case 2:
                                        // 办公
                                        if (!isBought()) {
                                            // Same locked-option prompt as the shop case, naming
                                            // office data instead.
                                            String msg = "";
                                            if (isTownRank) {
                                                msg = "乡镇办公" + name + "数据";
                                            } else {
                                                msg = "行政区办公" + name + "数据";
                                            }
                                            ConfirmDialog dialog = new ConfirmDialog(RegionRankingActivity.this, basicInfo.getCityName(), msg, new ConfirmDialog.ConfirmListener(){

                                                @Override
                                                public void onConfirm() {
                                                    if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                                                        LoginHelper.startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrend(basicInfo, false);
                                                    logEvent("202007");
                                                }
                                            });
                                            dialog.show();
                                            logEvent("202010");
                                            return;
                                        }
                                        // Like the shop case, office is refused for price type 3
                                        // and the product type is not changed.
                                        if (basicInfo.getPricetype() == 3) {
                                            ToastUtil.showText(RegionRankingActivity.this, "暂无办公新楼盘数据");
                                            return;
                                        }
                                        basicInfo.setProducttype(21);
                                        productTypeText.setText("办公");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201045");
                                        break;
                                }
                                // Falls through to the shared reload steps after the outer switch.
                                break;
                            case 1:
                                // 价格类型
                                int typeValue = basicInfo.getProducttype();
                                // name comes from the current product type and feeds only the
                                // new-development prompt text below; unknown codes fall back to
                                // the second-hand label.
                                switch (typeValue) {
                                    case 11:
                                        name = "住宅";
                                        break;
                                    case 21:
                                        name = "办公";
                                        break;
                                    case 22:
                                        name = "商铺";
                                        break;
                                    default:
                                        name = "二手房";
                                        break;
                                }
                                // Positions follow priceTypeOptions: 0 sets price type 2, 1 sets
                                // 3, 2 sets 1; each also sets the housing flag that loadRanking
                                // uses to pick the sort field.
                                switch (position) {
                                    case 0:
                                        // 二手房
                                        basicInfo.setPricetype(2);
                                        basicInfo.setHousingflag(0);
                                        priceTypeText.setText("二手房");
                                        housingLabel.setText("房价");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201047");
                                        break;
                                    case 1:
                                        // 新楼盘
                                        if (!isBought()) {
                                            String msg = "";
                                            if (isTownRank) {
                                                msg = "乡镇" + name + "新楼盘数据";
                                            } else {
                                                msg = "行政区" + name + "新楼盘数据";
                                            }
                                            ConfirmDialog dialog = new ConfirmDialog(RegionRankingActivity.this, basicInfo.getCityName(), msg, new ConfirmDialog.ConfirmListener(){

                                                @Override
                                                public void onConfirm() {
                                                    if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                                                        LoginHelper.startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrend(basicInfo, false);
                                                    logEvent("202007");
                                                }
                                            });
                                            dialog.show();
                                            logEvent("202010");
                                            return;
                                        }
                                        // Price type 3 only offers the residential option in the
                                        // product list, so any other product type is switched to
                                        // 11 before the new-development price type is applied.
                                        int typeId = basicInfo.getProducttype();
                                        if (typeId != 11) {
                                            basicInfo.setProducttype(11);
                                            productTypeText.setText("住宅");
                                        }

                                        basicInfo.setPricetype(3);
                                        basicInfo.setHousingflag(0);
                                        priceTypeText.setText("新楼盘");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201048");
                                        housingLabel.setText("房价");
                                        break;
                                    case 2:
                                        // 租金
                                        basicInfo.setPricetype(1);
                                        // 设置标志位
                                        basicInfo.setHousingflag(1);
                                        // 设置显示
                                        priceTypeText.setText("租金");
                                        // The housing flag of 1 makes loadRanking request
                                        // rentPrice and makes onRankingLoaded keep decimal prices,
                                        // so the price column header switches to the rent label
                                        // too.
                                        housingLabel.setText("租金");
                                        PageTracker.onEvent(RegionRankingActivity.this, "201049");
                                        break;
                                }
                                // 进行重新加载
                                loadRanking("");
                                // Price-type changes also show the swipe spinner, which showData,
                                // clearData or the locked-result branch turns off when results
                                // arrive.
                                refreshLayout.setRefreshing(true);
                                break;
                        }
                        // 进行重新加载
                        updateFilterLabels();
                        // Empty sort query means the server's default order is requested again
                        // after any filter change.
                        loadRanking("");
                        // 重置sort
                        resetSortIcons();
                        // After a filter change the sort icons show the name column as the active
                        // sort.
                        nameSortIcon.setImageResource(R.drawable.sort_down);
                    }
                });
                optionAdapter = new OptionAdapter();
                listView.setAdapter(optionAdapter);
                // The popup width matches its parent and its height wraps its content.
                // The background drawable lets touches outside the popup dismiss it.
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Both tabs are restored to their idle colour and arrow on dismiss, whichever tab
                // opened the popup, since onClick inverted one of them before showing.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

                    @Override
                    public void onDismiss() {
                        productTypeText.setTextColor(getResources().getColor(R.color.txt_tab));
                        priceTypeText.setTextColor(getResources().getColor(R.color.txt_tab));
                        productTypeIcon.setImageResource(R.drawable.arrow_down_dark);
                        priceTypeIcon.setImageResource(R.drawable.arrow_down_dark);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Assumes the constructor succeeded; popupWindow is null otherwise.
         */
        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * Drops the popup below the given anchor, which onClick always passes as the title layout.
         */
        public void show(View anchor) {
            try {
                popupWindow.showAsDropDown(anchor);
                // Focus and outside-touch flags are set after showing, and update() applies them
                // to the window already on screen.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ImageView productTypeIcon;
    private ImageView priceTypeIcon;
    private LayoutInflater inflater;
    private RelativeLayout filterAnchor;
    /**
     * Replaced in bindViews by the "info" intent extra; the filter handlers change this object in
     * place, and the list click handler clones it before changing anything.
     */
    private BasicInfo basicInfo = new BasicInfo();
    private TextView productTypeText;
    private TextView priceTypeText;
    private ImageView nameSortIcon;
    private ImageView priceSortIcon;
    private ImageView linkSortIcon;
    private ImageView likeSortIcon;
    private LinearLayout productTypeLayout;
    private LinearLayout priceSortLayout;
    private LinearLayout nameSortLayout;
    private LinearLayout linkSortLayout;
    private LinearLayout likeSortLayout;
    private LinearLayout priceTypeLayout;
    private FilterPopup filterPopup;
    /**
     * Each flag holds the direction that column's next tap will leave in force; name and price
     * start true, so their first tap requests descending order, while link and like start false,
     * so their first tap requests ascending.
     */
    private boolean nameAsc = true;
    private boolean priceAsc = true;
    private boolean linkAsc = false;
    private boolean likeAsc = false;
    /**
     * Last list handed to showData, after any local sort; rankingList is refilled from it.
     */
    private ArrayList<RankingInfoData> cachedList;
    private LinearLayout emptyLayout;
    private TextView retryButton;
    private ProgressView progressView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The same instance is held by the RankingAdapter, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<RankingInfoData> rankingList;
    private ListView listView;
    /**
     * Assigned by each new FilterPopup to its own OptionAdapter.
     */
    private BaseAdapter optionAdapter;
    private TextView housingLabel;
    /**
     * Points at one of the three option arrays below, chosen by onClick just before a popup is
     * built.
     */
    private String[] currentOptions;
    /**
     * 0 -> productType
     * 1 -> priceType
     */
    private int filterIndex = 0;
    /**
     * Order matters: the popup's click handler maps positions 0, 1, 2 to product types 11, 22, 21.
     */
    private String[] productTypeOptions = new String[]{"住宅", "商铺", "办公"};
    /**
     * Offered instead of productTypeOptions while price type is 3.
     */
    private String[] residentialOnlyOptions = new String[]{"住宅"};
    /**
     * Order matters: positions 0, 1, 2 map to price types 2, 3, 1.
     */
    private String[] priceTypeOptions = new String[]{"二手房", "新楼盘", "租金"};
    /**
     * Latest server result; null until the first response, which makes isBought report false.
     */
    private RankingResult rankingResult;
    private RankingPresenter presenter = null;
    /**
     * Read once from the intent in onCreate; it switches the request mode, the name and code
     * fields used, the default sort icon and the local price sort.
     */
    private boolean isTownRank;
    private LinearLayout buyLayout;
    /**
     * Set when a purchase prompt is confirmed while logged out, and consumed by onResume to reload
     * once after returning.
     */
    private boolean pendingReload = false;

    /**
     * Replaces the list with the empty layout; a toast is shown only when the message is not
     * empty.
     */
    private void showError(String string2) {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        if (!Util.isEmptyValue(string2)) {
            ToastUtil.showText(this, string2);
        }
        progressView.hide();
    }

    /**
     * Sorts in place by parsing each item's price text as a double: asc true gives lowest first,
     * false highest first; e.g. prices "900", "1200" sorted with false become "1200", "900".
     */
    private ArrayList<RankingInfoData> sortData(ArrayList<RankingInfoData> arrayList, final boolean asc) {
        try {
            // Null or empty lists are returned untouched.
            if (arrayList != null && arrayList.size() != 0) {
                Collections.sort(arrayList, new Comparator<RankingInfoData>(){

                    @Override
                    public int compare(RankingInfoData lhs, RankingInfoData rhs) {
                        if (asc) {
                            return Double.valueOf(lhs.getmPrice()).compareTo(Double.valueOf(rhs.getmPrice()));
                        }
                        return Double.valueOf(rhs.getmPrice()).compareTo(Double.valueOf(lhs.getmPrice()));
                    }
                });
            }
            return arrayList;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Used when the result has no rows to show and no purchase is pending: shows the empty layout,
     * empties the adapter and stops both progress indicators.
     */
    private void clearData() {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        rankingList.clear();
        ((RankingAdapter)listView.getAdapter()).updateList(rankingList);
        progressView.hide();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Builds the prompt text from price type and product type; unmatched codes keep the
     * second-hand label for the price part and the type2 default for the product part.
     */
    private void showBuyDialog(ConfirmDialog.OnCancelListener onCancelListener) {
        String typeName = "";
        String txt = "二手房";
        String type2 = "二手房";
        switch (basicInfo.getPricetype()) {
            case 1:
                // 租金
                txt = "租金";
                break;
            case 2:
                txt = "二手房";
                break;
            case 3:
                txt = "新楼盘";
                break;
        }
        switch (basicInfo.getProducttype()) {
            case 11:
                type2 = "住宅";
                break;
            case 21:
                type2 = "办公";
                break;
            case 22:
                type2 = "商铺";
                break;
        }

        // No dialog appears when the data is already bought, and none is created once the activity
        // is finishing, since a dialog needs a live window.
        if (!isBought()) {
            if (isTownRank) {
                typeName = "乡镇" + type2 + txt + "数据";
            } else {
                typeName = "行政区" + type2 + txt  + "数据";
            }
            if (!isFinishing()) {
                // The cancel listener passed by the caller runs when the user declines, letting
                // onRankingLoaded fall back to the residential ranking.
                ConfirmDialog dialog = new ConfirmDialog(this, basicInfo.getCityName(), typeName, new ConfirmDialog.ConfirmListener(){

                    @Override
                    public void onConfirm() {
                        if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                            LoginHelper.startLogin();
                            pendingReload = true;
                            return;
                        }
                        openTrend(basicInfo, false);
                        logEvent("202007");
                    }
                }, onCancelListener);
                dialog.show();
                logEvent("202010");
            }
        }
    }

    /**
     * Defaults to false until a result has arrived, so every locked option prompts before the
     * first load finishes.
     */
    private boolean isBought() {
        boolean bought = false;
        if (rankingResult != null) {
            bought = rankingResult.isBuy();
        }
        return bought;
    }

    /**
     * Codes not listed leave the label text as it already was; exceptions are printed and ignored.
     */
    private void updateFilterLabels() {
        try {
            int pt = basicInfo.getProducttype();
            switch (pt) {
                case 11:
                    productTypeText.setText("住宅");
                    break;
                case 21:
                    productTypeText.setText("办公");
                    break;
                case 22:
                    productTypeText.setText("商铺");
                    break;
            }
            int prT = basicInfo.getPricetype();
            switch (prT) {
                case 1:
                    priceTypeText.setText("租金");
                    break;
                case 2:
                    priceTypeText.setText("二手房");
                    break;
                case 3:
                    priceTypeText.setText("新楼盘");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For town rank with the default order, the server rows are sorted locally by price, highest
     * first; any explicit sort query keeps the server's order.
     */
    private void showData(ArrayList<RankingInfoData> dataList, String string2) {
        if (isTownRank && Util.isEmptyValue(string2)) {
            dataList = sortData(dataList, false);
            this.cachedList = dataList;
        } else {
            this.cachedList = dataList;
        }
        // The adapter keeps a reference to rankingList, so it is cleared and refilled in place
        // before updateList is called.
        rankingList.clear();
        rankingList.addAll(this.cachedList);
        ((RankingAdapter)listView.getAdapter()).updateList(this.rankingList);
        progressView.hide();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Needs the "info" extra and isTownRank already set; all binding runs in one try block, so an
     * exception stops the binding at that step.
     */
    private void bindViews() {
        try {
            basicInfo = (BasicInfo) getIntent().getSerializableExtra("info");
            // inflater
            inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 绑定view
            productTypeLayout = (LinearLayout)findViewById(R.id.rank_product_type);
            filterAnchor = (RelativeLayout)findViewById(R.id.title_layout);
            nameSortIcon = (ImageView)findViewById(R.id.name_sort);
            priceSortIcon = (ImageView)findViewById(R.id.price_sort);
            linkSortIcon = (ImageView)findViewById(R.id.link_sort);
            likeSortIcon = (ImageView)findViewById(R.id.like_sort);
            nameSortLayout = (LinearLayout)findViewById(R.id.sort_area);
            priceSortLayout = (LinearLayout)findViewById(R.id.sort_price);
            linkSortLayout = (LinearLayout)findViewById(R.id.rank_sort_link);
            likeSortLayout = (LinearLayout)findViewById(R.id.rank_sort_like);
            priceTypeLayout = (LinearLayout)findViewById(R.id.rank_price_type);
            productTypeText = (TextView)findViewById(R.id.text_rank_product_type);
            productTypeIcon = (ImageView)findViewById(R.id.rank_product_type_icon);
            priceTypeIcon = (ImageView)findViewById(R.id.rank_price_type_icon);
            priceTypeText = (TextView)findViewById(R.id.text_rank_price_type);
            housingLabel = (TextView)findViewById(R.id.text_price);
            // 解锁
            buyLayout = (LinearLayout)findViewById(R.id.buy_layout);
            emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
            retryButton = (TextView)findViewById(R.id.retry_btn);
            retryButton.setOnClickListener(this);
            buyLayout.setOnClickListener(this);
            // Housing flag 1 labels the price column with the rent text, any other value with the
            // house-price text.
            if (basicInfo.getHousingflag() == 1) {
                housingLabel.setText("租金");
            } else {
                housingLabel.setText("房价");
            }
            // init
            productTypeLayout.setOnClickListener(this);
            priceTypeLayout.setOnClickListener(this);
            nameSortLayout.setOnClickListener(this);
            priceSortLayout.setOnClickListener(this);
            linkSortLayout.setOnClickListener(this);
            likeSortLayout.setOnClickListener(this);
            // 九宫格
            findViewById(R.id.rank_jiugongge).setOnClickListener(this);
            updateFilterLabels();
            rankingList = new ArrayList<>();
            listView = (ListView)findViewById(R.id.ranking_list);
            // The adapter gets the list instance it will display and the same basicInfo object
            // that the filters change.
            listView.setAdapter(new RankingAdapter(rankingList, this, false, false, basicInfo));
            progressView = (ProgressView)findViewById(R.id.progress);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rows marked as allowed open a detail screen; others open the purchase
                    // prompt.
                    if (rankingList.get(i).isAllow()) {
                        // The clone keeps price type 2 and the row's code and name out of this
                        // screen's own filter state.
                        BasicInfo info = (BasicInfo) basicInfo.clone();
                        info.setPricetype(2);
                        if (isTownRank) {
                            info.setTownCode(rankingList.get(i).getmCode());
                            info.setTowname(rankingList.get(i).getmKey());
                            openActivity(TownActivity.class, info);
                        } else {
                            info.setRegioncode(rankingList.get(i).getmCode());
                            info.setRegionname(rankingList.get(i).getmKey());
                            openActivity(RegionActivity.class, info);
                        }
                    } else {
                        // 需要购买
                        String name = "";
                        // Town rows use a generic town-data prompt text, while district rows name
                        // the tapped district.
                        if (isTownRank) {
                            name = "乡镇数据";
                        } else {
                            name = rankingList.get(i).getmKey() + "数据";
                        }
                        ConfirmDialog dialog = new ConfirmDialog(RegionRankingActivity.this, basicInfo.getCityName(), name, new ConfirmDialog.ConfirmListener(){

                            @Override
                            public void onConfirm() {
                                if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                                    LoginHelper.startLogin();
                                    pendingReload = true;
                                    return;
                                }
                                openTrend(basicInfo, false);
                                logEvent("202007");
                            }
                        });
                        dialog.show();
                        logEvent("202008");
                    }
                }
            });
            refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_rank);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white, android.R.color.holo_blue_light, android.R.color.white);
            // A swipe-down reload resets the sort icons and requests the default order.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

                @Override
                public void onRefresh() {
                    reload();
                }
            });
            // The spinner starts visible because onCreate loads right after binding.
            refreshLayout.setRefreshing(true);
            // Town rank starts with the price column marked, matching the local price sort that
            // showData applies to the default order.
            if (isTownRank) {
                resetSortIcons();
                priceSortIcon.setImageResource(R.drawable.sort_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from the presenter when the request fails; the message may be empty, in which case no
     * toast is shown.
     */
    @Override
    public void onLoadFailed(String string2) {
        showError(string2);
    }

    /**
     * Chooses one of four outcomes: rows to show, a locked sort request, locked data with a
     * fallback prompt, or an empty list.
     */
    @Override
    public void onRankingLoaded(String string2, RankingResult rankingResult) {
        this.rankingResult = rankingResult;
        // Rows are shown only when the row list is not empty and showCount is positive, even if
        // nothing is bought.
        if (rankingResult != null && !Util.isListEmpty(rankingResult.getRows()) && rankingResult.getShowCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            ArrayList<RankingInfoData> arrayList = new ArrayList<>();
            // Only the first showCount rows are converted, so showCount must not exceed the row
            // count or ranks.get throws.
            int size = rankingResult.getShowCount();
            // The unlock bar appears only for town rankings that are not bought.
            if (isTownRank && !this.rankingResult.isBuy()) {
                buyLayout.setVisibility(View.VISIBLE);
            } else {
                buyLayout.setVisibility(View.GONE);
            }
            List<RankingInfo> ranks = rankingResult.getRows();
            int i = 0;
            while (i < size) {
                RankingInfoData item = new RankingInfoData();
                RankingInfo rankingInfo = ranks.get(i);
                item.setSortLetters(PinyinUtil.getSortLetters(isTownRank ? rankingInfo.getTownName() : rankingInfo.getDistName()));
                item.setmCode(isTownRank ? rankingInfo.getTownCode() : rankingInfo.getDistCode());
                item.setmKey(isTownRank ? rankingInfo.getTownName() : rankingInfo.getDistName());
                // Rent prices keep their decimal text, other prices are cut to whole numbers, e.g.
                // 12345.67 becomes "12345".
                if (basicInfo.getHousingflag() == 1) {
                    item.setmPrice(rankingInfo.getUnitPrice()+"");
                } else {
                    item.setmPrice((int)rankingInfo.getUnitPrice()+"");
                }
                item.setmLike(rankingInfo.getPriceLike()+"");
                item.setmLink(rankingInfo.getPriceLink()+"");
                item.setAllow(rankingInfo.isAllow());
                arrayList.add(item);
                ++i;
            }
            // The sort query is passed on so showData can decide whether to sort locally.
            this.showData(arrayList, string2);
            return;
        } else if (!Util.isEmptyValue(string2) && rankingResult != null && !rankingResult.isBuy()) {
            // A non-empty sort query on unbought data means the user tried to sort; the icons
            // return to the default column and a sort-feature purchase prompt is shown instead of
            // data.
            resetSortIcons();
            if (isTownRank) {
                priceSortIcon.setImageResource(R.drawable.sort_up);
            } else {
                nameSortIcon.setImageResource(R.drawable.sort_down);
            }
            if (!isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(this, basicInfo.getCityName(), "排序功能", new ConfirmDialog.ConfirmListener(){

                    @Override
                    public void onConfirm() {
                        if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                            LoginHelper.startLogin();
                            pendingReload = true;
                            return;
                        }
                        openTrend(basicInfo, false);
                        logEvent("202007");
                    }
                });
                dialog.show();
            }
            logEvent("202008");
            progressView.hide();
            refreshLayout.setRefreshing(false);
            return;
        } else if (rankingResult != null && !rankingResult.isBuy()) {
            // Unbought data with no rows to show prompts for purchase; declining falls back to the
            // residential ranking if another product type was selected.
            this.showBuyDialog(new ConfirmDialog.OnCancelListener(){

                @Override
                public void cancel() {
                    // 没有购买行政区数据，不让查看，弹窗取消再次重新加载改为查看住宅
                    int prT = basicInfo.getProducttype();
                    // The isBought check re-reads rankingResult at cancel time, so nothing reloads
                    // if a purchase finished meanwhile; keeping product type 11 also prevents a
                    // repeat prompt on each cancel.
                    if (prT != 11 && !isBought()) {
                        basicInfo.setProducttype(11);
                        productTypeText.setText("住宅");
                        // 发起重新加载
                        loadRanking("");
                    }
                }
            });
            return;
        } else {
            // Also reached when rankingResult is null or bought data has no rows.
            this.clearData();
            return;
        }
    }

    /**
     * Shows the list area, then either stops with a network toast or resets the icons to the
     * default column and requests the default order.
     */
    void reload() {
        // 加载数据
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Without a network no request is sent, so the spinner is stopped here.
        if (!Util.isNetworkAvailable(this)) {
            ToastUtil.showTextRes(this, R.string.reset_price_internet_error);
            refreshLayout.setRefreshing(false);
            return;
        }
        if (isTownRank) {
            resetSortIcons();
            priceSortIcon.setImageResource(R.drawable.sort_up);
        } else {
            resetSortIcons();
            nameSortIcon.setImageResource(R.drawable.sort_down);
        }
        refreshLayout.setRefreshing(true);
        loadRanking("");
    }

    /**
     * Sort field example: price type 3 gives getSortField(4), "newhaPrice"; otherwise housing flag
     * 0 gives "salePrice" and 1 gives "rentPrice".
     */
    public void loadRanking(String sortQuery) {
        String reigstId = "";
        if (basicInfo.getPricetype() == 3) {
            // 新楼盘按 newhaPrice 排序
            reigstId = getSortField(4);
        } else {
            // 不是新楼盘，根据当前的 housingflag 而定
            reigstId = getSortField(basicInfo.getHousingflag() + 1);
        }

        // Housing flag 3 overrides both choices above with "payBack", even for price type 3.
        if (basicInfo.getHousingflag() == 3) {
            // housingflag 为 3 时按 payBack 排序
            reigstId = getSortField(3);
        }

        // The mode selects the town or district ranking on the presenter side.
        String mode = "";
        if (isTownRank) {
            mode = "townrank";
        } else {
            mode = "districtrank";
        }
        // An empty sortQuery asks for the server's default order, and for town rank showData
        // then sorts locally.
        presenter.requestRanking(basicInfo, reigstId, mode, sortQuery);
    }

    /**
     * Clears every column's marker to the neutral icon; callers then mark the active column.
     */
    void resetSortIcons() {
        nameSortIcon.setImageResource(R.drawable.sort);
        priceSortIcon.setImageResource(R.drawable.sort);
        linkSortIcon.setImageResource(R.drawable.sort);
        likeSortIcon.setImageResource(R.drawable.sort);
    }

    /**
     * Reloads so the new result carries the bought flag and unlocked rows.
     */
    @Override
    public void onPurchaseDone() {
        super.onPurchaseDone();
        reload();
    }

    /**
     * Closes the screen directly instead of going through the parent's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The parent's click handling runs first for every view, then the cases below handle this
     * screen's own views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.retry_btn:
                // 重新加载没有数据的界面
                reload();
                break;
            case R.id.buy_layout:
                // The unlock bar prompts only when nothing is bought; tapping it afterwards does
                // nothing.
                if (!isBought()) {
                    ConfirmDialog dialog = new ConfirmDialog(this, basicInfo.getCityName(), "乡镇排行数据", new ConfirmDialog.ConfirmListener(){

                        @Override
                        public void onConfirm() {
                            if (!AccountManager.getInstance(RegionRankingActivity.this).isLogin()) {
                                LoginHelper.startLogin();
                                pendingReload = true;
                                return;
                            }
                            openTrend(basicInfo, false);
                            logEvent("202007");
                        }
                    });
                    dialog.show();
                    logEvent("202008");
                }
                break;
            case R.id.rank_product_type:
                // 产品选择
                filterIndex = 0;
                // For price type 3 only the residential option is offered, matching the rule that
                // shop and office have no new-development data.
                if (basicInfo.getPricetype() == 3) {
                    currentOptions = residentialOnlyOptions;
                } else {
                    currentOptions = productTypeOptions;
                }
                productTypeIcon.setImageResource(R.drawable.arrow_up_dark);
                productTypeText.setTextColor(getResources().getColor(R.color.txt_tab_invert));
                // The tab's icon and colour are inverted before showing; the popup's dismiss
                // listener restores them.
                filterPopup = new FilterPopup(this);
                filterPopup.show(filterAnchor);
                break;
            case R.id.rank_price_type:
                // 价格类型
                filterIndex = 1;
                priceTypeIcon.setImageResource(R.drawable.arrow_up_dark);
                priceTypeText.setTextColor(getResources().getColor(R.color.txt_tab_invert));
                currentOptions = priceTypeOptions;
                filterPopup = new FilterPopup(this);
                filterPopup.show(filterAnchor);
                break;
            case R.id.sort_area:
                // 按照名字
                resetSortIcons();
                // The icon is set from the old flag and the flag is then flipped, and the request
                // uses the flipped value; e.g. the first tap shows sort_up and sends
                // "distName_desc" or "townName_desc".
                if (nameAsc) {
                    nameSortIcon.setImageResource(R.drawable.sort_up);
                } else {
                    nameSortIcon.setImageResource(R.drawable.sort_down);
                }
                nameAsc = !nameAsc;
                String q = "";
                if (isTownRank) {
                    if (nameAsc) {
                        q = "townName_asc";
                    } else {
                        q = "townName_desc";
                    }
                } else {
                    if (nameAsc) {
                        q = "distName_asc";
                    } else {
                        q = "distName_desc";
                    }
                }
                loadRanking(q);
                break;
            case R.id.sort_price:
                // 按照价格
                resetSortIcons();
                if (priceAsc) {
                    priceSortIcon.setImageResource(R.drawable.sort_up);
                } else {
                    priceSortIcon.setImageResource(R.drawable.sort_down);
                }
                priceAsc = !priceAsc;
                // Price sorting sends plain "asc" or "desc", which the presenter applies to the
                // field chosen in loadRanking; the first tap sends "desc".
                q = priceAsc?"asc":"desc";
                loadRanking(q);
                break;
            case R.id.rank_sort_link:
                // 按照 priceLink
                resetSortIcons();
                // The link and like columns start with false flags, so their first tap shows
                // sort_down and sends the ascending query.
                if (linkAsc) {
                    linkSortIcon.setImageResource(R.drawable.sort_up);
                } else {
                    linkSortIcon.setImageResource(R.drawable.sort_down);
                }
                linkAsc = !linkAsc;
                q = linkAsc?"priceLink_asc":"priceLink_desc";
                loadRanking(q);
                break;
            case R.id.rank_sort_like:
                // 按照 priceLike
                resetSortIcons();
                if (likeAsc) {
                    likeSortIcon.setImageResource(R.drawable.sort_up);
                } else {
                    likeSortIcon.setImageResource(R.drawable.sort_down);
                }
                likeAsc = !likeAsc;
                q = likeAsc?"priceLike_asc":"priceLike_desc";
                loadRanking(q);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.rank_jiugongge:
                // Only a non-empty list is captured: the header and the list are drawn to bitmaps,
                // merged, and passed to the share screen.
                if (listView.getAdapter().getCount() > 0) {
                    LinearLayout titleLayout = (LinearLayout)findViewById(R.id.header_layout);
                    Bitmap topBitmap = ImageUtil.getViewBitmap(titleLayout);
                    Bitmap listBitmap = ImageUtil.getListViewBitmap(this.listView, 0);
                    Bitmap bgBitmap = ImageUtil.mergeBitmap(topBitmap, listBitmap);
                    ShareActivity.start(this, bgBitmap);
                } else {
                    ToastUtil.showText(this, "暂无数据");
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // The layout is set before the parent's onCreate and isTownRank is read before
            // bindViews, since both binding and the first load depend on them.
            setContentView(R.layout.region_ranking);
            super.onCreate(bundle);
            isTownRank = getIntent().getBooleanExtra("isTownRank", false);
            // The presenter must exist before loadRanking, which calls it directly.
            presenter = new RankingPresenter(this);
            // 绑定views
            bindViews();
            // 加载数据
            loadRanking("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page tracking uses the same page name in onPause and onResume so each visit is paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd("行政区列表页面");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            PageTracker.onPageStart("行政区列表页面");
            // The flag is cleared before reloading so the reload runs only once per return from
            // login.
            if (pendingReload) {
                pendingReload = false;
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 1 to "salePrice", 2 to "rentPrice", 3 to "payBack" and 4 to "newhaPrice"; any other
     * value falls back to "salePrice".
     */
    String getSortField(int i) {
        switch (i){
            case 1:
                return "salePrice";
            case 2:
                return "rentPrice";
            case 3:
                return "payBack";
            case 4:
                return "newhaPrice";
            default:
                return "salePrice";
        }
    }

    /**
     * Holds the option row's label so OptionAdapter can reuse recycled rows without another
     * lookup.
     */
    class OptionViewHolder {
        TextView label;

        OptionViewHolder() {
        }
    }

}
