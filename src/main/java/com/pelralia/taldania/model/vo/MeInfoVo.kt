/*
 * Holds a mutable name, code and Role, compared by value as a data class.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.app.Role

data class MeInfoVo(
    var name: String,
    var code: String,
    var job: Role
)
