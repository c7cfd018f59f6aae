/*
 * Declares Retrofit endpoints that return raw bodies as RxJava Observables: a JSON chat post built
 * from RequestData, and two multipart uploads that each send one file part.
 */
package com.pelralia.taldania.ai

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface BaseApiService {
    @Streaming
    @Headers("Content-Type: application/json")
    @POST("/v1/chat-messages")
    fun chatRequest(@Body requestData: RequestData):Observable<ResponseBody>

    @Multipart
    @POST("v1/audio/transcriptions")
    fun getVoiceText(
        @Part file: MultipartBody.Part
    ):Observable<ResponseBody>

    @Multipart
    @POST("v1/audio-to-text")
    fun getVoiceTextDify(
        @Part file: MultipartBody.Part
    ):Observable<ResponseBody>
}
