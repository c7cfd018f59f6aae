/*
 * Immutable room record carrying occupant contact, overdue status and billing-scheme fields, each
 * nullable.
 */
package com.pelralia.taldania.model.po.devicemanage

/**
 * Being a data class, equality and copy cover all seven fields.
 */
data class RoomInfo(
    val userName: String?,
    val userPhone: String?,
    val livingTime: String?,
    val overdueType: String?,
    val overdueTypeName: String?,
    val propertyBillSchemeName: String?,
    val paymentType: String?
)
