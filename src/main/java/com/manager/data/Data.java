/*
 * Holds app-wide counters, flags and lists of EstateInfo in one Serializable object, so the whole
 * state can be stored and restored in one piece. The getters for lists and maps create empty
 * collections on first use, so callers never get null from them. The constructor creates a
 * "graphics" subfolder under the app's external downloads directory and keeps its path in
 * tempFloderGraphis.
 */
package com.manager.data;

import android.content.Context;
import android.os.Environment;

import com.lib.entity.EstateInfo;
import com.lib.toolkit.GeneralToolkit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Data implements Serializable {
	
	/**
	 * Stored copies can only be read back while this value and the field layout stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int ypgts = 0; //可评估套数
	private int ypgcs = 0;//已评估次数
	/**
	 * Field initializers such as this default run only on construction; a deserialized instance
	 * keeps whatever value was stored.
	 */
	private int hktjts = 5;//会客厅轮播数
	private int yspts=0; //预收盘套数
	private int unread = 0;//未读消息条数
	private boolean loadflag = false;//首次加载完成
	/**
	 * Has no setter, so it is only reachable through getYList, which creates it.
	 */
	private ArrayList<EstateInfo> YList;
	private ArrayList<EstateInfo> MList;
	private float zsz;
	
	/**
	 * Public, so code that reads this field directly can see null until getHQList has run once.
	 */
	public HashMap<String, EstateInfo> HQList;
	public HashMap<String, ArrayList<EstateInfo>> HSaleList;
	public HashMap<String, ArrayList<EstateInfo>> HLeaseList;
	public String tempFloderGraphis;
	
	public int getYspts() {
		return yspts;
	}

	public void setYspts(int yspts) {
		this.yspts = yspts;
	}

	public float getZsz() {
		return zsz;
	}

	public void setZsz(float zsz) {
		this.zsz = zsz;
	}

	/**
	 * Lazily creates the map, and later calls return that same map, so changes made through the
	 * result stay in this object.
	 */
	public HashMap<String, EstateInfo> getHQList() {
		if(HQList==null){
			HQList= new HashMap<String, EstateInfo>();
		}
		return HQList;
	}

	public void setHQList(HashMap<String, EstateInfo> hQList) {
		HQList = hQList;
	}

	public boolean isLoadflag() {
		return loadflag;
	}

	public void setLoadflag(boolean loadflag) {
		this.loadflag = loadflag;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public int getYpgcs() {
		return ypgcs;
	}

	public void setYpgcs(int ypgcs) {
		this.ypgcs = ypgcs;
	}

	public HashMap<String, ArrayList<EstateInfo>> getHSaleList() {
		if(HSaleList==null){
			HSaleList= new HashMap<String, ArrayList<EstateInfo>>();
		}
		return HSaleList;
	}

	public void setHSaleList(HashMap<String, ArrayList<EstateInfo>> hSaleList) {
		HSaleList = hSaleList;
	}

	public HashMap<String, ArrayList<EstateInfo>> getHLeaseList() {
		if(HLeaseList==null){
			HLeaseList= new HashMap<String, ArrayList<EstateInfo>>();
		}
		return HLeaseList;
	}

	public void setHLeaseList(HashMap<String, ArrayList<EstateInfo>> hLeaseList) {
		HLeaseList = hLeaseList;
	}

	public int getHktjts() {
		return hktjts;
	}

	public void setHktjts(int hktjts) {
		this.hktjts = hktjts;
	}

	public int getYpgts() {
		return ypgts;
	}

	public void setYpgts(int ypgts) {
		this.ypgts = ypgts;
	}

	public ArrayList<EstateInfo> getYList() {
		if(YList==null){
			YList= new ArrayList<EstateInfo>();
		}
		return YList;
	}

	public ArrayList<EstateInfo> getMList() {
		if(MList==null){
			MList= new ArrayList<EstateInfo>();
		}
		return MList;
	}

	/**
	 * Deserialization does not call this constructor, so a restored instance keeps the stored
	 * folder path and does not create the folder again.
	 */
	public Data(Context con){
		tempFloderGraphis = GeneralToolkit.createSubFloder(con.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "graphics");
	}
}
