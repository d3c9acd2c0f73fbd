/*
 * Shows a ranked list of RankingInfoData, numbering rows from 1 and choosing between two column
 * sets with the isZushou flag fixed at construction. With the flag set, each row shows a rounded
 * ratio plus average sale and rent prices. Otherwise it shows a price and two signed change
 * figures colored by their sign. getView delegates to makeListItem, which inflates the view and
 * sets column visibility only when no recycled view exists, then rebinds the text on every call.
 * notifyDataSetChanged(list) replaces the data and redraws, and getPositionForSection maps a
 * letter to the first matching row.
 */
package com.galnero.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnero.R;
import com.galnero.entity.RankingInfoData;
import com.lib.entity.BasicInfo;
import com.lib.util.Util;

import java.util.ArrayList;

public class RankingListViewAdapter extends BaseAdapter {

    private int mSelectedPosition;
    private Activity mRankingBaseView;
    private ArrayList<RankingInfoData> mRankingInfoList;
    /**
     * Column visibility and text size are applied only when a view is inflated, so recycled views
     * rely on this flag staying the same for the adapter's life.
     */
    private boolean isZushou = false;
    private boolean isCity = true;
    private BasicInfo info = new BasicInfo();

    public RankingListViewAdapter(ArrayList<RankingInfoData> mRankingInfoList, Activity rankingBaseView, boolean isZushou, boolean isCity, BasicInfo info) {
        this.mRankingInfoList = mRankingInfoList;
        this.mRankingBaseView = rankingBaseView;
        this.isZushou = isZushou;
        this.isCity = isCity;
        this.info = info;
    }

    /**
     * Scans rows in order and returns the first whose upper-cased sort letters start with the char
     * whose code equals section, e.g. section 66 matches a row sorted under "b". Returns -1 when
     * no row matches; an empty sort string makes charAt(0) throw.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mRankingInfoList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the position and triggers a full redraw of the visible rows.
     */
    public void setSelection(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without copying it, then redraws; a null list shows as empty
     * because getCount returns 0.
     */
    public void notifyDataSetChanged(ArrayList<RankingInfoData> rankingInfoList) {
        mRankingInfoList = rankingInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mRankingInfoList != null) {
            return mRankingInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mRankingInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeListItem(convertView, mRankingInfoList.get(position), this.mSelectedPosition, position);
    }


    /**
     * A non-null convertView must be one this adapter inflated, since its tag is cast back to
     * ViewHolder.
     */
    View makeListItem(View convertView, RankingInfoData rankingInfo, int selectPosition, int currentPosition) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mRankingBaseView).inflate(R.layout.ranking_list_item, null);

            viewHolder.mNumberTextView = (TextView) convertView.findViewById(R.id.ranking_list_item_id_number);
            viewHolder.mTitleView = (TextView) convertView.findViewById(R.id.ranking_list_item_id_title);
            viewHolder.mPriceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_mon = (TextView) convertView.findViewById(R.id.tv_mon);
            viewHolder.tv_yoy = (TextView) convertView.findViewById(R.id.tv_yoy);
            viewHolder.tv_zushoubi = (TextView) convertView.findViewById(R.id.tv_zushoubi);
            viewHolder.tv_avgprice = (TextView) convertView.findViewById(R.id.tv_avgprice);
            viewHolder.tv_avgrent = (TextView) convertView.findViewById(R.id.tv_avgrent);

            // In this mode the price and change columns are hidden, and the ratio, average price
            // and average rent columns are shown at text size 13; the other mode only toggles
            // visibility and keeps the layout's sizes.
            if (isZushou) {
                viewHolder.mPriceView.setVisibility(View.GONE);
                viewHolder.tv_mon.setVisibility(View.GONE);
                viewHolder.tv_yoy.setVisibility(View.GONE);
                viewHolder.tv_zushoubi.setVisibility(View.VISIBLE);
                viewHolder.tv_avgprice.setVisibility(View.VISIBLE);
                viewHolder.tv_avgrent.setVisibility(View.VISIBLE);
                viewHolder.mNumberTextView.setTextSize(13);
                viewHolder.mTitleView.setTextSize(13);
                viewHolder.tv_zushoubi.setTextSize(13);
                viewHolder.tv_avgprice.setTextSize(13);
                viewHolder.tv_avgrent.setTextSize(13);
            } else {
                viewHolder.mPriceView.setVisibility(View.VISIBLE);
                viewHolder.tv_mon.setVisibility(View.VISIBLE);
                viewHolder.tv_yoy.setVisibility(View.VISIBLE);
                viewHolder.tv_zushoubi.setVisibility(View.GONE);
                viewHolder.tv_avgprice.setVisibility(View.GONE);
                viewHolder.tv_avgrent.setVisibility(View.GONE);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The int sum is computed before string concatenation, so position 0 shows "1" rather than
        // "01".
        viewHolder.mNumberTextView.setText(currentPosition + 1 + "");
        viewHolder.mTitleView.setText(rankingInfo.getmKey());


        if (isZushou) {
            String avgPrice = rankingInfo.getSaleprice();
            String avgRent = rankingInfo.getRentprice();
            // The ratio string is parsed and rounded to a whole number with a "≈" prefix, e.g.
            // "18.6" shows "≈19"; if any exception is caught, the view keeps whatever text it
            // already had.
            if (Util.notEmpty(rankingInfo.getData())) {
                try {
                    viewHolder.tv_zushoubi.setText("≈" + (Math.round(Util.pareDouble(rankingInfo.getData()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                viewHolder.tv_zushoubi.setText("--");
            if (Util.notEmpty(avgPrice))
                viewHolder.tv_avgprice.setText(avgPrice);
            else
                viewHolder.tv_avgprice.setText("--");
            if (Util.notEmpty(avgRent))
                viewHolder.tv_avgrent.setText(avgRent);
            else
                viewHolder.tv_avgrent.setText("--");
        } else {
            // A price that formats to an empty string or to "0" is shown as "--".
            String price = Util.form(Util.pareDouble(rankingInfo.getmPrice()));
            if (Util.isEmpty(price) || price.equals("0"))
                price = "--";
            viewHolder.mPriceView.setText(price);

            String like = rankingInfo.getmLike();
            if (Util.notEmpty(like)) {
                // After trimming, a leading minus selects rank_down; otherwise any "+" is removed
                // and rank_up is used, e.g. "+3.2%" shows "3.2%" in the up color. An empty value
                // shows "--" in the color_buy_price_old color.
                if (like.trim().startsWith("-")) {
                    viewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(R.color.rank_down));
                } else {
                    like = like.replace("+", "");
                    viewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(R.color.rank_up));
                }
            } else {
                like = "--";
                viewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(R.color.color_buy_price_old));
            }

            viewHolder.tv_yoy.setText(like);

            viewHolder.tv_mon.setVisibility(View.GONE);
            // The month-on-month text follows the same sign, color and "--" rules as the
            // year-on-year text above.
            String link = rankingInfo.getmLink();

            if (Util.notEmpty(link)) {
                if (link.trim().startsWith("-")) {
                    viewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(R.color.rank_down));
                } else {
                    link = link.replace("+", "");
                    viewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(R.color.rank_up));
                }
            } else {
                link = "--";
                viewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(R.color.color_buy_price_old));
            }

            viewHolder.tv_mon.setText(link);

        }


        return convertView;
    }

    class ViewHolder {
        TextView mNumberTextView, mTitleView, mPriceView, tv_mon, tv_yoy, tv_zushoubi, tv_avgprice, tv_avgrent;
    }
}
