/*
 * Holds provinces, each a PinyinInfo with city sub-items, plus a derived index that regroups every
 * city under its first pinyin character. save writes only the provinces, as province elements
 * under root. load appends the parsed provinces and then calls initCityFromExistData, which
 * rebuilds and sorts the index. sortItems orders a list by first character, then by hanzi using a
 * Chinese-locale Collator, and recurses into sub-items.
 */
package com.belvetra.general.Data;

import android.content.Context;

import com.lib.Data.PinyinInfo;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class PinyinCityList implements Serializable {

	private static final long serialVersionUID = -6778873502484748906L;

	private Vector<PinyinInfo> provinces = new Vector<PinyinInfo>();
	private Vector<PinyinInfo> cityCharList = new Vector<PinyinInfo>();
	/**
	 * Transient, so it is null after Java deserialization; sortItems recreates it on first use.
	 */
	private transient Collator chsCollator = Collator.getInstance(Locale.CHINA);

	public void copy(PinyinCityList another) {
		provinces.clear();
		cityCharList.clear();
		if (another != null) {
			// Only the element references are added, so both objects share the same PinyinInfo
			// entries.
			provinces.addAll(another.provinces);
			cityCharList.addAll(another.cityCharList);
		}
	}

	// *** for serialization ***
	public void save(Context context, String fileName, boolean saveToSdcard)
			throws Exception {
		File file = null;
		// The flag picks external storage via createFile or the app's private data directory; load
		// must be given the same flag to find the file.
		if (saveToSdcard) {
			file = GeneralToolkit.createFile(fileName, false, true);
		} else {
			file = GeneralToolkit
					.createFileInAppDataDir(context, fileName, true);
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			XmlSerializer xml = XmlPullParserFactory.newInstance()
					.newSerializer();
			xml.setOutput(fos, "UTF-8");
			xml.startTag(null, "root");
			for (PinyinInfo pinfo : provinces) {
				pinfo.writeXml(xml, "province");
			}
			xml.endTag(null, "root");
			xml.flush();
			// The stream is closed here on success and in the catch before rethrowing.
			GeneralToolkit.closeOutputStream(fos);
		} catch (Exception e) {
			e.printStackTrace();
			GeneralToolkit.closeOutputStream(fos);
			throw e;
		}
	}

	public void load(Context context, String fileName, boolean loadFromSdcard)
			throws Exception {
		Document doc = null;
		if (loadFromSdcard) {
			doc = XmlToolkit.openFile(new File(fileName));
		} else {
			doc = XmlToolkit.openStram(context.openFileInput(fileName));
		}
		NodeList _list = doc.getElementsByTagName("province");
		Node nn;
		if (_list != null) {
			int len = _list.getLength();
			for (int i = 0; i < len; ++i) {
				nn = _list.item(i);
				if (nn.getNodeType() == Node.ELEMENT_NODE) {
					PinyinInfo prov = new PinyinInfo();
					prov.loadXml(nn);
					// Provinces are appended, not put in place of those already held.
					provinces.add(prov);
				}
			}
		}
		// init
		initCityFromExistData();
	}

	public void addProvince(String name, Vector<PinyinInfo> cities) {

		PinyinInfo prov = new PinyinInfo(name, true);
		prov.addSubItems(cities);
		provinces.add(prov);
	}

	public void initCityFromExistData() {
		cityCharList.clear();

		// collect copies of all cities
		Vector<PinyinInfo> _temp = new Vector<PinyinInfo>();
		for (PinyinInfo pinfo : provinces) {

			Vector<PinyinInfo> subItems = pinfo.subItems;
			// Provinces with a null or empty sub-item list contribute nothing.
			if ((subItems == null) || subItems.isEmpty()) {

				continue;
			}
			for (PinyinInfo info : subItems) {

				// Grouping works on clone() results instead of the province's own sub-items.
				_temp.add(info.clone());
			}
		}
		// group cities by first char
		for (PinyinInfo tmp : _temp) {
			boolean isExists = false;
			// Linear search over existing groups; a new group is made for the first city with an
			// unseen firstChar, e.g. cities starting B, S, B give two groups, with B holding two
			// cities.
			for (PinyinInfo item : cityCharList) {

				if (item.firstChar == tmp.firstChar) {

					isExists = true;
					item.addSubItem(tmp);
					break;
				}
			}
			if (!isExists) {
				PinyinInfo info = new PinyinInfo();
				cityCharList.add(info);
				info.firstChar = tmp.firstChar;
				info.addSubItem(tmp);
			}
		}
		// sort "cityCharList"
		sortItems(cityCharList);
	}

	public Vector<PinyinInfo> getProvinces() {
		return provinces;
	}

	public Vector<PinyinInfo> getCityCharList() {
		return cityCharList;
	}

	public void sort() {
		sortItems(provinces);
		sortItems(cityCharList);
	}

	private void sortItems(Vector<PinyinInfo> itemList) {
		if (chsCollator == null) {
			chsCollator = Collator.getInstance(Locale.CHINA);
		}
		Comparator<PinyinInfo> comp = new Comparator<PinyinInfo>() {

			@Override
			public int compare(PinyinInfo object1, PinyinInfo object2) {
				int value = -1;
				// A negative character difference returns -1 at once and a positive one is clamped
				// to 1, so only equal first characters fall through to the hanzi comparison.
				if ((value = (object1.firstChar - object2.firstChar)) >= 0) {
					value = ((value > 0) ? 1 : 0);
				} else {
					return -1;
				}

				if (value != 0) {
					return value;
				}
				// A null hanzi sorts before a non-null one, and two nulls compare equal.
				if ((object1.hanzi == null) && (object2.hanzi != null)) {
					return -1;
				}

				// sort hanzi
				if ((object1.hanzi != null) && (object2.hanzi == null)) {
					return 1;
				}
				if ((object1.hanzi == null) && (object2.hanzi == null)) {
					return 0;
				}
				value = chsCollator.compare(object1.hanzi, object2.hanzi);
				if (value < 0) {
					value = -1;
				} else if (value > 0) {
					value = 1;
				}
				return value;
			}
		};
		Collections.sort(itemList, comp);

		// Each item's sub-item list is sorted recursively with the same ordering.
		for (PinyinInfo item : itemList) {
			if ((item.subItems == null) || item.subItems.isEmpty()) {
				continue;
			}
			sortItems(item.subItems);
		}// end "for"
	}

	public void clear() {
		provinces.clear();
		cityCharList.clear();
	}
}
