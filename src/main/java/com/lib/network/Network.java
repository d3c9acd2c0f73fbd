/*
 * Wraps Android connectivity checks and HTTP requests behind static helpers. The GET, download and
 * multipart POST methods encode the URL the same way, replacing spaces with %20 and running it
 * through URI.toASCIIString, and then open it with getUrlConnection. The GET and download methods
 * also send the request through getUrlConnectionResponseCode before reading, and release the
 * connection with disconnectUrlConnectionResponseCode afterwards. The other methods use the Apache
 * DefaultHttpClient instead. ConnectTimeout and ReadTimeout are mutable statics shared by every
 * caller. MultiHttpPost, openHttpGetStream and HttpGetThrowException pass exceptions to the
 * caller, while the other request methods print the exception and return null.
 */
package com.lib.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.lib.GZip;
import com.lib.io.IOTools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Network
{
    /**
     * Values are in milliseconds and are public and mutable. HttpGet(String), MutilHttpGet and
     * dowloadXmlToFile read them on each call, so a change affects all later calls to those
     * methods.
     */
    public static int ConnectTimeout = 30 * 1000;// 30s
    public static int ReadTimeout = 30 * 1000;
    public static int HttpHeadTimeout = 25 * 1000;

    /**
     * 检测网络是否处于连接状态
     *
     * @param context
     * @param networkType
     * @return true 联网，false 没有联网
     */
    public static boolean checkNetworkState(Context context, int networkType)
    {
        // Returns the state of only the given network type, such as ConnectivityManager.TYPE_WIFI.
        // A null NetworkInfo, meaning the device has no such network, counts as not connected.
        ConnectivityManager ConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnManager.getNetworkInfo(networkType);
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * 检查当前网络是否可用
     *
     * @return 网络是否是可用
     */
    public static boolean checkNetWork(final Context context)
    {
        // Unlike checkNetworkState, this looks only at the active network and tests isAvailable
        // rather than the CONNECTED state.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isAvailable())
            return false;
        return true;
    }

    /**
     * 显示网络设置提示
     */
    public static void showNetSet(Context context)
    {
        // A null context does nothing instead of throwing. Any other context must be able to start
        // an activity from a bare Intent, because no flags are added here.
        if (context == null)
            return;
        Intent inte = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(inte);
    }

    public static String HttpGet(String strURL)
    {
        String strResult = null;
        try
        {
            String url = new URI(strURL.replaceAll(" ", "%20")).toASCIIString();
            URLConnection httpConn = getUrlConnection(url);
            httpConn.setConnectTimeout(ConnectTimeout);
            httpConn.setReadTimeout(ReadTimeout);
            // Accept-Encoding must be set before the request is sent by the response-code call on
            // the next line.
            httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
            // The returned code is ignored. The call only sends the request. On an error status,
            // getInputStream throws, and the method returns null.
            getUrlConnectionResponseCode(httpConn);
            InputStream inStream = httpConn.getInputStream();
            String sign = httpConn.getHeaderField("content-encoding");
            // The header match ignores case and only checks that "gzip" appears somewhere in it.
            // Any other value, or no header, is read as plain text.
            if (sign != null && sign.toLowerCase().indexOf("gzip") != -1)
                strResult = IOTools.readInputstreamToString(new GZIPInputStream(inStream));
            else
                strResult = IOTools.readInputstreamToString(inStream);
            inStream.close();
            disconnectUrlConnectionResponseCode(httpConn);
        }
        catch (Exception e)
        {
            strResult = null;
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Returns -1 for a null connection or one that is not HTTP. HttpsURLConnection extends
     * HttpURLConnection, so the first instanceof branch already handles HTTPS connections.
     */
    public static int getUrlConnectionResponseCode(URLConnection conn) throws Exception
    {
        int ret = -1;
        if (conn != null)
        {
            if (conn instanceof HttpURLConnection)
                ret = (((HttpURLConnection) conn).getResponseCode());
            else if (conn instanceof HttpsURLConnection)
                ret = (((HttpsURLConnection) conn).getResponseCode());
        }
        return ret;
    }

    public static void disconnectUrlConnectionResponseCode(URLConnection conn)
            throws Exception
    {
        if (conn != null)
        {
            if (conn instanceof HttpURLConnection)
                ((HttpURLConnection) conn).disconnect();
            if (conn instanceof HttpsURLConnection)
                ((HttpsURLConnection) conn).disconnect();
        }
    }

    public static void setUrlConnectionRequestMethod(URLConnection conn, String method)
            throws Exception
    {
        // A null connection or method is ignored silently, so the connection keeps its default
        // method, which is GET.
        if (conn == null || method == null)
            return;
        if (conn instanceof HttpURLConnection)
            ((HttpURLConnection) conn).setRequestMethod(method);
        else if (conn instanceof HttpsURLConnection)
            ((HttpsURLConnection) conn).setRequestMethod(method);
    }

    /**
     * Returns null for a null URL. Other malformed URLs make the URL constructor throw.
     */
    public static URLConnection getUrlConnection(String url)
            throws Exception
    {
        if (url == null)
            return null;
        URLConnection http = null;
        URL FileURL = new URL(url);
        if (url.indexOf("https://") != -1)
        {
            X509TrustManager tm = new X509TrustManager();
            HttpsURLConnection connection = (HttpsURLConnection) FileURL.openConnection();
            http = connection;
            tm.initHttpsUrlConnection(connection);
        }
        else
            http = (HttpURLConnection) FileURL.openConnection();
        return http;
    }

    /**
     * Does the same as HttpGet(String) but uses a timeout chosen by the caller, and sends no
     * Accept-Encoding header.
     */
    public static String HttpGet(String strURL, int timeOut)
    {
        String strResult = null;
        try
        {
            String url = new URI(strURL.replaceAll(" ", "%20")).toASCIIString();
            URLConnection httpConn = getUrlConnection(url);
            httpConn.setConnectTimeout(timeOut);
            // Shifting left by one doubles the value, so a timeOut of 5000 gives a read timeout of
            // 10000 ms.
            httpConn.setReadTimeout(timeOut << 1); // 读取时间为连接时间的2倍
            // Reading a header field before the response code has been requested already makes the
            // connection send the request and wait for the response headers.
            String sign = httpConn.getHeaderField("content-encoding");
            getUrlConnectionResponseCode(httpConn);
            InputStream inStream = httpConn.getInputStream();
            if (sign != null && sign.toLowerCase().indexOf("gzip") != -1)
                strResult = IOTools.readInputstreamToString(new GZIPInputStream(inStream));
            else
                strResult = IOTools.readInputstreamToString(inStream);
            inStream.close();
            disconnectUrlConnectionResponseCode(httpConn);
        }
        catch (Exception e)
        {
            strResult = null;
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 描述：Http请求分片读取
     */
    public static String MutilHttpGet(String strURL)
    {
        String strResult = null;
        try
        {
            String url = new URI(strURL.replaceAll(" ", "%20")).toASCIIString();
            URLConnection httpConn = getUrlConnection(url);
            httpConn.setConnectTimeout(ConnectTimeout);
            httpConn.setReadTimeout(ReadTimeout);
            httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
            getUrlConnectionResponseCode(httpConn);
            InputStream inStream = httpConn.getInputStream();
            String sign = httpConn.getHeaderField("content-encoding");
            if (sign != null && sign.toLowerCase().indexOf("gzip") != -1)
                strResult = IOTools.MultiReadInputstreamToString(new GZIPInputStream(inStream));
            else
                strResult = IOTools.MultiReadInputstreamToString(inStream);
            inStream.close();
            disconnectUrlConnectionResponseCode(httpConn);
        }
        catch (Exception e)
        {
            strResult = null;
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 描述：使用httppost，上传表单数据和文件
     */
    public static String sendHttpFromDataPost(String url, HashMap<String, String> param,
            String fileParamName, File file)
    {
        String result = null;
        // The boundary is the hex of the current millis followed by the hex of a random int. A
        // negative int is sign-extended to a long first, so -1 adds "ffffffffffffffff". This makes
        // a collision with the form content unlikely.
        String boundary = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextInt());
        String sign = "--" + boundary;
        URLConnection conn = null;
        try
        {
            String postType = "multipart/form-data";
            url = new URI(url.replaceAll(" ", "%20")).toASCIIString();
            conn = Network.getUrlConnection(url);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // These requests use fixed 15-second timeouts rather than the shared static fields.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            setUrlConnectionRequestMethod(conn, "POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", postType + "; boundary=" + boundary);
            // Asking for the identity encoding keeps the response uncompressed, because it is read
            // below with no gzip handling.
            conn.setRequestProperty("Accept-Encoding", "identity");
            StringBuffer sb = new StringBuffer();
            // Each entry becomes its own part: a boundary line, a Content-Disposition header, a
            // blank line, the value, and CRLF. A null param map throws here, and the catch turns
            // that into null.
            for (Map.Entry<String, String> entry : param.entrySet())
            {
                sb.append(sign);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }
            // This extra boundary line opens the file part. The file part's headers below are
            // therefore written without a leading boundary.
            sb.append(sign);
            sb.append("\r\n");
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(sb.toString().getBytes());
            // The file part is skipped when the file is null, does not exist, or has no parameter
            // name. In that case only the form fields and the closing boundary are sent.
            if (file != null && file.exists() && fileParamName != null)
            {
                sb.delete(0, sb.length());
                sb.append("Content-Disposition: form-data; name=\"" + fileParamName
                        + "\";filename=\"" + file.getName() + "\"\r\n");
                sb.append("Content-Type: application/octet-stream\r\n");
                sb.append("Content-Transfer-Encoding: binary\r\n\r\n");
                dos.writeBytes(sb.toString());
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int count = -1;
                int time = 0;
                while ((count = fis.read(buffer)) != -1)
                {
                    dos.write(buffer, 0, count);
                    time++;
                    // Flushes after every five 1024-byte reads, which is about 5 KB, instead of
                    // only at the end.
                    if (time == 5)
                    {
                        dos.flush();
                        time = 0;
                    }
                }
                dos.writeBytes("\r\n");
                fis.close();
            }
            // The closing delimiter is the boundary with "--" added. The server uses it to find
            // the end of the body.
            dos.writeBytes(sign + "--\r\n");
            dos.flush();
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            sb.delete(0, sb.length());
            String str;
            // readLine drops line breaks, so a response of "a\nb" is returned as "ab".
            while ((str = br.readLine()) != null)
                sb.append(str);
            result = sb.toString();
        }
        catch (Exception e)
        {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 描述：使用httppost，上传表单数据和文件
     */
    public static String sendHttpFromDataPost(String url, HashMap<String, String> param,
            String dataParamName, String fileName, byte[] data)
    {
        String result = null;
        String boundary = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextInt());
        String sign = "--" + boundary;
        URLConnection conn = null;
        try
        {
            String postType = "multipart/form-data";
            url = new URI(url.replaceAll(" ", "%20")).toASCIIString();
            url = new URI(url.replaceAll(" ", "%20")).toASCIIString();
            conn = Network.getUrlConnection(url);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            setUrlConnectionRequestMethod(conn, "POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", postType + "; boundary=" + boundary);
            conn.setRequestProperty("Accept-Encoding", "identity");
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : param.entrySet())
            {
                sb.append(sign);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }
            sb.append(sign);
            sb.append("\r\n");
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(sb.toString().getBytes());
            // The data part is sent when data and dataParamName are both non-null. fileName goes
            // into the header exactly as given, and no check is made on it.
            if (data != null && dataParamName != null)
            {
                sb.delete(0, sb.length());
                sb.append("Content-Disposition: form-data; name=\"" + dataParamName
                        + "\";filename=\"" + fileName + "\"\r\n");
                sb.append("Content-Type: application/octet-stream\r\n");
                sb.append("Content-Transfer-Encoding: binary\r\n\r\n");
                dos.writeBytes(sb.toString());
                int length = data.length;
                int time = 0;
                // Payloads of 1024 bytes or less are written in one call. Larger ones go out in
                // 1024-byte slices, so 2500 bytes are written as 1024, 1024 and 452.
                if (length <= 1024)
                    dos.write(data);
                else
                {
                    int oneTodo = 1024;
                    int count = 0;
                    for (int begin = 0; begin < length; begin += oneTodo)
                    {
                        count = length - begin;
                        dos.write(data, begin, Math.min(count, oneTodo));
                        time++;
                        if (time == 5)
                        {
                            dos.flush();
                            time = 0;
                        }
                    }
                }
                dos.writeBytes("\r\n");
            }
            dos.writeBytes(sign + "--\r\n");
            dos.flush();
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            // Only the first line of the response is returned. An empty body gives null.
            result = br.readLine();
        }
        catch (Exception e)
        {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses Apache HttpClient with a 10 s connect timeout and a 20 s socket timeout. An invalid URL
     * or a failed request throws to the caller. Any status other than 200 returns null.
     */
    public static String MultiHttpPost(String strURL, ArrayList<NameValuePair> namevaluepairList)
            throws Exception
    {
        HttpClient http_client = new DefaultHttpClient();
        HttpParams http_params = http_client.getParams();
        HttpConnectionParams.setConnectionTimeout(http_params, 10000); // 连接超时
        HttpConnectionParams.setSoTimeout(http_params, 20000); // 请求超时
        strURL = new URI(strURL.replaceAll(" ", "%20")).toASCIIString();
        HttpPost http_post = new HttpPost(strURL);
        UrlEncodedFormEntity http_post_entity;
        try
        {
            http_post_entity = new UrlEncodedFormEntity(namevaluepairList,
                    "UTF-8");
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
            return null;
        }
        http_post.setEntity(http_post_entity);
        HttpResponse http_response = http_client.execute(http_post);
        int http_state = http_response.getStatusLine().getStatusCode();
        if (http_state == 200)
        {
            InputStream inStream = http_response.getEntity().getContent();
            StringBuilder resultStringBuilder = new StringBuilder();
            // No charset is given, so the response is decoded with the platform default charset.
            // The form entity itself is encoded as UTF-8.
            InputStreamReader inStreamReader = new InputStreamReader(inStream);
            char buff[] = new char[4096];
            int nCharReaded;
            while ((nCharReaded = inStreamReader.read(buff)) != -1)
                resultStringBuilder.append(buff, 0, nCharReaded);
            String strResult = resultStringBuilder.toString();
            // The client is shut down only on this success path, after the whole body has been
            // read.
            http_client.getConnectionManager().shutdown();
            return strResult;
        }
        return null;
    }

    /**
     * 把url字符串中的特殊字符进行转换
     */
    public static String convertToHttpUrlString(String in)
    {
        // Replaces each "|" with its percent-encoded form from Uri.encode, so "a|b" becomes
        // "a%7Cb". The pipe is escaped in the regex because a bare "|" means alternation.
        if (in == null)
            return null;
        String sep = Uri.encode("|");
        return in.replaceAll("\\|", sep);
    }

    public static File dowloadXmlToFile(String fileName, String url)
    {
        File file = null;
        try
        {
            url = new URI(url.replaceAll(" ", "%20")).toASCIIString();
            URLConnection httpConn = getUrlConnection(url);
            httpConn.setConnectTimeout(ConnectTimeout);
            httpConn.setReadTimeout(ReadTimeout);
            httpConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
            getUrlConnectionResponseCode(httpConn);
            InputStream is = httpConn.getInputStream();
            String sign = httpConn.getHeaderField("content-encoding");
            // An existing regular file with this name is deleted before the download is written. A
            // directory at this path makes the FileOutputStream constructor throw, and the method
            // then returns null.
            file = new File(fileName);
            if (file.exists() && file.isFile())
            {
                file.delete();
                file = new File(fileName);
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] data = new byte[1400];
            int len = 0;
            // Copies the raw, still-compressed bytes in chunks of up to 1400 bytes. The streams
            // are closed before any unzipping starts.
            while ((len = is.read(data, 0, 1400)) > 0)
                fos.write(data, 0, len);
            fos.flush();
            is.close();
            disconnectUrlConnectionResponseCode(httpConn);
            fos.close();
            // For a gzip response, the returned File is replaced by the one from GZip.unzipFile.
            // The downloaded archive is written at fileName first.
            if (sign != null && sign.toLowerCase().indexOf("gzip") != -1)
            {
                Log.v("network", "download xml with http zip!");
                file = GZip.unzipFile(file.getAbsolutePath());
            }
        }
        catch (Exception e)
        {
            file = null;
            e.printStackTrace();
        }
        return file;
    }

    // 获取当前活动网络信息
    public static NetworkInfo getActiveNetworkInfo(Context context)
    {
        // Returns null for a null context instead of throwing. The result is also null when no
        // network is active.
        if (context == null)
            return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 描述：获取post参数
     */
    public static NameValuePair getPostParam(String sign, String value)
    {
        // Returns null instead of a pair when the name or value is null or empty. Callers must
        // handle a null result.
        if (sign == null || sign.length() == 0 || value == null || value.length() == 0)
            return null;
        NameValuePair node = new BasicNameValuePair(sign, value);
        return node;
    }

    /**
     * 描述：添加post参数
     */
    public static boolean addPostParam(ArrayList<NameValuePair> list, String sign, String value)
    {
        // Empty or null names and values are skipped and reported by returning false, so the list
        // only receives complete pairs. A null list throws.
        if (sign == null || sign.length() == 0 || value == null || value.length() == 0)
            return false;
        BasicNameValuePair node = new BasicNameValuePair(sign, value);
        list.add(node);
        return true;
    }

    /**
     * The status code is not checked, so the body of an error response is returned too. The caller
     * owns the returned stream and must close it.
     */
    public static InputStream openHttpGetStream(String url) throws Exception
    {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(new URI(url.replaceAll(" ", "%20")).toASCIIString());
        HttpResponse response = client.execute(get);
        return response.getEntity().getContent();
    }

    /**
     * Unlike the other GET helpers, the URL is passed without space encoding. Any status other
     * than 200 returns an empty string rather than null. Request failures throw to the caller.
     */
    public static String HttpGetThrowException(String strURL) throws Exception
    {
        HttpClient httpCient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(strURL);
        HttpResponse httpResponse = httpCient.execute(httpGet);
        String response = "";
        if (httpResponse.getStatusLine().getStatusCode() == 200)
            response = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
        return response;
    }
}
