/*
 * Binds a list of EstateInfo records to list rows. Each new row inflates lv_estateitem once and
 * keeps its child views in a ViewHolder set as the view's tag, so recycled rows only rebind data.
 * getView picks a title through getTitle and shows the sale and rent prices, or the un-evaluated
 * marker when neither is set. It fills mortgage price and cycle text for managed or approval
 * records, and for records with an object id it switches to the intent, expected-price and
 * confirm-state views. The two constructors differ in whether they set from or isShenPi, and any
 * exception while binding is logged while the row is returned as far as it got.
 */
package com.aldelix.fytperson.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.widget.MultpleBlockTextView;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Util;
import com.lib.util.LC;
import com.belvetra.housekeeper.widget.DottedLineView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EstateListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list itself, not a copy, so clearList empties the caller's list and
	 * outside changes to it show up after notifyDataSetChanged.
	 */
	private ArrayList<EstateInfo> estateinfolist;
	private Context context;

	/**
	 * When true, mortgage text is filled for every record, taken from applyprice and applycycle
	 * instead of mortgage and mgtcycle.
	 */
	private boolean isShenPi = false;// 是否是审批房源

	/**
	 * Only compared against 1, which drops the "*" marker from managed titles.
	 */
	private int from;

	public EstateListAdapter(Context context,
			ArrayList<EstateInfo> houseData, int from) {
		this.context = context;
		estateinfolist = houseData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.from = from;
	}

	/**
	 * Leaves from at 0, so managed records keep the "*" title marker.
	 */
	public EstateListAdapter(Context context,
			ArrayList<EstateInfo> houseData, boolean isshenpi) {
		this.context = context;
		estateinfolist = houseData;
		this.isShenPi = isshenpi;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Child views looked up once per inflated row and reused through the view tag.
	 */
	class ViewHolder {
		TextView title;

		TextView date;

		TextView salePriceTitle;
		TextView salePrice;
		TextView leasePriceTitle;
		TextView leasePrice;

		TextView state_passed;
		TextView state_checking;
		TextView unEvaluate;
		View priceLayout;

		MultpleBlockTextView detailText;
		DottedLineView dottedline;

		TextView tv_mortgage;
		TextView tv_mgtcycle;
		TextView tv_note;
		TextView tv_yyflag;
		ImageView iv_red;

		LinearLayout ll_one;// 意愿是那一行
		LinearLayout ll_chuli;
		LinearLayout ll_manage;
		LinearLayout ll_yiyi;
	}

	/**
	 * Clears the shared list in place and refreshes the rows, so getCount then returns 0.
	 */
	public void clearList() {
		estateinfolist.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return estateinfolist.size();
	}

	/**
	 * Returns the position itself rather than the record, so callers index the list themselves to
	 * reach the EstateInfo.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Takes the first non-empty name in this order: suitname, term haname, term location, falling
	 * back to "--". Suitname is tried first only when term is non-null and again at the end when
	 * term is null; for example a record with a term, an empty suitname and haname "Park" gets
	 * "Park".
	 */
	String getTitle(EstateInfo eInfo) {
		String mtitle = "--";
		if (eInfo.getTerm() != null
				&& !Util.isEmpty(eInfo.getSuitname())) {
			mtitle=eInfo.getSuitname();
		} else if (eInfo.getTerm() != null
				&& !Util.isEmpty(eInfo.getTerm().getHaname())) {
			mtitle=eInfo.getTerm().getHaname();
		} else if (eInfo.getTerm() != null
				&& !Util.isEmpty(eInfo.getTerm().getLocation())) {
			mtitle=eInfo.getTerm().getLocation();
		} else if (!Util.isEmpty(eInfo.getSuitname())) {
			mtitle=eInfo.getSuitname();
		}
		return mtitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = convertView;
		try {
			// Only rows the list cannot recycle are inflated; with a null parent the layout root's
			// layout_ attributes are not applied.
			if (convertView == null) {
				view = inflater.inflate(R.layout.lv_estateitem, null);
				viewHolder = new ViewHolder();

				viewHolder.title = (TextView) view
						.findViewById(R.id.title);
				viewHolder.date = (TextView) view
						.findViewById(R.id.dateText);
				viewHolder.salePrice = (TextView) view
						.findViewById(R.id.priceSale);
				viewHolder.salePriceTitle = (TextView) view
						.findViewById(R.id.priceSaleTitle);
				viewHolder.leasePrice = (TextView) view
						.findViewById(R.id.priceLease);
				viewHolder.leasePriceTitle = (TextView) view
						.findViewById(R.id.priceLeaseTitle);

				viewHolder.state_checking = (TextView) view
						.findViewById(R.id.checkingText);
				viewHolder.state_passed = (TextView) view
						.findViewById(R.id.passedText);
				viewHolder.priceLayout = view.findViewById(R.id.priceLayout);
				viewHolder.ll_chuli = (LinearLayout) view.findViewById(R.id.ll_chuli);
				viewHolder.ll_manage = (LinearLayout) view.findViewById(R.id.ll_manage);
				viewHolder.unEvaluate = (TextView) view.findViewById(R.id.textUnEvaluate);

				viewHolder.detailText = (MultpleBlockTextView) view
						.findViewById(R.id.detailText);
				viewHolder.dottedline = (DottedLineView) view
						.findViewById(R.id.dottedline);
				viewHolder.tv_mortgage = (TextView) view
						.findViewById(R.id.tv_mortgage);
				viewHolder.tv_mgtcycle = (TextView) view
						.findViewById(R.id.tv_mgtcycle);

				viewHolder.tv_note = (TextView) view
						.findViewById(R.id.tv_note);

				viewHolder.tv_yyflag = (TextView) view
						.findViewById(R.id.tv_yyflag);
				viewHolder.iv_red = (ImageView) view
						.findViewById(R.id.iv_red_item);
				viewHolder.ll_one = (LinearLayout) view
						.findViewById(R.id.ll_one);
				viewHolder.ll_yiyi = (LinearLayout) view
						.findViewById(R.id.ll_yiyi);

				view.setTag(viewHolder);
			}

			// Read back for new and recycled rows alike, so every visibility below has to be set
			// on each call or a recycled row keeps the previous record's state.
			viewHolder = (ViewHolder) view.getTag();

			EstateInfo eInfo = estateinfolist.get(position);

			// Managed records (mgtflag "1") get a trailing "*" unless from is 1.
			if (!Util.isEmpty(eInfo.getMgtflag())
					&& eInfo.getMgtflag().equals("1")&&from!=1) {
				viewHolder.title.setText(getTitle(eInfo) + "*");
			} else {
				viewHolder.title.setText(getTitle(eInfo));
			}
			
			
			viewHolder.date.setText(eInfo.getAddtime());

			// Styling is reapplied on every bind before the size texts built by StringToolkit are
			// set.
			viewHolder.detailText.setBackgrounds(new int[] { R.drawable.selector_multple_bg });
			viewHolder.detailText.setTextColors(new int[] { com.fytlib.R.color.default_text });
			viewHolder.detailText.setSubTextPadding(8, 4);
			viewHolder.detailText.setSubTextDistance(2, 3);
			
			viewHolder.detailText.setTexts(StringToolkit.getEstateSizeUIText(context, eInfo));
	
			
			viewHolder.state_passed
					.setBackgroundResource(R.drawable.shape_btn_bg);

			// Set when either the sale or the rent price parses above zero, and decides between
			// priceLayout and the un-evaluated marker.
			boolean areThereHavePrices = false;
			
			if (Util.pareFloat(eInfo.getSaleprice()) > 0) {
				areThereHavePrices = true;
				viewHolder.salePriceTitle.setVisibility(View.VISIBLE);
				viewHolder.salePrice.setVisibility(View.VISIBLE);

				if (Util.pareFloat(eInfo.getSaleprice()) / 10000 > 0) {

					viewHolder.salePrice.setText(Util
							.quzhengwanyuan(Util.pareFloat(eInfo
									.getSaleprice()))
							+ "万元");
				} else {

					viewHolder.salePrice
							.setText(Util.getFormatedNumber(Util
									.pareInt(eInfo.getSaleprice()), true)
									+ "元");
				}

			} else {
				viewHolder.salePriceTitle.setVisibility(View.GONE);
				viewHolder.salePrice.setVisibility(View.GONE);
			}
			if (Util.pareFloat(eInfo.getRentprice()) > 0) {
				areThereHavePrices = true;
				viewHolder.leasePriceTitle.setVisibility(View.VISIBLE);
				viewHolder.leasePrice.setVisibility(View.VISIBLE);

				// The rent is cut to an int before formatting, so 1999.9 shows as 1999 with a
				// per-month unit.
				viewHolder.leasePrice.setText(Util.getFormatedNumber(
						(int) Util.pareFloat(eInfo.getRentprice()), true)
						+ "元/月");
			} else {
				viewHolder.leasePriceTitle.setVisibility(View.GONE);
				viewHolder.leasePrice.setVisibility(View.GONE);
			}
			
			
			
			// The object-id branch below can still hide both of these views.
			if(areThereHavePrices) {
				viewHolder.priceLayout.setVisibility(View.VISIBLE);
				viewHolder.unEvaluate.setVisibility(View.GONE);
			} else {
				viewHolder.priceLayout.setVisibility(View.GONE);
				viewHolder.unEvaluate.setVisibility(View.VISIBLE);
			}
		
			
			
			// Managed or approval records hide the dotted line and get mortgage price and cycle
			// text.
			if ((!Util.isEmpty(eInfo.getMgtflag()) && eInfo.getMgtflag()
					.equals("1")) || isShenPi) {
				viewHolder.dottedline.setVisibility(View.GONE);
				viewHolder.ll_manage.setVisibility(View.VISIBLE);
				float mortgage;
				if (isShenPi) {
					mortgage = Util.pareFloat(eInfo.getApplyprice());
				} else {
					mortgage = Util.pareFloat(eInfo.getMortgage());
				}
				// The float goes through BigDecimal to round half up to two places, then back to
				// float; 12.345f is stored slightly above 12.345, so it becomes 12.35.
				BigDecimal b = new BigDecimal(mortgage);
				float floatprice = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue();
				String price;
				// Whole values drop the decimal part, so 80.0 reads "80" while 12.35 stays
				// "12.35".
				if (floatprice % 1 == 0) {
					Integer temp = Integer.valueOf((int) floatprice);
					price = temp + "";
				} else {
					price = floatprice + "";
				}
				viewHolder.tv_mortgage.setText("抵押价格：" + price + "万元");

				String mgtcycle;
				int cycle;
				// The branches differ only in the source field; the cycle is parsed as an int and
				// shown in months.
				if (isShenPi) {
					cycle = Util.pareInt(eInfo.getApplycycle());
					mgtcycle = cycle + "个月";
				} else {
					cycle = Util.pareInt(eInfo.getMgtcycle());
					mgtcycle = cycle + "个月";
				}

				viewHolder.tv_mgtcycle.setText("管理周期：" + mgtcycle);
			} else {
				viewHolder.dottedline.setVisibility(View.VISIBLE);
				viewHolder.ll_manage.setVisibility(View.GONE);
			}
			// A record with an object id shows the intent views instead of prices, hiding
			// priceLayout and the un-evaluated marker whatever the steps above decided.
			if (!Util.isEmpty(eInfo.getObjectid())) {
				viewHolder.unEvaluate.setVisibility(View.GONE);
				viewHolder.priceLayout.setVisibility(View.GONE);
				viewHolder.ll_yiyi.setVisibility(View.VISIBLE);
				
				
				viewHolder.ll_chuli.setVisibility(View.VISIBLE);
				// 意愿
				String yiyitmp = "";
				// Expects yyflag, appraisalflag and confirmflag to be non-null here; a null
				// throws, the catch logs it and the row stays partly bound. Flags "1" and "2"
				// build the same price text and differ only in the label.
				if (eInfo.getYyflag().equals("1")) {
					yiyitmp = "偏高";
					// An appraisalflag of "1" shows the expected price in 万元 when it parses above
					// zero and in 元 otherwise; any other appraisalflag shows it per month.
					if (eInfo.getAppraisalflag().equals("1")) {
						int value = Util
								.pareInt_Float(eInfo.getExprice());
						if (value > 0) {
							viewHolder.tv_note
									.setText("预期价格:"
											+ StringToolkit
													.getFormatedNumber(
															value,
															true)
											+ "万元");
						} else {
							viewHolder.tv_note
									.setText("预期价格:"
											+ StringToolkit
													.getFormatedNumber(
															Util.pareInt_Float(eInfo
																	.getExprice()),
															true)
											+ "元");
						}

					} else {
						viewHolder.tv_note
								.setText("预期价格:"

										+ StringToolkit
												.getFormatedNumber(
														Util.pareInt_Float(eInfo
																.getExprice()),
														true)
										+ "元/月");
					}

					
				} else if (eInfo.getYyflag().equals("2")) {
					yiyitmp = "偏低";
					if (eInfo.getAppraisalflag().equals("1")) {
						int value = Util
								.pareInt_Float(eInfo.getExprice());
						if (value > 0) {
							viewHolder.tv_note
									.setText("预期价格:"
											+ StringToolkit
													.getFormatedNumber(
															value,
															true) + "万元");
						} else {
							viewHolder.tv_note
									.setText("预期价格:"
											+ StringToolkit
													.getFormatedNumber(
															Util.pareInt_Float(eInfo
																	.getExprice()),
															true) + "元");
						}

					} else {
						viewHolder.tv_note
								.setText("预期价格:"
										+ StringToolkit
												.getFormatedNumber(
														Util.pareInt_Float(eInfo
																.getExprice()),
														true) + "元/月");
					}
				} else if (eInfo.getYyflag().equals("3")) {
					// The free-text note takes the place of the price text.
					yiyitmp = "其他";
					viewHolder.tv_note.setText(eInfo.getNote());
				}

				
				// For a yyflag other than "1" to "3" the label is empty and tv_note keeps whatever
				// the recycled row held.
				viewHolder.tv_yyflag.setText(yiyitmp);
				
				// The red dot marks a confirmed record not yet read; INVISIBLE keeps its space in
				// the layout.
				if (eInfo.getConfirmflag().equals("1")
						&& eInfo.getReadflag().equals("0")) {

					viewHolder.iv_red.setVisibility(View.VISIBLE);
				} else {
					viewHolder.iv_red.setVisibility(View.INVISIBLE);
				}

				// Confirmed shows the passed badge and the intent row, unconfirmed shows the
				// checking badge; any other value leaves these views as the recycled row had them.
				if (eInfo.getConfirmflag().equals("1")) {
					viewHolder.state_checking.setVisibility(View.GONE);
					viewHolder.state_passed.setVisibility(View.VISIBLE);
					viewHolder.ll_one.setVisibility(View.VISIBLE);
				} else if (eInfo.getConfirmflag().equals("0")) {
					viewHolder.state_checking.setVisibility(View.VISIBLE);
					viewHolder.state_passed.setVisibility(View.GONE);
					viewHolder.ll_one.setVisibility(View.GONE);
				}


				} else {
					// Without an object id every intent and state view is reset, so a recycled row
					// shows none of them.
					viewHolder.ll_yiyi.setVisibility(View.GONE);
					viewHolder.ll_chuli.setVisibility(View.GONE);
					viewHolder.state_checking.setVisibility(View.GONE);
					viewHolder.state_passed.setVisibility(View.GONE);
					viewHolder.iv_red.setVisibility(View.INVISIBLE);
				}
			viewHolder.ll_manage.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return view;
	}

}
