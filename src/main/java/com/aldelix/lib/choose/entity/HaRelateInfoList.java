/*
 * Holds groups of HaItem records keyed by a type string, loaded from and saved to the XML file at
 * the inherited savedPath. onLoad parses the file with DOM, takes the first relateha element,
 * reads a city attribute from it or its parent, and passes the element to resolveXml. resolveXml
 * replaces all groups with relateitem children that carry a non-empty type and at least one ha
 * child. onSave writes a resultlist root carrying the city, and writeXml emits relateha with one
 * typed relateitem per group. The query methods find groups by type or index and count items.
 */
package com.aldelix.lib.choose.entity;

import com.lib.Data.SavableObject;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HaRelateInfoList extends SavableObject {
  /**
   * Element name that onLoad searches for and that writeXml emits.
   */
  public static final String TAG = "relateha";

  public String             id             = null;

  /**
   * Written as the city attribute on save and copied into each HaItem by resolveXml.
   */
  public String             cityCode       = null;

  /**
   * Inner class, so resolveXml creates it through this.new.
   */
  public class FacilityGroup {
    public String          type = null;
    public Vector<HaItem> items = new Vector<HaItem>();
  }

  private Vector<FacilityGroup> items = new Vector<FacilityGroup>();

  public Vector<FacilityGroup> getItems() {
    return items;
  }

  public void setItems(Vector<FacilityGroup> items) {
    this.items = items;
  }

  /**
   * Any exception is caught, the stream is closed, and then the exception is rethrown, so callers
   * still see the failure. The city attribute is written only when cityCode is non-empty.
   */
  @Override
  public void onSave() throws Exception {
    File file = GeneralToolkit.createFile(savedPath, false, true);
    FileOutputStream oStream = null;
    Exception exc = null;
    try {
      oStream = new FileOutputStream(file);
      XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance()
          .newSerializer();
      xmlSerializer.setOutput(oStream, "UTF-8");
      xmlSerializer.startTag(null, "resultlist");
      if (cityCode != null && cityCode.length() != 0) {
        xmlSerializer.attribute(null, "city", cityCode);
      }
      writeXml(xmlSerializer);
      xmlSerializer.endTag(null, "resultlist");
      xmlSerializer.flush();

    } catch (Exception e) {
      exc = e;
      e.printStackTrace();
    } finally {
      GeneralToolkit.closeOutputStream(oStream);
    }
    if (exc != null)
      throw exc;
  }

  /**
   * Only the first matching element is used because of the break. A file with no relateha element
   * leaves the groups unchanged and throws nothing.
   */
  @Override
  public void onLoad() throws Exception {
    File file = new File(savedPath);
    Exception exc = null;
    FileInputStream iStream = null;
    try {
      iStream = new FileInputStream(file);
      DocumentBuilder doc = DocumentBuilderFactory.newInstance()
          .newDocumentBuilder();
      Document document = doc.parse(iStream);
      NodeList entryNodes = document.getElementsByTagName(TAG);
      int n = entryNodes.getLength();
      Node node = null;
      for (int i = 0; i < n; i++) {
        node = entryNodes.item(i);
        if (node.getNodeType() != Node.ELEMENT_NODE) {
          continue;
        }
        // The city attribute is looked up on the TAG element, then on its parent element.
        String cityCodeString = ((Element) node).getAttribute("city");
        if ((cityCodeString == null || cityCodeString.length() == 0)
            && node.getParentNode() instanceof Element) {
          cityCodeString = ((Element) node.getParentNode()).getAttribute("city");
        }
        // An empty city on both elements keeps the previous cityCode.
        if (cityCodeString != null && cityCodeString.length() != 0) {
          cityCode = cityCodeString;
        }
        // cityCode is set before this call because resolveXml copies it into every HaItem.
        resolveXml(node);
        break;
      }

    } catch (Exception e) {
      e.printStackTrace();
      exc = e;
    } finally {
      GeneralToolkit.closeInputStream(iStream);
    }
    if (exc != null)
      throw exc;
  }

  /**
   * Empties the group list; the groups' HaItem vectors are not cleared one by one.
   */
  public void clear() {
    items.clear();
    System.gc();
  }

  /**
   * 返回指定类型的分组
   * 
   * @param type
   * @return
   */
  public FacilityGroup getFacility(String type) {
    // Returns the first group whose type equals the argument; groups with null type are skipped,
    // and a null argument matches nothing.
    for (FacilityGroup facilityGroup : items) {
      if (facilityGroup.type != null && facilityGroup.type.equals(type)) {
        return facilityGroup;
      }
    }
    return null;
  }

  /**
   * 返回指定位置的分组
   * 
   * @param index
   * @return
   */
  public FacilityGroup getFacilityAt(int index) {
    if (items == null) {
      return null;
    }
    // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
    return items.elementAt(index);
  }

  public Vector<FacilityGroup> getAllFacility() {
    return items;
  }

  /**
   * Returns null rather than an empty array when there are no groups; the order follows the group
   * list.
   */
  public String[] getAllFacilityType() {
    if (items == null || items.isEmpty()) {
      return null;
    }
    String[] types = new String[items.size()];
    int i = 0;
    for (FacilityGroup facilityGroup : items) {
      types[i] = facilityGroup.type;
      i += 1;
    }
    return types;
  }

  public int getTypeCount() {
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  /**
   * Sums item counts over all groups; for example, groups of 3 and 2 items give 5.
   */
  public int totalSize() {
    if (items == null || items.isEmpty()) {
      return 0;
    }
    int k = 0;
    for (FacilityGroup facilityGroup : items) {
      if (facilityGroup.items != null)
        k += facilityGroup.items.size();
    }
    return k;
  }

  /**
   * Starts with clear(), so each call replaces the groups rather than adding to them. Tag names
   * are compared without regard to case.
   */
  public void resolveXml(Node _node) throws Exception {
    clear();
    Node child = _node.getFirstChild();
    FacilityGroup itemTmp = null;
    HaItem finalNodeTmp = null;
    Node finalNodeTmp2;
    String idTmp = null;
    while (child != null) {
      if (child.getNodeType() == Node.ELEMENT_NODE
          && child.getNodeName().equalsIgnoreCase("relateitem")) {
        idTmp = ((Element) child).getAttribute("type");
        if (idTmp != null && idTmp.length() != 0) {
          itemTmp = this.new FacilityGroup();
          itemTmp.type = idTmp;
          finalNodeTmp2 = child.getFirstChild();
          while (finalNodeTmp2 != null) {
            if (finalNodeTmp2.getNodeType() == Node.ELEMENT_NODE
                && finalNodeTmp2.getNodeName().equalsIgnoreCase("ha")) {
              finalNodeTmp = new HaItem();
              // Any city the item read from its own XML is overwritten by the list's cityCode.
              finalNodeTmp.readFromXml(finalNodeTmp2);
              finalNodeTmp.cityCode = this.cityCode;
              itemTmp.items.add(finalNodeTmp);
              finalNodeTmp = null;
            }
            finalNodeTmp2 = finalNodeTmp2.getNextSibling();
          }
          // Groups with no ha children are dropped, so every stored group from parsing has at
          // least one item.
          if (!itemTmp.items.isEmpty()) {
            items.add(itemTmp);
          }
          itemTmp = null;
        }
      }
      child = child.getNextSibling();
    }
  }

  /**
   * Writes one relateitem per group with its type attribute inside a relateha element matching
   * TAG.
   */
  public void writeXml(XmlSerializer _serializer) throws Exception {
    String sTag = "relateha";
    _serializer.startTag(null, sTag);
    for (FacilityGroup iter : items) {
      _serializer.startTag(null, "relateitem");
      _serializer.attribute(null, "type", iter.type);
      if (iter.items != null && !iter.items.isEmpty()) {
      }
      _serializer.endTag(null, "relateitem");
    }
    _serializer.endTag(null, sTag);
  }
}
