/*
 * Input field built from a merged layout that holds the EditText et, a clear icon and an eye icon.
 * The init block reads styled attributes, then wires focus, editor-action and text listeners that
 * show or hide the icons. Each icon appears only if its flag was enabled. The clear icon empties
 * the text and the eye icon toggles password masking, while the public methods delegate to et.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelralia.taldania.R

import kotlinx.android.synthetic.main.merge_eyeeditext.view.*

class EyeEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val eyeEnable: Boolean
    private val closeEnable: Boolean

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_eyeeditext, this, true)
        // Attributes are read by index, so each number is a position in R.styleable.EyeEditText,
        // and reordering that array changes which value each read returns.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EyeEditText)
        eyeEnable = typedArray.getBoolean(3, false)
        closeEnable = typedArray.getBoolean(0, false)
        et.hint = typedArray.getString(1)
        et.setPadding(typedArray.getDimensionPixelSize(4, 0), 0, 0, 0)
        iv_eye.setPadding(0, 0, typedArray.getDimensionPixelSize(5, 0), 0)
        // Maps the styleable input type value to the EditText input type flags
        et.inputType = when(typedArray.getInt(2, 0)) {
            // When the attribute is absent, the default 0 yields plain number input.
            0 -> InputType.TYPE_CLASS_NUMBER
            1 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            2 -> InputType.TYPE_CLASS_TEXT
            3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            4 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }

        iv_close.visibility = View.GONE
        iv_eye.visibility = View.GONE
        // Losing focus or having empty text makes the icons INVISIBLE here, which keeps their
        // layout space, while the text watcher below uses GONE.
        et.setOnFocusChangeListener { _, hasFoucs ->
            if (hasFoucs && et.text.toString().length > 0) {
                iv_close.visibility = if (closeEnable) View.VISIBLE else View.GONE
                iv_eye.visibility = if (eyeEnable) View.VISIBLE else View.GONE
            } else {
                iv_close.visibility = View.INVISIBLE
                iv_eye.visibility = View.INVISIBLE
            }
        }
        // Done or search hides the keyboard and clears focus, which in turn hides the icons;
        // returning false leaves the action unconsumed.
        et.setOnEditorActionListener { view, actionId, _ ->
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if(actionId == EditorInfo.IME_ACTION_DONE ||actionId==EditorInfo.IME_ACTION_SEARCH){

                manager?.hideSoftInputFromWindow(view.windowToken, 0)
                et.clearFocus()
            }
            false

        }
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().isNotEmpty()){
                    iv_close.visibility = if (closeEnable) View.VISIBLE else View.GONE
                    iv_eye.visibility = if (eyeEnable) View.VISIBLE else View.GONE

                }else{
                    iv_close.visibility = View.GONE
                    iv_eye.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Clearing the text fires afterTextChanged with empty input, which hides both icons.
        iv_close.setOnClickListener { et.setText("") }
        iv_eye.setOnClickListener {
            // The eye starts unselected, so the first click shows the text and the next click
            // masks it again.
            if (iv_eye.isSelected) {
                et.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            iv_eye.isSelected = !iv_eye.isSelected
            // Puts the cursor at the end of the text after the transformation swap.
            et.setSelection(et.text.length)
            et.postInvalidate()
        }
        // Must stay after the last attribute read.
        typedArray.recycle()
    }




    fun addTextChangedListener(watcher: TextWatcher) {
        et.addTextChangedListener(watcher)
    }

    fun setText(s: String?) {
        et.setText(s)
    }

    fun getText(): Editable {
        return et.text
    }
}
