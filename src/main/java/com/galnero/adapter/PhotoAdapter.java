/*
 * Lists SettingMyPhotoEntity rows, each drawn as a SettingInternalItem whose title, subtitle and
 * background depend on the page type. getView passes the recycled view, the row and the current
 * page type to a static nested factory. The factory inflates the item only when needed and then
 * fills it. The page type picks both the subtitle string and the background drawable. It can be
 * changed after construction through setType or setmPageType and takes effect on the next redraw.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnero.R;
import com.galnero.entity.SettingInternalItem;
import com.galnero.entity.SettingMyPhotoEntity;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

	private ArrayList<SettingMyPhotoEntity> mHousingInfoData;
	private int mPageType;
	/**
	 * Static and shared by every instance, so it holds the application Context.
	 */
	private static Context mContext;

	public PhotoAdapter(Context context, int pageType,
			ArrayList<SettingMyPhotoEntity> housingInfoData) {
		mHousingInfoData = housingInfoData;
		mContext = context.getApplicationContext();
		mPageType = pageType;
	}

	public int getmPageType() {
		return mPageType;
	}

	public void setmPageType(int mPageType) {
		this.mPageType = mPageType;
	}

	public void setType(int type) {
		setmPageType(type);
	}

	@Override
	public int getCount() {
		if (mHousingInfoData != null) {
			return mHousingInfoData.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return mHousingInfoData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return SettingPageListItemFactory.makeListItem(convertView,
				mHousingInfoData.get(position), mPageType);
	}

	private static class SettingPageListItemFactory {
		private static View makeListItem(View convertView,SettingMyPhotoEntity infoData,
				int mPageType) {
			// The cast relies on any recycled view, and the root of setting_internal_list_item,
			// being a SettingInternalItem.
			SettingInternalItem view = (SettingInternalItem) convertView;

			if (view == null) {
				view = (SettingInternalItem) LayoutInflater.from(mContext)
						.inflate(R.layout.setting_internal_list_item, null);
			}

			// A null row leaves the view as it was, showing the content it held before.
			if (view != null && infoData != null) {
				view.setInfoData(infoData);
				view.setTitle(infoData.getmR_ha_name());
				view.setSubTitle(getSubTitle(mPageType, infoData));
				view.setBackgroundRes(getImageIconRes(mPageType));
			}

			return view;
		}

		/**
		 * Here position is the page type: 0 and 2 format the check time, 1 formats the offer time,
		 * and any other value gives a null subtitle.
		 */
		private static String getSubTitle(int position, SettingMyPhotoEntity infoData) {
			if (infoData == null)
				return null;
			switch (position) {
			case 0:
				return mContext.getResources().getString(
						R.string.string_format_setting_date_check,
						infoData.getmR_check_time());
			case 1:
				return mContext.getResources().getString(
						R.string.string_format_setting_date_create,
						infoData.getmR_offer_time());
			case 2:
				return mContext.getResources().getString(
						R.string.string_format_setting_date_check,
						infoData.getmR_check_time());
			default:
				break;
			}

			return null;
		}

		/**
		 * Types 0, 1 and 2 map to the released, pending and rejected selectors; any other type
		 * keeps the released selector it starts with.
		 */
		private static int getImageIconRes(int position) {
			int backGroundRes = R.drawable.selector_bg_released;

			switch (position) {
			case 0:
				backGroundRes = R.drawable.selector_bg_released;
				break;
			case 1:
				backGroundRes = R.drawable.selector_bg_pending;
				break;
			case 2:
				backGroundRes = R.drawable.selector_bg_rejected;
				break;
			default:
				break;
			}

			return backGroundRes;
		}
	}

}
