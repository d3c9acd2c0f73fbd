/*
 * Feeds a ListView with ranking rows built from a list of RankingInfoData. getView hands each row
 * to makeListItem, which inflates ranking_list_item for new views, caches the row's text views in
 * a ViewHolder tag, and then fills them. The isZushou flag, fixed at construction, chooses between
 * two column sets: a price with two change columns, or average price, average rent and a ratio.
 * notifyDataSetChanged(list) swaps the whole list and redraws.
 */
package com.aldelix.fytperson.activities.city;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.entity.RankingInfoData;
import com.aldelix.fytperson.util.Util;
import com.lib.util.StringUtils;

import java.util.ArrayList;

public class RankingListViewAdapter extends BaseAdapter {

	/**
	 * The list is stored as given, and null yields an empty view through getCount.
	 */
	private ArrayList<RankingInfoData>  mRankingInfoList;

	private Activity mRankingBaseView;

	private int mSelectedPosition;
	/**
	 * This flag is set only in a constructor, so every row of one adapter shows the same column
	 * set.
	 */
	private boolean isZushou = false;

	class ViewHolder {
		TextView mNumberTextView;
		TextView mTitleView;
		TextView mPriceView;
		TextView tv_mon, tv_yoy, tv_zushoubi;
		TextView tv_avgprice, tv_avgrent;
	}

	public RankingListViewAdapter(ArrayList<RankingInfoData> infoList, Activity baseView) {
		mRankingInfoList = infoList;
		mRankingBaseView = baseView;
	}

	public RankingListViewAdapter(ArrayList<RankingInfoData> infoList, Activity baseView, boolean iszs) {
		mRankingInfoList = infoList;
		mRankingBaseView = baseView;
		isZushou = iszs;
	}

	public void setSelection(int  position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the list reference and redraws the rows; setSelection also redraws after storing
	 * its position.
	 */
	public void notifyDataSetChanged(ArrayList<RankingInfoData> infoData) {
		mRankingInfoList = infoData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mRankingInfoList!=null){
			return mRankingInfoList.size();			
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		
		return mRankingInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Row ids are just positions, so they do not follow an item when the list is swapped.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return makeListItem(convertView, mRankingInfoList.get(position), mSelectedPosition, position);
	}

	/**
	 * 设置查询结果Item实体
	 * 
	 * @param convertView
	 * @param dataInfo
	 * @param selectedPosition
	 * @param position
	 * @return
	 */
	View makeListItem(View convertView, RankingInfoData dataInfo, int selectedPosition,int position) {
		View rankingView = convertView;
		ViewHolder rankingViewHolder;

		// Column visibility is set only when a row is inflated. Recycled rows keep that setup,
		// which holds because isZushou never changes after construction.
		if (rankingView == null) {
			rankingViewHolder = new ViewHolder();
			rankingView = LayoutInflater.from(mRankingBaseView).inflate(R.layout.ranking_list_item, null);

			rankingViewHolder.mNumberTextView = (TextView) rankingView.findViewById(R.id.ranking_list_item_id_number);
			rankingViewHolder.mTitleView = (TextView) rankingView.findViewById(R.id.ranking_list_item_id_title);
			rankingViewHolder.mPriceView = (TextView) rankingView.findViewById(R.id.tv_price);

			rankingViewHolder.tv_mon = (TextView) rankingView.findViewById(R.id.tv_mon);
			rankingViewHolder.tv_yoy = (TextView) rankingView.findViewById(R.id.tv_yoy);
			rankingViewHolder.tv_zushoubi = (TextView) rankingView.findViewById(R.id.tv_zushoubi);
			rankingViewHolder.tv_avgprice = (TextView) rankingView.findViewById(R.id.tv_avgprice);
			rankingViewHolder.tv_avgrent = (TextView) rankingView.findViewById(R.id.tv_avgrent);
			if (isZushou) {
				rankingViewHolder.mPriceView.setVisibility(View.GONE);
				rankingViewHolder.tv_mon.setVisibility(View.GONE);
				rankingViewHolder.tv_yoy.setVisibility(View.GONE);
				rankingViewHolder.tv_zushoubi.setVisibility(View.VISIBLE);
				rankingViewHolder.tv_avgprice.setVisibility(View.VISIBLE);
				rankingViewHolder.tv_avgrent.setVisibility(View.VISIBLE);
			} else {
				rankingViewHolder.mPriceView.setVisibility(View.VISIBLE);
				rankingViewHolder.tv_mon.setVisibility(View.VISIBLE);
				rankingViewHolder.tv_yoy.setVisibility(View.VISIBLE);
				rankingViewHolder.tv_zushoubi.setVisibility(View.GONE);
				rankingViewHolder.tv_avgprice.setVisibility(View.GONE);
				rankingViewHolder.tv_avgrent.setVisibility(View.GONE);
			}

			rankingView.setTag(rankingViewHolder);
		}

		rankingViewHolder = (ViewHolder) rankingView.getTag();
		// Backgrounds alternate: even positions such as 0 and 2 use the first selector, and odd
		// positions use the second.
		if(position%2==0){
			rankingView.setBackgroundResource(R.drawable.listviewitemselector);
		}else{
			rankingView.setBackgroundResource(R.drawable.listviewitemselectortwo);
			
		}

		// This is evaluated left to right, so position 4 gives 5 and then "5", not "41".
		rankingViewHolder.mNumberTextView.setText(position + 1 + "");
		rankingViewHolder.mTitleView.setText(dataInfo.getmKey());
        if(isZushou){
        	String saleprice = dataInfo.getSaleprice();
        	String rentprice = dataInfo.getRentprice();
        	double saleprice_d = Util.pareDouble(saleprice);
        	double rentprice_d = Util.pareDouble(rentprice);
        	// The raw sale and rent strings are shown exactly as received.
        	rankingViewHolder.tv_avgprice.setText(saleprice);
        		rankingViewHolder.tv_avgrent.setText(rentprice);
        	if(rentprice_d!=0){
        		double rpn =   saleprice_d/rentprice_d/12;
        		double rpn1 = Math.round(rpn);
        	}
        		// The ratio column shows getmRpn, concatenated with an empty string so that any
        		// value type becomes text.
        		rankingViewHolder.tv_zushoubi.setText(dataInfo.getmRpn()+"");
        	}else{
            	 String price = StringUtils.strToENNum(dataInfo.getmPrice());
      		   // An empty result, or exactly "0", shows "--" instead of a price.
      		   if(Util.isEmpty(price)||price.equals("0")){
      			   price = "--";
      		   }
        		rankingViewHolder.mPriceView.setText(price);
        	String mlike = dataInfo.getmLike();
      		if( Util.notEmpty(mlike)){
      			// A value whose trimmed text starts with "-" keeps its sign and gets the down
      			// color. Otherwise every "+" is removed, so "+3.5%" shows as "3.5%" in the up
      			// color.
      			if(mlike.trim().startsWith("-"))
      				rankingViewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.rank_down));
      			else
      			{
      				mlike = mlike.replace("+", "");
      				rankingViewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.rank_up));
      			}
      		}else{
      			// A missing value shows "--" in the neutral color. Every branch sets a color, so a
      			// recycled row never keeps an old one.
      			mlike = "--";
      			rankingViewHolder.tv_yoy.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.color_buy_price_old));
      		}
      		rankingViewHolder.tv_yoy.setText(mlike);
      		
      		// Same sign, color and "--" rules as above, applied to getmLink and tv_mon.
      		String mlink = dataInfo.getmLink();
      		if(Util.notEmpty(mlink)){
      			if(mlink.trim().startsWith("-"))
      				rankingViewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.rank_down));
      			else
      			{
      				mlink = mlink.replace("+", "");
      				rankingViewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.rank_up));
      			}
      		}else{
      			mlink = "--";
      			rankingViewHolder.tv_mon.setTextColor(mRankingBaseView.getResources().getColor(com.fytlib.R.color.color_buy_price_old));
      		}
      		rankingViewHolder.tv_mon.setText(mlink);
        }
        
		

		return rankingView;
	}

}
