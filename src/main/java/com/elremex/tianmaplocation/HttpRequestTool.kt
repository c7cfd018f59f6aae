/*
 * Performs an HTTP GET on a background thread and reports the outcome through an HttpResListener.
 * A 200 response body is read fully, decoded as UTF-8 and passed to reqOk. Any other status or an
 * IOException goes to reqFailed. Callbacks run on the worker thread, not the caller's.
 */
package com.elremex.tianmaplocation

import android.util.Log
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

object HttpRequestTool {
    fun getHttp(url: String, listener: HttpResListener) {
        // Each call starts a new thread, so getHttp returns at once and the result arrives later.
        object : Thread() {
            override fun run() {
                var connection: HttpURLConnection? = null
                try {
                    Log.i("HttpRequestTool", url)
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.setRequestProperty(
                        "User-Agent",
                        "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-GB;     rv:1.9.2.13) " +
                                "Gecko/20101203 Firefox/3.6.13 (.NET CLR 3.5.30729)"
                    )
                    connection.requestMethod = "GET"
                    connection.connectTimeout = 6000
                    // 如果连接成功
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        //2.获取请求返回数据
                        val inputStream: InputStream = connection.inputStream

                        //3.读取数据
                        val bis = BufferedInputStream(inputStream)
                        val bos = ByteArrayOutputStream()

                        // The body is copied in chunks of up to 1024 bytes until read returns -1
                        // at end of stream.
                        val buffer = ByteArray(1024)
                        var len = 0

                        bis.use {
                            while ( bis.read(buffer).also { len = it } != -1)
                                bos.write(buffer, 0, len)
                        }
                        bos.flush()
                        bis.close()
                        bos.close()

                        val data: ByteArray = bos.toByteArray()
                        // Decoding once over the whole array keeps multi-byte UTF-8 characters
                        // intact even when they straddle chunk boundaries.
                        val content: String = String(data, Charsets.UTF_8)


                        Log.i("HttpRequestTool", content)
                        listener.reqOk(content)
                        // If the status is not 200, reqFailed is called below.
                        return
                    }
                    // Reached only for non-200 statuses; for example, a 404 yields "HTTP 404".
                    listener.reqFailed("HTTP " + connection.responseCode)
                } catch (e: IOException) {
                    // If the exception has no message, toString turns the null into "null".
                    listener.reqFailed(e.message.toString())
                    e.printStackTrace()
                } finally {
                    // This runs on every path, including the early return after reqOk.
                    connection?.disconnect()
                }
            }
        }.start()
    }
}
