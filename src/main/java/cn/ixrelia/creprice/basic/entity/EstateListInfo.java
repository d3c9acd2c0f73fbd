package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物业信息列表
 * 
 */
public class EstateListInfo implements Serializable {

	/**
	 * Fixed at 1; changing the field set of this class or of EstateInfo affects reading previously
	 * serialized lists.
	 */
	private static final long serialVersionUID = 1L;
	private int count;

	private String error;
	/**
	 * May be null until first read, since setEstateinfolist accepts null and there is no
	 * initializer.
	 */
	private ArrayList<EstateInfo> estateinfolist;

	private int invalid;

	private int mrcount;

	private int mrcs;
	private int mrvalid;
	private int mrypgts;
	/**
	 * Float, so large or fractional totals can lose precision; the int counters beside it overflow
	 * past Integer.MAX_VALUE.
	 */
	private float mrzsz;
	/**
	 * Kept as a String, unlike the int counters, so no numeric parsing or range check takes place
	 * here.
	 */
	private String num;
	private String numbalance;
	private int page;
	private int pagesize;
	/**
	 * status, statuscode and success are Strings; any check on them must compare text, not numbers
	 * or booleans.
	 */
	private String status;
	private String statuscode;
	private String success;
	private int suits;
	private String unread;
	private int valid;
	private int ypgts;
	private float zsz;
	private String zszunit;

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the error
	 */
	public String getError() {
		return error;
	}

	/**
	 * @return the estateinfolist
	 */
	public ArrayList<EstateInfo> getEstateinfolist() {
		// Lazily creates an empty list so callers never get null, even after
		// setEstateinfolist(null).
		if (estateinfolist == null) {
			estateinfolist = new ArrayList<EstateInfo>();
		}
		// Returns the live list, so adding or removing through it changes this object's contents.
		return estateinfolist;
	}

	/**
	 * @return the invalid
	 */
	public int getInvalid() {
		return invalid;
	}

	/**
	 * @return the mrcount
	 */
	public int getMrcount() {
		return mrcount;
	}

	/**
	 * @return the mrcs
	 */
	public int getMrcs() {
		return mrcs;
	}

	/**
	 * @return the mrvalid
	 */
	public int getMrvalid() {
		return mrvalid;
	}

	/**
	 * @return the mrypgts
	 */
	public int getMrypgts() {
		return mrypgts;
	}

	/**
	 * @return the mrzsz
	 */
	public float getMrzsz() {
		return mrzsz;
	}

	/**
	 * @return the num
	 */
	public String getNum() {
		return num;
	}

	/**
	 * @return the numbalance
	 */
	public String getNumbalance() {
		return numbalance;
	}

	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @return the pagesize
	 */
	public int getPagesize() {
		return pagesize;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the statuscode
	 */
	public String getStatuscode() {
		return statuscode;
	}

	/**
	 * @return the success
	 */
	public String getSuccess() {
		return success;
	}

	/**
	 * @return the suits
	 */
	public int getSuits() {
		return suits;
	}

	/**
	 * @return the unread
	 */
	public String getUnread() {
		return unread;
	}

	/**
	 * @return the valid
	 */
	public int getValid() {
		return valid;
	}

	/**
	 * @return the ypgts
	 */
	public int getYpgts() {
		return ypgts;
	}

	/**
	 * @return the zsz
	 */
	public float getZsz() {
		return zsz;
	}

	/**
	 * @return the zszunit
	 */
	public String getZszunit() {
		return zszunit;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(String error) {
		this.error = error;
	}

	/**
	 * @param estateinfolist
	 *            the estateinfolist to set
	 */
	public void setEstateinfolist(ArrayList<EstateInfo> estateinfolist) {
		// Accepts null; the next get call will then replace it with a fresh empty list.
		this.estateinfolist = estateinfolist;
	}

	/**
	 * @param invalid
	 *            the invalid to set
	 */
	public void setInvalid(int invalid) {
		this.invalid = invalid;
	}

	/**
	 * @param mrcount
	 *            the mrcount to set
	 */
	public void setMrcount(int mrcount) {
		this.mrcount = mrcount;
	}

	/**
	 * @param mrcs
	 *            the mrcs to set
	 */
	public void setMrcs(int mrcs) {
		this.mrcs = mrcs;
	}

	/**
	 * @param mrvalid
	 *            the mrvalid to set
	 */
	public void setMrvalid(int mrvalid) {
		this.mrvalid = mrvalid;
	}

	/**
	 * @param mrypgts
	 *            the mrypgts to set
	 */
	public void setMrypgts(int mrypgts) {
		this.mrypgts = mrypgts;
	}

	/**
	 * @param mrzsz
	 *            the mrzsz to set
	 */
	public void setMrzsz(float mrzsz) {
		this.mrzsz = mrzsz;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * @param numbalance
	 *            the numbalance to set
	 */
	public void setNumbalance(String numbalance) {
		this.numbalance = numbalance;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * @param pagesize
	 *            the pagesize to set
	 */
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param statuscode
	 *            the statuscode to set
	 */
	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	/**
	 * @param success
	 *            the success to set
	 */
	public void setSuccess(String success) {
		this.success = success;
	}

	/**
	 * @param suits
	 *            the suits to set
	 */
	public void setSuits(int suits) {
		this.suits = suits;
	}

	/**
	 * @param unread
	 *            the unread to set
	 */
	public void setUnread(String unread) {
		this.unread = unread;
	}

	/**
	 * @param valid
	 *            the valid to set
	 */
	public void setValid(int valid) {
		this.valid = valid;
	}

	/**
	 * @param ypgts
	 *            the ypgts to set
	 */
	public void setYpgts(int ypgts) {
		this.ypgts = ypgts;
	}

	/**
	 * @param zsz
	 *            the zsz to set
	 */
	public void setZsz(float zsz) {
		this.zsz = zsz;
	}

	/**
	 * @param zszunit
	 *            the zszunit to set
	 */
	public void setZszunit(String zszunit) {
		this.zszunit = zszunit;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
