/*
 * Holds a table for a trend chart made of one title row and then data rows, where each data row
 * has a leading title cell followed by value cells. readFromXml rebuilds the table from row/col
 * child elements: the first row element becomes the column titles, later ones become Row objects,
 * and columnCount tracks the widest row seen. writeToXml writes the same row/col layout under the
 * stored tag, so its output can be read back. The getters return the live vectors, so changes made
 * by callers affect the table.
 */
package com.belvetra.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * 运作趋势图的表格内容
 */
public class FytDrawTable implements XmlSerializer, Serializable{
	private static final long serialVersionUID = -4930717449206703248L;
	public static String TAG = "drawtable";
	
	/**
	 * Replaced by the element name passed to readFromXml, and used by writeToXml as the outer
	 * element name.
	 */
	private String tag = TAG;
	private Vector<String> titles;
	private Vector<Row> rows;
	/**
	 * Width of the widest row read, including its title cell; shorter rows never lower it.
	 */
	private int columnCount;
	
	public FytDrawTable(){
		titles = new Vector<String>();
		rows = new Vector<FytDrawTable.Row>();
		columnCount = 0;
	}
	
	/**
	 * Called at the start of every read, so reading twice replaces the old content instead of
	 * appending to it.
	 */
	public void clear(){
		columnCount = 0;
		titles.clear();
		rows.clear();
	}
	
	public Vector<String> getColumnTitles(){
		return titles;
	}
	
	/**
	 * An out-of-range index gives null instead of throwing.
	 */
	public String getColumnTitle(int index){
		if (titles != null && index >= 0 && index < titles.size())
			return titles.elementAt(index);
		return null;
	}
	
	public int getColumnCount(){
		return columnCount;
	}
	
	/**
	 * With titles and 3 rows this returns 4 when withTitle is true and 3 otherwise; titles is set
	 * in the constructor, so in practice withTitle alone decides the extra 1.
	 */
	public int getRowCount(boolean withTitle){
		return ((titles != null && withTitle) ? 1 : 0) + rows.size();
	}
	
	public Vector<Row> getRows(){
		return rows;
	}
	
	public Row getRowAt(int index){
		if (index >= 0 && index < rows.size())
			return rows.elementAt(index);
		return null;
	}
	
	//------------------------------- implements XmlSerializer  ---------------------------------------	

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String nodeName) throws Exception {
		clear();
		this.tag = nodeName;

		Node child = node.getFirstChild();
		Node col;
		// Counts only row elements, so whitespace text nodes between rows do not change which row
		// is taken as the title row.
		int index = 0;
		int count = 0;
		String val;
		Vector<String> list = new Vector<String>();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("row")){
				col = child.getFirstChild();
				// The list is reused for every row and must be emptied so cells from the previous
				// row do not carry over.
				list.clear();
				while(col != null){
					if (col.getNodeType() == Node.ELEMENT_NODE && col.getNodeName().equals("col")){
						val = XmlToolkit.getNodeValue(col);
						list.add(val);
					}
					col = col.getNextSibling();
				}
				// Example: rows with 3, 5 and 4 cells leave columnCount at 5.
				count = list.size();
				if (columnCount < count)
					columnCount = count;
				
				//	第一行为标题行
				if (index == 0)
					titles.addAll(list);
				else if (!list.isEmpty()){
					// The first cell becomes the row title and the rest shift down into values;
					// cells [A,1,2] give title A and values [1,2], while a single-cell row leaves
					// values null. An empty non-title row is skipped but still advances index.
					Row row = new Row();
					row.title = list.elementAt(0);
					count--;
					if (count > 0){
						row.values = new String[count];
						for (int i=0, j=1; i<count; i++, j++){
							row.values[i] = list.elementAt(j);
						}
					}
					rows.add(row);
				}
				index++;
			}
			
			child = child.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xmlBuilder) throws Exception {
		int i, len;
		
		xmlBuilder.startTag(null, tag);
		
		// The title row is always written first, even when empty, so a later read again treats the
		// first row as titles.
		xmlBuilder.startTag(null, "row");
		if (titles == null){
			xmlBuilder.startTag(null, "col");
			xmlBuilder.endTag(null, "col");
		} else {
			for (String tit : titles){
				xmlBuilder.startTag(null, "col");
				xmlBuilder.text(tit);
				xmlBuilder.endTag(null, "col");
			}
		}
		xmlBuilder.endTag(null, "row");
		
		for (Row row : rows){
			xmlBuilder.startTag(null, "row");
			
			// A null title is written as an empty col so the cell positions stay aligned with the
			// column titles.
			if (row.title != null){
				xmlBuilder.startTag(null, "col");
				xmlBuilder.text(row.title);
				xmlBuilder.endTag(null, "col");
			} else {
				xmlBuilder.startTag(null, "col");
				xmlBuilder.text("");
				xmlBuilder.endTag(null, "col");
			}
			
			if (row.values != null){
				len = row.values.length;
				for (i=0; i<len; i++){
					if (row.values[i] != null){
						xmlBuilder.startTag(null, "col");
						xmlBuilder.text(row.values[i]);
						xmlBuilder.endTag(null, "col");
					} else {
						xmlBuilder.startTag(null, "col");
						xmlBuilder.text("");
						xmlBuilder.endTag(null, "col");
					}
				}
			}
			
			xmlBuilder.endTag(null, "row");
		}
		
		xmlBuilder.endTag(null, tag);
	}
	
	//------------------------------- implements XmlSerializer finished  ---------------------------------------
	
	class Row implements Serializable{
		private static final long serialVersionUID = 2157313856189078102L;
		
		public String title = null;
		/**
		 * Excludes the title cell; null when the row had only a title.
		 */
		public String[] values = null;
	}
}
