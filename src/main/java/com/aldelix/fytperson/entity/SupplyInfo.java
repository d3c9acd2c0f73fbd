/*
 * Empty Serializable class holding only a serialization id and no fields.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class SupplyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

}
