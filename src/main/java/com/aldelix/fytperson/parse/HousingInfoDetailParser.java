/*
 * Builds DetailHaEntity objects from a housing detail XML response, one per resultlist element.
 * Opening a resultlist starts a new entity held in rEntity. Each known child tag sets one of its
 * fields from the element text or an attribute. Closing the resultlist appends the entity to the
 * list handed to onFinished. Tag names match case-insensitively.
 */
package com.aldelix.fytperson.parse;

import com.aldelix.fytperson.entity.DetailHaEntity;
import com.ixlezo.entity.DetailHaItemEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDetailParser extends BaseXmlParser<DetailHaEntity> {

	/**
	 * Entity being filled; it stays set after parsing, so getrEntity returns the last resultlist
	 * seen.
	 */
	private DetailHaEntity rEntity;
	
	@Override
	public String toString() {
		return "FythadetailXmlParser [rEntity=" + rEntity + "]";
	}

	public DetailHaEntity getrEntity() {
		return rEntity;
	}

	public void setrEntity(DetailHaEntity rEntity) {
		this.rEntity = rEntity;
	}

	protected void startDocument(XmlPullParser xpp) {
		super.startDocument(xpp);
		mInfoDataList = new ArrayList<DetailHaEntity>();
	}
	
	protected void endDocument(XmlPullParser xpp) {
		super.endDocument(xpp);
	}
	
	/**
	 * Field tags assume an enclosing resultlist has already set rEntity. nextText reads the
	 * element's text and moves the parser onto its end tag, so endTag is never called for these
	 * fields. A parse or read error on one tag is printed, and the walk goes on with the next
	 * event.
	 */
	protected void startTag(XmlPullParser xpp) {
		String tagName = xpp.getName();
		if(tagName != null){
			try {
				if (tagName.equalsIgnoreCase("resultlist")) {
					rEntity = new DetailHaEntity();
					rEntity.setmType(xpp.getAttributeValue(null, "type"));
				} else if (tagName.equalsIgnoreCase("id")) {
					rEntity.setmId(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("street")) {
					rEntity.setmStreetId(xpp.getAttributeValue(null, "id"));
					rEntity.setmStreetValue(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("district")) {
					rEntity.setmDistrictId(xpp.getAttributeValue(null, "id"));
					rEntity.setmDistrict(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("name")) {
					rEntity.setmName(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("incomehouse")) {
					rEntity.setmIncomehouse(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("imagecount")) {
					rEntity.setmImagecount(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("imageurl")) {
					rEntity.setmImageurl(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("phases")) {
					rEntity.setmPhasesT(xpp.getAttributeValue(null, "t"));
					rEntity.setmPhases(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("price")) {
					rEntity.setmPrice(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("pricerise")) {
					rEntity.setmPricerise(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("leaseprice")) {
					rEntity.setmLeaseprice(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("leasepricerise")) {
					rEntity.setmLeasepricerise(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("detail")) {
					rEntity.setmDetail(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("pageview")) {
					rEntity.setmPageview(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("salesum")) {
					rEntity.setmSalesum(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("salephases")) {
					rEntity.setmSalePhases(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("leasesum")) {
					rEntity.setmLeasesum(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("location")) {
					rEntity.setmLocation(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("phone")) {
					rEntity.setmCos(xpp.nextText());
				} else if (tagName.equalsIgnoreCase("item")) {
					// Each item becomes a name/value pair, with the name from its attribute and
					// the value from its text, appended to the entity's item list.
					DetailHaItemEntity iIEntity = new DetailHaItemEntity();
					iIEntity.setmName(xpp.getAttributeValue(null, "name"));
					iIEntity.setmValue(xpp.nextText());
					rEntity.getmItemlist().add(iIEntity);
				} else if (tagName.equalsIgnoreCase("newprice")) {
					rEntity.setmNewPrice(xpp.nextText());
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected void endTag(XmlPullParser xpp) {
		// Because nextText consumes the field end tags, a closing resultlist is the one end tag
		// that adds anything; two resultlist elements yield two entities.
		if (xpp.getName().equalsIgnoreCase("resultlist")) {
			mInfoDataList.add(rEntity);
		}
	}

	protected void startText(XmlPullParser xpp) {
		
	}
	
}
