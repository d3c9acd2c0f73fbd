/*
 * Sends HTTP requests identified by a RequestID through Retrofit and hands parsed results to a
 * Callback. The public get, post and refresh wrappers resolve the URL with getUrl and funnel into
 * execute, which picks GET, form POST or JSON POST, obtains an ApiService from getService and
 * enqueues the call. getService lazily builds two services and keeps them in static fields, one
 * whose OkHttp client has a disk cache and one without. Response text goes to
 * ResponseParser.parseResponse together with the code and tag, and that result, or 0 with null on
 * failure, reaches the callback.
 */
package com.ixlezo.net;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds only static state; AppContextHolder.context must be set before the first request because
 * getService reads its external cache directory.
 */
public class Network {


  /**
   * Each is built at most once by getService and reused by every later call with the same cached
   * flag; if building throws, the field stays null and getService tries again on the next call.
   */
  private static ApiService cachedService, plainService;
  /**
   * Passed to okhttp3.Cache as a byte limit: 10 * 1024 * 1024 = 10,485,760 bytes.
   */
  private static long cacheSize = 10 * 1024 * 1024;//设置缓存数据大小为10M

  // 普通的方法
  public static void request(RequestID tag, int method, String url, Map<String, Object> params, final Callback callback, final boolean cached, final boolean refresh) {
    // The null jsonObject means a POST made through here always goes out as form fields.
    execute(tag, method, url, params, null, callback, cached, refresh);
  }

  // method: 1 为 GET，2 为 POST
  public static void execute(final RequestID tag, int method, final String url, Map<String, Object> params, JSONObject jsonObject, final Callback callback, boolean cached, final boolean refresh) {
    // Stays null for any method value other than 1 or 2, in which case nothing is enqueued and the
    // callback is never called.
    retrofit2.Call<ResponseBody> call = null;
    try {
      if (method == 1) {
        // For GET the params map is added to the absolute url as query parameters.
        call = getService(cached).get(url, params);
      } else if (method == 2) {
        if (jsonObject != null) {
          // A JSON body occupies the POST body, so buildQuery appends params to the URL instead;
          // for example url u with {a=1} posts to u?a=1.
          call = getService(cached).postJson((url + buildQuery(params)), buildJsonBody(jsonObject));
        } else {
          // Without JSON, params are form-encoded into the POST body.
          call = getService(cached).postForm(url, params);
        }
        // 请求地址
        LogUtils.logError("ss:"+url);
      }
      if (call != null) {
        // enqueue runs the request asynchronously, and every outcome, including failures, arrives
        // only through this anonymous retrofit2.Callback.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
          @Override
          public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              // Only status 200 reads the success body; other 2xx codes such as 204 fall to the
              // else branch, where Retrofit's errorBody is null, so the callback is not invoked
              // for them.
              if (response.code() == 200) {
                ResponseBody responseBody = response.body();
                // A 200 response with no body produces no callback at all.
                if (responseBody != null) {
                  // With refresh, the real status 200 is replaced by 1000 both in the callback and
                  // in the code given to the parser, so a refresh result arrives as code 1000.
                  if (refresh) {
                    callback.onResult(1000, ResponseParser.parseResponse(1000, responseBody.string(), tag));
                  } else {
                    callback.onResult(response.code(), ResponseParser.parseResponse(response.code(), responseBody.string(), tag));
                  }
                }
              } else {
                // For a non-200 response the error body text is still parsed with the real status
                // code and passed on.
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                  callback.onResult(response.code(), ResponseParser.parseResponse(response.code(), responseBody.string(), tag));
                }
              }
            } catch (IOException e) {
              e.printStackTrace();
              // string() can throw IOException while reading; the caller then gets code 0 with
              // null data, the same signal as a transport failure.
              callback.onResult(0, null);
            }
          }

          @Override
          public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
            // Network errors, timeouts and cancellation report code 0 and null data, matching the
            // IOException path.
            callback.onResult(0, null);
          }
        });
      }
    } catch (Exception e) {
      // Exceptions thrown while building or enqueuing, such as a null service after getService
      // failed, are only printed, so the callback is never called for them.
      e.printStackTrace();
    }
  }

  // 定义请求网络的方法
  public static void getCached(RequestID tag, Map<String, Object> params, Callback callback) {
    // GET through the cached service without refresh, so the status code reaches the callback
    // unchanged; responses may come from OkHttp's disk cache as its HTTP caching rules allow.
    request(tag, 1, getUrl(tag), params, callback, true, false);
  }

  // 定义请求网络的方法
  public static void getCachedRefresh(RequestID tag, Map<String, Object> params, Callback callback) {
    // Same cached GET, but a 200 result is reported as code 1000.
    request(tag, 1, getUrl(tag), params, callback, true, true);
  }

  /**
   * Builds the requested service on first use and returns the stored instance afterwards; returns
   * null if construction threw.
   */
  public static ApiService getService(boolean cached) {

    // Only the service matching the flag is built here, so the cached and plain services are
    // created independently on their own first calls.
    if ((cached && cachedService == null) || (!cached && plainService == null)) {
      try {
        // 使用系统默认的证书校验
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates; the
        // cast selects the KeyStore overload of init over the ManagerFactoryParameters one.
        trustManagerFactory.init((KeyStore) null);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp needs the trust manager alongside the socket factory; the first entry is cast to
        // X509TrustManager, and if it were another type the ClassCastException would be caught
        // below, leaving the service null.
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        // Including CLEARTEXT allows the plain http URLs that getUrl returns for a few tags,
        // because OkHttp refuses unencrypted connections when the list lacks it.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT,
                ConnectionSpec.RESTRICTED_TLS));

        File httpCacheDirectory = new File(AppContextHolder.context.getExternalCacheDir(), "caheData");
        // Built in both branches, but attached to the client only when cached is true.
        okhttp3.Cache cache = new okhttp3.Cache(httpCacheDirectory, cacheSize);
        if (cached) {
          Retrofit.Builder builder1 = new Retrofit.Builder();
          builder.cache(cache);
          builder1.client(builder.build());
          // Retrofit requires a base URL even though every ApiService method takes an @Url; an
          // absolute @Url replaces it entirely.
          builder1.baseUrl("https://api.realty.example/");
          cachedService = builder1.build().create(ApiService.class);
        } else {
          Retrofit.Builder builder1 = new Retrofit.Builder();
          builder1.client(builder.build());
          builder1.baseUrl("https://api.realty.example/");
          plainService = builder1.build().create(ApiService.class);
        }
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    if (cached) {
      return cachedService;
    } else {
      return plainService;
    }
  }

  /**
   * Turns params into a query suffix, for example {a=1, b=x} becomes ?a=1&b=x in the map's
   * iteration order; values are written with their toString, so a null value becomes the text
   * null.
   */
  private static String buildQuery(Map<String, Object> params) {
    try {
      StringBuffer postData = new StringBuffer();
      if ((null != params) && (params.size() > 0)) {
        for (Map.Entry<String, Object> param : params.entrySet()) {
          Object name = param.getKey();
          Object value = param.getValue();
          postData.append(name).append("=").append(value).append("&");
        }
      }
      String result = postData.toString();
      // Every entry adds a trailing &, so the last one is cut off here.
      if (result.endsWith("&")) {
        result = result.substring(0, result.length() - 1);
      }
      // A null or empty map leaves result as an empty string; the ? prefix is added only when
      // Util.isNotEmpty accepts the string, and otherwise the suffix is empty.
      if (Util.isNotEmpty(result)) {
        return "?" + result;
      } else {
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // 定义请求网络的方法
  public static void get(RequestID tag, Map<String, Object> params, Callback callback) {
    // Plain GET on the uncached service, with the status code passed through unchanged.
    request(tag, 1, getUrl(tag), params, callback, false, false);
  }

  public static void getRefresh(RequestID tag, Map<String, Object> params, Callback callback) {
    // Calls execute directly with a null JSON object, which behaves the same as going through
    // request.
    execute(tag, 1, getUrl(tag), params, null, callback, false, true);
  }

  private static RequestBody buildJsonBody(JSONObject jsonObject) {
    // The body is the JSONObject's toString, sent with the UTF-8 JSON media type.
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    return RequestBody.create(JSON, jsonObject.toString());
  }

  /**
   * Maps each tag to its absolute endpoint, and several tags share one URL, such as get_order and
   * add_order. The only constant without a case, new_ha, falls to default and gets an empty
   * string. A null tag throws NullPointerException from the switch, before execute's try block is
   * reached.
   */
  public static String getUrl(RequestID tag) {
    String url = "https://api.realty.example/public/csfc/price/analysis-m";
    switch (tag) {
      case get_protocol:
        url = "https://api.realty.example/public/csfc/auth/protocol";
        break;
      case protocol_state:
        url = "https://api.realty.example/public/csfc/auth/protocol-status";
        break;
      case confirm_protocol:
        url = "https://api.realty.example/public/csfc/auth/protocol-log";
        break;
      case find_trend:
        url = "https://api.realty.example/public/csfc/discovery/summaryByGps";
        break;
      case find_around:
        url = "https://api.realty.example/public/csfc/discovery/aroundByGps";
        break;
      case find_room_type:
        url = "https://api.realty.example/public/csfc/discovery/roomRangeByGps";
        break;
      case article_list:
        url = "https://api.realty.example/public/csfc/zx/article";//首页文章列表
        break;
      case get_ha_list:
      case get_ha_list_photo:
        url = "https://api.realty.example/public/csfc/deal/order-newhaSearch";
        break;
      case choose_house_survey:
      case price_survey2:
        url = "https://api.realty.example/public/csfc/price/survey";
        break;
      case price_survey_gps:
        url = "https://api.realty.example/public/csfc/price/survey-gps";
        break;
      case new_ha_price_range:
        url = "https://api.realty.example/public/csfc/ha/price-range";
        break;
      case web_manager:
        url = "https://oauth.realty.example/oauth?state=realty.mobile.android&userToken=";
        break;
      case feed_back:
        url = "https://api.realty.example/public/csfc/feedback/idea";
        break;
      // This tag, apk_update and login_ip are the plain http entries; they can connect only
      // because getService includes CLEARTEXT in its connection specs.
      case about_info:
        url = "http://www.realty.example/butler.html?fcgjapp=1";
        break;
      case apk_update:
        url = "http://update.realty.example:8081/update/fytpersonal_android.xml";
        break;
      case deal_house:
        url = "https://api.realty.example/public/csfc/deal/avmDeal";
        break;
      case get_verify_notify:
        url = "https://api.realty.example/public/csfc/house/notify";
        break;
      case verify_house:
        url = "https://api.realty.example/public/csfc/house/verify";
        break;
      case go_to_verify_agent:
        url = "https://api.realty.example/public/csfc/house/agent-verify";
        break;
      case verify_agent:
        url = "https://api.realty.example/public/csfc/house/agent-verify-info";
        break;
      case user_shop:
        url = "https://api.realty.example/public/csfc/agent/user-shop-info";
        break;
      case share_shop:
        url = "https://wechat.realty.example/shop";
        break;
      case share_space:
        url = "https://wechat.realty.example/agency";
        break;
      case protocol_all:
        url = "https://api.realty.example/public/csfc/auth/protocol-process";
        break;
      case dist_list:
        url = "https://api.realty.example/public/csfc/deal/distlist";
        break;
      case dist_search:
        url = "https://api.realty.example/public/csfc/deal/distSearch";
        break;
      case city_list:
        url = "https://api.realty.example/public/csfc/api/city/list";
        break;
      case house_image:
        url = "https://api.realty.example/public/csfc/house/image";
        break;
      case ha_choose_detail:
        url = "https://api.realty.example/public/csfc/ha/detail";
        break;
      case ha_promotions:
      case get_promotions:
        url = "https://api.realty.example/public/csfc/ha/promotions";
        break;
      case ha_contact:
        url = "https://api.realty.example/public/csfc/ha/contact-way";
        break;

      case send_phone_pin:
        url = "https://api.realty.example/public/csfc/auth/send-phone-vcode";
        break;
      case verify_phone_pin:
        url = "https://api.realty.example/public/csfc/auth/verify-phone-vcode";
        break;
      case user_login:
        url = "https://api.realty.example/public/csfc/auth/uid-pwd-login";
        break;
      case user_register:
        url = "https://api.realty.example/public/csfc/auth/register";
        break;
      case login_open:
        url = "https://api.realty.example/public/csfc/auth/login-open";
        break;
      case bind_open:
        url = "https://api.realty.example/public/csfc/auth/bind-open";
        break;
      case reg_open:
        url = "https://api.realty.example/public/csfc/auth/reg-open";
        break;
      case phone_update:
        url = "https://api.realty.example/public/csfc/auth/phone-update";
        break;
      case account_update:
        url = "https://api.realty.example/public/csfc/auth/account-update";
        break;
      case password_update:
        url = "https://api.realty.example/public/csfc/auth/pwd-reset";
        break;
      case verify_user:
        url = "https://api.realty.example/public/csfc/auth/verify";
        break;
      case password_reset_phone:
        url = "https://api.realty.example/public/csfc/auth/password-reset-phone";
        break;
      case account_info:
        url = "https://api.realty.example/public/csfc/auth/account";
        break;
      case ha_collect:
        url = "https://api.realty.example/public/csfc/ha/interest";
        break;
      case del_ha_collect:
        url = "https://api.realty.example/public/csfc/ha/delete-interest";
        break;
      case get_house_collect:
      case add_house_collect:
        url = "https://api.realty.example/public/csfc/deal/collection";
        break;
      case del_house_collect:
        url = "https://api.realty.example/public/csfc/deal/delete-collection";
        break;
      case get_release_house:
        url = "https://api.realty.example/public/csfc/deal/release";
        break;
      case del_release_house:
        url = "https://api.realty.example/public/csfc/deal/obtained-release";
        break;
      case edit_release_house:
        url = "https://api.realty.example/public/csfc/deal/edit-release";
        break;
      case ha_summary:
        url = "https://api.realty.example/public/csfc/ha/summary";
        break;
      case ha_around:
        url = "https://api.realty.example/public/csfc/ha/around";
        break;
      case ha_traffic:
        url = "https://api.realty.example/public/csfc/ha/traffic";
        break;
      case ha_house_layout:
        url = "https://api.realty.example/public/csfc/ha/layoutpic";
        break;
      case suit_list:
        url = "https://api.realty.example/public/csfc/auth/summary";
        break;
      case decision_tree:
        url = "https://api.realty.example/public/csfc/deal-assist/decisiontree";
        break;
      case ha_trend:
      case analysis2:
        url = "https://api.realty.example/public/csfc/price/analysis-m";
        break;
      case analysis_gps:
        url = "https://api.realty.example/public/csfc/price/analysis-gps-m";
        break;
      case refresh_ha:
        url = "https://api.realty.example/public/csfc/deal/refresh-release";
        break;
      case search_ha_with_house:
        url = "https://api.realty.example/public/csfc/deal/order-haSearch";

        break;
      case get_order:
      case add_order:
        url = "https://api.realty.example/public/csfc/deal/order";
        break;
      case delete_order:
        url = "https://api.realty.example/public/csfc/deal/delete-order";
        break;
      case search_house:
        url = "https://api.realty.example/public/csfc/deal/search";
        break;
      case deal_unreality:
      case get_deal_unreality:
        url = "https://api.realty.example/public/csfc/deal/unreality";
        break;
      case search_house_detail:
        url = "https://api.realty.example/public/csfc/deal/search-detail";
        break;
      case article_video_list:
        url = "https://api.realty.example/public/csfc/zx/articleVideo";
        break;
      case agent_show_deal:
      case agent_show_community:
        url = "https://api.realty.example/public/csfc/agent/show";
        break;
      case house_like:
        url = "https://api.realty.example/public/csfc/deal/similardeal";//推荐看后还看
        break;
      case get_ranking:
        url = "https://api.realty.example/public/csfc/price/districtrank";//楼盘详情区域排名
        break;
      case get_photo_ha:
      case post_photo_ha:
        url = "https://api.realty.example/public/csfc/photo/ha";
        break;
      case get_photo_images:
      case post_photo_images:
        url = "https://api.realty.example/public/csfc/photo/images";//楼盘详情实拍图
        break;
      case ha_similar:
        url = "https://api.realty.example/public/csfc/ha/similar";
        break;
      case photo_statis:
        url = "https://api.realty.example/public/csfc/photo/statis";
        break;
      case photo_list:
        url = "https://api.realty.example/public/csfc/photo/list";
        break;
      case ha_image:
        url = "https://api.realty.example/public/csfc/ha/images";
        break;
      case address_more:
        url = "https://api.realty.example/public/csfc/ha/address-more-new";
        break;
      case around_route:
        url = "https://api.realty.example/public/csfc/ha/around-route";
        break;
      case log_out:
        url = "https://api.realty.example/public/csfc/auth/logout";
        break;
      case login_ip:
        url = "http://wechat.realty.example/api/auth/loginIp";
        break;
      case feedback_pic:
        url = "https://api.realty.example/public/csfc/feedback/pic";
        break;
      case add_ha_info:
        url = "https://api.realty.example/public/csfc/ha/addHaInfo";
        break;
      case add_ha_info_pic:
        url = "https://api.realty.example/public/csfc/ha/addHaInfoPic";
        break;
      case ha_super_result:
        url = "https://api.realty.example/public/csfc/ha/superResult";
        break;
      default:
        // An empty string passes through the host replacement unchanged because the pattern cannot
        // match it.
        url = "";
        break;
    }
    // system property fyt.server (e.g. http://localhost:8080/) replaces the host; unset keeps it
    return url.replaceFirst("^https?://[^/]+/", System.getProperty("fyt.server", "$0"));
  }


  // 定义请求网络的方法
  public static void post(RequestID tag, Map<String, Object> params, final Callback callback) {
    // Form POST on the uncached service, with the status code passed through unchanged.
    request(tag, 2, getUrl(tag), params, callback, false, false);
  }

  public static void postRefresh(RequestID tag, Map<String, Object> params, final Callback callback) {
    // Same form POST, but a 200 result is reported as code 1000.
    request(tag, 2, getUrl(tag), params, callback, false, true);
  }

  /**
   * Receives the final outcome of an enqueued request: the HTTP status (1000 for a refresh 200, 0
   * on failure) and whatever ResponseParser.parseResponse returned, or null on failure; with
   * Retrofit's Android defaults it runs on the main thread.
   */
  public interface Callback {
    void onResult(int code, Object data);
  }

  /**
   * Each constant is resolved to a URL by getUrl and is also passed to
   * ResponseParser.parseResponse with the response text; a constant without a case in getUrl
   * resolves to an empty URL.
   */
  public enum RequestID {
    ha_summary,
    ha_around,
    ha_traffic,
    get_protocol,
    protocol_state,
    confirm_protocol,
    get_ha_list,
    get_ha_list_photo,
    apk_update,
    deal_house,
    get_verify_notify,
    verify_house,
    go_to_verify_agent,
    verify_agent,
    web_manager,
    article_list,
    house_like,
    article_video_list,
    find_trend,
    find_around,
    find_room_type,
    get_order,
    add_order,
    dist_list,
    dist_search,
    get_promotions,
    send_phone_pin,
    verify_phone_pin,
    user_register,
    user_login,
    verify_user,
    account_info,
    password_update,
    phone_update,
    account_update,
    login_open,
    city_list,
    feed_back,  //意见反馈
    ha_collect,
    suit_list,
    decision_tree,
    bind_open,
    reg_open,
    password_reset_phone,
    get_release_house,
    del_release_house,
    edit_release_house,
    refresh_ha,
    house_image,
    agent_show_deal,
    agent_show_community,
    get_house_collect,
    add_house_collect,
    del_house_collect,
    search_ha_with_house,
    search_house,
    search_house_detail,
    ha_house_layout,
    new_ha_price_range,
    ha_choose_detail,
    ha_image,
    ha_promotions,
    ha_contact,
    ha_trend,
    user_shop,
    share_shop,
    share_space,
    protocol_all,
    about_info,
    analysis2,
    del_ha_collect,
    delete_order,
    choose_house_survey,
    price_survey2,
    deal_unreality,
    get_deal_unreality,
    price_survey_gps,
    analysis_gps,
    new_ha,
    get_photo_ha,
    post_photo_ha,
    address_more,
    get_photo_images,
    post_photo_images,
    photo_list,
    photo_statis,
    get_ranking,
    ha_similar,
    around_route,
    add_ha_info_pic,
    add_ha_info,
    log_out,
    login_ip,
    feedback_pic,
    ha_super_result
  }
}
