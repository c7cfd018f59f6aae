/*
 * Holds one invoice record's type, number, title and contact details as non-null strings.
 */
package com.pelralia.taldania.adapter

class AddressDetail(
    val invoiceType: String,
    val invoiceNumber: String,
    val invoiceTitle: String,
    val phone: String,
    val emailAddress: String,
    val mailingAddress: String
)
