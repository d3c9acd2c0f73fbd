/*
 * Pairs a URL with a byte array. The constructor, getter and setter store and return the array
 * reference itself, so any holder's edits to the bytes are seen by every other holder.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable
{
	private String url;
	private byte[] arg;
	
	private static final long serialVersionUID = 1L;

	public ImageInfo(String url,byte[] arg)
	{
		this.url=url;
		this.arg=arg;
	}
	public byte[] getArg() {
		return arg;
	}

	public String getUrl() {
		return url;
	}
	public void setArg(byte[] arg) {
		this.arg = arg;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
