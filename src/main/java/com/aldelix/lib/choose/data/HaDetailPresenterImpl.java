/*
 * Runs the Ha detail requests and hands their results to a FilterListener. Each method wraps a
 * parameter map in an HttpRequest for a Network endpoint and enqueues it on the shared
 * HttpManager. Most methods seed the map from UrlParams.createParams with the API key;
 * collectHaWithParams and deleteHaCollect send the caller's map unchanged. Responses arrive
 * through one of two callback styles: ResultCallback, whose onFailure gets the HTTP status and
 * body and is where the parsing happens, or ResponseCallback, whose onSuccess gets the body. The
 * class keeps no state of its own, and every delivery first checks that the listener's
 * WeakReference still resolves.
 */
package com.aldelix.lib.choose.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaDetailEntityV3;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaScoreItemEntity;
import com.ixlezo.entity.HaTrendData;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.ImageEntity;
import com.ixlezo.entity.IntrestHaEntity;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.aldelix.lib.choose.util.HaScoreItemDeserializer;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.UrlParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘详情presenter实现
 */
public class HaDetailPresenterImpl implements HaDetailPresenter {


    @Override
    public void getHaDetail(String city, String property, String haCode, WeakReference<FilterListener> view) {
        // Starts from the API-key parameters; the request-specific keys are added on top.
        Map<String, Object> map = UrlParams.createParams(Util.getApiKey());
        map.put("haCode", haCode);
        map.put("cityCode", city);
        // propType is added only when Util.isNotBlankOrZero accepts property; otherwise the key is
        // left out of the request entirely.
        if(Util.isNotBlankOrZero(property)) {
            map.put("propType", property);
        }
        // The map-built queries pass 0 as the third argument, while the two calls that take
        // caller-supplied params pass 1.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_choose_detail), map, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                // Only this method and getImages accept a null view, so they check both the
                // reference and its target.
                if(view != null && view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // This handler treats HTTP status 200 as the success path and parses the body. Any
                // other status forwards the raw response text to onError.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The HTTP status and the body's own status field are checked separately.
                        // A 200 response whose status field is not 200 is reported with the body's
                        // errmsg. getInt throws when the field is missing, and that ends in the
                        // catch below.
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // getString returns the data value as text, so Gson can parse it in
                            // the next steps.
                            String data = jsonObject.getString("data");
                            // A Gson is built for each call with HaScoreItemDeserializer
                            // registered, so HaScoreItemEntity values inside the detail are read
                            // by that deserializer rather than by field reflection.
                            Gson gson = new GsonBuilder().registerTypeAdapter(HaScoreItemEntity.class, new HaScoreItemDeserializer()).create();
                            HaDetailEntityV3 entity = gson.fromJson(data, HaDetailEntityV3.class);
                            if(view != null && view.get() != null){
                                view.get().onDetailLoaded(entity);
                            }
                        } else {
                            if(view != null && view.get() != null) {
                                view.get().onError(jsonObject.getString("errmsg"));
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed body only prints a stack trace; the listener receives no
                        // callback in this case.
                        e.printStackTrace();
                    }
                } else {
                        if(view != null && view.get() != null) {
                            view.get().onError(response);
                        }
                }
            }
        });

    }

    /**
     * Sends userToken, cityCode and, when accepted by isNotBlankOrZero, haCode. The parsed
     * response goes to onIntrestLoaded.
     */
    @Override
    public void collectHa(String city, String haCode, String id, WeakReference<FilterListener> listener) {
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        // Reads the token from UserSession's current user, so this expects a current user to be
        // set.
        urlParams.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        urlParams.put("cityCode", city);
        if(Util.isNotBlankOrZero(haCode)) {
            urlParams.put("haCode", haCode);
        }

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_collect), urlParams, 0);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                // Here and in the later methods, listener is dereferenced without a null check, so
                // callers must pass a non-null WeakReference.
                if(listener.get() != null) {
                    listener.get().onError(error);
                }
            }

            @Override
            public void onSuccess(String body) {
                // An empty body is taken as an error; it is handed to parseErrorBody and its
                // detail is read when the parse yields one.
                if(!TextUtils.isEmpty(body)) {
                    // A non-empty body goes straight to parseIntrestHas with no status-field
                    // check, and the resulting map is delivered as a whole.
                    Map<String, IntrestHaEntity> map = ResponseParser.parseIntrestHas(body);
                    if(listener.get() != null) {
                        listener.get().onIntrestLoaded(map);
                    }
                } else {
                    if(listener.get() != null) {
                        ErrorInfo info = (ErrorInfo) ResponseParser.parseErrorBody(body);
                        if(info != null) {
                            listener.get().onError(info.getDetail());
                        } else {
                            // With no ErrorInfo parsed, the body itself is passed on. On this
                            // branch it is null or empty, because TextUtils.isEmpty was true.
                            listener.get().onError(body);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void collectHaWithParams(Map<String, Object> params, WeakReference<FilterListener> view) {
        // No API-key parameters are added here, so params must already hold everything the
        // ha_collect endpoint is sent.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_collect), params, 1);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if(view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a body status of 200 calls onCollected. Any other status produces no
                    // callback at all, not even onError.
                    int code = ResponseParser.optInt(jsonObject, "status");
                    if(code == 200) {
                        if(view.get() != null) {
                            view.get().onCollected();
                        }
                    }
                } catch (JSONException e) {
                    // Unparsable JSON is only printed, and the listener hears nothing.
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * This query names its keys city and ha, where the other queries use cityCode and haCode.
     */
    @Override
    public void getHaLayouts(String city, String haCode, WeakReference<FilterListener> view) {
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        urlParams.put("city", city);
        urlParams.put("ha", haCode);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_house_layout), urlParams, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                if (view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if(view.get() != null) {
                    if(statusCode == 200) {
                        // On HTTP 200 the whole body goes to parseHouseLayouts with no
                        // status-field check, and whatever it returns is delivered.
                        Map<Integer, List<HouseLayoutEntity>> layoutMap = ResponseParser.parseHouseLayouts(response);

                        view.get().onLayoutsLoaded(layoutMap);
                    } else {
                        // On any other status, onLayoutsLoaded(null) is sent before the error. The
                        // error is the ErrorInfo detail when parseErrorBody yields one, and
                        // otherwise the raw body.
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(response);
                        view.get().onLayoutsLoaded(null);
                        if(errorInfo != null) {
                            view.get().onError(errorInfo.getDetail());
                        } else {
                            view.get().onError(response);
                        }
                    }
                }
            }
        });
    }



    @Override
    public void getPromotions(String cityCode, String haCode, WeakReference<FilterListener> view) {
        // Sends cityCode and haCode on top of the API-key parameters.
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        urlParams.put("cityCode", cityCode);
        urlParams.put("haCode", haCode);

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_promotions), urlParams, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                if(view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if(view.get() != null) {
                    // Uses the same two-level check as getHaDetail: first the HTTP status, then
                    // the body's status field.
                    if(statusCode == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if(status == 200) {
                                String data = jsonObject.getString("data");
                                // parsePromotions turns the data text into the HaPromotions passed
                                // to onPromotionsLoaded.
                                HaPromotions promotions = ResponseParser.parsePromotions(data);
                                view.get().onPromotionsLoaded(promotions);
                            } else {
                                view.get().onLayoutsLoaded(null);
                                view.get().onError(jsonObject.getString("errmsg"));
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(response);
                        view.get().onLayoutsLoaded(null);
                        if(errorInfo != null) {
                            view.get().onError(errorInfo.getDetail());
                        } else {
                            view.get().onError(response);
                        }
                    }
                }
            }
        });
    }




    @Override
    public void getContacts(String cityCode, String haCode, WeakReference<FilterListener> view) {
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        urlParams.put("cityCode", cityCode);
        urlParams.put("haCode", haCode);

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_contact), urlParams, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                if(view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if(view.get() != null) {
                    // Follows the same status handling as getPromotions, with only the parser and
                    // success callback differing.
                    if(statusCode == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if(status == 200) {
                                String data = jsonObject.getString("data");
                                // parseHaContacts reads the data text into the contact list handed
                                // to onContactsLoaded.
                                List<HaContactItemEntity> contactItemEntities = ResponseParser.parseHaContacts(data);
                                view.get().onContactsLoaded(contactItemEntities);
                            } else {
                                view.get().onLayoutsLoaded(null);
                                view.get().onError(jsonObject.getString("errmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ErrorInfo info = (ErrorInfo) ResponseParser.parseErrorBody(response);
                        view.get().onLayoutsLoaded(null);
                        if(info != null) {
                            view.get().onError(info.getDetail());
                        } else {
                            view.get().onError(response);
                        }
                    }
                }
            }
        });
    }



    @Override
    public void deleteHaCollect(Map<String, Object> params, WeakReference<FilterListener> view) {
        // Mirrors collectHaWithParams against the del_ha_collect endpoint, sending the caller's
        // map unchanged. Only a body status of 200 triggers onCollectDeleted; other statuses and
        // unparsable bodies produce no callback.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.del_ha_collect), params, 1);
        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if(view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = ResponseParser.optInt(jsonObject, "status");
                    if(code == 200) {
                        if(view.get() != null) {
                            view.get().onCollectDeleted();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void getImages(String cityCode, String haCode, WeakReference<FilterListener> view) {
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        urlParams.put("haCode", haCode);
        urlParams.put("cityCode", cityCode);
        // Always asks for the large image size.
        urlParams.put("size", "large");
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_image), urlParams, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                if(view != null && view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // The HTTP statusCode is not checked here, so the body is parsed whatever the
                // status. A non-JSON body ends in the catch with no callback.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A body status other than 200 is reported as an empty image list, not through
                    // onError.
                    if(status == 200) {
                        String data = jsonObject.getString("data");
                        List<ImageEntity> images = ResponseParser.parseImages(data);
                        if(view != null && view.get() != null) {
                            // Image URLs are copied in list order; for example, two ImageEntity
                            // items give a two-element list of their getImageUrl values. A null or
                            // empty result yields an empty list, so this path always delivers a
                            // non-null list.
                            if (images != null && images.isEmpty() == false) {
                                Vector<String> urls = new Vector<>();
                                for (ImageEntity imageEntity : images) {
                                    urls.add(imageEntity.getImageUrl());
                                }
                                view.get().onImagesLoaded(new ArrayList<>(urls));
                            } else {
                                view.get().onImagesLoaded(new ArrayList<>());
                            }
                        }
                    } else {
                        if(view != null && view.get() != null) {
                            view.get().onImagesLoaded(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getTrend(String city, String haCode, WeakReference<FilterListener> view) {
        Map<String, Object> urlParams = UrlParams.createParams(Util.getApiKey());
        urlParams.put("city", city);
        urlParams.put("haCode", haCode);
        // tradeType, range and sinceYear each carry three comma-separated entries. For example,
        // the first entries are forsale, HA and 1.
        urlParams.put("tradeType", "forsale,lease,newha");
        urlParams.put("range", "HA,HA,HA");
        urlParams.put("sinceYear", "1,1,1");

        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.ha_trend), urlParams, 0);
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                if(view.get() != null) {
                    view.get().onError(error);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if(view.get() != null) {

                    // A non-200 HTTP status, or a body status other than 200, produces no callback
                    // at all, not even onError.
                    if(statusCode == 200){

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = ResponseParser.optInt(jsonObject, "status");
                            if(status == 200){
                                // Gson parses the full response rather than its data field, so
                                // HaTrendData maps the whole envelope, status included.
                                HaTrendData result = new Gson().fromJson(response, HaTrendData.class);
                                if(view.get() != null ) view.get().onTrendLoaded(result);
                            }

                        } catch (JSONException e) {
                            // A JSON parse failure is only printed, and the listener is not told.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


}
