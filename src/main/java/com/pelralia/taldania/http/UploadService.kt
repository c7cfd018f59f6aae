/*
 * Declares an image upload that posts one multipart part to the same path as
 * PublicService.fileUpload.
 */
package com.pelralia.taldania.http

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadService {

    /**
     * Retrofit leaves out a null Part, so a null file sends the request with no file part.
     */
    @Multipart
    @POST("api/file/upload")
    suspend fun uploadImg(@Part file: MultipartBody.Part?): BaseResponse<String>

}
