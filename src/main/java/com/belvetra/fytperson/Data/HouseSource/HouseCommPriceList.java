/*
 * Groups house listings by community id and derives per-community averages from them. addHouse
 * creates a CommItem the first time an id appears and records it in three places: haMap for
 * lookup, haList for ordering, and houseMap with its own house vector. It then adds the house and
 * accumulates area and price totals. Once all houses are added, sortAndCalculate sorts the
 * communities and each house vector and turns the totals into average prices. getLat and getLng
 * average the coordinates of the communities that have them.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.belvetra.general.Data.SimpleIDTagInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 房源的小区均价链表： HouseItem -> HouseCommPriceList -> Map<String, Vector<HouseItem>>
 */
public class HouseCommPriceList implements Serializable{
	private static final long serialVersionUID = 5542634525023526435L;
	//添加HaMap，用于混杂无序插入房源时保证正确
	private HashMap<String, CommItem> haMap = new HashMap<String, CommItem>(); 
	private List<CommItem> haList = new Vector<CommItem>(); 
	private HashMap<String, Vector<HouseItem>> houseMap = new HashMap<String, Vector<HouseItem>>(); 
	
	//添加房屋
	public void addHouse(HouseItem h){
		if(h == null)
			return;
		SimpleIDTagInfo ha = h.ha;
		// Houses without a community or a community id are ignored, so they appear in none of the
		// collections.
		if(ha == null || ha.id == null)
			return;
		CommItem item = haMap.get(ha.id);
		if(item == null){
			item = new CommItem();
			item.cityCode = h.cityCode;
			item.id = ha.id;
			item.name = ha.text;
			
			haList.add(item);
			haMap.put(item.id, item);
			
			Vector<HouseItem> houses = new Vector<HouseItem>();
			houseMap.put(item.id, houses);
		}
		Vector<HouseItem> houses = houseMap.get(item.id);
		//解决空指针
		if(houses == null){
			houses = new Vector<HouseItem>();
			houseMap.put(item.id, houses);	
		}
		//差房源信息配置小区信息
		if(item.district == null) //配置区域
			item.district = h.district;
		// Empty community fields are filled from the first house that has a value; a value that is
		// already set is never overwritten.
		if(item.address == null || item.address.length() == 0) //配置地址信息
			item.address = h.address;		
		houses.add(h);
		if(item.location == null) //配置经纬度信息
			item.location = h.location;			
		//以下的计算，为计算均价准备
		item.totalAreaSize += h.areaSize;
		// Every house adds its area, but only sale houses add to totalPrice, and only lease houses
		// add price times area to totalLeasePrice, so both averages divide by the area of all the
		// community's houses.
		if(h instanceof SaleHouseItem){
			item.totalPrice += h.totalPrice;	
		}
		else if(h instanceof LeaseHouseItem){
			LeaseHouseItem lh = (LeaseHouseItem)h;
			item.totalLeasePrice += lh.price * lh.areaSize;
		}
	}
	/**
	 * 获取小区链表的中心点纬度
	 * @return
	 */
	public float getLat(){
		// The cast holds because haList is created as a Vector and is not reassigned in this
		// class.
		Vector<CommItem> list = (Vector<CommItem>)haList;
		float lat = 0;
		int n = 0;
		for(int i = 0; i < list.size(); i++){
			CommItem it = list.get(i);
			// Only communities with a location and a positive latitude count; for example,
			// latitudes 30 and 32 average to 31.
			if(it.location != null && it.location.latitude > 0){
				n++;
				lat += it.location.latitude;
			}
		}
		return lat / n;
	}
	/**
	 * 获取小区链表的中心点经度
	 * @return
	 */
	public float getLng(){
		Vector<CommItem> list = (Vector<CommItem>)haList;
		float lng = 0;
		int n = 0;
		for(int i = 0; i < list.size(); i++){
			CommItem it = list.get(i);
			if(it.location != null && it.location.longitude > 0){
				n++;
				lng += it.location.longitude;
			}
		}
		return lng / n;
	}
	//批量添加房屋
	public void addHouses(Collection<HouseItem> houses){
		if(houses == null || houses.isEmpty()) return;
		Iterator<HouseItem> itor = houses.iterator();
		while(itor.hasNext()) {
			HouseItem h = itor.next();
			addHouse(h);
		}
	}
	//清空列表
	public void clear(){
		haMap.clear();
		haList.clear();
		houseMap.clear();
	}
	//获取所有的小区链表
	public Vector<CommItem> getAllCommunity(){
		// Returns the live list, so callers see later additions and the order set by
		// sortAndCalculate.
		return (Vector<CommItem>)haList;
	}
	//根据小区ID获取对应的 CommItem
	public CommItem getCommunity(String haId){
		return haMap.get(haId);
	}
	//获取小区的所有房源
	public Vector<HouseItem> getHouses(String haId){
		return houseMap.get(haId);
	}
	//计算均价，一般是在全部房源载入完毕后处理
	//并对小区及房源排序
	public void sortAndCalculate(){
		// Sorts the communities in place; the raw List cast lets the CommItem list be passed to
		// sortResultItem.
		ResultItemList.sortResultItem((List)haList);
		//计算均价
		for(CommItem it : haList){
			// Area-weighted averages: with only sale houses, area 100 at total 300 plus area 50 at
			// total 150 give 450 / 150 = 3; with only lease houses, area 80 at price 50 plus area
			// 20 at price 100 give 6000 / 100 = 60. A community with zero total area keeps its
			// earlier prices.
			if(it.totalAreaSize != 0){
				it.price = it.totalPrice / it.totalAreaSize;
				it.leasePrice = it.totalLeasePrice / it.totalAreaSize;
			}
		}
		//对每个小区的房源进行排序
		Collection<Vector<HouseItem>> comms = houseMap.values();
		if(comms != null){
			Iterator<Vector<HouseItem>> itor  = comms.iterator();
			while(itor.hasNext()){
				Vector<HouseItem> another = itor.next();
				ResultItemList.sortResultItem((List)another);
			}
		}
	}
}
