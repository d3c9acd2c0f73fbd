/*
 * Builds DrawSectionEntity objects from an XML pull stream by reacting to start and end tag
 * events. Each drawsection tag starts a new section, and drawtable, drawpoly and drawbar tags
 * attach table or chart entities to it. Nested tags fill the most recently created table, row or
 * data entity. A section is added to the inherited mInfoDataList only when its end tag is seen,
 * and tag names are compared ignoring case.
 */
package com.belvetra.housekeeper.parser;

import com.aldelix.fytperson.parse.BaseXmlParser;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawPolyBarEntity;
import com.belvetra.housekeeper.entity.DrawRowEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.entity.DrawTableEntity;
import com.lib.util.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrendMapParser extends BaseXmlParser<DrawSectionEntity> {
	private DrawSectionEntity dsEntity;

	private DrawTableEntity t_TableEntity;

	private DrawPolyBarEntity t_PolyBarEntity;

	private DrawRowEntity t_RowEntity;

	private DrawDataEntity t_DataEntity;

	private String currentDraw; // 记录当前处理的对象，只记录 drawtable 标签

	public TrendMapParser() {
		// Starting with a section means table or chart tags before any drawsection still have an
		// owner, though such a section is never added to the list.
		dsEntity = new DrawSectionEntity();
		t_TableEntity = null;
		t_PolyBarEntity = null;
		t_RowEntity = null;
		t_DataEntity = null;
		currentDraw = null;
	}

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
	protected void startDocument(XmlPullParser xpp) {

		super.startDocument(xpp);
	}

	@Override
	protected void endDocument(XmlPullParser xpp) {

		super.endDocument(xpp);
	}

	@Override
	protected void startTag(XmlPullParser xpp) {
		String tagName = xpp.getName();

		if (tagName != null) {
			// Each drawsection starts a new dsEntity, so earlier sections keep their own fields.
			if (tagName.equalsIgnoreCase("drawsection")) {
				dsEntity = new DrawSectionEntity();
				dsEntity.setmCaption(xpp.getAttributeValue(null, "caption"));
			} else if (tagName.equalsIgnoreCase("drawtable")) {
				currentDraw = "drawtable";
				t_TableEntity = new DrawTableEntity();
				dsEntity.setmDrawTable(t_TableEntity);
			} else if (tagName.equalsIgnoreCase("drawpoly")
					|| tagName.equalsIgnoreCase("drawbar")) {
				t_PolyBarEntity = new DrawPolyBarEntity();
				dsEntity.setmDrawPolyBar(t_PolyBarEntity);
				t_PolyBarEntity.setmUnit(xpp.getAttributeValue(null, "unit"));
				t_PolyBarEntity.setmValid(xpp.getAttributeValue(null, "valid"));
				t_PolyBarEntity.setmValidata(xpp.getAttributeValue(null,
						"validata"));
				t_PolyBarEntity.setmMin(xpp.getAttributeValue(null, "min"));
				t_PolyBarEntity.setmMax(xpp.getAttributeValue(null, "max"));
			} else if (tagName.equalsIgnoreCase("message")) {
				// A message inside an open drawtable goes to the table; anywhere else it goes to
				// the latest drawpoly or drawbar entity.
				if (currentDraw != null
						&& currentDraw.equalsIgnoreCase("drawtable")) {
					try {
						// nextText reads the element's text and leaves the parser on that
						// element's end tag.
						t_TableEntity.setmMessage(xpp.nextText());
					} catch (XmlPullParserException e) {

						// Read failures are only printed; parsing goes on and the field keeps its
						// previous value.
						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}
				} else {
					try {
						t_PolyBarEntity.setmMessage(xpp.nextText());
					} catch (XmlPullParserException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			} else if (tagName.equalsIgnoreCase("row")) {
				// The row is kept only if the current table's row list exists, and it needs a
				// preceding drawtable in the stream.
				t_RowEntity = new DrawRowEntity();
				if (t_TableEntity.getmRowList()!=null) {
					t_TableEntity.getmRowList().add(t_RowEntity);
				}
			} else if (tagName.equalsIgnoreCase("col")) {
				// Each col's text is appended to the most recent row in document order, so a col
				// needs a preceding row.
				if (t_RowEntity.getmRow() != null) {
					try {
						t_RowEntity.getmRow().add(xpp.nextText());
					} catch (XmlPullParserException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			} else if (tagName.equalsIgnoreCase("data")) {
				// A data entry needs a preceding drawpoly or drawbar; later x, y1, y2, cont,
				// proptype and bldgtype tags fill the newest data entry.
				t_DataEntity = new DrawDataEntity();
				if (t_PolyBarEntity.getmDataList()!=null) {
					t_PolyBarEntity.getmDataList().add(t_DataEntity);
				}
				
			} else if (tagName.equalsIgnoreCase("x")) {

				try {
					String value = xpp.nextText();
					// Text like "2015-3" or "15.12" is parsed as a year-month date with a pattern
					// matching its separator and year length.
					// All other text is stored as it is.
					if (value.matches("^\\d{2,4}(-|\\.)\\d{1,2}$")) {
						// A three-digit year such as "201-3" puts the separator at index 3, so it
						// also gets a yyyy pattern.
						String sep = value.contains(".") ? "." : "-";
						t_DataEntity.setmX(StringUtils.strToDate(value,
								(value.indexOf(sep) == 2 ? "yy" : "yyyy") + sep + "MM"));
					} else {
						t_DataEntity.setmX(value);
					}

				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
				
			} else if (tagName.equalsIgnoreCase("y1")) {
				try {
					t_DataEntity.setmY1(xpp.nextText());
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else if (tagName.equalsIgnoreCase("y2")) {
				try {
					t_DataEntity.setmY2(xpp.nextText());
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else if (tagName.equalsIgnoreCase("cont")) {
				try {
					t_DataEntity.setmCont(xpp.nextText());
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else if (tagName.equalsIgnoreCase("proptype")) {
				try {
					t_DataEntity.setmPropType(xpp.nextText());
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else if (tagName.equalsIgnoreCase("bldgtype")) {
				try {
					t_DataEntity.setmBldgType(xpp.nextText());
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void endTag(XmlPullParser xpp) {
		String tagName = xpp.getName();
		// Closing drawtable sends later message tags back to the chart entity.
		if (tagName.equalsIgnoreCase("drawtable")) {
			currentDraw = null;
		} else if (tagName.equalsIgnoreCase("drawsection")) {
			// Because the section is added here, a section without its closing tag is never
			// reported.
			mInfoDataList.add(dsEntity);

		}
	}

	@Override
	protected void startText(XmlPullParser xpp) {
		
	}

}
