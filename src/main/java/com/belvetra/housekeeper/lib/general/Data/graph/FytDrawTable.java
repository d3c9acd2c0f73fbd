/*
 * Holds a table of string cells read from and written back to XML: the first row element supplies
 * the column titles, and each later row becomes a Row whose first cell is its title and whose
 * other cells are its values. readFromXml clears the table and then rebuilds the titles, the rows
 * and the widest column count. writeToXml writes the titles row, then one row per Row, and writes
 * an empty cell for each null so cell positions survive a round trip. The tag read last is reused
 * as the outer tag when writing.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;

public class FytDrawTable implements XmlSerializer, Serializable 
{
	
	private static final long serialVersionUID = -4930717449206703248L;

	/**
	 * One data row; values holds every cell after the first and stays null when the row had only a
	 * title cell.
	 */
	class Row implements Serializable
		{
			private static final long serialVersionUID = 2157313856189078102L;
			public String title = null;
			public String[] values = null;
		}
	
	public static String TAG = "drawtable";
	private String tag = TAG; 
	private Vector<String> titles = new Vector<String>();
	private Vector<Row> rows = new Vector<Row>();
	/**
	 * Widest row seen while reading, counting the first cell, so it can exceed a Row's values
	 * length by one.
	 */
	private int columnCount = 0;
	public void clear()
	{
		this.columnCount = 0;
		titles.clear();
		rows.clear();
	}
	
	/**
	 * Returns the live vector, so changes made by the caller alter this table.
	 */
	public Vector<String> getColumnTitles()
	{
		return titles;
	}
	public String getColumnTitle(int index)
	{
		if ( index < 0 || titles == null || index >= titles.size() )
			return null;
		return titles.elementAt(index); 
	}
	public int getColumnCount()
	{
		return this.columnCount;
	}
	public int getRowCount(boolean incudeTitle)
	{
		int r = 0;
		// titles is created with the object and never replaced, so with incudeTitle true the
		// result is always one more than the data rows, even when no titles were read.
		if ( this.titles != null && incudeTitle )
			r++;
		return r + this.rows.size();
	}
	
	public Vector<Row> getRows()
	{
		return rows;
	}
	public Row getRowAt(int index)
	{
		if ( index < 0 || index >= this.rows.size() )
			return null;
		return rows.elementAt(index);
	}
	
	@Override
	public void readFromXml(Node node) throws Exception 
	{
		readFromXml(node,node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tagName) throws Exception 
	{
		this.clear();
		this.tag = tagName;
		String s;
		Node c = node.getFirstChild();
		int index = 0;
		int m;
		Vector<String> vs = new Vector<String>();
		while ( c != null )
		{
			if ( c.getNodeType() == Node.ELEMENT_NODE &&
				 c.getNodeName().equals("row"))
			{
				Node p = c.getFirstChild();
				vs.clear();
				while ( p != null )
				{
					if ( p.getNodeType() == Node.ELEMENT_NODE && p.getNodeName().equals("col"))
					{
						s = XmlToolkit.getNodeValue(p);
						vs.add(s);
					}
					p = p.getNextSibling();
				}
				m = vs.size();
				if ( this.columnCount < m )
					this.columnCount = m;
				// The first row element becomes the titles even when it has no col children,
				// because index counts every row element; later rows without cells are skipped.
				// For example, rows (A,B,C) then (x,1,2) give titles A,B,C, one Row titled x with
				// values 1,2, and a column count of 3.
				if ( index == 0 )
					this.titles.addAll(vs);
				else if ( !vs.isEmpty() )
				{
					Row r = new Row();
					r.title = vs.elementAt(0);
					String ss[];
					// Drop the title cell from the count; a row with only one cell keeps values
					// null.
					m--;
					if ( m > 0 )
					{
						ss = new String[m];
						for ( int i = 0,j = 1;i < m; i++,j++)
						{
							ss[i] = vs.elementAt(j);
						}
						r.values = ss;
					}
					this.rows.add(r);
				}
				index++;
			}
			c = c.getNextSibling();
		}		
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xmlSerializer) throws Exception 
	{
		int i,m;
		xmlSerializer.startTag(null, tag);
		{
			xmlSerializer.startTag(null, "row");
			if ( this.titles == null )
			{
				xmlSerializer.startTag(null, "col");
				xmlSerializer.endTag(null,"col");
			}
			else
			{
				for ( String s : this.titles )
				{
					xmlSerializer.startTag(null, "col");
					xmlSerializer.text(s);
					xmlSerializer.endTag(null,"col");
				}
			}
			xmlSerializer.endTag(null,"row");
			for ( Row r : rows )
			{
				xmlSerializer.startTag(null, "row");
				if ( r.title != null )
				{
					xmlSerializer.startTag(null, "col");
					xmlSerializer.text(r.title);
					xmlSerializer.endTag(null,"col");
				}
				else
				{
					xmlSerializer.startTag(null, "col");
					xmlSerializer.text("");
					xmlSerializer.endTag(null,"col");
				}
				// A Row with null values is written with only its title cell.
				if ( r.values != null )
				{
					m = r.values.length;
					for ( i = 0; i < m; i++)
					{
						if ( r.values[i] != null )
						{
							xmlSerializer.startTag(null, "col");
							xmlSerializer.text(r.values[i]);
							xmlSerializer.endTag(null,"col");
						}
						else
						{
							xmlSerializer.startTag(null, "col");
							xmlSerializer.text("");
							xmlSerializer.endTag(null,"col");
						}
					}
				}
				xmlSerializer.endTag(null,"row");
			}	
			
		}		
		xmlSerializer.endTag(null,tag);
	}
}
