/*
 * Serves as the HouseItem type for lease listings; each of its three overrides passes straight to
 * HouseItem, so lease items read and write exactly the same XML tags and JSON keys.
 */
package com.belvetra.fytperson.Data.HouseSource;

import java.io.Serializable;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class LeaseHouseItem extends HouseItem implements Serializable{
    private static final long serialVersionUID = -6674621642492475413L;

    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.HouseItem#onWriteUnknownNodeToXml(org.xmlpull.v1.XmlSerializer)
     */
    @Override
    protected void onWriteUnknownNodeToXml(XmlSerializer zr) throws Exception {
        // Dropping the super call would remove every HouseItem tag from lease output.
        super.onWriteUnknownNodeToXml(zr);
    }

    /* (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.HouseItem#onResolveUnknownNode(org.w3c.dom.Node, java.lang.String)
     */
    @Override
    protected void onResolveUnknownNode(Node node, String tag) throws Exception {
        super.onResolveUnknownNode(node, tag);
    }

    /*
     * (non-Javadoc)
     * @see com.belvetra.fytperson.Data.HouseSource.HouseItem#onResolveUnknownNode(org.json.JSONObject)
     */
    @Override
    protected void onResolveUnknownNode(JSONObject jnode) throws Exception {
        super.onResolveUnknownNode(jnode);
    }
}
