/*
 * Builds OkHttp multipart pieces for uploads: a file part whose content type comes from the path's
 * extension through Android's MimeTypeMap, and plain text fields. The file body reads the file
 * only when the request is written, so a missing file fails at send time, not here.
 */
package com.pelralia.taldania.ai.audio

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object FileUtils {

    /**
     * 准备 MultipartBody.Part 用于文件上传。
     *
     * @param partName 表单字段名
     * @param filePath 本地文件路径
     */
    fun prepareFilePart(partName: String, filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val mimeType = getMimeType(filePath)
        val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
        // The filename sent to the server is the last segment of the path, such as a.mp3 for
        // /x/y/a.mp3.
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * 创建一个 multipart/form-data 类型的 RequestBody，用于表单字段。
     *
     * @param descriptionString 字段值
     */
    fun createPartFromString(descriptionString: String): RequestBody {
        return descriptionString.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * 根据文件路径获取 MIME 类型。
     */
    private fun getMimeType(filePath: String): String {
        // For /x/a.MP3 this yields MP3, lowercased to mp3 before lookup. An extension the map does
        // not know falls back to application/octet-stream.
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            ?: "application/octet-stream"
    }
}
