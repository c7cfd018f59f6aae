/*
 * Turns one or two substrings of a TextView's text into tappable, colored, non-underlined spans,
 * each tied to a caller-supplied callback. Both methods build a SpannableString and attach
 * anonymous ClickableSpans at the first occurrence of each target. They then set the text, a
 * LinkMovementMethod and a transparent highlight on the view, in that order. The application
 * Context injected by Hilt is shared by both methods and is used only to resolve color resource
 * ids.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpannableUtils @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     *修改用户协议和隐私协议的文字颜色
     *@param clickCallback 点击回调
     */
    fun modifyUserPolicyString(content: String, target: String, color: Int, tv:TextView, clickCallback:()->Unit ){
        val string = SpannableString(content)
        // indexOf finds only the first occurrence, so a target that appears more than once in
        // content gets a span on its first match only.
        val i = content.indexOf(target)
        val foregroundColorSpan = object :ClickableSpan(){
            override fun onClick(widget: View) {
                clickCallback()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//删除下划线
                // color is treated as a color resource id, resolved through the application
                // Context each time the span is drawn.
                ds.color = ContextCompat.getColor(context, color)//修改字体颜色
            }
        }
        string.setSpan(foregroundColorSpan,i,i+target.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = string
        // Without a LinkMovementMethod the TextView does not send touches to
        // ClickableSpan.onClick.
        tv.movementMethod = LinkMovementMethod.getInstance()//实现文字点击代码
        tv.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)//点击事件后的高亮颜色设置为透明，否则点击后会高亮。
    }

    /**
     * 修改用户协议和隐私协议的文字颜色
     */
    fun modifyUserPolicyAndPrivacyPolicy(content: String, target1: String, target2: String, color: Int, tv: TextView, clickCallback1: () -> Unit, clickCallback2: () -> Unit){
        val string = SpannableString(content)
        val i = content.indexOf(target1)
        val foregroundColorSpan = object :ClickableSpan(){
            override fun onClick(widget: View) {
                clickCallback1()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//删除下划线
                ds.color = ContextCompat.getColor(context, color)//修改字体颜色
            }
        }
        val i2 = content.indexOf(target2)
        val foregroundColorSpan2 = object :ClickableSpan(){
            override fun onClick(widget: View) {
                clickCallback2()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//删除下划线
                ds.color = ContextCompat.getColor(context, color)//修改字体颜色
            }
        }
        string.setSpan(foregroundColorSpan,i,i+target1.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(foregroundColorSpan2,i2,i2+target2.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = string
        tv.movementMethod = LinkMovementMethod.getInstance()//实现文字点击代码
        tv.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)//点击事件后的高亮颜色设置为透明，否则点击后会高亮。
    }

}
