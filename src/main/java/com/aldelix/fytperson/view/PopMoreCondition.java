/*
 * Builds a pop-up panel of extra house-search filters (room count, property type, listing source)
 * plus a sort selector, inflated from a layout with the application context. Radio buttons write
 * their choice into roomCount, propType and offerType as the user picks, while the four sort
 * buttons keep the active order in eOrderType, and tapping the active button again flips it
 * between ascending and descending. setState pushes a saved HouseCondition back into the widgets.
 * The confirm button hands all four values to the registered listener, and both it and the
 * backdrop ask the handler to close the panel, so sethandler and setMoreConditionListenner need to
 * be called before the panel is shown.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EOrderType;
import com.belvetra.general.Data.DataType.EPropType;
import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.util.HashMap;

/**
 * 更多筛选条件弹出面板
 */
public class PopMoreCondition implements View.OnClickListener {

	/**
	 * Backdrop view (tranView3); a tap on it closes the panel without reporting any values.
	 */
	private View v3;
	private RadioButton roomone;
	private RadioButton roomnolimite;
	private RadioButton roomtwo;
	private RadioButton roomthree;
	private RadioButton roomfour;
	private RadioButton typeLiving;
	private RadioButton typeCommer;
	private RadioButton typeWriting;
	private RadioButton srcNolimite;
	private RadioButton srcAgerncy;
	private RadioButton srcPersonal;
	private Button btnOrderDefault;
	private Button btnOrderSum;
	private Button btnOrderPrice;
	private Button btnOrderArea;
	private Button conditionOK;
	private Handler handler;
	private Drawable drawabledown;
	private Drawable drawableup;
	/**
	 * Maps each sort order to its button. Ascending and descending of one kind share a button, and
	 * the null key maps to the default button, so the current eOrderType can be looked up directly
	 * even in the unsorted state.
	 */
	private HashMap<EOrderType, Button> orderType_Button;
	/**
	 * Gap between a sort button's text and its arrow icon, set in init to -20 dip converted to
	 * pixels, which pulls the arrow toward the text.
	 */
	private int rightPadding = 0;
	private TextView tvOrderType;

	/**
	 * Active sort order; null means default sorting.
	 */
	private EOrderType eOrderType;
	/**
	 * Listing source: -1 no limit, 1 agency, 0 personal, as written by the radio listener and read
	 * by setState.
	 */
	private int offerType;
	private DataType.EPropType propType;
	/**
	 * Room filter: 0 means no limit, otherwise 1 to 4.
	 */
	private int roomCount;
	private LinearLayout clickLayout;
	public View popMoreCondition;
	private onMoreConditionChangedListenner moreConditionListenner;

	/**
	 * Every other method relies on views that init looks up, so init runs here right after
	 * inflation.
	 */
	public PopMoreCondition() {
		Context context = FytpersonApplication.getInstance()
				.getApplicationContext();
		popMoreCondition = LayoutInflater.from(context).inflate(
				R.layout.popmorecondition, null);
		init();

	}

	public void setMoreConditionListenner(
			onMoreConditionChangedListenner moreConditionChangedListenner) {
		this.moreConditionListenner = moreConditionChangedListenner;
	}

	private void init() {
		rightPadding = GraphicsToolkit.dipToPix(popMoreCondition.getContext(),
				-20);
		clickLayout = (LinearLayout) popMoreCondition
				.findViewById(R.id.clickLayout);
		clickLayout.setClickable(true);
		popMoreCondition.setFocusable(false);
		popMoreCondition.setFocusableInTouchMode(true);
		orderType_Button = new HashMap<DataType.EOrderType, Button>();
		// 小于号
		drawabledown = FytpersonApplication.getInstance().getResources()
				.getDrawable(R.drawable.imgprice_down);
		// Bounds are set to the minimum size because setCompoundDrawables draws with the
		// drawable's existing bounds, unlike the intrinsic-bounds variant.
		drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(),
				drawabledown.getMinimumHeight());
		// 大于号
		drawableup = FytpersonApplication.getInstance().getResources()
				.getDrawable(R.drawable.img_priceup);
		drawableup.setBounds(0, 0, drawableup.getMinimumWidth(),
				drawableup.getMinimumHeight());

		roomone = (RadioButton) popMoreCondition
				.findViewById(R.id.radioroomone);
		roomnolimite = (RadioButton) popMoreCondition
				.findViewById(R.id.radioroomnolimite);
		roomtwo = (RadioButton) popMoreCondition
				.findViewById(R.id.radioroomtwo);
		roomthree = (RadioButton) popMoreCondition
				.findViewById(R.id.radioroomthree);
		roomfour = (RadioButton) popMoreCondition
				.findViewById(R.id.radioroomfour);
		typeLiving = (RadioButton) popMoreCondition
				.findViewById(R.id.radiotypehouse);
		typeCommer = (RadioButton) popMoreCondition
				.findViewById(R.id.radiotypecomomer);
		typeWriting = (RadioButton) popMoreCondition
				.findViewById(R.id.radiotypewriting);
		srcNolimite = (RadioButton) popMoreCondition
				.findViewById(R.id.radiosrcnolimite);
		srcAgerncy = (RadioButton) popMoreCondition
				.findViewById(R.id.radiosrcagerncy);
		srcPersonal = (RadioButton) popMoreCondition
				.findViewById(R.id.radiosrcpersonnal);
		btnOrderDefault = (Button) popMoreCondition
				.findViewById(R.id.btnorderDefault);
		btnOrderSum = (Button) popMoreCondition
				.findViewById(R.id.btnOrderSumprice);
		btnOrderPrice = (Button) popMoreCondition
				.findViewById(R.id.btnOrderPrice);
		btnOrderArea = (Button) popMoreCondition.findViewById(R.id.btnOrderArea);
		tvOrderType = (TextView) popMoreCondition.findViewById(R.id.tvordertype);
		conditionOK = (Button) popMoreCondition.findViewById(R.id.btnMoreOK);
		// 默认
		orderType_Button.put(null, btnOrderDefault);
		// 总价排序
		orderType_Button.put(DataType.EOrderType.TotalPriceAsc, btnOrderSum);
		orderType_Button.put(DataType.EOrderType.TotalPriceDesc, btnOrderSum);
		// 单价排序
		orderType_Button.put(DataType.EOrderType.PriceAsc, btnOrderPrice);
		orderType_Button.put(DataType.EOrderType.PriceDesc, btnOrderPrice);
		// 面积排序
		orderType_Button.put(DataType.EOrderType.SizeAsc, btnOrderArea);
		orderType_Button.put(DataType.EOrderType.SizeDesc, btnOrderArea);
		v3 = popMoreCondition.findViewById(R.id.tranView3);
		// Listeners are attached only after every view field has been looked up above.
		setonListenner();

	}

	private void setonListenner() {
		// One listener instance serves all eleven radio buttons and tells them apart by view id.
		RadiobtnListenner radiobtnListenner2 = new RadiobtnListenner();
		roomnolimite.setOnCheckedChangeListener(radiobtnListenner2);
		roomone.setOnCheckedChangeListener(radiobtnListenner2);
		roomtwo.setOnCheckedChangeListener(radiobtnListenner2);
		roomthree.setOnCheckedChangeListener(radiobtnListenner2);
		roomfour.setOnCheckedChangeListener(radiobtnListenner2);
		typeLiving.setOnCheckedChangeListener(radiobtnListenner2);
		typeCommer.setOnCheckedChangeListener(radiobtnListenner2);
		typeWriting.setOnCheckedChangeListener(radiobtnListenner2);
		srcNolimite.setOnCheckedChangeListener(radiobtnListenner2);
		srcAgerncy.setOnCheckedChangeListener(radiobtnListenner2);
		srcPersonal.setOnCheckedChangeListener(radiobtnListenner2);
		btnOrderDefault.setOnClickListener(this);
		btnOrderSum.setOnClickListener(this);
		btnOrderPrice.setOnClickListener(this);
		btnOrderArea.setOnClickListener(this);
		conditionOK.setOnClickListener(this);
		v3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tranView3:
			closeMoreCondition();
			break;
		case R.id.btnorderDefault:
			// When eOrderType is already null the default button is the active one, so there is
			// nothing to unstyle.
			if (eOrderType != null) {
				closeLastBtn(eOrderType);// 关闭上一个按钮
				eOrderType = null;
			}
			openBtn(btnOrderDefault);// 打开新按钮
			break;
		case R.id.btnOrderSumprice:
			// A true result means this button was already active; changBtnState has then flipped
			// eOrderType and the arrow, so only the label follows the new value. Example:
			// TotalPriceAsc active, tap → TotalPriceDesc, label high-to-low. Otherwise the
			// previous button is unstyled and this kind starts ascending.
			if (changBtnState(eOrderType, EOrderType.TotalPriceAsc,
					EOrderType.TotalPriceDesc)) {
				if(eOrderType == EOrderType.TotalPriceAsc){
					tvOrderType.setText("总价从低到高");
				} else {
					tvOrderType.setText("总价从高到低");
				}
			} else {
				closeLastBtn(eOrderType);// 关闭上一个按钮
				eOrderType = EOrderType.TotalPriceAsc;
				tvOrderType.setText("总价从低到高");
				openBtn(btnOrderSum);// 打开新按钮
			}

			break;
		case R.id.btnOrderPrice:
			if (changBtnState(eOrderType, EOrderType.PriceAsc,
					EOrderType.PriceDesc)) {
				if(eOrderType == EOrderType.PriceAsc){
					tvOrderType.setText("单价从低到高");
				} else {
					tvOrderType.setText("单价从高到低");
				}
			} else {
				closeLastBtn(eOrderType);// 关闭上一个按钮
				eOrderType = EOrderType.PriceAsc;
				tvOrderType.setText("单价从低到高");
				openBtn(btnOrderPrice);// 打开新按钮
			}
			break;
		case R.id.btnOrderArea:
			if (changBtnState(eOrderType, EOrderType.SizeAsc,
					EOrderType.SizeDesc)) {
				if(eOrderType == EOrderType.SizeAsc){
					tvOrderType.setText("面积从小到大");
				} else {
					tvOrderType.setText("面积从大到小");
				}
			} else {
				closeLastBtn(eOrderType);// 关闭上一个按钮
				eOrderType = EOrderType.SizeAsc;
				tvOrderType.setText("面积从小到大");
				openBtn(btnOrderArea);// 打开新按钮
			}
			break;
		case R.id.btnMoreOK:
			// Values the user never touched keep their field defaults, for example propType stays
			// null and offerType 0 unless a radio button or setState set them.
			moreConditionListenner.onMoreConditionChanged(roomCount, propType,
					offerType, eOrderType);
			closeMoreCondition();
			break;

		default:
			break;
		}

	}
	/**
	 * 关闭上一个排序按钮
	 * @param lastOrderType
	 */
	public void closeLastBtn(EOrderType lastOrderType) {
		// For a null order this returns the default button, so the default can be unstyled like
		// the others.
		Button rebtn = orderType_Button.get(lastOrderType);// 得到上一个
		orderType_Button.get(DataType.EOrderType.TotalPriceAsc).getText();
		// Restores the unselected look: black text, no arrow, transparent background.
		rebtn.setTextColor(Color.BLACK);
		rebtn.setCompoundDrawables(null, null, null, null);
		rebtn.setBackgroundColor(Color.TRANSPARENT);

	}
	/**
	 * 打开选中的排序按钮
	 * @param btn
	 */
	public void openBtn(Button btn) {
		btn.setTextColor(Color.WHITE);
		// The default button gets no arrow; any other button gets the up arrow, because a newly
		// chosen sort always starts ascending.
		if (btn == btnOrderDefault) {
			btn.setBackgroundDrawable(FytpersonApplication.getInstance()
					.getResources()
					.getDrawable(R.drawable.selector_morcodition));
			tvOrderType.setText("默认排序");
		} else {
			btn.setBackgroundDrawable(FytpersonApplication.getInstance()
					.getResources()
					.getDrawable(R.drawable.selector_morcodition));
			btn.setCompoundDrawables(null, null, drawableup, null);
			btn.setCompoundDrawablePadding(rightPadding);
		}
	}

	/**
	 * 执行选中操作
	 * @param lasOrderType
	 */
	public boolean changBtnState(EOrderType lasOrderType, EOrderType selfAsc,
			EOrderType selfDesc) {
		boolean isSame;
		// This is the previous order's button, which is this kind's button only in the two
		// branches that use it.
		Button btn = orderType_Button.get(lasOrderType);
		// Asc becomes Desc with a down arrow, and Desc becomes Asc with an up arrow; the field is
		// written directly so the caller reads the new direction.
		if (lasOrderType == selfAsc) {
			btn.setCompoundDrawables(null, null, drawabledown, null);
			btn.setCompoundDrawablePadding(rightPadding);
			eOrderType = selfDesc;
			isSame = true;
		} else if (lasOrderType == selfDesc) {
			btn.setCompoundDrawables(null, null, drawableup, null);
			btn.setCompoundDrawablePadding(rightPadding);
			eOrderType = selfAsc;
			isSame = true;
		} else {
			isSame = false;
		}

		return isSame;

	}

	/**
	 * radiobutton的监听
	 *
	 */
	class RadiobtnListenner implements RadioButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Unchecks are ignored so only the newly selected button writes its value.
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.radioroomnolimite:
					roomCount = 0;
					break;
				case R.id.radioroomone:
					roomCount = 1;
					break;
				case R.id.radioroomtwo:
					roomCount = 2;
					break;
				case R.id.radioroomthree:
					roomCount = 3;
					break;
				case R.id.radioroomfour:
					roomCount = 4;
					break;
				case R.id.radiotypehouse:
					propType = EPropType.House;
					break;
				case R.id.radiotypecomomer:
					propType = EPropType.Business;
					break;
				case R.id.radiotypewriting:
					propType = EPropType.Office;
					break;
				case R.id.radiosrcnolimite:
					offerType = -1;
					break;
				case R.id.radiosrcagerncy:
					offerType = 1;
					break;
				case R.id.radiosrcpersonnal:
					offerType = 0;
					break;
				}
			}
		}
	}

	public void sethandler(Handler handler) {
		this.handler = handler;
	}

	private void closeMoreCondition() {
		// Closing is left to whoever owns the handler; the message carries
		// ConditionZone.ButtonType.Right as its obj.
		Message msg = Message.obtain();
		msg.obj = ConditionZone.ButtonType.Right;
		handler.sendMessage(msg);
	}

	/**
	 * 初始化自带状态
	 * @param houseCondition
	 */
	public void setState(HouseCondition houseCondition) {
		// Defaults to House when the saved condition has no property type, so the switch in the
		// other setState never receives null.
		EPropType propType = EPropType.House;
		int roomcount = houseCondition.roomCount;
		if(houseCondition.propType != null){
			propType = houseCondition.propType;
		}
		int offertype = houseCondition.offerType;
		EOrderType eOrderType = houseCondition.orderType;
		
		setState(roomcount, propType, offertype, eOrderType);

	}
	/**
	 *  初始化自带状态
	 * @param roomCount
	 * @param propType
	 * @param offerType
	 * @param orderType
	 */
	public void setState(int roomCount, EPropType propType, int offerType,
			EOrderType orderType) {
		 // Checking a button fires RadiobtnListenner when its state changes, and that is how the
		 // room, type and source fields get updated here. A room count outside 0 to 4 leaves the
		 // room buttons as they are.
		 switch (roomCount) {
		case 0:
			roomnolimite.setChecked(true);
			break;
		case 1:
			roomone.setChecked(true);
			break;
		case 2:
			roomtwo.setChecked(true);
			break;
		case 3:
			roomthree.setChecked(true);
			break;
		case 4:
			roomfour.setChecked(true);
			break;
		 }
		 switch (propType) {
		case House:
			typeLiving.setChecked(true);
			break;
		case Business:
			typeCommer.setChecked(true);
			break;
		case Office:
			typeWriting.setChecked(true);
			break;
		 }
		 switch (offerType) {
		case -1:
			srcNolimite.setChecked(true);
			break;
		case 1:
			srcAgerncy.setChecked(true);
			break;
		case 0:
			srcPersonal.setChecked(true);
			break;
		 }
		 // A null order restores default sorting, first unstyling whichever sort button was
		 // active.
		 if (orderType == null) {
			 closeLastBtn(eOrderType);// 关闭上一个按钮
			 eOrderType = null;
			 openBtn(btnOrderDefault);// 打开新按钮
			 tvOrderType.setText("默认排序");
		 } else {
			 // Each order is styled through changeToState, with the up arrow for ascending kinds
			 // and the down arrow for descending ones. Example: PriceDesc gives the price button a
			 // down arrow and the high-to-low unit-price label.
			 switch(orderType){
			 case SizeAsc:
				 changeToState(orderType,drawableup);
				 tvOrderType.setText("面积从小到大");
				 break;
			 case SizeDesc:
				 changeToState(orderType,drawabledown);
				 tvOrderType.setText("面积从大到小");
				 break;
			 case PriceAsc:
				 changeToState(orderType,drawableup);
				 tvOrderType.setText("单价从低到高");
				 break;
			 case PriceDesc:
				 changeToState(orderType,drawabledown);
				 tvOrderType.setText("单价从高到低");
				 break;
			 case TotalPriceAsc:
				 changeToState(orderType,drawableup);
				 tvOrderType.setText("总价从低到高");
				 break;
			 case TotalPriceDesc:
				 changeToState(orderType,drawabledown);
				 tvOrderType.setText("总价从高到低");
				 break;
			 }
		 }
	}
	/**
	 * 改变选中状态样式
	 * @param orderType
	 * @param drawable
	 */
	public void changeToState(EOrderType orderType, Drawable drawable){
		// Unstyles the previously active button before recording the new order, so only one sort
		// button looks selected.
		closeLastBtn(eOrderType);// 关闭上一个按钮
		eOrderType = orderType;
		Button rebtn = orderType_Button.get(orderType);// 得到新选中的按钮
		rebtn.setCompoundDrawables(null, null, drawable, null);
		rebtn.setCompoundDrawablePadding(rightPadding);
		rebtn.setBackgroundDrawable(FytpersonApplication.getInstance()
				.getResources()
				.getDrawable(R.drawable.selector_morcodition));
	}
	
	/**
	 * Receives the confirmed filter values when the user taps the confirm button.
	 */
	public interface onMoreConditionChangedListenner {
		public void onMoreConditionChanged(int roomCount,EPropType propType,int offerType,EOrderType orderType);
	}

}
