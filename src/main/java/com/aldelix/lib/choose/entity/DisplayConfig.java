/*
 * Holds the state of a paged, sorted listing screen: the loaded deals, a sort type, a page number
 * and a nested set of query parameters. Both classes are Parcelable, so the state can be written
 * to and rebuilt from a Parcel, and Cloneable, so a caller can copy it and change the copy without
 * touching the original. The outer pageNo and sortType are separate fields from
 * QueryParams.pageIndex and sortOrder, and nothing in this class keeps them in step.
 */
package com.aldelix.lib.choose.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlezo.entity.AgentDealInfo;

import java.util.ArrayList;
import java.util.List;

public class DisplayConfig implements Parcelable, Cloneable{

	/**
	 * 房源列表
	 */
	private List<AgentDealInfo> deals = new ArrayList<AgentDealInfo>();
	/**
	 * 当前排序方式
	 */
	private int sortType = -1;

	private int pageNo = 0;

	/**
	 * 查询条件
	 */
	private QueryParams queryParams = new QueryParams();

	public DisplayConfig(int pageNo, int sortType) {
		this.pageNo = pageNo;
		this.sortType = sortType;
	}

	public List<AgentDealInfo> getDeals() {
		return deals;
	}

	public int getSortType() {
		return sortType;
	}

	public int getPageNo() {
		return pageNo;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		DisplayConfig config = (DisplayConfig)super.clone();
		DisplayConfig.QueryParams queryParams = config.getQueryParams();
		List<AgentDealInfo> agents = new ArrayList<>();
		if (deals != null) agents.addAll(deals);
		config.setDeals(deals != null ? agents : null);
		config.setQueryParams((DisplayConfig.QueryParams) queryParams.clone());
		return config;
	}

	public QueryParams getQueryParams() {
		return queryParams;
	}

	public void setDeals(List<AgentDealInfo> deals) {
		this.deals = deals;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public void setQueryParams(QueryParams queryParams) {
		this.queryParams = queryParams;
	}

	/**
	 * Keeps the field defaults: sortType -1, pageNo 0, an empty deal list and a new QueryParams.
	 */
	public DisplayConfig() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (deal list, sortType, pageNo, queryParams) must match the read order in
		// the Parcel constructor below; reordering either side shifts every later value.
		dest.writeTypedList(this.deals);
		dest.writeInt(this.sortType);
		dest.writeInt(this.pageNo);
		dest.writeParcelable(this.queryParams, flags);
	}

	protected DisplayConfig(Parcel in) {
		this.deals = in.createTypedArrayList(AgentDealInfo.CREATOR);
		this.sortType = in.readInt();
		this.pageNo = in.readInt();
		// QueryParams' class loader is passed so the Parcel can find its CREATOR when rebuilding
		// the nested object.
		this.queryParams = in.readParcelable(QueryParams.class.getClassLoader());
	}

	public static final Creator<DisplayConfig> CREATOR = new Creator<DisplayConfig>() {
		@Override
		public DisplayConfig createFromParcel(Parcel source) {
			return new DisplayConfig(source);
		}

		@Override
		public DisplayConfig[] newArray(int size) {
			return new DisplayConfig[size];
		}
	};

	/**
	 * Setters return this so calls can chain, e.g. new
	 * QueryParams().setKeyword(k).setPageIndex(0). pageSize has no setter, so it is 20 unless it
	 * was read from a Parcel.
	 */
	public static class QueryParams implements Parcelable,Cloneable {
		/**
		 * areaCode区域代码
		 */
		private String areaCode;

		/**
		 * 搜索关键词
		 */
		private String keyword;

		/**
		 * sortOrder排序方式
		 */
		private String sortOrder;

		/**
		 * dealType: 约束类型
		 */
		private String dealType;

		/**
		 * pageIndex，当前查询的页面，从0开始
		 */
		private int pageIndex = 0;

		/**
		 * 查询pageSize
		 */
		private int pageSize = 20;

		public QueryParams(){

		}

		public String getAreaCode() {
			return areaCode;
		}

		public String getKeyword() {
			return keyword;
		}

		public String getSortOrder() {
			return sortOrder;
		}

		public String getDealType() {
			return dealType;
		}

		public int getPageIndex() {
			return pageIndex;
		}

		public int getPageSize() {
			return pageSize;
		}

		public QueryParams setAreaCode(String areaCode) {
			this.areaCode = areaCode;
			return this;
		}

		public QueryParams setKeyword(String keyword) {
			this.keyword = keyword;
			return this;
		}

		public QueryParams setSortOrder(String sortOrder) {
			this.sortOrder = sortOrder;
			return this;
		}

		public QueryParams setDealType(String dealType) {
			this.dealType = dealType;
			return this;
		}

		public QueryParams setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
			return this;
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			// A shallow copy is enough here because every field is a String or an int, so the copy
			// shares no mutable state.
			return super.clone();
		}

		public static final Creator<QueryParams> CREATOR = new Creator<QueryParams>() {
			@Override
			public QueryParams createFromParcel(Parcel source) {
				return new QueryParams(source);
			}

			@Override
			public QueryParams[] newArray(int size) {
				return new QueryParams[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Six values in exactly the order the Parcel constructor reads them; writeString and
			// readString carry null strings through, so unset fields stay null.
			dest.writeString(this.areaCode);
			dest.writeString(this.keyword);
			dest.writeString(this.sortOrder);
			dest.writeString(this.dealType);
			dest.writeInt(this.pageIndex);
			dest.writeInt(this.pageSize);
		}

		protected QueryParams(Parcel in) {
			this.areaCode = in.readString();
			this.keyword = in.readString();
			this.sortOrder = in.readString();
			this.dealType = in.readString();
			this.pageIndex = in.readInt();
			this.pageSize = in.readInt();
		}
	}
}
