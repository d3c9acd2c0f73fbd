/*
 * Holds one sale or lease assessment: an id and city code plus optional summary, beta, sample
 * house list, result bar and draw data, each parsed from a child element by its own class. The
 * element name chooses sale or lease on read, and writeToXml picks the wrapper name from isSale,
 * so the two directions match. The constructor is protected, so instances come from the package or
 * from subclasses, as in AssessInfoGroup.
 */
package com.belvetra.housekeeper.analyze;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.belvetra.housekeeper.lib.general.Data.graph.FytBeta;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDraw;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBar;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssessInfo implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -7950036173762059908L;
	public String id;
	public String cityCode;
	public boolean isSale=false;
	public AssesInfoSummary summary;
	public AssesHouseInfoList houseList;
	public FytDraw fytDraw;
	public FytResultBar bar;
	public FytBeta beta;
	public float latitude=0;
	public float longitude=0;
	public String realPrice1;
	public String realPrice2;
	
	protected AssessInfo(){
		
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		if(tag.equalsIgnoreCase("forsale")) isSale=true;
		else isSale=false;
		// These four parts are cleared so a re-read never keeps stale ones. fytDraw is not cleared
		// and keeps its old value when the new node has none.
		summary=null;
		beta=null;
		houseList=null;
		bar=null;
		// Saved so that an empty id or city element falls back to the value held before this read.
		String cityOld=cityCode;
		String idOld=id;
		for(Node n=node.getFirstChild();n!=null;n=n.getNextSibling()){
			if(n.getNodeType()!=Node.ELEMENT_NODE)continue;
			String name=n.getNodeName();
			if(name.equals("id")){
				id=XmlToolkit.getNodeValue(n);
				if(id==null || id.length()==0)
					id=idOld;
			}else if(name.equals("city")){
				cityCode=XmlToolkit.getNodeValue(n);
				if(cityCode==null || cityCode.length()==0)
					cityCode=cityOld;
			}else if(name.equals("summary")){
				summary=new AssesInfoSummary();
				summary.readFromXml(n,name);
			}else if(name.equals("beta")){
				beta=new FytBeta();
				beta.readFromXml(n,name);
			}else if(name.equals("results")){
				houseList=new AssesHouseInfoList();
				// The list takes the cityCode read so far, so a city element placed after results
				// is not seen by it. The list keeps this value when its own city attribute is
				// empty.
				houseList.city=cityCode;
				houseList.readFromXml(n,name);
			}else if(name.equals("resultbar")){
				bar=new FytResultBar();
				bar.readFromXml(n,name);
				// The first bar item takes the summary's minimum unit price once all children are
				// read; it is skipped when there is no summary or the bar has no item.
			}else if(name.equals("fytdraw")){
				fytDraw=new FytDraw();
				fytDraw.readFromXml(n);
			}
		}
		if(bar!=null && summary!=null && bar.items!=null && !bar.items.isEmpty())
			bar.items.get(0).x=summary.unitPrice_min;
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		if(isSale) xml.startTag(null, "forsale");
		else xml.startTag(null, "lease");
		XmlToolkit.writeTag(xml,"id", id);
		XmlToolkit.writeTag(xml,"city", cityCode);
		if(summary!=null) summary.writeToXml(xml);
		if(beta!=null) beta.writeToXml(xml);
		if(houseList!=null) houseList.writeToXml(xml);
		if(bar!=null) bar.writeToXml(xml);
		if(fytDraw!=null) fytDraw.writeToXml(xml);
		if(isSale) xml.endTag(null, "forsale");
		else xml.endTag(null, "lease");
	}

}
