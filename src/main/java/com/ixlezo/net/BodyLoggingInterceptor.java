/*
 * OkHttp interceptor that reads a response body fully into memory and returns a copy of the
 * response carrying a new body built from those bytes.
 */
package com.ixlezo.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BodyLoggingInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    // Responses without a body or content type pass through untouched.
    if (response.body() == null || response.body().contentType() == null)
      return response;

    MediaType mediaType = response.body().contentType();
    byte[] content = response.body().bytes();
    response.code();
    // response 只能使用一次,所以要重新设置
    ResponseBody responseBody = ResponseBody.create(mediaType, content);
    Response.Builder builder = response.newBuilder();
    Response clone = builder.body(responseBody).build();

    return clone;
  }
}
