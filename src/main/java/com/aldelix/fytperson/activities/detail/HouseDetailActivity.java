/*
 * Fills the sale or lease house detail screen from the house-info protocol detailManager gives for
 * cityCode and id. The item type decides two things: the sale flag of that request and which
 * adapter is built. bindData registers a listener and fetches only when no house info is held and
 * none is running. The listener shows loading while the fetch runs, cancels the dialog at its end,
 * and then refreshes the adapter and contact or shows the failure. debindData removes the listener
 * and stops the house download.
 */
package com.aldelix.fytperson.activities.detail;

import com.aldelix.fytperson.adapters.AbstractDetailAdapter;
import com.aldelix.fytperson.adapters.LeaseHouseDetailAdapter;
import com.aldelix.fytperson.adapters.SaleHouseDetailAdapter;
import com.belvetra.fytperson.Data.HouseSource.HouseContactInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.protocol.Protocol_HouseInfo;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

import java.io.Serializable;

/**
 * 出售/出租房源详情界面：数据来自 DetailManager 的房源详情协议
 */
public class HouseDetailActivity extends DetailActivityFactory {

	private Protocol_HouseInfo protocol = null;

	/**
	 * A single held instance, so the listener removed in debindData is the one that was
	 * registered.
	 */
	private final Protocol.ExcuteListener listener = new Protocol.ExcuteListener() {
		@Override
		public void onExcutting(Protocol item) { showLoaddingDialog(); }

		@Override
		public void onPreExcuted(Protocol item, ExcuteResultData result) { }

		@Override
		public void onExcuted(Protocol item, ExcuteResultData result) {
			cancelLastDlg();
			if (result != null && result.success) {
				updateUiByDataChanged();
			} else {
				showFailedDialog(result == null ? null : result.errMsg);
			}
		}
	};

	@Override
	protected void bindData() {
		// The list item is passed on only when it is a HouseItem; any other item is passed as
		// null.
		HouseItem src = listItem instanceof HouseItem ? (HouseItem) listItem : null;
		// The sale flag is true only for SaleHouse, so LeaseHouse and every other type request
		// with false.
		protocol = detailManager.getHouseDetail(cityCode, id, type == DataType.EDataItemType.SaleHouse, src);
		if (protocol != null) {
			protocol.registExcuteListener(listener);
			// Info already held, or a fetch in progress, means no second request.
			if (protocol.getHouseInfo() == null && !protocol.isRunning()) { protocol.refresh(); }
		}
	}

	@Override
	protected void updateUiByDataChanged() {
		if (protocol != null && protocol.getHouseInfo() != null) { adapter.setData(protocol.getHouseInfo()); }
		updateContact();
	}

	@Override
	protected void reLoadData() {
		if (protocol != null) { protocol.refresh(); }
	}

	@Override
	protected void debindData() {
		if (protocol != null) { protocol.unregistExcuteListener(listener); }
		// Stopped even when detailManager gave no protocol.
		detailManager.stopHouseDetailDownload();
	}

	@Override
	public HouseContactInfo getContactinfo() {
		HouseInfo house = protocol == null ? null : protocol.getHouseInfo();
		// A house has a single contact field, which is null when no info is held yet.
		return house == null ? null : house.contact;
	}

	@Override
	protected AbstractDetailAdapter createAdapter(String cityCode, String id, DataType.EDataItemType type,
			Serializable listItem) {
		// Only LeaseHouse gets the lease adapter; every other type, SaleHouse included, gets the
		// sale adapter.
		if (type == DataType.EDataItemType.LeaseHouse) {
			return new LeaseHouseDetailAdapter(getContentList(), null, (ResultItem) listItem);
		}
		return new SaleHouseDetailAdapter(getContentList(), null, (ResultItem) listItem);
	}
}
