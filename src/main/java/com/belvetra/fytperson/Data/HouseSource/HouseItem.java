/*
 * Holds one housing listing's detail fields and converts them to and from XML and JSON through
 * ResultItem hook overrides. The fields are community, area, orientation, property type and right,
 * build year, the integer fields br, lr, ba and cr, offer kind, floor range, and prices with their
 * units. Numeric tags are written only when set, floor is always written as low/high, and the
 * offer enum is written as one of three Chinese labels that the XML reader maps back. The JSON
 * reader uses different camel-case keys, and it also fills unitPrice and the two unit strings,
 * which the XML writer does not emit.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.SimpleIDTagInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class HouseItem extends ResultItem implements Serializable{
    private static final long serialVersionUID = -5301256114847381571L;

    public String getProptype() {
        return proptype;
    }

    public void setProptype(String proptype) {
        this.proptype = proptype;
    }
    public int getBa() {
        return ba;
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public int getCr() {
        return cr;
    }

    public void setCr(int cr) {
        this.cr = cr;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public int getLr() {
        return lr;
    }

    public void setLr(int lr) {
        this.lr = lr;
    }

    public String getBuildyear() {
        return buildyear;
    }

    public void setBuildyear(String buildyear) {
        this.buildyear = buildyear;
    }
    public String getProprt() {
        return proprt;
    }

    public void setProprt(String proprt) {
        this.proprt = proprt;
    }
    public String getIntdeco() {
        return intdeco;
    }

    public void setIntdeco(String intdeco) {
        this.intdeco = intdeco;
    }
    public SimpleIDTagInfo getHa() {
        return ha;
    }

    public void setHa(SimpleIDTagInfo ha) {
        this.ha = ha;
    }

    public float getAreaSize() {
        return areaSize;
    }

    public void setAreaSize(float areaSize) {
        this.areaSize = areaSize;
    }

    public DataType.EOfferType getOffer() {
        return offer;
    }

    public void setOffer(DataType.EOfferType offer) {
        this.offer = offer;
    }

    public int getFloor_low() {
        return floor_low;
    }

    public void setFloor_low(int floor_low) {
        this.floor_low = floor_low;
    }

    public int getFloor_height() {
        return floor_height;
    }

    public void setFloor_height(int floor_height) {
        this.floor_height = floor_height;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Comment:小区信息
     */
    public SimpleIDTagInfo ha = null;
    /**
     * Comment:建筑面积
     */
    public float areaSize = 0;
    /**
     * Comment:房屋朝向
     */
    public String face;
    public String intdeco;
    /**
     * Comment:权属
     */
    public String proprt;
    /**
     * Comment:类型
     */
    public String proptype;
    /**
     * Comment:修建年代
     */
    public String buildyear;

    /**
     * Written only when greater than zero, and read from XML tags and JSON keys of the same names.
     */
    public int br;
    public int lr;
    public int ba;
    public int cr;

    /**
     * Comment:offer类型
     */
    public DataType.EOfferType offer = null;

    /**
     * Comment:楼层
     */
    public int floor_low = 0;

    /**
     * Upper half of the floor pair; it is written together with floor_low as low/high, so 5 and 18
     * give 5/18, and 0/0 when neither is set.
     */
    public int floor_height = 0;

    /**
     * Comment:价格
     */
    public float price = 0;

    /**
     * Comment:总价
     */
    public float totalPrice = 0;

    /**
     * Comment:单价
     */
    public float unitPrice = 0;

    /**
     * Comment:单位
     */
    public String totalPriceUnit;

    /**
     * Filled only from the JSON key unitPriceUnit, like unitPrice and totalPriceUnit;
     * onWriteUnknownNodeToXml writes none of the three, so they are lost in an XML round trip.
     */
    public String unitPriceUnit;

    /*
     * (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onWriteUnknownNodeToXml(org.xmlpull.v1.XmlSerializer)
     */
    @Override
    protected void onWriteUnknownNodeToXml(XmlSerializer zr) throws Exception {
        // 小区
        if (ha != null) {
            // Written by SimpleIDTagInfo itself; the reader rebuilds it from an ha element.
            ha.saveToXml(zr);
        }

        // offer cls
        if (offer != null) {
            // Once past the null check the element is always opened and closed, so an offer
            // matching none of the three branches gives an empty offercls element, which the
            // reader turns back into null.
            zr.startTag(null, "offercls");

            if (offer == DataType.EOfferType.Intro) {
                zr.text("中介");
            } else if (offer == DataType.EOfferType.Personal) {
                zr.text("个人");
            } else if (offer == DataType.EOfferType.Developers) {
                zr.text("开发商");
            }

            zr.endTag(null, "offercls");
        }

        // 楼层
        zr.startTag(null, "floor");
        // Always written, even when both values are 0 (giving 0/0); the reader's floor branch
        // splits the text back on the slash.
        zr.text(floor_low + "/" + floor_height);
        zr.endTag(null, "floor");

        // 面积
        if (areaSize > 0) {
            // Area is written only when positive, while price and totalPrice below are written
            // whenever they are non-zero.
            XmlToolkit.writeTag(zr, "areasize", areaSize);
        }

        // 售价
        if (price != 0) {
            XmlToolkit.writeTag(zr, "price", price);
        }

        // 总价
        if (totalPrice != 0) {
            XmlToolkit.writeTag(zr, "totalprice", totalPrice);
        }

        // These are left out at zero or below; on read, a missing tag leaves the field at its
        // current value.
        if (br > 0) {
            XmlToolkit.writeTag(zr, "br", br);
        }

        if (lr > 0) {
            XmlToolkit.writeTag(zr, "lr", lr);
        }

        if (cr > 0) {
            XmlToolkit.writeTag(zr, "cr", cr);
        }

        if (ba > 0) {
            XmlToolkit.writeTag(zr, "ba", ba);
        }

        // 房屋类型
        XmlToolkit.writeTag(zr, "proptype", proptype);

        // 朝向
        XmlToolkit.writeTag(zr, "face", face);

        XmlToolkit.writeTag(zr, "intdeco", intdeco);

        // 权属
        XmlToolkit.writeTag(zr, "proprt", proprt);

        // 修建年代
        XmlToolkit.writeTag(zr, "buildyear", buildyear);
    }

    /*
     * (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onResolveUnknownNode(org.w3c.dom.Node, java.lang.String)
     */
    @Override
    protected void onResolveUnknownNode(Node node, String tag) throws Exception {
        // Tags are checked in order; only ha is compared case-sensitively, all others with
        // equalsIgnoreCase, and unknown tags are ignored.
        if (tag.equals("ha")) {
            // 小区
            ha = new SimpleIDTagInfo();
            // A new SimpleIDTagInfo replaces any earlier community each time an ha element is
            // seen.
            ha.resolveXml(node);
        } else if (tag.equalsIgnoreCase("areasize")) {
            // 面积
            areaSize = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 10.0F, 0.0F);
        } else if (tag.equalsIgnoreCase("br")) {
            br = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
        } else if (tag.equalsIgnoreCase("lr")) {
            lr = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
        } else if (tag.equalsIgnoreCase("cr")) {
            cr = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
        } else if (tag.equalsIgnoreCase("ba")) {
            ba = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
        } else if (tag.equalsIgnoreCase("proptype")) {
            proptype =  XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("face")) {
            face =  XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("intdeco")) {
            intdeco =  XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("proprt")) {
            proprt =  XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("buildyear")) {
            buildyear =  XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("offercls")) {
            // offer
            String txt = XmlToolkit.getNodeValue(node);
            // Empty or missing text, and any label other than the three known ones, set offer to
            // null, mirroring the three labels the writer emits.
            if (txt == null || txt.length() == 0) {
                offer = null;
            } else {
                if (txt.equals("个人")) {
                    offer = DataType.EOfferType.Personal;
                } else if(txt.equals("中介")) {
                    offer = DataType.EOfferType.Intro;
                }else if(txt.equals("开发商")) {
                    offer = DataType.EOfferType.Developers;
                } else {
                    offer = null;
                }
            }
        } else if (tag.equalsIgnoreCase("floor")) {
            // 楼层
            String txt = XmlToolkit.getNodeValue(node);
            // The text is split on the slash into integers. A null result clears both floors. A
            // single number is the height when the text starts with a slash ("/18" sets
            // floor_height 18) and otherwise the low floor ("5" sets floor_low 5), leaving the
            // other field unchanged. With two or more numbers the first two are used, so "5/18"
            // gives 5 and 18.
            int[] ss = StringToolkit.spliteTextToIntegerArr(txt, "/", 10, 0);
            if (ss == null) {
                floor_low = 0;
                floor_height = 0;
            } else if (ss.length == 1) {
                if (txt.indexOf("/") == 0) {
                    floor_height = ss[0];
                } else {
                    floor_low = ss[0];
                }
            } else {
                floor_low = ss[0];
                floor_height = ss[1];
            }
        } else if (tag.equalsIgnoreCase("price")) {
            // 价格
            price = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0.0F);
        }  else if (tag.equalsIgnoreCase("totalprice")) {
            // 总价
            totalPrice = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0.0F);
        }
    }

    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onResolveUnknownNode(org.json.JSONObject)
     */
    @Override
    protected void onResolveUnknownNode(JSONObject jnode) throws Exception {
        // The JSON keys differ from the XML tag names (propType, buildYear, propRight, bldgArea,
        // haCode, haName) and are read through the inherited getString, getDouble and getInt
        // helpers.
        proptype = getString(jnode, "propType");
        face = getString(jnode, "face");
        buildyear = getString(jnode, "buildYear");
        proprt = getString(jnode, "propRight");
        intdeco = getString(jnode, "intdeco");

        // ha is always replaced by a new SimpleIDTagInfo, even when haCode and haName are absent
        // from the object.
        ha = new SimpleIDTagInfo();
        ha.id = getString(jnode, "haCode");
        ha.text = getString(jnode, "haName");

        // bldgArea is read as a double and narrowed to float.
        areaSize = (float)getDouble(jnode, "bldgArea");
         br = getInt(jnode, "br");
         lr = getInt(jnode,"lr");
         ba = getInt(jnode,"ba");
         cr = getInt(jnode,"cr");
         String mfloor = getString(jnode,"floor");
         // Same floor rules as the XML floor branch: a leading slash marks a single number as the
         // height.
         int[] ss = StringToolkit.spliteTextToIntegerArr(mfloor, "/", 10, 0);
         if (ss == null) {
             floor_low = 0;
             floor_height = 0;
         } else if (ss.length == 1) {
             if (mfloor.indexOf("/") == 0) {
                 floor_height = ss[0];
             } else {
                 floor_low = ss[0];
             }
         } else {
             floor_low = ss[0];
             floor_height = ss[1];
         }
         totalPrice = StringToolkit.getFloatFromString(getString(jnode,"totalPrice"), 0.0F);
        price = StringToolkit.getFloatFromString(getString(jnode,"totalPrice"), 0.0F);
        unitPrice = StringToolkit.getFloatFromString(getString(jnode,"unitPrice"), 0.0F);
        totalPriceUnit = getString(jnode,"totalPriceUnit");
        unitPriceUnit = getString(jnode,"unitPriceUnit");
        String offerText = getString(jnode,"offer");
        // Empty or missing text clears offer and the three known labels set it; any other text
        // leaves offer at its previous value.
        if (offerText == null || offerText.length() == 0) {
            offer = null;
        } else {
            if (offerText.equals("个人")) {
                offer = DataType.EOfferType.Personal;
            } else if(offerText.equals("中介")) {
                offer = DataType.EOfferType.Intro;
            }else if(offerText.equals("开发商")) {
                offer = DataType.EOfferType.Developers;
            }
        }
    }
}
