/*
 * Progress view that adds an optional message row: showMessage sets the text and makes the view
 * visible, while hide clears the text and sets the view to GONE. The message TextView is looked up
 * after inflation, so until then both calls only change visibility and request a layout.
 */
package cn.ixrelia.creprice.trend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixrelia.creprice.trend.util.SearchTextUtil;
import cn.ixrelia.fytpersonal.R;

public class ProgressView extends com.lib.view.ProgressView {

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context) {
        super(context);
    }

    private TextView messageView;

    public void showMessage(String msg) {
        if (messageView != null) {
            ViewGroup.LayoutParams lp = messageView.getLayoutParams();
            // An empty message collapses the text row to zero height instead of leaving a blank
            // gap; any other text wraps its content.
            if (SearchTextUtil.isEmpty(msg)) {
                lp.height = 0;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            messageView.setLayoutParams(lp);
            messageView.setText(msg);
        }
        requestLayout();
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (messageView != null) {
            ViewGroup.LayoutParams lp = messageView.getLayoutParams();
            lp.height = 0;
            messageView.setLayoutParams(lp);
            messageView.setText(null);
        }
        requestLayout();
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Searched among this view's inflated children; if the layout has no view with that id,
        // the field stays null and the message steps are skipped.
        messageView = findViewById(R.id.progress_message_txt);
    }
}
