package com.pelralia.taldania.buz

/**
 * Returns the response as received, including null, without inspecting or converting it.
 */
internal object LandlordBuzLandlordUpdateElemeter2 : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        return response
    }
}
