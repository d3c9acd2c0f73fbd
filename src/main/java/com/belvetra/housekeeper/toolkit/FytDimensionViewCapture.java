/*
 * Sets up the two-dimensional-code capture with the app's own drawables and strings. The base
 * defaults are applied first; then a page background that is tiled rather than stretched, a
 * content-box background, a thumbnail image, and a title and subtitle taken from string resources.
 */
package com.belvetra.housekeeper.toolkit;

import android.content.Context;

import cn.ixrelia.fytpersonal.R;

import com.belvetra.housekeeper.widget.AssessGraphViewGroup;

public class FytDimensionViewCapture extends ViewDimensionlCodeCapture {
    public FytDimensionViewCapture(AssessGraphViewGroup view) {
        super(view);
    }    
    
    @Override
    protected void init(Context context) {
        // Must run first, because the base init resets every resource id to -1 and would otherwise
        // wipe the values set below.
        super.init(context);
        backgroundRes = R.drawable.background;
        contentBackgroundRes = R.drawable.bg_dimenstion;
        dimensionPicRes = R.drawable.icon_dimension;
        titleText = context.getString(R.string.app_name);
        subTitleText = context.getString(R.string.dimensionSubTitile);
        strechBackground(false);
    }
}
