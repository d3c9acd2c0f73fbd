/*
 * Resolves request ids to endpoint URLs and sends HTTP requests, using a new asynchronous client
 * for each call and handing results back through one of two callback interfaces. Each request
 * method maps its RequestID to a URL with getUrl, unless it takes an absolute URL. It then sends
 * GET, POST or DELETE with the given parameters and passes the reply body to ParseUtil.parse with
 * the same id, so the parser knows what to build. IDataListener callers get only the parsed
 * object, and null means failure. IData_Code_Listener callers also get the HTTP status code. Two
 * GET overloads share the static ACache.cache, and a separate blocking path built on URLConnection
 * reads a URL into a string and handles gzip replies.
 */
package com.aldelix.fytperson.network;

import cn.ixrelia.creprice.basic.entity.ImageInfo;
import com.aldelix.fytperson.parse.ParseUtil;
import cn.ixrelia.creprice.basic.entity.ACache;
import com.lib.io.IOTools;
import com.lib.util.LC;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import cz.msebera.android.httpclient.Header;

/**
 * 网络访问控制类
 *
 */
public class Network {

	/**
	 * 获取请求的URL
	 * @param id 请求方式ID
	 * @return 对应的URL地址
	 */
	public static String getUrl(RequestID id) {
		// Delegates with a null city code. Ids whose URL embeds the city code (search_list_new,
		// fyt_haimages, fythadetail, addorder, getorder, delorder) must therefore use the
		// two-argument form, because Java string concatenation would put the text null into the
		// host name.
		return getUrl(id,null);
	}
	/**
	 * Picks the endpoint by switching on the id. cityCode is read only by the city-scoped cases,
	 * where it becomes the first label of the host name. Ids with no case here, such as
	 * getuserinfo_php, addapplylog, line_bar and supply_get, fall through and return the empty
	 * string.
	 */
	public static String getUrl(RequestID id,String cityCode) {
		String absUrl = "";
        switch (id) {
        case quick_evaluate:
            absUrl = "http://portal.listings.example:8081/data_member/getsuits.php";
            break;
        case suits_times:
            absUrl = "http://portal.listings.example:8081/data_member/getuserinfo.php";
            break;
        case city_list:
            absUrl = "http://api.valuation.example/v1/rest/citybase/citydistrict";
            break;
        case search_list:
            absUrl = "http://api.valuation.example/v1/rest/citybase/fythalist";
            break;
        case search_list_new:
            absUrl = "http://" + cityCode + ".listings.example/webservice/fythasearch.html";
            break;
        case geo_search_list:
            absUrl = "http://api.map.baidu.com/geocoder/v2/";
            break;
        case addressmore:
            absUrl = "http://api.valuation.example/v1/rest/parse/addressmore";
            break;
        case poi_search_list:
            absUrl = "http://api.map.baidu.com/place/v2/search";
            break;
        case fyt_idata_supply_line:
            absUrl = "http://portal.listings.example:8081/efdcthr/fyt_idata_supply_line.php";
            break;
        case add_suits:
            absUrl = "http://portal.listings.example:8081/data_member/addsuits.php";
            break;
        case addadvisorylog:
            absUrl = "http://api.valuation.example/v1/rest/comdata/addadvisorylog";
            break;
        case updatesuit:
            absUrl = "http://portal.listings.example:8081/data_member/updatesuit.php";
            break;
        case client_feedback:
            absUrl = "http://qd.listings.example/webservice/clientfeedback_sec.html";
            break;
        case login:
            absUrl = "https://test.api.valuation.example/v1/rest/account/login";
            break;
        case autoreg:
            absUrl = "https://api.valuation.example/v1/rest/account/autoreg";
            break;
        case access_login:
            absUrl = "https://api.valuation.example/v1/rest/account/access_login";
            break;
        case access_ubind:
            absUrl = "https://api.valuation.example/v1/rest/account/access_ubind";
            break;
        case register:
            absUrl = "https://api.valuation.example/v1/rest/account/register";
            break;
        case getevaluatinglog:
            absUrl = "http://portal.listings.example:8081/data_member/getevaluatinglog.php";
            break;
        case addreportviewlog:
            absUrl = "http://api.valuation.example/v1/rest/comdata/addreportviewlog";
            break;
        case ResetPassword:
            absUrl = "https://qd.listings.example/webservice1/ResetPassword.html";
            break;
        case fyt_haimages:
            absUrl = "http://" + cityCode + ".listings.example/webservice/fythaimages.html";
            break;
        case comdata:
            absUrl = "http://portal.listings.example:8081/fundon/comdata.php";
            break;
        case get_feedback:
            absUrl = "http://api.valuation.example/v1/rest/comdata/getfeedback";
            break;
        case up_feedback:
            absUrl = "http://api.valuation.example/v1/rest/comdata/upfeedback";
            break;
        case add_feedback:
            absUrl = "http://api.valuation.example/v1/rest/comdata/addfeedback";
            break;
        case addevaluatinglog:
            absUrl = "http://portal.listings.example:8081/data_member/addevaluatinglog.php";
            break;
        case updatevalog:
            absUrl = "http://portal.listings.example:8081/data_member/updatevalog.php";
            break;
        case aupinfo:
            absUrl = "http://api.valuation.example/v1/rest/account/aupinfo";
            break;
        case getfeelog:
            absUrl = "http://api.valuation.example/v1/rest/comdata/getfeelog";
            break;
        case userpermissions:
            absUrl = "http://api.valuation.example/v1/rest/account/userpermissions";
            break;
        case article_list:
            absUrl = "http://qd.listings.example/webservice/article_list.html";
            break;
        case article_video_list:
            absUrl = "http://qd.listings.example/webservice/article_video_list.html";
            break;
        case article_comment_list:
            absUrl = "http://qd.listings.example/webservice/article_comment_list.html";
            break;
        case article_video_comment_list:
            absUrl = "http://qd.listings.example/webservice/article_video_comment_list.html";
            break;
        case article_video_comment:
            absUrl = "http://qd.listings.example/webservice/article_video_comment.html";
            break;
        case article_comment:
            absUrl = "http://qd.listings.example/webservice/article_comment.html";
            break;
        case pricesummary:
            absUrl="http://test.api.valuation.example/v2/rest/creprice/pricesummary";
            break;
        case dealhalist:
            absUrl = "http://api.valuation.example/v1/rest/citybase/dealhalist";
            break;
        case fythadetail:
            absUrl = "http://"+cityCode+".listings.example/webservice/fythadetail.html";
            break;
        case getusersinfo:
            absUrl = "http://portal.listings.example:8081/accounts/getusersinfo.php";
            break;
        case summary:
            absUrl= "http://test.api.valuation.example/v2/rest/ixrelia/params/summary";
            break;
        case addorder:
            absUrl= "http://"+cityCode+".listings.example/webservice1/addorder.html";
            break;
        case getorder:
            absUrl= "http://"+cityCode+".listings.example/webservice1/getorder.html";
            break;
        case delorder:
            absUrl= "http://"+cityCode+".listings.example/webservice1/delorder.html";
            break;
        case userSummary:
            absUrl= "http://test.api.valuation.example/v2/rest/ixrelia/userSummary";
            break;
        case supply:
            absUrl= "http://api.valuation.example/v2/rest/ixrelia/params/supply";
            break;
        case image:
            absUrl= "http://test.api.valuation.example/v2/rest/ixrelia/house/image";
            break;
        // The three collection ids share one endpoint, and house_add and house_query share
        // another. The id does not choose the HTTP verb; the caller's choice of getData, postData
        // or deleteData does. The distinct id still reaches ParseUtil.parse.
        case myCollection_add:
        case myCollection_query:
        case myCollection_delete:
            absUrl="http://test.api.valuation.example/v2/rest/ixrelia/myCollection";
            break;
        case house_add:
        case house_query:
            absUrl="http://test.api.valuation.example/v2/rest/ixrelia/house";
            break;

        case interestHa_add:
        case interestHa_query:
            absUrl = "http://test.api.valuation.example/v2/rest/ixrelia/interestHa";
            break;
		}
		return absUrl;
	}

    /**
     * GET请求，带绝对URL和请求类型的方式，可缓存
     *
     * @param absUrl    绝对URL
     * @param paramSet  参数集
     * @param requestID 请求类型
     */
    public static void getData(String absUrl, RequestParams paramSet, RequestID requestID, final int cacheTime, final IDataListener listener) {
        // Each call builds its own client, so a timeout set here never affects another request.
        // This cached overload allows 100000 ms, against 60000 ms in the uncached variants.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(100000);
        LC.n(absUrl, paramSet);
        // The cache key is the absolute URL followed by the parameter set's string form, so the
        // same URL with different parameters gets separate entries. With null parameters the URL
        // alone is the key.
        String key = absUrl;
        if (paramSet != null)
            key += paramSet.toString();
        // A cacheTime of exactly 1 turns caching off in both directions: there is no lookup here
        // and no store after the response. Caching is also skipped whenever the shared
        // ACache.cache is null.
        if (cacheTime != 1 && ACache.cache != null) {
            Object data = ACache.cache.getAsObject(key);
            if (data != null) {
                // On a hit the listener runs synchronously, before getData returns. A network
                // result arrives later through the response handler, so callers must cope with
                // both timings.
                listener.onAchieved(data);
                return;
            }
        }
        final String finalKey = key;
        client.get(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // Every failure reaches the listener as null, whatever the status. An empty
                // success body gives the same null, so the listener cannot tell the two cases
                // apart.
                listener.onAchieved(null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody == null) {
                    listener.onAchieved(null);
                    return;
                }
                // Decodes the bytes with the platform default charset, then lets ParseUtil build
                // the result for this request id.
                String s = new String(responseBody);
                Serializable data = ParseUtil.parse(s, requestID);
                // The listener is notified before the value is stored. The store reuses the key
                // computed before the request and passes cacheTime through as the third argument
                // to put.
                listener.onAchieved(data);
                if (cacheTime != 1 && ACache.cache != null)
                    ACache.cache.put(finalKey, data, cacheTime);
            }
        });
    }

    /**
     * Works like the absolute-URL cached GET, except that the URL comes from getUrl(requestID).
     * City-scoped ids therefore cannot be used here.
     */
    public static void getData(RequestParams paramSet, RequestID requestID, final int cacheTime, final IDataListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(100000);
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        String key = absUrl;
        if (paramSet != null)
            key += paramSet.toString();
        if (cacheTime != 1 && ACache.cache != null) {
            Object data = ACache.cache.getAsObject(key);
            if (data != null) {
                listener.onAchieved(data);
                return;
            }
        }
        final String finalKey = key;
        client.get(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(null);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 == null) {
                    listener.onAchieved(null);
                    return;
                }
                String s = new String(arg2);
                Serializable data = ParseUtil.parse(s, requestID);
                listener.onAchieved(data);
                if (cacheTime != 1 && ACache.cache != null)
                    ACache.cache.put(finalKey, data, cacheTime);
            }
        });
    }

    /**
     * Uncached GET for a mapped id with a 60000 ms timeout. The failure path and both success
     * paths each end in a single listener call.
     */
    public static void getData(RequestParams paramSet, RequestID requestID, final IDataListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        client.get(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(null);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 == null) {
                    listener.onAchieved(null);
                    return;
                }
                String s = new String(arg2);
                Serializable data = ParseUtil.parse(s, requestID);
                listener.onAchieved(data);
            }
        });
    }

    /**
     * GET请求，下载图片
     *
     * @param absUrl
     * @param listener
     */
    public static void getData(String absUrl, final IDataListener listener) {
        // Fetches raw bytes without parsing them. It pairs the bytes with the requested URL in an
        // ImageInfo, so the listener can tell which URL each image came from.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final String finalUrl = absUrl;
        client.get(absUrl, null, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(null);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 == null) {
                    listener.onAchieved(null);
                    return;
                }
                ImageInfo image = new ImageInfo(finalUrl, arg2);
                listener.onAchieved(image);
            }
        });
    }

    /**
     * Status-code variant for an absolute URL, sent with no parameters. The success and failure
     * paths both pass the status code and the raw body to the three-argument ParseUtil.parse, so
     * the parser, not this method, decides what a failed reply becomes.
     */
    public static void getData(String absUrl, RequestID requestID, final IData_Code_Listener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final RequestID finalID = requestID;
        client.get(absUrl, null, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(statusCode, ParseUtil.parse(statusCode, responseBody, finalID));
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                listener.onAchieved(arg0, ParseUtil.parse(arg0, arg2, finalID));
            }
        });
    }

    /**
     * Same status-code handling as the absolute-URL variant, but the URL comes from getUrl and the
     * parameter set is sent with the GET.
     */
    public static void getData(RequestParams paramSet, RequestID requestID, final IData_Code_Listener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final RequestID finalID = requestID;
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        client.get(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(statusCode, ParseUtil.parse(statusCode, responseBody, finalID));
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                listener.onAchieved(arg0, ParseUtil.parse(arg0, arg2, finalID));
            }
        });
    }

    /**
     * City-scoped GET. getUrl(requestID, cityCode) puts the city code into the host, which makes
     * this the overload for ids such as fythadetail or fyt_haimages.
     */
    public static void getData(RequestParams paramSet, String cityCode, RequestID requestID, final IDataListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        String absUrl = getUrl(requestID, cityCode);
        LC.n(absUrl, paramSet);
        client.get(getUrl(requestID, cityCode), paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // Both branches hand null to the listener. Only the branch that has a response
                // body catches an exception thrown by the listener, printing its stack trace and
                // passing it to LC.e; in the other branch such an exception propagates out of the
                // handler.
                if (responseBody != null) {
                    try {
                        listener.onAchieved(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                } else {
                    listener.onAchieved(null);
                }
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 == null) {
                    listener.onAchieved(null);
                    return;
                }
                String s = new String(arg2);
                Serializable data = ParseUtil.parse(s, requestID);
                listener.onAchieved(data);
            }
        });
    }


    private void postJson() {
    }

    /**
     * POST请求，返回解析后的数据
     *
     * @param paramSet
     * @param requestID
     * @param listener
     */
    public static void postData(RequestParams paramSet, RequestID requestID, final IDataListener listener) {
        // POST of the parameter set to the mapped URL. The listener gets the parsed result, or
        // null on failure or an empty body.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final RequestID finalID = requestID;
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        client.post(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(null);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 == null) {
                    listener.onAchieved(null);
                    return;
                }
                String s = new String(arg2);
                listener.onAchieved(ParseUtil.parse(s, finalID));
            }
        });
    }

    /**
     * POST variant that reports the status code on both paths and leaves reading the raw body to
     * the three-argument ParseUtil.parse.
     */
    public static void postData(RequestParams paramSet, RequestID requestID, final IData_Code_Listener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final RequestID finalID = requestID;
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        client.post(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(statusCode, ParseUtil.parse(statusCode, responseBody, finalID));
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                listener.onAchieved(arg0, ParseUtil.parse(arg0, arg2, finalID));
            }
        });
    }

    /**
     * DELETE请求
     *
     * @param paramSet
     * @param requestID
     * @param listener
     */
    public static void deleteData(RequestParams paramSet, RequestID requestID, final IData_Code_Listener listener) {
        // DELETE for the mapped id, reported the same way as postData's status-code variant. This
        // lets ids such as myCollection_delete reuse the collection endpoint with a different
        // verb.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        final RequestID finalID = requestID;
        String absUrl = getUrl(requestID);
        LC.n(absUrl, paramSet);
        client.delete(absUrl, paramSet, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                listener.onAchieved(statusCode, ParseUtil.parse(statusCode, responseBody, finalID));
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                listener.onAchieved(arg0, ParseUtil.parse(arg0, arg2, finalID));
            }
        });
    }

    /**
     * 断开URLConnection连接
     *
     * @param conn
     * @throws Exception
     */
    public static void disconnectUrlConnectionResponseCode(URLConnection conn) throws Exception {
        // A null connection returns without effect. Only HttpURLConnection and HttpsURLConnection
        // instances are disconnected; any other URLConnection is left as it is.
        if (null != conn) {
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                http.disconnect();
            }
            if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) conn;
                https.disconnect();
            }
        }
    }

    /**
     * 获取URLConnection连接的ResponseCode
     *
     * @param conn
     * @return
     * @throws Exception
     */
    public static int getUrlConnectionResponseCode(URLConnection conn) throws Exception {
        // For an HTTP connection, asking for the status code also sends the request if it has not
        // been sent yet. A null or non-HTTP connection yields -1.
        if (null != conn) {
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                return http.getResponseCode();
            } else if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) conn;
                return https.getResponseCode();
            }
        }
        return -1;
    }

    /**
     * HTTP GET请求：用于采用URLConnection方式获取资源
     *
     * @param strURL
     * @return
     * @throws Exception
     */
    public static String HttpGetThrowException(String strURL) throws Exception {
        String url = strURL;
        // Spaces are encoded by hand because the URI constructor rejects a raw space; for example,
        // a segment a b becomes a%20b. toASCIIString then percent-encodes any remaining non-ASCII
        // characters.
        url = url.replaceAll(" ", "%20");
        URI uri = new URI(url);
        url = uri.toASCIIString();

        String strResult = "";
        URLConnection httpConn = getUrlConnection(url);
        httpConn.setConnectTimeout(30000);
        httpConn.setReadTimeout(30000);
        httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");//允许服务器返回gzip格式压缩数据

        //注意在getResponseCode() 之前调用set的相关setRequestProperty()
        getUrlConnectionResponseCode(httpConn);

        // The status code read above is discarded. An error status, or no reply within the 30000
        // ms timeouts, makes the calls here throw, and the exception propagates to the caller
        // through the throws clause.
        InputStream inStream = httpConn.getInputStream();
        // gzip is detected by a case-insensitive substring match, so a value such as GZIP or
        // x-gzip also selects the GZIPInputStream path. Any other value, including a missing
        // header or deflate, is read unchanged.
        String sign = httpConn.getHeaderField("content-encoding");
        //表明服务器端是采用gizp格式来压的
        if (sign != null && sign.toLowerCase().indexOf("gzip") != -1) {
            strResult = IOTools.readInputstreamToString(new GZIPInputStream(inStream));
        } else {
            strResult = IOTools.readInputstreamToString(inStream);
        }
        inStream.close();
        disconnectUrlConnectionResponseCode(httpConn);
        return strResult;
    }

    /**
     * 获取URLConnection连接
     *
     * @param url
     * @return
     * @throws Exception
     */
    public static URLConnection getUrlConnection(String url) throws Exception {
        HttpURLConnection httpUrlConnection = null;
        // A null URL returns null instead of throwing, so callers must check the result before
        // using it.
        if (null == url) return httpUrlConnection;
        URL FileURL = new URL(url);
        // openConnection does not connect yet. The cast assumes an http or https URL; any other
        // scheme makes it throw ClassCastException.
        httpUrlConnection = (HttpURLConnection) FileURL.openConnection();
        return httpUrlConnection;
    }

    /***
     * 设置请求方式枚举
     *
     */
    public enum RequestID {
        /**
         * Each constant selects both the endpoint in getUrl and the parsing branch in
         * ParseUtil.parse. Constants without a case in getUrl map to the empty string.
         */
        quick_evaluate,
        suits_times,
        getuserinfo_php,
        city_list,
        search_list,
        search_list_new,
        geo_search_list,
        addressmore,
        poi_search_list,
        fyt_idata_supply_line,
        add_suits,
        addadvisorylog,
        updatesuit,
        client_feedback,
        addapplylog,
        login,
        autoreg,
        access_login,
        access_ubind,
        register,
        getevaluatinglog,
        addreportviewlog,
        ResetPassword,
        fyt_haimages,
        comdata,
        get_feedback,
        up_feedback,
        add_feedback,
        addevaluatinglog,
        updatevalog,
        aupinfo,
        getfeelog,
        userpermissions,
        article_list,
        article_video_list,
        article_comment_list,
        article_video_comment_list,
        article_video_comment,
        article_comment,
        dealhalist,
        fythadetail,
        getusersinfo,
        line_bar,
        pricesummary,
        summary,
        addorder,
        getorder,
        delorder,
        userSummary,
        supply,
        image,
        myCollection_add,
        myCollection_query,
        myCollection_delete,
        house_add,
        house_query,
        supply_get,
        interestHa_add,
        interestHa_query
    }

    /***************************************************************************************************************/
    /*******************************************************请求回调接口********************************************/
    /***************************************************************************************************************/

    public interface IDataListener {
        /**
         * Receives the parsed object, or null whenever the request failed or returned no body. For
         * cached GETs it may also be called synchronously with a cached value.
         */
        public void onAchieved(Object obj);
    }

    public interface IData_Code_Listener {
        /**
         * Receives the HTTP status code together with ParseUtil's result, on success and failure
         * alike, so implementations can branch on the code instead of on null.
         */
        public void onAchieved(int code, Object obj);
    }
}
