/*
 * Binds a list of EstateInfo records to ListView rows, inflating each row once and caching its
 * child views in a ViewHolder kept as the row's tag. getView fills the title, date, size text and
 * prices, then a management block, then a block driven by a non-empty objectid that overrides the
 * price area, and finally applies styling chosen by Constants.app_client. The constructor used
 * sets the mode: one sets from, the other sets isShenPi, and the field it leaves out keeps its
 * default of 0 or false. Any exception while binding is logged and the row is returned as far as
 * it got.
 */
package com.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.data.DataType;
import com.lib.entity.EstateInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.Util;
import com.manager.R;
import com.belvetra.housekeeper.widget.DottedLineView;
import com.manager.widget.MultpleBlockTextView;

import java.util.ArrayList;

public class EstateListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so clearList empties the caller's own list as well.
	 */
	private ArrayList<EstateInfo> estateinfolist;
	private Context context;
	private LayoutInflater inflater;
	private boolean isShenPi;
	/**
	 * Compared with FROM_QUICK_HIS_ACTIVITY and with 1 when choosing the title; stays 0 under the
	 * isShenPi constructor.
	 */
	private int from;
	public static final int FROM_QUICK_HIS_ACTIVITY = 2;

	public EstateListAdapter(Context context,
			ArrayList<EstateInfo> estateinfolist, int from) {
		this.context = context;
		this.estateinfolist = estateinfolist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.from = from;
	}

	public EstateListAdapter(Context context,
			ArrayList<EstateInfo> estateinfolist, boolean isShenPi) {
		this.context = context;
		this.estateinfolist = estateinfolist;
		this.isShenPi = isShenPi;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clearList() {
		estateinfolist.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return estateinfolist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer position rather than the EstateInfo, so callers index estateinfolist
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			ViewHolder holder;
			// A null convertView means there is no recycled row, so the layout is inflated and
			// each child looked up once; otherwise the holder stored in the tag is reused, and the
			// visibility settings below matter because a recycled row still carries the previous
			// record's state.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.lv_estateitem, null);
				holder = new ViewHolder();

				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.date = (TextView) convertView.findViewById(R.id.dateText);
				holder.salePrice = (TextView) convertView
						.findViewById(R.id.priceSale);
				holder.salePriceTitle = (TextView) convertView
						.findViewById(R.id.priceSaleTitle);
				holder.leasePrice = (TextView) convertView
						.findViewById(R.id.priceLease);
				holder.leasePriceTitle = (TextView) convertView
						.findViewById(R.id.priceLeaseTitle);
				holder.state_checking = (TextView) convertView
						.findViewById(R.id.checkingText);
				holder.state_passed = (TextView) convertView
						.findViewById(R.id.passedText);
				holder.priceLayout = convertView
						.findViewById(R.id.priceLayout);
				holder.ll_chuli = (LinearLayout) convertView
						.findViewById(R.id.ll_chuli);
				holder.ll_manage = (LinearLayout) convertView
						.findViewById(R.id.ll_manage);
				holder.unEvaluate = (TextView) convertView
						.findViewById(R.id.textUnEvaluate);
				holder.detailText = (MultpleBlockTextView) convertView
						.findViewById(R.id.detailText);
				holder.dottedline = (DottedLineView) convertView
						.findViewById(R.id.dottedline);
				holder.tv_mortgage = (TextView) convertView
						.findViewById(R.id.tv_mortgage);
				holder.tv_mgtcycle = (TextView) convertView
						.findViewById(R.id.tv_mgtcycle);
				holder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
				holder.tv_yyflag = (TextView) convertView.findViewById(R.id.tv_yyflag);
				holder.tv_sale_trade = (TextView) convertView.findViewById(R.id.tv_sale_trade);
				holder.tv_rent_trade = (TextView) convertView.findViewById(R.id.tv_rent_trade);
				holder.iv_red = (ImageView) convertView.findViewById(R.id.iv_red_item);
				holder.ll_one = (LinearLayout) convertView
						.findViewById(R.id.ll_one);
				holder.ll_yiyi = (LinearLayout) convertView
						.findViewById(R.id.ll_yiyi);
				holder.ll_trade = (LinearLayout) convertView.findViewById(R.id.ll_trade);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final EstateInfo info = estateinfolist.get(position);
			
			if (!Util.isEmpty(info.getSaleDealCode()) || !Util.isEmpty(info.getRentDealCode())) {
				holder.ll_trade.setVisibility(View.GONE);
			} else {
				holder.ll_trade.setVisibility(View.GONE);
			}
			if (from == FROM_QUICK_HIS_ACTIVITY) {
				holder.ll_trade.setVisibility(View.GONE);
			} else {
				holder.ll_trade.setVisibility(View.GONE);
				// The sale label appears only for a non-empty sale deal code; status 6 is shown
				// with the text at index 3 of DataType.trade_status, while a missing sale item or
				// a status of -1 or lower shows the fixed published text.
				if (Util.isEmpty(info.getSaleDealCode())) {
					holder.tv_sale_trade.setVisibility(View.GONE);
				} else {
					holder.tv_sale_trade.setVisibility(View.VISIBLE);
					if (info.getSale_item() != null && info.getSale_item().getStatus() > -1) {
						int saleStatus = info.getSale_item().getStatus() ;
						if (saleStatus == 6) {
							saleStatus = 3;
						}
						holder.tv_sale_trade.setText("出售|"+DataType.trade_status[saleStatus]);
					} else {
						holder.tv_sale_trade.setText("出售|"+"已发布");
					}
				}
			}
			if (Util.isEmpty(info.getRentDealCode())) {
				holder.tv_rent_trade.setVisibility(View.GONE);
			} else {
				holder.tv_rent_trade.setVisibility(View.VISIBLE);
				if (info.getRent_item() != null) {
					// Rent status 7 gets the fixed published text instead of indexing
					// DataType.trade_status_r; any other status is used directly as the index, so
					// status 2 reads trade_status_r[2].
					if (info.getRent_item().getStatus() == 7) {
						holder.tv_rent_trade.setText("出租|"+"已发布");
					} else {
						holder.tv_rent_trade.setText("出租|"+DataType.trade_status_r[info.getRent_item().getStatus()]);
					}
				} else {
					holder.tv_rent_trade.setText("出租|"+"已发布");
				}
				
			}
			// An asterisk is appended only when mgtflag is "1" and from equals
			// FROM_QUICK_HIS_ACTIVITY; every other case shows the plain title from getTitle.
			if (!Util.isEmpty(info.getMgtflag())
					&& info.getMgtflag().equals("1") && from != 1) {
				if (from == FROM_QUICK_HIS_ACTIVITY) {					
					holder.title.setText(getTitle(info) + "*");
				}
				else {					
					holder.title.setText(getTitle(info));
				}
			} else {

				holder.title.setText(getTitle(info));
			}
			holder.date.setText(info.getAddtime());
			holder.detailText.setBackgrounds(new int[] { R.drawable.selector_multple_bg });
			holder.detailText.setTextColors(new int[] { R.color.default_text });
			holder.detailText.setSubTextPadding(8, 4);
			holder.detailText.setSubTextDistance(2, 3);
			holder.detailText.setTexts(StringToolkit.getEstateSizeUIText(
					context, info));
			// The passed badge's background follows the client build, with a default shape for
			// every client other than the two named.
			if (Constants.app_client == Constants.client.lvdi) {
				holder.state_passed.setBackgroundResource(R.drawable.shape_btn_ld_bg);
			} else if (Constants.app_client == Constants.client.jinzheng) {
				holder.state_passed.setBackgroundResource(R.drawable.shape_btn_jz_bg);
			} else {
				holder.state_passed.setBackgroundResource(R.drawable.shape_btn_bg);
			}

			// Records whether either price is positive; if neither is, the price layout is hidden
			// and the un-evaluated label takes its place.
			boolean haveprice = false;

			if (Util.pareFloat(info.getSaleprice()) > 0) {
				haveprice = true;
				holder.salePriceTitle.setVisibility(View.VISIBLE);
				holder.salePrice.setVisibility(View.VISIBLE);

				if (Util.pareFloat(info.getSaleprice()) > 10000) {
					holder.salePrice.setText(Util.form(info.getSaleprice())
							+ "元");

				} else {
					holder.salePrice.setText(Util.form(info.getSaleprice())
							+ "元");
				}
			} else {
				holder.salePriceTitle.setVisibility(View.GONE);
				holder.salePrice.setVisibility(View.GONE);
			}

			if (Util.pareFloat(info.getRentprice()) > 0) {
				haveprice = true;
				holder.leasePriceTitle.setVisibility(View.VISIBLE);
				holder.leasePrice.setVisibility(View.VISIBLE);
				holder.leasePrice.setText(Util.form(info.getRentprice())
						+ "元/月");
			} else {
				holder.leasePriceTitle.setVisibility(View.GONE);
				holder.leasePrice.setVisibility(View.GONE);

			}

			if (haveprice) {
				holder.priceLayout.setVisibility(View.VISIBLE);
				holder.unEvaluate.setVisibility(View.GONE);
			} else {
				holder.priceLayout.setVisibility(View.GONE);
				holder.unEvaluate.setVisibility(View.VISIBLE);

			}

			// The management block shows for mgtflag "1" or in approval mode, with loan labels for
			// lvdi and mortgage and management labels otherwise. The cycle comes from applycycle
			// in approval mode and from mgtcycle otherwise, parsed to an int and given the month
			// suffix, so "12" is shown as 12 months.
			if ((!Util.isEmpty(info.getMgtflag()) && info.getMgtflag().equals(
					"1")) || isShenPi) {
				holder.dottedline.setVisibility(View.GONE);
				holder.ll_manage.setVisibility(View.VISIBLE);
				String mortgage = Util.form(info.getApplyprice());
				if (Constants.app_client == Constants.client.lvdi) {
					
					holder.tv_mortgage.setText("贷款金额："
							+ mortgage+"元");
				}
				else {
				holder.tv_mortgage.setText("抵押价格："
						+ mortgage+"元");
				}
				// mgtcycle
				String mgtcycle = isShenPi? Util.pareInt(info.getApplycycle()) + "" : Util.pareInt(info.getMgtcycle()) + "";
				mgtcycle = mgtcycle+"个月";
				if (Constants.app_client == Constants.client.lvdi) {
					holder.tv_mgtcycle.setText("贷款周期："
							+ mgtcycle);
				}
				else {
				holder.tv_mgtcycle.setText("管理周期："
					+ mgtcycle);
				}
			} else {
				holder.dottedline.setVisibility(View.VISIBLE);
				holder.ll_manage.setVisibility(View.GONE);
			}

			// 译易item
			// objectID yyflag exprice confirmflag readflag
			if (!Util.isEmpty(info.getObjectid())) {
				holder.unEvaluate.setVisibility(View.GONE);
				holder.priceLayout.setVisibility(View.GONE);
				holder.ll_yiyi.setVisibility(View.VISIBLE);
				holder.ll_chuli.setVisibility(View.VISIBLE);

				String yyflag = "";
				// yyflag "1" and "2" both show the expected price, with appraisalflag "1" giving a
				// total amount and any other value a per-month amount; "3" shows the note, and any
				// other value leaves the flag label empty. These flag getters are dereferenced
				// directly, so a null one throws and ends binding through the catch below.
				if (info.getYyflag().equals("1")) {
					yyflag = "偏高";
					if (info.getAppraisalflag().equals("1")) {
						holder.tv_note.setText("预期价格:"
								+ Util.form(info.getExprice())+"元");
					} else {
						holder.tv_note.setText("预期价格:"
								+ Util.form(info.getExprice())+"元/月");
					}
				} else if (info.getYyflag().equals("2")) {
					yyflag = "偏低";
					if (info.getAppraisalflag().equals("1")) {
						holder.tv_note.setText("预期价格:"
								+ Util.form(info.getExprice())+"元");
					} else {
						holder.tv_note.setText("预期价格:"
								+ Util.form(info.getExprice())+"元/月");
					}
				} else if (info.getYyflag().equals("3")) {
					yyflag = "其他";
					holder.tv_note.setText(info.getNote());
				}
				holder.tv_yyflag.setText(yyflag);
				
				// 红点
				if(info.getConfirmflag().equals("1") && info.getReadflag().equals("0")){
					holder.iv_red.setVisibility(View.VISIBLE);
				}else {
					holder.iv_red.setVisibility(View.INVISIBLE);
				}
				
				// 状态
				if (info.getConfirmflag().equals("1")) {
					holder.state_checking.setVisibility(View.GONE);
					holder.state_passed.setVisibility(View.VISIBLE);
					holder.ll_one.setVisibility(View.VISIBLE);
				}else if (info.getConfirmflag().equals("0")) {
					holder.state_checking.setVisibility(View.VISIBLE);
					holder.state_passed.setVisibility(View.GONE);
					holder.ll_one.setVisibility(View.GONE);
				}
			} else {
				// Without an objectid every view of that block is hidden, including the red dot.
				holder.ll_yiyi.setVisibility(View.GONE);
				holder.ll_chuli.setVisibility(View.GONE);
				holder.state_checking.setVisibility(View.GONE);
				holder.state_passed.setVisibility(View.GONE);
				holder.iv_red.setVisibility(View.INVISIBLE);
			}
			
			// Runs after the management block is set, so for every client other than lvdi that
			// block is hidden whatever mgtflag or the approval mode says.
			if (Constants.app_client != Constants.client.lvdi) {
				holder.ll_manage.setVisibility(View.GONE);
			}
			// Only the jinzheng client recolours the price and flag text; other clients keep the
			// layout's colours.
			if (Constants.app_client == Constants.client.jinzheng) {
				holder.salePrice.setTextColor(context.getResources().getColor(R.color.orange_jz));
				holder.leasePrice.setTextColor(context.getResources().getColor(R.color.orange_jz));
				holder.tv_yyflag.setTextColor(context.getResources().getColor(R.color.orange_jz));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return convertView;
	}

	/**
	 * Picks the first non-empty name: with a term present, suitname, then the term's haname, then
	 * its location; with no term, suitname alone. For example, a term with empty haname and
	 * location plus an empty suitname yields "--".
	 */
	String getTitle(EstateInfo info) {
		if (info.getTerm() != null && !Util.isEmpty(info.getSuitname())) {
			return info.getSuitname();
		} else if (info.getTerm() != null
				&& !Util.isEmpty(info.getTerm().getHaname())) {
			return info.getTerm().getHaname();
		} else if (info.getTerm() != null
				&& !Util.isEmpty(info.getTerm().getLocation())) {
			return info.getTerm().getLocation();
		} else if (!Util.isEmpty(info.getSuitname())) {
			return info.getSuitname();
		} else
			return "--";
	}
	/**
	 * Caches each row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView title;
		TextView date;
		TextView leasePriceTitle;
		TextView salePriceTitle;
		TextView salePrice;
		TextView leasePrice;
		TextView unEvaluate;
		TextView state_checking;
		TextView state_passed;
		MultpleBlockTextView detailText;

		TextView tv_rent_trade;
		TextView tv_sale_trade;
	
		View priceLayout;
		LinearLayout ll_yiyi;
		LinearLayout ll_one;
		LinearLayout ll_chuli;
		LinearLayout ll_manage;
		DottedLineView dottedline;
		TextView tv_mgtcycle;
		TextView tv_mortgage;
		TextView tv_note;
		TextView tv_yyflag;
		ImageView iv_red;

		LinearLayout ll_trade;
	}

}
