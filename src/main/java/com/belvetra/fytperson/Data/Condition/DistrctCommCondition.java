/*
 * Extends the community search with a selected district and hot area, and adds both to the copy,
 * stream save and load, query string and reset of CommCondition. Each override except reset calls
 * the parent first, so the parent's part of the stream and of the query string comes ahead of this
 * class's part. reset clears its own two fields before calling the parent.
 */
package com.belvetra.fytperson.Data.Condition;

import com.lib.Data.Condition.AbstractCondition;
import com.lib.toolkit.StringToolkit;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**选中区域的搜索条件*/
public class DistrctCommCondition extends CommCondition{
	private static final long serialVersionUID = 5844177436726171779L;
	
	/**
	 * This field hides CommCondition.districtCode. The parent's toHttpParam reads its own field,
	 * and the value held here is appended separately in this class's toHttpParam.
	 */
	public String districtCode = null;//区域ID
	public String hotAreaCode = null;//热点ID或者小区ID

	public DistrctCommCondition(String path) {
		super(path);
	}

	@Override
	protected AbstractCondition onClone() {
		DistrctCommCondition disConCloneCondition = new DistrctCommCondition(this.savedPath);
		disConCloneCondition.onCopy(this);
		return disConCloneCondition;
	}
	
	@Override
    protected void onCopy(AbstractCondition aimCondition) {
        super.onCopy(aimCondition);
        
        // The cast requires the source to be a DistrctCommCondition.
        DistrctCommCondition condition = (DistrctCommCondition)aimCondition;
        this.districtCode =condition.districtCode;
        this.hotAreaCode = condition.hotAreaCode;
    }

    @Override
    protected void saveData(ObjectOutputStream objectOutputStream)
            throws Exception {
        super.saveData(objectOutputStream);
        
        // The two strings are written in this order after the parent's data, and loadData must
        // read them back in the same order.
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
        // The parent result has already lost its leading '&' and always starts with the ver key.
        // Each key added here therefore needs its own '&' as a separator.
        StringBuffer sBuffer = new StringBuffer(super.toHttpParam());

        if(this.districtCode != null
                && this.districtCode.length() != 0)
        	sBuffer.append("&distcode=" + this.districtCode);
        
        if(this.hotAreaCode != null
                && this.hotAreaCode.length() != 0)
        	sBuffer.append("&haarea=" + this.hotAreaCode);
        
        return sBuffer.toString();
    }
	
	/**重置*/
	@Override
	public void reset() {
		this.districtCode = null;   //未设定
	    this.hotAreaCode = null;    //未设定
		super.reset();
	}
}
