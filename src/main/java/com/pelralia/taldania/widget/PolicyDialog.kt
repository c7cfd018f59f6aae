/*
 * Shows a full-screen consent dialog and reports whether the user agreed or disagreed through a
 * WarmAgreeListener. Its text is built by the supplied SpannableUtils with two callbacks that open
 * UserPolicyActivity in different modes. Both buttons dismiss the dialog first and then notify the
 * listener. The listener is read only at click time, so it can be set before or after the dialog
 * is shown.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.account.UserPolicyActivity

class PolicyDialog(context: Context, val spannableUtils: SpannableUtils) : Dialog(context) {
    /**
     * When this is null, either button just closes the dialog.
     */
    private var warmAgreeListener: WarmAgreeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_policy)
        val strwarmcontent = context.getString(R.string.warm_content)
        val struserpolicy = context.getString(R.string.userpolicy)
        val strprivacypolicy = context.getString(R.string.privacypolicy3)
        val tv_warmcontent = findViewById<TextView>(R.id.tv_warmcontent)
        // Passes the full text, the two label strings, a color resource and the target view; the
        // first callback opens UserPolicyActivity with its defaults, and the second passes false.
        spannableUtils.modifyUserPolicyAndPrivacyPolicy(
            strwarmcontent,
            struserpolicy,
            strprivacypolicy,
            R.color.red_21b,
            tv_warmcontent,
            {
                UserPolicyActivity.open(context)
            },
            {
                UserPolicyActivity.open(context, false)
            }
        )
        findViewById<TextView>(R.id.tv_warmagree).setOnClickListener {
            // The dialog is dismissed before the listener runs, so a listener that shows another
            // dialog or finishes the activity acts after this one has closed.
            dismiss()
            warmAgreeListener?.onClick(true)
        }
        findViewById<TextView>(R.id.tv_warmdisagree).setOnClickListener {
            dismiss()
            warmAgreeListener?.onClick(false)
        }
        window?.setBackgroundDrawable(ColorDrawable())
        // Set to the full system display size so the dialog covers the whole screen.
        window?.attributes?.width = Resources.getSystem().displayMetrics.widthPixels
        window?.attributes?.height = Resources.getSystem().displayMetrics.heightPixels
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Re-apply fullscreen whenever the system bars become visible again
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    fun getWarmAgreeListener(): WarmAgreeListener? {
        return warmAgreeListener
    }

    fun setWarmAgreeListener(warmAgreeListener: WarmAgreeListener?) {
        this.warmAgreeListener = warmAgreeListener
    }

    interface WarmAgreeListener {
        fun onClick(isAgree: Boolean)
    }
}
