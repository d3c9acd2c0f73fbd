/*
 * Shows a nationwide ranking of cities by housing price. The filters are product type
 * (residential, shop, office) and price type (second-hand, new development, rent), and the screen
 * has sort headers, a letter index, pull-to-refresh and sharing. onCreate builds the filter in
 * basicInfo from the intent or the located city, binds views and calls loadRanking. loadRanking
 * picks a price key and asks the presenter for data, which answers through onRankingLoaded or
 * onLoadFailed. Results become list rows through refreshList, or a purchase prompt for users who
 * have not bought access. The filter popup and sort headers change basicInfo or the sort string
 * and call loadRanking again.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Context;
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
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.RankingInfo;
import cn.ixrelia.creprice.basic.entity.RankingResult;
import cn.ixrelia.creprice.basic.util.PinyinUtil;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.adapter.RankingAdapter;
import cn.ixrelia.creprice.trend.presenter.RankingPresenter;
import cn.ixrelia.creprice.trend.presenter.contract.RankingView;
import cn.ixrelia.creprice.basic.entity.RankingInfoData;
import cn.ixrelia.creprice.trend.util.ImageUtil;
import com.lib.citylist.MyLetterAlistView;
import cn.ixrelia.creprice.trend.widget.ConfirmDialog;
import cn.ixrelia.creprice.trend.widget.ProgressView;

import com.seltarel.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * basicInfo is the one shared filter: the popup, sort headers, list click, purchase prompts and
 * presenter request all read or change it.
 */
public class RankingActivity extends BuyActivity implements RankingView {
    /**
     * onResume shows the letter index to buyers only while sortMode is name, the mode set by the
     * code-sort header.
     */
    private enum SortMode {
        name, shouzubi, avgprice, avgrent
    }

    /**
     * Dropdown used by both filter headers. onClick sets selectedMenu and currentOptions before
     * building a new instance on every header tap, so the click handling and rows follow the
     * header just tapped.
     */
    public class FilterPopup {
        /**
         * Lists currentOptions; getItem and getItemId only echo the position, because the click
         * handler works from the position alone.
         */
        class PopupAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return currentOptions.length;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView,
                    ViewGroup parent) {
                try {
                    // Inflates a row only when no recycled view is passed in and caches its label
                    // in the tag, so recycled rows skip findViewById.
                    if (null == convertView) {
                        convertView = inflater.inflate(
                                R.layout.sort_float_alist_item, null);
                        ViewHolder viewHolder = new ViewHolder();
                        viewHolder.label = (TextView) convertView
                                .findViewById(R.id.label);
                        convertView.setTag(viewHolder);
                    }
                    ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                    viewHolder.label.setText(currentOptions[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        }

        class ViewHolder {
            TextView label;
        }

        private PopupWindow popupWindow;

        /**
         * Covers the deprecated no-argument BitmapDrawable constructor used for the popup
         * background.
         */
        @SuppressWarnings("deprecation")
        public FilterPopup(final Context context) {
            try {
                LinearLayout popView = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.sort_float_alist, null);

                ListView alist = (ListView) popView.findViewById(R.id.alist);

                alist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Dismissing first lets the dismiss listener reset both headers before the
                        // chosen option is applied.
                        dismiss();
                        // selectedMenu 0 is the product-type menu, 1 the price-type menu.
                        switch (selectedMenu) {
                        case 0:
                            // Price word used only in the purchase prompt text: pricetype 1 gives
                            // rent, 3 new development, anything else second-hand.
                            String priceTitle;
                            switch (basicInfo.getPricetype()) {
                            case 1:
                                priceTitle = "租金";
                                break;
                            case 3:
                                priceTitle = "新楼盘";
                                break;
                            default:
                                priceTitle = "二手房";
                                break;
                            }

                            // Position maps to a product code: 0 residential (11), 1 shop (22), 2
                            // office (21).
                            switch (position) {
                            case 0:
                                basicInfo.setProducttype(11);
                                productTypeText.setText("住宅");
                                PageTracker.onEvent(
                                        RankingActivity.this,
                                        "201062");
                                break;
                            case 1:
                                PageTracker.onEvent(
                                        RankingActivity.this,
                                        "201063");

                                // Shops are open only to buyers. Others get a purchase prompt and
                                // the handler returns before the reload, leaving basicInfo's
                                // product type as it was.
                                if (!isBuyer()) {
                                    new ConfirmDialog(
                                            RankingActivity.this, "",
                                            "全国商铺" + priceTitle
                                                    + "数据",
                                            new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // A logged-out user is sent to login, and
                                                    // pendingReload makes onResume reload the ranking on
                                                    // return. A logged-in user goes on to
                                                    // openTrendWithOptions with the current filter.
                                                    if (!AccountManager
                                                            .getInstance(
                                                                    RankingActivity.this)
                                                            .isLogin()) {
                                                        LoginHelper
                                                                .startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrendWithOptions(
                                                            basicInfo,
                                                            false,
                                                            false);
                                                    trackEvent("202007");
                                                }
                                            }).show();
                                    trackEvent("202010");
                                    return;
                                } else {
                                    // Even a buyer gets no shop ranking for new developments
                                    // (pricetype 3); the toast replaces the change and nothing
                                    // reloads.
                                    if (basicInfo
                                            .getPricetype() == 3) {
                                        ToastUtil.showToast(
                                                RankingActivity.this,
                                                "暂无商铺新楼盘数据");
                                        return;
                                    }
                                    basicInfo
                                            .setProducttype(22);
                                    productTypeText.setText("商铺");
                                }

                                break;
                            case 2:
                                PageTracker.onEvent(
                                        RankingActivity.this,
                                        "201064");
                                // Office follows the same gate as shops: non-buyers get the
                                // prompt, buyers get code 21 unless the price type is new
                                // development.
                                if (!isBuyer()) {
                                    new ConfirmDialog(
                                            RankingActivity.this, "",
                                            "全国" + "办公" + priceTitle
                                                    + "数据",
                                            new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (!AccountManager
                                                            .getInstance(
                                                                    RankingActivity.this)
                                                            .isLogin()) {
                                                        LoginHelper
                                                                .startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrendWithOptions(
                                                            basicInfo,
                                                            false,
                                                            false);
                                                    trackEvent("202007");
                                                }
                                            }).show();
                                    trackEvent("202010");
                                    return;
                                } else {
                                    if (basicInfo
                                            .getPricetype() == 3) {
                                        ToastUtil.showToast(
                                                RankingActivity.this,
                                                "暂无办公新楼盘数据");
                                        return;
                                    }
                                    basicInfo
                                            .setProducttype(21);
                                    productTypeText.setText("办公");
                                }
                                break;
                            }
                            break;
                        case 1:
                            // Product word for the prompt text: 11 residential, 21 office, 22
                            // shop, anything else the second-hand word.
                            String productTitle;
                            switch (basicInfo.getProducttype()) {
                            case 11:
                                productTitle = "住宅";
                                break;
                            case 21:
                                productTitle = "办公";
                                break;
                            case 22:
                                productTitle = "商铺";
                                break;
                            default:
                                productTitle = "二手房";
                                break;
                            }
                            // Position maps to price type and housing flag: 0 gives second-hand
                            // (2, 0), 1 new development (3, 0), 2 rent (1, 1). The housing flag
                            // also picks the price key in loadRanking and the price column label.
                            switch (position) {
                            case 0:
                                basicInfo.setPricetype(2);
                                basicInfo.setHousingflag(0);
                                priceTypeText.setText("二手房");
                                priceLabelText.setText("房价");
                                break;
                            case 1:
                                if (!isBuyer()) {
                                    new ConfirmDialog(
                                            RankingActivity.this, "",
                                            "全国" + productTitle + "新楼盘数据",
                                            new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (!AccountManager
                                                            .getInstance(
                                                                    RankingActivity.this)
                                                            .isLogin()) {
                                                        LoginHelper
                                                                .startLogin();
                                                        pendingReload = true;
                                                        return;
                                                    }
                                                    openTrendWithOptions(
                                                            basicInfo,
                                                            false,
                                                            false);
                                                    trackEvent("202007");
                                                }
                                            }).show();
                                    trackEvent("202010");
                                    return;
                                } else {
                                    // New developments are ranked for residential only, so a buyer
                                    // on shop or office is moved back to code 11 first.
                                    if (basicInfo
                                            .getProducttype() != 11) {
                                        basicInfo
                                                .setProducttype(11);
                                        productTypeText.setText("住宅");
                                    }
                                    basicInfo
                                            .setPricetype(3);
                                    basicInfo
                                            .setHousingflag(0);
                                    priceTypeText
                                            .setText("新楼盘");
                                    priceLabelText.setText("房价");
                                }
                                break;
                            case 2:
                                basicInfo.setPricetype(1);
                                basicInfo.setHousingflag(1);
                                priceTypeText.setText("租金");
                                priceLabelText.setText("租金");
                                break;
                            }
                            loadRanking("");
                            refreshLayout.setRefreshing(true);
                            break;
                        }

                        // Reached only after an option was applied, since every early return above
                        // skips it. The headers are refreshed, the ranking reloads with no sort,
                        // and the code header shows the descending icon.
                        updateTypeTexts();
                        loadRanking("");
                        resetSortIcons();
                        sortByCodeIcon.setImageResource(R.drawable.sort_desc);
                    }
                });
                adapter = new PopupAdapter();
                alist.setAdapter(adapter);
                popupWindow = new PopupWindow(popView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // PopupWindow needs a background on older platform versions for outside taps and
                // back to dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Runs on every dismissal, by a pick or an outside tap, and restores both headers,
                // not only the one that opened the popup.
                popupWindow
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                productTypeText
                                        .setTextColor(getResources()
                                                .getColor(R.color.dark_gray1));
                                priceTypeText
                                        .setTextColor(getResources()
                                                .getColor(R.color.dark_gray1));
                                productTypeIcon.setImageResource(
                                        R.drawable.sort_desc_down);
                                priceTypeIcon
                                        .setImageResource(R.drawable.sort_desc_down);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * setFocusable and setOutsideTouchable are called after the popup is shown, so update() is
         * needed to apply them.
         */
        public void showBelow(View parent) {
            try {
                popupWindow.showAsDropDown(parent);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Jumps the list to the touched letter; the list's own adapter decides which row that is.
     */
    private class LetterListener implements
            MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // An empty string throws at charAt, and the exception is only logged.
            try {
                // 该字母首次出现的位置
                int position = listAdapter.getPositionForLetter(
                        s.charAt(0));
                // -1 means no row matches the letter, so the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Current filter: city, product type (11 residential, 21 office, 22 shop), price type (1 rent,
     * 2 second-hand, 3 new development) and housing flag. It is replaced from the intent in
     * onCreate and bindViews, then changed in place by the popup.
     */
    private BasicInfo basicInfo = new BasicInfo();
    private ImageView productTypeIcon;
    private ImageView sortByCodeIcon;
    private ImageView sortByPriceIcon;
    private ImageView sortByLinkIcon;
    private ImageView sortByLikeIcon;
    private LinearLayout productTypeLayout;
    private TextView productTypeText;

    private LinearLayout sortByCodeLayout;

    private LinearLayout sortByPriceLayout;

    private LinearLayout sortByLinkLayout;
    private LinearLayout sortByLikeLayout;
    /**
     * Each flag flips on a tap before the request is built. So the code and price headers first
     * request descending, and the link and like headers first request ascending.
     */
    private boolean sortCodeAsc = true;
    private boolean sortPriceAsc = true;
    private boolean sortLinkAsc = false;
    private boolean sortLikeAsc = false;
    /**
     * Rows of the open popup; onClick points it at one of the three arrays below before building
     * FilterPopup.
     */
    private String[] currentOptions;
    /**
     * The only product choice offered while the price type is new development (3).
     */
    private String[] housingOptions = new String[] { "住宅" };
    private String[] productOptions = new String[] { "住宅", "商铺", "办公" };
    private String[] priceOptions = new String[] { "二手房", "新楼盘", "租金" };

    /**
     * 0 when the product-type header opened the popup, 1 for the price-type header.
     */
    private int selectedMenu = 0;

    private FilterPopup popupMenu;
    private BaseAdapter adapter;
    private LinearLayout popupAnchor;
    private LayoutInflater inflater;
    /**
     * Backing list shared with listAdapter. refreshList clears and refills this same instance, and
     * the list click and findSelectedPosition index into it.
     */
    private ArrayList<RankingInfoData> rankingList;
    private ListView listView;
    private RankingAdapter listAdapter;
    private LinearLayout priceTypeLayout;
    private TextView priceTypeText;
    private ImageView priceTypeIcon;
    private LinearLayout buyPromptLayout;
    private TextView priceLabelText;
    private MyLetterAlistView letterView;
    private ProgressView progressView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the last non-empty result; an empty load leaves it unchanged.
     */
    private ArrayList<RankingInfoData> lastRankingData;
    /**
     * Null until the first answer. isBuyer reads it, so until then every gated option treats the
     * user as a non-buyer.
     */
    private RankingResult rankingResult;
    private SortMode sortMode = SortMode.name;
    private ImageView shareIcon;

    private RankingPresenter rankingService = null;

    /**
     * Set when a prompt sends a logged-out user to login; onResume clears it and reloads once.
     */
    private boolean pendingReload = false;

    /**
     * Builds the purchase prompt text from the current filter, e.g. product 22 with pricetype 1
     * gives the shop and rent message. Only non-buyers see it; for a buyer the call does nothing.
     * The buy-prompt click passes a null cancelListener.
     */
    private void showRankingDialog(ConfirmDialog.OnCancelListener cancelListener) {
        String housingTypeStr = "";
        switch (basicInfo.getPricetype()) {
        case 1:
            housingTypeStr = "租金";
            break;
        case 3:
            housingTypeStr = "新楼盘";
            break;
        default:
            housingTypeStr = "二手房";
            break;
        }
        String prodTypeStr = "";
        switch (basicInfo.getProducttype()) {
        case 21:
            prodTypeStr = "办公";
            break;
        case 22:
            prodTypeStr = "商铺";
            break;
        case 11:
            prodTypeStr = "住宅";
            break;
        default:
            prodTypeStr = "二手房";
            break;
        }
        if (!isBuyer()) {
            ConfirmDialog dialog = new ConfirmDialog(this, "",
                    "全国" + prodTypeStr + housingTypeStr + "数据",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!AccountManager.getInstance(
                                    RankingActivity.this).isLogin()) {
                                LoginHelper.startLogin();
                                pendingReload = true;
                                return;
                            }
                            openTrendWithOptions(basicInfo, false,
                                    false);
                            trackEvent("202007");
                        }
                    }, cancelListener);
            dialog.show();
            trackEvent("202009");
        }
    }

    /**
     * An empty result still clears the list and stops both progress indicators, so the screen
     * shows no rows rather than the previous ones.
     */
    private void refreshList(ArrayList<RankingInfoData> result) {
        rankingList.clear();
        if (!Util.isArrayListEmpty(result)) {
            lastRankingData = result;
            rankingList.addAll(result);
        }
        ((RankingAdapter) listView.getAdapter()).updateList(rankingList);

        // With more than 15 rows, the list scrolls so the current city has up to seven rows above
        // it.
        if (rankingList.size() > 15) {
            listView.setSelection(findSelectedPosition());
        }

        progressView.hide();
        refreshLayout.setRefreshing(false);
    }

    /**
     * False before any result has arrived and whenever the latest result is not marked as bought.
     */
    private boolean isBuyer() {
        return rankingResult != null && rankingResult.isBuy();
    }

    /**
     * Sets both header labels from the codes in basicInfo; an unknown code leaves that label
     * unchanged.
     */
    private void updateTypeTexts() {
        switch (basicInfo.getProducttype()) {
        case 11:
            productTypeText.setText("住宅");
            break;
        case 22:
            productTypeText.setText("商铺");
            break;
        case 21:
            productTypeText.setText("办公");
            break;
        }
        switch (basicInfo.getPricetype()) {
        case 2:
            priceTypeText.setText("二手房");
            break;
        case 1:
            priceTypeText.setText("租金");
            break;
        case 3:
            priceTypeText.setText("新楼盘");
            break;
        }
    }

    private void bindViews() {
        try {
            // Re-reading the extra lets a passed filter win over the default from onCreate;
            // without the extra, the onCreate default stays.
            if (getIntent().getSerializableExtra("info") != null) {
                basicInfo = (BasicInfo) getIntent().getSerializableExtra("info");
            }

            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            productTypeLayout = (LinearLayout) findViewById(
                    R.id.product_type_layout);
            popupAnchor = (LinearLayout) findViewById(R.id.popup_anchor);
            sortByCodeIcon = (ImageView) findViewById(
                    R.id.sort_by_code_icon);
            sortByPriceIcon = (ImageView) findViewById(
                    R.id.sort_by_price_icon);
            sortByLinkIcon = (ImageView) findViewById(
                    R.id.sort_by_link_icon);
            sortByLikeIcon = (ImageView) findViewById(
                    R.id.sort_by_like_icon);
            sortByCodeLayout = (LinearLayout) findViewById(R.id.sort_by_code);
            sortByPriceLayout = (LinearLayout) findViewById(
                    R.id.sort_by_price);
            sortByLinkLayout = (LinearLayout) findViewById(R.id.sort_by_link);
            sortByLikeLayout = (LinearLayout) findViewById(
                    R.id.sort_by_like_layout);

            priceTypeLayout = (LinearLayout) findViewById(R.id.price_type_layout);
            // setPadding takes pixels, so this is 40 px on each side, not scaled for screen
            // density.
            priceTypeLayout.setPadding(40, 0, 40, 0);
            priceLabelText = (TextView) findViewById(R.id.price_label);
            // Housing flag 1 is the rent ranking; every other value labels the column as price.
            if (basicInfo.getHousingflag() == 1) {
                priceLabelText.setText("租金");
            } else {
                priceLabelText.setText("房价");
            }

            productTypeText = (TextView) findViewById(R.id.product_type_text);

            productTypeIcon = (ImageView) findViewById(R.id.product_type_icon);
            priceTypeIcon = (ImageView) findViewById(R.id.price_type_icon);
            priceTypeText = (TextView) findViewById(R.id.price_type_text);

            shareIcon = (ImageView) findViewById(R.id.share_icon);

            productTypeLayout.setOnClickListener(this);
            priceTypeLayout.setOnClickListener(this);
            sortByCodeLayout.setOnClickListener(this);
            sortByPriceLayout.setOnClickListener(this);
            sortByLinkLayout.setOnClickListener(this);
            sortByLikeLayout.setOnClickListener(this);
            shareIcon.setOnClickListener(this);

            updateTypeTexts();

            rankingList = new ArrayList<>();
            listView = (ListView) findViewById(R.id.ranking_list);
            listAdapter = new RankingAdapter(rankingList, this, false, true, basicInfo);
            listView.setAdapter(listAdapter);

            progressView = (ProgressView) findViewById(
                    R.id.progress_view);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Works on a clone, so opening a city leaves this screen's filter unchanged.
                    // The city page always opens on second-hand prices (2) with region and haid
                    // cleared, and takes its city code and name from the tapped row.
                    BasicInfo basicInfoTmp = (BasicInfo) basicInfo
                            .clone();
                    basicInfoTmp
                            .setPricetype(2);
                    basicInfoTmp.setRegioncode("");
                    basicInfoTmp.setRegionname("");
                    basicInfoTmp.setHaid("");
                    basicInfoTmp
                            .setCityCode(rankingList.get(position).getmCode());
                    basicInfoTmp
                            .setCityName(rankingList.get(position).getmKey());
                    RankingActivity.this.openActivity(
                            CityOneActivity.class, basicInfoTmp);
                }
            });

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white,
                    android.R.color.holo_blue_light, android.R.color.white);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Without a network, the spinner stops at once and no request is made.
                    if (!Util.isNetworkAvailable(RankingActivity.this)) {
                        ToastUtil.showToastRes(RankingActivity.this,
                                R.string.no_network);
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                    // A manual refresh drops the chosen sort: icons reset, the code header shows
                    // descending, and the request carries no sort string.
                    resetSortIcons();
                    sortByCodeIcon
                            .setImageResource(R.drawable.sort_desc);
                    refreshLayout.setRefreshing(true);
                    loadRanking("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // The list area is hidden on failure and made visible again by the next load that has
        // rows; an empty message shows no toast.
        refreshLayout.setVisibility(View.GONE);
        if (!Util.isEmptyValue(errorMessage)) {
            ToastUtil.showToast(this, errorMessage);
        }
        progressView.hide();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRankingLoaded(String result, RankingResult rankingResult) {
        // Stored before any check, so isBuyer reflects this answer even when it carries no rows.
        this.rankingResult = rankingResult;

        // No usable rows means a null result, an empty row list, or a show count of zero or less.
        if (rankingResult == null || Util.isListEmpty(rankingResult.getRows())
                || rankingResult.getShowCount() <= 0) {
            // With a non-empty result string, a non-buyer is offered the sort feature, and the
            // sort icons return to their default.
            if (!Util.isEmptyValue(result) && rankingResult != null &&
                    !rankingResult.isBuy()) {
                progressView.hide();
                refreshLayout.setRefreshing(false);
                resetSortIcons();
                sortByCodeIcon
                        .setImageResource(R.drawable.sort_desc);
                ConfirmDialog dialog = new ConfirmDialog(this, "",
                        "排序功能",
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (!AccountManager.getInstance(
                                        RankingActivity.this).isLogin()) {
                                    LoginHelper.startLogin();
                                    pendingReload = true;
                                    return;
                                }
                                openTrendWithOptions(basicInfo, false,
                                        false);
                                trackEvent("202007");
                            }
                        });
                dialog.show();
                trackEvent("202010");
            } else if (rankingResult != null && !rankingResult.isBuy()) {
                showRankingDialog(new ConfirmDialog.OnCancelListener() {

                    @Override
                    public void cancel() {
                        if (basicInfo
                                .getProducttype() != 11) {
                            if (!isBuyer()) {
                                basicInfo
                                        .setProducttype(11);
                                productTypeText.setText("住宅");
                                loadRanking("");
                            }
                        }
                    }
                });

            } else {
                // A null result, or a buyer with no rows, only stops the progress indicators.
                progressView.hide();
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        ArrayList<RankingInfoData> resultList = new ArrayList<>();
        int resultCount = rankingResult.getShowCount();

        // Non-buyers see the buy prompt bar in place of the letter index.
        if (!rankingResult.isBuy()) {
            buyPromptLayout.setVisibility(View.VISIBLE);
            letterView.setVisibility(View.INVISIBLE);
        } else {
            buyPromptLayout.setVisibility(View.GONE);
            letterView.setVisibility(View.VISIBLE);
        }
        List<RankingInfo> rows = rankingResult.getRows();
        // Reads the first showCount rows, so rows must hold at least that many entries.
        for (int i = 0; i < resultCount; i++) {
            RankingInfoData tmp = new RankingInfoData();
            RankingInfo rowIn = rows.get(i);
            tmp.setSortLetters(PinyinUtil.getSortLetter(
                    rowIn.getCityName()));
            // 城市编码
            tmp.setmCode(rowIn.getCityCode());
            // 城市名称
            tmp.setmKey(rowIn.getCityName());
            // 租金保留小数，房价取整
            if (basicInfo.getHousingflag() == 1) {
                tmp.setmPrice(rowIn.getUnitPrice() + "");
            } else {
                // The int cast truncates, e.g. a unit price of 12345.67 becomes "12345".
                tmp.setmPrice((int) rowIn.getUnitPrice() + "");
            }

            // Like and link values are kept as their string form.
            tmp.setmLike(rowIn.getPriceLike() + "");
            tmp.setmLink(rowIn.getPriceLink() + "");

            tmp.setAllow(rowIn.isAllow());

            resultList.add(tmp);
        }
        refreshList(resultList);
    }

    /**
     * Returns the row to scroll to so the current city sits seven rows below the top. With the
     * city at index 20 the result is 13; at index 5 it is 0. If several rows match the city code,
     * the last one counts; if none match, the result is 0.
     */
    int findSelectedPosition() {
        int ix = 0;
        int beginIx = 0;
        int selectedIx = 0;
        if (rankingList != null)
            for (RankingInfoData ri : rankingList) {
                if (ri.getmCode()
                        .equalsIgnoreCase(basicInfo.getCityCode())) {
                    selectedIx = ix;
                }
                ++ix;
            }
        int endIx = rankingList.size() - 1;
        // 让当前城市前面留出 7 行
        if (selectedIx >= 7) {
            endIx = endIx - 7;
            beginIx = selectedIx - 7;
        }
        return beginIx;
    }

    /**
     * 请求排行数据
     *
     * @param sort 排序方式
     */
    public void loadRanking(String sort) {
        // pricetype 3 selects getPriceKey(4). Otherwise the index is the housing flag plus one: 0
        // gives salePrice, 1 rentPrice, 2 payBack. A housing flag of 3 then overrides either case
        // with payBack.
        String salePrice = "salePrice";
        if (this.basicInfo.getPricetype() == 3) {
            salePrice = getPriceKey(4);
        } else {
            int index = this.basicInfo.getHousingflag();
            salePrice = getPriceKey(index + 1);
        }
        if (this.basicInfo.getHousingflag() == 3) {
            salePrice = getPriceKey(3);
        }
        rankingService.requestRanking(this.basicInfo, salePrice, "cityrank",
                sort);
    }

    /**
     * Index 0, and any value outside 1 to 4, keeps salePrice.
     */
    String getPriceKey(int index) {
        String priceKey = "salePrice";
        switch (index) {
        case 0:
            break;
        case 1:
            priceKey = "salePrice";
            break;
        case 2:
            priceKey = "rentPrice";
            break;
        case 3:
            priceKey = "payBack";
            break;
        case 4:
            priceKey = "newhaPrice";
            break;
        }
        return priceKey;
    }

    /**
     * Finishes the screen directly instead of running the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the superclass handler first, then this screen's ids are handled; an
        // exception in either is only logged.
        try {
            super.onClick(v);
            switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.buy_prompt_layout:
                showRankingDialog(null);
                break;
            case R.id.product_type_layout:
                selectedMenu = 0;
                // While new development is selected, the product menu offers only residential,
                // since the shop and office options have no new-development data.
                if (basicInfo.getPricetype() == 3) {
                    currentOptions = housingOptions;
                } else {
                    currentOptions = productOptions;
                }
                // Up arrow and blue text mark the open header; the popup's dismiss listener
                // restores them.
                productTypeIcon.setImageResource(R.drawable.sort_desc_up);
                productTypeText.setTextColor(
                        getResources().getColor(R.color.blue_text));

                // A fresh popup per tap picks up the selectedMenu and currentOptions just set.
                popupMenu = new FilterPopup(this);
                this.popupMenu.showBelow(popupAnchor);
                break;
            case R.id.price_type_layout:
                selectedMenu = 1;
                priceTypeIcon.setImageResource(R.drawable.sort_desc_up);
                priceTypeText.setTextColor(
                        getResources().getColor(R.color.blue_text));
                currentOptions = priceOptions;
                popupMenu = new FilterPopup(this);
                this.popupMenu.showBelow(popupAnchor);
                break;
            case R.id.sort_by_code:
                // Only the code sort shows the letter index and sets sortMode to name; the other
                // sorts hide the index.
                letterView.setVisibility(View.VISIBLE);
                sortMode = SortMode.name;
                resetSortIcons();
                // The icon follows the flag before it flips, the request the flag after: with
                // sortCodeAsc true, a tap shows sort_asc and sends cityCode_desc, and the next tap
                // reverses both.
                if (sortCodeAsc) {
                    sortByCodeIcon
                            .setImageResource(R.drawable.sort_asc);
                } else {
                    sortByCodeIcon
                            .setImageResource(R.drawable.sort_desc);
                }
                sortCodeAsc = !sortCodeAsc;
                loadRanking(sortCodeAsc ? "cityCode_asc" : "cityCode_desc");
                break;
            case R.id.sort_by_price:
                letterView.setVisibility(View.INVISIBLE);
                resetSortIcons();
                if (sortPriceAsc) {
                    sortByPriceIcon
                            .setImageResource(R.drawable.sort_asc);
                } else {
                    sortByPriceIcon
                            .setImageResource(R.drawable.sort_desc);
                }

                sortPriceAsc = !sortPriceAsc;
                // The price sort sends a bare direction, with no field prefix.
                loadRanking(sortPriceAsc ? "asc" : "desc");
                break;
            case R.id.sort_by_link:
                letterView.setVisibility(View.INVISIBLE);
                resetSortIcons();
                if (sortLinkAsc) {
                    sortByLinkIcon
                            .setImageResource(R.drawable.sort_asc);
                } else {
                    sortByLinkIcon
                            .setImageResource(R.drawable.sort_desc);
                }
                sortLinkAsc = !sortLinkAsc;
                loadRanking(sortLinkAsc ? "priceLink_asc" : "priceLink_desc");
                break;
            case R.id.sort_by_like_layout:
                letterView.setVisibility(View.INVISIBLE);
                resetSortIcons();
                if (sortLikeAsc) {
                    sortByLikeIcon
                            .setImageResource(R.drawable.sort_asc);
                }

                else {
                    sortByLikeIcon
                            .setImageResource(R.drawable.sort_desc);
                }

                sortLikeAsc = !sortLikeAsc;
                loadRanking(sortLikeAsc ? "priceLike_asc" : "priceLike_desc");
                break;
            case R.id.share_icon:
                // Sharing needs at least one row. The image joins a capture of the legend panel
                // with a capture of the list, which receives 15.
                if (listView.getAdapter().getCount() > 0) {
                    ShareActivity.start(this,
                            ImageUtil.combineBitmaps(ImageUtil.captureView(
                                    (LinearLayout) findViewById(
                                            R.id.legend_panel)),
                                    ImageUtil.captureListView(listView, 15)));
                } else {
                    ToastUtil.showToast(this, "暂无数据");
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Without an info extra, the filter defaults to the located city and district,
            // residential (11) second-hand (2) prices with housing flag 0.
            basicInfo = (BasicInfo) getIntent().getSerializableExtra("info");
            if (basicInfo == null) {
                basicInfo = new BasicInfo();
                basicInfo.setCityCode(
                        LocationManager2
                                .getInstance(this).getCurrentCity().getCityCode());
                basicInfo.setCityName(
                        LocationManager2
                                .getInstance(this).getCurrentCity().getCityName());
                basicInfo.setRegioncode(
                        LocationManager2
                                .getInstance(this).getCurrentCity().getDistCode());
                basicInfo.setRegionname(
                        LocationManager2
                                .getInstance(this).getCurrentCity().getDistName());
                basicInfo.setHousingflag(0);
                basicInfo.setPricetype(2);
                basicInfo.setProducttype(11);
            }

            setContentView(R.layout.activity_ranking_list);
            super.onCreate(savedInstanceState);
            // Automatic page tracking is off; onResume and onPause report page start and end by
            // hand under the same page name.
            PageTracker.setAutoPageTracking(false);
            rankingService = new RankingPresenter(this);

            bindViews();

            // letterView and buyPromptLayout are bound before the first loadRanking, since
            // onRankingLoaded and onResume use them.
            letterView = (MyLetterAlistView) findViewById(
                    R.id.MyLetterListView);
            letterView.setOnTouchingLetterChangedListener(
                    new LetterListener());
            letterView.setColor(getResources().getColor(R.color.grey));
            buyPromptLayout = (LinearLayout) findViewById(R.id.buy_prompt_layout);
            buyPromptLayout.setOnClickListener(this);
            loadRanking("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd("查看全国页面");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Until a result marks the user as a buyer, the letter index stays hidden; for buyers
            // it shows only in name sort mode.
            if (!isBuyer()) {
                letterView.setVisibility(View.INVISIBLE);
            } else {
                if (sortMode == SortMode.name) {
                    letterView.setVisibility(View.VISIBLE);
                }
            }
            // Reloads once after returning from a login started by a purchase prompt.
            if (pendingReload == true) {
                pendingReload = false;
                loadRanking("");
            }
            PageTracker.onPageStart("查看全国页面");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets all four headers to the neutral icon; callers then set the active header's icon.
     */
    void resetSortIcons() {
        sortByCodeIcon.setImageResource(R.drawable.sort_normal);
        sortByPriceIcon.setImageResource(R.drawable.sort_normal);
        sortByLinkIcon.setImageResource(R.drawable.sort_normal);
        sortByLikeIcon.setImageResource(R.drawable.sort_normal);
    }

    @Override
    public void onPurchaseDone() {
        super.onPurchaseDone();
        // Reloads with the current filter and no sort, refreshing rankingResult and so what
        // isBuyer reports.
        loadRanking("");
    }

}
