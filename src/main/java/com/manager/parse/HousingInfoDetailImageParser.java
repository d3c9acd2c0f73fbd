/*
 * Pull-parser callbacks that turn an XML image listing into DetailImgEntity objects. The
 * attributes of a resultlist element are kept in this parser's fields. Each items element starts a
 * new entity, and the item, phototime and photostatus tags read their text into that entity. The
 * closing tag of items appends the entity to the inherited mInfoDataList. The order matters: an
 * item or photo tag met before any items element finds iEntity still null.
 */
package com.manager.parse;

import com.lib.entity.DetailImgEntity;
import com.lib.parse.BaseXmlParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDetailImageParser extends
		BaseXmlParser<DetailImgEntity> {
	/**
	 * 标签类型
	 */
	private String mType = null;

	private String mImagecount = null;

	private String mUseimagecount = null;

	/**
	 * The entity currently being filled; it is replaced at each items start tag and added to the
	 * list at the matching end tag.
	 */
	private DetailImgEntity iEntity = null;

	@Override
	public String toString() {
		return "Dealhaimages_secXmlParser [mType=" + mType + ", mImagecount="
				+ mImagecount + ", mUseimagecount=" + mUseimagecount
				+ ", iEntity=" + iEntity + "]";
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmImagecount() {
		return mImagecount;
	}

	public void setmImagecount(String mImagecount) {
		this.mImagecount = mImagecount;
	}

	public String getmUseimagecount() {
		return mUseimagecount;
	}

	public void setmUseimagecount(String mUseimagecount) {
		this.mUseimagecount = mUseimagecount;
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
		String tagName = parser.getName(); // 当前节点的标签名称
		if (tagName == null) {
			return;
		}

		try {
			if (tagName.equalsIgnoreCase("resultlist")) {
				mType = parser.getAttributeValue(null, "type");
				mImagecount = parser.getAttributeValue(null, "imagecount");
				mUseimagecount = parser.getAttributeValue(null, "useimagecount");

			} else if (tagName.equalsIgnoreCase("items")) {
				iEntity = new DetailImgEntity();

			} else if (tagName.equalsIgnoreCase("item")) {
				String mstrName = parser.getAttributeValue(null, "name");
				if (mstrName.equalsIgnoreCase("big")) {
					iEntity.setmItem_big(parser.nextText());
				} else if (mstrName.equalsIgnoreCase("small")) {
					iEntity.setmItem_small(parser.nextText());
				} else if (mstrName.equalsIgnoreCase("large")) {
					iEntity.setmItem_large(parser.nextText());
				}
			}

			else if (tagName.equalsIgnoreCase("phototime")) {
				iEntity.setmPhototime(parser.nextText());
			} else if (tagName.equalsIgnoreCase("photostatus")) {
				iEntity.setmPhotostatus(parser.nextText());
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void endTag(XmlPullParser parser) {
		// Only the closing tag of items finishes an entity; the other closing tags are ignored.
		if (parser.getName().equalsIgnoreCase("items")) {
			mInfoDataList.add(iEntity);
		}
	}

	@Override
	protected void startText(XmlPullParser parser) {
	}

}
