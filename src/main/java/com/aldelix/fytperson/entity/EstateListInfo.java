/*
 * Carries one page of a list response: string status fields (status, statuscode, success, error,
 * unread, numbalance), integer and float totals, paging values and an ArrayList of EstateInfo
 * rows. The class is Serializable, so an instance can be passed whole between components that
 * serialize objects, and serializing the list requires every EstateInfo in it to be Serializable
 * too. Apart from the list getter, which creates an empty list on first read, the accessors just
 * store or return fields.
 */
package com.aldelix.fytperson.entity;

import com.belvetra.housekeeper.entity.EstateInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EstateListInfo implements Serializable{
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String statuscode;
	private String num;
	/**
	 * Numeric fields default to 0 and floats to 0.0 when never set, so a zero can mean either a
	 * real zero or a value that never arrived.
	 */
	private int count;
	private int suits;
	private float zsz;
	private String zszunit;
	private int ypgts;
	private int valid;
	private int invalid;
	private int mrcs;
	/**
	 * page and pagesize are stored as given; nothing here checks that they are positive or derives
	 * an offset from them.
	 */
	private int page;
	private int pagesize;
	/**
	 * mrcount, mrzsz, mrypgts and mrvalid parallel count, zsz, ypgts and valid, with the same
	 * types, but are set independently of them.
	 */
	private int mrcount;
	private float mrzsz;
	private int mrypgts;
	private int mrvalid;
	private String success;
	private String error;	
	private String unread;
	private String numbalance;
	private ArrayList<EstateInfo> estateinfolist;
	
	
	
	public String getNumbalance() {
		return numbalance;
	}
	public void setNumbalance(String numbalance) {
		this.numbalance = numbalance;
	}
	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatuscode() {
		return statuscode;
	}
	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getUnread() {
		return unread;
	}
	public void setUnread(String unread) {
		this.unread = unread;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getSuits() {
		return suits;
	}
	public void setSuits(int suits) {
		this.suits = suits;
	}
	public float getZsz() {
		return zsz;
	}
	public void setZsz(float zsz) {
		this.zsz = zsz;
	}
	public String getZszunit() {
		return zszunit;
	}
	public void setZszunit(String zszunit) {
		this.zszunit = zszunit;
	}
	public int getYpgts() {
		return ypgts;
	}
	public void setYpgts(int ypgts) {
		this.ypgts = ypgts;
	}
	public int getValid() {
		return valid;
	}
	public void setValid(int valid) {
		this.valid = valid;
	}
	public int getInvalid() {
		return invalid;
	}
	public void setInvalid(int invalid) {
		this.invalid = invalid;
	}
	public int getMrcs() {
		return mrcs;
	}
	public void setMrcs(int mrcs) {
		this.mrcs = mrcs;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	public int getMrcount() {
		return mrcount;
	}
	public void setMrcount(int mrcount) {
		this.mrcount = mrcount;
	}
	public float getMrzsz() {
		return mrzsz;
	}
	public void setMrzsz(float mrzsz) {
		this.mrzsz = mrzsz;
	}
	public int getMrypgts() {
		return mrypgts;
	}
	public void setMrypgts(int mrypgts) {
		this.mrypgts = mrypgts;
	}
	public int getMrvalid() {
		return mrvalid;
	}
	public void setMrvalid(int mrvalid) {
		this.mrvalid = mrvalid;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	/**
	 * Creates an empty list on first read, so callers can iterate or add rows without a null
	 * check. The returned list is the stored field itself, so rows added through it stay in this
	 * object.
	 */
	public ArrayList<EstateInfo> getEstateinfolist() {
		if(estateinfolist ==null){
			estateinfolist = new ArrayList<EstateInfo>();
		}
		return estateinfolist;
	}
	/**
	 * Accepts null; the next getEstateinfolist call then replaces it with a new empty list.
	 */
	public void setEstateinfolist(ArrayList<EstateInfo> estateinfolist) {
		this.estateinfolist = estateinfolist;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	

}
