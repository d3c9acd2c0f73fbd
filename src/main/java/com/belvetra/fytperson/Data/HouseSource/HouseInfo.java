/*
 * Holds one housing listing (community, area, price, price rise, page views, label and contact)
 * and stores it as an XML file at savedPath. save wraps whatever the inherited writeToXml emits in
 * a single resultlist element. load parses the file with DOM and hands the first forsale or lease
 * element, chosen by isSale, to the inherited readFromXml. The two XML hook overrides below write
 * and read this class's own tags, and isSale also picks which price tag names are written. The
 * JSON hook is empty, so JSON input fills none of these fields.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.belvetra.general.Data.SimpleIDTagInfo;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/*
 <infolist cty="南京" ccode="586721" area="2194" areatxt="南京市区" reqtime="2013-10-23 22:14:18" status="1">
 <forsale dealtype="二手" dealup="默认" salewanted="searchers" areaedge="2" keyword="高新" offercls="个人"
 delegate="非独家" homestyle="" haid="" page="1" threeStable="" listflag="after">
 <leasewanted>1</leasewanted>
 <haid>2940479</haid>
 <hdid>P79A498C4994F0D090167FBD3B230F08A</hdid>
 <caption>#地铁楼层无遮挡</caption>
 <addtime>2013-07-16 15:38:58</addtime>				1
 <pubtime>2013-10-23 22:07:04</pubtime>       		2
 <updatetime>2013-10-23 22:07:04</updatetime>       3

 <indexcode>2940479</indexcode>
 <areacode>123228</areacode>                
 *
 <haname>颐和公馆</haname>  
 <areasize>94.63</areasize>
 <proptype>商品房</proptype>
 *
 <face>朝南</face>
 <floor>楼层</floor>
 *
 <buildyear>2002</buildyear>
 <totalprice>116.0</totalprice>
 <price>12259</price>
 <br>2</br>
 <lr>2</lr>
 <cr>0</cr>
 <ba>0</ba>
 <hdcode>SFHDABC2939BF2BAEA8EB04ED16FB470</hdcode>
 <pageview>0</pageview>
 </forsale>
 </infolist>
 */

/*
 * 			<forsale dealtype="二手" dealup="默认" salewanted="searchers" areaedge="0" offercls="个人" delegate="非独家" homestyle="" haid="c"  page="" listflag="after">
 <leasewanted>2</leasewanted>
 <indexcode>1234926</indexcode>
 <areacode>767682</areacode>
 <haid>2488927</haid>
 <haname>宁风苑</haname>
 <buildyear>2008</buildyear>
 <areasize>86.69</areasize>
 <hdid>P79A498C4994F0D090167FBD3B230F08A</hdid>
 <proptype>商品房</proptype>
 <caption>#学区房70平</caption>
 <face>西北</face>
 <floor>1</floor>
 <addtime>2013-06-02 23:03:32</addtime>			1
 <pubtime>2013-11-11 10:02:54</pubtime>			2
 <updatetime>2013-11-11 10:02:54</updatetime>    3
 <totalprice>140.0</totalprice>
 <price>16144</price>
 <br>3</br>
 <lr>2</lr>
 <cr>0</cr>
 <ba>1</ba>
 <hdcode>SFHDF0C5E4CDC7A0C676F8C5E3898AD1</hdcode>
 <pageview>0</pageview>
 </forsale>
 */
public class HouseInfo extends ResultItem implements Serializable {
    private static final long serialVersionUID = -2326954124730309378L;

    /**
     * load looks for TAG_SALE when isSale is true and for TAG_LEASE otherwise.
     */
    public static final String TAG_SALE = "forsale";
    public static final String TAG_LEASE = "lease";

    /**
     * Must be set before save and load: it selects the element that load searches for, and whether
     * price is written as price/pricerise or as leaseprice/leasepricerise.
     */
    public boolean isSale = false;

    /**
     * Comment:小区信息
     */
    public SimpleIDTagInfo ha = null;

    /**
     * Comment:联系人
     */
    public HouseContactInfo contact = null;

    /**
     * Comment:房源标签
     */
    public String label = null;

    /**
     * Comment:建筑面积
     */
    public float area = 0;

    /**
     * Comment:价格
     */
    public float price = 0;

    /**
     * Comment:涨幅
     */
    public float priceRise = 0;

    /**
     * Comment:页面浏览量
     */
    public int pageView = 0;

    /**
     * Comment:用于保存的地址
     */
    private String savedPath = null;

    /**
     * The label is appended after a fixed prefix; a null label yields the text null rather than an
     * exception.
     */
    public String getSubCaption() {
        return "房源编号: " + label;
    }

    /**
     * Comment:设置用于保存的地址
     */
    public void setSavedPath(String filepath) {
        // No check is made here; save and load both use this path, so it must be set before either
        // is called.
        savedPath = filepath;
    }

    /**
     * Comment:获得用于保存的地址
     */
    public String getSavedPath() {
        return savedPath;
    }

    /**
     * Comment:保存
     */
    public void save() throws Exception {
        // 打开
        File f = GeneralToolkit.createFile(savedPath, false, true);

        // 写入
        FileOutputStream fos = null;
        // A failure is held here so the stream can be closed in finally before the same exception,
        // already printed, is rethrown to the caller.
        Exception exception = null;
        try {
            fos = new FileOutputStream(f);
            // A new XmlPullParser serializer writes UTF-8 straight to the file stream.
            XmlSerializer zr = XmlPullParserFactory.newInstance().newSerializer();
            zr.setOutput(fos, "UTF-8");

            // save
            zr.startTag(null, "resultlist");
            writeToXml(zr);
            zr.endTag(null, "resultlist");

            // flush pushes buffered output into fos before finally closes it; without it the file
            // can be left incomplete.
            zr.flush();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        } finally {
            GeneralToolkit.closeOutputStream(fos);
        }

        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Comment:加载
     */
    public void load() throws Exception {
        // 打开
        File f = new File(savedPath);
        // 读取
        FileInputStream fis = null;
        Exception exception = null;

        try {
            // savedPath is turned into a File before this try, so a null path throws
            // NullPointerException there, without the stack-trace printing below.
            fis = new FileInputStream(f);

            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(fis);

            // 找结果
            NodeList flist = null;
            // isSale must match the element in the file; on a mismatch flist is empty, the loop
            // does nothing and load returns without changing any field.
            if (isSale) {
                flist = doc.getElementsByTagName(TAG_SALE);
            } else {
                flist = doc.getElementsByTagName(TAG_LEASE);
            }

            // 逐一读取
            Node node = null;
            int lc = flist.getLength();
            // Only the first element node among the matches is read; the break stops later
            // listings from overwriting it.
            for (int i = 0; i < lc; i++) {
                node = flist.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    // read xml
                    readFromXml(node);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        } finally {
            GeneralToolkit.closeInputStream(fis);
        }

        if (exception != null) {
            throw exception;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onWriteUnknownNodeToXml(org.xmlpull.v1.XmlSerializer)
     */
    @Override
    protected void onWriteUnknownNodeToXml(XmlSerializer zr) throws Exception {
        // 小区
        if (ha != null) {
            // The community is written by SimpleIDTagInfo itself and rebuilt by the reader from an
            // ha element.
            ha.saveToXml(zr);
        }

        // 面积
        XmlToolkit.writeTagBiggerThanDoubleNumber(zr, "areasize", area, 0.0, false);

        // 价格
        if (isSale) {
            // 售房
            XmlToolkit.writeTagBiggerThanDoubleNumber(zr, "price", price, 0.0, false);
            // Sale and lease use different tag names for the same two fields: a sale priced 12259
            // is written as price and a lease as leaseprice, and the reader maps both names back
            // to price.
            XmlToolkit.writeTag(zr, "pricerise", priceRise);
        } else {
            // 租房
            XmlToolkit.writeTagBiggerThanDoubleNumber(zr, "leaseprice", price, 0.0, false);
            XmlToolkit.writeTag(zr, "leasepricerise", priceRise);
        }

        // 浏览量
        XmlToolkit.writeTag(zr, "pageview", pageView);
        
        // 标签
		XmlToolkit.writeTag(zr, "label", label);
		
		// 联系人
		if(contact != null){
			// Contact details are written by HouseContactInfo; the reader rebuilds them from a co
			// element.
			contact.writeXml(zr);
		}
    }

    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onResolveUnknownNode(org.w3c.dom.Node, java.lang.String)
     */
    @Override
    protected void onResolveUnknownNode(Node node, String tag) throws Exception {
        // Tags are matched ignoring case; any tag not listed here is ignored.
        if (tag.equalsIgnoreCase("ha")) {
            // 小区
            ha = new SimpleIDTagInfo();
            // Each ha element creates a fresh SimpleIDTagInfo, so when ha is repeated only the
            // last one is kept.
            ha.resolveXml(node);
        } else if (tag.equalsIgnoreCase("areasize")) {
            // 面积
            area = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0.0F);
        } else if (tag.equalsIgnoreCase("leaseprice") || tag.equalsIgnoreCase("price")) {
            // 价格
            price = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0.0F);
        } else if (tag.equalsIgnoreCase("leasepricerise") || tag.equalsIgnoreCase("pricerise")) {
            // 涨幅
            priceRise = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0.0F);
        } else if (tag.equalsIgnoreCase("pageview")) {
            // 浏览量
            pageView = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
        } else if (tag.equalsIgnoreCase("label")) {
            // 房源编号
            label = XmlToolkit.getNodeValue(node);
        }else if (tag.equalsIgnoreCase("co")) {
        	// 联系人
        	contact = new HouseContactInfo();
        	// As with ha, each co element creates a new HouseContactInfo and drops the previous
        	// contact.
        	contact.readXml(node);
        }
    }
    
	/* (non-Javadoc)
	 * @see com.belvetra.fytperson.Data.HouseSource.ResultItem#onResolveUnknownNode(org.json.JSONObject)
	 */
	@Override
	protected void onResolveUnknownNode(JSONObject jnode) throws Exception {
	}    
}
