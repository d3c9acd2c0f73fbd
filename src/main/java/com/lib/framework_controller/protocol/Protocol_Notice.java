/*
 * Fetches a notice document over HTTP and reads it into a NoticeInfo. getNotice passes the URL to
 * excute(), and the overridden doBackGround does both the download and the XML parsing, so the
 * Task never falls back to getUrl or resulveData. The children of the first resultlist element
 * fill the notice's id, url and intro. An ishave value that is not true yields a successful result
 * with no notice.
 */
package com.lib.framework_controller.protocol;

import android.content.Context;

import com.lib.Logger;
import com.lib.network.Network;
import com.lib.toolkit.StringToolkit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Protocol_Notice extends Protocol {
	
	/**
	 * SUCCESS hides Protocol's constant of the same name. errCode is only ever set to
	 * ERR_CANNOT_RESOLVE here, or left at 0 on a network failure.
	 */
	public static final int SUCCESS = -1;
	public static final int ERR_NET_ERR = 0;
	public static final int ERR_CANNOT_RESOLVE = 1;
	
	/**
	 * 获取通知
	 * @param context
	 * @param url
	 */
	public void getNotice(Context context, String url) {
		excute(context, url);
	}
	
	@Override
	protected ExcuteResultData doBackGround(Object param) {
		String url = (String) param;
		
		String text = Network.HttpGet(url);
		text = StringToolkit.trimBomFromUTF8(text);
		
		Logger.v(this, "get notice: " + url + "\n" + text);
		
		ExcuteResultData result = new ExcuteResultData();
		
		// A null download counts as a network failure. errCode keeps its default 0, which equals
		// ERR_NET_ERR.
		if(text == null) {
			result.success = false;
			result.errMsg = "can not get notice: network error!";
			
		}else {
			result.success = true;
			try {
				InputStream ins = new ByteArrayInputStream(text.getBytes());
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// 禁止加载外部实体
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException ignored) {
					// 解析器不支持该特性时忽略
				}
				Document doc = factory.newDocumentBuilder().parse(ins);
				
				// A missing resultlist element, or a child element with no content
				// (getFirstChild() is null), throws and ends in the ERR_CANNOT_RESOLVE branch.
				Element resultEl = (Element) doc.getElementsByTagName("resultlist").item(0);
				NoticeInfo notice = new NoticeInfo();
				Node item = resultEl.getFirstChild();
				
				while (item != null) {
					if (item.getNodeType() == Node.ELEMENT_NODE) {
						String key = item.getNodeName().toLowerCase();
						String value = item.getFirstChild().getNodeValue();
						// Tag names are lowercased, so case does not matter, and unknown tags are
						// skipped. An empty or non-true ishave discards whatever fields were read
						// before it. Without any ishave tag the notice is kept.
						if (key.equals("ishave")) {
							boolean isHave = false;
							if (value != null && value.length() != 0) {
								isHave = Boolean.parseBoolean(value);
							}
							
							if (!isHave) {
								notice = null;
								break;
							}
							
						} else if (key.equals("id")) {
							notice.id = value;
							
						} else if (key.equals("noticelink")) {
							notice.url = value;
							
						} else if (key.equals("content")) {
							notice.intro = value;
							
						}
						
					}
					item = item.getNextSibling();
				}
				
				result.result = notice;
				return result;
			} catch (Exception e) {
				// A notice text that cannot be read is reported as a failure, with no notice.
				result.success = false;
				result.errCode = ERR_CANNOT_RESOLVE;
				result.errMsg = "error occured when resolve notice text: " + e.getLocalizedMessage();
				
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	@Override
	protected String getUrl(Object param) {
		return null;
	}
	
	@Override
	protected ExcuteResultData resulveData(Object param, String data)
			throws Exception {
		return null;
	}
	
	/**
	 * Non-static inner class, so each instance holds a reference to its Protocol_Notice. toString
	 * prints id, intro and url in that order.
	 */
	public class NoticeInfo {
		public String id = null;
		public String url = null;
		public String intro = null;
		
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("id [");
			sb.append(id);
			sb.append("] intro [");
			sb.append(intro);
			sb.append("] url [");
			sb.append(url);
			sb.append("]");
			
			return sb.toString();
		}
		
	}
	
}
