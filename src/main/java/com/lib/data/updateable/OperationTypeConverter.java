package com.lib.data.updateable;

public class OperationTypeConverter
{
	/**
	 * Codes 0, 1, 2 and 3 map to their types; any other code falls back to NOTHING, so
	 * toCode(fromCode(x)) is 0 for unknown x rather than x.
	 */
	public static UpdateableObject.EOperationType fromCode(int code)
	{
		switch (code)
		{
			case 0:
				return UpdateableObject.EOperationType.NOTHING;
			case 1:
				return UpdateableObject.EOperationType.MODIFY;
			case 2:
				return UpdateableObject.EOperationType.DELETE;
			case 3:
				return UpdateableObject.EOperationType.ADD;
		}
		return UpdateableObject.EOperationType.NOTHING;
	}

	/**
	 * Inverse of fromCode; returns -1 for null, which fromCode would read back as NOTHING.
	 */
	public static int toCode(UpdateableObject.EOperationType type)
	{
		if (type == null)
			return -1;
		if (type == UpdateableObject.EOperationType.NOTHING)
			return 0;
		if (type == UpdateableObject.EOperationType.MODIFY)
			return 1;
		if (type == UpdateableObject.EOperationType.DELETE)
			return 2;
		if (type == UpdateableObject.EOperationType.ADD)
			return 3;

		return -1;

	}

}
