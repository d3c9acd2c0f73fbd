/*
 * Connects HaLayoutActivity to its layout: the constructor looks up three required views into the
 * activity's fields, then attaches click listeners to the back, left and right views. Each
 * listener is a DebouncingOnClickListener, which drops clicks arriving in quick succession, and
 * its doClick forwards to backClick, leftLayout or rightLayout.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HaLayoutActivity_ViewBinding implements Unbinder {
    public HaLayoutActivity_ViewBinding(HaLayoutActivity target, View source) {
        // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
        // names the field in that error.
        target.ll_huxing = Utils.findRequiredViewAsType(source, R.id.ll_huxing, "field 'll_huxing'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        Utils.findRequiredView(source, R.id.img_back, "method 'backClick'").setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View arg0) {
                target.backClick();
            }
        });
        Utils.findRequiredView(source, R.id.iv_left, "method 'leftLayout'").setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View arg0) {
                target.leftLayout();
            }
        });
        Utils.findRequiredView(source, R.id.iv_right, "method 'rightLayout'").setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View arg0) {
                target.rightLayout();
            }
        });
    }

    public void unbind() {
    }
}
