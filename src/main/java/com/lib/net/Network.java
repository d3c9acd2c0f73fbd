/*
 * Maps each RequestID to an endpoint URL and sends HTTP requests through three clients:
 * AsyncHttpClient for asynchronous GET, POST and DELETE, OkHttp for one plain-string GET, and a
 * blocking HttpURLConnection path for HttpGet and HttpGetThrowException. Every asynchronous method
 * builds a new client for its call. Most of these methods decode the response body to a String and
 * pass it, with the RequestID, to ParseUtil.parse. The result reaches the caller through
 * IDataListener, which gets a value only, or IData_Code_Listener, which gets the HTTP status and
 * the value. Two GET overloads share the static ACache.cache, keyed by URL plus parameters.
 */
package com.lib.net;

import cn.ixrelia.creprice.basic.entity.ImageInfo;
import com.lib.io.IOTools;
import com.lib.parse.ParseUtil;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络访问类，对所有数据访问进行处理
 *
 */
public class Network {

	/**
	 * Timeouts in milliseconds, read only by HttpGet. They are public and static, so a change
	 * affects every later HttpGet call. HttpGetThrowException uses its own fixed 30000.
	 */
	public static int ConnectTimeout = 30000;//连接超时时间
	public static int ReadTimeout = 30000;   //读取数据超时时间



	/**
	 * The switch returns a fixed URL per RequestID, builds one from the TEST_URL or TEST_URL_two
	 * prefixes, or puts bank_url in as the first host label. A null id makes the enum switch throw
	 * NullPointerException. A constant with no case leaves url as "".
	 */
	public static String getUrl(RequestID id, String bank_url){
		String url = "";

		switch (id) {
		case promotions:
			url = "http://api.beta.example/csfc/v2/ha/promotions";
			break;

		case around:
			url = "http://api.beta.example/csfc/v2/ha/around";
			break;
		case ha_list:
			url = "http://api.beta.example/csfc/v2/ha/list";
			break;

		case apk_update:
			url = getDownLoadUrl();
			break;
		case dealhouse:
			url = "http://api.alpha.example/avm/v2/assess/dealhouse";
			break;
		case assess_valuation:
			url = "http://api.alpha.example/avm/v2/assess/valuation";
			break;
		case uniquehouselike:
			url = "http://test.api.gamma.example/v2/rest/estate/uniquehouselike";
			break;
		case get_pic_code:
		case post_pic_code:
			url = "https://api.alpha.example/sup/v2/captcha";
			break;
		case verify_phone_pin:
		case send_phone_pin:
			url = TEST_URL + "sup/v2/phone";
			break;
		case ixrelia_bank:

			url = TEST_URL_two + "v2/rest/estate/bank";
			break;
		case user_register:
			url = TEST_URL + "sup/v2/user/register";
			break;
		case ixrelia_userInfo:
			url = TEST_URL_two + "v2/rest/estate/userInfo";
			break;
		case trade_post:
			url = TEST_URL_two + "v2/rest/cwagent/trade";
			break;
		case bank_logo:
			url = TEST_URL_two + "v2/rest/estate/bank/logo";
			break;
		case user_login:
			url = TEST_URL + "sup/v2/user/login";
			break;
		case bank_wangdian:
			url = TEST_URL_two + "v2/rest/estate/bank/category";
			break;
		case service_Ha:
			url = TEST_URL_two + "v2/rest/estate/bank/serviceHa";
			break;
		case verify_user:
			url = TEST_URL + "sup/v2/user/userVerify";
			break;
		case account_info:
			url = TEST_URL + "sup/v2/user/account";
			break;
		case phone_update:
			url = TEST_URL + "sup/v2/user/phone-update";
			break;
		case login_open:
			url = TEST_URL + "sup/v2/user/login-open";
			break;
		case bind_open:
			url = TEST_URL + "sup/v2/user/bind-open";
			break;
		case reg_open:
			url = TEST_URL + "sup/v2/user/reg-open";
			break;
		case password_reset:
			url = TEST_URL + "sup/v2/account/password-reset";
			break;
		case account_update:
			url = TEST_URL + "sup/v2/user/account-update";
			break;
		case password_reset_phone:
			url = TEST_URL + "sup/v2/account/password-reset-phone";
			break;
		case email_add:
			url = TEST_URL + "sup/v2/user/email-add";
			break;
		case product_push:
			url = "https://api.alpha.example/sup-push/v2/push/user";
			break;
		case TRADE:
			url = "http://test.api.gamma.example/v2/rest/cwagent/trade";
			break;
		case decisiontree:
			url = "http://api.alpha.example/deal-assist/decisiontree";
			break;
		case survey:
			url = "http://api.alpha.example/statis/v2/price/survey";
			break;
		case quick_evaluate:
			url = "http://portal.beta.example:8081/data_member/getsuits.php";
			break;

		case getusersinfo:
			url =  "http://portal.beta.example:8081/accounts/getusersinfo.php";
			break;

		case suits_times:
			url = "http://portal.beta.example:8081/data_member/getuserinfo.php";
			break;
		case fythadetail:
			url =  "http://"+bank_url+".beta.example/webservice/fythadetail.html";
			break;
		case article_list:
			url =  "http://web.beta.example/webservice/article_list.html";
			break;
		case article_video_list:
			url =  "http://web.beta.example/webservice/article_video_list.html";
			break;
		case article_comment_list:
			url =  "http://web.beta.example/webservice/article_comment_list.html";
			break;
		case article_video_comment_list:
			url =  "http://web.beta.example/webservice/article_video_comment_list.html";
			break;
		case article_video_comment:
			url =  "http://web.beta.example/webservice/article_video_comment.html";
			break;
		case article_comment:
			url =  "http://web.beta.example/webservice/article_comment.html";
			break;

		case dealhalist:
			url =  "http://api.gamma.example/v1/rest/citybase/dealhalist";
			break;


		case pricesummary:
			url =  "http://test.api.gamma.example/v2/rest/pricing/pricesummary";
			break;
		case addorder:
			url = "http://"+bank_url+".beta.example/webservice1/addorder.html";
			break;
			case delorder:
				url = "http://"+bank_url+".beta.example/webservice1/delorder.html";
				break;

			case getorder:
				url = "http://"+bank_url+".beta.example/webservice1/getorder.html";
				break;

		case userSummary:
			url = "http://test.api.gamma.example/v2/rest/estate/userSummary";
			break;
		// These three IDs resolve to the same URL. The request differs only in which of getData,
		// postData or deleteData the caller uses and in the parameters.
		case myCollection_add:
		case myCollection_query:
		case myCollection_delete:
			url = "http://test.api.gamma.example/v2/rest/estate/myCollection";
			break;

		case supply:
			url = "http://api.gamma.example/v2/rest/estate/params/supply";
			break;
		case summary:
			url = "http://test.api.gamma.example/v2/rest/estate/params/summary";
			break;

		case house_add:
		case house_query:
			url = "http://test.api.gamma.example/v2/rest/estate/house";
			break;
		case image:
			url = "http://test.api.gamma.example/v2/rest/estate/house/image";
			break;

		case interestHa_add:
		case interestHa_query:
			url = "http://test.api.gamma.example/v2/rest/estate/interestHa";
			break;

		case deal_search_query:
			url = "http://test.api.gamma.example/v2/rest/estate/deal/search";
			break;

		case getuserinfo_php:
			url = "http://portal.beta.example:8081/data_member/getuserinfo.php";
			break;
		case city_list:
			url = "http://api.beta.example/csfc/v2/base/cityList";
			break;
		case geo_search_list:
			url = "http://api.map.baidu.com/geocoder/v2/";
			break;
		case addressmore:
			url = "http://api.gamma.example/v1/rest/parse/addressmore";
			break;



		case poi_search_list:
			url = "http://api.map.baidu.com/place/v2/search";
			break;

		case fyt_idata_supply_line:
			url = "http://portal.beta.example:8081/efdcthr/fyt_idata_supply_line.php";
			break;

		case add_suits:
			url = "http://portal.beta.example:8081/data_member/addsuits.php";
			break;

		case updatesuit:
			url = "http://portal.beta.example:8081/data_member/updatesuit.php";
			break;

		case client_feedback:
			url = "http://web.beta.example/webservice/clientfeedback_sec.html";
			break;
		case get_feedback:
			url = "http://api.gamma.example/v1/rest/comdata/getfeedback";
			break;
		case up_feedback:
			url = "http://api.gamma.example/v1/rest/comdata/upfeedback";
			break;
		case getevaluatinglog:
			url = "http://portal.beta.example:8081/data_member/getevaluatinglog.php";
			break;
		case addreportviewlog:
			url = "http://api.gamma.example/v1/rest/comdata/addreportviewlog";
			break;

		case fyt_haimages:
			url = "http://"+bank_url+".beta.example/webservice/fythaimages.html";
			break;
		case add_feedback:
			url = "http://api.gamma.example/v1/rest/comdata/addfeedback";
			break;
		case addevaluatinglog:
			url = "http://portal.beta.example:8081/data_member/addevaluatinglog.php";
			break;
		case updatevalog:
			url = "http://portal.beta.example:8081/data_member/updatevalog.php";
			break;

		case aupinfo:
			url = "http://test.api.gamma.example/v1/rest/account/aupinfo";
			break;

		case addadvisorylog:
			url = "http://api.gamma.example/v1/rest/comdata/addadvisorylog";
			break;
		case getfeelog:
			url = "http://api.gamma.example/v1/rest/comdata/getfeelog";
			break;
		case userpermissions:
			url = "http://api.gamma.example/v1/rest/account/userpermissions";
			break;
		case addapplylog:
			url = "http://api.gamma.example/v1/rest/comdata/addapplylog";
			break;
		case getapplylist:
			url = "http://api.gamma.example/v1/rest/comdata/getapplylist";
			break;
		case evaldemand_php:
			url = "http://portal.beta.example:8081/fundon/evaldemand.php";
			break;
		case adduser_html:
			url = "http://web.beta.example/webservice/adduser.html";
			break;
		case delpushuser:
			url = "http://api.gamma.example/v1/rest/account/delpushuser";
			break;
		case update:
			// The update descriptor depends on the build-wide Constants.app_client. Any client
			// other than lvdi or jinzheng falls to the generic file.
			if (Constants.app_client == Constants.client.lvdi) {
				url = "http://portal.beta.example:8081/update/fythousekeeper_ld_android.xml";
			}else if (Constants.app_client == Constants.client.jinzheng) {
				url = "http://portal.beta.example:8081/update/fythousekeeper_jz_android.xml";
			}else  {
				url = "http://portal.beta.example:8081/update/fythousekeeper_android.xml";
			}

			break;


		case uidserlist:
			url = "http://api.gamma.example/v1/rest/account/uidserlist";
			break;
		case getinvitereg:
			url = "http://api.gamma.example/v1/rest/account/getinvitereg";
			break;
		case addcompanycert:
			url = "http://api.gamma.example/v1/rest/account/addcompanycert";
			break;
		case addusercert:
			url = "http://api.gamma.example/v1/rest/account/addusercert";
			break;
		case notice:
			url = "http://portal.beta.example:8081/fundon/notice.php";
			break;

		case refresh_house:
			url = "http://test.api.gamma.example/v2/rest/estate/house/refresh";
			break;
		case house_image_list:
			url = "http://test.api.gamma.example/v2/rest/estate/house/image";
			break;
		case getevaldemand:
			url = "http://portal.beta.example:8081/fundon/getevaldemand.php";
			break;

		}

		// Unmatched IDs, such as line_bar and supply_get, come back as "".
		return url;
	}

	/**
	 * 根据application中的参数，选择不同的部署平台进行不同路径的请求
	 * @return
	 */
	public static String getDownLoadUrl() {
		// Util.getClient selects the update descriptor. Any client not listed gets the same file
		// as ixrelia through the default branch.
		String url = null;
		switch (Util.getClient()) {
		case ixrelia:
			url = "http://portal.beta.example:8081/update/fytpersonal_android.xml";
			break;
		case bank:
			url = "http://portal.beta.example:8081/update/bank_android.xml";
			break;

		case intro:
			url = "http://portal.beta.example:8081/update/intro/android.xml";
			break;
		default:
			url = "http://portal.beta.example:8081/update/fytpersonal_android.xml";
			break;
		}

		return url;
	}

	/**
	 * This passes a null bank_url. For fythadetail, addorder, delorder, getorder and fyt_haimages,
	 * that puts the literal "null" into the host name.
	 */
	public static String getUrl(RequestID id){
		return getUrl(id, null);
	}

	/**
	 * 请求数据
	 *
	 * @param url
	 * @param params
	 * @param requestID
	 * @param time 缓存时间，为1时不使用缓存
	 * @param listener
	 */
	public static void getData(String url, RequestParams params, final RequestID requestID,final int time, final IDataListener listener){
		// The request timeout is 100000 ms. Each call builds its own client, so no connection pool
		// or cookie state is shared between calls.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(100000);

		// On an empty URL the method returns quietly and the listener is never called, so callers
		// waiting on it get no callback.
		if(Util.isEmpty(url))return;

		LC.n(url, params);

		// The cache key is the URL followed by params.toString(). The same URL with different
		// parameters is therefore stored under separate entries, and a null params uses the bare
		// URL.
		final String urlKey;
		if(params!=null) urlKey = url + params.toString();
		else urlKey = url;

		// Passing time == 1 skips both the cache read here and the write after success. Any other
		// value, including 0, uses the cache. On a hit the listener runs at once, on the calling
		// thread, before this method returns, and no request is sent.
		if(time!=1 && ACache.cache!=null){ //time不为1时使用缓存
			Object tmp = ACache.cache.getAsObject(urlKey);

			if(tmp!=null) {
				listener.onAchieved(tmp);//正常返回
				return;
			}
		}

		getClient.get(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

				// A success with no body reports null and stores nothing in the cache.
				if(arg2==null){
					listener.onAchieved(null);
					return;
				}
				// The body is decoded with the platform default charset. The -1 status tells
				// ParseUtil that no real status code is passed.
				String json = new String(arg2);
				Serializable data = ParseUtil.parse(-1, json, requestID);
				listener.onAchieved(data);

				// The value is cached only after the listener returns. If the listener throws, the
				// put is skipped and the next call goes to the network again.
				if(time!=1 && ACache.cache!=null){ //time不为1时使用缓存
					ACache.cache.put(urlKey, data, time);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {

				// Any failure, whatever its status or body, reaches the listener as null.
				listener.onAchieved(null);
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void getDatas(RequestParams params, final RequestID requestID, final IData_Code_Listener listener){
		String ip = null;

		// The constructor arguments are the library's no-response workaround flag (off), the HTTP
		// port 80 and the HTTPS port 443. The timeout is 60000 ms.
		final AsyncHttpClient getClient = new AsyncHttpClient(false, 80, 443);  //设置支持HTTPS请求
		getClient.setTimeout(60000);

		// A null bank_url is passed. See the getUrl(RequestID) overload for the IDs whose host
		// uses it.
		final String url = getUrl(requestID, ip);
		if(Util.isEmpty(url))return;

		LC.n(url, params);

		getClient.get(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				// The real status code goes both to ParseUtil and to the listener. Failure bodies
				// are parsed the same way as success bodies, so a 4xx response carrying JSON still
				// yields a parsed object; a missing body is parsed as "".
				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}
				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void postDatas(RequestParams params, final RequestID requestID, final IData_Code_Listener listener){
		String ip = null;

		// This is the POST twin of getDatas. Same client setup and the same status-carrying
		// callbacks.
		final AsyncHttpClient getClient = new AsyncHttpClient(false, 80, 443);  //设置支持HTTPS请求
		getClient.setTimeout(60000);

		// There is no empty-URL check here, so the request is sent with whatever getUrl returns.
		final String url = getUrl(requestID, ip);

		LC.n(url, params);

		getClient.post(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}
				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}
		});
	}
	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void postDatas(RequestParams params, final RequestID requestID, final IDataListener listener){
		String ip = null;

		// This is the POST overload for value-only listeners. It uses the same client settings as
		// the status-aware version above.
		final AsyncHttpClient getClient = new AsyncHttpClient(false, 80, 443);  //设置支持HTTPS请求
		getClient.setTimeout(60000);

		final String url = getUrl(requestID, ip);

		LC.n(url, params);

		getClient.post(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				// The listener gets no status code. Success and failure bodies go through the same
				// parse call with -1, so a failure arrives as whatever ParseUtil returns for that
				// body.
				listener.onAchieved(ParseUtil.parse(-1, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}
				listener.onAchieved(ParseUtil.parse(-1, json, requestID));
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param time 缓存时间，为1时不使用缓存
	 * @param listener
	 */
	public static void getData(RequestParams params, final RequestID requestID,final int time, final IDataListener listener){
		// This behaves like the URL-taking cached getData, but the URL comes from the RequestID
		// with a null bank_url. The cache rules are the same: time == 1 bypasses the cache, and a
		// hit calls back synchronously.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(100000);

		final String url = getUrl(requestID);
		if(Util.isEmpty(url))return;

		LC.n(url, params);

		final String urlKey;
		if(params!=null) urlKey = url + params.toString();
		else urlKey = url;

		if(time!=1 && ACache.cache!=null){ //time不为1时使用缓存
			Object tmp = ACache.cache.getAsObject(urlKey);

			if(tmp!=null) {
				listener.onAchieved(tmp);//正常返回
				return;
			}
		}


		getClient.get(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if(arg2 ==null){
					listener.onAchieved(null);
					return;
				}
				String json = new String(arg2);

				Serializable data = ParseUtil.parse(-1, json, requestID);

				// The listener is called before the cache write. An exception thrown from it
				// prevents the value from being stored.
				listener.onAchieved(data);

				if(time!=1 && ACache.cache!=null){ //time不为1时使用缓存
					ACache.cache.put(urlKey, data, time);
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				listener.onAchieved(null);
			}
		});
	}


	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void getData(RequestParams params, final RequestID requestID, final IDataListener listener){
		final AsyncHttpClient getClient = new AsyncHttpClient();
		// This is an uncached GET with a shorter 20000 ms timeout. A null body or any failure
		// reaches the listener as null.
		getClient.setTimeout(20000);

		final String url = getUrl(requestID);
		if(Util.isEmpty(url))return;

		LC.n(url, params);

		getClient.get(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if(arg2 ==null){
					listener.onAchieved(null);
					return;
				}
				String json = new String(arg2);


				listener.onAchieved(ParseUtil.parse(-1, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				listener.onAchieved(null);
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param requestUrl
	 * @param listener
	 */
	public static void getData(final String requestUrl, final IDataListener listener){
		// Raw bytes are handed over without parsing. They are wrapped in an ImageInfo together
		// with the requested URL, so the caller can match the bytes to their source. The URL is
		// used as given, with no RequestID lookup and no empty check.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		getClient.get(requestUrl, null,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if(arg2 ==null){
					listener.onAchieved(null);
					return;
				}

				listener.onAchieved(new ImageInfo(requestUrl, arg2));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				listener.onAchieved(null);
			}
		});
	}


	/**
	 *
	 * @param url 请求url,get方法
	 *
	 *  请求，返回string
	 *
	 */
	public static void getData_Str(String url, IDataListener listener ) {
		// Each call makes its own OkHttpClient. enqueue runs the request asynchronously, and
		// OkHttp calls the Callback on its own worker thread, so the listener runs off the
		// caller's thread.
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(url)
				.build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				listener.onAchieved(null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Only an exact 200 with a non-empty body gives the listener a String. Any other
				// 2xx, such as 204, and any non-2xx status give null.
				if (response.isSuccessful()) {
					int code = response.code();
					switch (code) {
						case 200:
							String body;
							try {
								// An IOException while reading the body is logged and then treated
								// like an empty body, so the listener gets null.
								body = response.body().string();
							} catch (IOException e) {
								e.printStackTrace();
								body = null;
							}
							if (Util.isEmpty(body)) {
								listener.onAchieved(null);
							} else {

								listener.onAchieved(body);
							}
							break;

						default:
							listener.onAchieved(null);
							break;
					}
				}else{
					listener.onAchieved(null);
				}

			}
		});



	}

	/**
	 * 请求数据
	 *
	 * @param url
	 * @param requestID
	 * @param listener
	 */
	public static void getData(String url, final RequestID requestID, final IData_Code_Listener listener){
		// This GET uses a caller-supplied URL and a status-aware listener. There is no empty-URL
		// check and no request parameters.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		getClient.get(url, null,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				// A missing body on success is parsed as "".
				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// Unlike getDatas, a failure is always parsed from "" and any body the server sent
				// is ignored. Only the status code distinguishes failures.
				listener.onAchieved(arg0,ParseUtil.parse(arg0, "", requestID));
			}
		});
	}

	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void getData(RequestParams params, final RequestID requestID, final IData_Code_Listener listener){


		// This is a status-aware GET by RequestID with a null bank_url. Failure bodies are parsed
		// like success bodies, as in getDatas, so the listener always gets both the code and a
		// parsed value.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		final String url = getUrl(requestID);
		if(Util.isEmpty(url))return;

		LC.n(url, params);

		getClient.get(url, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}
				listener.onAchieved(arg0,ParseUtil.parse(arg0, json, requestID));
			}
		});
	}


	/**
	 * 请求数据
	 *
	 * @param params
	 * @param requestID
	 * @param listener
	 */
	public static void getData(RequestParams params, String bank_url, final RequestID requestID, final IDataListener listener){

		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		// bank_url fills the host label for the bank-scoped IDs. The URL is built here for the
		// empty check, and the request below builds it again from the same arguments, which gives
		// the same string.
		final String url = getUrl(requestID, bank_url);
		if(Util.isEmpty(url))return;

		LC.n(url, params);


		getClient.get(getUrl(requestID, bank_url), params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

				if(arg2 ==null){
					listener.onAchieved(null);
					return;
				}
				String json = new String(arg2);

				listener.onAchieved(ParseUtil.parse(-1, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				// Both branches hand the listener null. Only when a failure body is present is an
				// exception thrown by the listener caught and logged instead of propagating.
				if(arg2 !=null){
					try {
						listener.onAchieved(null);
					}catch (Exception ex){
						ex.printStackTrace();
						LC.e(ex);
					}
				}else{
					listener.onAchieved(null);
				}
			}
		});
	}


	/**
	 * 请求数据
	 *
	 * @param requestID
	 * @param listener
	 */
	public static void postData(RequestParams params, final RequestID requestID, final IDataListener listener){
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		// This is a value-only POST. A null body on success gives null, otherwise the body is
		// parsed with -1 as the status.
		final String url = getUrl(requestID);

		LC.n(url, params);

		getClient.post(url, params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if(arg2 ==null){
					listener.onAchieved(null);
					return;
				}
				String json = new String(arg2);


				listener.onAchieved(ParseUtil.parse(-1, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				// On failure the listener receives null, whatever the body held.
				String json = arg2 != null ? new String(arg2) : "";
				listener.onAchieved(null);
			}
		});
	}


	/**
	 * 请求数据
	 *
	 * @param requestID
	 * @param listener
	 */
	public static void postData(RequestParams params, final RequestID requestID, final IData_Code_Listener listener){


		// This is a status-aware POST. Success and failure bodies are both decoded, with null
		// treated as "", and parsed with the real status code.
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		final String url = getUrl(requestID);

		LC.n(url, params);

		getClient.post(url, params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				listener.onAchieved(arg0, ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}
				listener.onAchieved(arg0, ParseUtil.parse(arg0, json, requestID));
			}
		});
	}

	/**
	 * This is an asynchronous DELETE with a 60000 ms timeout. A success body is parsed with its
	 * status, and a failure is parsed from "" with only its status code passed on.
	 */
	public static void deleteData(RequestParams params, final RequestID requestID, final IData_Code_Listener listener){
		final AsyncHttpClient getClient = new AsyncHttpClient();
		getClient.setTimeout(60000);

		final String url = getUrl(requestID);

		LC.n(url, params);

		getClient.delete(url, params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = "";
				if(arg2 !=null){
					json = new String(arg2);
				}

				listener.onAchieved(arg0, ParseUtil.parse(arg0, json, requestID));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				listener.onAchieved(arg0, ParseUtil.parse(arg0, "", requestID));
			}
		});
	}


	/**
	 * 请求数据监听
	 *
	 */
	public interface IDataListener{
		/**
		 * The value can be a parsed object, a cached object, an ImageInfo or a String, depending
		 * on which method issued the request. null is used for failures and empty responses.
		 */
		void onAchieved(Object obj);
	}
	/**
	 * 请求数据监听
	 *
	 */
	public interface IData_Code_Listener{
		/**
		 * The code is the HTTP status the client reported. The value is ParseUtil's result for
		 * that status and body.
		 */
		void onAchieved(int code, Object obj);
	}

	/**
	 * Shared base prefixes that getUrl concatenates with path suffixes. Each ends in "/" so the
	 * suffixes join without a separator.
	 */
	private static String TEST_URL = "https://api.alpha.example/";
	private static String TEST_URL_two = "http://test.api.gamma.example/";

	/**
	 * These constants select both the endpoint in getUrl and the parser branch in ParseUtil.parse.
	 * Adding a constant needs a matching case in getUrl, or its URL comes back "".
	 */
	public enum RequestID{
		//获取个人信息
		ixrelia_userInfo,

		//客户写跟进日志
		service_Ha,

		bank_logo,//银行logo

		bank_wangdian,//银行网点

		ixrelia_bank,//银行活动

		trade_post,

		addusercert,
		getapplylist,
		evaldemand_php,
		adduser_html,
		delpushuser,
		update,

		uidserlist,
		getinvitereg,
		addcompanycert,
		notice,

		suits_times,  //测算总人数

		getuserinfo_php, //查询用户城市信息

		city_list, //历史城市列表

		ha_list,//小区列表

		geo_search_list,//地理位置编码

		addressmore,//地址模糊搜索

		poi_search_list,//地理信息（生活配置，交通信息）

		fyt_idata_supply_line,//城市供应面积和地块数


		add_suits,//增加测算方案

		addadvisorylog,//增加风险控制

		updatesuit,//修改测算方案

		client_feedback,//增加反馈

		addapplylog,//发起审核

		getevaluatinglog,//查询估价记录

		addreportviewlog,//增加报告查看记录

		fyt_haimages,

		get_feedback,//获取投诉反馈信息

		up_feedback, //更新投诉处理方案

		add_feedback,//添加反馈

		addevaluatinglog,//估价记录

		updatevalog,

		aupinfo,//用户审核信息

		getfeelog,

		userpermissions,//用户权限

		article_list,

		article_video_list,

		article_comment_list,

		article_video_comment_list,

		article_video_comment,

		article_comment,

		dealhalist,

		fythadetail,

		getusersinfo, //查询用户信息

		/**
		 * There is no case for this ID in getUrl, so it resolves to "".
		 */
		line_bar,

		pricesummary,

		summary,

		addorder,

		getorder,

		delorder,

		userSummary,//获取我的计数

		supply,//查询供应

		image,//房屋图片

		myCollection_add,
		myCollection_query,
		myCollection_delete,//我的收藏

		house_add,
		house_query,
		/**
		 * There is no case for this ID in getUrl, so it resolves to "".
		 */
		supply_get,//我的房屋

		interestHa_add,
		interestHa_query,//我的关注

		deal_search_query,//获取成交案例列表

		refresh_house,

		house_image_list,

		quick_evaluate,

		getevaldemand,

		survey,//调研接口

		decisiontree,//获取决策树

		TRADE,//提交决策树

		send_phone_pin,
		verify_phone_pin,

		user_register,
		user_login,
		verify_user,

		//帐号管理
		account_info,// 获取帐号信息;
		login_open,//第三方授权登录;
		bind_open ,//第三方授权绑定账号;
		reg_open,//第三方授权注册账号;
		password_reset,//密码重置;
		account_update,//用户帐号信息更新;
		password_reset_phone,//通过手机验证码重置密码;
		email_add,//添加邮箱
		phone_update,//更新手机号
		product_push,//推送产品绑定用户
		get_pic_code,
		post_pic_code,
		uniquehouselike,//以图搜图
		assess_valuation,//v2估价接口
		dealhouse,//成交案例
		apk_update,//apk升级
	    around,//周边配套
		promotions//新房促销
	}


	/**
	 * A null connection is a no-op. Non-HTTP connections are left as they are, because disconnect
	 * exists only on HttpURLConnection and its HTTPS subclass.
	 */
	public static void disconnectUrlConnectionResponseCode(URLConnection _urlConnection) throws Exception {

		if(_urlConnection == null){
			return;
		}

		if(_urlConnection instanceof HttpURLConnection){
			((HttpURLConnection)_urlConnection).disconnect();
		}

		if (_urlConnection instanceof HttpsURLConnection) {
			((HttpsURLConnection) _urlConnection).disconnect();
		}
	}

	/**
	 * This returns -1 for a null or non-HTTP connection. Otherwise getResponseCode connects if
	 * needed and reads the status line, which can throw IOException.
	 */
	public static int getUrlConnectionResponseCode(URLConnection _urlConnection) throws Exception {

		if(_urlConnection == null){
			return -1;
		}

		if(_urlConnection instanceof HttpURLConnection){
			return ((HttpURLConnection)_urlConnection).getResponseCode();
		}

		if (_urlConnection instanceof HttpsURLConnection) {
			return ((HttpsURLConnection) _urlConnection).getResponseCode();
		}

		return -1;
	}

	/**
	 * @param _url
	 * @return
	 * @throws Exception
	 */
	public static String HttpGetThrowException(String _url) throws Exception {
		// Spaces are replaced with %20 before the URI constructor, which would reject them. Other
		// illegal characters still throw URISyntaxException. toASCIIString percent-encodes any
		// non-ASCII characters. A null _url throws NullPointerException here.
		URLConnection urlConnection = getUrlConnection(new URI(_url.replaceAll(" ", "%20")).toASCIIString());
		urlConnection.setConnectTimeout(30000);
		urlConnection.setReadTimeout(30000);
		// Because Accept-Encoding is set by hand, the code below decompresses gzip itself.
		urlConnection.setRequestProperty("Accept-Encoding","gzip,deflate");
		// This call sends the request and discards the status. getInputStream then throws
		// IOException for a 4xx or 5xx response, so error statuses surface as exceptions.
		getUrlConnectionResponseCode(urlConnection);
		InputStream inputStream = urlConnection.getInputStream();
		String ContentEncoding = urlConnection.getHeaderField("content-encoding");
		String content = null;
		// The check is case-insensitive and matches "gzip" anywhere in the header, for example
		// "GZIP" or "x-gzip". Any other encoding is read as-is.
		if(ContentEncoding!=null && ContentEncoding.toLowerCase().indexOf("gzip")!=-1){
			content = IOTools.readInputstreamToString(new GZIPInputStream(inputStream));
		}else {
			content = IOTools.readInputstreamToString(inputStream);
		}
		// The stream is closed and the connection disconnected only when reading succeeds. Any
		// exception propagates to the caller before these steps run.
		inputStream.close();
		disconnectUrlConnectionResponseCode(urlConnection);
		return content;
	}

	/**
	 * A null URL gives null, which makes later calls on the result throw NullPointerException. The
	 * cast assumes the URL's scheme opens an HttpURLConnection; HTTPS connections qualify because
	 * they are a subclass.
	 */
	public static URLConnection getUrlConnection(String _url) throws Exception {

		if(_url == null){
			return null;
		}

		URL url = new URL(_url);
		return (HttpURLConnection) url.openConnection();
	}

	/**
	 * @param _url
	 * @return
	 */
	public static String HttpGet(String _url) {

		String content = null;
		try {
			// The steps match HttpGetThrowException, but the timeouts come from the shared
			// ConnectTimeout and ReadTimeout fields.
			URLConnection urlConnection = getUrlConnection(new URI(_url.replaceAll(" ", "%20")).toASCIIString());
			urlConnection.setConnectTimeout(ConnectTimeout);
			urlConnection.setReadTimeout(ReadTimeout);
			urlConnection.setRequestProperty("Accept-Encoding","gzip,deflate");
			getUrlConnectionResponseCode(urlConnection);
			InputStream inputStream = urlConnection.getInputStream();
			String ContentEncoding = urlConnection.getHeaderField("content-encoding");
			if(ContentEncoding!=null && ContentEncoding.toLowerCase().indexOf("gzip")!=-1){
				content = IOTools.readInputstreamToString(new GZIPInputStream(inputStream));
			}else {
				content = IOTools.readInputstreamToString(inputStream);
			}
			inputStream.close();
			disconnectUrlConnectionResponseCode(urlConnection);

			return content;

		} catch (Exception e) {
			// Any exception, including a null URL, a malformed URI, a timeout or a 4xx/5xx status,
			// is printed and turned into a null return.
			content = null;
			e.printStackTrace();
		}

		return content;
	}

}
