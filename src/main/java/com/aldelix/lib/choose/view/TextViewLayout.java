/*
 * One tappable option row for a condition list: it inflates a layout that shows the RectInfo title
 * and reports its index and RectType to the RectLayoutListener. A tap reports isCheck true and
 * showSelected reports false; both then paint the row red with white text. Calling initView again
 * rebuilds the row in its default colors, which is how a listener clears older selections.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;

public class TextViewLayout extends RelativeLayout implements View.OnClickListener{
	private TextView tv;
	private RelativeLayout rl_bk;
	private View bkView;
	private Constants.RectType rectType;
	private RectInfo rectInfo;
	private int index;
	private RectLayoutListener ll;
	public interface RectLayoutListener{
		void onRectSelected(int index,Constants.RectType rectType,boolean isCheck);
	}

	public void showSelected(){
		// The listener is called first because it may rebuild rows through initView, replacing
		// bkView and tv, so coloring afterwards lands on the new views. A listener must be set
		// before this runs.
		ll.onRectSelected(index,rectType,false);
		bkView.setBackgroundColor(getResources().getColor(R.color.red_bg));
		tv.setTextColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * 初始化界面
	 * @param con
	 */
	public void initView(Context con){
		// Each call replaces the child with a freshly inflated one, so callers reset the look by
		// calling initView again.
		bkView = (RelativeLayout) LayoutInflater.from(con).inflate(R.layout.rect_tiaojian_textview, null);
		rl_bk = (RelativeLayout) bkView.findViewById(R.id.rl_item);
		rl_bk.setOnClickListener(this);
		//边距
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(Util.dpToPxContext(con, 10.0F), Util.dpToPxContext(con, 10.0F), Util.dpToPxContext(con, 10.0F), 0);
		rl_bk.setLayoutParams(lp);
		tv = (TextView) bkView.findViewById(R.id.tv_item);
		tv.setText(rectInfo.getTitle());
		tv.setTextColor(getResources().getColor(R.color.default_text));
		removeAllViews();
		addView(bkView);
	}
	
	public TextViewLayout(Context con,RectInfo rectInfo,double minCount,double maxCount,int index,Constants.RectType rectType) {
		super(con);
		this.rectType = rectType;
		this.rectInfo = rectInfo;
		this.index = index;
		initView(con);
	}

	@Override
	public void onClick(View arg0) {
		// Same order as showSelected, with isCheck true to mark a real tap.
		ll.onRectSelected(index,rectType,true);
		bkView.setBackgroundColor(getResources().getColor(R.color.red_bg));
		tv.setTextColor(getResources().getColor(R.color.white));
	}

	public void setRectLayoutListenner(RectLayoutListener rl) {
		this.ll = rl;
	}

}
