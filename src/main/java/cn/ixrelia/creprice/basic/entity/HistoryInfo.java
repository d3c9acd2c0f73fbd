/*
 * Holds one assessment record as strings for date, unit price, total price and report id, plus a
 * code string and the AssessParam used for the assessment. Values are stored and read through
 * plain accessors with no checks or conversion.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.AssessParam;

import java.io.Serializable;

public class HistoryInfo implements Serializable
{	
	/**
	 * A fixed id keeps serialized copies readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1961012998021270158L;
	private String assessdate;//评估日期
	private String assessprice;//评估单价
	private String assesstotal;//评估总价
	private String reportid;//评估id
	/**
	 * Public as well as wrapped by accessors, so direct writes to it skip setSuitcode.
	 */
	public String suitcode;
	/**
	 * Serialized with the rest of the object; if the AssessParam type is not Serializable, writing
	 * a HistoryInfo whose term is non-null throws NotSerializableException.
	 */
	private AssessParam term;

	public String getAssessdate() {
		return assessdate;
	}
	public String getAssessprice() {
		return assessprice;
	}
	public String getAssesstotal() {
		return assesstotal;
	}
	public String getReportid() {
		return reportid;
	}
	public String getSuitcode() {
		return suitcode;
	}
	public AssessParam getTerm() {
		return term;
	}
	public void setAssessdate(String assessdate) {
		this.assessdate = assessdate;
	}
	public void setAssessprice(String assessprice) {
		this.assessprice = assessprice;
	}
	public void setAssesstotal(String assesstotal) {
		this.assesstotal = assesstotal;
	}
	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}
	public void setTerm(AssessParam term) {
		this.term = term;
	}
}
