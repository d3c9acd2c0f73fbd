/*
 * Declares eleven area-type constants in a fixed order.
 */
package com.belvetra.fytperson.Data;

public enum EAreaType
{
	SA, PA, HP, ED, HT, RG, GZ, CZ, SE, DM, OT	
}
