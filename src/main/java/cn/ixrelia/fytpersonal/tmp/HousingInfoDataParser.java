/*
 * Pull-parses a housing-estate list response into HaEntity objects plus per-category
 * HaSummaryEntity summaries, reading the resultlist attributes type, total and skip. startTag
 * creates an entity on each ha element and fills it from the child elements. endTag adds it to
 * mInfoDataList on the closing ha tag, and endDocument copies that list into mHaList. Summary
 * blocks work the same way: a forsale, lease or newha start tag creates a fresh hSumEntity, child
 * tags fill it, and the matching end tag stores it in mHaSumMap under that tag name. While
 * reading, entities are also sorted into lists with and without a sale price and a lease price.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.creprice.basic.parser.BaseXmlParser;
import com.ixlezo.appcontext.AppContextHolder;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import cn.ixrelia.creprice.basic.entity.CoordsPoint;
import cn.ixrelia.creprice.basic.entity.HaEntity;
import cn.ixrelia.creprice.basic.entity.HaSummaryEntity;
import cn.ixrelia.creprice.basic.util.PriceTextUtil;
import cn.ixrelia.fytpersonal.R;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDataParser extends
		BaseXmlParser<HaEntity> implements Serializable {

	/**
	 * Filled once from AppContextHolder.context when the class loads, so that context has to be set
	 * before this class is first used.
	 */
	private static String mHousingPriceUnit;

	/**
	 * Appended to by each endDocument and emptied only by clearData.
	 */
	private ArrayList<HaEntity> mHaList = new ArrayList<HaEntity>();

	/**
	 * Entities whose leaseprice text is null, empty or "--"; mRentPriceYesList holds those with
	 * any other text.
	 */
	private ArrayList<HaEntity> mRentPriceNoList = new ArrayList<HaEntity>();

	private ArrayList<HaEntity> mRentPriceYesList = new ArrayList<HaEntity>();

	/**
	 * Same split as the rent lists, based on the price element's text.
	 */
	private ArrayList<HaEntity> mPriceNoList = new ArrayList<HaEntity>();

	private ArrayList<HaEntity> mPriceYesList = new ArrayList<HaEntity>();

	/**
	 * Keys are the closing tag names forsale, lease and newha; a later block with the same name
	 * replaces the earlier entry.
	 */
	private  HashMap<String, HaSummaryEntity> mHaSumMap = new HashMap<String, HaSummaryEntity>();


	private String mType = null;

	private String mTotal = null;
	private String mSkip = null;
	/**
	 * Entity under construction between an ha start tag and its end tag; child tags write into it.
	 */
	private HaEntity hEntity = null;
	/**
	 * Starts non-null, so summary child tags seen before any forsale, lease or newha block fill
	 * this initial object.
	 */
	private HaSummaryEntity hSumEntity = new HaSummaryEntity();
	private ArrayList<CoordsPoint> mHousingCoordList = new ArrayList<CoordsPoint>();

	/**
	 * Set in the static block together with mHousingPriceUnit.
	 */
	private static String mHousingRentPriceUnit;

	/**
	 * 计算距离原点的坐标点距离
	 */
	private double calcDistance(String location) {
		// Returns 0 when the location is empty or cannot be converted. Otherwise the
		// comma-separated text is read as GPS coordinates and measured against LocationManager2's
		// COMMON-type origin.
		double distance = 0;
		if (!PriceTextUtil.isEmpty(location)) {
			String[] coord = LocationManager2.splitCoordString(
					location, ",");
			LatLng converter = LocationManager2.convertToLatLng(
					coord, CoordinateConverter.CoordType.GPS);
			if (converter != null) {
				distance = LocationManager2.getDistance(converter,
						LocationManager2.getCoordOrigin(CoordinateConverter.CoordType.COMMON));
			}
		}
		return distance;
	}

	static {
	mHousingPriceUnit = AppContextHolder.context
			.getString(R.string.list_housing_price_unit);
	mHousingRentPriceUnit = AppContextHolder.context
			.getString(R.string.list_housing_rent_price_unit);
}

	/**
	 * contains uses equals, so a point equal to one already stored is not added again.
	 */
	public void addCoord(CoordsPoint aCoord){
		if(!mHousingCoordList.contains(aCoord)){
			mHousingCoordList.add(aCoord);
		}
	}
	
	public void clearCoords(){
		mHousingCoordList.clear();
	}

	/**
	 * Also clears the base class's mInfoDataList when it is not null.
	 */
	public void clearData() {

		mHaList.clear();
		mHaSumMap.clear();
		mHousingCoordList.clear();

		if (mInfoDataList != null) {
			mInfoDataList.clear();
		}
	}

	@Override
	protected void endDocument(XmlPullParser parser) {
		super.endDocument(parser);
		// Appends this document's collected entities to whatever mHaList already holds, after the
		// base class's end-of-document handling.
		mHaList.addAll(this.mInfoDataList);
	}

	@Override
	protected void endTag(XmlPullParser parser) {
		if (parser == null) {
			return;
		}

		String tag = null;
		tag = parser.getName();
		if (tag == null) {
			return;
		}

		// Tag names are matched case-insensitively. A closing ha commits the entity built since
		// its start tag, and closing tags without a branch here are ignored.
		if ("ha".equalsIgnoreCase(tag)) {
			mInfoDataList.add(hEntity);
		} else if ("forsale".equalsIgnoreCase(tag)) {
			// The current hSumEntity reference is stored. The next forsale, lease or newha start
			// tag assigns a new object, so entries already in the map are not overwritten.
			mHaSumMap.put("forsale", hSumEntity);
		} else if ("lease".equalsIgnoreCase(tag)) {
			mHaSumMap.put("lease", hSumEntity);
		} else if ("newha".equalsIgnoreCase(tag)) {
			mHaSumMap.put("newha", hSumEntity);
		}
	}

	public ArrayList<CoordsPoint> getCoords() {
		return mHousingCoordList;
	}

	
	public ArrayList<HaEntity> getmHaList() {
		return mHaList;
	}
	
	public HashMap<String, HaSummaryEntity> getmHaSumMap() {
		return mHaSumMap;
	}
	
	public String getmTotal() {
		return mTotal;
	}
	public String getmType() {
		return mType;
	}
	
	public void removeCoord(CoordsPoint aCoord){
		if(mHousingCoordList.contains(aCoord)){
			mHousingCoordList.remove(aCoord);
		}
	}
	
	@Override
	protected void startDocument(XmlPullParser parser) {
		super.startDocument(parser);
	}

	@Override
	protected void startTag(XmlPullParser parser) {
		if (parser == null) {
			return;
		}

		String tag = null;
		try {
			tag = parser.getName();
			if (tag == null) {
				return;
			}

			if ("ha".equalsIgnoreCase(tag)) {
				hEntity = new HaEntity();
			} else if ("resultlist".equalsIgnoreCase(tag)) {
				// getAttributeValue returns null for a missing attribute, so mType and mTotal can
				// be null.
				mType = parser.getAttributeValue(null, "type");
				mTotal = parser.getAttributeValue(null, "total");
				mSkip = parser.getAttributeValue(null, "skip");
				
			} else if ("id".equalsIgnoreCase(tag)) {
				// nextText returns the element's text and leaves the parser on its end tag.
				hEntity.setmID(parser.nextText());
			} else if("street".equalsIgnoreCase(tag)){
				hEntity.setmStreetID(parser.getAttributeValue(null, "id"));
				hEntity.setmStreetName(parser.nextText());
			} else if("district".equalsIgnoreCase(tag)){
				hEntity.setmDistrictID(parser.getAttributeValue(null, "id"));
				hEntity.setmDistrictName(parser.nextText());
			} else if ("name".equalsIgnoreCase(tag)) {
				hEntity.setmName(parser.nextText());
			} else if ("price".equalsIgnoreCase(tag)) {
				// Attributes must be read before nextText, because afterwards the parser is no
				// longer on the start tag.
				hEntity.setmPriceNEW(parser.getAttributeValue(null, "new"));
				// A failure in setUpdateTime is printed and ignored, so the price text is still
				// read.
				try {
					hEntity.setUpdateTime(parser.getAttributeValue(null, "t"));
				}catch(Exception e){
					e.printStackTrace();
				}
				String mPrice = parser.nextText();
				hEntity.setmPrice(mPrice);
				// For example, "--" or an empty element puts the entity in mPriceNoList, while
				// "12000" puts it in mPriceYesList. An entity with several price tags is added
				// once per tag.
				if(mPrice==null||"".equalsIgnoreCase(mPrice)||"--".equalsIgnoreCase(mPrice)){
					mPriceNoList.add(hEntity);
				}else{
					mPriceYesList.add(hEntity);
				}
			} else if ("pricerise".equalsIgnoreCase(tag)) {
				hEntity.setmPricerise(parser.nextText());
			} else if ("leaseprice".equalsIgnoreCase(tag)) {
				String mLeaseprice = parser.nextText();
				hEntity.setmLeaseprice(mLeaseprice);
				if(mLeaseprice==null||"".equalsIgnoreCase(mLeaseprice)||"--".equalsIgnoreCase(mLeaseprice)){
					mRentPriceNoList.add(hEntity);
				}else{
					mRentPriceYesList.add(hEntity);
				}
			} else if ("leasepricerise".equalsIgnoreCase(tag)) {
				hEntity.setmLeasepricerise(parser.nextText());
			} else if ("imagecount".equalsIgnoreCase(tag)) {
				hEntity.setmImagecount(parser.nextText());
			} else if ("imageprice".equalsIgnoreCase(tag)) {
				hEntity.setmImageprice(parser.nextText());
			} else if ("imageurl".equalsIgnoreCase(tag)) {
				hEntity.setmImageurlValid(parser.getAttributeValue(null, "valid"));
				hEntity.setmImageurl(parser.nextText());
			} else if ("address".equalsIgnoreCase(tag)) {
				hEntity.setmAddress(parser.nextText());
			} else if ("salesum".equalsIgnoreCase(tag)) {
				hEntity.setmSalesum(parser.nextText());
			}else if("leasesum".equalsIgnoreCase(tag)){
				hEntity.setmLeasesum(parser.nextText());
			} else if ("location".equalsIgnoreCase(tag)) { 
				String locationString = parser.nextText();
				hEntity.setmLocation(locationString);
			} else if("distance".equalsIgnoreCase(tag)){
				String distanceString = parser.nextText();
				// Double.valueOf throws NumberFormatException on empty or non-numeric text, which
				// is caught below and leaves the distance unset.
				hEntity.setmDistance(Double.valueOf(distanceString));
			} else if("hatype".equalsIgnoreCase(tag)){
				hEntity.setmHatype(parser.nextText());
				
			}else if ("forsale".equalsIgnoreCase(tag)) { //起始房子列表统计信息
				hSumEntity = new HaSummaryEntity();
			}else if ("lease".equalsIgnoreCase(tag)) {
				hSumEntity = new HaSummaryEntity();
			}else if ("newha".equalsIgnoreCase(tag)) {
				hSumEntity = new HaSummaryEntity();
			}else if ("fold".equalsIgnoreCase(tag)) {
				// The reason attribute is read before nextText for the same reason as on the price
				// branch.
				hSumEntity.setReason(parser.getAttributeValue(null,"reason"));
				hSumEntity.setmFold(parser.nextText());
			}else if ("newfold".equalsIgnoreCase(tag)) {
				hSumEntity.setNewfold(parser.nextText());
			}else if ("min".equalsIgnoreCase(tag)) {
				hSumEntity.setmMin(parser.nextText());
			}else if ("max".equalsIgnoreCase(tag)) {
				hSumEntity.setmMax(parser.nextText());
			}else if("cityfold".equalsIgnoreCase(tag)){
				// The name attribute is taken from the start tag before its text is consumed.
				hSumEntity.setCityname(parser.getAttributeValue(null, "name"));
				hSumEntity.setCityfold(parser.nextText());
			}else if("distfold".equalsIgnoreCase(tag)){
				hSumEntity.setDistname(parser.getAttributeValue(null, "name"));
				hSumEntity.setDistfold(parser.nextText());
			}
			

		} catch (XmlPullParserException e) {
			// Parse, IO and number-format errors are printed and stop handling of this tag only;
			// fields set before the failure stay on the entity.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text content is read through nextText in startTag, so this callback does nothing.
	 */
	@Override
	protected void startText(XmlPullParser parser) {

	}
}
