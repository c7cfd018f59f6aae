/*
 * Represents a fee plan as a list item and builds such items from update-parameter records. Both
 * converters walk the records in order and copy each one field by field into a FeePlanVo. A
 * missing step flag becomes false, and a missing device identifier list becomes an empty list. The
 * record whose id equals billSchemeId comes out marked as selected. The property variant also
 * drops records that do not list the given productKey, and both return BaseFeePlanVo lists that
 * hold only FeePlanVo items.
 */
package com.pelralia.taldania.model.vo.property

import com.pelralia.taldania.model.po.landlord.OffPeak
import com.pelralia.taldania.model.po.landlord.Peak
import com.pelralia.taldania.model.po.landlord.Sharp
import com.pelralia.taldania.model.po.landlord.Shoulder
import com.pelralia.taldania.model.po.landlord.StepScheme
import java.util.ArrayList
import java.util.HashMap
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam

/**
 * 电费方案的简要信息和实体类
 *
 * [isSelect] 是否被选中
 * [containSteps] 是否包含了阶梯方案
 */
data class FeePlanVo(
        val id: String?,
        var name: String?,
        var touFees: HashMap<String, Float>?,
        var billMode: String?,
        var baseFee: Float?,
        var isSelect: Boolean = false,
        var containSteps: Boolean = false,
        val serviceFees: HashMap<String, Float>?,
        val serviceFee : String?,
        val totalServiceFee: Float?,
        val sharp: ArrayList<Sharp>?,
        val peak: ArrayList<Peak>?,
        val shoulder: ArrayList<Shoulder>?,
        val offPeak: ArrayList<OffPeak>?,
        val stepScheme: StepScheme?,
        val deviceIdentifier: String?,
        val deviceIdentifierList: ArrayList<String>
) : BaseFeePlanVo()

/**
 * Selection is decided by billSchemeId == it.id. With the null default, every record whose id is
 * also null is marked as selected, while an id of "7" matches only a billSchemeId of "7".
 */
fun convertLandlordBillSchemeUpdateParamsToVos(
    pos: ArrayList<LandlordBillSchemeUpdateParam>,
    billSchemeId: String? = null
): ArrayList<BaseFeePlanVo> {
    val result = ArrayList<BaseFeePlanVo>()
    /**
     * Input order is kept, and an empty input gives an empty list.
     */
    pos.forEach {
        result.add(
            FeePlanVo(
                it.id,
                it.name,
                it.touFees,
                it.billMode,
                it.baseFee,
                billSchemeId == it.id,
                it.containStep ?: false,
                it.serviceFees,
                it.serviceFee,
                it.totalServiceFee,
                it.sharp,
                it.peak,
                it.shoulder,
                it.offPeak,
                it.stepScheme,
                it.deviceIdentifier,
                it.deviceIdentifierList ?: ArrayList()
            )
        )
    }
    return result
}

/**
 * Uses the same mapping and selection as the landlord converter, plus a productKey filter. For
 * productKey "A", a record whose device list is null is treated as empty and dropped.
 */
fun convertPropertyBillSchemeUpdateParamsToVos(
    pos: ArrayList<LandlordBillSchemeUpdateParam>,
    billSchemeId: String? = null,
    productKey: String?
): ArrayList<BaseFeePlanVo> {
    val result = ArrayList<BaseFeePlanVo>()
    pos.forEach {
        // Without a product key every scheme is kept; otherwise only schemes listing that key
        if (productKey == null || (it.deviceIdentifierList ?: ArrayList()).contains(productKey)) {
            result.add(
                FeePlanVo(
                    it.id,
                    it.name,
                    it.touFees,
                    it.billMode,
                    it.baseFee,
                    billSchemeId == it.id,
                    it.containStep ?: false,
                    it.serviceFees,
                    it.serviceFee,
                    it.totalServiceFee,
                    it.sharp,
                    it.peak,
                    it.shoulder,
                    it.offPeak,
                    it.stepScheme,
                    it.deviceIdentifier,
                    it.deviceIdentifierList ?: ArrayList()
                )
            )
        }
    }
    // Can be empty even for non-empty input when no record lists productKey.
    return result
}
