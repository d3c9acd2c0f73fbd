/*
 * Serializable record for one gallery cell; picRes -1 means picPath is used instead.
 */
package com.lib.widgets;

import java.io.Serializable;

public class MyGalleryItem implements Serializable{

	private static final long serialVersionUID = -9020335639431227049L;
	public String id;
	public String text;
	public String remark;
	public String picPath;
	public int picRes=-1;
}
