/*
 * Wraps asynchronous HTTP GET, POST and DELETE calls made with AsyncHttpClient; each call builds a
 * fresh client, picks a fixed endpoint from the RequestID through getUrl, and hands the response
 * text to ParseUtil_Manager.parse with that same RequestID. Results reach the caller through one
 * of two nested callbacks: IDataListener gets only the parsed object, and IData_Code_Listener also
 * gets the HTTP status code. Only the two getData overloads that take a time argument use the
 * shared static ACache.cache. That cache is keyed by the base URL with the parameters' string
 * appended. One getData overload skips parsing and wraps the raw bytes in an ImageInfo.
 */
package com.manager.net;

import cn.ixrelia.creprice.basic.entity.ImageInfo;
import com.ixlezo.entity.ACache;
import com.lib.util.LC;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manager.parse.ParseUtil_Manager;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;

/**
 * 异步请求，结果通过监听回调返回
 * time不为1时先读本地缓存，没有缓存再读取网络，成功后按time写入本地缓存
 * time为1时既不读取也不写入缓存
 *
 */
public class Network_Manager {
	/**
	 * Each constant selects both an endpoint in getUrl and a parsing branch in
	 * ParseUtil_Manager.parse, so a new constant needs a case in both switches.
	 */
	public static enum RequestID{
		comdata,
		trade,
		create_ha,
		update_ha,
		assess
	}
	
	/**
	 * url_supply is not read by any case, so the result depends on requestID alone; an unmatched
	 * constant yields the empty string, and a null requestID makes the enum switch throw
	 * NullPointerException.
	 */
	public static String getUrl(RequestID requestID, String url_supply){
		String urlString = "";
		switch (requestID) {
		case assess:
			urlString = "http://test.api.example/v2/rest/comdata/suits/assess";
			break;
		
		case comdata:
			urlString = "http://trend.example:8081/fundon/comdata.php";
			break;
		
		case trade:
			urlString = "http://test.api.example/v2/rest/cwagent/trade";
			break;
		
		case create_ha:
			urlString = "http://test.api.example/v2/rest/estate/ha";
			break;
		
		case update_ha:
			urlString = "http://test.api.example/v2/rest/estate/haInfo";
			break;
		
		default:
			break;
		}
		return urlString;
	}
	
	public static String getUrl(RequestID requestID){
		return getUrl(requestID, null);
	}
	
	/**
	 * The timeout here is 100 seconds, against 60 in the uncached overloads.
	 */
	public static void getData(final String url_supply, RequestParams requestParams, final RequestID requestID, final int time, final IDataListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(100 * 1000);
		LC.n(url_supply, requestParams);
		// This string serves only as the cache key; the parameters' string form is appended with
		// no separator, so two calls with the same base and parameters share one entry.
		String url = requestParams != null ? url_supply + requestParams.toString() : url_supply;
		// On a cache hit the listener runs synchronously on the caller's thread before getData
		// returns, and no request is sent. A null ACache.cache simply disables both the read and
		// the later write.
		if(time != 1 && ACache.cache != null){
			Object result = ACache.cache.getAsObject(url);
			if(result != null){
				listener.onAchieved(result);
				return;
			}
		}
		// The key is copied into a final local so that the anonymous handler can capture it for
		// the write after success.
		final String finalKey = url;
		// The request receives the base URL and the parameters separately, so the client builds
		// the real query itself; the combined key above is never sent.
		client.get(url_supply, requestParams, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				
				if(responseBody == null){
					listener.onAchieved(null);
				}
				else{
					String content = new String(responseBody);
					
					// Passing -1 as the code makes parse skip its status check and go straight to
					// the branch for requestID.
					Serializable result = ParseUtil_Manager.parse(-1, content, requestID);
					listener.onAchieved(result);
					
					// The listener is notified before the cache write, and a null parse result is
					// still handed to put.
					if(time != 1 && ACache.cache != null){
						ACache.cache.put(finalKey, result, time);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Failures are neither parsed nor cached, so the next call with the same key goes
				// to the network again.
				listener.onAchieved(null);
			}
		});
	}
	
	/**
	 * Same flow as the explicit-URL overload, except that both the request and the cache key start
	 * from getUrl(requestID).
	 */
	public static void getData(RequestParams requestParams, final RequestID requestID, final int time, final IDataListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(100 * 1000);
		final String normalStr = getUrl(requestID);
		LC.n(normalStr, requestParams);
		String url = requestParams != null ? normalStr + requestParams.toString() : normalStr;
		if(time != 1 && ACache.cache != null){
			Object result = ACache.cache.getAsObject(url);
			if(result != null){
				listener.onAchieved(result);
				return;
			}
		}
		final String finalKey = url;
		client.get(normalStr, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody == null){
					listener.onAchieved(null);
				}
				else{
					String content = new String(responseBody);
					
					Serializable result = ParseUtil_Manager.parse(-1, content, requestID);
					listener.onAchieved(result);
					if(time != 1 && ACache.cache != null){
						ACache.cache.put(finalKey, result, time);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(null);
			}
		});
	}

	/**
	 * No cache and a 60-second timeout; an empty body, a failure or a failed parse all reach the
	 * listener as the same null.
	 */
	public static void getData(RequestParams requestParams, final RequestID requestID, final IDataListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = "";
		url = getUrl(requestID, null);
		LC.n(url, requestParams);
		client.get(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody == null){
					listener.onAchieved(null);
				}
				else{
					String content = new String(responseBody);
					listener.onAchieved(ParseUtil_Manager.parse(-1, content, requestID));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(null);
			}
		});
	}

	/**
	 * Raw download: the body is not parsed but paired with its URL in an ImageInfo.
	 */
	public static void getData(final String url_supply, final IDataListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.get(url_supply, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody == null){
					listener.onAchieved(null);
				}
				else{
					listener.onAchieved(new ImageInfo(url_supply, responseBody));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(null);
			}
		});
	}
	
	/**
	 * A missing body is turned into an empty string so that parse always receives the status code.
	 * On failure the body is discarded, unlike the RequestParams overload below, which parses it.
	 */
	public static void getData(final String url, final RequestID requestID, final IData_Code_Listener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = "";
				if(responseBody != null){
					content = new String(responseBody);
				}
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, content, requestID));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, "", requestID));
			}
		});
	}
	
	/**
	 * On failure the body is parsed together with the status; for example, a 404 with a JSON body
	 * sends parse into getError and delivers an ErrorInfo.
	 */
	public static void getData(RequestParams requestParams, final RequestID requestID, final IData_Code_Listener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = getUrl(requestID, null);
		LC.n(url, requestParams);
		client.get(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = "";
				if(responseBody != null){
					content = new String(responseBody);
				}
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, content, requestID));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Only this failure path tolerates a null listener; the success path calls it
				// without a check.
				if(listener == null){
					return;
				}
				String content = "";
				if(responseBody != null){
					content = new String(responseBody);
				}
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, content, requestID));
			}
		});
	}

	/**
	 * getUrl ignores url_supply, so the endpoint still comes from requestID alone; it is computed
	 * twice, once for logging and once for the request.
	 */
	public static void getData(RequestParams requestParams, final String url_supply, final RequestID requestID, final IDataListener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		LC.n(getUrl(requestID, url_supply), requestParams);
		client.get(getUrl(requestID, url_supply), requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody == null){
					listener.onAchieved(null);
				}
				else{
					String content = new String(responseBody);
					listener.onAchieved(ParseUtil_Manager.parse(-1, content, requestID));
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Every failure reaches the listener as null; only one that came with a body has a
				// listener exception caught and logged.
				if(responseBody != null){
					try {
						listener.onAchieved(null);
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
				else{
					listener.onAchieved(null);
				}
			}
		});
	}

	/**
	 * POST form of the plain listener call; the parameters travel in the request body instead of
	 * the query.
	 */
	public static void postData(final RequestParams requestParams, final RequestID requestID, final IDataListener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = getUrl(requestID, null);
		LC.n(url, requestParams);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody != null){
					String content = new String(responseBody);
					listener.onAchieved(ParseUtil_Manager.parse(-1, content, requestID));
				}
				else{
					listener.onAchieved(null);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(null);
			}
		});
	}
	
	/**
	 * Unlike the GET variant with RequestParams, a failure here parses an empty string, so the
	 * server's error body never becomes an ErrorInfo.
	 */
	public static void postData(final RequestParams requestParams, final RequestID requestID, final IData_Code_Listener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = getUrl(requestID, null);
		LC.n(url, requestParams);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = "";
				if(responseBody != null){
					content = new String(responseBody);
				}
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, content, requestID));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, "", requestID));
			}
		});
	}

	/**
	 * DELETE with the same status-code reporting as the POST variant above.
	 */
	public static void deleteData(RequestParams requestParams, final RequestID requestID, final IData_Code_Listener listener){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = getUrl(requestID, null);
		LC.n(url, requestParams);
		client.delete(url, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = "";
				if(responseBody != null){
					content = new String(responseBody);
				}
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, content, requestID));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				listener.onAchieved(statusCode, ParseUtil_Manager.parse(statusCode, "", requestID));
			}
		});
	}
	
	/**
	 * A null argument can mean a failed request, an empty body or a failed parse; the callback
	 * cannot tell them apart.
	 */
	public static interface IDataListener{
		public void onAchieved(Object object);
	}
	/**
	 * errCode carries the HTTP status the client reported, including for failures.
	 */
	public static interface IData_Code_Listener{
		public void onAchieved(int errCode, Object object);
	}
}
