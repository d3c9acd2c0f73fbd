/*
 * Pager adapter for two trend cards. Position 0 shows the sale price and its new-housing line, and
 * any other position shows the lease price. addItem appends an item and reserves a matching null
 * view slot. instantiateItem inflates or reuses the slot's view, binds it through bindItem, caches
 * it, and highlights the sell or lease background from the pager's current page. destroyItem
 * removes the view and clears its slot, and notifyDataSetChanged rebinds only the views still
 * cached.
 */
package com.galnero.trend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galnero.R;
import com.galnero.adapter.ScaleViewPager;
import com.ixlezo.entity.CityTrendItem;
import com.ixlezo.entity.TrendInfoItem;
import com.ixlezo.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 二手房/租金趋势卡片的适配器
 */
public class TrendCardPagerAdapter extends PagerAdapter {
    /**
     * Cleared by instantiateItem before it binds. While it is true, bindItem does not switch a
     * card to the no-data state.
     */
    private boolean isFirstLoad = true;
    /**
     * onSaleStateChanged gets true when the sale card shows a price and false when the bound card
     * has no positive price; the lease card only ever reports false. onCardClick gets the pager
     * position.
     */
    public interface CardInteractListener {
        public void onSaleStateChanged(boolean hasSaleValue);
        public void onCardClick(int pos);
    }

    private CardInteractListener interactListener = null;
    /**
     * Taken from the first container that instantiateItem sees; the cast requires that container
     * to be a ScaleViewPager.
     */
    private ScaleViewPager viewPager = null;
    /**
     * Taken from the container on the first instantiateItem. setValueMargin reads it, and it only
     * runs in binds that follow.
     */
    private Context context = null;
    /**
     * When true, the date label shows a fixed recent-month text instead of the item's month.
     */
    private boolean showRecentMonth = false;

    /**
     * The no-argument constructor below leaves this flag false.
     */
    public TrendCardPagerAdapter(boolean showRecentMonth) {
        this.showRecentMonth = showRecentMonth;
    }

    public void setOnInteractListener(CardInteractListener listener) {
        this.interactListener = listener;
    }

    /**
     * Holds a card's views. It is stored as the card root's tag, so a rebind skips the view
     * lookups.
     */
    public static class CardViewHolder {
        RelativeLayout rootContainer;
        TextView priceTypeText;
        TextView priceUnitText;
        TextView priceText;
        TextView tongbiValue;
        TextView huanbiValue;
        TextView newHaPriceText;
        TextView newHuanbiText;
        LinearLayout saleValueContainer;
        LinearLayout newHaValueContainer;
        LinearLayout saleTongbiContainer;
        LinearLayout saleHuanbiContainer;
        LinearLayout newHaHuanbiContainer;
        View divider;

        TextView noDataText;// 没有数据提示
        TextView dateText;// 时间轴

        TextView newHaPricePreText;

        /**
         * The casts follow the view types in item_trend_card. A view of another type throws
         * ClassCastException here.
         */
        public void bindViews(View view) {
            rootContainer = (RelativeLayout) view.findViewById(R.id.root_container);
            priceTypeText = (TextView) view.findViewById(R.id.tx_price_type);
            priceUnitText = (TextView) view.findViewById(R.id.tx_price_unit);
            priceText = (TextView) view.findViewById(R.id.tx_price);
            tongbiValue = (TextView) view.findViewById(R.id.tx_tongbi_value);
            huanbiValue = (TextView) view.findViewById(R.id.tx_huanbi_value);
            newHaPriceText = (TextView) view.findViewById(R.id.tx_new_ha_price);
            newHuanbiText = (TextView) view.findViewById(R.id.tx_new_huanbi_value);
            saleValueContainer = (LinearLayout) view.findViewById(R.id.ll_sale_value_container);
            divider = view.findViewById(R.id.divider);
            newHaValueContainer = (LinearLayout) view.findViewById(R.id.ll_new_ha_value_container);
            saleTongbiContainer = (LinearLayout) view.findViewById(R.id.ll_sale_tongbi_container);
            saleHuanbiContainer = (LinearLayout) view.findViewById(R.id.ll_sale_huanbi_container);
            LinearLayout newHaPriceContainer = (LinearLayout) view.findViewById(R.id.ll_new_ha_price_container);
            newHaHuanbiContainer = (LinearLayout) view.findViewById(R.id.ll_new_ha_huanbi_container);
            noDataText = (TextView) view.findViewById(R.id.tx_no_data);
            dateText = (TextView) view.findViewById(R.id.tx_date);
            newHaPricePreText = (TextView) view.findViewById(R.id.tx_new_ha_price_pre);
        }

        /**
         * Hides both value rows and the divider, and clears the price text. Date and label
         * visibility are left to the caller.
         */
        public void showNoData() {
            noDataText.setVisibility(View.VISIBLE);
            priceText.setText("");
            saleValueContainer.setVisibility(View.GONE);
            newHaValueContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * items and views are parallel lists indexed by pager position. A null view slot means that
     * page is not currently instantiated.
     */
    private List<CityTrendItem> items = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    public TrendCardPagerAdapter() {

    }

    /**
     * Appends the item without notifying the pager. The null slot makes instantiateItem inflate a
     * view for this position.
     */
    public void addItem(CityTrendItem item) {
        views.add(null);
        items.add(item);
    }

    /**
     * Called after the items' infos were replaced or emptied: the cards on screen are bound again,
     * so old values do not stay.
     */
    public void clearItems() {
        // The item list and count stay as they are. Only the views currently cached are rebound
        // from the items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private void setCardBackground(View view, int resId) {
        // Skips a slot that is null or not yet bound. Selecting a tab before both cards exist
        // therefore restyles only those present.
        if (view == null || view.getTag() == null) return;
        ((CardViewHolder) view.getTag()).rootContainer.setBackgroundResource(resId);
    }

    /**
     * beginNum = 1 - daterange, so a range of 3 starts two months before the item's month. If both
     * ends fall in the current year, only the month parts after '-' are shown, kept as written (a
     * "05" part gives "05月"). Otherwise both ends are reformatted with the year. If addMonths
     * throws, the raw month text stays. An empty month leaves the label blank unless
     * showRecentMonth is set.
     */
    private void setDateText(CardViewHolder viewHolder, TrendInfoItem item) {
        String origin = item.getMonth();
        int nums = item.getDaterange();
        String date = origin;
        if (!TextUtils.isEmpty(origin)) {
            String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String compy = origin.split("-")[0];
            if (nums > 1) {
                int beginNum = 1 - nums;
                try {
                    String begin = Util.addMonths(origin, beginNum);
                    if (!begin.split("-")[0].equals(thisYear) || !compy.equals(thisYear)) {
                        date = Util.reformatDate(begin, "yyyy年M月") + '-' + Util.reformatDate(origin, "yyyy年M月");
                    } else {
                        date = begin.split("-")[1] + "月-" + origin.split("-")[1] + "月";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (compy.equals(thisYear)) {
                    date = origin.split("-")[1] + "月";
                } else {
                    date = Util.reformatDate(origin, "yyyy年M月");
                }
            }
            date += "  ";
            if (showRecentMonth) {
                viewHolder.dateText.setText("近一月 ");
            } else {
                viewHolder.dateText.setText(date);
            }
        } else {
            if (showRecentMonth) {
                viewHolder.dateText.setText("近一月 ");
            } else {
                viewHolder.dateText.setText("");
            }
        }
    }

    /**
     * Shows the absolute value and a percent sign, and lets the arrow carry the sign: up for zero
     * or above, down below zero. For example, -1.5 is formatted from 1.5 with a down arrow. isHalf
     * picks the 50-alpha arrow drawables.
     */
    public static void setChangeText(TextView textView, double value, boolean isHalf) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(" " + Util.formatFixedDecimals(Math.abs(value), 2) + "%");
        int upId = R.drawable.top_arrow_small;
        int downId = R.drawable.bottom_arrow_small;
        if (isHalf) {
            upId = R.drawable.top_arrow_small_50alpha;
            downId = R.drawable.bottom_arrow_small_50alpha;
        }
        int drawResId = upId;
        if (value < 0) {
            drawResId = downId;
        }
        Drawable drawable = textView.getContext().getResources().getDrawable(drawResId);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the arrow has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * true gives the container a left margin that separates it from the value before it. false
     * resets the margin to zero, so a reused card does not keep an old margin.
     */
    private void setValueMargin(boolean isLarge, LinearLayout layout) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (isLarge) {
            lp.setMargins(Util.dpToPxContext(context, context.getResources().getDimension(R.dimen.item_trend_card_right_value_margin)), 0, 0, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        layout.setLayoutParams(lp);
    }

    /**
     * The holder is attached on the first bind. A null item returns right after that and leaves
     * the card's previous content in place.
     */
    private void bindItem(CityTrendItem item, View convertView, int pos) {
        Object tag = convertView.getTag();
        CardViewHolder viewHolder = null;
        if (tag == null) {
            viewHolder = new CardViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) tag;
        }

        if (item == null) return;
        if (pos == 0) {// 第0项是买卖
            TrendInfoItem hasValueItem = item.getSaleInfo();
            // A price of zero or below counts as missing. The date is cleared, no-data is shown
            // once loading has started, and false is reported.
            if (hasValueItem == null || hasValueItem.getPrice() <= 0) {
                viewHolder.dateText.setText("");
                if (!isFirstLoad) viewHolder.showNoData();
                if (interactListener != null) interactListener.onSaleStateChanged(false);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.noDataText.setVisibility(View.INVISIBLE);
                viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                viewHolder.priceText.setText(Util.formatWan(item.getSaleInfo().getPrice()));
                if (interactListener != null) interactListener.onSaleStateChanged(true);
                setDateText(viewHolder, hasValueItem);
                double tongbi = hasValueItem.getPricelike();
                double huanbi = hasValueItem.getPricelink();
                // When both changes are zero, the change row and divider are hidden. Otherwise
                // each nonzero change is shown, and the huanbi container gets a left margin only
                // when a tongbi value comes before it.
                if (tongbi == 0 && huanbi == 0) {
                    viewHolder.saleValueContainer.setVisibility(View.GONE);
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    if (tongbi != 0) {
                        viewHolder.saleTongbiContainer.setVisibility(View.VISIBLE);
                        setChangeText(viewHolder.tongbiValue, tongbi, true);
                        setValueMargin(true, viewHolder.saleHuanbiContainer);
                    } else {
                        setValueMargin(false, viewHolder.saleHuanbiContainer);
                        viewHolder.saleTongbiContainer.setVisibility(View.GONE);
                    }
                    if (huanbi != 0) {
                        viewHolder.saleHuanbiContainer.setVisibility(View.VISIBLE);
                        setChangeText(viewHolder.huanbiValue, huanbi, true);
                    } else {
                        viewHolder.saleHuanbiContainer.setVisibility(View.GONE);
                    }
                }
            }

            // This block runs after the sale block, so its divider setting wins: the divider shows
            // exactly when new-housing info exists. Its month label uses only the month part in
            // the current year and the reformatted year and month otherwise.
            if (item.getNewHaInfo() == null) {
                viewHolder.newHaValueContainer.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                double newHuanbi = item.getNewHaInfo().getPricelink();
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.newHaValueContainer.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                String origin = item.getNewHaInfo().getMonth();
                String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                if (!origin.split("-")[0].equals(thisYear)) {
                    sb.append(Util.reformatDate(origin, "yyyy年M月"));
                } else {
                    sb.append(origin.split("-")[1]).append("月 ");
                }
                sb.append("新楼盘: ");
                viewHolder.newHaPricePreText.setText(sb.toString());
                viewHolder.newHaPriceText.setText(Util.formatWan(item.getNewHaInfo().getPrice()));
                // A zero change hides the container and resets its margin, so a reused card starts
                // without the gap.
                if (newHuanbi != 0) {
                    setValueMargin(true, viewHolder.newHaHuanbiContainer);
                    viewHolder.newHaHuanbiContainer.setVisibility(View.VISIBLE);
                    setChangeText(viewHolder.newHuanbiText, newHuanbi, false);
                } else {
                    viewHolder.newHaHuanbiContainer.setVisibility(View.GONE);
                    setValueMargin(false, viewHolder.newHaHuanbiContainer);
                }
            }

            // Only an exact zero counts as missing here. The date and labels are hidden only when
            // the sale price is missing and there is no new-housing info.
            if (item.getSaleInfo() == null || item.getSaleInfo().getPrice() == 0) {
                if (item.getNewHaInfo() == null) {
                    viewHolder.dateText.setVisibility(View.INVISIBLE);
                    viewHolder.priceTypeText.setVisibility(View.INVISIBLE);
                    viewHolder.priceUnitText.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                    viewHolder.priceTypeText.setVisibility(View.VISIBLE);
                    viewHolder.priceUnitText.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.priceTypeText.setVisibility(View.VISIBLE);
                viewHolder.priceUnitText.setVisibility(View.VISIBLE);
            }

        } else {// 第一项是租赁
            // The lease card has no new-housing line or divider. Its no-data text is hidden up
            // front and shown again only through showNoData.
            viewHolder.newHaValueContainer.setVisibility(View.GONE);
            viewHolder.noDataText.setVisibility(View.INVISIBLE);
            viewHolder.divider.setVisibility(View.GONE);
            if (item.getLeaseInfo() == null || item.getLeaseInfo().getPrice() <= 0) {
                viewHolder.dateText.setVisibility(View.INVISIBLE);
                viewHolder.priceTypeText.setVisibility(View.INVISIBLE);
                viewHolder.priceUnitText.setVisibility(View.INVISIBLE);
                viewHolder.dateText.setText("");
                if (!isFirstLoad) viewHolder.showNoData();
                if (interactListener != null) interactListener.onSaleStateChanged(false);
            } else {
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.priceTypeText.setVisibility(View.VISIBLE);
                viewHolder.priceUnitText.setVisibility(View.VISIBLE);
                TrendInfoItem trendInfo = item.getLeaseInfo();
                setDateText(viewHolder, trendInfo);
                viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                viewHolder.priceText.setText(Util.formatWan(item.getLeaseInfo().getPrice()));
                double lease_tongbi = trendInfo.getPricelike();
                double lease_huanbi = trendInfo.getPricelink();
                // Both nonzero: both are shown and the huanbi container gets the margin. Only one
                // nonzero: only that container shows, and huanbi alone has no margin. Neither
                // nonzero: the whole change row is hidden.
                if (lease_tongbi != 0 && lease_huanbi != 0) {
                    viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                    viewHolder.saleTongbiContainer.setVisibility(View.VISIBLE);
                    setChangeText(viewHolder.tongbiValue, lease_tongbi, true);
                    viewHolder.saleHuanbiContainer.setVisibility(View.VISIBLE);
                    setChangeText(viewHolder.huanbiValue, lease_huanbi, true);
                    setValueMargin(true, viewHolder.saleHuanbiContainer);
                } else if (lease_tongbi != 0) {
                    viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                    viewHolder.saleTongbiContainer.setVisibility(View.VISIBLE);
                    setChangeText(viewHolder.tongbiValue, lease_tongbi, true);
                    viewHolder.saleHuanbiContainer.setVisibility(View.GONE);
                } else if (lease_huanbi != 0) {
                    viewHolder.saleValueContainer.setVisibility(View.VISIBLE);
                    viewHolder.saleTongbiContainer.setVisibility(View.GONE);
                    viewHolder.saleHuanbiContainer.setVisibility(View.VISIBLE);
                    setValueMargin(false, viewHolder.saleHuanbiContainer);
                    setChangeText(viewHolder.huanbiValue, lease_huanbi, true);
                } else {
                    viewHolder.saleValueContainer.setVisibility(View.GONE);
                }
            }
        }
        // The labels are set on every bind, including the no-data paths.
        viewHolder.priceUnitText.setText(getUnitLabel(pos));
        viewHolder.priceTypeText.setText(getTypeLabel(pos));
    }


    /**
     * The sale card is at slot 0 and the lease card at slot 1, so the list needs at least two
     * entries, though either may hold null.
     */
    public void selectLeaseTab() {
        setCardBackground(views.get(0), R.drawable.city_trend_card_sell);
        setCardBackground(views.get(1), R.drawable.city_trend_card_lease_selected);
    }

    public void selectSellTab() {
        setCardBackground(views.get(0), R.drawable.city_trend_card_sell_selected);
        setCardBackground(views.get(1), R.drawable.city_trend_card_lease);
    }

    /**
     * Position 0 gives the second-hand label and any other position the rent label.
     */
    private String getTypeLabel(int pos) {
        /** 0买卖 1租赁 */
        String label = "";
        if (pos == 0) {
            label = "二手房";
        } else {
            label = "租金";
        }

        return label;
    }

    /**
     * Position 0 gives the per-square-metre unit, and any other position the monthly
     * per-square-metre unit.
     */
    public String getUnitLabel(int pos) {
        String label = "";
        if (pos == 0) {
            label = "  (元/m²)";
        } else {
            label = "  (元/月/m²)";
        }

        return label;
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity is enough here.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Clearing the slot makes the next instantiateItem inflate a fresh view. It also keeps
     * notifyDataSetChanged from rebinding a detached view.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object view) {
        viewGroup.removeView((View) view);
        views.set(position, null);
    }

    /**
     * A cached view is reused only while its slot is non-null. It is not added to the container
     * again, because destroyItem is the only path that removes it.
     */
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        if (this.viewPager == null && viewGroup != null)
            this.viewPager = (ScaleViewPager) viewGroup;
        if (context == null)
            this.context = viewGroup.getContext();
        View view;
        if (views == null || position >= views.size() || views.get(position) == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_trend_card, viewGroup, false);
            viewGroup.addView(view);
        } else {
            view = views.get(position);
        }
        // Cleared before the first bind, so even the first card can switch to the no-data state.
        isFirstLoad = false;
        CityTrendItem item = items.get(position);
        bindItem(item, view, position);
        views.set(position, view);
        // The listener is set again on each call and reports the captured position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactListener != null) interactListener.onCardClick(position);
            }
        });

        // Page 0 of the pager highlights the sell card and any other page highlights the lease
        // card. Both calls read slots 0 and 1.
        if (viewPager.getCurrentItem() == 0) {
            selectSellTab();
        } else {
            selectLeaseTab();
        }
        return view;
    }

    /**
     * Rebinds the cached views in place without calling the superclass, so the pager itself is not
     * told of any change.
     */
    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) != null)
                bindItem(items.get(i), views.get(i), i);
        }
    }
}
