/*
 * Holds three nested node lists, where each deeper level is indexed by the enclosing positions.
 */
package com.pelralia.taldania.model.vo

data class AddressVo(
    val options01: MutableList<Node> = mutableListOf(),
    val options02: MutableList<MutableList<Node>> = mutableListOf(),
    val options03: MutableList<MutableList<MutableList<Node>>> = mutableListOf()
)
