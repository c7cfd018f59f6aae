package com.pelralia.taldania.buz

/**
 * Returns the string as given, null or empty included, without any formatting.
 */
internal object LandlordBuzTransformAmountAndDegree2 : (String?) -> String? {
    override fun invoke(value: String?): String? {
        return value
    }
}
