/*
 * A centered XPopup dialog that offers an app update. It shows the version name and release notes
 * from an AppInfoPo and routes its two buttons to caller-supplied callbacks. The ok button runs
 * okMethod and then disables both buttons without dismissing the popup. The cancel button
 * dismisses the popup and calls cancelMethod unless coerce is exactly 0. Both handlers drop
 * repeated taps using a lastClickTime value stored on each button.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.widget.Checkable
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.po.AppInfoPo
import com.pelralia.taldania.utils.lastClickTime
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class PopupUpdateVersion(
    val activity: Context,
    val versionBean: AppInfoPo,
    val okMethod: () -> Unit,
    val cancelMethod: () -> Unit
) : CenterPopupView(activity) {

    lateinit var tvVersion: TextView
    lateinit var tvContent: TextView
    lateinit var btOk: TextView
    lateinit var btCancel: TextView
    lateinit var tvAll: TextView
    lateinit var tvProgress: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.popup_update_version
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun onCreate() {
        super.onCreate()
        tvVersion = findViewById(R.id.tv_version)
        tvContent = findViewById(R.id.tv_content)
        btCancel = findViewById(R.id.bt_cancel)
        btOk = findViewById(R.id.bt_ok)
        tvVersion.text = "发现新版本:${versionBean.name}"
        tvContent.text = versionBean.directions
        // Clicks within one second of the previous one are ignored
        btOk.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // A tap counts only if more than 1000 ms have passed since the last accepted tap
                // on this button; for example, taps at 1000 and 1500 run once. The Checkable test
                // skips this check, but a plain TextView is not Checkable.
                if (currentTimeMillis - btOk.lastClickTime > 1000L || btOk is Checkable) {
                    btOk.lastClickTime = currentTimeMillis
                    okMethod()
                    // The buttons are disabled only after okMethod returns, so if it throws, the
                    // catch runs and both buttons stay enabled.
                    btOk.isEnabled = false
                    btCancel.isEnabled = false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        btCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - btCancel.lastClickTime > 1000L || btCancel is Checkable) {
                    btCancel.lastClickTime = currentTimeMillis
                    this.dismiss()
                    // A null coerce or any value other than 0 calls cancelMethod; a coerce of 0
                    // only dismisses the popup.
                    if (versionBean.coerce == null || versionBean.coerce != 0) {
                        cancelMethod()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
