/*
 * A LinearLayout row for a settings list. It finds its title, subtitle and icon children once
 * inflation finishes and offers setters for them. It also holds a SettingMyPhotoEntity attached by
 * the caller. Child lookup happens only in onFinishInflate, so setters called before that, or on a
 * row without those child ids, do nothing.
 */
package com.galnero.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnero.R;

public class SettingInternalItem extends LinearLayout {

	private TextView mTitleView = null;
	private TextView mSubTitleView = null;
	private ImageView mIconView = null;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private SettingMyPhotoEntity mInfoData = null;

	public SettingInternalItem(Context context) {
		super(context);
	}

	public SettingInternalItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SettingInternalItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initSubviews() {
		// Each lookup searches this row's own subtree and yields null if the id is absent, which
		// the setters below guard against.
		mTitleView = (TextView) findViewById(R.id.setting_list_item_id_titleview);
		mSubTitleView = (TextView) findViewById(R.id.setting_list_item_id_subtitle);
		mIconView = (ImageView) findViewById(R.id.setting_list_item_id_icon);
	}

	public SettingMyPhotoEntity getInfoData() {
		return mInfoData;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSubviews();
	}

	/**
	 * Sets the background of the icon child, not of the row itself.
	 */
	public void setBackgroundRes(int resid) {
		if (mIconView != null) {
			mIconView.setBackgroundResource(resid);
		}
	}

	public void setInfoData(SettingMyPhotoEntity infoData) {
		this.mInfoData = infoData;
	}

	public void setSubTitle(String content) {
		if (mSubTitleView != null) {
			mSubTitleView.setText(content);
		}
	}

	public void setTitle(String content) {
		if (mTitleView != null) {
			mTitleView.setText(content);
		}
	}

}
