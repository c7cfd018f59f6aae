package com.pelralia.taldania.base

import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.BaseResponse

open class BaseBuz {
    /**
     * successFunc gets the data (null when the server sends none) only when resp.success is true.
     * Otherwise an ApiException carrying the response code and message is thrown.
     */
    fun <T> parseResult(resp: BaseResponse<T>, successFunc: (T?) -> Unit) {
        if (resp.success) {
            successFunc.invoke(resp.data)
        } else {
            throw ApiException(resp.code, resp.msg)
        }
    }

    fun <T, R> parseR(resp: BaseResponse<T>, successFunc: (T) -> R): R {
        if (resp.success) {
            return successFunc.invoke(resp.data as T)
        } else {
            throw ApiException(resp.code, resp.msg)
        }
    }

    @JvmName("parseRExt")
    fun <T, R> BaseResponse<T>.parseR(successFunc: (T) -> R): R = parseR(this, successFunc)
}
