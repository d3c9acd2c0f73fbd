/*
 * Retrofit interface whose every method takes the full target URL via @Url; get sends the map as
 * query parameters, postForm sends it as form fields, and postJson sends a ready-made body.
 */
package com.ixlezo.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @retrofit2.http.GET
    retrofit2.Call<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> paramMap);

    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<ResponseBody> postForm(@Url String url, @retrofit2.http.FieldMap Map<String, Object> fieldMap);

    @POST
    retrofit2.Call<ResponseBody> postJson(@Url String url, @retrofit2.http.Body RequestBody body);
}
