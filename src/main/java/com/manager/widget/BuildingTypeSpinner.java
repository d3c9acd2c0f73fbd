/*
 * Fills a spinner with a prompt entry at position 0, followed by building type strings from
 * DataType. init, which every constructor runs, uses the default list; initBieShu uses the bieshu
 * list. The isBieshu flag records which list is shown, so getBuildTypeAt maps a position back
 * through the matching lookup.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.data.DataType;

/**
 * 建筑类型选择器 规则：<br>
 * placehold信息会插入到选择表的最顶端<br>
 * 
 */
public class BuildingTypeSpinner extends com.lib.widgets.Spinner
{
    private boolean isBieshu=false;

    public BuildingTypeSpinner(Context context)
    {
        super(context);
        init(context);
    }

    public BuildingTypeSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BuildingTypeSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context)
    {
    	isBieshu=false;
        int len = DataType.builddingTypeStr.length;
        String[] data = new String[1 + len];
        // The prompt from getPrompt leads the list; when it is null or empty, a fixed placeholder
        // label takes its place.
        data[0] = getPrompt();
        if (data[0] == null || data[0].length() == 0)
        {
            data[0] = "请选择建筑类型";
        }
        System.arraycopy(DataType.builddingTypeStr, 0, data, 1, len);
        setTexts(data);
    }
    
    public void initBieShu(Context context)
    {
    	isBieshu=true;
        int len = DataType.builddingTypeStrbieshu.length;
        String[] data = new String[1 + len];
        data[0] = getPrompt();
        if (data[0] == null || data[0].length() == 0)
        {
            data[0] = "请选择建筑类型";
        }
        System.arraycopy(DataType.builddingTypeStrbieshu, 0, data, 1, len);
        setTexts(data);
    }
    public DataType.EBuildingType getBuildTypeAt(int pos)
    {
    	// Position 0 is the prompt and yields null. Other positions shift down by one, so position
    	// 3 looks up index 2 in whichever list isBieshu marks.
    	if(pos == 0){
    		return null;
    	}else{
    		if(isBieshu){
    			return DataType.getBuildingTypeByStrIndexbieshu(pos - 1);
    		}else{
    			return DataType.getBuildingTypeByStrIndex(pos - 1);
    		}
    	}    	
    }

}
