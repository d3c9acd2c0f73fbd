/*
 * Builds a vertical list of TextViewLayout option rows from RectInfo data, optionally followed by
 * an input row for a typed value. The group listens to every row: any selection, and any edit of
 * the inputs, rebuilds all rows to their default look before the chosen row recolors itself.
 * Results reach a RangeSubmitListener, where a tap gives highCount -2, a preselection gives -1,
 * and a submitted value gives index -1 with a range around it. A second setData and listener pair
 * takes the other module's RectType, matches it by name and forwards only taps and the raw typed
 * text.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.helper.ToastUtils;

import java.util.ArrayList;

/**
 * 条件选项列表，可带底部数值输入
 */
public class TextViewLayoutGroup extends LinearLayout implements TextViewLayout.RectLayoutListener{
	private RangeSubmitListener subl;
	private ArrayList<RectInfo> rectInfos;
	private ArrayList<TextViewLayout> layouts;
	private Context con;
	private EditText et_low,et_high;
	private TextView tv_unit,tv_submit;
	private LinearLayout ll_bottom;
	
	public interface RangeSubmitListener{
		/**
		 *
		 * @param selectIndex		当前选中的下标
		 * @param rectType			选中的类型
		 * @param lowCount			底部提交按钮所提交的数值
		 * @param highCount			底部提交按钮所提交的数值
		 */
		void onRangeSelected(int selectIndex,Constants.RectType rectType,double lowCount,double highCount);
	}

	private double maxCount(ArrayList<RectInfo> recs){
		// Starts at 0, so an empty list or all-negative counts give 0.
		double recount = 0;
		for(int i=0;i<recs.size();i++){
			recount = Math.max(recount, recs.get(i).getCount());
		}
		return recount;
	}
	
	private void initView(Context con){
		this.con = con;
		setOrientation(VERTICAL);
		layouts = new ArrayList<>();
	}
	
	public TextViewLayoutGroup(Context con) {
		super(con);
		initView(con);
	}
	
	public TextViewLayoutGroup(Context con, AttributeSet attrs) {
		super(con, attrs);
		initView(con);
	}

	@Override
	public void onRectSelected(int index,Constants.RectType rectType,boolean isCheck) {
		// Resets every row first; the calling row recolors itself after this returns.
		for(int i=0;i<layouts.size();i++){
			layouts.get(i).initView(con);
		}
		// lowCount is always -1 here; highCount -2 marks a tap and -1 a preselection from setData.
		// subl must be set before either happens.
		if(isCheck){
			subl.onRangeSelected(index,rectType,-1,-2);
		}else{
			subl.onRangeSelected(index,rectType,-1,-1);
		}
	}

	/**
	 * 设置数据
	 * @param infos
	 * @param minCount
	 */
	public void setData(ArrayList<RectInfo> infos,double minCount,final Constants.RectType rectType,boolean isBottom,int selectIndex){
		/**
		 * 如果没有数据则先不加载
		 */
		if(infos == null){
			// A null list leaves the current rows and inputs untouched.
			return;
		}
		removeAllViews();
		rectInfos = infos;
		double maxCount = maxCount(rectInfos);
		layouts.clear();
		for(int i=0;i<rectInfos.size();i++){
			// Row i gets index i, so reported indexes match positions in infos.
			TextViewLayout cpl = new TextViewLayout(con,rectInfos.get(i),minCount,maxCount,i,rectType);
			cpl.setRectLayoutListenner(this);
			layouts.add(cpl);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);	
			addView(cpl,lp);
		}	
		if(isBottom){
			ll_bottom = (LinearLayout) LayoutInflater.from(con)
					.inflate(R.layout.rect_tiaojian_bottom,null);
			et_low = (EditText) ll_bottom.findViewById(R.id.et_low);
			et_high = (EditText) ll_bottom.findViewById(R.id.et_high);
			tv_unit = (TextView) ll_bottom.findViewById(R.id.tv_unit);
			tv_submit = (TextView) ll_bottom.findViewById(R.id.tv_submit);
			tv_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double lowPrice = 0;
					try {
						// Blank or zero input yields 0, which the check below rejects; unparsable
						// text shows the same toast.
						if(Util.isNotBlankOrZero(et_low.getText().toString())){
							lowPrice = Double.parseDouble(et_low.getText().toString());
						}else{
							lowPrice  =0;
						}
					}catch (Exception e){
						e.printStackTrace();
						ToastUtils.showToastText("请输入正确的数值");
						return;
					}

					if(lowPrice<=0){
						ToastUtils.showToastText("请输入正确的数值");
						return;
					}
					// Clearing the field fires textWatcher, so every row is reset before the range
					// is reported.
					et_low.setText("");
					// A value v becomes the range 0.8v to 1.2v, so 100 gives 80 to 120, with index
					// -1 for no row.
					subl.onRangeSelected(-1,rectType,lowPrice*0.8,lowPrice*1.2);
				}
			});
			// Other types keep the unit text from the layout.
			if(rectType == Constants.RectType.totalprice){
				tv_unit.setText("万元");
			}else if(rectType == Constants.RectType.area){
				tv_unit.setText("㎡");
			}else if(rectType == Constants.RectType.floor){
				tv_unit.setText("层");
			}
			et_low.addTextChangedListener(textWatcher);
			et_high.addTextChangedListener(textWatcher);
			addView(ll_bottom);
		}
		/**
		 * 当要求选中某项时
		 */
		if(selectIndex != -1){
			// -1 means no preselection; an index at or past the child count is ignored.
			if(selectIndex>=getChildCount()){
				return;
			}
			TextViewLayout hsll = (TextViewLayout) getChildAt(selectIndex);	
			hsll.showSelected();
		}
	}

	/**
	 * Shared by both input fields and created in a field initializer, so it exists before setData
	 * attaches it.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			//当内容发生变化 则让之前的所有选中恢复
			for(int i = 0; i<layouts.size();i++){
				layouts.get(i).initView(con);
			}
		}
	};


	public void setTextViewLayoutListenner(RangeSubmitListener subl) {
		this.subl = subl;
	}

	/** Listener of the older filter screens: the picked option, or -1 with the typed low and high. */
	public interface onTextViewLayoutGroupClickListenner {
		void onRectLayoutGroupClick(int position,
				com.aldelix.fytperson.util.Constants.RectType rectType, String low, String high);
	}

	/** The condition type of the same name, or null where this module has none (dist, lx ...). */
	static Constants.RectType rectType(com.aldelix.fytperson.util.Constants.RectType type) {
		// Linear scan comparing enum constant names.
		for (Constants.RectType t : Constants.RectType.values()) {
			if (t.name().equals(type.name()))
				return t;
		}
		return null;
	}

	private onTextViewLayoutGroupClickListenner clickListener;
	private com.aldelix.fytperson.util.Constants.RectType clickType;

	/** Only taps reach the listener (highCount -2); a preselection made by setData does not. */
	public void setTextViewLayoutListenner(onTextViewLayoutGroupClickListenner listener) {
		this.clickListener = listener;
		// Replaces any RangeSubmitListener set before; clickType comes from the last call to the
		// adapter setData.
		this.subl = new RangeSubmitListener() {
			@Override
			public void onRangeSelected(int selectIndex, Constants.RectType rectType, double lowCount, double highCount) {
				if (highCount == -2)
					clickListener.onRectLayoutGroupClick(selectIndex, clickType, "", "");
			}
		};
	}

	public void setData(ArrayList<RectInfo> infos, double minCount,
			com.aldelix.fytperson.util.Constants.RectType rectType, boolean isBottom, int selectIndex) {
		clickType = rectType;
		// The mapped type may be null; then no unit branch matches, and taps still report
		// clickType.
		setData(infos, minCount, rectType(rectType), isBottom, selectIndex);
		if (isBottom && tv_submit != null) {
			// Overrides the submit handler set just above: the trimmed text of both fields goes
			// out with index -1, without parsing, range checks or clearing. clickListener must be
			// set before a tap.
			tv_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onRectLayoutGroupClick(-1, clickType,
							et_low.getText().toString().trim(), et_high.getText().toString().trim());
				}
			});
		}
	}
}
