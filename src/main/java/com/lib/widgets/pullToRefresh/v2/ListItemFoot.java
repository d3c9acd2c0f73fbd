/*
 * List footer that shows either a button or an info text area, with the parts inflated from a
 * layout resolved through ResourceId. showInfo chooses the mode and remembers it. setVisibility
 * hides both parts while the footer is hidden and applies the remembered mode again when it
 * becomes visible.
 */
package com.lib.widgets.pullToRefresh.v2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.Data.ResourceId;

public class ListItemFoot extends LinearLayout {
	private Button refreshBtn;
	private TextView info;
	private LinearLayout infoLayout;
	/**
	 * True while button mode is selected; it is kept even while the footer is hidden, so
	 * setVisibility can restore the mode.
	 */
	private boolean isShowMoreBtn = true;
	/**
	 * Mirrors the footer's visibility as last set through setVisibility.
	 */
	private boolean isShow = true;

	public ListItemFoot(Context context) {
		super(context);
		init(context);
	}

	public ListItemFoot(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		ResourceId ids = new ResourceId();
		ids.setContext(context);
		setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup view;
		LayoutInflater lif = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because attachToRoot is true, inflate returns this layout itself, so view is the footer
		// and the finds below search its inflated children.
		view = (ViewGroup) lif.inflate(ids.getId("R.layout.list_foot_more"),
				this, true);
		LayoutParams lp;
		lp = (LayoutParams) view.getLayoutParams();
		// Only when the footer has no params yet does it get full width, wrapped height, weight 1
		// and centre gravity.
		if (lp == null) {
			LinearLayout.LayoutParams dlp = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			dlp.weight = 1;
			view.setLayoutParams(dlp);
			lp = dlp;
			lp.gravity = Gravity.CENTER;
		}
		// Net effect: an existing background is kept; otherwise the footer becomes transparent.
		Drawable content = view.getBackground();
		view.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		if (content != null)
			setBackgroundDrawable(content);

		refreshBtn = (Button) view.findViewById(ids.getId("R.id.dispMoreBtn"));
		infoLayout = (LinearLayout) view.findViewById(ids
				.getId("R.id.infoLayout"));
		info = (TextView) view.findViewById(ids.getId("R.id.infoText"));
		// Starts in button mode.
		showInfo(false);
	}

	public Button getRefreshButton() {
		return refreshBtn;
	}

	public TextView getInfoTextView() {
		return info;
	}

	/**
	 * The mode is stored first, and the views change only while isShow is true. For example,
	 * showInfo(true) on a hidden footer just records the mode until setVisibility(VISIBLE) applies
	 * it.
	 */
	public void showInfo(boolean show) {
		isShowMoreBtn = !show;
		if (isShow) {
			if (show) {
				infoLayout.setVisibility(View.VISIBLE);
				refreshBtn.setVisibility(View.GONE);
			} else {
				infoLayout.setVisibility(View.GONE);
				refreshBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setInfoText(String text) {
		info.setText(text);
	}

	public void setButtonText(String text) {
		refreshBtn.setText(text);
	}

	public void setOnButtonClickedListener(View.OnClickListener listener) {
		refreshBtn.setOnClickListener(listener);
	}

	public void setOnInfoTextClickedListener(View.OnClickListener listener) {
		info.setOnClickListener(listener);
	}

	public boolean isInfoShown() {
		return !isShowMoreBtn;
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			isShow = true;
			// Applies the stored mode again.
			showInfo(isShowMoreBtn ? false : true);
		} else {
			isShow = false;
			infoLayout.setVisibility(View.GONE);
			refreshBtn.setVisibility(View.GONE);
		}
		super.setVisibility(visibility);
	}
}
