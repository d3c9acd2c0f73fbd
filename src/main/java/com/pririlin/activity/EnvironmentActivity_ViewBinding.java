/*
 * Binds top_title by id and routes clicks on img_back to backClick through ButterKnife's
 * debouncing listener, which drops rapid repeat clicks; unbind clears both the field and the
 * target reference, so the binding cannot be used again afterwards.
 */
package com.pririlin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririlin.R;

public class EnvironmentActivity_ViewBinding implements Unbinder {
    private EnvironmentActivity target;

    public EnvironmentActivity_ViewBinding(final EnvironmentActivity target, View source) {
        this.target = target;
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        Utils.findRequiredView(source, R.id.img_back, "method 'backClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        target.top_title = null;
        target = null;
    }
}
