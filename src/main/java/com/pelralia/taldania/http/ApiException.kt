package com.pelralia.taldania.http

/**
 * The server answered success=false: its code and message.
 */
class ApiException(val code: Int?, val msg: String?) : Exception(msg)
