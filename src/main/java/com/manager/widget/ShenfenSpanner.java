/*
 * A spinner that lists a prompt followed by DataType.ShenFenStr, with a lookup from index to
 * label.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.data.DataType;

public class ShenfenSpanner extends Spinner{

	public ShenfenSpanner(Context context) {
		super(context);
		init(context);
	}
	public ShenfenSpanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public ShenfenSpanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	protected void init(Context context){
		String[] t = null;
		int len = DataType.ShenFenStr.length;
		t = new String[len + 1];
		t[0] = getPrompt();
		if(t[0] == null || t[0].length() == 0){
			// A null or empty prompt is replaced by a fixed placeholder at position 0.
			t[0] = "请选择";
		}
		System.arraycopy(DataType.ShenFenStr,0 ,t, 1, len);
		setTexts(t);
	}
	
	public String getShenFenByIndex(int index){
		String sf = null;
		// The labels are hard-coded here, not read from DataType.ShenFenStr. Index 0 gives an
		// empty string, and any index outside 0 to 4 gives null.
		switch (index) {
		case 0:
			sf = "";
			break;
		case 1:
			sf = "房产估价师";
			break;
		case 2:
			sf = "土地估价师";
			break;
		case 3:
			sf = "房产经纪人";
			break;
		case 4:
			sf = "其他";
			break;
		}
		return sf;
	}
}
