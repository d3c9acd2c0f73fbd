/*
 * Turns response text into Serializable results according to the RequestID. comdata XML becomes an
 * AssessInfoGroup, or an ExcuteResultData when a success flag reports failure. trade and assess
 * JSON are mapped with Gson, and create_ha and update_ha are returned as raw text. A non-2xx
 * status is read as a JSON error object into ErrorInfo. The class also builds the trend-chart
 * query URL and fetches and reads that chart synchronously. Small JSON helpers return 0, "" or
 * null instead of throwing.
 */
package com.manager.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.TradeResultEntity;
import com.lib.net.Network;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;
import com.lib.util.LC;
import com.lib.util.Util;
import com.manager.analyze.AssessInfoGroup;
import com.manager.entity.AssessInfo;
import com.manager.lib.Data.ExcuteResultData;
import com.manager.lib.Data.TrendParam;
import com.manager.lib.general.Data.graph.FytDraw;
import com.manager.net.Network_Manager;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParseUtil_Manager {
	
	/**
	 * Empty content returns null before the status is examined, and any exception inside is logged
	 * and also turns into null.
	 */
	public static Serializable parse(int errCode, String content, Network_Manager.RequestID requestID){
		try {
			if(Util.isEmpty(content))
				return null;
			// Because && binds tighter than ||, this reads as "-1, or 200 to 299"; 204 goes on to
			// the switch, while 404 or 500 goes to getError.
			if(errCode == -1 || errCode >= 200 && errCode <= 299){
				
			}
			else{
				return getError(content);
			}
			switch (requestID) {
			
			case comdata:
				return getComdata(content);
			
			case trade:
				return getTrade(content);
				
			case create_ha:
				return content;
				
			case assess:
				return getAssess(content);
				
			case update_ha:
				return content;
				
			default:
				break;
			}
			return null;
		} 
		catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			return null;
		}
	}
	
	/**
	 * Returns null when the JSON cannot be mapped onto AssessInfo.
	 */
	private static Serializable getAssess(String content) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(content, AssessInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Serializable getTrade(String content) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(content, TradeResultEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always returns null whatever it is passed.
	 */
	public static String getDealCode(String url_supply){
		return null;
	}
	
	/**
	 * Walks every success element in document order. The first whose value is not 1 ends parsing
	 * with an ExcuteResultData carrying that value and a message: the text of the first message
	 * element's info child if it has one, otherwise that element's own text. If every flag is 1 or
	 * there are none, the resultlist is read instead.
	 */
	public static Serializable getComdata(String content){
		try {
			AssessInfoGroup caseDetailGroup = new AssessInfoGroup();
			caseDetailGroup.content = content;
			
			Document doc = XmlToolkit.openDocumentFromString(content);
			NodeList successList = doc.getElementsByTagName("success");
			int successCount = successList.getLength();
			String success = "";
			int messageIndex = 0;
			for(int successIndex = 0; successIndex < successCount; successIndex++){
				Node successNode = successList.item(successIndex);
				if(successNode.getNodeType() == Node.ELEMENT_NODE){
					success = XmlToolkit.getNodeValue(successNode);
					int errCode = StringToolkit.getIntegerFromString(success, 10, -1);
					if(errCode != 1){
						ExcuteResultData executeResultData = new ExcuteResultData();
						executeResultData.success = false;
						executeResultData.errCode = errCode;
						
						NodeList messageList = doc.getElementsByTagName("message");
						int messageCount = messageList.getLength();
						for(; messageIndex < messageCount; messageIndex++){
							Node messageNode = messageList.item(messageIndex);
							if(messageNode.getNodeType() == Node.ELEMENT_NODE){
								// 优先取 info 子节点作为错误信息
								Node errChild = messageNode.getFirstChild();
								while(errChild != null){
									if(errChild.getNodeType() == Node.ELEMENT_NODE
											&& errChild.getNodeName().equals("info")){
										executeResultData.errMsg = XmlToolkit.getNodeValue(errChild);
										return executeResultData;
									}
									errChild = errChild.getNextSibling();
								}
								executeResultData.errMsg = XmlToolkit.getNodeValue(messageNode);
								return executeResultData;
							}
						}
						return executeResultData;
					}
				}
			}
			// Only the document's top-level nodes are searched, so a resultlist nested below the
			// root is not found and the group is returned unfilled.
			Node node = doc.getFirstChild();
			while(node != null){
				if(node.getNodeType() == Node.ELEMENT_NODE
						&& node.getNodeName().equalsIgnoreCase("resultlist")){
					caseDetailGroup.readFromXml(node);
					break;
				}
				node = node.getNextSibling();
			}
			// The timestamp is set even when no resultlist was read.
			caseDetailGroup.setUpdateTime(System.currentTimeMillis());
			return caseDetailGroup;
		} 
		catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}
	
	/**
	 * 请求并解析走势图数据
	 * @param param
	 * @return
	 * @throws Exception 
	 */
	public static FytDraw queryTrendFromNetwork(TrendParam param) throws Exception{
		// The fetch blocks the calling thread, and network or XML errors propagate to the caller.
		// Only the first fytdraw element is used.
		String url = getTrendUrl(param);
		LC.n(url, null);
		String result = Network.HttpGetThrowException(url);
		Document doc = XmlToolkit.openDocumentFromString(result);
		NodeList nodeList = doc.getElementsByTagName("fytdraw");
		if(nodeList == null){
			return null;
		}
		int nodeCount = nodeList.getLength();
		for(int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++){
			Node node = nodeList.item(nodeIndex);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				FytDraw draw = new FytDraw();
				draw.readFromXml(node);
				if(!TextUtils.isEmpty(param.ha) && param.type != TrendParam.EType.HA_AROUND){
					draw.isEmpty();
				}
				// These fields are set after readFromXml, so they override anything read from the
				// XML.
				draw.isHAAround = param.type == TrendParam.EType.HA_AROUND;
				draw.producttype = param.productType;
				
				return draw;
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a null param. Each parameter is written with a leading '&', as the literal
	 * tjtype and key parts show.
	 */
	public static String getTrendUrl(TrendParam param){
		if(param == null)
			return null;
		StringBuffer buffer = new StringBuffer();
		buffer.append(StringToolkit.getHtmlGetParam("city", param.city));
		buffer.append(StringToolkit.getHtmlGetParam("based", param.baseType));
		buffer.append(StringToolkit.getHtmlGetParam("flag", param.flag));
		buffer.append(StringToolkit.getHtmlGetParam("producttype", param.productType));
		buffer.append("&tjtype=1");
		// A null type is handled like Normal, sending ha and region directly.
		if(param.type == null || param.type == TrendParam.EType.Normal){
			buffer.append(StringToolkit.getHtmlGetParam("ha", param.ha));
			buffer.append(StringToolkit.getHtmlGetParam("region", param.districtCode));
		}
		else if(param.type == TrendParam.EType.GPS){
			// For example, longitude 121.5, latitude 31.2 and distance 500 give "121.5|31.2|500".
			// A negative distance drops the third part. The value is passed through the encoding
			// variant because of the '|' characters.
			String locationString = Float.toString(param.longitude) + "|" + Float.toString(param.latidude);
			if(param.distance >= 0){
				locationString += "|" + Integer.toString(param.distance);
			}
			buffer.append(StringToolkit.getHtmlGetEncodeParam("location", locationString));
		}
		else if(param.type == TrendParam.EType.HA_AROUND){
			// Around a housing estate the distance is always appended, even when negative.
			String locationString = param.ha + "|" + Integer.toString(param.distance);
			buffer.append(StringToolkit.getHtmlGetEncodeParam("location", locationString));
		}
		
		buffer.append(StringToolkit.getHtmlGetParam("sinceyear", param.year));
		
		buffer.append("&key=" + Util.getAppKey());
		
		// The buffer is never empty because tjtype and key are always added; the leading '&' is
		// swapped for '?' to start the query string.
		if(buffer.length() > 0){
			buffer.replace(0, 1, "?");
		}
		return "http://trend.example:8081/efdcthr/fyt_idata_supply_line.php" + buffer.toString();
	}
	
	/**
	 * Expects a top-level "error" object; without one getJSONObject throws and null is returned.
	 * Missing fields inside it fall back to 0 or "" through the helpers.
	 */
	private static Serializable getError(String content){
		try {
			JSONObject json = new JSONObject(content);
			JSONObject error = json.getJSONObject("error");
			
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.setCode(getInt(error, "code"));
			errorInfo.setMessage(getString(error, "message"));
			errorInfo.setDetail(getString(error, "detail"));
			return errorInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}
	
	
	/**
	 * Each helper returns its default (0, "", or null) when the object is null, the key is absent,
	 * or the value cannot be converted.
	 */
	static double getDouble(JSONObject json, String key){
		try {
			if(json != null && json.has(key)){
				return json.getDouble(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public static String getString(JSONObject json, String key){
		try {
			if(json != null && json.has(key)){
				return json.getString(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static int getInt(JSONObject json, String key){
		try {
			if(json != null && json.has(key)){
				return json.getInt(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public static JSONObject getJSONObject(JSONObject json, String key){
		try {
			if(json != null && json.has(key)){
				return json.getJSONObject(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static JSONArray getJSONArray(JSONObject json, String key){
		try {
			if(json != null && json.has(key)){
				return json.getJSONArray(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
