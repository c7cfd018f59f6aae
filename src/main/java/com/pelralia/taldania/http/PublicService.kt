/*
 * Declares the shared multipart endpoint that uploads a single file part and returns a string
 * payload.
 */
package com.pelralia.taldania.http

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PublicService {
    /**
     * 公共API - 上传文件
     */
    @Multipart
    @POST("api/file/upload")
    suspend fun fileUpload(@Part file: MultipartBody.Part): BaseResponse<String>

}
