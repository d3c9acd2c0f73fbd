/*
 * Serializable container for one page of estate results: paging numbers (count, page, pagesize),
 * response status strings, a set of int and float totals, and the list of EstateInfo items. Every
 * field is stored by its setter and read back unchanged. The one exception is the list, which its
 * getter creates on demand so callers can add to it without a null check.
 */
package com.ixlezo.entity;

import com.lib.entity.EstateInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EstateListInfo implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive fields default to 0 and string fields to null when never set, so a zero here
	 * cannot be told apart from a value that was never supplied.
	 */
	private int count;
	private String error;
	/**
	 * Stays null until getEstateinfolist or setEstateinfolist is called.
	 */
	private ArrayList<EstateInfo> estateinfolist;
	private int invalid;
	private int mrcount;
	private int mrcs;
	private int mrvalid;
	private int mrypgts;
	private float mrzsz;
	private String num;
	private String numbalance;
	private int page;
	private int pagesize;
	/**
	 * Status, status code and success are plain strings, so any check against them is a text
	 * comparison, not a boolean or int test.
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

	public int getCount() {
		return count;
	}

	public String getError() {
		return error;
	}

	// Never returns null; an empty list is created on first access
	public ArrayList<EstateInfo> getEstateinfolist() {
		if(estateinfolist == null){
			estateinfolist = new ArrayList<EstateInfo>();
		}
		return estateinfolist;
	}

	public int getInvalid() {
		return invalid;
	}

	public int getMrcount() {
		return mrcount;
	}

	public int getMrcs() {
		return mrcs;
	}

	public int getMrvalid() {
		return mrvalid;
	}

	public int getMrypgts() {
		return mrypgts;
	}

	public float getMrzsz() {
		return mrzsz;
	}

	public String getNum() {
		return num;
	}

	public String getNumbalance() {
		return numbalance;
	}

	public int getPage() {
		return page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public String getStatus() {
		return status;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public String getSuccess() {
		return success;
	}

	public int getSuits() {
		return suits;
	}

	public String getUnread() {
		return unread;
	}

	public int getValid() {
		return valid;
	}

	public int getYpgts() {
		return ypgts;
	}

	public float getZsz() {
		return zsz;
	}

	public String getZszunit() {
		return zszunit;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Stores the given list reference without copying it. Passing null is allowed; the next
	 * getEstateinfolist call then replaces it with a new empty list.
	 */
	public void setEstateinfolist(ArrayList<EstateInfo> estateinfolist) {
		this.estateinfolist = estateinfolist;
	}

	public void setInvalid(int invalid) {
		this.invalid = invalid;
	}

	public void setMrcount(int mrcount) {
		this.mrcount = mrcount;
	}

	public void setMrcs(int mrcs) {
		this.mrcs = mrcs;
	}

	public void setMrvalid(int mrvalid) {
		this.mrvalid = mrvalid;
	}

	public void setMrypgts(int mrypgts) {
		this.mrypgts = mrypgts;
	}

	public void setMrzsz(float mrzsz) {
		this.mrzsz = mrzsz;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setNumbalance(String numbalance) {
		this.numbalance = numbalance;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setSuits(int suits) {
		this.suits = suits;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public void setYpgts(int ypgts) {
		this.ypgts = ypgts;
	}

	public void setZsz(float zsz) {
		this.zsz = zsz;
	}

	public void setZszunit(String zszunit) {
		this.zszunit = zszunit;
	}

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
