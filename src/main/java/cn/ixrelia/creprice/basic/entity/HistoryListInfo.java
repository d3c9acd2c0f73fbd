/*
 * Carries a list of EstateInfo history entries together with a count and error and success
 * strings. The count is stored separately and is not tied to the list size.
 */
package cn.ixrelia.creprice.basic.entity;

import com.lib.entity.EstateInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryListInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<EstateInfo> historylist;//评估历史列表
    private int count;
    private String error;//错误信息
    private String success;
	public int getCount() {
		return count;
	}
	public String getError() {
		return error;
	}
	public ArrayList<EstateInfo> getHistorylist() {
		// Created lazily so this getter never returns null; after setHistorylist(null) the next
		// call builds a new empty list.
		if (historylist==null) {
			historylist = new ArrayList<EstateInfo>();
		}
		return historylist;
	}
	public String getSuccess() {
		return success;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setHistorylist(ArrayList<EstateInfo> historylist) {
		this.historylist = historylist;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
}
