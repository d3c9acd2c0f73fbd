/*
 * WebView that passes each scroll change to one optional listener, reporting only the current
 * vertical offset.
 */
package cn.ixrelia.creprice.trend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

	private OnScrollListener scrollListener;
	
	
	
	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ScrollWebView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// Horizontal-only scrolls also trigger this and still report getScrollY, so the listener
		// can receive the same y more than once.
		if(scrollListener!=null)
			scrollListener.onScrolled(this.getScrollY());
	}
	
	public void setOnScrollListener(OnScrollListener l){
		this.scrollListener = l;
	}
	
	public interface OnScrollListener {
		public void onScrolled(int y);
	}
}
