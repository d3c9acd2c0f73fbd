package com.lib.data.updateable;

import com.lib.data.updateable.UpdateableObject.EOperationType;

public class UpdateableToolkit {
	
	/**
	 * Maps NOTHING, MODIFY and DELETE to 0, 1 and 2; null or any other value gives -1.
	 */
	public static int getOperationTypeCode(EOperationType operationType) {
		if(operationType == null) return -1;
		
		if(operationType == EOperationType.NOTHING) return 0;
		if(operationType == EOperationType.MODIFY) return 1;
		if(operationType == EOperationType.DELETE) return 2;
		
		return -1;
	}
	
	/**
	 * Unknown codes, including -1, fall back to NOTHING, so a round trip of null yields NOTHING
	 * rather than null.
	 */
	public static EOperationType getOperationTypeByCode(int code) {
		switch(code) {
		case 0: return EOperationType.NOTHING;
		case 1: return EOperationType.MODIFY;
		case 2: return EOperationType.DELETE;
		}
		
		return EOperationType.NOTHING;
	}
	
}
