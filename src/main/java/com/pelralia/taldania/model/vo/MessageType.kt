/*
 * Lists the message categories; each constant's value string is identical to its name.
 */
package com.pelralia.taldania.model.vo

enum class MessageType(val value: String){
    alarm("alarm"),
    fault("fault"),
    pay("pay"),
    property_announcement("property_announcement"),
    refund_processing("refund_processing"),
    bill_scheme("bill_scheme"),
    power_scheme("power_scheme"),
    other("other")
}
