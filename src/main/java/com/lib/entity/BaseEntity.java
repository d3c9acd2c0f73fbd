/*
 * Empty Serializable type whose only member fixes serialVersionUID at 1.
 */
package com.lib.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
}
