/*
 * Base for house detail adapters, with four sections: facilities, an Ha link, a price block and
 * text attributes. Each section is created on first use through a get…View method and cached in a
 * protected field. notifyDataSetChanged refreshes them in the order facilities, Ha link,
 * attributes, price, then lets the base class redraw. Subclasses supply the price layout and fill
 * the price and attribute sections through three abstract hooks, which are called only when an
 * item exists. A registered HouseEventListener receives the city code and Ha id when the Ha button
 * is tapped.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.GoodsIconView;
import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader;
import com.belvetra.general.Data.TextItem;

public abstract class HouseDetailAdapter extends AbstractDetailAdapter {

	/**
	 * Callback for the Ha button; it receives the house's city code and its Ha id.
	 */
	public interface HouseEventListener {
		public void onShowHa(String cityCode, String haId);
	}

	protected ViewGroup goodsView = null;
	protected ViewGroup haGroupView = null;
	protected ViewGroup priceGroupView = null;
	protected ViewGroup houseTypeGroupView = null;

	private HouseEventListener houseEventListener = null;

	public HouseDetailAdapter(ListView list, ResultItem item, ResultItem listItem) {
		super(list, item, listItem);
	}

	public void setHouseEventListener(HouseEventListener listener) {
		houseEventListener = listener;
	}

	protected ViewGroup getGoodsView() {
		if (goodsView == null) {
			LayoutInflater infl = (LayoutInflater) list.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			goodsView = (ViewGroup) infl.inflate(
					R.layout.layout_detail_goods, null);
		}
		return goodsView;
	}

	/**
	 * The click listener reads item at tap time, so it acts on whichever record is current then.
	 * It calls the listener only when the item, its ha, a non-empty ha id and a listener all
	 * exist.
	 */
	protected ViewGroup getHaView() {
		if (haGroupView == null) {
			LayoutInflater infl = (LayoutInflater) list.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			haGroupView = (ViewGroup) infl.inflate(
					R.layout.layout_detail_haitem, null);
			Button btn = (Button) haGroupView.findViewById(R.id.haButton);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseInfo house = (HouseInfo) item;
					if (house != null && house.ha != null
							&& house.ha.id != null
							&& house.ha.id.length() != 0
							&& houseEventListener != null) {
						houseEventListener.onShowHa(house.cityCode,
								house.ha.id);
					}
				}
			});
		}
		return haGroupView;
	}

	/**
	 * Makes sure the section exists, but hides it whatever the item holds.
	 */
	protected void updateHa() {
		haGroupView = getHaView();
		haGroupView.setVisibility(View.GONE);
	}

	/**
	 * The facilities section is shown only when the text item under the fixed key has a non-empty
	 * value, which is passed to GoodsIconView.setGoods; otherwise, or with no item, the section is
	 * hidden.
	 */
	protected void updateGoods() {
		goodsView = getGoodsView();

		if (item == null) {
			goodsView.setVisibility(View.GONE);
		} else {
			GoodsIconView goods = (GoodsIconView) goodsView
					.findViewById(R.id.goodsView);
			TextItem config = item.getTextItem("\u914d\u5957\u8bbe\u65bd");// 配套
			if (config != null && Util.notEmpty(config.value)) {
				goodsView.setVisibility(View.VISIBLE);
				goods.setGoods(config.value);
			} else {
				goodsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * onCreatePriceView runs only while priceGroupView is null, so normally just once.
	 */
	protected ViewGroup getPriceView() {
		if (priceGroupView == null) {
			priceGroupView = onCreatePriceView();
		}
		return priceGroupView;
	}

	protected ViewGroup getHouseTypeView() {
		if (houseTypeGroupView == null) {
			houseTypeGroupView = createTextItemGroup();
		}
		return houseTypeGroupView;
	}

	protected abstract ViewGroup onCreatePriceView();

	/**
	 * With an item, the section is made visible and onUpdatePrice receives the item cast to
	 * HouseInfo, so subclasses always get a non-null argument.
	 */
	protected void updatePrice() {
		priceGroupView = getPriceView();

		if (item == null) {
			priceGroupView.setVisibility(View.GONE);
		} else {
			priceGroupView.setVisibility(View.VISIBLE);
			HouseInfo houseInfo = (HouseInfo) (item);
			onUpdatePrice(priceGroupView, houseInfo);
		}
	}

	protected abstract void onUpdatePrice(ViewGroup view, HouseInfo houseInfo);

	protected abstract void onUpdateHouseType(ViewGroup view,
			HouseInfo houseInfo);

	/**
	 * Follows the same pattern as updatePrice, except that with no item it also removes all
	 * attribute rows from textContentLayout.
	 */
	protected void updateHoustType() {
		houseTypeGroupView = getHouseTypeView();

		if (item == null) {
			LinearLayout textLayout = (LinearLayout) houseTypeGroupView
					.findViewById(R.id.textContentLayout);
			textLayout.removeAllViews();
			houseTypeGroupView.setVisibility(View.GONE);
		} else {
			houseTypeGroupView.setVisibility(View.VISIBLE);
			HouseInfo houseInfo = (HouseInfo) (item);
			onUpdateHouseType(houseTypeGroupView, houseInfo);
		}
	}

	/**
	 * The subtitle is the house-id label followed by a colon, three spaces and the record's label
	 * when it is a HouseInfo, or its id otherwise. A null or empty id gives null.
	 */
	@Override
	protected String getSubTitle() {
		String sub = null;
		if (item != null) {
			if (item.id != null && item.id.length() != 0) {
				if (item instanceof HouseInfo) {
					HouseInfo houseItem = (HouseInfo) item;
					sub = context.getResources().getString(R.string.houseId) + ":   " + houseItem.label;
				} else {
					sub = context.getResources().getString(R.string.houseId) + ":   " + item.id;
				}
			}
		}

		return sub;
	}

	@Override
	public void notifyDataSetChanged() {
		updateGoods();
		updateHa();
		updateHoustType();
		updatePrice();
		super.notifyDataSetChanged();
	}

	@Override
	public void updateTitle() {
		super.updateTitle();
	}

	/**
	 * This base contributes no extra rows.
	 */
	@Override
	public View getAdditionView(int id, ResultItem item) {
		return null;
	}

	@Override
	public int getAdditionViewCount() {
		return 0;
	}

	@Override
	protected void onImageUrlEvent(ImageUrlsDownloader.ImageListInfo imageUrl) {
	}

	/**
	 * Uses the ha of the detail item and falls back to the list item's ha only when the detail
	 * item or its ha is missing. Returns null if neither has one.
	 */
	@Override
	protected String getHaId() {
		HouseInfo houseInfo = (HouseInfo) item;
		String haId = null;
		if (houseInfo != null && houseInfo.ha != null) {
			haId = houseInfo.ha.id;
		} else if (listItem != null) {
			HouseItem house = (HouseItem) listItem;
			if (house != null && house.ha != null) {
				haId = house.ha.id;
			}
		}

		return haId;
	}

	/**
	 * Returns null, so no list-item form is produced here.
	 */
	@Override
	protected ResultItem convertDetailItemToListItem(ResultItem detailItem) {
		return null;
	}
}
