/*
 * Builds the OkHttp clients and Retrofit instances used for API calls. The default and upload
 * clients each get a disk cache, timeouts and an interceptor that attaches the stored token. The
 * upload client doubles the timeouts to 60 seconds and uses its own cache directory.
 * createOkHttpClientBuilder returns an unbuilt builder with the upload settings but no
 * interceptor, so callers can add their own. Both Retrofit factories use the base URL from
 * serverAddress and a Gson converter, and createService turns an annotated interface into a
 * working client.
 */
package com.pelralia.taldania.http

import android.content.Context

import com.pelralia.taldania.app.serverAddress

import com.orhanobut.hawk.Hawk

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun createOkHttpClient(context: Context) = OkHttpClient.Builder().apply {
    // The size is 100L*1024*1024 = 104,857,600 bytes, and the L suffix keeps the product a Long.
    cache(Cache(File(context.cacheDir, "http_cache"), 100L*1024*1024)) // 100Mb
    connectTimeout(30L, TimeUnit.SECONDS)
    readTimeout(30L, TimeUnit.SECONDS)
    writeTimeout(30L, TimeUnit.SECONDS)
    retryOnConnectionFailure(true)
    // With no stored token the request goes out unchanged, without a token header. The token is
    // read once, as a logout may clear it on the main thread meanwhile.
    addInterceptor { chain ->
        val request = chain.request()
        val token = Hawk.get<Any>("token")
        if (token != null) {
            val requestBuilder: Request.Builder = request.newBuilder()
            // The stored value goes into the "token" header as is, with no prefix added.
            chain.proceed(requestBuilder.addHeader("token", token as String).build())
        } else {
            chain.proceed(request)
        }
    }
}.build()

fun createUploadOkHttpClient(context: Context) = OkHttpClient.Builder().apply {
    cache(Cache(File(context.cacheDir, "http_cache2"), 100L*1024*1024)) // 100Mb
    connectTimeout(60L, TimeUnit.SECONDS)
    readTimeout(60L, TimeUnit.SECONDS)
    writeTimeout(60L, TimeUnit.SECONDS)
    retryOnConnectionFailure(true)
    addInterceptor { chain ->
        val request = chain.request()
        val token = Hawk.get<Any>("token")
        if (token != null) {
            val requestBuilder: Request.Builder = request.newBuilder()
            chain.proceed(requestBuilder.addHeader("token", token as String).build())
        } else {
            chain.proceed(request)
        }
    }
}.build()

fun createOkHttpClientBuilder(context: Context) = OkHttpClient.Builder().apply {
    cache(Cache(File(context.cacheDir, "http_cache2"), 100L*1024*1024)) // 100Mb
    connectTimeout(60L, TimeUnit.SECONDS)
    readTimeout(60L, TimeUnit.SECONDS)
    writeTimeout(60L, TimeUnit.SECONDS)
    retryOnConnectionFailure(true)
}

fun createRetrofit(client: OkHttpClient) = Retrofit.Builder()
    .baseUrl(serverAddress("api", "https://api.vendor.example/"))
    .addConverterFactory(GsonConverterFactory.create())
    .client(client)
    .build()

fun createUploadRetrofit(client: OkHttpClient) = Retrofit.Builder()
    .baseUrl(serverAddress("api", "https://api.vendor.example/"))
    .addConverterFactory(GsonConverterFactory.create())
    .client(client)
    .build()

fun <S> createService(serviceClass: Class<S>,retrofit: Retrofit): S {
    // Retrofit returns a proxy in which each annotated method of serviceClass becomes an HTTP call
    // through the given client.
    return retrofit.create(serviceClass)
}
