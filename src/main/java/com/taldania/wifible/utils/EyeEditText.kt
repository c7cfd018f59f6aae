/*
 * A compound input view that wraps an EditText with a clear button and a show/hide password
 * toggle, configured from XML attributes. The init block inflates the child views, reads the
 * attributes, and wires listeners for focus, editor actions, text changes and icon clicks.
 * Together these keep both icons in step with whether the field has text and focus, and with the
 * per-instance enable flags. The public methods hand reads, writes and watchers straight to the
 * inner EditText.
 */
package com.taldania.wifible.utils

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldania.wifible.R
import kotlinx.android.synthetic.main.merge_eyeeditext.view.*

class EyeEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // Both flags come from attributes that default to false. An icon whose flag is false never
    // becomes VISIBLE.
    private val eyeEnable: Boolean
    private val closeEnable: Boolean

    init {
        // Attaching to this layout creates et, iv_eye and iv_close, which the synthetic references
        // below need before they can be touched.
        LayoutInflater.from(context).inflate(R.layout.merge_eyeeditext, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.EyeEditText)
        eyeEnable = array.getBoolean(R.styleable.EyeEditText_eye_enable, false)
        closeEnable = array.getBoolean(R.styleable.EyeEditText_close_enable, false)
        et.hint = array.getString(R.styleable.EyeEditText_dlx_hint)
        // Only the field's left padding and the eye icon's right padding are configurable. All
        // other padding is forced to zero.
        et.setPadding(array.getDimensionPixelSize(R.styleable.EyeEditText_paddingLeft, 0), 0, 0, 0)
        iv_eye.setPadding(0, 0, array.getDimensionPixelSize(R.styleable.EyeEditText_paddingRight, 0), 0)
        // Attribute codes 0 to 4 pick the keyboard. A missing attribute falls to 0, a numeric
        // keyboard, and unknown codes give plain text. For example, 3 gives a text password.
        et.inputType = when (array.getInt(R.styleable.EyeEditText_dlx_inputtype, 0)) {
            0 -> InputType.TYPE_CLASS_NUMBER
            1 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            2 -> InputType.TYPE_CLASS_TEXT
            3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            4 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        iv_close.visibility = View.GONE
        iv_eye.visibility = View.GONE
        // Gaining focus with non-empty text shows the enabled icons. Losing focus, or focusing an
        // empty field, makes both INVISIBLE, which keeps their layout space, unlike the GONE used
        // elsewhere.
        et.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (et.text.toString().isNotEmpty()) {
                        iv_close.visibility = if (closeEnable) View.VISIBLE else View.GONE
                        iv_eye.visibility = if (eyeEnable) View.VISIBLE else View.GONE
                        return@OnFocusChangeListener
                    }
                }
                iv_close.visibility = View.INVISIBLE
                iv_eye.visibility = View.INVISIBLE
            }
        // Done or Search hides the keyboard and clears focus, which triggers the focus listener to
        // hide the icons. Returning false leaves the action to default handling.
        et.setOnEditorActionListener { v, actionId, _ ->
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0) //强制隐藏键盘
                et.clearFocus()
            }
            false
        }

        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This runs whether or not the field has focus, so setText can show the icons on
                // an unfocused field.
                if (s.toString().isEmpty()) {
                    iv_close.visibility = View.GONE
                    iv_eye.visibility = View.GONE
                } else {
                    iv_close.visibility = if (closeEnable) View.VISIBLE else View.GONE
                    iv_eye.visibility = if (eyeEnable) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Clearing the text triggers afterTextChanged with an empty string, which sets both icons
        // to GONE.
        iv_close.setOnClickListener { et.setText("") }
        iv_eye.setOnClickListener {
            // isSelected tracks plain-text mode. When selected, the click masks the text again,
            // and the flag is then flipped. The caret is moved to the end after each switch.
            if (iv_eye.isSelected) {
                et.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                et.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            iv_eye.isSelected = !iv_eye.isSelected
            et.setSelection(et.text.length)
            et.postInvalidate()
        }
        // All attribute reads happen above, and the listeners only capture the two flags, so the
        // array can be released here.
        array.recycle()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        et.addTextChangedListener(watcher)
    }

    fun getText(): Editable {
        return et.text
    }

    fun setText(text: String?) {
        // This goes through the inner field, so the internal text watcher also updates the icons
        // for text set from code.
        et.setText(text)
    }
}
