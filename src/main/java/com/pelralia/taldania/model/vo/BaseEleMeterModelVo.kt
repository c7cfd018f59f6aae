/*
 * Holds image, id, indentifier and name strings; the constructor copies each argument into mutable
 * properties that start empty.
 */
package com.pelralia.taldania.model.vo

class BaseEleMeterModelVo(img:String,id:String,indentifier:String,name:String) {
    var img = ""
    var id = ""
    var indentifier = ""
    var name = ""

    init {
        this.img = img
        this.id =id
        this.indentifier = indentifier
        this.name = name
    }
}
