/*
 * Public mutable holder for a description, a Vector of MyGalleryItem pictures, and a contact name
 * and phone, all starting as null.
 */
package com.aldelix.fytperson.entity;

import com.lib.widgets.MyGalleryItem;

import java.util.Vector;

/**
 * 房源描述
 */
public class HouseDescriptionInfo
{
	public String description = null;
	
	public Vector<MyGalleryItem> picPaths = null;
	
	public String contactName = null;
	
	public String contactPhone = null;
}
