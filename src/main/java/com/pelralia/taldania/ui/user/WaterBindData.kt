/*
 * Holds a water account's binding details read from JSON through Gson; every field is nullable, so
 * an absent key leaves null.
 */
package com.pelralia.taldania.ui.user

import com.google.gson.annotations.SerializedName

/**
 * The annotation fixes the JSON key, independent of the property name.
 */
data class WaterBindData(val userCode: String?,
                         val userName: String?, val phone: String?,
                         val idCard: String?, @SerializedName("propertyFullName") val propertyFullName: String?,
                         val propertyCode: String?, val meterCode: String?,
                         val balance: String?, val priceInfo: PriceInfo?,
                         val recentReadTime: String?, val recentReadNum: String?,
                         val orgCode: String?
)
