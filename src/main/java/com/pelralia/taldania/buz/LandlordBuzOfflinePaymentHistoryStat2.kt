package com.pelralia.taldania.buz

/**
 * Treats a missing total as zero.
 */
internal object LandlordBuzOfflinePaymentHistoryStat2 : (Float?) -> Float {
    override fun invoke(total: Float?): Float {
        // A non-null total is kept as is: 12.5f stays 12.5f, null gives 0f.
        total?.let {
            return it
        }
        return 0f
    }
}
