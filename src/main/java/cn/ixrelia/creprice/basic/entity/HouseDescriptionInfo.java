/*
 * Groups a description, gallery items, a contact name and a phone as public fields, all null until
 * assigned.
 */
package cn.ixrelia.creprice.basic.entity;

import cn.ixrelia.creprice.basic.widget.MyGalleryItem;

import java.util.Vector;

public class HouseDescriptionInfo {
	public String description = null;
	public Vector<MyGalleryItem> picPaths = null;
	public String contactName = null;
	public String contactPhone = null;

}
