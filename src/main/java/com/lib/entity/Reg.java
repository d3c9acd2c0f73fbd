/*
 * Holds a registration time, status and uid as strings, with no parsing or checks on what is
 * stored.
 */
package com.lib.entity;

import java.io.Serializable;

public class Reg implements Serializable{
		private String	 regtime;
		private String	 status;
		private String	 uid;
		
		public String getRegtime() {
			return regtime;
		}
		public String getStatus() {
			return status;
		}
		public String getUid() {
			return uid;
		}
		public void setRegtime(String regtime) {
			this.regtime = regtime;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		
		
}
