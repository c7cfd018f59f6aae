package com.pelralia.taldania.model.vo

/**
 * One entry of the address picker: a province, city or area, under the node whose id is pId.
 */
class Node {
    var id: String = ""
    var pId: String = ""
    var name: String = ""

    val pickerViewText: String
        get() = name

    override fun toString(): String = name
}
