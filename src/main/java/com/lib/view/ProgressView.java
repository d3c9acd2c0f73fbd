/*
 * A LinearLayout that shows itself with an optional message line and hides itself again. show puts
 * the message into the text view and makes the layout visible; hide collapses and clears the text
 * and sets GONE. The text view is found in onFinishInflate, so when it is absent both methods just
 * toggle visibility.
 */
package com.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.R;
import com.lib.helper.NumberUtils;

public class ProgressView extends LinearLayout {

	private TextView messageView;

	public ProgressView(Context context) {
		super(context);
	}

	public void show(String message) {
		if (messageView != null) {
			ViewGroup.LayoutParams lp = messageView.getLayoutParams();
			// When NumberUtils.isBlank accepts the message, the text view is collapsed to zero
			// height instead of leaving an empty line.
			if (NumberUtils.isBlank(message)) {
				lp.height = 0;
			} else {
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			messageView.setLayoutParams(lp);
			messageView.setText(message);
		}
		// The height changes in the layout params take effect only after a new layout pass.
		requestLayout();
		setVisibility(VISIBLE);
	}

    public void hide() {
		if(messageView != null) {
			ViewGroup.LayoutParams lp = messageView.getLayoutParams();
			lp.height = 0;
			messageView.setLayoutParams(lp);
			messageView.setText(null);
		}
		requestLayout();
        setVisibility(GONE);
    }

	public void startProgress(String message) {
		show(message);
	}

	public void stopProgress() {
		hide();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only once inflation finishes, so the lookup must happen here rather than
		// in a constructor.
		messageView = (TextView) findViewById(R.id.progress_view_id_text);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
