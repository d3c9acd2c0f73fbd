package com.aldelix.fytperson.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.belvetra.fytperson.Data.beans.CityListBean;

import java.util.Vector;

/**
 * ClassName:PopPrice
 * Function: 价格选择弹出视图 (the middle pop of a condition zone)
 *
 * The first row is "no limit" (its text set with setDefaultPriceText), the others the price
 * ranges given to setLVdata. Choosing a row reports it to the listener (null for no limit) and
 * closes the pop through the zone's handler with the chosen text.
 */
public class PopPrice {

	public View popPrice;
	private ListView lvPrice;
	private Handler handler;
	private Vector<PriceInfo> priceInfos = new Vector<PriceInfo>();
	private String defaultText = "不限";
	/**
	 * Row 0 is the no-limit row; row i+1 shows priceInfos[i].
	 */
	private int pos = 0;
	private PriceAdapter adapter;
	private onPriceChangeListenner listenner;

	public interface onPriceChangeListenner {
		public void onPriceChanged(PriceInfo priceInfo);
	}

	public PopPrice() {
		// Inflated with the application's base context, not an Activity.
		popPrice = LayoutInflater.from(FytpersonApplication.getInstance().getBaseContext()).inflate(R.layout.popprice, null);
		lvPrice = (ListView) popPrice.findViewById(R.id.lvPrice);
		adapter = new PriceAdapter();
		lvPrice.setAdapter(adapter);
		lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight is redrawn before the listener runs and before the pop closes.
				pos = position;
				adapter.notifyDataSetChanged();
				// Row 0 maps to null and the other rows shift by one, so row 3 is priceInfos[2].
				PriceInfo price = position == 0 ? null : priceInfos.get(position - 1);
				if (listenner != null)
					listenner.onPriceChanged(price);
				closePrice(price == null ? defaultText : price.description);
			}
		});
		// the shaded area below the list closes the pop without a choice
		popPrice.findViewById(R.id.tranView2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null text tells the zone to keep its current label.
				closePrice(null);
			}
		});
	}

	public void setHandler(Handler hand) {
		handler = hand;
	}

	public void setConditionListenner(onPriceChangeListenner l) {
		listenner = l;
	}

	public void setDefaultPriceText(String text) {
		defaultText = text;
		adapter.notifyDataSetChanged();
	}

	/** The ranges to offer and the one chosen now (null: no limit). */
	public void setLVdata(Vector<PriceInfo> infos, PriceInfo current) {
		// null becomes an empty list, which leaves only the no-limit row.
		priceInfos = infos == null ? new Vector<PriceInfo>() : infos;
		pos = 0;
		// The first range matching by equalWith is highlighted. A current price that matches none
		// falls back to row 0.
		for (int i = 0; current != null && i < priceInfos.size(); i++) {
			if (current.equalWith(priceInfos.get(i))) {
				pos = i + 1;
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The ranges of the condition's city (total prices for sale, rents for lease) and its price. */
	public void setState(CityListBean cityList, HouseCondition condition) {
		PriceInfoGroup group = cityList.priceBean.getInfoGroup(null, condition.cityCode);
		setLVdata(group.getPriceInfos(condition.isSale ? PriceInfoGroup.EPriceType.TOTAL
				: PriceInfoGroup.EPriceType.LEASE), condition.price);
	}

	/** The message carries ButtonType.Middle and, as "text", the label to show (null: unchanged). */
	private void closePrice(String text) {
		Message msg = new Message();
		msg.obj = ConditionZone.ButtonType.Middle;
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		msg.setData(bundle);
		// setHandler must have been called before any row or the shaded area is tapped, or this
		// throws.
		handler.sendMessage(msg);
	}

	class PriceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row for no limit.
			return priceInfos.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? null : priceInfos.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row on every call, so a highlight never carries over to a reused view.
			View v = LayoutInflater.from(popPrice.getContext()).inflate(R.layout.listitem, null);
			TextView tView = (TextView) v.findViewById(R.id.textView1);
			if (pos == position) {
				tView.setBackgroundResource(R.drawable.select_bg);
			}
			tView.setText(position == 0 ? defaultText : priceInfos.get(position - 1).description);
			return v;
		}
	}
}
