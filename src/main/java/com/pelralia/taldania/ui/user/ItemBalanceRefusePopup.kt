/*
 * A centered confirmation popup that shows a balance, the part that cannot be refunded and the
 * refundable part, all read from a JSON object and suffixed with 元. Confirming passes the traNoMap
 * object to okMethod when refundAmount is nonzero; otherwise it shows a toast. Cancelling just
 * dismisses. Both buttons drop clicks that come within one second of the last accepted one, using
 * a timestamp stored per view. A Timer started in onCreate closes the popup after two minutes, and
 * onDetachedFromWindow cancels it.
 */
package com.pelralia.taldania.ui.user

import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast
import com.pelralia.taldania.R
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import java.util.Timer
import java.util.TimerTask

class ItemBalanceRefusePopup(
    val activity: UserBalanceDetailActivity,
    val js: JsonElement,
    val okMethod:(JsonObject)->Unit
) :
    CenterPopupView(activity) {
    /**
     * Holds the auto-dismiss timer from onCreate until onDetachedFromWindow cancels and clears it.
     */
    private var timer: Timer? = null

    override fun onCreate() {
        super.onCreate()
        val js=js as JsonObject
        val tv_ye = findViewById<TextView>(R.id.tv_ye)
        val tv_bkt = findViewById<TextView>(R.id.tv_bkt)
        val tv_ktye = findViewById<TextView>(R.id.tv_ktye)
        val tv_qx = findViewById<TextView>(R.id.tv_qx)
        val tv_qr = findViewById<TextView>(R.id.tv_qr)

        // The keys balance, noRefundAmount and refundAmount must be present, since Gson's get
        // returns null for a missing key and asString would then throw.
        tv_ye.text = (this.js as JsonObject).get("balance").asString + "元"
        tv_bkt.text = (this.js as JsonObject).get("noRefundAmount").asString + "元"
        tv_ktye.text = (this.js as JsonObject).get("refundAmount").asString + "元"

        tv_qr.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - tv_qr.getLastClickTime() > 1000L || tv_qr is Checkable) {
                    tv_qr.setLastClickTime(currentTimeMillis)
                    // A refundAmount of "0", "0.0" or "0.00" parses to 0.0, shows the toast and
                    // leaves the popup open; any other value, including a negative one, goes on to
                    // the refund.
                    if ((this.js as JsonObject).get("refundAmount").asDouble == 0.0) {
                        try {
                            activity.runOnUiThread {
                                Toast.makeText(context, "当前无可退余额，无法退费", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // The popup is dismissed before okMethod runs. If traNoMap is not a JSON
                        // object, asJsonObject throws after the dismiss and the outer catch
                        // swallows the error.
                        dismiss()
                        val json=(this.js as JsonObject).get("traNoMap").asJsonObject
                        okMethod(json)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        //取消
        tv_qx.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - tv_qx.getLastClickTime() > 1000L || tv_qx is Checkable) {
                    tv_qx.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // TimerTask runs on the Timer's own background thread, so the dismiss is posted through
        // runOnUiThread. The delay is 2 × 60 × 1000 = 120000 ms.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    activity.runOnUiThread {
                        this@ItemBalanceRefusePopup.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }, 2 * 60 * 1000L)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the pending two-minute dismiss from firing after the popup is
        // already gone.
        timer?.cancel()
        timer = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_balance_refuse
    }

    /**
     * These overrides, along with getPopupAnimator, only return what CenterPopupView returns.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }
}
