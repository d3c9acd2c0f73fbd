/*
 * Holds a replaceable list of ranking rows and draws each through a view holder. The holder's
 * visible columns are fixed once, when the row view is inflated, from the saleMode passed to the
 * constructor. Each draw numbers the row by its position plus one and fills all six figure columns
 * whether they are shown or not. A column gets "--" when the row is not allowed or its value is
 * null or empty. getPositionForLetter serves a letter bar by scanning for the first row whose sort
 * letters begin with the given letter, ignoring case.
 */
package cn.ixrelia.creprice.trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.entity.RankingInfoData;

import com.ixlezo.entity.BasicInfo;

import java.util.List;

/**
 * Rows of a price ranking (ranking_list_item): rank, name, and either the price with its change
 * on the month (link) and on the year (like), or in sale mode the rent/sale ratio with the average
 * sale and rent prices. Rows the user may not open (not bought) show "--" instead of figures.
 */
public class RankingAdapter extends BaseAdapter {

    private List<RankingInfoData> rankingList;
    private final Context context;
    private final boolean saleMode;
    /** Rows of the city ranking (otherwise districts or towns of one city). */
    private final boolean cityRank;
    private final BasicInfo basicInfo;

    public RankingAdapter(List<RankingInfoData> rankingList, Context context, boolean saleMode, boolean cityRank,
                          BasicInfo basicInfo) {
        this.rankingList = rankingList;
        this.context = context;
        this.saleMode = saleMode;
        this.cityRank = cityRank;
        this.basicInfo = basicInfo;
    }

    /**
     * The list is taken as it is, not copied; null gives an empty list, since getCount counts it
     * as size 0.
     */
    public void updateList(List<RankingInfoData> list) {
        rankingList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankingList == null ? 0 : rankingList.size();
    }

    @Override
    public RankingInfoData getItem(int position) {
        // Throws when the list is null or the position is out of range; only positions below
        // getCount are valid.
        return rankingList.get(position);
    }

    /** The first row whose sort letter is the letter, -1 when none is. */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = rankingList.get(i).getSortLetters();
            // Both sides are upper-cased, so 'b' finds a row whose letters start with "B"; rows
            // with null or empty letters are skipped.
            if (sortLetters != null && sortLetters.length() > 0 && Character.toUpperCase(sortLetters.charAt(0)) == Character.toUpperCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView number, title, price, mon, yoy, zushoubi, avgPrice, avgRent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ranking_list_item, parent, false);
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.ranking_list_item_id_number);
            holder.title = (TextView) convertView.findViewById(R.id.ranking_list_item_id_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mon = (TextView) convertView.findViewById(R.id.tv_mon);
            holder.yoy = (TextView) convertView.findViewById(R.id.tv_yoy);
            holder.zushoubi = (TextView) convertView.findViewById(R.id.tv_zushoubi);
            holder.avgPrice = (TextView) convertView.findViewById(R.id.tv_avgprice);
            holder.avgRent = (TextView) convertView.findViewById(R.id.tv_avgrent);
            // Visibility is set only here, which holds because saleMode is final: a recycled view
            // already has the right columns.
            int priceColumns = saleMode ? View.GONE : View.VISIBLE;
            int ratioColumns = saleMode ? View.VISIBLE : View.GONE;
            holder.price.setVisibility(priceColumns);
            holder.mon.setVisibility(priceColumns);
            holder.yoy.setVisibility(priceColumns);
            holder.zushoubi.setVisibility(ratioColumns);
            holder.avgPrice.setVisibility(ratioColumns);
            holder.avgRent.setVisibility(ratioColumns);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RankingInfoData item = rankingList.get(position);
        // The rank comes from list order, so the list is sorted before it reaches updateList or
        // the constructor; row 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        holder.title.setText(item.getmKey());
        boolean allow = item.isAllow();
        // Example: an allowed row with price "8500" and an empty link shows "8500" and "--", while
        // a row that is not allowed shows "--" in every figure.
        holder.price.setText(allow ? text(item.getmPrice()) : "--");
        holder.mon.setText(allow ? text(item.getmLink()) : "--");
        holder.yoy.setText(allow ? text(item.getmLike()) : "--");
        holder.zushoubi.setText(allow ? text(item.getmRpn()) : "--");
        holder.avgPrice.setText(allow ? text(item.getSaleprice()) : "--");
        holder.avgRent.setText(allow ? text(item.getRentprice()) : "--");
        return convertView;
    }

    private static String text(String value) {
        return value == null || value.length() == 0 ? "--" : value;
    }
}
