/*
 * Keeps a city code for a group of places in an XML file at savedPath, which comes from
 * SavableObject. onLoad parses the file into a DOM Document, while onSave writes it with an
 * XmlPull serializer. Both methods close their stream in finally and then rethrow any caught
 * exception unchecked, so callers see the failure after cleanup. The FacilityGroup vector is
 * filled only through setItems or by mutating the vector that getItems returns.
 */
package com.pririlin.entity;

import com.lib.toolkit.FileToolkit;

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

/**
 * Only the city attribute (of the first relateha element, else of resultlist) is read and saved;
 * the items vector is not written to or read from the file.
 */
public class HaRelateInfoList extends SavableObject {

    public static final String TAG = "relateha";
    private Vector<FacilityGroup> items = new Vector<FacilityGroup>();
    /**
     * Inner, non-static class, so each instance needs an enclosing HaRelateInfoList; it holds only
     * a type name.
     */
    public class FacilityGroup {
		public String type=null;
	}
    /**
     * Neither onLoad nor onSave touches id.
     */
    public String id=null;
    public String cityCode=null;
    
    /**
     * Empties the vector in place, so any reference returned earlier by getItems or getAllFacility
     * also becomes empty.
     */
    public void clear() {
		items.clear();
		System.gc();
	}
    
    /**
     * Returns the live vector, not a copy; changes made by callers change this object.
     */
    public Vector<FacilityGroup> getAllFacility() {
		return items;
	}
    
    public String[] getAllFacilityType() {
		if(items==null&&items.isEmpty()) return null;
		// Types come out in vector order and may include nulls, e.g. groups typed "a" and null
		// give {"a", null}.
		String retStrs[] = new String[items.size()];
		int i=0;
    	for(FacilityGroup line : items) {
    		retStrs[i] = line.type;
    		i++;
    	}
		return retStrs;
	}
    
    /**
     * Returns the first group whose type equals name, or null if none does; a null name never
     * matches.
     */
    public FacilityGroup getFacility(String name) {
		for (FacilityGroup line : items)
			if (line.type != null && line.type.equals(name))
				return line;
		return null;
	}
    
    public FacilityGroup getFacilityAt(int location) {
    		if(items==null) return null;
        // An index outside 0..size-1 makes elementAt throw ArrayIndexOutOfBoundsException.
        return items.elementAt(location);
    }
    
    public Vector<FacilityGroup> getItems() {
		return items;
	}

    public int getTypeCount() {
		if(items==null) return 0;
		return items.size();
	}

    @Override
    public void onLoad() {
        File f = new File(savedPath);
        FileInputStream in = null;
        Exception error = null;
        try {
        	in = new FileInputStream(f);
        	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            Document doc;
            builder = factory.newDocumentBuilder();
			doc = builder.parse(in);
			NodeList ha_node = doc.getElementsByTagName(TAG);
			if (ha_node.getLength() == 0)
				ha_node = doc.getElementsByTagName("resultlist");
			for (int a = 0, _a = ha_node.getLength(); a < _a; a++) {
				Node node = ha_node.item(a);
				// Only the first element node is examined, because the loop breaks after it. DOM
				// returns "" for a missing attribute, so a missing or empty city leaves cityCode
				// unchanged.
				if (node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element element = (Element) node;
				String value = element.getAttribute("city");
				if (value != null && value.length() != 0)
					cityCode = value;
				break;
			}
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
		} finally {
            // The stream is closed before the rethrow so a parse failure does not leak it.
            FileToolkit.closeInput(in);
        }
        // Parser and I/O exceptions are checked, and onLoad declares none, so rethrow passes them
        // through unchecked.
        if (error != null)
        	throw rethrow(error);
    }

    @Override
    public void onSave() {
        // Writes a single resultlist element carrying city, which onLoad reads when the file has
        // no relateha element.
        File f = FileToolkit.createFile(savedPath, false, true);
        FileOutputStream out = null;
        Exception error = null;
        try {
        	out = new FileOutputStream(f);
        	XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
			// No startDocument call is made, so the output has no XML declaration, only the one
			// element.
			serializer.setOutput(out, "UTF-8");
			serializer.startTag(null, "resultlist");
				// With no city, the element is written without the attribute, so a later onLoad
				// leaves cityCode as it was.
				if(cityCode!=null&&cityCode.length()!=0)
					serializer.attribute(null, "city", cityCode);
			serializer.endTag(null, "resultlist");
			// Flushes buffered serializer output to the stream before closeOutput runs in finally.
			serializer.flush();
        } catch (Exception e) {
			error = e;
			e.printStackTrace();
		} finally {
            FileToolkit.closeOutput(out);
        }
        if (error != null)
			throw rethrow(error);
    }

	/**
	 * Replaces the reference; getTypeCount and getFacilityAt return 0 or null when it is null.
	 */
	public void setItems(Vector<FacilityGroup> items) {
		this.items = items;
	}

	public int totalSize() {
		if(items!=null&&items.isEmpty()) return 0;
		return 0;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
