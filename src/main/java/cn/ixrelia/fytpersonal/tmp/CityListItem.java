/*
 * LinearLayout row that shows a city name in a child TextView and keeps the city's code and name
 * for callers to read back. The title view is looked up once inflation finishes, so setters called
 * earlier store values without showing them.
 */
package cn.ixrelia.fytpersonal.tmp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

public class CityListItem extends LinearLayout {
	/**
	 * Set only in onFinishInflate, so it stays null when the view is built in code or the layout
	 * has no item_title child.
	 */
	private TextView mTitleView;
	public String getCityCode() {
		return mCityCode;
	}
	public String getCityName() {
		return mCityName;
	}
	
	private String mCityCode,mCityName;

	public CityListItem(Context context) {
		super(context);
	}
	public CityListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CityListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initSubviews() {
		mTitleView = (TextView) findViewById(R.id.item_title);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSubviews();
	}
	
	public void setCityCode(String city) {
		mCityCode = city;
	}
	
	/**
	 * Stores the name even when there is no title view; the text is shown only if that view was
	 * found.
	 */
	public void setItemTitle(String title) {
		mCityName = title;
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	/**
	 * Does nothing before inflation or when there is no item_title child.
	 */
	public void setTextColor(int color) {
		if (mTitleView != null) {
			mTitleView.setTextColor(color);
		}
	}
}
