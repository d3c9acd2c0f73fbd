/*
 * Plain holder of a route's code, name and street fields together with the estates along it.
 * routes is kept as an ArrayList even though its setter accepts any List.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路: a bus or metro route near an estate, with the places along it.
 */
public class Route implements Serializable {
	private String routeCode;
	private String routeName;
	private String streetName;
	private String streetNo;
	private String streetCode;
	private ArrayList<HaInfo> routes;// 沿线的小区

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getStreetNo() {
		return streetNo;
	}

	public void setStreetNo(String streetNo) {
		this.streetNo = streetNo;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public ArrayList<HaInfo> getRoutes() {
		return routes;
	}

	public void setRoutes(List<HaInfo> routes) {
		// The cast accepts only an ArrayList or null; any other List type throws
		// ClassCastException here.
		this.routes = (ArrayList<HaInfo>) routes;
	}
}
