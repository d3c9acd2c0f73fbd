/*
 * Extends the house search with a selected district and hot area, and saves, loads and copies both
 * strings after the HouseCondition data. In the query string the hot area and the district are
 * alternatives, so at most one of them is sent.
 */
package com.belvetra.fytperson.Data.Condition;

import com.lib.Data.Condition.AbstractCondition;
import com.lib.toolkit.StringToolkit;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**搜索房源时选定区域的房源条件类*/
public class DistrictHouseCondition extends HouseCondition {
	private static final long serialVersionUID = -5577516932034561045L;

	public String districtCode = null;//区域ID
	public String hotAreaCode = null;//热点ID或者小区ID
	
	public DistrictHouseCondition(String savePath) {
		super(savePath);
	}

	@Override
	protected AbstractCondition onClone() {
		DistrictHouseCondition condition = new DistrictHouseCondition(this.savedPath);
    	condition.onCopy(this);
    	return condition;
	}
	
	@Override
    protected void onCopy(AbstractCondition aimCondition) {
        super.onCopy(aimCondition);
        
        // The cast requires the source to be a DistrictHouseCondition.
        DistrictHouseCondition condition = (DistrictHouseCondition)aimCondition;
        this.districtCode =condition.districtCode;
        this.hotAreaCode = condition.hotAreaCode;
    }

    @Override
    protected void saveData(ObjectOutputStream objectOutputStream)
            throws Exception {
        super.saveData(objectOutputStream);
        // These strings follow the parent's stream data, and loadData reads them in the same
        // order.
        StringToolkit.writeStringToObjuectOutputStream(this.districtCode, objectOutputStream);
        StringToolkit.writeStringToObjuectOutputStream(this.hotAreaCode, objectOutputStream);
    }

    @Override
    protected void loadData(ObjectInputStream objectInputStream) throws Exception {
        super.loadData(objectInputStream);
        this.districtCode = StringToolkit.readStringFromObjectInpuStream(objectInputStream, null);
        this.hotAreaCode = StringToolkit.readStringFromObjectInpuStream(objectInputStream, null);
    }
	
	@Override
    public String toHttpParam() {
        StringBuffer sBuffer = new StringBuffer(super.toHttpParam());
        
        // A non-empty hotAreaCode wins and districtCode is then ignored. For example, hotAreaCode
        // "A7" with districtCode "D3" adds only "&haarea=A7", while a null hotAreaCode with "D3"
        // adds "&distcode=D3".
        if(this.hotAreaCode != null
                && this.hotAreaCode.length() != 0)
        	sBuffer.append("&haarea=" + this.hotAreaCode);
        else{
        	if(this.districtCode != null
                    && this.districtCode.length() != 0)
            	sBuffer.append("&distcode=" + this.districtCode);
        }
        return sBuffer.toString();
    }
	
	/**重置*/
	@Override
	public void reset() {
		// The parent reset runs first, and then both fields return to null, which means not
		// chosen.
		super.reset();
		this.districtCode = null;   //未设定
	    this.hotAreaCode = null;    //未设定
	}
}
