/*
 * Builds one shared Retrofit setup and hands out service implementations from it. The companion's
 * lazy instance runs the init block once, which wires an OkHttp client (5-second read and connect
 * timeouts, a logging interceptor) to a lenient Gson converter that also writes nulls. The
 * interceptor logs each request only after its response arrives, turning the body into text
 * through readRequestBody.
 */
package com.ixlezo.net

import com.google.gson.Gson
import com.ixlezo.util.LogUtils
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() {
    private val retrofit: Retrofit
    /**
     * Each call returns an implementation of the given annotated interface, all sharing one client
     * and base URL.
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    private fun createLoggingInterceptor() = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val resp = chain.proceed(chain.request())

            // A GET has no body, so readRequestBody returns an empty string and the log shows the
            // URL followed by a bare "?".
            LogUtils.logNetwork("${chain.request().url()}?${readRequestBody(chain.request().body())}")

            return resp.newBuilder()
                .build()
        }
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            readTimeout(5, TimeUnit.SECONDS)
            connectTimeout(5, TimeUnit.SECONDS)
            addInterceptor(createLoggingInterceptor())
        }.build()
    }

    private fun readRequestBody(requestBody: RequestBody?): String? {
        val buffer = Buffer()
        try {
            requestBody?.writeTo(buffer)
            var charset: Charset? = Charset.forName("UTF-8")
            val contentType = requestBody?.contentType()
            if (contentType != null) {
                // The content type's own charset wins; UTF-8 stays when the type names none.
                charset = contentType.charset(StandardCharsets.UTF_8)
            }
            return buffer.readString(charset!!)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    companion object {
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }
    }


    init {
        val gson = Gson().newBuilder().setLenient().serializeNulls().create()
        retrofit = Retrofit.Builder().run {
            // The system property, when set, replaces the default base URL.
            baseUrl(System.getProperty("fyt.server", "https://api.backend.example/"))
            client(createHttpClient())
            addConverterFactory(GsonConverterFactory.create(gson))
            build()
        }
    }


}
