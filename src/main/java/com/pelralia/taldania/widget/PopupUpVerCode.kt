/*
 * Shows a centered captcha popup. It loads an image from the dm server address for a newly
 * generated 13-character id, the user types the code, and OK sends the text with that id to
 * LoginVM.checkCode. The result arrives through codeCheckLiveData: success runs okMethod and
 * closes the popup, and failure loads a new image and toasts the message. A tap on the image or a
 * call to newCode also loads a new image. Each load replaces uuid, so a check pairs the input with
 * the image requested last.
 */
package com.pelralia.taldania.widget

import com.pelralia.taldania.app.serverAddress
import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.account.LoginVM
import com.pelralia.taldania.utils.singleClick
import com.bumptech.glide.Glide
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

import kotlin.random.Random

class PopupUpVerCode(
    val activity: Context,
    val viewLifecycleOwner: LifecycleOwner,
    val vm: LoginVM,
    val okMethod: () -> Unit,
) : CenterPopupView(activity) {
    lateinit var btCancel: TextView
    lateinit var btOk: TextView
    lateinit var iv_ver_code: ImageView
    lateinit var et_ver_code: EditText

    override fun onCreate() {
        super.onCreate()
        btCancel = findViewById<TextView>(R.id.bt_cancel)
        btOk = findViewById<TextView>(R.id.bt_ok)
        iv_ver_code = findViewById<ImageView>(R.id.iv_ver_code)
        et_ver_code = findViewById<EditText>(R.id.et_ver_code)
        // generateRandomString runs while the URL is built, so uuid already equals this URL's id
        // when Glide starts the request.
        Glide.with(context).load(serverAddress("dm", "https://dm.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
            .into(iv_ver_code)

        btOk.singleClick {
            // uuid is read at tap time, so the id sent is the one from the latest image load, not
            // necessarily the one from onCreate.
            vm.checkCode(et_ver_code.text.toString(),uuid)
        }

        btCancel.singleClick {
            dismiss()
        }

        // A tap on the image is a manual refresh. After it, the previous id is no longer the one
        // checkCode receives.
        iv_ver_code.singleClick {
            Glide.with(context).load(serverAddress("dm", "https://dm.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
                .into(iv_ver_code)
        }

        // Bound to viewLifecycleOwner rather than this popup, so it stays registered after dismiss
        // until that owner ends. Each result is handled once, so a result held from before is not
        // taken as this popup's.
        vm.codeCheckLiveData.observe(viewLifecycleOwner, EventObserver {
            if(it.success){
                okMethod()
                dismiss()
            }else{
                // After a failed check, the old id is dropped and a new image with a new id is
                // shown, so the user has to read the new image to retry.
                Glide.with(context).load(serverAddress("dm", "https://dm.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}").into(iv_ver_code)
                Toast.makeText(context,it.msg,Toast.LENGTH_SHORT).show()
            }
        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ver_code
    }

    var uuid = ""

    // Builds a new captcha id and remembers it as the current uuid
    fun generateRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        // For example, length 13 makes 13 independent draws from the 36 letters and digits, which
        // gives 36^13 possible ids. also stores the result in uuid before returning it.
        return (1..length).map { chars[Random.nextInt(chars.length)] }.joinToString("").also {
            uuid = it
        }
    }

    /**
     * newCode needs onCreate to have run, because iv_ver_code is lateinit and throws if it is read
     * before assignment.
     */
    fun newCode(){
        Glide.with(context).load(serverAddress("dm", "https://dm.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
            .into(iv_ver_code)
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

    /**
     * Returning 0 sets no fixed size; popup_ver_code's own layout decides it, within the max width
     * and max height.
     */
    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }
}
