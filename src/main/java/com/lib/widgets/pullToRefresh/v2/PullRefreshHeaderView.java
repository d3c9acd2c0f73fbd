/*
 * Default header that fills the abstract header with an inflated layout of text, pull image and
 * progress bar. The pulling states show the image and hide the progress bar, and showing progress
 * does the reverse. A reset sets the image matrix rotation back to 0 degrees. The base class's
 * default rotation is used, since onStartPullingAnimation returns false.
 */
package com.lib.widgets.pullToRefresh.v2;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fytlib.R;

/**
 * 默认的下拉刷新头部视图
 * 
 */
public class PullRefreshHeaderView extends AbsPullRefreshHeaderView {
	/**
	 * These are assigned from the superclass constructor through onCreateInflatedView, before this
	 * class's field initializers run; giving these fields initializers would overwrite the
	 * inflated views afterwards.
	 */
	private ProgressBar progress;
	private ImageView img;
	private TextView textPull;

	public PullRefreshHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullRefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullRefreshHeaderView(Context context) {
		super(context);
	}

	@Override
	protected View onCreateInflatedView(Context context) {
		LayoutInflater lif = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the view carries no layout params, and the base class
		// falls back to full width and wrapped height.
		View view = lif.inflate(R.layout.pull_to_refresh_header_v2, null);
		textPull = (TextView) view.findViewById(R.id.pull_to_refresh_text);
		img = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) view
				.findViewById(R.id.pull_to_refresh_progress);
		return view;
	}

	@Override
	protected void onShowProgress() {
		img.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public View getPullImageView() {
		return img;
	}

	@Override
	protected void onShowPulling(byte status) {
		img.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	@Override
	public void setText(CharSequence text) {
		textPull.setText(text);
	}

	@Override
	protected boolean onStartPullingAnimation() {
		return false;
	}

	@Override
	protected void onStopPullingAnimation() {

	}

	@Override
	protected void onReseted() {
		// Sets the matrix rotation back to 0; resetStatus has already stopped the rotate animation
		// before calling this.
		Matrix mx = img.getImageMatrix();
		mx.setRotate(0, 0.5f, 0.5f);
		img.setImageMatrix(mx);
		img.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	@Override
	public View getProgressView() {
		return progress;
	}

	@Override
	public void setTextColor(int color) {
		textPull.setTextColor(color);
	}

	@Override
	public void setTextSize(float fontSize, int units) {
		// TextView takes the unit first, so the two arguments swap places here.
		textPull.setTextSize(units, fontSize);
	}

	@Override
	public TextView getTextView() {
		return textPull;
	}

}
