/*
 * Holds one invoice record's fields; choose is the only mutable one, and the choosing adapter
 * reads it to set its checkbox.
 */
package com.pelralia.taldania.adapter

class TicketDetail(
    val id: String,
    val payUserId: String,
    val invoiceType: Int,
    val invoiceNumber: String = "",
    val invoiceTitle: String,
    val openingBank: String = "",
    val bankCard: String = "",
    val phone: String = "",
    val emailAddress: String,
    val enterpriseAddress: String = "",
    var choose: Boolean = false
)
