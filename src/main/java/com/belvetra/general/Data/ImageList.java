/*
 * Keeps an ordered list of ImageItem entries and stores it as XML at the inherited savedPath.
 * onSave wraps writeXml output in a resultlist element. onLoad parses the file and hands its first
 * resultlist element to resolveXml, which rebuilds the list. getAll returns the live Vector, so
 * changes made through it are what the next save writes.
 */
package com.belvetra.general.Data;

import com.lib.Data.SavableObject;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ImageList extends SavableObject {

	private Vector<ImageItem> images = new Vector<ImageItem>();

	public Vector<ImageItem> getAll() {
		return images;
	}

	public ImageItem itemAt(int index) {
		// Out-of-range indices, including any index on an empty list, yield null instead of
		// throwing.
		if ((index < 0) || (index >= images.size())) {
			return null;
		}
		return images.elementAt(index);
	}

	public int size() {
		return images.size();
	}

	@Override
	public void onSave() throws Exception {
		File file = GeneralToolkit.createFile(savedPath, false, true);
		FileOutputStream fos = null;
		Exception exp = null;
		try {
			fos = new FileOutputStream(file);
			XmlSerializer xml = XmlPullParserFactory.newInstance()
					.newSerializer();
			xml.setOutput(fos, "UTF-8");
			xml.startTag(null, "resultlist");
			writeXml(xml);
			xml.endTag(null, "resultlist");
			xml.flush();
		} catch (Exception e) {
			e.printStackTrace();
			exp = e;
		} finally {
			GeneralToolkit.closeOutputStream(fos);
		}
		// The failure is printed and held until the stream has been closed in finally, then
		// rethrown to the caller.
		if (exp != null) {
			throw exp;
		}
	}

	@Override
	public void onLoad() throws Exception {
		// Cleared first, so a read that fails before parsing leaves the list empty rather than
		// holding earlier items.
		images.clear();
		File file = new File(savedPath);
		FileInputStream fis = null;
		Exception exp = null;
		try {
			fis = new FileInputStream(file);
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(fis);
			NodeList _list = doc.getElementsByTagName("resultlist");
			int len = _list.getLength();
			Node nn;
			for (int i = 0; i < len; ++i) {
				nn = _list.item(i);
				if (nn.getNodeType() == Node.ELEMENT_NODE) {
					resolveXml(nn);
					// Only the first resultlist element is read; any later ones are ignored.
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			exp = e;
		} finally {
			GeneralToolkit.closeInputStream(fis);
		}
		if (exp != null) {
			throw exp;
		}
	}

	public void resolveXml(Node _node) throws Exception {
		images.clear();
		Node child = _node.getFirstChild();
		while (child != null) {
			// Only direct children named items, matched case-insensitively, become entries; text
			// nodes and other tags are skipped.
			if ((child.getNodeType() == Node.ELEMENT_NODE)
					&& (child.getNodeName().equalsIgnoreCase("items"))) {
				ImageItem image = new ImageItem();
				image.resolveXml(child);
				images.add(image);
			}
			child = child.getNextSibling();
		}
	}
	
	public void writeXml(XmlSerializer xml ) throws Exception{
		
		for(ImageItem image:images){
			
			image.writeXml(xml);
		}
		
	}
}
