/*
 * Parses a housing-list XML response into one HaEntity per ha element, and into for-sale and lease
 * summaries keyed by their tag names. It also keeps the type, total and skip attributes of
 * resultlist. Each finished parse appends its entities to mHaList, which keeps growing until
 * clearData is called. Each entity is also sorted into price and lease-price lists, by whether its
 * value is present. A separate list of CoordsPoint values is kept for callers and is never touched
 * by parsing.
 */
package com.lib.parse;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lib.R;
import com.lib.app.MainApplication;
import com.lib.entity.CoordsPoint;
import com.lib.entity.HaEntity;
import com.lib.entity.HaSummaryEntity;
import com.lib.map.LocationManager;
import com.lib.util.StringUtils;
import com.lib.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingInfoDataParser extends BaseXmlParser<HaEntity> {

    // 均价单位
    private static String mHousingPriceUnit = MainApplication.instance.getString(R.string.string_value_price_unit);
    // 租率单位
    private static String mHousingRentPriceUnit = MainApplication.instance.getString(R.string.string_value_rent_price_unit);

    // list
    private ArrayList<HaEntity> mHaList = new ArrayList<HaEntity>();
    /**
     * An entity is added to a "No" list when its value text is null, empty or "--", and to the
     * matching "Yes" list otherwise. An ha element with no price or leaseprice tag lands in
     * neither list. clearData leaves these four lists untouched.
     */
    private ArrayList<HaEntity> mRentPriceNoList = new ArrayList<HaEntity>();
    private ArrayList<HaEntity> mRentPriceYesList = new ArrayList<HaEntity>();
    private ArrayList<HaEntity> mPriceNoList = new ArrayList<HaEntity>();
    private ArrayList<HaEntity> mPriceYesList = new ArrayList<HaEntity>();
    /**
     * Holds at most two entries, under the keys "forsale" and "lease", filled from the matching
     * end tags.
     */
    private HashMap<String, HaSummaryEntity> mHaSumMap = new HashMap<String, HaSummaryEntity>();

    // xml
    private String mType = null;
    // 搜索到的楼盘总个数
    private String mTotal = null;
    // 当前跳过的个数
    private String mSkip = null;

    // 临时
    private HaEntity hEntity = null;
    /**
     * Starts as an empty entity so fold, min and max tags that appear before any forsale or lease
     * tag still have a target; it is replaced at each forsale or lease start tag.
     */
    private HaSummaryEntity hSumEntity = new HaSummaryEntity();
    private ArrayList<CoordsPoint> mHousingCoordList = new ArrayList<CoordsPoint>();

    @Override
    public String toString() {
        return "NearByHousingXmlParser [mHaList=" + mHaList + ", mHaSumMap=" + mHaSumMap + "]";
    }

    /**
     * A value of 0 selects the "forsale" summary and any other value selects "lease". The result
     * stays "--" unless that summary exists and its fold text is non-empty, in which case the fold
     * text is passed through Util.form.
     */
    public String getRealAveragePrice(int isbuy) {
        HashMap<String, HaSummaryEntity> mInnerMap = getmHaSumMap();

        String result = "--";
        if (mInnerMap != null) {

            String mUnit = mHousingPriceUnit;

            HaSummaryEntity summaryEntity;
            if (isbuy == 0) {
                summaryEntity = mInnerMap.get("forsale");
            } else {
                summaryEntity = mInnerMap.get("lease");
            }

            if (summaryEntity != null && !TextUtils.isEmpty(summaryEntity.getmFold())) {
                result = Util.form(summaryEntity.getmFold());
            }
        }

        return result;
    }

    /**
     * Picks the summary the same way as getRealAveragePrice, but it formats fold whenever the
     * summary exists, even if fold is null or empty; "--" is returned only when the summary is
     * absent.
     */
    public String getRealAveragePriceNUnit(int isbuy) {
        HashMap<String, HaSummaryEntity> mInnerMap = getmHaSumMap();

        String result = "--";
        if (mInnerMap != null) {

            if (isbuy == 0) {
                HaSummaryEntity summaryEntity = mInnerMap.get("forsale");
                if (summaryEntity != null) {
                    result = Util.form(summaryEntity.getmFold());
                }
            } else {
                HaSummaryEntity summaryEntity = mInnerMap.get("lease");
                if (summaryEntity != null) {
                    result = Util.form(summaryEntity.getmFold());
                }
            }
        }

        return result;
    }

    public String getmType() {
        return mType;
    }

    public String getmTotal() {
        return mTotal;
    }

    public String getmSkip() {
        return mSkip;
    }

    public void setmSkip(String skip) {
        mSkip = skip;
    }

    public ArrayList<HaEntity> getmHaList() {
        return mHaList;
    }

    public HashMap<String, HaSummaryEntity> getmHaSumMap() {
        return mHaSumMap;
    }

    /**
     * Clears the accumulated list, the summaries, the coordinates and the current parse's list,
     * but keeps type, total, skip and the four price lists.
     */
    public void clearData() {
        mHaList.clear();
        mHaSumMap.clear();
        mHousingCoordList.clear();

        if (mInfoDataList != null) {
            mInfoDataList.clear();
        }
    }

    public ArrayList<CoordsPoint> getCoords() {
        return mHousingCoordList;
    }

    public void clearCoords() {
        mHousingCoordList.clear();
    }

    /**
     * Relies on CoordsPoint equality through contains, so a point equal to one already held is not
     * added again.
     */
    public void addCoord(CoordsPoint point) {
        if (!mHousingCoordList.contains(point)) {
            mHousingCoordList.add(point);
        }
    }

    public void removeCoord(CoordsPoint point) {
        if (mHousingCoordList.contains(point)) {
            mHousingCoordList.remove(point);
        }
    }

    /**
     * super posts onFinished with mInfoDataList and then this line copies the same entries into
     * mHaList on the parsing thread; the listener gets only this parse's entities, while
     * getmHaList returns those of every parse since the last clearData.
     */
    @Override
    protected void endDocument(XmlPullParser xmlPullParser) {
        super.endDocument(xmlPullParser);

        mHaList.addAll(mInfoDataList);
    }

    @Override
    protected void startDocument(XmlPullParser xmlPullParser) {
        super.startDocument(xmlPullParser);
    }

    @Override
    protected void startTag(XmlPullParser xmlPullParser) {

        if (xmlPullParser == null) {
            return;
        }
        String name = xmlPullParser.getName();

        if (name == null) {
            return;
        }

        try {
            // Each ha start begins a new entity; the child tags below write into whichever entity
            // was started last.
            if (name.equalsIgnoreCase("ha")) {
                hEntity = new HaEntity();
            } else if (name.equalsIgnoreCase("resultlist")) {
                // getAttributeValue gives null for any attribute that is absent.
                mType = xmlPullParser.getAttributeValue(null, "type");
                mTotal = xmlPullParser.getAttributeValue(null, "total");
                mSkip = xmlPullParser.getAttributeValue(null, "skip");
            } else if (name.equalsIgnoreCase("id")) {
                // nextText() returns the element's text and leaves the parser on its END_TAG, so
                // endTag is not called for this or any other leaf read this way.
                hEntity.setmID(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("street")) {
                // Reads the id attribute before nextText() moves the parser off the start tag.
                hEntity.setmStreetID(xmlPullParser.getAttributeValue(null, "id"));
                hEntity.setmStreetName(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("district")) {
                hEntity.setmDistrictID(xmlPullParser.getAttributeValue(null, "id"));
                hEntity.setmDistrictName(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("name")) {
                hEntity.setmName(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("price")) {
                hEntity.setmPriceNEW(xmlPullParser.getAttributeValue(null, "new"));
                // For example, "--" or an empty price puts the entity in mPriceNoList, while
                // "12000" puts it in mPriceYesList.
                String nv = xmlPullParser.nextText();
                hEntity.setmPrice(nv);

                if (nv == null || nv.equalsIgnoreCase("") || nv.equalsIgnoreCase("--")) {
                    mPriceNoList.add(hEntity);
                } else {
                    mPriceYesList.add(hEntity);
                }
            } else if (name.equalsIgnoreCase("pricerise")) {
                hEntity.setmPricerise(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("leaseprice")) {
                // Sorted into the two lease-price lists by the same rule as price above.
                String nleV = xmlPullParser.nextText();
                hEntity.setmLeaseprice(nleV);

                if (nleV == null || nleV.equalsIgnoreCase("") || nleV.equalsIgnoreCase("--")) {
                    mRentPriceNoList.add(hEntity);
                } else {
                    mRentPriceYesList.add(hEntity);
                }
            } else if (name.equalsIgnoreCase("leasepricerise")) {
                hEntity.setmLeasepricerise(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("imagecount")) {
                hEntity.setmImagecount(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("imageprice")) {
                hEntity.setmImageprice(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("imageurl")) {
                hEntity.setmImageurlValid(xmlPullParser.getAttributeValue(null, "valid"));
                hEntity.setmImageurl(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("address")) {
                hEntity.setmAddress(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("salesum")) {
                hEntity.setmSalesum(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("leasesum")) {
                hEntity.setmLeasesum(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("location")) {
                String nleV = xmlPullParser.nextText();
                hEntity.setmLocation(nleV);
            }
            else if (name.equalsIgnoreCase("distance"))
            {
                String nleV = xmlPullParser.nextText();

                 // Any text that is not a number throws NumberFormatException, which is caught
                 // below and leaves the distance unset.
                 double mDistance = Double.valueOf(nleV);
                 hEntity.setmDistance(mDistance);
            }
            else if (name.equalsIgnoreCase("hatype")) {
                hEntity.setmHatype(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("forsale")) {
                // A new summary per section; it is stored in mHaSumMap only when the matching end
                // tag arrives.
                hSumEntity = new HaSummaryEntity();
            } else if (name.equalsIgnoreCase("lease")) {
                hSumEntity = new HaSummaryEntity();
            } else if (name.equalsIgnoreCase("fold")) {
                // fold, min and max go to the current summary wherever they appear, whether inside
                // forsale or inside lease.
                hSumEntity.setmFold(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("min")) {
                hSumEntity.setmMin(xmlPullParser.nextText());
            } else if (name.equalsIgnoreCase("max")) {
                hSumEntity.setmMax(xmlPullParser.nextText());
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * ha, forsale and lease are read with plain next() calls, not nextText(), so their END_TAG
     * events reach this method.
     */
    @Override
    protected void endTag(XmlPullParser xmlPullParser) {

        if (xmlPullParser == null) {
            return;
        }

        String name = xmlPullParser.getName();

        if (name == null) {
            return;
        }

        if (name.equalsIgnoreCase("ha")) {
            // Appends the entity last created at an ha start tag.
            mInfoDataList.add(hEntity);
        } else if (name.equalsIgnoreCase("forsale")) {
            // A later forsale section replaces an earlier one in the map; the same holds for
            // lease.
            mHaSumMap.put("forsale", hSumEntity);
        } else if (name.equalsIgnoreCase("lease")) {
            mHaSumMap.put("lease", hSumEntity);
        }
    }

    @Override
    protected void startText(XmlPullParser xmlPullParser) {
    }

    /**
     * Returns 0 for an empty string or when converting the GPS coordinates to Baidu coordinates
     * gives null; otherwise it returns the distance from the converted point to the current
     * location.
     */
    private double calcDistance(String locStr) {

        if (!StringUtils.isEmpty(locStr)) {
            LatLng point = LocationManager.locStr2LatLng(locStr, ",");

            LatLng gpsLatLng = LocationManager.gps2BaiduCoords(point, CoordinateConverter.CoordType.GPS);

            if (gpsLatLng != null) {
                LatLng selLatLng = LocationManager.selfLoc(CoordinateConverter.CoordType.COMMON);

                return LocationManager.getDistance(gpsLatLng, selLatLng);
            }
        }

        return 0;
    }
}
