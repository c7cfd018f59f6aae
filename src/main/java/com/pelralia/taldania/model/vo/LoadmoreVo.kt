/*
 * Holds a read-only pos and count; as a plain class, equality is by identity.
 */
package com.pelralia.taldania.model.vo

class LoadmoreVo(
    val pos: Int,
    val count: Int
) {

}
