/*
 * Holds a code, a name and an untyped payload object, each of which may be null.
 */
package com.pelralia.taldania.model.vo

data class SelectGatewayVo(
        var code : String?,
        var name : String?,
        var obj : Any?
)
