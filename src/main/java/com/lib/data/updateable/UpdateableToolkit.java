/*
 * Converts EOperationType values to the integer codes 0–3 and back; for those four constants the
 * two methods are inverses.
 */
package com.lib.data.updateable;

import com.lib.data.updateable.UpdateableObject.EOperationType;

public class UpdateableToolkit {
	
	/**
	 * Maps NOTHING, MODIFY, DELETE and ADD to 0, 1, 2 and 3; null gives -1.
	 */
	public static int getOperationTypeCode(EOperationType operationType) {
		if(operationType == null) return -1;
		
		if(operationType == EOperationType.NOTHING) return 0;
		if(operationType == EOperationType.MODIFY) return 1;
		if(operationType == EOperationType.DELETE) return 2;
		if(operationType == EOperationType.ADD) return 3;
		
		return -1;
	}
	
	/**
	 * Any code outside 0–3, such as -1 for a null type, falls back to NOTHING rather than null.
	 */
	public static EOperationType getOperationTypeByCode(int code) {
		switch(code) {
		case 0: return EOperationType.NOTHING;
		case 1: return EOperationType.MODIFY;
		case 2: return EOperationType.DELETE;
		case 3: return EOperationType.ADD;
		}
		
		return EOperationType.NOTHING;
	}
	
}
