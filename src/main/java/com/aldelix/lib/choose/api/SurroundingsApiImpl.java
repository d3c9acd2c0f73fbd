/*
 * Fetches two kinds of data for a place given by a city code and haCode: surrounding facilities
 * and route information. Each method builds a URL through NetHelper, sends it through the shared
 * NetController, and parses the XML body in the listener by finding the first resultlist element
 * and passing it, or its first child element, to an entity's resolveXml. Results and errors go
 * back through a weakly held SurroundingsCallback, so each delivery first checks that get() still
 * returns a callback. For a status other than 200, ParseUtil.getError turns the body into a
 * message, and the raw body is used when that gives null.
 */
package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.api.SurroundingsCotact.SurroundingsApi;
import com.aldelix.lib.choose.api.SurroundingsCotact.SurroundingsCallback;
import com.aldelix.lib.choose.entity.HaItem;
import com.aldelix.lib.choose.entity.HaRelateInfoList;
import com.aldelix.lib.choose.entity.HaRelateInfoList.FacilityGroup;
import com.aldelix.lib.choose.entity.RouteList;
import com.ixlezo.entity.ErrorInfo;
import com.lib.parse.ParseUtil;
import com.lib.toolkit.XmlToolkit;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetHelper;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Vector;

import okhttp3.CacheControl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @filename SurroundingsApiImpl.java
 * @description: 获取设施 和交通信息数据的实现
 */

public class SurroundingsApiImpl implements SurroundingsApi {

    /**
     * 获取周边环境
     * @param cityCode  数字城市码
     * @param haCode    haCode
     * @param callback  回调接口
     */
    @Override
    public void fetchEnvirontmentAround(final String cityCode, final String haCode, final WeakReference<SurroundingsCallback> callback) {
        // The cookie map is created empty and nothing is added to it before the request is built.
        HashMap<String, String> cookie = new HashMap<>();
        String url = NetHelper.getEnvironment(cityCode, haCode);
        NetRequestImpl params = new NetRequestImpl(url, cookie, 0);
        //设置缓存策略 缓存有效时使用，否则请求网络
        params.getRequestBuilder().cacheControl(new CacheControl.Builder().build());
        // The method returns no value; its result reaches the caller only through this listener's
        // onSuccess or onFailure.
        NetController.getInstance().doRequest(params.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int i, String body) {
                // Only a status of exactly 200 is parsed as data; any other code, for example 404
                // or 500, goes to the error branch and the body is treated as an error payload.
                if(i == 200) {
                    HaRelateInfoList envList = new HaRelateInfoList();
                    // cityCode is set before parsing, so it is present even when parsing throws
                    // and a partly filled list is delivered.
                    envList.cityCode = cityCode;
                    try {
                        Document doc = XmlToolkit.openDocumentFromString(body);
                        // getElementsByTagName searches the whole tree, so a resultlist at any
                        // depth matches; the break at the end of the outer loop means only the
                        // first element among them is used.
                        NodeList appNode = doc.getElementsByTagName("resultlist");
                        for (int idx = 0; idx < appNode.getLength(); idx++) {
                            Node node = appNode.item(idx);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {
                                // Walks the children of that resultlist and resolves only the
                                // first element child, skipping text nodes; with children [text,
                                // A, B], only A reaches resolveXml.
                                for (Node x = node.getFirstChild(); x != null; x = x.getNextSibling()) {
                                    if (x.getNodeType() == Node.ELEMENT_NODE) {
                                        //解析设施
                                        envList.resolveXml(x);
                                        Vector<FacilityGroup> groups = envList.getAllFacility();
                                        if(groups != null) {
                                            for (FacilityGroup group : groups) {
                                                Vector<HaItem> items = group.items;

                                            }
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        // A parse failure is only printed, and execution goes on, so the callback
                        // still receives envList, possibly empty apart from cityCode.
                        ex.printStackTrace();
                    }
                    //返回
                    if(callback.get() != null) {
                        callback.get().showEnvironmentArount(envList);
                    }

                } else {
                    // The error body is parsed into an ErrorInfo; when that gives null, the raw
                    // body is passed on as the message instead.
                    ErrorInfo error = (ErrorInfo) ParseUtil.getError(body);
                    if (callback.get() != null) {
                        if (error != null) {
                            callback.get().onError(error.getDetail());
                        } else {

                            callback.get().onError(body);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                // A transport failure forwards the listener's message unchanged.
                if(callback != null && callback.get() != null) {
                    callback.get().onError(msg);
                }
            }
        });
    }

    /**
     * 获取交通信息
     * @param cityCode
     * @param haCode
     * @param callback
     */
    @Override
    public void fetchRouteAround(String cityCode, String haCode, final WeakReference<SurroundingsCallback> callback) {
        // Builds the request the same way as fetchEnvirontmentAround but leaves the request
        // builder's cache control untouched.
        HashMap<String, String> cookies = new HashMap<>();
        String url = NetHelper.getRouteUrl(cityCode, haCode);
        NetRequestImpl params = new NetRequestImpl(url,cookies, 0);
        NetController.getInstance().doRequest(params.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int i, String body) {
                if(i == 200) {
                    try {
                        final RouteList RouteList = new RouteList();
                        Document doc = XmlToolkit.openDocumentFromString(body);
                        NodeList appNode = doc.getElementsByTagName("resultlist");
                        for (int idx = 0; idx < appNode.getLength(); idx++) {
                            Node node = appNode.item(idx);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {
                                // Unlike the facility parse, the resultlist element itself, not
                                // its first child, is passed to resolveXml.
                                RouteList.resolveXml(node);
                                break;
                            }
                        }
                        //返回
                        if(callback.get() != null) {
                            callback.get().showRouteList(RouteList);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Error handling mirrors the facility request: the detail from ErrorInfo when
                    // it parses, otherwise the raw body.
                    ErrorInfo error = (ErrorInfo) ParseUtil.getError(body);
                    if (callback.get() != null) {
                        if (error != null) {
                            callback.get().onError(error.getDetail());
                        } else {
                            callback.get().onError(body);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if(callback.get() != null) {
                    callback.get().onError(msg);
                }
            }
        });
    }
}
