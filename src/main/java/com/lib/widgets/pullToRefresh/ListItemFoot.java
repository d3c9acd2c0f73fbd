/*
 * A list footer that shows either a "more" button or an info text area, never both, inflating its
 * layout by resource name. showInfo records which child is wanted and applies it only while the
 * footer is visible. The overridden setVisibility hides both children on hide and replays the
 * recorded choice on show. A new footer starts with the button showing.
 */
package com.lib.widgets.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.Data.ResourceId;

public class ListItemFoot extends LinearLayout {

	private LinearLayout infoLayout;
	private Button refreshBtn;
	private TextView info;

	private boolean isShowMoreBtn = true;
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
		LayoutInflater lif = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = lif.inflate(ids.getId("R.layout.list_foot_more"), this,
				true);

		ViewGroup.LayoutParams lp = view
				.getLayoutParams();
		// Inflating with attachToRoot true returns this footer itself, so these are the footer's
		// own params; AbsListView params let it sit in a list as a full-width row.
		if (lp == null) {
			lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
		}

		refreshBtn = (Button) this.findViewById(ids.getId("R.id.dispMoreBtn"));
		infoLayout = (LinearLayout) this
				.findViewById(ids.getId("R.id.infoLayout"));
		info = (TextView) this.findViewById(ids.getId("R.id.infoText"));
		showInfo(false);
	}

	public void showInfo(boolean show) {
		// The choice is stored even while the footer is hidden, so a later setVisibility(VISIBLE)
		// can restore it.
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

	public void setOnButtonClickedListener(OnClickListener listener) {
		refreshBtn.setOnClickListener(listener);
	}

	public void setOnInfoTextClickedListener(OnClickListener listener) {
		info.setOnClickListener(listener);
	}

	/**
	 * True when the info area, rather than the button, is the selected child, whether or not the
	 * footer is currently visible.
	 */
	public boolean isInfoShown() {
		return !isShowMoreBtn;
	}

	/**
	 * Any state other than VISIBLE hides both children as well as the footer, but keeps
	 * isShowMoreBtn, so showing again brings back the same child.
	 */
	@Override
	public void setVisibility(int v) {
		if (v == View.VISIBLE) {
			isShow = true;
			showInfo(!isShowMoreBtn);
		} else {
			isShow = false;
			infoLayout.setVisibility(View.GONE);
			refreshBtn.setVisibility(View.GONE);
		}

		super.setVisibility(v);
	}

}
