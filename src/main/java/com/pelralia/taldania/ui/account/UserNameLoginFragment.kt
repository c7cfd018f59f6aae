/*
 * Shows the username/password login screen and copies each field into LoginVM as it is typed. The
 * login button is enabled only while both fields hold text. A captcha image is loaded with Glide
 * from serverAddress plus a fresh 13-character uuid. The same uuid is kept in randomCode and
 * passed to vm.login, so the code typed must match the latest image. The image reloads on each
 * resume, on a tap, and after login calls back.
 */
package com.pelralia.taldania.ui.account

import com.pelralia.taldania.app.serverAddress
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.EyeEditText
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

@AndroidEntryPoint
class UserNameLoginFragment :  Hilt_UserNameLoginFragment() {
    /**
     * Scoped to the host activity, so the entered values outlive this fragment's view.
     */
    private val vm: LoginVM by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_usernamelogin, container, false)
    }

    /**
     * Picks each character uniformly from the 36 lowercase letters and digits, so length 13 gives
     * 36^13 possible values. It stores the result in randomCode as a side effect, so every call
     * replaces the uuid that login sends.
     */
    fun generateRandomString(length: Int): String {
        val letters = "abcdefghijklmnopqrstuvwxyz0123456789"
        val result = StringBuilder()
        for (i in 0 until length)
            result.append(letters[Random.nextInt(letters.length)])
        return result.toString().also {
            randomCode = it
        }
    }
    /**
     * Empty until the first onResume, after which it holds the uuid of the most recently requested
     * image.
     */
    var randomCode = ""

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so requireView() is available. Every return to the
        // screen fetches a new image and uuid.
        Glide.with(requireActivity())
            .load(serverAddress("api", "https://api.vendor.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
            .into(requireView().findViewById(R.id.img_ver_code))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap requests a new image with a new uuid, and the old one is no longer sent.
        requireView().findViewById<ImageView>(R.id.img_ver_code).singleClick {
            Glide.with(requireActivity())
                .load(serverAddress("api", "https://api.vendor.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
                .into(requireView().findViewById(R.id.img_ver_code))
        }
        requireView().findViewById<EditText>(R.id.et_account_login)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each watcher stores its own field and re-reads the other field's widget, so
                    // the button reflects both inputs whichever one changed.
                    vm.userName = s?.toString()
                    requireView().findViewById<TextView>(R.id.tv_login_login).isEnabled =
                        !TextUtils.isEmpty(s?.toString())
                                && !TextUtils.isEmpty(requireView().findViewById<EyeEditText>(R.id.et_pwd_login).getText().toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })
        requireView().findViewById<EyeEditText>(R.id.et_pwd_login)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    vm.pwd = s?.toString()
                    requireView().findViewById<TextView>(R.id.tv_login_login).isEnabled =
                        !TextUtils.isEmpty(s?.toString())
                                && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_account_login).text.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }
            })

        requireView().findViewById<TextView>(R.id.tv_forgetpwd_login).setOnClickListener {
            context?.let { it1 -> ForgetPwdActivity.open(it1) }
        }
        requireView().findViewById<TextView>(R.id.tv_login_login).setOnClickListener {
            // Only the captcha field is checked here, since the button is enabled only when
            // username and password are non-empty.
            vm.verCode = requireView().findViewById<EditText>(R.id.et_ver_code).text.toString()
            if (vm.verCode.isEmpty()){
                toastUtils.show("请输入验证码")
                return@setOnClickListener
            }
            // The callback posts to the main looper before touching views, so it works whichever
            // thread login calls it on. It loads a fresh image and uuid for the next attempt.
            vm.login(randomCode) {
                val hand = android.os.Handler(Looper.getMainLooper())
                hand.post {
                    Glide.with(requireActivity())
                        .load(serverAddress("api", "https://api.vendor.example/") + "api/web/verify/code/image?uuid=${generateRandomString(13)}")
                        .into(requireView().findViewById(R.id.img_ver_code))
                }
            }
        }
    }
}
