/*
 * Holds an identifier paired with either inline code text or the path of a file holding it; the
 * two-argument constructor leaves code empty.
 */
package com.lib.Data;

public class CheckCode{
	public String id = "";
	public String code = "";
	public String codeFilePath = null;
	
	public CheckCode(String id, String codePath){
		this.id = id;
		codeFilePath = codePath;
	}
	
	public CheckCode(){
		
	}
	
	public CheckCode(String id, String code ,String codePath){
		this.id = id;
		this.code = code;
		codeFilePath = codePath;
	}
}
