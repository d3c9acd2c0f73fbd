package com.ixlezo.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BodyLoggingInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Response response = chain.proceed(chain.U());
    if (response.a() == null || response.a().contentType() == null)
      return response;

    MediaType mediaType = response.a().contentType();
    String content = response.a().string();
    response.s();
    // response 只能使用一次,所以要重新设置
    ResponseBody responseBody = ResponseBody.create(mediaType, content);
    Response.Builder builder = response.i0();
    Response clone = builder.body(responseBody).c();

    return clone;
  }
}
