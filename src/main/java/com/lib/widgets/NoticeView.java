/*
 * An overlay panel that inflates a layout holding a progress indicator and a text line into
 * itself. It keeps two backgrounds, one for when progress is shown and one for when it is hidden.
 * changeBackground applies whichever matches isProgressShow. The text is white while progress is
 * shown and takes the stored textColor when progress is hidden.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.Data.ResourceId;

/*
 * 页面通知控件. 
 * 1,数据加载进度 , 2 显示文本
 * 
 */

public class NoticeView extends RelativeLayout {
	private Drawable background;
	/**
	 * Applied while progress is hidden; it stays null until set, in which case hiding progress
	 * leaves no background.
	 */
	private Drawable background_noProgress;
	private CustomProgress progress;
	private TextView text;
	private boolean isProgressShow = true;
	private int textColor=0xFFA3BCD7;

	public NoticeView(Context context) {
		super(context);
		init(context);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ResourceId id = new ResourceId();
		id.setContext(context);
		// Inflated straight into this layout, so the notice_progress and notice_text children are
		// found in it.
		ViewGroup vg = (ViewGroup) vi.inflate(id.getId("R.layout.notice_layout"), this, true);
		vg.setBackgroundColor(0x00000000);
		// 设置默认背景
		this.background = new ColorDrawable(0xCF000000);
		
		progress = (CustomProgress) vg.findViewById(id.getId("R.id.notice_progress")); 
		if (progress != null) {
			// The indicator starts full.
			progress.setProgress(progress.getMaxProgress());
		}
		text = (TextView) vg.findViewById(id.getId("R.id.notice_text"));
		// Calls super so the default is applied directly, without going through the overriding
		// setters below.
		super.setBackgroundDrawable(this.background);
	}

	/**
	 * 设置显示文本的颜色
	 * 
	 * @param color 色值
	 */
	public void setTextColor(int color) {
		this.textColor = color;
		// While progress is visible the text stays white; the stored color is applied later by
		// showProgress(false).
		if (progress.getVisibility() == GONE) {//进度隐藏时才使用该颜色
			text.setTextColor(color);
		}else{
			text.setTextColor(0xFFFFFFFF);
		}
	}

	/**
	 * 设置显示文本内容.
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text.setText(text);
	}

	/**
	 * 背景颜色设置
	 */
	@Override
	public void setBackgroundColor(int color) {
		// Each of these setters replaces only the progress-shown background, then reapplies
		// whichever background is active.
		this.background = new ColorDrawable(color);
		changeBackground();
	}

	/**
	 * 背景颜色设置
	 * 
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		this.background = background;
		changeBackground();
	}

	/**
	 * 背景颜色设置
	 */
	@Override
	public void setBackgroundResource(int resid) {
		this.background = this.getResources().getDrawable(resid);
		changeBackground();
	}
	
	/**
	 * 设置进度隐藏时的背景
	 * 
	 * @param bg
	 */
	public void setBackgroundNoProgress(Drawable bg) {
		background_noProgress = bg;
		changeBackground();
	}

	@Override
	public Drawable getBackground() {
		// Returns the progress-shown drawable even while background_noProgress is on screen;
		// getCurrentBackground gives the active one.
		return background;
	}
	
	public Drawable getBackgroundProgressHide() {
		return background_noProgress;
	}

	public Drawable getCurrentBackground() {
		return isProgressShow ? background : background_noProgress;
	}

	/**
	 * 显示进度
	 */
	public void showProgress(boolean show) {
		// Sets the text color to match the state, the same rule setTextColor follows, then swaps
		// the background.
		isProgressShow = show;
		if (show) {
			progress.setVisibility(VISIBLE);
			text.setTextColor(0xFFFFFFFF);
		} else {
			text.setTextColor(textColor);
			progress.setVisibility(GONE);
		}
		changeBackground();
	}

	private void changeBackground() {
		if (isProgressShow) {
			super.setBackgroundDrawable(this.background);
		} else {
			super.setBackgroundDrawable(this.background_noProgress);
		}
	}
	
	/**
	 * 显示界面或隐藏界面
	 * 
	 * @param show true为显示,false为隐藏
	 */
	public void show(boolean show) {
		if (show) {
			this.setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.GONE);
		}
	}
	
	public CustomProgress getProgress() {
		return this.progress;
	}
}
