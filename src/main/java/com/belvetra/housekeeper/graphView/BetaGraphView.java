/*
 * Supplies vertex counts, tags and labels for a library graph view, reading them from a FytBeta
 * data source when one is set. Without data, the vertex count and tags come from fixed tag tables
 * chosen by productType, and no corner text is shown. With data, each item's name is matched
 * against a master tag table to pick its label.
 */
package com.belvetra.housekeeper.graphView;

import android.content.Context;
import android.util.AttributeSet;

import com.belvetra.housekeeper.lib.general.Data.graph.FytBeta;
import com.lib.util.LC;

public class BetaGraphView extends com.belvetra.housekeeper.lib.general.widget.graph.BetaGraphView {

	
	/**
	 * Index-aligned with tagTexts; both are used only when productType is 11 and no data source is
	 * set.
	 */
	private String[] descTexts={"面积","室","厅","楼层","楼高","朝向"};
	private String[] tagTexts={"bldgarea","br","lr","floor","bheight","face"};
	private String[] descTexts_2={"面积","装修","建筑年代","楼层","楼高","朝向"};
    private String[] tagTexts_2={"bldgarea","intdeco","buildyear","floor","bheight","face"};
    /**
     * alldesc and alldesc2 are index-aligned with alltag and differ only at index 6; productType
     * picks which list supplies the label.
     */
    private String[] alldesc={"面积","装修","建筑年代","楼层","楼高","朝向","室","厅","建筑类型","室内结构","环境因素"};
    private String[] alldesc2={"面积","装修","建筑年代","楼层","楼高","朝向","间","厅","建筑类型","室内结构","环境因素"};
    private String[] alltag={"bldgarea","intdeco","buildyear","floor","bheight","face","br","lr","bdgt","stru","hjys"};
   
    
	/**
	 * 11 selects the first table set; any other value selects the _2 set.
	 */
	int productType=11;
	
	public BetaGraphView(Context context) {
		super(context);
		LC.i("BetaGraphView:1");
		setDescriptionTextColor(0xff333333);
	}
	public BetaGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LC.i("BetaGraphView:2");
		setDescriptionTextColor(0xff333333);
	}
	public BetaGraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LC.i("BetaGraphView:3");
		setDescriptionTextColor(0xff333333);
	}
	
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	@Override
	public int getVertexCount() {
		LC.i("BetaGraphView:getVertexCount");
		// The cast fails with ClassCastException if a data source of another type was set.
		FytBeta data=(FytBeta)getDataSource();
		if(data!=null)
		return data.size();
		
		else {
			if(productType==11)
			return descTexts.length;
			else {
				return descTexts_2.length;
			}
		}
	}

	
	@Override
	public String getCornerDataName(int i) {
		LC.i("BetaGraphView:getCornerDataName");
		FytBeta data=(FytBeta)getDataSource();
		// i must be a valid item index in the data, or a valid index in the fallback tag table.
		if(data!=null)
			return data.getItemAt(i).name;
		if(productType==11)
		return tagTexts[i];
		else {
			return tagTexts_2[i];
		}
	}
	
	@Override
	public String getCornerText(int i) {
		LC.i("BetaGraphView:getCornerText");
		FytBeta data=(FytBeta)getDataSource();
		if(data!=null) {
			String tag=data.getItemAt(i).name;
			// Example: an item named "FLOOR" matches alltag[3] ignoring case and returns the entry
			// at index 3 of the chosen label list; names not in alltag give "".
			for(int j=0;j<alltag.length;j++) {
				if(alltag[j].equalsIgnoreCase(tag))
				   return productType==11?alldesc[j]:alldesc2[j];
			}
			return "";
		}
		
		return "";
	}
	@Override
	public float getMaxValue() {
		LC.i("BetaGraphView:getMaxValue");
		// Together with getBaseValue this fixes the scale at a maximum of 2 and a base of 1,
		// whatever the data.
		return 2;
	}
	@Override
	public float getBaseValue() {
		LC.i("BetaGraphView:getBaseValue");
		return 1;
	}

}
