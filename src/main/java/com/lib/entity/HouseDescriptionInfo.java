/*
 * Groups a description, gallery items and a contact name and phone in public fields, all null
 * until assigned.
 */
package com.lib.entity;

import com.lib.widgets.MyGalleryItem;

import java.util.Vector;

public class HouseDescriptionInfo
{
	public String description = null;
	public Vector<MyGalleryItem> picPaths = null;
	public String contactName = null;
	public String contactPhone = null;

	public HouseDescriptionInfo() {
	}
}
