package com.pelralia.taldania.model.po.landlord

/**
 * @description 业主-方案修改入参
 */
data class LandlordBillSchemeUpdateParam(
        val communityName: String? = null,
        val serviceFees: HashMap<String, Float>? = null,
        val serviceFee: String? = null,
        val totalServiceFee: Float? = 0f,
        val sharp: ArrayList<Sharp>? = null,
        val peak: ArrayList<Peak>? = null,
        val shoulder: ArrayList<Shoulder>? = null,
        val offPeak: ArrayList<OffPeak>? = null,
        val id: String? = null,
        val name: String? = null,
        val creatorId: String? = null,
        val billMode: String? = null,
        val defaultScheme: Boolean? = false,
        val baseFee: Float? = 0f,
        val comment: String? = null,
        val containStep: Boolean? = false,
        val stepScheme: StepScheme? = null,
        val touFees: HashMap<String, Float>? = null,
        val createTime: String? = null,
        val updateTime: String? = null,
        val communityId: String? = null,
        val propertyCompanyId: String? = null,
        val used: Boolean? = false,
        val deviceIdentifier: String? = null,
        val deviceIdentifierList: ArrayList<String>? = ArrayList()
)
