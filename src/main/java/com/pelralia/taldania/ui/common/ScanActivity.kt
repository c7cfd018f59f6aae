/*
 * Runs a camera barcode scanner screen that returns a decoded code to its caller and then
 * finishes. A lazily built CaptureHelper owns the camera and decoding, and the activity's create,
 * pause, resume and destroy callbacks forward to it. Codes arrive either from a live scan through
 * onResultCallback or from a taken photo through pickPhoto, onActivityResult and parseCode.
 * Subclasses can change the layout and the accepted barcode formats.
 */
package com.pelralia.taldania.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.ViewfinderView
import com.king.zxing.camera.FrontLightMode
import com.king.zxing.util.CodeUtils

import java.util.EnumSet

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
扫码示例
 */
abstract class ScanActivity:BaseActivity(),OnCaptureCallback,CoroutineScope by MainScope() {
    /**
     * Holds the torch state locally, so each press of the flashlight button switches the torch the
     * other way.
     */
    private var isLightOn = false

    /**
     * Built on first access and looks up the surface and viewfinder views, so it must not be
     * touched before setContentView in onCreate. The callback set here is later replaced by the
     * activity itself in onCreate.
     */
    private val mCaptureHelper: CaptureHelper by lazy {
        CaptureHelper(this, findViewById<SurfaceView>(R.id.surfaceView), findViewById<ViewfinderView>(R.id.viewfinderView), null).apply {
            setOnCaptureCallback { result ->
                //返回结果 true 将自动关闭当前页面，返回false 不会自动关闭页面需要手动处理
                true

            }
            //全屏扫码
            fullScreenScan(true)
            //支持自动缩放
            supportAutoZoom(true)
            // Reads the overridable format set when the helper is built, so a subclass override
            // takes effect here. By default only CODE_128 is decoded.
            decodeFormats(getBarcodeFormatSet())
            //前置灯光模式
            frontLightMode(FrontLightMode.AUTO)
            //过暗的lux
            tooDarkLux(45f)
            //亮度足够的lux
            brightEnoughLux(100f)
            //设置是否连续扫码
            continuousScan(false)
            supportLuminanceInvert(true)

            vibrate(true)
        }

    }

    protected open fun getBarcodeFormatSet(): EnumSet<BarcodeFormat> = EnumSet.of(BarcodeFormat.CODE_128)

    override fun needSetStatusBarColor(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        //状态栏
        ImmersionBar.with(this)
            .fullScreen(true)
            .init()
        // Reads the platform status bar height by resource name and applies it as the bar's top
        // margin, which keeps the title bar below the status bar in full-screen mode.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        findViewById<RelativeLayout>(R.id.bar).let {
            val layoutParams: ViewGroup.MarginLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = resources.getDimensionPixelSize(resId)
        }

        // This first access creates the helper after the layout exists. The callback is then
        // switched to this activity so that onResultCallback receives scan results.
        mCaptureHelper.onCreate()
        mCaptureHelper.setOnCaptureCallback(this)
        intent.getStringExtra("title")?.let {
            findViewById<TextView>(R.id.tv_title_bar).text = it
        }
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivFlashlight).setOnClickListener {
            val camera = mCaptureHelper.cameraManager
            val torch = !isLightOn
            camera.torch = torch
            isLightOn = torch
        }
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            pickPhoto()
        }
        // Manual input closes the screen without setting any result.
        findViewById<TextView>(R.id.tv_manualinput).setOnClickListener {
            finish()
        }
    }

    private fun pickPhoto() {
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority("com.taldania.dm.fileprovider")
            .start(4097)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code -1 with non-null data is handled, and request code 4097 matches the one
        // pickPhoto starts with.
        if (resultCode == -1) {
            if (data == null) return
            when (requestCode) {
                4097 -> {
                    val resultPhotos: ArrayList<Photo>? =
                        data.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                    if (resultPhotos != null) {
                        parseCode(path = resultPhotos[0].path)
                    }

                }
                else -> {}
            }
        }
    }

    private fun parseCode(path: String) {
        val exceptionHandler =
            CoroutineExceptionHandler { coroutineContext, throwable ->
            }
        // Decoding runs on the IO dispatcher, then the result is set and the activity finishes on
        // the main thread. The cancel call in onDestroy stops work that is still pending.
        launch(exceptionHandler) {
            val code =
                withContext(Dispatchers.IO) {
                    CodeUtils.parseCode(path)
                }
            Intent().also { i ->
                i.putExtra("code", code)
                // Echoes the caller's "input" extra back unchanged alongside the code.
                i.putExtra("input", intent.getStringExtra("input"))
                setResult(RESULT_OK, i)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper.onDestroy()
        cancel()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()
    }

    /**
     * A null result sets no result data but still closes the screen. Returning false leaves
     * closing to this method rather than to the helper.
     */
    override fun onResultCallback(result: String?): Boolean {
        result?.let {
            val i = Intent().also { i ->
                i.putExtra("code", it)
                i.putExtra("input",intent.getStringExtra("input"))
                setResult(RESULT_OK, i)
            }
        }
        finish()
        return false
    }

    protected open fun getLayoutRes() = R.layout.activity_scan
}
