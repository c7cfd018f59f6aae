/*
 * Shows a slider-puzzle captcha in a dialog. It fetches a background image, a jigsaw image, a
 * token and a key through AccountBuz, lets the user drag the piece, and submits the drag distance
 * for verification. loadCaptcha fills the token, key and images and then calls initEvent, which
 * routes drag events to checkCaptcha; checkCaptcha encodes the position with the stored key and
 * reports success to OnResultsListener. Network calls run as coroutines on the dialog's MainScope,
 * and delayed UI work goes through a lazily created main-thread Handler. onStop cancels both, and
 * onStart reloads a fresh captcha after a stop.
 */
package com.pelralia.taldania.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.pelralia.taldania.R
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.http.BaseCaptchaResponse
import com.pelralia.taldania.model.po.captcha.CaptchaCheckIt
import com.pelralia.taldania.model.po.captcha.CaptchaCheckOt
import com.pelralia.taldania.model.po.captcha.CaptchaGetIt
import com.pelralia.taldania.model.po.captcha.CaptchaGetOt
import com.pelralia.taldania.model.po.captcha.Point
import com.pelralia.taldania.utils.AESUtil
import com.pelralia.taldania.utils.ImageUtil
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * mContext must be an Activity, because init casts it to read the window manager.
 */
class BlockPuzzleDialog(val mContext: Context, themeId: Int =R.style.captchadialog,val accountBuz: AccountBuz) : Dialog(mContext,themeId), CoroutineScope by MainScope() {

    /**
     * The handler is created on first use by runUIDelayed, and its pending callbacks are removed
     * in onStop.
     */
    var handler: Handler? =null
    var mOnResultsListener: OnResultsListener? =null
    /**
     * The token and key come from the last successful loadCaptcha, and checkCaptcha reuses them to
     * encode and identify the answer.
     */
    var  token : String? =null
    var baseImageBase64 =""
    var slideImageBase64 =""
    var key = ""
    /**
     * Set in onStop so that the next onStart fetches a new captcha, since any request in flight
     * was cancelled.
     */
    private var stopped = false

    init {
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val windowManager = (mContext as Activity).windowManager
        val display = windowManager.getDefaultDisplay();
        //获得窗口属性
        val lp = window!!.attributes
        //设置窗口宽度为屏幕宽度的9/10
        lp.width = display.width * 9 / 10
        window!!.attributes=lp
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_block_puzzle)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.tv_refresh).setOnClickListener {
            loadCaptcha()
        }

        // A placeholder bitmap serves as both the background and the piece, with dragging
        // disabled, until a real captcha arrives.
        val icon = ImageUtil.getBitmap(context, R.mipmap.bg_default)
        findViewById<DragImageView>(R.id.dragView).setUp(icon!!, icon) //背景图与移动图片初始
        findViewById<DragImageView>(R.id.dragView).setSBUnMove(false) //是否禁止拖动
        loadCaptcha()
    }

    override fun onStart() {
        super.onStart()
        if (stopped) {
            stopped = false
            loadCaptcha()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        // Cancelling the coroutines and clearing the handler keeps a pending request or a delayed
        // dismiss from touching the views after the dialog stops.
        coroutineContext.cancelChildren()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 刷新验证码
     */
    fun loadCaptcha() {
        launch(Dispatchers.Main) {
            try {
                // The drag view is hidden and the progress bar shown while the request runs. Both
                // are restored on success, on failure and on error.
                findViewById<DragImageView>(R.id.dragView).visibility= View.INVISIBLE
                findViewById<ProgressBar>(R.id.rl_pb).visibility= View.VISIBLE
                val result = accountBuz.getCaptcha(
                    CaptchaGetOt(
                        "blockPuzzle",
                    )
                )
                // A response of any other type throws ClassCastException here, and the catch below
                // handles it like a network error.
                result as BaseCaptchaResponse
                if (result.success) {
                    baseImageBase64 = (result.repData as CaptchaGetIt).originalImageBase64 ?: ""
                    slideImageBase64 = (result.repData as CaptchaGetIt).jigsawImageBase64 ?: ""
                    token = (result.repData as CaptchaGetIt).token
                    // A missing secretKey becomes an empty string.
                    key = (result.repData as CaptchaGetIt).secretKey ?: ""
                    findViewById<DragImageView>(R.id.dragView).setUp(
                        ImageUtil.base64ToBitmap(baseImageBase64)!!,
                        ImageUtil.base64ToBitmap(slideImageBase64)!!
                    )
                    // Dragging is enabled only once the real images are set, and the drag listener
                    // is attached again on every successful load.
                    findViewById<DragImageView>(R.id.dragView).setSBUnMove(true)
                    initEvent()
                } else {
                    findViewById<DragImageView>(R.id.dragView).setSBUnMove(false)
                }
                findViewById<DragImageView>(R.id.dragView).visibility= View.VISIBLE
                findViewById<ProgressBar>(R.id.rl_pb).visibility= View.GONE
            } catch (e: Exception) {
                // Cancellation is rethrown so that onStop's cancelChildren ends the coroutine
                // quietly instead of showing the error toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // The error state is restored after one second through the handler, so onStop can
                // still drop it.
                runUIDelayed({
                    findViewById<DragImageView>(R.id.dragView).setSBUnMove(false)
                    findViewById<DragImageView>(R.id.dragView).visibility= View.VISIBLE
                    findViewById<ProgressBar>(R.id.rl_pb).visibility= View.GONE
                    Toast.makeText(context, "网络请求错误", Toast.LENGTH_SHORT).show()
                }, 1000)
            }
        }
    }

    /**
     * 校验验证码
     * @param sliderXMoved Double
     */
    private fun checkCaptcha(sliderXMoved: Double) {
        // The answer is a point whose x is the slider distance and whose y is fixed at 5.0. It is
        // serialised as JSON and passed through AESUtil.encode with the key from loadCaptcha.
        val point = Point(sliderXMoved,5.0)
        val dataString = Gson().toJson(point).toString()
        Log.e("wuyan",dataString)
        Log.e("wuyan",AESUtil.encode(dataString,key))
        launch(Dispatchers.Main) {
            try {
                val result = accountBuz.checkCaptcha(
                    CaptchaCheckOt(
                        "blockPuzzle",
                        AESUtil.encode(dataString,key),
                        token?:""
                    )
                ) as BaseCaptchaResponse?
                if (result != null && result.success) {
                    findViewById<DragImageView>(R.id.dragView).ok()
                    // On success the view shows its ok state, and after one second it is reset and
                    // the dialog is dismissed.
                    runUIDelayed({
                        findViewById<DragImageView>(R.id.dragView).reset()
                        dismiss()
                    }, 1000)
                    // The listener receives the token and the JSON answer joined by "---" and
                    // encoded with the same key, plus clientUid, or "" when none is given.
                    val s = "$token---$dataString"
                    mOnResultsListener?.onResultsClick(AESUtil.encode(s,key),(result.repData as CaptchaCheckIt).clientUid ?: "")
                } else {
                    // A rejected check or an exception shows the fail state and immediately loads
                    // a new captcha, so the old token is never resubmitted.
                    findViewById<DragImageView>(R.id.dragView).fail()
                    loadCaptcha()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                findViewById<DragImageView>(R.id.dragView).fail()
                loadCaptcha()
            }
        }

    }

    /**
     * 滑块拖动事件
     */
    fun initEvent() {
        // Every onDrag report sends the position straight to checkCaptcha.
        findViewById<DragImageView>(R.id.dragView).setDragListenner(object :
            DragImageView.DragListenner {
            override fun onDrag(position: Double) {
                checkCaptcha(position)
            }
        })
    }

    /**
     * 在主线程延迟 [de] 毫秒执行 [run]
     */
    fun runUIDelayed(run: Runnable, de: Int) {
        // The handler is created lazily on the main looper, so delayed runs always execute on the
        // UI thread.
        if (handler == null) {
            handler =  Handler(Looper.getMainLooper())
        }
        handler!!.postDelayed(run, de.toLong());
    }

    interface OnResultsListener {
        fun onResultsClick(result: String,clientUid:String)
    }

    fun setOnResultsListener(mOnResultsListener: OnResultsListener) {
        this.mOnResultsListener=mOnResultsListener
    }
}
