/*
 * Builds a bar of three mutually exclusive condition buttons with a drop-down FrameLayout under
 * them, and leaves the three drop-down views to subclasses. Checking a button in the group calls
 * openMenu for that side. openMenu shows the frame, records the side in buttonType, raises that
 * side's view and hides the other two. Cancelling the check hides every view. closeMenu unchecks a
 * button and hides the whole frame. The handler lets a posted message relabel a button and then
 * close its menu.
 */
package com.aldelix.fytperson.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

public abstract class ConditionZone extends LinearLayout {
	public enum ButtonType {
		Left, Middle, Right
	};

	protected final static int BTNSTATE_NO = 1; // 按钮处于正常状态
	protected final static int BTNSTATE_CLICKED = 2; // 按钮已经被点击了，要显示子菜单了。。
	protected ConditionCheckButton btnLeft, btnMiddle, btnRight;
	public FrameLayout frameLayout;
	private View view; // 本个view的本身
	private ConditionCheckButtonGroup radioGroup = new ConditionCheckButtonGroup();
	public View viewLeft, viewMiddle, viewRight; // condition zone中按钮点击后，下面显示的view。

	protected int btnState = BTNSTATE_NO;
	public ButtonType buttonType; // 当前点中的按钮是哪个：左、中、右
	protected Drawable drawableup, drawabledown, drawablebottom;
	protected ProgressDialog waitDialog; // 等待下载的对话框

	public ConditionZone(Context context) {
		super(context);
		// The layout is inflated with no parent, so it has no layout params of its own; it gets
		// MATCH_PARENT width and WRAP_CONTENT height when it is added to this view in init.
		view = LayoutInflater.from(context)
				.inflate(R.layout.conditionzone, null);
		init();

	}

	public ConditionZone(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(context)
				.inflate(R.layout.conditionzone, null);
		init();

	}

	/**
	 * 控件初始化
	 */
	private void init() {
		// 设置小箭头和分隔线
		drawableup = getResources().getDrawable(R.drawable.arrow_up_condi);
		// Each drawable is given bounds at its minimum size, because a Drawable has no size to
		// draw at until its bounds are set.
		drawableup.setBounds(0, 0, drawableup.getMinimumWidth(),
				drawableup.getMinimumHeight());
		drawabledown = getResources().getDrawable(R.drawable.arrow_down_con);
		drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(),
				drawabledown.getMinimumHeight());
		drawablebottom = getResources().getDrawable(R.drawable.divider_con_hor);
		drawablebottom.setBounds(0, 0, drawablebottom.getMinimumWidth(),
				drawablebottom.getMinimumHeight());
		btnLeft = (ConditionCheckButton) view.findViewById(R.id.btnLeft);
		btnMiddle = (ConditionCheckButton) view.findViewById(R.id.btnMiddle);
		btnRight = (ConditionCheckButton) view.findViewById(R.id.btnRight);
		// 用于条件互斥的类
		radioGroup.addButton(btnLeft);
		radioGroup.addButton(btnMiddle);
		radioGroup.addButton(btnRight);
		radioGroup
				.setOnCheckChangedListener(new ConditionCheckButtonGroup.OnCheckedListener() {

					@Override
					public void onChecked(ConditionCheckButton btn,
							int position) {
						switch (position) { // 0代表左按钮，1代表中间按钮，2代表右边按钮
						case 0:
							openMenu(ButtonType.Left);
							break;
						case 1:
							openMenu(ButtonType.Middle);
							break;
						case 2:
							openMenu(ButtonType.Right);
							break;
						}
					}
					@Override
					public void onCancelCheck() {
						// The listener is registered before initView creates the drop-down views,
						// so each view may still be null when this runs.
						if (viewLeft!=null) {
							viewLeft.setVisibility(View.GONE);
						}
						if (viewMiddle!=null) {
							viewMiddle.setVisibility(View.GONE);
						}
						if (viewRight!=null) {
							viewRight.setVisibility(View.GONE);
						}
					}
				});
		this.addView(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// frameLayout must be looked up before initView, because initView adds the three views
		// into it.
		frameLayout = (FrameLayout) view.findViewById(R.id.popFramelayout);
		// The onCreate*View factories run here, inside the superclass constructor, so a subclass's
		// own field initializers have not yet run when they are called.
		initView();
	}
	private void initView() {//添加三个条件view 
		// At construction all three fields are still null, so each factory runs exactly once and
		// its view is stacked in the same frame.
		if (viewLeft==null) {
			viewLeft=onCreateLeftView();
			frameLayout.addView(viewLeft);
		}
		if (viewMiddle==null) {
			viewMiddle=onCreateMiddleView();
			frameLayout.addView(viewMiddle);
		}
		if (viewRight==null) {
			viewRight=onCreateRightView();
			frameLayout.addView(viewRight);
		}
	}
	/**
	 * 初始化板块查询模式下的菜单，必须重写，不然会空指针
	 */
	protected abstract View onCreateLeftView();

	/**
	 * 初始化配套查询模式下的菜单，必须重写，不然会空指针
	 */
	protected abstract View onCreateMiddleView();

	/**
	 * 初始化其他查询模式下的菜单，必须重写，不然会空指针
	 */
	protected abstract View onCreateRightView();
	/**
	 * Hook called only when the left menu opens, before its view is brought to the front.
	 */
	protected abstract void showLeftView();
	/**
	 * 用于点击按钮后显示下拉菜单
	 * @param type
	 */
	protected void openMenu(ButtonType type) {
		// All three views must be non-null here; if a factory returned null, the setVisibility
		// calls below would throw.
		frameLayout.setVisibility(View.VISIBLE);
		buttonType = type;
		switch (type) {
		case Left:
			showLeftView();
			btnLeft.setChecked(true);
			viewLeft.bringToFront();
			viewLeft.setVisibility(View.VISIBLE);
			viewMiddle.setVisibility(View.GONE);
			viewRight.setVisibility(View.GONE);
			break;
		case Middle:
			btnMiddle.setChecked(true);
			viewMiddle.bringToFront();
			viewMiddle.setVisibility(View.VISIBLE);
			viewLeft.setVisibility(View.GONE);
			viewRight.setVisibility(View.GONE);
			break;
		case Right:
			btnRight.setChecked(true);
			viewRight.bringToFront();
			viewRight.setVisibility(View.VISIBLE);
			viewMiddle.setVisibility(View.GONE);
			viewLeft.setVisibility(View.GONE);
			break;
		}
	}
	public void closeMenu(ButtonType type) {
		switch (type) {
		case Left:
			btnLeft.setChecked(false);
			break;
		case Middle:
			btnMiddle.setChecked(false);
			break;
		case Right:
			btnRight.setChecked(false);
			break;
		}
		// The frame is hidden whatever the type, so every drop-down view disappears together with
		// it.
		frameLayout.setVisibility(View.GONE); //关闭下拉区域的显示
	}

	/**
	 * Expects msg.obj to be a ButtonType, and may carry a "text" string in the data bundle. A null
	 * obj throws when switched on. A null text leaves the label unchanged.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = new Bundle();
			bundle = msg.getData();
			String text = bundle.getString("text");
			ButtonType button = (ButtonType) msg.obj;
			switch (button) {
			case Left:
				if (text != null) {
					btnLeft.setText(text);
				}
				closeMenu(button);
				break;
			case Middle:
				if (text != null) {
					btnMiddle.setText(text);
				}
				closeMenu(button);
				break;
			// The right button's label is never changed from a message; the menu is only closed.
			case Right:
				closeMenu(button);
				break;
			}

		}

	};

	protected void showWaitDialog() {

		// Each call builds and shows a new dialog and replaces the field; nothing here dismisses
		// the earlier one.
		waitDialog = new ProgressDialog(this.getContext());
		waitDialog.setTitle("正在下载行政区列表");
		waitDialog.show();
	}

	/**
	 * 设置各个button的标题
	 * 
	 * @param text1
	 * @param text2
	 */
	public void setBtnText(String text1, String text2) {
		// A null argument keeps that button's current label, while the right button is always
		// reset to its fixed label.
		if (text1 != null) {
			btnLeft.setText(text1);
		}
		if (text2 != null) {
			btnMiddle.setText(text2);
		}
		btnRight.setText("更多");
	}
	
}
