/*
 * Supplies the footer of a paging list for the adapter's load-more module. getRootView inflates
 * R.layout.view_load_more, and the four getters map each load state to a view id inside it.
 * convert lets the base class switch the state views first, then for the End status hides all
 * four, so the footer shows nothing once the list has no more pages.
 */
package com.aldelix.lib.choose.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldelix.lib.choose.R;

public final class LoadMoreFooter extends BaseLoadMoreView{
    @Override
    public void convert(BaseViewHolder helper, int position, LoadMoreStatus loadMoreStatus) {
        super.convert(helper, position, loadMoreStatus);
        // This runs after super.convert, so these GONE settings win over whatever the base class
        // chose for End, including the end view itself.
        if (loadMoreStatus == LoadMoreStatus.End) {
            getLoadingView(helper).setVisibility(View.GONE);
            getLoadComplete(helper).setVisibility(View.GONE);
            getLoadFailView(helper).setVisibility(View.GONE);
            getLoadEndView(helper).setVisibility(View.GONE);
        }
    }

    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_loading_view);
    }

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }
}
