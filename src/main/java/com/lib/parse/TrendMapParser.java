/*
 * Builds DrawSectionEntity objects from a pull-parsed XML stream, one per drawsection element, and
 * adds each to the inherited mInfoDataList when that element closes. startTag creates an entity
 * for each container element (table, poly/bar chart, row, data point) and keeps it in a field, so
 * later child tags such as col, x or y1 write into whichever container opened most recently.
 * currentDraw records whether parsing is inside a drawtable, which decides where a message element
 * goes. Elements must therefore arrive in nesting order: a section before its table or chart, a
 * row before its cols, and a data before its values.
 */
package com.lib.parse;

import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawPolyBarEntity;
import com.lib.entity.DrawRowEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.entity.DrawTableEntity;
import com.lib.util.StringUtils;
import com.lib.util.Util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrendMapParser extends BaseXmlParser<DrawSectionEntity>{
	/**
	 * Replaced at each drawsection start; this same instance is what endTag adds to the result
	 * list.
	 */
	private DrawSectionEntity dsEntity=new DrawSectionEntity();
	private DrawTableEntity t_TableEntity=null;
	private DrawPolyBarEntity t_PolyBarEntity=null;
	private DrawRowEntity t_RowEntity=null;
	private DrawDataEntity t_DataEntity=null;
	
	/**
	 * Set to "drawtable" on entering a table and cleared when the table ends; while it is null,
	 * message text goes to the poly/bar chart instead.
	 */
	private String currentDraw=null;
	
	
	@Override
	public String toString() {
		return "FislXmlParser [dsEntity=" + dsEntity + "]";
	}

	public DrawSectionEntity getDsEntity() {
		return dsEntity;
	}

	public void setDsEntity(DrawSectionEntity dsEntity) {
		this.dsEntity = dsEntity;
	}

	@Override
	protected void startDocument(XmlPullParser parser)  {
		super.startDocument(parser);
	}

	@Override
	protected void endDocument(XmlPullParser parser)  {
		super.endDocument(parser); 
	}

	@Override
	protected void startText(XmlPullParser parser)   {
		
	}
	
	@Override
	protected void startTag(XmlPullParser parser)   { 
		String name = parser.getName();
		if (name==null)
			return;
		// Tag names compare case-insensitively, so DrawSection and drawsection both match.
		if (name.equalsIgnoreCase("drawsection")) {
			dsEntity=new DrawSectionEntity();
			dsEntity.setmCaption(parser.getAttributeValue(null, "caption"));
		}
		else if (name.equalsIgnoreCase("drawtable")) {
			currentDraw="drawtable";
			t_TableEntity=new DrawTableEntity();
			dsEntity.setmDrawTable(t_TableEntity); 
		}
		else if (name.equalsIgnoreCase("drawpoly") || name.equalsIgnoreCase("drawbar")) { 
			t_PolyBarEntity=new DrawPolyBarEntity();
			dsEntity.setmDrawPolyBar(t_PolyBarEntity);
			
			t_PolyBarEntity.setmUnit(parser.getAttributeValue(null, "unit")); 
			
			t_PolyBarEntity.setmValid(parser.getAttributeValue(null, "valid")); 
			
			t_PolyBarEntity.setmValidata(parser.getAttributeValue(null, "validata")); 
			
			t_PolyBarEntity.setmMin(parser.getAttributeValue(null, "min")); 
			
			t_PolyBarEntity.setmMax(parser.getAttributeValue(null, "max")); 
			
		}
		else if (name.equalsIgnoreCase("message")) { 
			if (currentDraw!=null && currentDraw.equalsIgnoreCase("drawtable")) {
				try {
					// nextText reads the element's text and leaves the parser positioned on its
					// end tag.
					t_TableEntity.setmMessage(parser.nextText());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			} else{
				try {
					t_PolyBarEntity.setmMessage(parser.nextText());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if (name.equalsIgnoreCase("row")) {
			t_RowEntity=new DrawRowEntity();
			// A row is stored only when the table already holds a list; otherwise it is still
			// created and still receives col values, but it is not kept.
			if (t_TableEntity.getmRowList()!=null)
				t_TableEntity.getmRowList().add(t_RowEntity);
		}
		else if (name.equalsIgnoreCase("col")) {
			// Each col appends its text to the latest row, so column order follows document order.
			if (t_RowEntity.getmRow()!=null)
				try {
					t_RowEntity.getmRow().add(parser.nextText());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		else if (name.equalsIgnoreCase("data")) {
			t_DataEntity=new DrawDataEntity();
			// Same rule as rows: the data point joins the chart only if the chart already holds a
			// list.
			if (t_PolyBarEntity.getmDataList()!=null)
				t_PolyBarEntity.getmDataList().add(t_DataEntity);
		}
		else if (name.equalsIgnoreCase("x")) {
			 
			try {
				String x_str=parser.nextText();
				// Accepts a 2 to 4 digit year, a dot or dash, then a 1 to 2 digit month. For
				// "2023.05" the separator is "." at index 4, which gives the pattern "yyyy.MM".
				// For "23-5" it sits at index 2, which gives "yy-MM". "123-05" has index 3 and
				// also gets "yyyy". Any other text, such as "Q1", is stored unchanged.
				if (x_str.matches("^\\d{2,4}(-|\\.)\\d{1,2}$")) {
					String sep = x_str.contains(".") ? "." : "-";
					t_DataEntity.setmX(StringUtils.strToDate(x_str,
							(x_str.indexOf(sep) == 2 ? "yy" : "yyyy") + sep + "MM") );
				}
				else
					t_DataEntity.setmX(x_str );
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (name.equalsIgnoreCase("y1")) {
			try {
				t_DataEntity.setmY1(parser.nextText());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (name.equalsIgnoreCase("y2")) {
			try {
				t_DataEntity.setmY2(parser.nextText());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (name.equalsIgnoreCase("cont")) {
			try {
				t_DataEntity.setmCont(parser.nextText());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (name.equalsIgnoreCase("proptype")) {
			try {
				t_DataEntity.setmPropType(parser.nextText());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (name.equalsIgnoreCase("bldgtype")) {
			try {
				t_DataEntity.setmBldgType(parser.nextText());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	}

	@Override
	protected void endTag(XmlPullParser parser) {
		String name = parser.getName();
		// Util.notEmpty guards both comparisons against a null or empty tag name.
		if (Util.notEmpty(name) && name.equalsIgnoreCase("drawtable")) {
			currentDraw=null;
		}
		else if (Util.notEmpty(name) && name.equalsIgnoreCase("drawsection")) { 
			// A section is published only when its closing tag is seen, so a section cut off
			// before that tag adds nothing to the list.
			mInfoDataList.add(dsEntity);
		}
	}
	
}
