/*
 * Shows a paged list of comparable estates taken from an AssessInfo passed in the intent; the rows
 * themselves need no network request. onCreate reads the intent and sets up the list, then
 * loadMore raises the page counter and requestData copies the next slice of info.houseList into
 * houses, which the adapter draws. Pull-to-refresh clears houses and starts again from the first
 * slice, and the footer button asks for the next one. showLoadingMore switches the swipe spinner
 * and the footer button together around each load.
 */
package com.manager.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.activity.BasicActivity;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.manager.R;
import com.manager.analyze.AssesHouseInfo;
import com.manager.analyze.AssessInfo;
import com.manager.widget.MultpleBlockTextView;

import java.util.ArrayList;

/**
 * 可比楼盘列表
 */
public class EstateCompareActivity extends BasicActivity {
	/**
	 * Source data from the intent; its houseList holds every row, while houses holds only the rows
	 * shown so far.
	 */
	private AssessInfo info;
	private ListView listView;
	/**
	 * Number of rows wanted by the current load; loadMore adds realpagesize to it and requestData
	 * resets it to zero after copying.
	 */
	private int pagesize = 0;
	private int realpagesize = 10; // 一次默认显示10个
	private SwipeRefreshLayout srl_sale;
	private ArrayList<AssesHouseInfo> houses = new ArrayList<AssesHouseInfo>();
	private Button mMoreBtnView;
	private View mFooterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.activity_estate_compare);
			super.onCreate(savedInstanceState);
			initView();
			loadMore();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * The row count comes from houses, so rows appear only once requestData has copied them in;
	 * while info or its houseList is null the list is empty.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			if (info != null && info.houseList != null) {
				return houses.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return info.houseList.getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Block backgrounds, padding and spacing are set only when a row is first inflated and
			// recycled rows keep them, while text colors are set again on every bind.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) EstateCompareActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = mInflater.inflate(R.layout.lv_estateitem_compare, null);
				MultpleBlockTextView detailText = (MultpleBlockTextView) convertView
						.findViewById(R.id.detailText);
				detailText.setBackgrounds(new int[] {
						R.drawable.selector_multple_bg,});
				detailText.setTextColors(new int[] { R.color.default_text });
				detailText.setSubTextPadding(8, 4);
				detailText.setSubTextDistance(2, 3);
			}

			AssesHouseInfo estateInfo = houses.get(position);
			TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
			textTitle.setText(estateInfo.haName);

			TextView textAddress = (TextView) convertView
					.findViewById(R.id.textAddress);
			textAddress.setText(estateInfo.location());

			MultpleBlockTextView detailText = (MultpleBlockTextView) convertView
					.findViewById(R.id.detailText);
			detailText.setTextColors(new int[] { R.color.default_text });
			// 计算价格
			float unitPrice = 0;
			if (estateInfo.size > 0) { // size为0，就无法计算
				// Example for a sale: totalPrice 300 and size 100 give unitPrice 3, which the sale
				// branch multiplies by 10000 and truncates to 30000 before formatting.
				unitPrice = estateInfo.totalPrice / estateInfo.size; // 单位：万元
			}
			String size = "", price = "";
			if (estateInfo.size > 0) {
				size = Util.form(estateInfo.size)
						+ getString(R.string.unitsize);
			} else {
				size = "--" + getString(R.string.unitsize);
			}
			if (info.isSale) { // 出售求买时，单位要变成 元/平方米
				int unitWan = (int) (unitPrice * 10000);
				if (unitWan > 0) {
					price = Util.form(unitWan)
							+ getString(R.string.unitSalePrice);
				} else {
					price = "--" + getString(R.string.unitSalePrice);
				}
			} else { // 求租时，单位是 元/平方米/月
				// For rent the unit price is shown directly; a value of zero, which includes size
				// zero, is shown as --.
				if (unitPrice > 0) {
					price = Util.form(unitPrice)
							+ getString(R.string.unitLeaseSinglePrice);
				} else {
					price = "--" + getString(R.string.unitLeaseSinglePrice);
				}
			}

			// 楼盘类型 propType
			String temp = estateInfo.propType;
			if (!TextUtils.isEmpty(estateInfo.propType)) {
				if (estateInfo.propType.equals("商铺")) {
					temp = "商铺";
				}
			}
			// A null propType shows as an empty first block, followed by the size and price
			// blocks.
			detailText.setTexts(new String[] {
					temp == null ? "" : temp, size, price });

			// 设置交易时间
			TextView dateText = (TextView) convertView.findViewById(R.id.dateText);
			// Only the first ten characters of offertm are shown, so a non-empty value must have
			// at least ten characters.
			if (TextUtils.isEmpty(estateInfo.offertm)) {
				dateText.setText("交易时间：--");
			} else {
				dateText.setText("交易时间："
						+ estateInfo.offertm.substring(0, 10));
			}
			return convertView;
		}
	};

	public void initView() {
		try {
			info = (AssessInfo) getIntent().getSerializableExtra("info");
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(adapter);
			srl_sale = (SwipeRefreshLayout) findViewById(R.id.srl_sale);
			srl_sale.setColorSchemeResources(R.color.basic);
			srl_sale.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					doRefresh();
				}
			});
			mFooterView = LayoutInflater.from(this).inflate(
					R.layout.loading_list_view_footer, null);
			// The load-more footer is attached only when houseList holds more than one page, that
			// is more than 10 rows; houseList must be non-null whenever info is set.
			if (listView.getFooterViewsCount() == 0 && info != null
					&& info.houseList.size() > realpagesize) { // 数据不足一页时不添加 “加载更多” 按钮
				listView.addFooterView(mFooterView);
			}
			// The button is looked up in the inflated footer even when the footer was not
			// attached, so showLoadingMore can always toggle it.
			mMoreBtnView = (Button) mFooterView
					.findViewById(R.id.loading_list_footer_id_more_btn);
			if (mMoreBtnView != null) {
				mMoreBtnView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						loadMore();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Empties the visible rows and notifies the adapter first, so the list clears before the first
	 * slice is copied back in.
	 */
	private void doRefresh() {
		houses.clear();
		adapter.notifyDataSetChanged();
		pagesize = 0;
		loadMore();
	}

	private void loadMore() {
		try {
			// Without a network connection nothing is loaded, even though the rows come from
			// memory, and the refresh spinner is stopped.
			if (!Util.checkNetwork(this)) {
				ToastUtil.show(R.string.no_active_network);
				srl_sale.setRefreshing(false);
				return;
			}
			showLoadingMore(true);
			pagesize += realpagesize;
			requestData();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Copies up to pagesize rows from houseList, starting after those already shown. Example: with
	 * 25 rows, three loads copy rows 0-9, 10-19 and 20-24, the last one stopping early at the end
	 * of the list; later loads copy nothing.
	 */
	private void requestData() {
		// 从已有列表中分页取出，模拟网络请求
		int start = houses.size(); // 实时获取集合的大小，动态改变
		int end = start + pagesize;
		for (; start < end; start++) {
			if (start < info.houseList.size()) {
				houses.add(info.houseList.getItemAt(start));
			} else {
				break;
			}
		}
		pagesize = 0;
		adapter.notifyDataSetChanged();
		// Stops the spinner and shows the footer button again once the slice is in place.
		showLoadingMore(false);
	}

	private void showLoadingMore(boolean flag) {
		if (flag) {
			srl_sale.setRefreshing(true);
			mMoreBtnView.setVisibility(View.INVISIBLE);
		} else {
			srl_sale.setRefreshing(false);
			mMoreBtnView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Finishes the activity when the view with id ll_back is clicked, after the base class has
	 * handled the click.
	 */
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			if (v.getId() == R.id.ll_back) {// 返回
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
}
