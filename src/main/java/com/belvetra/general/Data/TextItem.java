/*
 * A serializable pair of name and value strings, both null by default.
 */
package com.belvetra.general.Data;

import java.io.Serializable;

public class TextItem implements Serializable {
	private static final long serialVersionUID = -5652235510583247777L;

	public String name = null;
	public String value = null;
}
