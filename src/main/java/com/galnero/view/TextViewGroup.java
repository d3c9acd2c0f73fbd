/*
 * Fills a LinearLayout with one TextView tab per surrounding-item group, each labelled with the
 * group's name and item count. Clicking a tab switches which of two list views is visible and what
 * the shared adapter shows. Child 0 maps to `haInfos`, and child i > 0 maps to
 * `aroundItems.get(i-1)`. This mapping, together with `clearDatas` keeping child 0, assumes one
 * child is already present before `setDatas` appends its tabs. `setDatas` must run before any
 * click, because `onClick` uses the stored lists, views and adapter.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnero.R;
import com.galnero.adapter.NearHaAdapter;
import com.ixlezo.entity.AroundItem;
import com.ixlezo.entity.HaInfo;

import java.util.ArrayList;

public class TextViewGroup extends LinearLayout implements View.OnClickListener {

	public TextViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	NearHaAdapter nearHaAdapter;
	ArrayList<HaInfo> haInfos;
	ArrayList<AroundItem> aroundItems;
	FixedHeightListView lv_near_ha, lv_near_ha_around;
	/**
	 * Keeps references to the caller's lists rather than copies, then appends one label per group.
	 * For example, a group named "School" with 3 items becomes "School(3)", and one whose
	 * `getItems()` is null becomes "School(0)". Existing children are not removed, so a second
	 * call appends another set.
	 */
	public void setDatas(Context context,NearHaAdapter nearHaAdapter,ArrayList<AroundItem>aroundItems,ArrayList<HaInfo> haInfos,FixedHeightListView lv_near_ha,FixedHeightListView lv_near_ha_around){
		this.nearHaAdapter = nearHaAdapter;
		this.haInfos = haInfos;
		this.lv_near_ha = lv_near_ha;
		this.lv_near_ha_around = lv_near_ha_around;
		this.aroundItems = aroundItems;
		int size = aroundItems.size();
		for (int i = 0; i < size; i++) {
			// With a null parent, `inflate` returns the unattached TextView itself, and `addView`
			// below attaches it.
			TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view, null);
			int size1 = 0;
			if(aroundItems.get(i).getItems()!=null){
				size1 = aroundItems.get(i).getItems().size();
			}
			textView.setText(aroundItems.get(i).getName()+"("+size1+")");
			addView(textView);
		}
		// Sets the listener on every child, including any child that existed before this call,
		// which is how child 0 becomes clickable.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}
	/**
	 * Empties the lists shared with the caller and keeps only the first tab, reset to the default
	 * colour. It needs at least one child, because `getChildAt(0)` returns null on an empty group.
	 */
	void clearDatas(){
		if(aroundItems!=null) {
			aroundItems.clear();
		}
		if(haInfos!=null) {
			haInfos.clear();
		}
		TextView tv_first = (TextView) getChildAt(0);
		removeAllViews();
		tv_first.setTextColor(getResources().getColor(R.color.default_text));
		addView(tv_first);
	}
	@Override
	public void onClick(View v) {
		// Every child is cast to TextView. The clicked tab gets the default colour and all others
		// get dark gray, so exactly one tab appears selected.
		for(int i =0;i<getChildCount();i++){
			TextView tv = (TextView) getChildAt(i);
			if(v == tv){
				((TextView)v).setTextColor(getResources().getColor(R.color.default_text));
				if(i==0){
					lv_near_ha.setVisibility(VISIBLE);
					lv_near_ha_around.setVisibility(GONE);
					nearHaAdapter.setList(haInfos);
				}else{
					lv_near_ha.setVisibility(GONE);
					lv_near_ha_around.setVisibility(VISIBLE);
					// Offset by one because child 0 stands for `haInfos`; clicking the third child
					// (i = 2) shows the items of `aroundItems.get(1)`.
					nearHaAdapter.setList(aroundItems.get(i-1).getItems());
				}
			}else {
				tv.setTextColor(getResources().getColor(R.color.darkgray));
			}
		}
	}
}
