/*
 * Builds the "more conditions" panel for lease listings and tracks the filter and sort choices
 * made in it. The constructor inflates the layout, and init wires each radio button to
 * RadiobtnListenner, which mirrors the checked choice into the fields. The sort buttons and OK are
 * handled by onClick. setState pushes a saved HouseCondition back into the widgets, so the fields
 * are updated through that same listener. Pressing OK hands the fields to the registered listener
 * and then closes the panel by posting a message to the handler, so both setMoreConditionListenner
 * and sethandler must be called first.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

public class PopLease_Right implements OnClickListener {
	/**
	 * Receives the whole condition set at once when OK is pressed; an orderType of null means the
	 * default sort was chosen.
	 */
	public interface onMoreConditionChangedListenner_lease {
		public void onMoreConditionChanged_lease(int roomCount, EPropType propType, int offerType,
				EOrderType orderType, boolean isLease_co);
	}

	/**
	 * roomCount holds 0 for the no-limit radio and 1 to 4 otherwise; offerType holds -1, 1 or 0 as
	 * set in RadiobtnListenner.
	 */
	private int roomCount, offerType;
	private EPropType propType;

	/**
	 * The current sort order, with null standing for the default sort; it is also the key used to
	 * find which sort button is currently highlighted.
	 */
	private DataType.EOrderType eOrderType;
	private DataType.ERentType rentType;
	private onMoreConditionChangedListenner_lease moreConditionListenner;

	private RadioButton roomnolimite, roomone, roomtwo, roomthree, roomfour;
	private RadioButton srcNolimite, srcAgerncy, srcPersonal;
	private RadioButton typeLiving, typeCommer, typeWriting;

	/** 是否为合租 */
	private RadioButton rblease_all, rblease_co;
	private boolean isLease_co;

	private Button btnOrderDefault, btnOrderSum, btnOrderPrice, btnOrderArea;

	private TextView tvOrderType;
	private Button conditionOK;
	public View popMoreCondition_Lease;
	private LinearLayout clickLayout;
	/**
	 * Maps each sort order to the button that shows it; the Asc and Desc values share one button,
	 * and the null key maps to the default button.
	 */
	private HashMap<DataType.EOrderType, Button> orderType_Button;
	private Drawable drawabledown, drawableup;

	/**
	 * Negative pixel value derived from -20dp, used as compound drawable padding so the sort arrow
	 * sits closer to the button text.
	 */
	private int rightPadding = 0;
	private Handler handler;

	private View v3;

	public PopLease_Right() {
		Context context = FytpersonApplication.getInstance().getApplicationContext();
		// Inflated with the application context and a null parent, so the panel is not attached
		// anywhere and the caller places popMoreCondition_Lease itself.
		this.popMoreCondition_Lease = LayoutInflater.from(context).inflate(R.layout.popmorecondition_lease, null);
		this.init();
	}

	private void init() {

		// A negative dp value yields negative padding for the sort arrows on every sort button.
		this.rightPadding = GraphicsToolkit.dipToPix(this.popMoreCondition_Lease.getContext(), -20);
		this.clickLayout = (LinearLayout) this.popMoreCondition_Lease.findViewById(R.id.clickLayout);
		this.clickLayout.setClickable(true);
		this.popMoreCondition_Lease.setFocusable(false);
		this.popMoreCondition_Lease.setFocusableInTouchMode(true);
		this.orderType_Button = new HashMap<DataType.EOrderType, Button>();
		// Bounds are set on both arrows here, because setCompoundDrawables draws nothing for a
		// drawable whose bounds are empty.
		this.drawabledown = FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.imgprice_down);
		this.drawabledown.setBounds(0, 0, this.drawabledown.getMinimumWidth(), this.drawabledown.getMinimumHeight());
		this.drawableup = FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.img_priceup);
		this.drawableup.setBounds(0, 0, this.drawableup.getMinimumWidth(), this.drawableup.getMinimumHeight());

		// 房间数
		this.roomone = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radioroomone);
		this.roomnolimite = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radioroomnolimite);
		this.roomtwo = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radioroomtwo);
		this.roomthree = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radioroomthree);
		this.roomfour = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radioroomfour);
		// 物业类型
		this.typeLiving = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiotypehouse);
		this.typeCommer = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiotypecomomer);
		this.typeWriting = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiotypewriting);
		// 信息来源
		this.srcNolimite = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiosrcnolimite);
		this.srcAgerncy = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiosrcagerncy);
		this.srcPersonal = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.radiosrcpersonnal);
		// 是否合租
		this.rblease_all = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.rbLeaseAll);
		this.rblease_co = (RadioButton) this.popMoreCondition_Lease.findViewById(R.id.rbLeaseCo);
		// 排序按钮
		this.btnOrderDefault = (Button) this.popMoreCondition_Lease.findViewById(R.id.btnorderDefault);
		this.btnOrderSum = (Button) this.popMoreCondition_Lease.findViewById(R.id.btnOrderSumprice);
		this.btnOrderPrice = (Button) this.popMoreCondition_Lease.findViewById(R.id.btnOrderPrice);
		this.btnOrderArea = (Button) this.popMoreCondition_Lease.findViewById(R.id.btnOrderArea);

		this.tvOrderType = ((TextView) this.popMoreCondition_Lease.findViewById(R.id.tvordertype));
		// 确定按钮
		this.conditionOK = ((Button) this.popMoreCondition_Lease.findViewById(R.id.btnMoreOK));
		// 为orderType_Button赋值
		this.orderType_Button.put(null, this.btnOrderDefault);
		this.orderType_Button.put(EOrderType.TotalPriceAsc, this.btnOrderSum);
		this.orderType_Button.put(EOrderType.TotalPriceDesc, this.btnOrderSum);
		this.orderType_Button.put(EOrderType.PriceAsc, this.btnOrderPrice);
		this.orderType_Button.put(EOrderType.PriceDesc, this.btnOrderPrice);
		this.orderType_Button.put(EOrderType.SizeAsc, this.btnOrderArea);
		this.orderType_Button.put(EOrderType.SizeDesc, this.btnOrderArea);

		this.v3 = this.popMoreCondition_Lease.findViewById(R.id.tranView3);
		setonListenner();

	}

	private void setonListenner() {

		// One listener instance serves all thirteen radio buttons and dispatches on the view id.
		RadiobtnListenner radiolistenner = new RadiobtnListenner();
		this.roomnolimite.setOnCheckedChangeListener(radiolistenner);
		this.roomone.setOnCheckedChangeListener(radiolistenner);
		this.roomtwo.setOnCheckedChangeListener(radiolistenner);
		this.roomthree.setOnCheckedChangeListener(radiolistenner);
		this.roomfour.setOnCheckedChangeListener(radiolistenner);
		this.typeLiving.setOnCheckedChangeListener(radiolistenner);
		this.typeCommer.setOnCheckedChangeListener(radiolistenner);
		this.typeWriting.setOnCheckedChangeListener(radiolistenner);
		this.srcNolimite.setOnCheckedChangeListener(radiolistenner);
		this.srcAgerncy.setOnCheckedChangeListener(radiolistenner);
		this.srcPersonal.setOnCheckedChangeListener(radiolistenner);
		this.rblease_all.setOnCheckedChangeListener(radiolistenner);
		this.rblease_co.setOnCheckedChangeListener(radiolistenner);
		this.btnOrderDefault.setOnClickListener(this);

		this.btnOrderSum.setOnClickListener(this);
		this.btnOrderPrice.setOnClickListener(this);
		this.btnOrderArea.setOnClickListener(this);
		this.conditionOK.setOnClickListener(this);

		// Tapping tranView3 closes the panel without reporting any changes.
		this.v3.setOnClickListener(this);
	}

	class RadiobtnListenner implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked button is acted on; the uncheck callback fired for its
			// sibling in the same group is ignored, so a field keeps the value of whichever button
			// was last checked.
			if (isChecked)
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
				// 信息来源: -1 不限, 1 中介, 0 个人
				case R.id.radiosrcnolimite:
					offerType = -1;
					break;
				case R.id.radiosrcagerncy:
					offerType = 1;
					break;
				case R.id.radiosrcpersonnal:
					offerType = 0;
					break;
				case R.id.rbLeaseAll:
					isLease_co = false;
					break;
				case R.id.rbLeaseCo:
					isLease_co = true;
					break;

				default:
					break;
				}
		}

	}

	/** 更多的监听发射器 */
	public void setMoreConditionListenner(onMoreConditionChangedListenner_lease listenner) {
		moreConditionListenner = listenner;
	}

	@Override
	public void onClick(View v) {
		// The sort buttons cycle through their states. For example, starting from the default,
		// tapping price gives PriceAsc with an up arrow, a second tap gives PriceDesc with a down
		// arrow, and a third tap gives PriceAsc again. Tapping a different sort button resets the
		// old one.
		switch (v.getId()) {
		case R.id.tranView3:
			this.closeMoreCondition();
			break;
		case R.id.btnorderDefault:
			// The previous button is reset only when a non-default sort was active, since the
			// default button is the one being reopened.
			if (this.eOrderType != null) {
				this.closeLastBtn(this.eOrderType);
				this.eOrderType = null;
			}
			this.openBtn(btnOrderDefault);
			break;
		case R.id.btnOrderSumprice:
			// changBtnState has already flipped eOrderType when it returns true, so the label is
			// picked from the new value.
			if (this.changBtnState(eOrderType, EOrderType.TotalPriceAsc, EOrderType.TotalPriceDesc)) {
				if (eOrderType == EOrderType.TotalPriceAsc)
					tvOrderType.setText("总价从低到高");
				else
					tvOrderType.setText("总价从高到低");
			} else {
				// This runs when a sort from another button, or the default, was active: that
				// button is reset, and this button starts in ascending order.
				closeLastBtn(eOrderType);
				eOrderType = EOrderType.TotalPriceAsc;
				tvOrderType.setText("总价从低到高");
				openBtn(btnOrderSum);
			}
			break;

		case R.id.btnOrderPrice:
			if (this.changBtnState(eOrderType, EOrderType.PriceAsc, EOrderType.PriceDesc)) {
				if (eOrderType == EOrderType.PriceAsc)
					tvOrderType.setText("单价从低到高");
				else
					tvOrderType.setText("单价从高到低");
			} else {
				this.closeLastBtn(this.eOrderType);
				this.eOrderType = EOrderType.PriceAsc;
				tvOrderType.setText("单价从低到高");
				openBtn(btnOrderPrice);
			}

			break;
		case R.id.btnOrderArea:

			if (this.changBtnState(eOrderType, EOrderType.SizeAsc, EOrderType.SizeDesc)) {
				if (eOrderType == EOrderType.SizeAsc)
					tvOrderType.setText("面积从小到大");
				else
					tvOrderType.setText("面积从大到小");
			} else {
				this.closeLastBtn(this.eOrderType);
				this.eOrderType = EOrderType.SizeAsc;
				tvOrderType.setText("面积从小到大");
				openBtn(btnOrderArea);
			}

			break;

		case R.id.btnMoreOK:
			// Reports the fields as they stand now, including any radio changes made since the
			// panel was opened; it does not reread the widgets.
			moreConditionListenner.onMoreConditionChanged_lease(this.roomCount, this.propType, this.offerType, this.eOrderType, this.isLease_co);
			// 取消显示
			closeMoreCondition();
		}

	}

	public void closeLastBtn(DataType.EOrderType lastOrderype) {

		// A null key resolves to the default button, so resetting works the same whether the old
		// sort was default or not.
		Button lastButton = this.orderType_Button.get(lastOrderype);
		CharSequence charsequence = this.orderType_Button.get(EOrderType.TotalPriceAsc).getText();
		// Resets the given button to black text, no arrow and a transparent background, which
		// undoes openBtn and changeToState.
		lastButton.setTextColor(Color.BLACK);
		lastButton.setCompoundDrawables(null, null, null, null);
		lastButton.setBackgroundColor(Color.TRANSPARENT);

	}

	/**
	 * 将按钮设为选中状态
	 */
	public void openBtn(Button btn) {
		btn.setTextColor(Color.WHITE);
		// The default button gets the highlight and resets the label but shows no arrow. The other
		// sort buttons always open with the up arrow, because a newly chosen sort starts
		// ascending.
		if (btn == this.btnOrderDefault) {
			btn.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));
			tvOrderType.setText("默认排序");
		} else {
			btn.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));
			btn.setCompoundDrawables(null, null, this.drawableup, null);
			btn.setCompoundDrawablePadding(rightPadding);
		}
	}

	/**
	 * Returns true only when the last order belongs to this button, which is then flipped between
	 * Asc and Desc along with its arrow. Otherwise it returns false and changes nothing, and the
	 * caller resets the old button itself.
	 */
	public boolean changBtnState(DataType.EOrderType lasOrderType, DataType.EOrderType selfAsc, DataType.EOrderType selfDesc) {
		boolean bool = false;
		// When true is returned, the button found from the last order type is this same button,
		// because Asc and Desc share one button.
		Button btn = this.orderType_Button.get(lasOrderType);
		if (lasOrderType == selfAsc) {
			bool = true;
			btn.setCompoundDrawables(null, null, drawabledown, null);
			btn.setCompoundDrawablePadding(rightPadding);
			this.eOrderType = selfDesc;
			return bool;

		} else if (lasOrderType == selfDesc) {
			bool = true;
			btn.setCompoundDrawables(null, null, drawableup, null);
			btn.setCompoundDrawablePadding(rightPadding);
			this.eOrderType = selfAsc;
			return bool;

		} else {
			return bool;
		}

	}

	public void sethandler(Handler handler) {
		this.handler = handler;

	}

	private void closeMoreCondition() {
		// Message.obtain reuses a pooled message. obj carries ConditionZone.ButtonType.Right so
		// the receiver can tell which panel asked to close.
		Message msg = Message.obtain();
		msg.obj = ConditionZone.ButtonType.Right;
		handler.sendMessage(msg);

	}

	public void setState(HouseCondition houseCondition) {
		// Falls back to House when no property type was saved, because the overload below switches
		// on propType and a null enum there would throw NullPointerException.
		EPropType propType = EPropType.House;
		int roomcount = houseCondition.roomCount;

		if (houseCondition.propType != null)
			propType = houseCondition.propType;
		int offertype = houseCondition.offerType;
		EOrderType eOrderType = houseCondition.orderType;
		boolean isLease_co = houseCondition.isPartnyLease;
		this.setState(roomcount, propType, offertype, eOrderType, isLease_co);
	}

	/**
	 * Checks the matching radio buttons instead of assigning fields directly. setChecked calls
	 * RadiobtnListenner only when the state actually changes, which is what copies the values into
	 * roomCount, propType, offerType and isLease_co. Values not listed below, such as a room count
	 * of 5 or an offerType of 2, leave both the widgets and the fields unchanged.
	 */
	public void setState(int roomcount, EPropType propType, int offertype, EOrderType orderType, boolean isLease_co) {
		// 房间
		switch (roomcount) {
		case 0:
			this.roomnolimite.setChecked(true);
			break;
		case 1:
			this.roomone.setChecked(true);
			break;
		case 2:
			this.roomtwo.setChecked(true);
			break;
		case 3:
			this.roomthree.setChecked(true);
			break;
		case 4:
			this.roomfour.setChecked(true);
			break;

		default:
			break;
		}
		// 物业类型
		switch (propType) {
		case House:
			typeLiving.setChecked(true);
			break;
		case Business:
			this.typeCommer.setChecked(true);
			break;
		case Office:
			this.typeWriting.setChecked(true);
			break;

		default:
			break;
		}

		// 信息来源
		switch (offertype) {
		case -1:
			this.srcNolimite.setChecked(true);
			break;
		case 0:
			this.srcPersonal.setChecked(true);
			break;
		case 1:
			this.srcAgerncy.setChecked(true);
			break;

		default:
			break;
		}

		/** 是否为合租 */
		if (isLease_co) {
			this.rblease_co.setChecked(true);
		} else {
			this.rblease_all.setChecked(true);
		}

		// 排序
		if (orderType == null) {
			this.closeLastBtn(this.eOrderType);
			this.eOrderType = null;
			this.openBtn(this.btnOrderDefault);
			tvOrderType.setText("默认排序");
		} else {
			switch (orderType) {
			case SizeAsc:
				// Ascending orders get the up arrow and descending orders the down arrow, which
				// matches what tapping through changBtnState would have shown.
				this.changeToState(orderType, this.drawableup);
				tvOrderType.setText("面积从小到大");
				break;
			case SizeDesc:
				this.changeToState(orderType, this.drawabledown);
				tvOrderType.setText("面积从大到小");
				break;
			case PriceAsc:
				this.changeToState(orderType, this.drawableup);
				tvOrderType.setText("单价从低到高");
				break;
			case PriceDesc:
				this.changeToState(orderType, this.drawabledown);
				tvOrderType.setText("单价从高到低");
				break;
			case TotalPriceAsc:
				this.changeToState(orderType, this.drawableup);
				tvOrderType.setText("总价从低到高");
				break;
			case TotalPriceDesc:
				this.changeToState(orderType, this.drawabledown);
				tvOrderType.setText("总价从高到低");
				break;
			default:
				break;
			}
		}
	}

	public void changeToState(DataType.EOrderType orderType, Drawable drawable) {
		// The old button is reset before eOrderType is replaced, and the lookup uses the old key.
		// Resetting first matters when old and new share a button: for example, moving from
		// PriceAsc to PriceDesc resets and then redraws the same price button with the down arrow.
		this.closeLastBtn(this.eOrderType);
		this.eOrderType = orderType;
		Button btn = this.orderType_Button.get(orderType);
		btn.setCompoundDrawables(null, null, drawable, null);
		btn.setCompoundDrawablePadding(rightPadding);
		btn.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));

	}
}
