/*
 * Parses a ranking XML reply into RankingInfoData items. startTag stores the count, level and
 * month attributes of result, starts a new entity at each item, and fills it from the text of that
 * item's child tags. endTag appends the entity to the inherited mInfoDataList when item closes.
 * Child tags must come inside an item, because they write into the entity that item created.
 */
package com.galnero.utils;

import com.galnero.entity.RankingInfoData;
import com.lib.parse.BaseXmlParser;

import org.xmlpull.v1.XmlPullParser;

public class RankingParser extends BaseXmlParser<RankingInfoData>{

    /**
     * These header values come from the result element's attributes and stay null until a result
     * tag is seen.
     */
    private String mLevel = null;
    private String mMonth = null;
    private String mCount = null;
    private String mCurrentRegionName = "";
    /**
     * This is the item being built; its child tags write into it, and the closing item tag adds it
     * to the list.
     */
    private RankingInfoData mCprItemEntity = null;

    public void setCurrentRegion(String regionname) {
        this.mCurrentRegionName = regionname;
    }

    @Override
    public String toString() {
        return "PriceRankingParser [mLevel=" + mLevel + ", mMonth=" + mMonth + ", mCount=" + mCount
                + ", mCprItemEntity=" + mCprItemEntity + "]";
    }

    public String getmLevel() {
        return mLevel;
    }

    public void setmLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public String getmMonth() {
        return mMonth;
    }

    public void setmMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public String getmCount() {
        return mCount;
    }

    public void setmCount(String mCount) {
        this.mCount = mCount;
    }

    public RankingInfoData getmCprItemEntity() {
        return mCprItemEntity;
    }

    public void setmCprItemEntity(RankingInfoData mCprItemEntity) {
        this.mCprItemEntity = mCprItemEntity;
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

        try {
            // Here result carries only header attributes, and each entry is an item element.
            if (tag.equalsIgnoreCase("result")) {
                setmCount(parser.getAttributeValue(null, "count"));
                setmLevel(parser.getAttributeValue(null, "level"));
                setmMonth(parser.getAttributeValue(null, "month"));
            } else if (tag.equalsIgnoreCase("item")) {
                // Creating a fresh entity for each item keeps every list entry a separate object.
                mCprItemEntity = new RankingInfoData();
            } else if (tag.equalsIgnoreCase("region")) {
                // region sets the code from its id attribute and the key from its text. A later
                // key or code tag in the same item overwrites them, so the last one wins.
                mCprItemEntity.setmCode(parser.getAttributeValue(null, "id"));
                mCprItemEntity.setmKey(parser.nextText());
            } else if (tag.equalsIgnoreCase("data")) {
                // data fills both data and price. A price tag after it in the same item replaces
                // the price, so element order matters.
                String mData = parser.nextText();
                mCprItemEntity.setData(mData);
                mCprItemEntity.setmPrice(mData);
            } else if (tag.equalsIgnoreCase("key")) {
                mCprItemEntity.setmKey(parser.nextText());
            } else if (tag.equalsIgnoreCase("code")) {
                mCprItemEntity.setmCode(parser.nextText());
            } else if (tag.equalsIgnoreCase("price")) {
                mCprItemEntity.setmPrice(parser.nextText());
            } else if (tag.equalsIgnoreCase("like")) {
                mCprItemEntity.setmLike(parser.nextText());
            } else if (tag.equalsIgnoreCase("link")) {
                mCprItemEntity.setmLink(parser.nextText());
            }else if (tag.equalsIgnoreCase("saleprice")) {
                mCprItemEntity.setSaleprice(parser.nextText());
            }else if (tag.equalsIgnoreCase("rentprice")) {
                mCprItemEntity.setRentprice(parser.nextText());
            }
        } catch (Exception e) {
            // Any failure is printed and costs only the current tag's value. This includes a child
            // tag that arrives before the first item, when no entity exists yet.
            e.printStackTrace();
        }
    }

    @Override
    protected void startText(XmlPullParser parser) {
    }

    @Override
    protected void endTag(XmlPullParser parser) {
        String tag = parser.getName();
        if (null == tag)
            return;

        // Only the closing item adds the entity; a closing result adds nothing.
        if (tag.equalsIgnoreCase("item"))
        {
            mInfoDataList.add(mCprItemEntity);
        }
    }

}
