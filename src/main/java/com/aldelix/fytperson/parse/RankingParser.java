/*
 * Collects RankingInfoData items from a ranking XML response. The result element's count, level
 * and month attributes are kept on the parser itself. Each item element starts a new entity, its
 * child tags fill it from their text, and the item's end tag appends it to the list passed to
 * onFinished.
 */
package com.aldelix.fytperson.parse;

import com.aldelix.fytperson.entity.RankingInfoData;

import org.xmlpull.v1.XmlPullParser;

public class RankingParser  extends BaseXmlParser<RankingInfoData>{
	/**
	 * These three hold the result element's attributes, or null when an attribute is absent.
	 */
	private String mLevel = null;
	private String mMonth = null;
	private String mCount = null;
	
	private String mCurrentRegionName = "";
	
	public void setCurrentRegion(String currentRegion) {
		mCurrentRegionName = currentRegion;
	}
	private RankingInfoData mCprItemEntity = null;

	@Override
	public String toString() {
		return "PriceRankingParser [mLevel=" + mLevel + ", mMonth=" + mMonth
				+ ", mCount=" + mCount + ", mCprItemEntity=" + mCprItemEntity
				+ "]";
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

	protected void startDocument(XmlPullParser xpp) {
		super.startDocument(xpp);
	}
	
	protected void endDocument(XmlPullParser xpp) {
		super.endDocument(xpp);
	}
	
	/**
	 * Several tags write the same field, so the later one wins: a region with id 7 and text A
	 * followed by a key with text B leaves key B and code 7. Both data and price set the price.
	 */
	protected void startTag(XmlPullParser xpp) {
		String tagName = xpp.getName();
			if(tagName != null){
				try {
					if (tagName.equalsIgnoreCase("result")) {
						setmCount(xpp.getAttributeValue(null, "count"));
						setmLevel(xpp.getAttributeValue(null, "level"));
						setmMonth(xpp.getAttributeValue(null, "month"));
					} else if (tagName.equalsIgnoreCase("item")) {
						mCprItemEntity = new RankingInfoData();
					} else if (tagName.equalsIgnoreCase("region")) {
						mCprItemEntity.setmCode(xpp.getAttributeValue(null, "id"));
						mCprItemEntity.setmKey(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("data")) {
						mCprItemEntity.setmPrice(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("key")) {
						mCprItemEntity.setmKey(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("code")) {
						mCprItemEntity.setmCode(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("price")) {
						mCprItemEntity.setmPrice(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("like")) {
						mCprItemEntity.setmLike(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("rpn")) {
						mCprItemEntity.setmRpn(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("link")) {
						mCprItemEntity.setmLink(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("saleprice")) {
						mCprItemEntity.setSaleprice(xpp.nextText());
					} else if (tagName.equalsIgnoreCase("rentprice")) {
						mCprItemEntity.setRentprice(xpp.nextText());
					}
				} catch (Exception e) {
					// Catching Exception also covers a field tag met before any item, while
					// mCprItemEntity is still null; that tag is skipped and parsing continues.
					e.printStackTrace();
				}
			}
	}
	
	protected void endTag(XmlPullParser xpp) {
		// Guards the name lookup. Since nextText consumes the field end tags, only item and
		// enclosing elements arrive here.
		if (xpp.getName() == null) { return; }
		if (xpp.getName().equalsIgnoreCase("item")) {
			mInfoDataList.add(mCprItemEntity);
		}
	}

	protected void startText(XmlPullParser xpp) {
		
	}

}
