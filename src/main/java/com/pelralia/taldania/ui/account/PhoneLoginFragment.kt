/*
 * Phone-and-code login screen that shares LoginVM with its activity. Text watchers copy both
 * fields into the view model and toggle the get-code and login buttons. timeLiveData drives the
 * countdown label. Tapping get-code shows a verification popup, built once and reused, whose
 * callback sends the code.
 */
package com.pelralia.taldania.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.widget.PopupUpVerCode
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_phonelogin.*

@AndroidEntryPoint
class PhoneLoginFragment : Hilt_PhoneLoginFragment() {

    // Scoped to the activity, so any fragment of the same activity sees the same phone, code and
    // timer state.
    private val vm: LoginVM by activityViewModels()
    // Null until the first get-code tap creates it, then kept for later taps.
    var popupView: PopupUpVerCode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.pelralia.taldania.R.layout.fragment_phonelogin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et_phone_login.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                vm.phone = s?.toString()
                // The button enables only for a non-empty, 11-character phone while timeCountFlag
                // is set. For example, 11 digits with the flag true enables it, while 10 digits or
                // the flag false disables it.
                tv_getcode_login.isEnabled =
                    !TextUtils.isEmpty(s.toString()) && vm.timeCountFlag && s.toString().length == 11
                // Login needs both the phone and the code to be non-empty.
                tv_login_login.isEnabled =
                    !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(et_code_login.text.toString())
            }
        })
        et_code_login.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                vm.code = s.toString()
                tv_login_login.isEnabled =
                    !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(et_phone_login.text.toString())
            }
        })
        vm.timeLiveData.observe(viewLifecycleOwner) {
            tv_getcode_login.isEnabled =
                !TextUtils.isEmpty(et_phone_login.text.toString()) && vm.timeCountFlag
            // A value of -1 restores the plain get-code label. Any other value is formatted into
            // code_hint; for example, 30 fills it with "30".
            tv_getcode_login.text = if (it == -1) getString(com.pelralia.taldania.R.string.get_code) else getString(com.pelralia.taldania.R.string.code_hint,"$it")
        }
        tv_login_login.setOnClickListener {
            vm.login()
        }
        tv_getcode_login.setOnClickListener {
            if (popupView !=null){
                // On a repeat tap the existing popup gets a new code via newCode before it is
                // shown again.
                popupView!!.newCode()
                popupView!!.show()
            }else {
                // The popup cannot be dismissed by back press or outside touch. Its callback calls
                // vm.sendCode.
                popupView = XPopup.Builder(requireContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(PopupUpVerCode(requireActivity(), viewLifecycleOwner, vm) { vm.sendCode() }) as PopupUpVerCode
                popupView!!.show()
            }
        }
    }
}
