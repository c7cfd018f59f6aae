package com.pelralia.taldania.buz

/**
 * Takes any response type, so the unbind call can finish with Unit.
 */
object UnbindRoomByTenantIgnorer : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The response body is not needed
    }
}
