/*
 * Holds the contact behind a listing (id, caption, name, type, image URL and phone numbers) and
 * converts it to and from a co XML element. copy and clone duplicate the fields into a separate
 * phone vector, and clear resets them. writeXml and readXml form a round trip in which the phones
 * travel as one space-separated phone tag.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.NodeInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

//放盘经纪人和经纪公司信息
public class HouseContactInfo implements Serializable{
	public static final String TAG = "co";
	private static final long serialVersionUID = 6266091526005863850L;
	public String id = null;
	public String caption = null;
	public String name = null;
	public String type = null;
	public String imageUrl = null;
	public Vector<String> tel = null;
	
	public void copy(HouseContactInfo another){
		// Copying onto itself is refused, because clearing tel first would empty the source list
		// before addAll runs.
		if(another == null || another == this) return;
		id = another.id;
		caption = another.caption;
		name = another.name;
		type = another.type;
		imageUrl = another.imageUrl;
		// The target keeps or gets its own vector, so the two objects do not share one phone list.
		if(tel != null) tel.clear();
		else tel = new Vector<String>();
		if(another.tel != null && !another.tel.isEmpty()){
			tel.addAll(another.tel);
		}
	}
	@Override
	public HouseContactInfo clone() {
		// Builds the new object through copy rather than Object.clone, so the phone vector is
		// separate from this one.
		HouseContactInfo ci = null;
		try {
			ci = new HouseContactInfo();
			ci.copy(this);
		}catch(Exception fe){
			fe.printStackTrace();
			ci = null;
		}
		return ci;
	}
	public void clear(){
		id = null;
		caption = null;
		name = null;
		type = null;
		imageUrl = null;
		// The phone vector is emptied but kept, rather than set to null.
		if(tel != null) tel.clear();
	}
	/**
	 * All phones are written space-separated in one tag. Null fields are passed to writeTag as they are.
	 */
	public void writeXml(XmlSerializer out) throws Exception{
		out.startTag(null, TAG);
		XmlToolkit.writeTag(out, "id", id);
		XmlToolkit.writeTag(out, "caption", caption);
		XmlToolkit.writeTag(out, "name", name);
		if(tel != null && !tel.isEmpty()){
			StringBuilder sb = new StringBuilder();
			for(String t : tel){
				// Null entries are dropped; for example, ["123", null, "456"] is written as "123
				// 456".
				if(t == null) continue;
				if(sb.length() != 0) sb.append(' ');
				sb.append(t);
			}
			XmlToolkit.writeTag(out, "phone", sb.toString());
		}
		XmlToolkit.writeTag(out, "imageurl", imageUrl);
		XmlToolkit.writeTag(out, "type", type);
		out.endTag(null, TAG);
	}
	public void readXml(Node node) throws Exception{
		if(node == null) return;
		// Clearing first stops values from an earlier read from surviving; tel is replaced only
		// when a phone child has text.
		clear();
		if(node.getNodeType() == Node.ELEMENT_NODE){
			NodeInfo ni = XmlToolkit.resolveNode(node);
			this.id = ni.getChildValue("id");
			this.caption = ni.getChildValue("caption");
			this.name = ni.getChildValue("name");
			this.imageUrl = ni.getChildValue("imageurl");
			this.type = ni.getChildValue("type");
			//解析电话
			String sphone = ni.getChildValue("phone");
			if(sphone != null && sphone.length() != 0){
				// Splitting on single spaces leaves empty pieces wherever spaces repeat; the loop
				// below filters them out before duplicates are removed.
				String[] phones = sphone.split(" ");
				if(phones != null){
					Vector<String> list = new Vector<String>();
					for(String r : phones){
						if(r != null && r.trim().length() != 0){
							list.add(r);
						}
					}
					//剔除重复的电话号码
					this.tel = StringToolkit.trimRepeatedStrings(list);
				}
			}
		}
	}
}
