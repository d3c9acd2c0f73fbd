/*
 * Keeps named float values in two structures: a map from name to item for lookup, and a Vector
 * that holds order for indexing, sorting and output. The synchronized mutators update both
 * together, so each name is held at most once. readFromXml fills it from an element's child
 * elements, each becoming one FytBetaItem named after its element. writeToXml emits the items
 * under the stored tag.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

public class FytBeta implements Serializable, XmlSerializer {

	private static final long serialVersionUID = -7220951477144199387L;

	/**
	 * Wrapper element name. readFromXml sets it; when it is null or empty, writeToXml writes the
	 * items with no wrapper.
	 */
	public String tag = null;
	/** 分项数据表 **/
	private HashMap<String, FytBetaItem> itemsMap = new HashMap<String, FytBetaItem>();
	/**
	 * Insertion order. sort() reorders only this list and leaves the map as it is.
	 */
	private Vector<FytBetaItem> items = new Vector<FytBetaItem>();

	synchronized public void clear() {
		itemsMap.clear();
		items.clear();
	}

	/**
	 * 降序
	 * 
	 * 
	 */
	public void sort() {
		// Largest value first: values 2, 5, 3 become 5, 3, 2. Collections.sort is stable, so equal
		// values keep their insertion order.
		Collections.sort(items, new Comparator<FytBetaItem>() {
			@Override
			public int compare(FytBetaItem lhs, FytBetaItem rhs) {
				return lhs.value == rhs.value ? 0 : (lhs.value > rhs.value ? -1
						: 1);
			}

		});
	}

	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	/**
	 * 按键值获取分项数据
	 * 
	 * @param key
	 * @return null 不存在
	 */
	public FytBetaItem getItem(String key) {
		return key == null ? null : itemsMap.get(key);
	}

	public float getItemValue(String key, float defVal) {
		if (key != null) {
			FytBetaItem item = itemsMap.get(key);
			if (item != null)
				return item.value;
		}
		return defVal;
	}

	synchronized public void addItem(FytBetaItem item) {
		if (item != null) {
			// A replaced name moves to the end: with [a, b, c], adding a new b gives [a, c, b].
			FytBetaItem old = itemsMap.remove(item.name);
			if (old != null) {
				items.remove(old);
			}
			// Removes by equals, which FytBetaItem does not override, so this drops only the same
			// object if it is already listed.
			items.remove(item);

			itemsMap.put(item.name, item);
			items.add(item);
		}
	}

	synchronized public FytBetaItem addItem(String key, float val) {
		// removeItem already drops the key, so the lookup just below finds nothing. The net effect
		// is a replacement appended at the end.
		removeItem(key);
		FytBetaItem item = itemsMap.remove(key);
		if (item != null) {
			items.remove(item);
		}

		item = new FytBetaItem(key, val);
		itemsMap.put(key, item);
		items.add(item);

		return item;
	}

	/**
	 * 
	 * @param i
	 * @return
	 */
	public FytBetaItem getItemAt(int i) {
		return items.elementAt(i);
	}

	/**
	 * 移除
	 * 
	 * @param i
	 * @return
	 */
	synchronized public FytBetaItem removeAt(int i) {
		// i must be in range, or Vector.remove throws ArrayIndexOutOfBoundsException.
		FytBetaItem item = items.remove(i);
		itemsMap.remove(item.name);
		return item;
	}

	/**
	 * 删除指定分项
	 * 
	 * @param key
	 * @return
	 */
	synchronized public FytBetaItem removeItem(String key) {
		FytBetaItem item = itemsMap.remove(key);
		if (item != null) {
			items.remove(item);
		}
		return item;
	}

	/**
	 * 移除
	 * 
	 * @param item
	 * @return
	 */
	synchronized public boolean removeItem(FytBetaItem item) {
		if (item == null) {
			return false;
		}
		// Returns whether the item was in the list. The map entry for its name is removed either
		// way.
		boolean b = items.remove(item);
		if (item.name != null) {
			itemsMap.remove(item.name);
		}
		return b;
	}

	/**
	 * Returns the live list, not a copy; changes made through it do not update the map.
	 */
	public Vector<FytBetaItem> getAll() {
		return items;
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag = tag;
		Node child = node.getFirstChild();
		// Any earlier contents are replaced.
		clear();
		while (child != null) {
			// 数据项
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				FytBetaItem item = new FytBetaItem();
				item.resolveXml(child);
				// The first child with a given name wins and later duplicates are skipped;
				// addItem, by contrast, keeps the last one.
				if (!itemsMap.containsKey(item.name)) {
					itemsMap.put(item.name, item);
					items.add(item);
				}
			}

			child = child.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		boolean blTag = false;
		if (tag != null && tag.length() != 0) {
			blTag = true;
			xml.startTag(null, tag);
		}

		// 写入
		for (FytBetaItem item : items) {
			// Zero values are not written, so a write-then-read drops them.
			if (item.value != 0) {
				item.writeXml(xml);
			}
		}

		if (blTag) {
			xml.endTag(null, tag);
		}
	}
}
