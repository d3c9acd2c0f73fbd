/*
 * Connects AgentSpaceSubFragment's annotated fields to views in the inflated layout and routes
 * clicks on the more text to moreClick. Each lookup is required, so a layout missing one of these
 * ids, or holding a view of another type, fails at bind time with a message naming the field. The
 * click listener is ButterKnife's debouncing one, which ignores rapid repeated clicks.
 */
package com.aldelix.lib.choose.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class AgentSpaceSubFragment_ViewBinding implements Unbinder {

	public AgentSpaceSubFragment_ViewBinding(final AgentSpaceSubFragment target, View source) {
		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_agent_fragment, "field 'recyclerView'", RecyclerView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		// tv_more is looked up once as a plain View so that the same instance gets both the field
		// cast and the click listener.
		view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'moreClick'");
		target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.moreClick();
			}
		});
		target.line_more = Utils.findRequiredView(source, R.id.line_more, "field 'line_more'");
		target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
		target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
		target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// The bound target and views are not kept, so there is nothing to release.
	}
}
