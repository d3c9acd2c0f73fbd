/*
 * Callback for an estate info request; it keeps the estate id, coordinates and flag given at
 * creation and hands them, with the received object, to the activity's updateView.
 */
package com.manager.activity;

import com.lib.net.Network;

/**
 * 楼盘信息数据请求回调类
 */
class EstateInfoDataListener implements Network.IDataListener {
	/** 当前Activity */
	final EstateInfoActivity activity;
	/** 楼盘ID */
	final String haid;
	/** 楼盘经度 */
	final String lng;
	/** 楼盘纬度 */
	final String lat;
	final int flag;

	EstateInfoDataListener(EstateInfoActivity estateInfoActivity,
			String haid, String lng, String lat, int flag) {
		activity = estateInfoActivity;
		this.haid = haid;
		this.lng = lng;
		this.lat = lat;
		this.flag = flag;
	}

	@Override
	public void onAchieved(Object object) {
		activity.updateView(object, haid, lng, lat, flag);
	}
}
