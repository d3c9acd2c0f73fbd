/*
 * Represents a piece of Chinese text with its pinyin syllables and an uppercase initial letter,
 * optionally arranged as a tree through parent links and child lists. An entry is built in one of
 * two ways: by converting the text with the pinyin converter, or from values supplied directly.
 * The no-argument constructor leaves every field empty for loadXml to fill. writeXml and loadXml
 * are a round trip over the same element layout and recurse into child items, so they must change
 * together. clone copies the pinyin array but shares the child entries and the parent with the
 * original.
 */
package com.lib.Data;

import com.lib.toolkit.CHS.PinYinConverter;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * 表示拼音信息
 */
public class PinyinInfo implements Serializable {
	private static final long serialVersionUID = -3178333287028820879L;
	public String hanzi = null;
	public String[] pinyin = null;
	public char firstChar = 0;
	public Vector<PinyinInfo> subItems = null;
	public PinyinInfo parent = null;
	
	/**
	 * The full text is always converted. When onlyConverFirstPinyin is true, only the uppercase
	 * first letter of the first syllable is kept and pinyin stays null. The converter must return
	 * at least one entry or indexing ret[0] fails.
	 */
	public PinyinInfo(String text, boolean onlyConverFirstPinyin){
		if(text == null || text.length() == 0){
			throw new IllegalArgumentException("can not create PinyinInfo, param hanzi is empty!");
		}
		
		this.hanzi = text;
		
		PinYinConverter converter = new PinYinConverter();
		String[] ret = converter.getPinyinStringArray(text);
		firstChar = ret[0].toUpperCase().charAt(0);
		if(!onlyConverFirstPinyin){
			this.pinyin = ret;
		}
	}
	
	public PinyinInfo(){
	}
	
	/**
	 * A zero fistChar leaves firstChar at zero; it is not derived from the pinyin.
	 */
	public PinyinInfo(String hanzi, String[] pinyin, char fistChar){
		if(hanzi == null || hanzi.length() == 0){
			throw new IllegalArgumentException("can not create PinyinInfo, param hanzi is empty!");
		}
		
		if(pinyin == null || pinyin.length == 0){
			throw new IllegalArgumentException("can not create PinyinInfo, param pinyin is empty!");
		}
		
		this.hanzi = hanzi;
		this.pinyin = pinyin;
		
		if(fistChar != 0){
			this.firstChar = fistChar;
		}
	}

	/**
	 * 添加子项目
	 * @param subItem
	 */
	public void addSubItem(PinyinInfo subItem){
		if(subItems == null){
			subItems = new Vector<PinyinInfo>();
		}
		
		subItems.add(subItem);
	}
	
	/**
	 * 添加子项目列表
	 * @param subItems
	 */
	public void addSubItems(Collection<PinyinInfo> subItems){
		// Unlike addSubItem, this sets each added entry's parent to this node.
		Iterator<PinyinInfo> itor = subItems.iterator();
		if(itor != null){
			if(this.subItems == null){
				this.subItems = new Vector<PinyinInfo>();
			}
			
			while(itor.hasNext()){
				PinyinInfo item = itor.next();
				item.parent = this;
				this.subItems.add(item);
			}
		}
	}
	
	/**
	 * Writes nodeName with a text attribute, an optional char attribute, a py element and an items
	 * element. The py element carries a len attribute and one c child per syllable, so two
	 * syllables give len 2 and two c elements. The items element holds one recursively written
	 * item per child.
	 */
	public void writeXml(org.xmlpull.v1.XmlSerializer xml, String nodeName) throws Exception{
		xml.startTag(null, nodeName);
			xml.attribute(null, "text", hanzi);
			// Zero means no initial is known, so the attribute is omitted and loadXml keeps its
			// current value.
			if(firstChar != 0){
				String ch = new StringBuilder().append(firstChar).toString();
				xml.attribute(null, "char",  ch);
			}
			
			if(pinyin != null){
				xml.startTag(null, "py");
					xml.attribute(null, "len", Integer.toString(pinyin.length));
					for(String p : pinyin){
						xml.startTag(null, "c");
							xml.text(p);
						xml.endTag(null, "c");
					}
				xml.endTag(null, "py");
			}
			
			// Empty child lists are not written, which matches loadXml turning an empty items
			// element back into null.
			if(subItems != null && !subItems.isEmpty()){
				xml.startTag(null, "items");
					for(PinyinInfo item : subItems){
						item.writeXml(xml, "item");
					}
				xml.endTag(null, "items");
			}
		xml.endTag(null, nodeName);
	}
	
	public void loadXml(org.w3c.dom.Node node) throws Exception{
		org.w3c.dom.NamedNodeMap atts = node.getAttributes();
		//获取文字
		hanzi = XmlToolkit.getAttributeValue(atts, "text");
		
		//获取字符索引
		String ch = XmlToolkit.getAttributeValue(atts, "char");
		if(ch != null && ch.length() != 0){
			firstChar = ch.charAt(0);
		}
		
		//获取拼音及子项目
		org.w3c.dom.Node child = node.getFirstChild();
		while(child != null){
			if(child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE){
				String name = child.getNodeName();
				if(name.equals("py")){//拼音
					String sLen = XmlToolkit.getAttributeValue(child.getAttributes(), "len");
					// The len attribute sizes the array before the c children are read; when it
					// yields zero, the pinyin field is left as it was.
					int len = StringToolkit.getIntegerFromString(sLen, 10);
					if(len != 0){
						pinyin = new String[len];
						org.w3c.dom.Node c = child.getFirstChild();
						int index = 0;
						while(c != null){
							if(c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && c.getNodeName().equals("c")){
								pinyin[index] = XmlToolkit.getNodeValue(c);
								index++;
							}
							c = c.getNextSibling();
						}
					}
				}else if(name.equals("items")){
					// Existing children are dropped so that a reload replaces the list rather than
					// appending to it.
					if(subItems == null){
						subItems = new Vector<PinyinInfo>();
					}else{
						subItems.clear();
					}
					org.w3c.dom.Node c = child.getFirstChild();
					while(c != null){
						if(c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && c.getNodeName().equals("item")){
							PinyinInfo info = new PinyinInfo();
							// The parent is set before recursing, so the child tree is linked as
							// it is built.
							info.parent = this;
							info.loadXml(c);
							subItems.add(info);
						}
						c = c.getNextSibling();
					}
					
					if(subItems.isEmpty()){
						subItems = null;
					}
				}
			}

			child = child.getNextSibling();
		}
	}
	
	/**
	 * Only the pinyin array is copied. The new subItems list holds the same child objects, whose
	 * parent still points at the original, and the clone shares this entry's parent.
	 */
	public PinyinInfo clone(){
		PinyinInfo ret = new PinyinInfo();
		ret.firstChar = firstChar;
		ret.hanzi = hanzi;
		if(pinyin != null){
			int len = pinyin.length;
			ret.pinyin = new String[len];
			System.arraycopy(pinyin, 0, ret.pinyin, 0, len);
		}
		ret.parent = parent;
		if(subItems != null && !subItems.isEmpty()){
			ret.subItems = new Vector<PinyinInfo>();
			ret.subItems.addAll(subItems);
		}
		
		return ret;
	}
}
