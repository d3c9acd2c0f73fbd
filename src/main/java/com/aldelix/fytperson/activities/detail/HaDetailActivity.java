/*
 * Fills the estate detail screen from the estate-info protocol that detailManager gives for
 * cityCode and id. bindData registers a listener on that protocol and starts a fetch only when no
 * estate info is held and none is running. The listener shows loading when a fetch starts, cancels
 * the dialog when it ends, and then either refreshes the adapter and contact or shows the failure.
 * debindData removes the listener and stops the estate download.
 */
package com.aldelix.fytperson.activities.detail;

import com.aldelix.fytperson.adapters.AbstractDetailAdapter;
import com.aldelix.fytperson.adapters.HaDetailAdapter;
import com.belvetra.fytperson.Data.HouseSource.HaInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseContactInfo;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.protocol.Protocol_HaInfo;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

import java.io.Serializable;

/**
 * 小区详情界面：数据来自 DetailManager 的小区详情协议
 */
public class HaDetailActivity extends DetailActivityFactory {

	/**
	 * Stays null when detailManager has no protocol, so every method checks it first.
	 */
	private Protocol_HaInfo protocol = null;

	/**
	 * It is held in one field so that debindData unregisters the same instance bindData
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
		protocol = detailManager.getHaDetail(cityCode, id);
		if (protocol != null) {
			protocol.registExcuteListener(listener);
			// When estate info is already held or a fetch is running, no new request is sent.
			if (protocol.getHaInfo() == null && !protocol.isRunning()) { protocol.refresh(); }
		}
	}

	@Override
	protected void updateUiByDataChanged() {
		if (protocol != null && protocol.getHaInfo() != null) { adapter.setData(protocol.getHaInfo()); }
		updateContact();
	}

	@Override
	protected void reLoadData() {
		if (protocol != null) { protocol.refresh(); }
	}

	@Override
	protected void debindData() {
		if (protocol != null) { protocol.unregistExcuteListener(listener); }
		// The download is stopped even when no protocol was obtained.
		detailManager.stopHaDetailDownload();
	}

	@Override
	public HouseContactInfo getContactinfo() {
		HaInfo ha = protocol == null ? null : protocol.getHaInfo();
		// A missing or empty contact list gives null, not an index error; otherwise the first
		// contact is used.
		if (ha == null || ha.contacts == null || ha.contacts.isEmpty()) { return null; }
		return ha.contacts.get(0);
	}

	@Override
	protected AbstractDetailAdapter createAdapter(String cityCode, String id, DataType.EDataItemType type,
			Serializable listItem) {
		// The list item is cast to ResultItem and given to the adapter with the content list.
		return new HaDetailAdapter(getContentList(), null, (ResultItem) listItem);
	}
}
