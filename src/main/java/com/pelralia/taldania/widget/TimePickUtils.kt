/*
 * Provides top-level helpers that configure a date picker with the pickerview library's
 * TimePickerBuilder. buildTimePicker always shows the year, with month and day optional. It can
 * limit the range to 1 January 1990 through endDate, preselects endDate, and forwards the
 * confirmed Date to databackListener. createTimePicker is a deprecated configuration sample whose
 * selection callback does nothing.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.graphics.Color
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Calendar
import java.util.Date

/**
 * 这里的函数用于新建一个timePickerViw，使用对应params构造。
 * */

fun buildTimePicker(context: Context,needDay:Boolean = true,needMonth:Boolean = true,needDateRange:Boolean = true,endDate:Calendar = Calendar.getInstance(),
                    databackListener: (Date) -> Unit): TimePickerView {
    val startDate = Calendar.getInstance()
    // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990; the time of day stays at
    // the moment of the call.
    startDate.set(1990, 0, 1)
    val tvPickerBuilder = TimePickerBuilder(context) { date: Date, _: View ->
        databackListener(date)
    }.setType(booleanArrayOf(true, needMonth, needDay, false, false, false))
    // With needDateRange false, no range is set and the library's own limits apply.
    if(needDateRange) tvPickerBuilder.setRangDate(startDate, endDate)
    val tvPicker =
        tvPickerBuilder
            .setDate(endDate).setCancelColor(Color.parseColor("#FF1C69FF"))
            .setSubmitColor(Color.parseColor("#FF1C69FF"))
            .setTitleBgColor(Color.WHITE)
            .build()
    return tvPicker
}

@Deprecated("该方法用于参考timepicker写法")
fun createTimePicker(context: Context): TimePickerView{
    val selectedDate = Calendar.getInstance()
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    startDate.set(2013, 0, 1)
    endDate.set(2020, 11, 31)

    //时间选择器 ，自定义布局
    val pvCustomTime =
        TimePickerBuilder(context) { date: Date?, v: View? -> }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("Cancel") //取消按钮文字
            .setSubmitText("Sure") //确认按钮文字
            .setContentTextSize(18) //滚轮文字大小
            .setTitleSize(20) //标题文字大小
            .setTitleText("Title") //标题文字
            .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true) //是否循环滚动
            .setTitleColor(Color.BLACK) //标题文字颜色
            .setSubmitColor(Color.BLUE) //确定按钮文字颜色
            .setCancelColor(Color.BLUE) //取消按钮文字颜色
            .setTitleBgColor(0xFF666666.toInt()) //标题背景颜色 Night mode
            .setBgColor(0xFF333333.toInt()) //滚轮背景颜色 Night mode
            .setDate(selectedDate) // 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setLabel("年", "月", "日", "时", "分", "秒") //默认设置为年月日时分秒
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(true) //是否显示为对话框样式
            .build()

    return pvCustomTime
}
