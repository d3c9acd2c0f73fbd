/*
 * Provides a TextView that carries a HaRelateInfoList.FacilityGroup value through its getter and
 * setter, so a tap handler can read the value back from the view.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pririlin.entity.HaRelateInfoList;

public class LocationTextView extends TextView { 
	private HaRelateInfoList.FacilityGroup facilityGroup;
	
	public LocationTextView(Context context) {
		super(context);
		// Only this constructor applies the default 16sp text size and padding; views made with
		// attributes keep their own styling.
		init();
	}
	
	public LocationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LocationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	void init() {
		setTextSize(16.0F);
		// The padding is in pixels: 35 on the left and right, 20 on the top and bottom.
		setPadding(35,20,35,20);
	}
	
	public HaRelateInfoList.FacilityGroup getFacilityGroup() {
		return facilityGroup;
	}

	public void setFacilityGroup(HaRelateInfoList.FacilityGroup facilityGroup) {
		this.facilityGroup = facilityGroup;
	}
}
