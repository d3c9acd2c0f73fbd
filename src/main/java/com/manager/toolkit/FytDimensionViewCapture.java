/*
 * Sets up the parent capture with this app's background, panel background, icon and title strings,
 * and tiles the background instead of stretching it.
 */
package com.manager.toolkit;

import android.content.Context;

import com.manager.R;
import com.manager.widget.AssessGraphViewGroup;

public class FytDimensionViewCapture extends ViewDimensionlCodeCapture {

	public FytDimensionViewCapture(AssessGraphViewGroup rawView) {
		super(rawView);
	}
	
	@Override
	protected void init(Context ctx){
		// Parent defaults must be set first, because the lines below overwrite them.
		super.init( ctx);
		backgroundRes = R.drawable.background;
		contentBackgroundRes = R.drawable.bg_dimenstion;
		dimensionPicRes = R.drawable.icon_dimension;
		titleText = ctx.getString( R.string.app_name);
		subTitleText = ctx.getString( R.string.dimensionSubTitile);
		strechBackground( false);
	}
	
	
	

}
