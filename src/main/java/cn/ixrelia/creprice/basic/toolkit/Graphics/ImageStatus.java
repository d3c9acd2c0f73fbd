/*
 * A final View subclass with one three-argument constructor that only forwards to View's
 * constructor.
 */
package cn.ixrelia.creprice.basic.toolkit.Graphics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ImageStatus extends View {

	public ImageStatus(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}
}
