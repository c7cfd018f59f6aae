/*
 * Shows one image in a zoomable PhotoView, read from the shared image field, which must be set
 * before the activity starts. Text starting with "http" is loaded by Glide as a URL, and anything
 * else is decoded from base64 into a Bitmap. The rotate control adds 90 degrees and reloads the
 * image through Glide with the running angle. Rotate and back taps are limited to one per second
 * per view.
 */
package com.pelralia.taldania.ai.jiexi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pelralia.taldania.R
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class PicShowActivity : AppCompatActivity() {
    /**
     * The field lives as long as the process and is never cleared here. A later launch shows the
     * same image unless it is set again.
     */
    companion object {
        /** The image to show, from JsBridge: a URL or base64 text. */
        var image: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_show)
        var base64=image
        // For null or empty text the PhotoView stays blank and rotate gets no listener, but back
        // still works.
        if(base64!=null&&base64.length>0){
            if(base64.startsWith("http")){
                loadImage(base64)
                findViewById<TextView>(R.id.tv_route).setOnClickListener {
                    // 防止 1 秒内重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        // A tap counts only if more than 1000 ms have passed since the last
                        // counted tap on the same view, or if the view is Checkable. For example,
                        // after a counted tap at 5000 ms, a tap at 5800 is ignored and one at 6100
                        // counts.
                        if (currentTimeMillis - getLastClickTime(it) > 1000 || it is Checkable) {
                            setLastClickTime(it, currentTimeMillis)
                            // The angle is never reset, so each tap adds to the total: 90, 180,
                            // 270, 360 and so on.
                            currentRotation += 90
                            loadImage(base64)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }else{
                // The bitmap is decoded once and reused on every rotate. If decoding fails it is
                // null.
                var bmp= base64ToBitmap(base64)
                loadImage(bmp)
                findViewById<TextView>(R.id.tv_route).setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        if (currentTimeMillis - getLastClickTime(it) > 1000 || it is Checkable) {
                            setLastClickTime(it, currentTimeMillis)
                            currentRotation += 90
                            loadImage(bmp)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

        }
        findViewById<LinearLayout>(R.id.left).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - getLastClickTime(it) > 1000 || it is Checkable) {
                    setLastClickTime(it, currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Starts at 0 when the activity is built, so the first load shows the image unrotated.
     */
    private var currentRotation = 0f
    fun loadImage(resId: Bitmap?) {
        Glide.with(this)
            .load(resId)
            .transform(RotateTransformation(currentRotation))
            .into(findViewById<PhotoView>(R.id.photoView))
    }
    fun loadImage(resId: String?) {
        Glide.with(this)
            .load(resId)
            .transform(RotateTransformation(currentRotation))
            .into(findViewById<PhotoView>(R.id.photoView))
    }
    /**
     * Strips a data-URI prefix up to the first comma, so data:image/png;base64,AAAA leaves AAAA. A
     * decode error is caught and gives null. BitmapFactory also returns null for bytes that are
     * not an image.
     */
    fun base64ToBitmap(base64String: String): Bitmap? {
        return try {
            // 处理可能存在的 data 前缀（如 "data:image/png;base64,..."）
            val base64 = if (base64String.startsWith("data:")) {
                // If there is no comma, the whole string goes to the decoder, prefix included.
                val dataIndex = base64String.indexOf(",")
                if (dataIndex != -1) base64String.substring(dataIndex + 1) else base64String
            } else {
                base64String
            }

            // Base64 解码为字节数组
            val imageBytes = Base64.decode(base64, Base64.DEFAULT)

            // 字节数组转 Bitmap
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null // 解码失败返回 null
        }
    }
}
