/*
 * Device kinds direct, gateway and child, each carrying an identical value string.
 */
package com.pelralia.taldania.model.vo

enum class DeviceType(val value:String){
    direct("direct"),
    gateway("gateway"),
    child("child")
}
