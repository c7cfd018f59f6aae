/*
 * A search box made by inflating merge_search into this RelativeLayout, with a clear icon shown
 * only while the field has text. Typing toggles the icon through the text watcher, focus changes
 * re-check it, and tapping it empties the field, which hides it again through the watcher. The
 * keyboard's search action hides the keyboard, clears focus and passes the current text to
 * queryListener.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.pelralia.taldania.R
import kotlinx.android.synthetic.main.merge_search.view.*

class QueryEditText : RelativeLayout {
    // This is the only constructor, so the view can be inflated from XML but not built in code
    // from a context alone.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    init {
        setBackgroundResource(R.drawable.bg_whitef8_16)
        LayoutInflater.from(context).inflate(R.layout.merge_search, this, true)
        iv_close.visibility = View.GONE
        // Losing focus hides the icon even when text remains; regaining focus with text shows it
        // again.
        et_search.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus && et_search.text.toString().isNotEmpty()){
                iv_close.visibility = View.VISIBLE
            } else {
                iv_close.visibility = View.GONE
            }
        }
        iv_close.setOnClickListener {
            et_search.setText("")
        }
        // Only IME_ACTION_SEARCH is handled, and any other action passes through unchanged.
        et_search.setOnEditorActionListener { v, actionId, event ->
            val inputMethodManager: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH -> {
                    if(inputMethodManager != null && inputMethodManager.isActive){
                        inputMethodManager.hideSoftInputFromWindow(v.windowToken,0)
                    }
                    et_search.clearFocus()
                    queryListener?.doSearch(et_search.text.toString())
                }
            }
            // Returning false leaves the editor to carry on with its own handling of the action as
            // well.
            false
        }
        et_search.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().isEmpty()){
                    iv_close.visibility = View.GONE
                } else {
                    iv_close.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    // While this is null, a search press still hides the keyboard and clears focus but reports
    // nothing.
    var queryListener: QueryListener? = null
    // Callers use both the property and the setter form.
    @JvmName("setQueryListenerKt") fun setQueryListener(value: QueryListener?) { queryListener = value }

    interface QueryListener {
        fun doSearch(content: String)
    }

}
