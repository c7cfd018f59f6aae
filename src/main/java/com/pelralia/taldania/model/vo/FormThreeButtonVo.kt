package com.pelralia.taldania.model.vo

import com.pelralia.taldania.R

/**
 * 三选项表单的VO数据
 */
class FormThreeButtonVo(key: String, // 左键名称
                        var redStarFlag: Boolean = false, // 星号标识
                        var oneText: String? = null, //第一个按钮的文本
                        var twoText: String? = null, //第二个按钮的文本
                        var threeText: String? = null, //第三个按钮的文本
                        var selectedState: Int = 0, //按钮选中
                        var enable: Boolean = true, //改内容可以修改否

                        var oneTextColor: Int = R.color.sel_form_text_color,//选中按钮的文本颜色
                        var oneBackground: Int = R.drawable.sel_form_button,//选中按钮的背景

                        var twoTextColor: Int = R.color.sel_form_text_color,//选中按钮的文本颜色
                        var twoBackground: Int = R.drawable.sel_form_button,//选中按钮的背景

                        var threeTextColor: Int = R.color.sel_form_text_color,//选中按钮的文本颜色
                        var threeBackground: Int = R.drawable.sel_form_button//选中按钮的背景

                       ) : BaseFormVo(key)
