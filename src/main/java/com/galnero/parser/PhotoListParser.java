/*
 * Turns a photo-list XML reply into SettingMyPhotoEntity items. startTag records the count, page
 * and type attributes of resultlist, and it builds a new entity from the attributes of each result
 * element. endTag appends that entity to the inherited mInfoDataList when the result closes. All
 * item data comes from attributes, so text events are ignored.
 */
package com.galnero.parser;

import android.text.TextUtils;

import com.galnero.entity.SettingMyPhotoEntity;
import com.lib.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

public class PhotoListParser extends BaseParser<SettingMyPhotoEntity> {
    /**
     * These fields hold the paging header of the latest resultlist. Each is null until one is
     * seen, and a later resultlist overwrites them.
     */
    private String mRl_type = null;
    private String mRl_page = null;
    private String mRl_count = null;
    /**
     * This is the entity being built between a result start tag and its end tag; each new result
     * replaces it.
     */
    private SettingMyPhotoEntity mlEntity = null;
    private String ha_code = null;

    @Override
    public String toString() {
        return "PhotoListParser [mListData=" + mInfoDataList + ", mRl_type=" + mRl_type + ", mRl_page=" + mRl_page
                + ", mRl_count=" + mRl_count + ", mlEntity=" + mlEntity + "]";
    }

    public String getmRl_type() {
        return mRl_type;
    }

    public void setmRl_type(String mRl_type) {
        this.mRl_type = mRl_type;
    }

    public String getmRl_page() {
        return mRl_page;
    }

    public void setmRl_page(String mRl_page) {
        this.mRl_page = mRl_page;
    }

    public String getmRl_count() {
        return mRl_count;
    }

    public void setmRl_count(String mRl_count) {
        this.mRl_count = mRl_count;
    }

    /** The count attribute of the last parsed resultlist: the number of items over all pages. */
    public String getTotalCount() {
        return mRl_count;
    }

    @Override
    protected void startDocument(XmlPullParser parser) {
        super.startDocument(parser);
    }

    @Override
    protected void endDocument(XmlPullParser parser) {
        super.endDocument(parser);
    }

    @Override
    protected void startTag(XmlPullParser parser) {
        String tag = parser.getName();
        if (tag == null)
            return;
        // getAttributeValue returns null for a missing attribute, and that null is stored as is.
        if (tag.equalsIgnoreCase("resultlist")) {
            setmRl_count(parser.getAttributeValue(null, "count"));
            setmRl_page(parser.getAttributeValue(null, "page"));
            setmRl_type(parser.getAttributeValue(null, "type"));
        }else if (tag.equalsIgnoreCase("result")) {
            mlEntity = new SettingMyPhotoEntity();
            // ha_code is read twice, into both the H and R setters, so both hold the same value.
            mlEntity.setmH_ha_code(parser.getAttributeValue(null, "ha_code"));
            mlEntity.setmR_check_reason(parser.getAttributeValue(null, "check_reason"));
            mlEntity.setmR_check_time(parser.getAttributeValue(null, "check_time"));
            mlEntity.setmR_city_code(parser.getAttributeValue(null, "city_code"));
            mlEntity.setmR_city_name(parser.getAttributeValue(null, "city_name"));
            mlEntity.setmR_fag(parser.getAttributeValue(null, "fag"));
            mlEntity.setmR_ha_code(parser.getAttributeValue(null, "ha_code"));
            mlEntity.setmR_imageurl(parser.getAttributeValue(null, "imageurl"));
            mlEntity.setmR_offer_time(parser.getAttributeValue(null, "offer_time"));
            mlEntity.setmR_street(parser.getAttributeValue(null, "street"));
            mlEntity.setmR_ha_name(parser.getAttributeValue(null, "ha_name"));
        }
    }

    @Override
    protected void startText(XmlPullParser parser) {
    }

    @Override
    protected void endTag(XmlPullParser parser) {
        String tag = parser.getName();
        // TextUtils.isEmpty rejects an empty name as well as null.
        if(TextUtils.isEmpty(tag))
            return;
        // Each closing result adds a distinct object, because startTag created a fresh one for
        // that result.
        if (tag.equalsIgnoreCase("result")) {
            mInfoDataList.add(mlEntity);
        }
    }
}
