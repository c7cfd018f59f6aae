package com.pelralia.taldania.buz

object UnBindRoomIgnorer : (Any?) -> Unit {
    /**
     * Accepts any result, including null, and never reads it.
     */
    override fun invoke(result: Any?) {
        // The response body is not needed
    }
}
