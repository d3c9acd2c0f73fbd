/*
 * Empty serializable base type whose only member is a fixed serialVersionUID.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
