/*
 * Builds the pop-up panel for the right-hand condition button, with a pair of radio buttons for
 * all versus new items and two order buttons for default order or price order. The choice is held
 * in isNewHa and eCommOrderType. When OK is pressed, both values go to the registered listener and
 * a close message goes to the handler. Tapping the panel outside its controls also sends the close
 * message, so setHandler must be called before either close path runs. setState restores the
 * controls from saved values when the panel is reopened.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.toolkit.SystemToolkit;
import com.aldelix.fytperson.view.ConditionZone.ButtonType;
import com.belvetra.general.Data.DataType.ECommOrderType;

public class PopHa_Right {
	/**
	 * Set by the radio listener when the "new" radio becomes checked, and cleared when "all" does;
	 * sent to the listener on OK.
	 */
	private boolean isNewHa;
	private Button btn_ha_OrderDefault;
	private Button btn_ha_OrderPrice;
	private Button btnOK_ha;
	private RadioButton rb_ha_all;
	private RadioButton rb_ha_new;
	private OnMoreConditionChangeListenner_ha listenner_ha;
	private Drawable drawabledown;
	private Drawable drawableup;
	/**
	 * Null means default order; otherwise PriceAsc or PriceDesc. It decides both the button
	 * styling and the value sent on OK.
	 */
	private ECommOrderType eCommOrderType=null;
	private TextView tvordertype;
	private Handler handler;
	
	public interface OnMoreConditionChangeListenner_ha
	{
		void onMoreChanged_ha(boolean isNewHa,ECommOrderType eCommOrderType);
	}

	public View popmorecondition_ha;
	/**
	 * Inflates with the application context and no parent, so the caller must attach
	 * popmorecondition_ha to a container itself.
	 */
	public PopHa_Right() {
		Context context=FytpersonApplication.getInstance().getApplicationContext();
		popmorecondition_ha=LayoutInflater.from(context).inflate(R.layout.popmorecondition_ha, null);	
		init();
				
	}
	private void init(){
		tvordertype=(TextView) popmorecondition_ha.findViewById(R.id.tvordertype);
		rb_ha_all=(RadioButton) popmorecondition_ha.findViewById(R.id.rb_haconditionall);
		rb_ha_new=(RadioButton) popmorecondition_ha.findViewById(R.id.rb_haconditionnew);
		btn_ha_OrderDefault=(Button) popmorecondition_ha.findViewById(R.id.btnorderDefault_ha);
		btn_ha_OrderPrice=(Button) popmorecondition_ha.findViewById(R.id.btnOrderPrice_ha);
		btnOK_ha=(Button) popmorecondition_ha.findViewById(R.id.btnMoreOK);
		
		drawabledown=FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.imgprice_down);	
		// Bounds are required because setCompoundDrawables uses the drawable's own bounds, unlike
		// the WithIntrinsicBounds variant.
		drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
		
		drawableup=FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.img_priceup);	
		drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
		
		setListenner();
	}
	private void setListenner(){
		Ha_conditionRadioListenner ha_conditionRadioListenner=new Ha_conditionRadioListenner();
		rb_ha_all.setOnCheckedChangeListener(ha_conditionRadioListenner);
		rb_ha_new.setOnCheckedChangeListener(ha_conditionRadioListenner);
		
		Ha_orderClickListenner ha_orderClickListenner=new  Ha_orderClickListenner();
		btnOK_ha.setOnClickListener(ha_orderClickListenner);
		btn_ha_OrderDefault.setOnClickListener(ha_orderClickListenner);
		btn_ha_OrderPrice.setOnClickListener(ha_orderClickListenner);

		// A click on the root view (outside the child controls) closes the panel with null text.
		popmorecondition_ha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closepopha_more(null);
			}
		});
	}
	private void closeBtnDefault(){
		btn_ha_OrderDefault.setBackgroundColor(android.R.color.transparent);
		btn_ha_OrderDefault.setTextColor(Color.BLACK);
	}
	/**
	 * Highlights the price button, stores the order and swaps in the matching arrow and label; any
	 * other enum value is stored but keeps the previous icon and label.
	 */
	public void openBtnPrice(ECommOrderType priceasc){
			btn_ha_OrderPrice.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));
			btn_ha_OrderPrice.setTextColor(Color.WHITE);
			Log.d("lqy", "paddingright=======>"+btn_ha_OrderPrice.getPaddingRight());
			// Right padding comes from SystemToolkit.gettextpix(50), leaving room beside the arrow
			// drawable that sits on the right.
			btn_ha_OrderPrice.setPadding(0, 0, SystemToolkit.gettextpix(50), 0);
			eCommOrderType=priceasc;
			switch (priceasc) {
			case PriceAsc:
				btn_ha_OrderPrice.setCompoundDrawables(null, null, drawableup, null);
				tvordertype.setText("单价从低到高");
				break;
			case PriceDesc:
				btn_ha_OrderPrice.setCompoundDrawables(null, null, drawabledown, null);
				tvordertype.setText("单价从高到低");
				break;
			default:
				break;
			}	
	}

	private void closeBtnPrice(){
		btn_ha_OrderPrice.setTextColor(Color.BLACK);
		btn_ha_OrderPrice.setCompoundDrawables(null, null, null, null);
		btn_ha_OrderPrice.setBackgroundColor(android.R.color.transparent);
	}
	/**
	 * Must be set before OK is pressed, because the OK branch calls it without a check.
	 */
	public void setListenner_ha(
			OnMoreConditionChangeListenner_ha listenner_ha) {
		this.listenner_ha = listenner_ha;
	}

	class Ha_conditionRadioListenner implements RadioButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked button acts; the unchecked partner's event is ignored, so
			// isNewHa follows the current selection.
			if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rb_haconditionall:
				isNewHa=false;
				break;
			case R.id.rb_haconditionnew:
				isNewHa=true;
				break;
			default:
				break;
			}
			}
		}
		
	}
	class Ha_orderClickListenner implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Every click, OK included, gets the selector background before the branch runs.
			v.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));
			switch (v.getId()) {
			case R.id.btnMoreOK:
				listenner_ha.onMoreChanged_ha(isNewHa,eCommOrderType);
				closepopha_more(null);
				break;
			case R.id.btnorderDefault_ha:
				// Styling is swapped only when leaving price order; the order is then cleared in
				// every case.
				if (eCommOrderType!=null) {
					closeBtnPrice();
					openBtnDefault();
				}
				eCommOrderType=null;
				break;
			case R.id.btnOrderPrice_ha:
				// Cycles null → PriceAsc → PriceDesc → PriceAsc; from default order, three taps
				// give ascending, descending, ascending.
				if (eCommOrderType==null) {
					closeBtnDefault();
					openBtnPrice(ECommOrderType.PriceAsc);
				}else if (eCommOrderType==ECommOrderType.PriceAsc) {
					openBtnPrice(ECommOrderType.PriceDesc);
				}else if(eCommOrderType==ECommOrderType.PriceDesc){
					openBtnPrice(ECommOrderType.PriceAsc);
				}
				
				break;

			default:
				break;
			}
			
		}
		
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	/**
	 * The receiving handler gets the text under the key "text" and ButtonType.Right in obj, which
	 * marks the sender as this panel.
	 */
	public void closepopha_more(String string)
	{
		Message msg=Message.obtain();
		Bundle bundle=new Bundle();
		bundle.putString("text", string);
		msg.setData(bundle);
		msg.obj=ButtonType.Right;
		handler.sendMessage(msg);
	}
	/**
	 * setChecked fires the radio listener, which updates isNewHa; a null order resets to default
	 * styling, anything else goes through openBtnPrice.
	 */
	public void setState(boolean isNewHa,ECommOrderType eCommOrderType){
		if (isNewHa) {
			rb_ha_new.setChecked(true);
		}else {
			rb_ha_all.setChecked(true);
		}
		if (eCommOrderType==null) {
			closeBtnPrice();
			openBtnDefault();
			this.eCommOrderType=null;
		}else {
			closeBtnDefault();
			openBtnPrice(eCommOrderType);
		}
	}
	/**
	 * Shows the default button as selected and restores the default label.
	 */
	private void openBtnDefault() {
		btn_ha_OrderDefault.setTextColor(Color.WHITE);
		btn_ha_OrderDefault.setBackgroundDrawable(FytpersonApplication.getInstance().getResources().getDrawable(R.drawable.selector_morcodition));
		tvordertype.setText("默认排序");
	}
}
