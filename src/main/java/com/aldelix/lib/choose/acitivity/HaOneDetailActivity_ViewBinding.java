/*
 * Binds the detail screen's widgets to the HaOneDetailActivity fields by looking each one up by
 * resource id in the given root view, casting it to the field's declared type, and assigning it
 * directly on the target. The constructor does all the work in one pass, so it must run after the
 * layout holding every listed id has been inflated. The back arrow is the only view wired to a
 * method. unbind() does nothing, so the target keeps its references after unbinding.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

import me.relex.circleindicator.CircleIndicator;

public class HaOneDetailActivity_ViewBinding implements Unbinder {

    /**
     * Every lookup is required. If an id is absent from source, Butter Knife's Utils throws and
     * puts the quoted description, for example "field 'tv_score'", in the message. Any field after
     * the failing one stays unset.
     */
    public HaOneDetailActivity_ViewBinding(final HaOneDetailActivity target,
                                          View source) {

        target.tv_new_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_new_price_unit,
                "field 'tv_new_price_unit'", TextView.class);

        target.tv_default_order = Utils.findRequiredViewAsType(source,
                R.id.tv_default_order, "field 'tv_default_order'", TextView.class);

        target.tv_total_price_order = Utils.findRequiredViewAsType(source,
                R.id.tv_total_price_order, "field 'tv_total_price_order'", TextView.class);
        target.tv_price_order = Utils.findRequiredViewAsType(source,
                R.id.tv_price_order, "field 'tv_price_order'", TextView.class);
        target.tv_mianji_order = Utils.findRequiredViewAsType(source,
                R.id.tv_mianji_order, "field 'tv_mianji_order'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source,
                R.id.tv_score, "field 'tv_score'", TextView.class);

        target.tv_new_price_value = Utils.findRequiredViewAsType(source,
                R.id.tv_new_price_value, "field 'tv_new_price_value'", TextView.class);

        target.cir_contact = Utils.findRequiredViewAsType(source,
                R.id.cir_contact, "field 'cir_contact'", CircleIndicator.class);
        // Bound as a plain View, so no type check happens and the field accepts whatever widget
        // the layout places under that id.
        target.inclue_community_offer = Utils.findRequiredView(source,
                R.id.inclue_community_offer, "field 'inclue_community_offer'");
        target.vp_contact = Utils.findRequiredViewAsType(source, R.id.vp_contact,
                "field 'vp_contact'", ViewPager.class);
        target.tv_sale_price_value = Utils.findRequiredViewAsType(source,
                R.id.tv_sale_price_value, "field 'tv_sale_price_value'", TextView.class);
        target.tv_sale_price_wan = Utils.findRequiredViewAsType(source,
                R.id.tv_sale_price_wan, "field 'tv_sale_price_wan'", TextView.class);

        target.tv_lease_price_wan = Utils.findRequiredViewAsType(source,
                R.id.tv_lease_price_wan, "field 'tv_lease_price_wan'", TextView.class);

        target.tv_lease_price_value = Utils.findRequiredViewAsType(source,
                R.id.tv_lease_price_value, "field 'tv_lease_price_value'", TextView.class);

        target.tv_lease_price_unit = Utils.findRequiredViewAsType(source,
                R.id.tv_lease_price_unit, "field 'tv_lease_price_unit'", TextView.class);
        target.tv_sale_price_unit = Utils.findRequiredViewAsType(source,
                R.id.tv_sale_price_unit, "field 'tv_sale_price_unit'", TextView.class);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        // mEmptyView is likewise untyped, unlike mRecycleView below, which must be a RecyclerView
        // or the cast throws.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_content, "field 'mEmptyView'");
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl,
                "field 'mRecycleView'", RecyclerView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        // The debouncing listener ignores a repeated click that arrives before the main thread
        // re-enables clicking, so a fast double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

    }

    /**
     * The body is empty: unbinding neither clears the assigned fields nor removes the click
     * listener set above.
     */
    public void unbind() {

    }
}
