/*
 * Mutable bean holding a city's name, catalog and pinyin strings. The catalog is what the
 * comparator and the list adapters sort and group cities by.
 */
package com.lib.citylist;

public class City {
	private String name;
	private String catalog;
	private String pinyin;

	public String getPinyin() {
		return pinyin;
	}

	public String getName() {
		return this.name;
	}

	public String getCatalog() {
		return this.catalog;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}
