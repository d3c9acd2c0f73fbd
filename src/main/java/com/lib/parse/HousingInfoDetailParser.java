/*
 * Parses a single housing-estate detail response into one DetailHaEntity. The entity is created at
 * the resultlist start tag, and its child tags fill its fields. On the resultlist end tag the
 * entity is appended to mInfoDataList, which the base class passes to onFinished. Each item tag
 * adds a name/value pair to the entity's item list and to its item map. The entity also stays
 * reachable through getrEntity until the next parse replaces it.
 */
package com.lib.parse;

import com.lib.entity.DetailHaEntity;
import com.ixlezo.entity.DetailHaItemEntity;
import com.lib.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDetailParser extends BaseXmlParser<DetailHaEntity> {

    // 楼盘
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

    @Override
    protected void startDocument(XmlPullParser xmlPullParser) {
        super.startDocument(xmlPullParser);

        // Replaces the list that super has just created, so a new empty list is in place before
        // any tag is handled.
        mInfoDataList = new ArrayList<DetailHaEntity>();
    }

    @Override
    protected void endDocument(XmlPullParser xmlPullParser) {
        super.endDocument(xmlPullParser);
    }

    @Override
    protected void startTag(XmlPullParser xmlPullParser) {

        String name = xmlPullParser.getName();

        if (name == null) {
            return;
        }

        try {
            if (name.equalsIgnoreCase("resultlist")) {
                // Each resultlist start replaces rEntity, so a getter call after a parse sees only
                // the last resultlist in the document.
                rEntity = new DetailHaEntity();
                rEntity.setmType(xmlPullParser.getAttributeValue(null, "type"));
            } else if (name.equalsIgnoreCase("id")) {
                rEntity.setmId(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("street")) {
                // The id attribute has to be read before nextText() moves the parser off the start
                // tag.
                rEntity.setmStreetId(xmlPullParser.getAttributeValue(null, "id"));
                rEntity.setmStreetValue(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("district")) {
                rEntity.setmDistrictId(xmlPullParser.getAttributeValue(null, "id"));
                rEntity.setmDistrict(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("name")) {
                rEntity.setmName(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("incomehouse")) {
                rEntity.setmIncomehouse(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("imagecount")) {
                rEntity.setmImagecount(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("imageurl")) {
                rEntity.setmImageurl(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("phases")) {
                rEntity.setmPhasesT(xmlPullParser.getAttributeValue(null, "t"));
                rEntity.setmPhases(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("price")) {
                // Stored as the double that ParseUtil.getDouble returns for the text; leaseprice
                // below is handled the same way.
                rEntity.setmPrice(ParseUtil.getDouble(xmlPullParser.nextText()));
            } else if (name.equalsIgnoreCase("pricerise")) {
                rEntity.setmPricerise(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("leaseprice")) {
                rEntity.setmLeaseprice(ParseUtil.getDouble(xmlPullParser.nextText()));
            } else if (name.equalsIgnoreCase("leasepricerise")) {
                rEntity.setmLeasepricerise(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("detail")) {
                rEntity.setmDetail(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("pageview")) {
                rEntity.setmPageview(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("salesum")) {
                rEntity.setmSalesum(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("salephases")) {
                rEntity.setmSalePhases(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("leasesum")) {
                rEntity.setmLeasesum(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("location")) {
                rEntity.setmLocation(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("phone")) {
                // The phone text is stored through setmCos.
                rEntity.setmCos(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("item")) {
                DetailHaItemEntity haItemEntity = new DetailHaItemEntity();
                // The name attribute is read first, for the same reason as street's id.
                haItemEntity.setmName(xmlPullParser.getAttributeValue(null, "name"));
                haItemEntity.setmValue(xmlPullParser.nextText());

                rEntity.getmItemlist().add(haItemEntity);
                // The map is keyed by item name, so a later item with the same name replaces the
                // earlier map entry, while the list keeps both items.
                rEntity.getItemMap().put(haItemEntity.getmName(), haItemEntity);
            }
            else if(name.equalsIgnoreCase("newprice"))
            {
                 rEntity.setmNewPrice(xmlPullParser.nextText());
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void endTag(XmlPullParser xmlPullParser) {

        if (xmlPullParser == null) {
            return;
        }

        String name = xmlPullParser.getName();

        if (Util.isEmpty(name)) {
            return;
        }

        if (name.equalsIgnoreCase("resultlist")) {
            // Adds only at the close of resultlist, so the list passed to onFinished holds one
            // entity per resultlist in the document.
            mInfoDataList.add(rEntity);
        }
    }

    @Override
    protected void startText(XmlPullParser xmlPullParser) {
    }

}
