package com.belvetra.fytperson.Data.HouseSource;

import org.json.JSONArray;
import org.w3c.dom.Node;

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
public class LeaseHouseList extends ResultItemList {


    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItemList#onResolveXml(org.w3c.dom.Node)
     */
    @Override
    public void onResolveXml(Node node) throws Exception {
        // 找到数据列表
        Node snode = node.getFirstChild();
        // Only direct children of node are scanned; nested lease elements are not reached.
        String tag;
        while (snode != null) {
            tag = snode.getNodeName();
            // 归结item
            if (snode.getNodeType() == Node.ELEMENT_NODE) {
                // Case-insensitive match on "lease"; other element and text children are skipped.
                if (tag.equalsIgnoreCase("lease")) {
                    // 加入列表
                    LeaseHouseItem item = new LeaseHouseItem();
                    item.readFromXml(snode);
                    // Items are appended in document order.
                    addASync(item);
                }
            }
            // next
            snode = snode.getNextSibling();
        }
    }

    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.ResultItemList#onResolveXmlC(org.json.JSONArray)
     */
    @Override
    public void onResolveXmlC(JSONArray jarr) throws Exception {
        // A null or empty array adds nothing and leaves the list unchanged.
        if (jarr == null || jarr.length() <= 0) {
            return;
        }

        // 找到数据列表
        for(int i = 0; i < jarr.length(); i++) {
            // 加入列表
            LeaseHouseItem item = new LeaseHouseItem();
            // Each element must be a JSON object; otherwise getJSONObject throws and stops
            // parsing, and items already added stay in the list.
            item.readFromXml(jarr.getJSONObject(i));
            addASync(item);
        }
    }

}
