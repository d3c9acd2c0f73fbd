/*
 * Holds one page of promotion entries together with its page index and a PageInfo object. It
 * performs no computation, and each field stays null or zero until its setter runs.
 */
package cn.ixrelia.creprice.basic.entity;

import java.util.List;
import com.ixlezo.entity.HaPromotionItemEntity;
import com.ixlezo.entity.PageInfo;

public class HaPromotions {

	private List<HaPromotionItemEntity> items ;
	private int pageIndex;
	private PageInfo pageInfo;
	
	public List<HaPromotionItemEntity> getItems() {
		return items;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setItems(List<HaPromotionItemEntity> items) {
		this.items = items;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	
	
}
