// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_phonelogin.
package kotlinx.android.synthetic.main.fragment_phonelogin

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R

val Fragment.et_code_login: EditText get() = requireView().findViewById<EditText>(R.id.et_code_login)
val Fragment.et_phone_login: EditText get() = requireView().findViewById<EditText>(R.id.et_phone_login)
val Fragment.tv_getcode_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_getcode_login)
val Fragment.tv_login_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_login_login)
