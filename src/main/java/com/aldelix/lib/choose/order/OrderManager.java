/*
 * Lazily created singleton that loads the current user's stored order list from preferences and
 * then looks up, filters or deletes orders in it. Every method rebuilds the same storage key from
 * a fixed prefix, the current user id and the selected city code, so results follow whichever user
 * and city are active at call time. No list is kept in memory; each call loads the stored object
 * again, and only removeOrder writes it back.
 */
package com.aldelix.lib.choose.order;

import android.content.Context;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.OrderInfo;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.PreferenceUtils;
import com.seltarel.UserSession;

import java.util.ArrayList;

public class OrderManager {
	private static OrderManager instance;

	private static Context appContext;

	/**
	 * appContext is refreshed from AppContextHolder on every call, even after the instance exists.
	 * The double-checked lock makes sure only one instance is created.
	 */
	public static OrderManager getInstance() {
		appContext = AppContextHolder.context;
		if (instance == null) {
			synchronized (OrderManager.class) {
				if (instance == null) {
					instance = new OrderManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Linear scan that returns the first order whose id equals the argument, or null when there is
	 * no stored list, it is empty, or nothing matches.
	 */
	public OrderInfo getOrderById(String id){
		OrderListInfo sourceListInfo=(OrderListInfo) PreferenceUtils.getObject(appContext,"xfd"+UserSession.initInstance(appContext).getCurrentUser().getUserId()+LocationHelper.locationInfo.getSelectCityCode_choose());
		if(sourceListInfo!=null){
			if(sourceListInfo.getItems()!=null&&sourceListInfo.getItems().size()>0){
				for (int i = 0; i < sourceListInfo.getItems().size(); i++) {
					if(sourceListInfo.getItems().get(i).getId().equals(id)){
						return sourceListInfo.getItems().get(i);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Sorts every stored order into four lists: deal equal to "出售" or not, crossed with proptype
	 * "21" or "22" versus anything else. The two flags pick one list. For example, an order with
	 * deal "出售" and proptype "22" appears only in the result for isSell true and isPublic false.
	 * With no stored list, an empty list is returned.
	 */
	public ArrayList<OrderInfo> getOrdersByFilter(boolean isSell,boolean isPublic){
		ArrayList<OrderInfo> returnList1=new ArrayList<OrderInfo>();
		ArrayList<OrderInfo> returnList2=new ArrayList<OrderInfo>();
		ArrayList<OrderInfo> returnList3=new ArrayList<OrderInfo>();
		ArrayList<OrderInfo> returnList4=new ArrayList<OrderInfo>();
		OrderListInfo sourceListInfo=(OrderListInfo) PreferenceUtils.getObject(appContext,"xfd"+UserSession.initInstance(appContext).getCurrentUser().getUserId()+LocationHelper.locationInfo.getSelectCityCode_choose());
		if(sourceListInfo!=null){
			if(sourceListInfo.getItems()!=null&&sourceListInfo.getItems().size()>0){
				for (int i = 0; i < sourceListInfo.getItems().size(); i++) {
					if(sourceListInfo.getItems().get(i).getDeal().equals("出售")){
						if(sourceListInfo.getItems().get(i).getProptype().equals("21")||sourceListInfo.getItems().get(i).getProptype().equals("22")){
							returnList2.add(sourceListInfo.getItems().get(i));
						}else{
							returnList1.add(sourceListInfo.getItems().get(i));
						}

					}else{
						if(sourceListInfo.getItems().get(i).getProptype().equals("21")||sourceListInfo.getItems().get(i).getProptype().equals("22")){
							returnList4.add(sourceListInfo.getItems().get(i));
						}else{
							returnList3.add(sourceListInfo.getItems().get(i));
						}
					}

				}
			}
		}

		if(isSell&&isPublic){
			return returnList1;
		}else if(isSell&&!isPublic){
			return returnList2;
		}else if(!isSell&&isPublic){
			return returnList3;
		}else if(!isSell&&!isPublic){
			return returnList4;
		}else{
			return returnList1;
		}


	}

	/**
	 * Removes only the first order with a matching id and saves the changed object under the same
	 * key, then returns at once so later duplicates stay. When nothing matches, nothing is
	 * written.
	 */
	public void removeOrder(String orderId){
		OrderListInfo sourceListInfo=(OrderListInfo) PreferenceUtils.getObject(appContext,"xfd"+UserSession.initInstance(appContext).getCurrentUser().getUserId()+LocationHelper.locationInfo.getSelectCityCode_choose());
		if(sourceListInfo!=null){
			if(sourceListInfo.getItems()!=null&&sourceListInfo.getItems().size()>0){
				for (int i = 0; i < sourceListInfo.getItems().size(); i++) {
					if(sourceListInfo.getItems().get(i).getId().equals(orderId)){
						sourceListInfo.getItems().remove(i);
						PreferenceUtils.putObject(appContext,"xfd"+UserSession.initInstance(appContext).getCurrentUser().getUserId()+LocationHelper.locationInfo.getSelectCityCode_choose(),sourceListInfo);
						return;
					}
				}
			}
		}
	}
}
