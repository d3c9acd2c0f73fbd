/*
 * Pull-parses a single estate detail response into one DetailHaEntity. A resultlist start tag
 * creates the entity and records its type attribute, and each recognised child tag fills one
 * field. Each item tag appends a name/value DetailHaItemEntity to the entity's item list. The
 * resultlist end tag adds the finished entity to mInfoDataList.
 */
package cn.ixrelia.fytpersonal.tmp;

import com.ixlezo.entity.DetailHaItemEntity;
import cn.ixrelia.creprice.basic.parser.BaseXmlParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDetailParser extends BaseXmlParser<DetailHaEntity> {

	/**
	 * Entity for the resultlist being parsed; it stays readable through getrEntity after parsing
	 * ends.
	 */
	private DetailHaEntity rEntity;

	@Override
	protected void endDocument(XmlPullParser parser) {
		super.endDocument(parser);
	}

	@Override
	protected void endTag(XmlPullParser parser) {
		String name = parser.getName();
		if ("resultlist".equalsIgnoreCase(name)) {
			// Only the closing resultlist adds anything to the list; other end tags are ignored.
			mInfoDataList.add(rEntity);
		}
	}

	public DetailHaEntity getrEntity() {
		return rEntity;
	}

	/**
	 * A following resultlist start tag replaces whatever is set here.
	 */
	public void setrEntity(DetailHaEntity rEntity) {
		this.rEntity = rEntity;
	}

	@Override
	protected void startDocument(XmlPullParser parser) {
		super.startDocument(parser);
		// Each startDocument call replaces the list, so entities from an earlier parse are not
		// carried into this one.
		mInfoDataList = new ArrayList<DetailHaEntity>();
	}

	@Override
	protected void startTag(XmlPullParser parser) {
		String tag = parser.getName();
		if (tag == null) {
			return;
		}
		try {
			if ("resultlist".equalsIgnoreCase(tag)) {
				rEntity = new DetailHaEntity();
				rEntity.setmType(parser.getAttributeValue(null, "type"));
				return;
			} else if ("id".equalsIgnoreCase(tag)) {
				rEntity.setmId(parser.nextText());
				return;
			} else if ("street".equalsIgnoreCase(tag)) {
				rEntity.setmStreetId(parser.getAttributeValue(null, "id"));
				rEntity.setmStreetValue(parser.nextText());
				return;
			} else if ("district".equalsIgnoreCase(tag)) {
				rEntity.setmDistrictId(parser.getAttributeValue(null, "id"));
				rEntity.setmDistrict(parser.nextText());
				return;
			} else if ("name".equalsIgnoreCase(tag)) {
				rEntity.setmName(parser.nextText());
				return;
			} else if ("incomehouse".equalsIgnoreCase(tag)) {
				rEntity.setmIncomehouse(parser.nextText());
				return;
			} else if ("imagecount".equalsIgnoreCase(tag)) {
				rEntity.setmImagecount(parser.nextText());
				return;
			} else if ("imageurl".equalsIgnoreCase(tag)) {
				rEntity.setmImageurl(parser.nextText());
				return;
			} else if ("phases".equalsIgnoreCase(tag)) {
				// The t attribute is read before nextText, because consuming the text moves the
				// parser off the start tag.
				rEntity.setmPhasesT(parser.getAttributeValue(null, "t"));
				rEntity.setmPhases(parser.nextText());
				return;
			} else if ("price".equalsIgnoreCase(tag)) {
				rEntity.setmPrice(parser.nextText());
				return;
			} else if ("pricerise".equalsIgnoreCase(tag)) {
				rEntity.setmPricerise(parser.nextText());
				return;
			} else if ("leaseprice".equalsIgnoreCase(tag)) {
				rEntity.setmLeaseprice(parser.nextText());
				return;
			} else if ("leasepricerise".equalsIgnoreCase(tag)) {
				rEntity.setmLeasepricerise(parser.nextText());
				return;
			} else if ("detail".equalsIgnoreCase(tag)) {
				// Any exception while reading the detail text is swallowed, leaving the detail
				// unset.
				try {
					rEntity.setmDetail(parser.nextText());
				} catch (Exception e) {
				}
				return;
			} else if ("pageview".equalsIgnoreCase(tag)) {
				rEntity.setmPageview(parser.nextText());
				return;
			} else if ("salesum".equalsIgnoreCase(tag)) {
				rEntity.setmSalesum(parser.nextText());
				return;
			} else if ("salephases".equalsIgnoreCase(tag)) {
				rEntity.setmSalePhases(parser.nextText());
				return;
			} else if ("leasesum".equalsIgnoreCase(tag)) {
				rEntity.setmLeasesum(parser.nextText());
				return;
			} else if ("location".equalsIgnoreCase(tag)) {
				rEntity.setmLocation(parser.nextText());
				return;
			} else if ("phone".equalsIgnoreCase(tag)) {
				// The phone text is stored through setmCos.
				rEntity.setmCos(parser.nextText());
				return;
			} else if ("item".equalsIgnoreCase(tag)) {
				// Items are added in document order, and the name is null when the attribute is
				// absent.
				DetailHaItemEntity itemEntity = new DetailHaItemEntity();
				itemEntity.setmName(parser.getAttributeValue(null, "name"));
				itemEntity.setmValue(parser.nextText());
				rEntity.getmItemlist().add(itemEntity);
				return;
			} else if ("newprice".equalsIgnoreCase(tag)) {
				rEntity.setmNewPrice(parser.nextText());
				return;
			}

		} catch (XmlPullParserException e) {
			// Parse and IO errors are printed and lose only the current tag's value.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void startText(XmlPullParser parser) {
	}

	@Override
	public String toString() {
		return "FythadetailXmlParser [rEntity=" + rEntity + "]";
	}

}
