/*
 * Declares only a serialization version id and no data fields.
 */
package com.belvetra.fytperson.Data.HouseSource;

import java.io.Serializable;

/**
 * 小区房源价格走势信息
 * 
 */
public class HaPriceInfo implements Serializable
{
	private static final long serialVersionUID = -2908654004058013116L;
}
