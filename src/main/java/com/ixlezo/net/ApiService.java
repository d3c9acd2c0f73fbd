package com.ixlezo.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.z.o;
import retrofit2.z.u;
import retrofit2.z.y;

public interface ApiService {

    @retrofit2.z.f_2
    retrofit2.Call<ResponseBody> get(@y String url, @u Map<String, Object> paramMap);

    @retrofit2.z.e_2
    @o
    retrofit2.Call<ResponseBody> postForm(@y String url, @retrofit2.z.d_2 Map<String, Object> fieldMap);

    @o
    retrofit2.Call<ResponseBody> postJson(@y String url, @retrofit2.z.a RequestBody body);
}
