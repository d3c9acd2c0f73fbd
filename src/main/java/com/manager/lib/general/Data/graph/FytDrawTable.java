/*
 * Holds a table parsed from XML and written back in the same row/col layout. readFromXml clears
 * all state, then treats the first "row" element as column titles and each later "row" as a Row
 * whose first "col" is the row title and whose remaining cols are its values. columnCount tracks
 * the widest row seen. writeToXml emits the titles row first and then each Row, under the stored
 * tag.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;

public class FytDrawTable implements XmlSerializer, Serializable
{
	private static final long	serialVersionUID	= -4930717449206703248L;
	
	public static String		TAG					= "drawtable";
	
	private String				tag					= TAG;
	private Vector<String>		titles				= new Vector<String>();				// 列名称
	private Vector< Row >		rows				= new Vector< Row >();				// 行
	/**
	 * This width counts the title row too and includes each row's title col, so it can be one more
	 * than a Row's values length.
	 */
	private int					columnCount			= 0;								// 每一行最大的列数(可能并不相等)
	
	public FytDrawTable()
	{
	}
	
	public void clear()
	{
		columnCount = 0;
		titles.clear();
		rows.clear();
	}
	
	public Vector<String> getColumnTitles()
	{
		return titles;
	}
	
	public String getColumnTitle(int idx)
	{
		if(idx < 0)
		{
			return null;
		}
		if(titles == null)
		{
			return null;
		}
		if(idx >= titles.size())
		{
			return null;
		}
		return titles.elementAt(idx);
	}
	
	public int getColumnCount()
	{
		return columnCount;
	}
	
	/**
	 * titles is only assigned at construction and clear() empties it without nulling it, so
	 * withTitle always adds one: 3 data rows give 4, even with no titles.
	 */
	public int getRowCount(boolean withTitle)
	{
		int cnt = rows.size();
		if(titles != null && withTitle)
		{
			cnt++;
		}
		return cnt;
	}
	
	public Vector<Row> getRows()
	{
		return rows;
	}
	
	public Row getRowAt(int idx)
	{
		if(idx < 0)
		{
			return null;
		}
		if(idx >= rows.size())
		{
			return null;
		}
		return rows.elementAt(idx);
	}
	
	@Override
	public void readFromXml(Node stationNode) throws Exception
	{
		readFromXml(stationNode, stationNode.getNodeName());
	}
	
	@Override
	public void readFromXml(Node stationNode, String expTag) throws Exception
	{
		// Clearing first lets the same object be read again without appending to old rows, and
		// restarts columnCount at 0.
		clear();
		// The element name is kept so writeToXml writes back under the same tag; before any read
		// it is "drawtable".
		tag = expTag;
		Node node = stationNode.getFirstChild();

		Vector<String> rowVals = new Vector<String>();
		// 读row，可能有多行
		int rowcnt = 0; // 当前第几个row
		String val = null;
		while(node != null)
		{
			if(node.getNodeType() != Node.ELEMENT_NODE)
			{
				node = node.getNextSibling();
				continue;
			}
			val = node.getNodeName();
			// Text nodes and elements not named "row" are skipped without advancing rowcnt, so the
			// titles come from the first "row" element.
			if(!val.equals("row"))
			{
				node = node.getNextSibling();
				continue;
			}
			// 读取此row下的col
			Node subnode = node.getFirstChild();
			// One buffer is reused for every row; titles.addAll copies its elements into titles,
			// so clearing it here does not empty the titles.
			rowVals.clear();
			while(subnode != null)
			{
				if(subnode.getNodeType() != Node.ELEMENT_NODE)
				{
					subnode = subnode.getNextSibling();
					continue;
				}
				val = subnode.getNodeName();
				if(!val.equals("col"))
				{
					subnode = subnode.getNextSibling();
					continue;
				}
				rowVals.add(XmlToolkit.getNodeValue(subnode));
				subnode = subnode.getNextSibling();
			}// 读完此row下的所有col
			int nCol = rowVals.size();
			if(columnCount < nCol)
			{
				columnCount = nCol;
			}
			// rowcnt counts empty rows as well, so an empty first row leaves titles empty and the
			// next row is read as data.
			if(rowcnt == 0) // 当前是读title行
			{
				titles.addAll(rowVals);
			}
			else
			// 读数据行
			{
				// A data row with no col elements is dropped, though it still advanced rowcnt.
				if(!rowVals.isEmpty())
				{
					Row r = new Row();
					r.title = rowVals.elementAt(0);
					// Example: cols "A","B","C" give title "A" and values {"B","C"} with nCol 2; a
					// single col leaves values null.
					nCol--;
					if(nCol > 0) // 真的有数据列
					{
						r.values = new String[nCol];
						int i = 0;
						// i fills values from 0 while j reads from 1, skipping the title col.
						for(int j = 1; i < nCol; i++, j++)
						{
							r.values[i] = rowVals.elementAt(j);
						}
					}
					rows.add(r);
				}
			}
			rowcnt++;
			node = node.getNextSibling();
		}
	}
	
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer)
			throws Exception
	{
		serializer.startTag(null, tag);
		// title
		serializer.startTag(null, "row");
		if(titles == null)
		{
			serializer.startTag(null, "col");
			serializer.endTag(null, "col");
		}
		else
		{
			// The titles row is always written first, even when it is empty, so reading the output
			// back takes it as the titles again.
			for(String s : titles)
			{
				serializer.startTag(null, "col");
				serializer.text(s);
				serializer.endTag(null, "col");
			}
		}
		serializer.endTag(null, "row");
		// data row
        for(Row r : rows)
        {
	        serializer.startTag(null,"row");
	        // A null title becomes an empty col, so the values keep their positions after it.
	        if(r.title == null)
	        {
	        	serializer.startTag(null,"col");
				serializer.text("");
				serializer.endTag(null, "col");
	        }
	        else
	        {
	        	serializer.startTag(null,"col");
				serializer.text(r.title);
				serializer.endTag(null, "col");
	        }
	        if(r.values != null)
			{
				int len = r.values.length;
				for(int i = 0; i < len; i++)
				{
					// A null value is written as an empty col rather than skipped, so every row
					// keeps its col count.
					if(r.values[i] != null)
					{
						serializer.startTag(null,"col");
		                serializer.text(r.values[i]);
		                serializer.endTag(null, "col");
					}
					else
					{
						serializer.startTag(null,"col");
		                serializer.text("");
		                serializer.endTag(null, "col");
					}
	            }
			}

            serializer.endTag(null, "row");
        
        }
        
		serializer.endTag(null, tag);
	}
	
	/**
	 * One data line: title comes from the row's first col, values from the cols after it.
	 */
	class Row implements Serializable
	{
		private static final long	serialVersionUID	= 2157313856189078102L;
		
		public String				title				= null;
		public String[]				values				= null;                            // 此array可能比columns要小或大，甚至空
	}
}
