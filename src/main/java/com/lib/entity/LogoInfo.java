/*
 * Holds a logo's code, name and file as strings with plain getters and setters.
 */
package com.lib.entity;

import java.io.Serializable;

public class LogoInfo implements Serializable{

	/**
	 * A fixed value of 1L, so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String logoCode;
	private String logoName;
	private String logoFile;
	
	
	public String getLogoCode() {
		return logoCode;
	}
	public String getLogoFile() {
		return logoFile;
	}
	public String getLogoName() {
		return logoName;
	}
	public void setLogoCode(String logoCode) {
		this.logoCode = logoCode;
	}
	public void setLogoFile(String logoFile) {
		this.logoFile = logoFile;
	}
	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

}
