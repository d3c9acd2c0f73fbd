/*
 * Specializes a library graph view by supplying corner count, names and labels from a FytBeta data
 * source, falling back to fixed six-entry tag sets when no source is set. productType picks the
 * wording: 11 uses the room-count set, any other value uses the decoration and build-year set.
 * Labels come from matching item names case-insensitively against alltag and reading the same
 * index in one of two parallel label arrays. Each constructor logs and sets the description text
 * color.
 */
package com.manager.graphView;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.util.LC;
import com.manager.lib.general.Data.graph.FytBeta;

public class BetaGraphView extends com.manager.lib.general.widget.graph.BetaGraphView {

	public BetaGraphView(Context context) {
		super(context);
		LC.i("BetaGraphView:1");
		// ARGB value: fully opaque dark grey.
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

	/**
	 * descTexts and descTexts2 are read here only for their length in getVertexCount; the names
	 * come from the matching tag arrays.
	 */
	private String[] descTexts = new String[] { 
			"面积", "室", "厅", 
			"楼层", "楼高", "朝向" };
	private String[] tagTexts = new String[] { 
			"bldgarea", "br", "lr", 
			"floor", "bheight", "face" };
	private String[] descTexts2 = new String[] { 
			"面积", "装修", "建筑年代", 
			"楼层", "楼高", "朝向" };
	private String[] tagTexts2 = new String[] { 
		"bldgarea", "intdeco", "buildyear", 
		"floor", "bheight", "face" };
	private String[] alldesc = new String[] { 
			"面积", "装修", "建筑年代", 
			"楼层", "楼高", "朝向", 
			"室", "厅", "建筑类型", 
			"室内结构", "环境因素" };
	private String[] alldesc2 = new String[] { 
			"面积", "装修", "建筑年代", 
			"楼层", "楼高", "朝向", 
			"间", "厅", "建筑类型", 
			"室内结构", "环境因素" };
	/**
	 * Parallel to alldesc and alldesc2, so index i names the same field in all three; the two
	 * label arrays differ only at index 6.
	 */
	private String[] alltag = new String[] { 
			"bldgarea", "intdeco", "buildyear", 
			"floor", "bheight", "face", 
			"br", "lr", "bdgt", 
			"stru", "hjys" };
	/**
	 * Default 11 selects descTexts, tagTexts and alldesc; any other value selects the second sets.
	 */
	int productType = 11;
	
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
	
	@Override
	public int getVertexCount() {
		LC.i("BetaGraphView:getVertexCount");
		FytBeta data = (FytBeta) getDataSource();
		if (data != null) {
			// One corner per item, so every index reaches an item through getItemAt.
			return data.size();
		} else {
			// Both fallback sets have six entries.
			return productType == 11 ? descTexts.length :descTexts2.length;
		}
	}

	@Override
	public String getCornerDataName(int index) {
		LC.i("BetaGraphView:getCornerDataName");
		FytBeta data = (FytBeta) getDataSource();
		if (data != null) {
			return data.getItemAt(index).name;
		} else {
			// Valid fallback indexes are 0 to 5; a larger index throws
			// ArrayIndexOutOfBoundsException.
			return productType == 11 ?tagTexts[index] :tagTexts2[index];
		}
	}

	@Override
	public String getCornerText(int index) {
		LC.i("BetaGraphView:getCornerText");
		FytBeta data = (FytBeta) getDataSource();
		if (data != null) {
			String name = data.getItemAt(index).name;
			// Example: an item named "BR" matches alltag index 6 and yields "室" when productType
			// is 11, "间" otherwise; unmatched names and a missing source fall through to "".
			for (int i = 0; i < alltag.length; i++) {
				if (alltag[i].equalsIgnoreCase(name)) {
					return productType == 11 ? alldesc[i] : alldesc2[i];
				}
			}
		}
		return "";
	}
	
	@Override
	public float getMaxValue() {
		LC.i("BetaGraphView:getMaxValue");
		// Constant, independent of the data source and productType, like getBaseValue below.
		return 2;
	}
	
	@Override
	public float getBaseValue() {
		LC.i("BetaGraphView:getBaseValue");
		return 1;
	}

}
