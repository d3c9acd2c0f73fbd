package com.aldelix.lib.choose.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldelix.lib.choose.R$id;
import com.aldelix.lib.choose.R$layout;

public final class LoadMoreFooter extends b{
    @Override
    public void a(BaseViewHolder helper, int position, LoadMoreStatus loadMoreStatus) {
        // At the end of the list all four footer states are hidden, so no footer content is shown;
        // other statuses leave visibility to the base class.
        if (loadMoreStatus == LoadMoreStatus.End) {
            e(helper).setVisibility(View.GONE);
            b(helper).setVisibility(View.GONE);
            d(helper).setVisibility(View.GONE);
            c(helper).setVisibility(View.GONE);
        }
    }

    @Override
    public View b(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R$id.load_more_load_complete_view);
    }

    @Override
    public View c(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R$id.load_more_load_end_view);
    }

    @Override
    public View d(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R$id.load_more_load_fail_view);
    }

    @Override
    public View e(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R$id.load_more_loading_view);
    }

    @Override
    public View f(ViewGroup parent) {
        // Passes the parent with attach false so the layout params come from the list without
        // adding the view twice.
        return LayoutInflater.from(parent.getContext()).inflate(R$layout.view_load_more, parent, false);
    }
}
