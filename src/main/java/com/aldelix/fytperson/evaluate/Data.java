/*
 * Holds app-wide cached state: evaluation counters, an unread count, a cache-load flag, estate
 * lists, estate maps keyed by string, and a graphics folder path. Building it requires a Context,
 * because the constructor derives that path from the app's external downloads directory. The
 * collection getters create an empty collection on first use, so code that reads through them
 * never gets null. The public map fields can still be read directly, and that way they may be
 * null.
 */
package com.aldelix.fytperson.evaluate;

import android.content.Context;
import android.os.Environment;

import com.belvetra.housekeeper.entity.EstateInfo;
import com.lib.toolkit.GeneralToolkit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用数据类
 */
public class Data implements Serializable{

	private static final long serialVersionUID = 1L;

	/** 估价次数 */
	private int ypgts=0;

	public int getYspts() {
		return yspts;
	}

	public void setYspts(int yspts) {
		this.yspts = yspts;
	}

	private int yspts;
	public float getZsz() {
		return zsz;
	}

	public void setZsz(float zsz) {
		this.zsz = zsz;
	}

	private float zsz;
	/**
	 * Being public, this field lets callers bypass the lazy creation in getHQList.
	 */
	public HashMap<String, EstateInfo> HQList;

	/** 未读消息数 */
	private int unread=0;

	/** 小区列表 */
	private ArrayList<EstateInfo> YList;
	/** 楼盘列表 */
	private ArrayList<EstateInfo> MList;

	/** 缓存加载信息标志 */
	private boolean loadflag=false;

	public HashMap<String, ArrayList<EstateInfo>> HSaleList;/**出售列表*/

	public HashMap<String, ArrayList<EstateInfo>> HLeaseList;/**出租列表*/

	/**还可添加房产数*/
	private int hktjts=5;

	/** 已评估次数 */
	private int ypgcs=0;

	/** 下载目录下的 graphics 子目录路径 */
	public String tempFloderGraphis;
    

	public Data(Context ctx) {
		// Stores the path that the toolkit call returns for a "graphics" subfolder under the app's
		// external downloads directory.
		tempFloderGraphis = GeneralToolkit.createSubFloder(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "graphics");
	}

	public HashMap<String, EstateInfo> getHQList() {
		if (HQList == null) {
			HQList = new HashMap<String, EstateInfo>();
		}
		return HQList;
	}



	/**
	 * A null value is accepted here; the next getHQList call replaces it with an empty map. The
	 * sale and lease setters behave the same way.
	 */
	public void setHQList(HashMap<String, EstateInfo> HQList) {
		this.HQList = HQList;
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
		if (HSaleList == null) {
			HSaleList = new HashMap<String, ArrayList<EstateInfo>>();
		}
		return HSaleList;
	}



	public void setHSaleList(HashMap<String, ArrayList<EstateInfo>> HSaleList) {
		this.HSaleList = HSaleList;
	}



	public HashMap<String, ArrayList<EstateInfo>> getHLeaseList() {
		if (HLeaseList == null) {
			HLeaseList = new HashMap<String, ArrayList<EstateInfo>>();
		}
		return HLeaseList;
	}



	public void setHLeaseList(
			HashMap<String, ArrayList<EstateInfo>> HLeaseList) {
		this.HLeaseList = HLeaseList;
	}



	/**
	 * Starts at 5 unless it is set.
	 */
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



	/**
	 * There is no setter for YList or MList, so callers fill them by adding to the list this
	 * getter returns.
	 */
	public ArrayList<EstateInfo> getYList() {
		if (YList == null) {
			YList = new ArrayList<EstateInfo>();
		}
		return YList;
	}


	public ArrayList<EstateInfo> getMList() {
		if (MList == null) {
			MList = new ArrayList<EstateInfo>();
		}
		return MList;
	}

}
