/*
 * Builds an options picker that lets the user choose a province, city and area from an AddressVo
 * and reports the chosen names through a callback. Both functions style the builder the same way,
 * then attach two or three columns depending on needDistrict. The submit lambda runs when the user
 * confirms, and it reads the selected indices against the same nested lists that were passed to
 * setPicker. The second function differs only in also reporting the selected city's id.
 */
package com.pelralia.taldania.widget

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.AddressVo
import com.pelralia.taldania.model.vo.Node

fun createAddressPicker(
    context: Context,
    needDistrict: Boolean = true,
    addressData: AddressVo,
    backListener: (provinceName: String, cityName: String, areaName: String) -> Unit
): OptionsPickerView<Node> {
    // The lambda receives one selected index per column. Each name falls back to an empty string
    // when the list at that level is empty, so a province with no cities yields cityName "".
    val pvOptions = OptionsPickerBuilder(context) { options1, option2, options3, _ ->
        val provinceName = if (addressData.options01.size > 0) addressData.options01[options1].pickerViewText else ""
        // options02 is nested by province and then by city, so the city text comes from
        // options02[options1][option2].
        val cityName = if (addressData.options02.size > 0 && addressData.options02[options1].size > 0) addressData.options02[options1][option2].pickerViewText else ""
        // The area lookup goes one level deeper into options03. It is read even when the picker
        // was built with only two columns.
        val areaName = if (addressData.options02.size > 0 && addressData.options03[options1].size > 0 && addressData.options03[options1][option2].size > 0) addressData.options03[options1][option2][options3].pickerViewText else ""
        backListener(provinceName, cityName, areaName)
    }
        .setCancelText(context.getString(R.string.cancel))
        .setSubmitText(context.getString(R.string.confirm))
        .setContentTextSize(18).setTitleSize(20)
        .setTitleText("")
        .setOutSideCancelable(true)
        .setSubmitColor(context.resources.getColor(R.color.black_333, null))
        .setCancelColor(context.resources.getColor(R.color.black_333, null))
        .build<Node>()

    // Passing only the first two lists gives a two-column picker. The callback still reads
    // options03, so the area name depends on the data and not on needDistrict.
    if (needDistrict) {
        pvOptions.setPicker(addressData.options01, addressData.options02, addressData.options03)
    } else {
        pvOptions.setPicker(addressData.options01, addressData.options02)
    }

    // build() only creates the picker, so the caller is responsible for showing it.
    return pvOptions
}


fun createAddressPicker2(
    context: Context,
    needDistrict: Boolean = true,
    addressData: AddressVo,
    backListener: (provinceName: String, cityName: String, areaName: String, cityId: String) -> Unit
): OptionsPickerView<Node> {
    // This uses the same index-to-name mapping as createAddressPicker, plus the id of the selected
    // city.
    val pvOptions = OptionsPickerBuilder(context) { options1, option2, options3, _ ->
        val provinceName = if (addressData.options01.size > 0) addressData.options01[options1].pickerViewText else ""
        val cityName = if (addressData.options02.size > 0 && addressData.options02[options1].size > 0) addressData.options02[options1][option2].pickerViewText else ""
        val cityId = if (addressData.options02.size > 0 && addressData.options02[options1].size > 0) addressData.options02[options1][option2].id else ""
        val areaName = if (addressData.options02.size > 0 && addressData.options03[options1].size > 0 && addressData.options03[options1][option2].size > 0) addressData.options03[options1][option2][options3].pickerViewText else ""
        // The city id is passed with the literal "156" in front of it. For example, an id "0100"
        // becomes "1560100", and an empty id becomes just "156".
        backListener(provinceName, cityName, areaName, "156$cityId")
    }
        .setCancelText(context.getString(R.string.cancel))
        .setSubmitText(context.getString(R.string.confirm))
        .setContentTextSize(18).setTitleSize(20)
        .setTitleText("")
        .setOutSideCancelable(true)
        .setSubmitColor(context.resources.getColor(R.color.black_333, null))
        .setCancelColor(context.resources.getColor(R.color.black_333, null))
        .build<Node>()

    if (needDistrict) {
        pvOptions.setPicker(addressData.options01, addressData.options02, addressData.options03)
    } else {
        pvOptions.setPicker(addressData.options01, addressData.options02)
    }

    return pvOptions
}
